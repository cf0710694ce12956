/*
 * Presenter for the animal-group view that holds the API repository, a loading flag and a LiveData
 * list of groups. The flag starts false and the list starts with no value, and nothing in this
 * class changes either one.
 */
package com.brinorio.animalsound.ui.group;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import app.ui.base2.BasePresenter;
import data.repo.ApiRepositoryHolder;
import app.model.AnimalGroup;
import app.ui.group.GroupView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GroupAnimalViewModel extends BasePresenter<GroupView> {

    public final ApiRepositoryHolder repository;

    public ObservableBoolean isLoading;

    public MutableLiveData<ArrayList<AnimalGroup>> groupAnimals;

    public GroupAnimalViewModel(@NotNull ApiRepositoryHolder repository) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.isLoading = new ObservableBoolean(false);
        this.groupAnimals = new MutableLiveData<>();
        this.repository = repository;
    }


}
