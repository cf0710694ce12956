/*
 * Zero-argument function that returns the wrapped activity's ViewModelStore. A view model created
 * through ViewModelLazy in MainActivity is therefore kept in, and cleared with, that activity's
 * store.
 */
package com.brinorio.animalsound.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {

    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = this.activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(store, "viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
