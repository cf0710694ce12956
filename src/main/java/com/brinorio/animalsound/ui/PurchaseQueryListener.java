/*
 * Receives the owned purchases that RemoveAdsActivity queries after billing setup. It passes them,
 * together with the activity's billing client, to processPurchases. The kind picks the branch: the
 * activity uses 0 for the inapp query and 1 for the subs query, and both branches do the same
 * work.
 */
package com.brinorio.animalsound.ui;

import com.android.billingclient.api.Purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    /**
     * Branch selector; any value other than 0 or 1 makes onQueryPurchasesResponse throw
     * NullPointerException.
     */
    public final int kind;
    /**
     * RemoveAdsActivity, held as Object and cast on each call.
     */
    public final Object owner;

    public PurchaseQueryListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                // A non-zero response code drops the result with no further action.
                if (billingResult.getResponseCode() == 0) {
                    BillingClient client = ((RemoveAdsActivity) this.owner).billingClient;
                    if (client != null) {
                        if (list != null) {
                            RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.owner;
                            removeAdsActivity.processPurchases(client, list);
                            return;
                        }
                        // After an OK response, a null purchase list throws NullPointerException,
                        // and so does a null client below.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            case 1:
                Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                if (billingResult.getResponseCode() == 0) {
                    BillingClient client2 = ((RemoveAdsActivity) this.owner).billingClient;
                    if (client2 != null) {
                        if (list != null) {
                            RemoveAdsActivity removeAdsActivity2 = (RemoveAdsActivity) this.owner;
                            removeAdsActivity2.processPurchases(client2, list);
                            return;
                        }
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            default:
                throw null;
        }
    }
}
