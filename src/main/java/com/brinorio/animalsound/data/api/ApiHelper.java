/*
 * Interface for the two category requests; each method returns an unstarted Retrofit Call for the
 * caller to run.
 */
package com.brinorio.animalsound.data.api;

import api.model.CategoriesResponse;
import api.model.ListOfCategoriesResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public interface ApiHelper {
    @NotNull
    Call<CategoriesResponse> getCategories();

    @NotNull
    Call<ListOfCategoriesResponse> getSounds( String id);
}
