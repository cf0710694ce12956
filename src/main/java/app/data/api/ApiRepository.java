/*
 * Implements ApiHelper by passing each request straight to the Retrofit ApiService. Nothing is
 * sent here: each method returns an unstarted Call, which the caller must enqueue or execute
 * itself.
 */
package app.data.api;

import api.model.CategoriesResponse;
import api.model.ListOfCategoriesResponse;
import com.brinorio.animalsound.data.api.ApiHelper;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public final class ApiRepository implements ApiHelper {
    public final ApiService apiService;

    @NotNull
    @Override
    public Call<ListOfCategoriesResponse> getSounds(@NotNull String id) {
        // A null id fails here, before any request object is built.
        Intrinsics.checkNotNullParameter(id, "id");
        return apiService.fetchSounds(id);

    }


    @NotNull
    public Call<CategoriesResponse> getCategories() {


        return apiService.fetchCategories();
    }


    public ApiRepository(@NotNull ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");

        this.apiService = apiService;
    }
}
