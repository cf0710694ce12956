// Stand-in for Google Play Billing (com.android.billingclient.api), not the library: only the members this app calls.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** "inapp" or "subs". */
    public String getType() {
        return json.optString("type");
    }

    /** The formatted price, e.g. "$4.99". */
    public String getPrice() {
        return json.optString("price");
    }
}
