/*
 * Retrofit interface for two GET requests resolved against the base URL: all categories, and the
 * sounds of one category.
 */
package app.data.api;

import api.model.CategoriesResponse;
import api.model.ListOfCategoriesResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService {
    @GET("categories")
    @NotNull
    Call<CategoriesResponse> fetchCategories();


    /**
     * categoryId is URL-encoded into the path, so id "7" requests categories/7/sounds.
     */
    @GET("categories/{category_id}/sounds")
    @NotNull
    Call<ListOfCategoriesResponse> fetchSounds(
            @Path("category_id") @NotNull String categoryId
    );
}
