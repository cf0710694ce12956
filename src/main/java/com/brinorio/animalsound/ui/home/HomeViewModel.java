/*
 * Presenter for the home view that builds its two tab pages once, in the constructor, so the page
 * fragments live as long as the view model does.
 */
package com.brinorio.animalsound.ui.home;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;

import com.brinorio.animalsound.ui.favourite.FavouriteFragment;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import app.ui.base2.BasePresenter;
import app.ui.home.HomeView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class HomeViewModel extends BasePresenter<HomeView> {

    @NotNull
    public ArrayList<Fragment> fragments;

    public ObservableBoolean tabSelected;

    public HomeViewModel() {
        super();

        // The list order fixes the pages: groups at index 0, favourites at index 1. Each page gets
        // an empty Bundle so getArguments is non-null.
        Fragment groupFragment = new GroupAnimalFragment();
        groupFragment.setArguments(new Bundle());
        Fragment favouriteFragment = new FavouriteFragment();
        favouriteFragment.setArguments(new Bundle());
        fragments = CollectionsKt.arrayListOf(groupFragment, favouriteFragment);


        // Starts true, with nothing in this class changing it.
        tabSelected = new ObservableBoolean(true);
    }

}
