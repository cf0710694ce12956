/*
 * Presenter for the view that lists one animal group's sounds. It holds the API repository, the
 * selected group as an observable parcelable, loading and empty flags that both start false, and
 * the sound list.
 */
package com.brinorio.animalsound.ui.list_of_group;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.ui.base2.BasePresenter;
import data.repo.ApiRepositoryHolder;
import app.model.AnimalGroup;
import app.model.SoundItem;
import app.ui.listofgroup.ListOfGroupView;

import androidx.databinding.ObservableParcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ListOfGroupViewModel extends BasePresenter<ListOfGroupView> {

    public final ApiRepositoryHolder repository;

    public ObservableParcelable<AnimalGroup> group;

    public ObservableBoolean isLoading;

    public ObservableBoolean isEmpty;

    @NotNull
    public MutableLiveData<ArrayList<SoundItem>> groups;


    public ListOfGroupViewModel(@NotNull ApiRepositoryHolder repository) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        // No group is set at first, so get returns null until one is stored.
        this.group = new ObservableParcelable<AnimalGroup>();
        this.isLoading = new ObservableBoolean(false);
        this.isEmpty = new ObservableBoolean(false);
        // Built with an explicit null, so unlike a no-argument LiveData it already holds a value,
        // null, which observers receive on attach.
        this.groups = new MutableLiveData<ArrayList<SoundItem>>(null);
        this.repository = repository;

    }
}
