package app.di.inject.module;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.data.api.ApiService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings of the app component: Gson, the HTTP client, Retrofit and the API service.
 */
public final class AppModule {

    /** Points the app at another API server than the one the component names (e.g. a local one). */
    public static final String API_URL_PROPERTY = "animalsound.api.url";

    /** The API base URL that Retrofit was built with. */
    public static volatile String apiUrl;

    public Gson provideGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * The client is built with OkHttp's default settings.
     */
    public OkHttpClient provideOkHttpClient(Application application) {
        return new OkHttpClient();
    }

    public Retrofit provideRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
        // When the system property is set, it overrides baseUrl. apiUrl is stored first so
        // getFullUrl resolves against the same base. Retrofit rejects a base URL whose path does
        // not end in "/".
        apiUrl = System.getProperty(API_URL_PROPERTY, baseUrl);
        return new Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(client)
                // the main thread, as Retrofit picks on a device; other hosts would answer on OkHttp's
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
