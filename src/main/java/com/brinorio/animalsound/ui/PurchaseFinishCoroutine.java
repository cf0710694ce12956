/*
 * Leaves the purchase screen once ad removal has been granted. It finishes the activity held by
 * its parent ProcessPurchasesCoroutine and then opens MainActivity; the parent launches it on the
 * main dispatcher.
 */
package com.brinorio.animalsound.ui;

import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.brinorio.animalsound.ui.RemoveAdsActivity$processPurchases$1$1", f = "RemoveAdsActivity.kt", l = {}, m = "invokeSuspend")
public final class PurchaseFinishCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // Parent coroutine, read only to reach its activity.
    public final ProcessPurchasesCoroutine this$0;

    public PurchaseFinishCoroutine(ProcessPurchasesCoroutine processPurchasesCoroutine, Continuation completion) {
        super(2, completion);
        this.this$0 = processPurchasesCoroutine;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        PurchaseFinishCoroutine coroutine = new PurchaseFinishCoroutine(this.this$0, completion);
        coroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope yVar, Continuation<? super Unit> completion) {
        // Does the same work as invokeSuspend directly, without building a copy. The context
        // lookup is discarded, and throwOnFailure on Unit never throws.
        Intrinsics.checkParameterIsNotNull(completion, "completion");
        ProcessPurchasesCoroutine parent = this.this$0;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        parent.activity.finish();
        parent.activity.startActivity(new Intent(parent.activity, MainActivity.class));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // finish only marks the activity to close, so the startActivity that follows still runs
        // from it.
        this.this$0.activity.finish();
        this.this$0.activity.startActivity(new Intent(this.this$0.activity, MainActivity.class));
        return Unit.INSTANCE;
    }
}
