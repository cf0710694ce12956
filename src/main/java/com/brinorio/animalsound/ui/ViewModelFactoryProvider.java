/*
 * Zero-argument function that returns the wrapped activity's default view-model factory.
 * MainActivity passes it to ViewModelLazy, which calls invoke when the view model is first needed.
 */
package com.brinorio.animalsound.ui;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider
        extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {

    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        // Arity 0 matches the Function0 this class implements.
        super(0);
        this.activity = activity;
    }
}
