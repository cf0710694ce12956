// Stand-in for Google Play Billing (com.android.billingclient.api), not the library: the purchases the
// stand-in store holds for BillingClient.queryPurchasesAsync. None, unless a test adds one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class StandInStore {
    private static final Map<String, List<Purchase>> OWNED = new HashMap<>();

    private StandInStore() {
    }

    /** Test hook: from now on queryPurchasesAsync(skuType) also answers with this purchase. */
    public static synchronized void addPurchase(String skuType, Purchase purchase) {
        if (!OWNED.containsKey(skuType)) {
            OWNED.put(skuType, new ArrayList<Purchase>());
        }
        OWNED.get(skuType).add(purchase);
    }

    /** Test hook: the store holds no purchase again. */
    public static synchronized void clear() {
        OWNED.clear();
    }

    static synchronized List<Purchase> purchases(String skuType) {
        return OWNED.containsKey(skuType) ? new ArrayList<>(OWNED.get(skuType)) : new ArrayList<Purchase>();
    }

    /** Later queries show the purchase with this token as acknowledged (its signature is kept). */
    static synchronized void acknowledge(String token) {
        try {
            for (List<Purchase> owned : OWNED.values()) {
                for (int i = 0; i < owned.size(); i++) {
                    Purchase purchase = owned.get(i);
                    if (purchase.getPurchaseToken().equals(token)) {
                        String json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString();
                        owned.set(i, new Purchase(json, purchase.getSignature()));
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
