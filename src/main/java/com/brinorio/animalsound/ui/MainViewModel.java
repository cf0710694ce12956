/*
 * View model for the main activity, built on BasePresenter with a BaseView. It checks that its
 * repository, network helper and saved-state handle are non-null, keeps none of them and adds no
 * state of its own.
 */
package com.brinorio.animalsound.ui;

import androidx.lifecycle.SavedStateHandle;

import app.ui.base.BaseView;
import app.ui.base2.BasePresenter;
import app.data.api.ApiModule;
import data.repo.ApiRepositoryHolder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MainViewModel extends BasePresenter<BaseView> {

    public MainViewModel(
            @NotNull final ApiRepositoryHolder repository,
            @NotNull ApiModule networkHelper,
            @NotNull SavedStateHandle savedState) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(networkHelper, "networkHelper");
        Intrinsics.checkParameterIsNotNull(savedState, "savedState");
    }

}
