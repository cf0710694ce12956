// Stand-in for Google Play Billing (com.android.billingclient.api), not the library: only the members
// this app calls. No network, no Play Store: products come from CATALOGUE, owned purchases only from
// StandInStore.addPurchase (a test's own call), and every purchase flow ends unpaid (USER_CANCELED).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
    }

    /** The products on sale, one JSON object each, as SkuDetails reads them. */
    private static final String[] CATALOGUE = {
            "{\"productId\":\"key_remove_ads\",\"type\":\"inapp\",\"price\":\"$4.99\",\"title\":\"Remove ads forever\"}",
            "{\"productId\":\"key_free_trial\",\"type\":\"subs\",\"price\":\"$0.99\",\"title\":\"Remove ads monthly\"}"};

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(boolean ok) {
        return new BillingResult(ok ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always reports OK after one post to the main looper. Unlike the library, no Play
     * service is bound, so onBillingServiceDisconnected is never called.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(true));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Answers with the catalogue products of the asked type whose ids are in the asked list. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        try {
            for (String json : CATALOGUE) {
                SkuDetails details = new SkuDetails(json);
                if (details.getType().equals(params.skuType) && params.skusList.contains(details.getSku())) {
                    found.add(details);
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final boolean ok = ready;
        main.post(() -> responseListener.onSkuDetailsResponse(result(ok), ok ? found : null));
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener responseListener) {
        final boolean ok = ready;
        final List<Purchase> owned = ok ? StandInStore.purchases(skuType) : new ArrayList<Purchase>();
        main.post(() -> responseListener.onQueryPurchasesResponse(result(ok), owned));
    }

    /** Nothing is ever paid here: the purchases listener hears USER_CANCELED with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final BillingResult result = ready ? new BillingResult(BillingResponseCode.USER_CANCELED) : result(false);
        main.post(() -> listener.onPurchasesUpdated(result, null));
        return result;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
            final AcknowledgePurchaseResponseListener responseListener) {
        final boolean ok = ready;
        if (ok) {
            StandInStore.acknowledge(params.purchaseToken);
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(ok)));
    }
}
