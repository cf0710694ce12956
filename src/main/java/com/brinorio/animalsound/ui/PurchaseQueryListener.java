package com.brinorio.animalsound.ui;

import com.android.billingclient.api.Purchase;

import d.b.a.a.c;
import d.b.a.a.g_2;
import d.b.a.a.h_2;

import java.util.List;

/**
 * Result listener for owned-purchase queries. Kind 0 is used for "inapp" and kind 1 for "subs";
 * both do the same work.
 */
public final class PurchaseQueryListener implements h_2 {
    public final int kind;
    public final Object owner;

    public PurchaseQueryListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void a(g_2 billingResult, List<? extends Purchase> list) {
        switch (this.kind) {
            case 0:
                k.q.c.h_2.f(billingResult, "billingResult");
                // Non-success codes are ignored. On success, a cleared client or a null list
                // throws, and otherwise the purchases go to processPurchases.
                if (billingResult.a == 0) {
                    c client = ((RemoveAdsActivity) this.owner).billingClient;
                    if (client != null) {
                        if (list != null) {
                            RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.owner;
                            removeAdsActivity.processPurchases(client, list);
                            return;
                        }
                        k.q.c.h_2.i();
                        throw null;
                    }
                    k.q.c.h_2.i();
                    throw null;
                }
                return;
            case 1:
                k.q.c.h_2.f(billingResult, "billingResult");
                if (billingResult.a == 0) {
                    c client2 = ((RemoveAdsActivity) this.owner).billingClient;
                    if (client2 != null) {
                        if (list != null) {
                            RemoveAdsActivity removeAdsActivity2 = (RemoveAdsActivity) this.owner;
                            removeAdsActivity2.processPurchases(client2, list);
                            return;
                        }
                        k.q.c.h_2.i();
                        throw null;
                    }
                    k.q.c.h_2.i();
                    throw null;
                }
                return;
            // Only kinds 0 and 1 are created; any other kind throws.
            default:
                throw null;
        }
    }
}
