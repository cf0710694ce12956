/*
 * Receives the acknowledgement result for a purchase and only checks that it is non-null. The
 * response code is never read.
 */
package com.brinorio.animalsound.ui;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Intrinsics;

public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public static final AcknowledgeCallback INSTANCE = new AcknowledgeCallback();

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
    }
}
