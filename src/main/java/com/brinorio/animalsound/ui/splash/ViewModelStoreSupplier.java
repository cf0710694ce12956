/*
 * Zero-argument Kotlin function that calls a wrapped supplier on each invoke and returns the view
 * model store of the owner it yields, resolving the store only when asked.
 */
package com.brinorio.animalsound.ui.splash;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 supplier;

    public ViewModelStoreSupplier(Function0 function0) {
        super(0);
        this.supplier = function0;
    }

    @Override
    public ViewModelStore invoke() {
        // The cast throws ClassCastException if the supplier returns anything that is not a
        // ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) supplier.invoke()).getViewModelStore();
        return viewModelStore;
    }
}
