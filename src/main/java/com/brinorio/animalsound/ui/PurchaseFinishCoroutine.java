package com.brinorio.animalsound.ui;

import android.content.Intent;

import app.di.AppUtils;

import e.a.y;

import k.k_2;
import k.o.d_2;
import k.o.k.a.e_2;
import k.o.k.a.h_2;
import k.q.b.p_2;

/**
 * Child coroutine launched once for each matching product id of a verified purchase. It finishes
 * the purchase screen and opens MainActivity.
 */
@e_2(c = "com.brinorio.animalsound.ui.RemoveAdsActivity$processPurchases$1$1", f = "RemoveAdsActivity.kt", l = {}, m = "invokeSuspend")
public final class PurchaseFinishCoroutine extends h_2 implements p_2<y, d_2<? super k_2>, Object> {
    public y scope;
    public final ProcessPurchasesCoroutine this$0;

    public PurchaseFinishCoroutine(ProcessPurchasesCoroutine processPurchasesCoroutine, d_2 completion) {
        super(2, completion);
        this.this$0 = processPurchasesCoroutine;
    }

    @Override
    public final d_2<k_2> a(Object obj, d_2<?> completion) {
        k.q.c.h_2.f(completion, "completion");
        PurchaseFinishCoroutine coroutine = new PurchaseFinishCoroutine(this.this$0, completion);
        coroutine.scope = (y) obj;
        return (d_2<k_2>) (d_2) coroutine;
    }

    @Override
    public final Object d(y yVar, d_2<? super k_2> completion) {
        k.q.c.h_2.f(completion, "completion");
        ProcessPurchasesCoroutine parent = this.this$0;
        completion.getContext();
        k_2 unit = k_2.a;
        AppUtils.throwOnFailure(unit);
        parent.activity.finish();
        parent.activity.startActivity(new Intent(parent.activity, MainActivity.class));
        return unit;
    }

    @Override
    public final Object f(Object obj) {
        // A failed prior result is rethrown before the screen changes.
        AppUtils.throwOnFailure(obj);
        this.this$0.activity.finish();
        this.this$0.activity.startActivity(new Intent(this.this$0.activity, MainActivity.class));
        return k_2.a;
    }
}
