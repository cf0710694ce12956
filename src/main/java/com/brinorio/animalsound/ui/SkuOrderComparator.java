/*
 * Orders SkuDetails by sku string in the same way as SkuComparator; onSkuDetailsResponse sorts
 * skuDetailsList with it.
 */
package com.brinorio.animalsound.ui;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SkuOrderComparator<T> implements Comparator<T> {
    public static final SkuOrderComparator INSTANCE = new SkuOrderComparator();

    @Override
    public final int compare(T t, T t2) {
        SkuDetails skuDetails = (SkuDetails) t;
        SkuDetails skuDetails2 = (SkuDetails) t2;
        Intrinsics.checkExpressionValueIsNotNull(skuDetails, "v1");
        String sku1 = skuDetails.getSku();
        Intrinsics.checkExpressionValueIsNotNull(skuDetails2, "v2");
        String sku2 = skuDetails2.getSku();
        Intrinsics.checkExpressionValueIsNotNull(sku2, "v2.sku");
        // Compares char values, so upper-case letters sort before lower-case ones. A null sku on
        // the left throws NullPointerException.
        return sku1.compareTo(sku2);
    }
}
