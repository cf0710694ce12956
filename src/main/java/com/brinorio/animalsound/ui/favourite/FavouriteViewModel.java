/*
 * Presenter for the favourites view that holds the animal repository and a LiveData list of sound
 * items. The list is created with no value, so observers get nothing until something sets it.
 */
package com.brinorio.animalsound.ui.favourite;

import androidx.lifecycle.MutableLiveData;

import app.ui.base2.BasePresenter;
import data.repo.AnimalRepository;
import app.model.SoundItem;
import app.favourite.FavouriteView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FavouriteViewModel extends BasePresenter<FavouriteView> {

    @NotNull
    public final AnimalRepository repository;

    @NotNull
    public MutableLiveData<ArrayList<SoundItem>> favourites;

    public FavouriteViewModel(@NotNull AnimalRepository repository) {
        super();
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.favourites = new MutableLiveData<>();
        this.repository = repository;
    }
}
