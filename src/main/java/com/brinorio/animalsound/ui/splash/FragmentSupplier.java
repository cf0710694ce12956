/*
 * Wraps a fragment in a zero-argument Kotlin function that returns that same fragment on every
 * call.
 */
package com.brinorio.animalsound.ui.splash;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentSupplier(Fragment fragment) {
        // The 0 passed to Lambda is its arity, matching invoke's empty parameter list.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
        return fragment;
    }
}
