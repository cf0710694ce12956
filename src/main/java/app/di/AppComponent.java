package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.brinorio.animalsound.HiltApplication;
import com.brinorio.animalsound.ui.MainActivity;
import com.brinorio.animalsound.ui.favourite.FavouriteFragment;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;
import com.brinorio.animalsound.ui.preview.PreviewFragment;
import com.brinorio.animalsound.ui.splash.SplashFragment;

import app.di.data.api.ApiHelper;
import app.data.api.ApiModule;
import app.data.api.ApiRepository;
import app.data.api.ApiService;
import app.prefs.PrefsHolder;
import app.di.data.repo.AnimalRepository;
import data.repo.ApiRepositoryHolder;
import app.di.inject.module.AppModule;
import app.ui.main.MainViewModelFactory;
import app.favourite.FavouriteViewModelFactory;
import app.ui.group.GroupViewModelFactory;
import app.ui.home.HomeFragment;
import app.ui.home.HomeViewModelFactory;
import app.ui.listofgroup.ListOfGroupViewModelFactory;
import app.preview.PreviewViewModelFactory;
import app.ui.splash.SplashViewModelFactory;

import g.r.u;
import g.r.w;
import g.r.y;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import l.e0;

import o.c0;

/**
 * Wiring for the app's dependency graph: process-wide bindings live here, with nested components
 * per activity and per fragment.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent extends BaseApplicationComponent {

    public final h.a.a.b.d.a contextModule;

    public final AppModule appModule;

    // Each singleton slot starts as an h.b.c marker and is swapped for the real object on first
    // use, so "instanceof h.b.c" means "not created yet".
    public volatile Object localDataSource = new h.b.c();

    public volatile Object okHttpClient = new h.b.c();

    public volatile Object gson = new h.b.c();

    public volatile Object retrofit = new h.b.c();

    public volatile Object apiService = new h.b.c();

    public volatile Object apiHelper = new h.b.c();

    public volatile Object repository = new h.b.c();

    public volatile Object networkHelper = new h.b.c();

    public volatile Object cacheStore = new h.b.c();

    public AppComponent(
            h.a.a.b.d.a contextModuleParam,
            AppModule appModuleParam) {
        contextModule = contextModuleParam;
        appModule = appModuleParam;

    }

    // Providers are created lazily on first request and then reused; two threads racing here may
    // each build one, which is harmless because the SwitchingProvider holds no state besides its
    // id.
    public volatile j.a.a<ApiRepositoryHolder> repositoryProvider;

    public volatile j.a.a<AnimalRepository> localDataSourceProvider;

    public volatile j.a.a<ApiModule> networkHelperProvider;

    public volatile j.a.a<PrefsHolder> mediaStoreProvider;

    // Returns the shared provider for id 1, creating and caching it on first call.
    public static j.a.a getRepositoryProvider(AppComponent appComponent)
    {
        j.a.a provider = appComponent.repositoryProvider;
        if (provider == null) {
            provider = appComponent.new SwitchingProvider<>(1);
            appComponent.repositoryProvider = provider;
        }
        return provider;
    }

    @Override
    public void inject(HiltApplication Application) {

    }

    @Override
    public h.a.a.b.a.b b() {
        return new ActivityComponentBuilderImpl();
    }

    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

        public ActivityRetainedComponentImpl() {
        }

        @Override
        public h.a.a.b.a.a a() {
            return new ActivityRetainedBuilderImpl();
        }

        public final class ActivityRetainedBuilderImpl implements h.a.a.b.a.a {

            public Activity activity;

            public ActivityRetainedBuilderImpl() {
            }
        }

        public final class ActivityComponentImpl extends BaseActivityComponent {

            public final Activity activity;

            public volatile j.a.a<HomeViewModelFactory> homeViewModelProvider;

            public volatile j.a.a<MainViewModelFactory> mainViewModelProvider;

            public volatile j.a.a<ListOfGroupViewModelFactory> listOfGroupViewModelProvider;

            public volatile j.a.a<PreviewViewModelFactory> previewViewModelProvider;

            public volatile j.a.a<GroupViewModelFactory> groupAnimalViewModelProvider;

            public volatile j.a.a<FavouriteViewModelFactory> favouriteViewModelProvider;

            public volatile j.a.a<SplashViewModelFactory> splashViewModelProvider;

            public ActivityComponentImpl(
                    Activity activityParam) {
                activity = activityParam;

            }

            @Override
            public Set<y.b> b() {
                Application application = AppUtils.provideApplication(contextModule);
                Map map = createViewModelProviders();
                // Assumes the activity is a ComponentActivity; any other Activity fails with
                // ClassCastException here.
                ComponentActivity componentActivity = (ComponentActivity) activity;
                Bundle extras;
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                } else {
                    extras = null;
                }
                u savedStateFactory = new u(application, componentActivity, extras);
                return Collections.singleton(new g.o.a.a(componentActivity, extras, savedStateFactory, map));
            }

            // Maps view model class names to the providers of their factories, creating each provider once.
            public final Map<String, j.a.a<g.o.a.b<? extends w>>> createViewModelProviders() {
                // Sized for the seven entries added below.
                h.b.b builder = new h.b.b<>(7);
                j.a.a favouriteProvider = favouriteViewModelProvider;
                if (favouriteProvider == null) {
                    favouriteProvider = new ViewModelSwitchingProvider<>(0);
                    favouriteViewModelProvider = favouriteProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.favourite.FavouriteViewModel", favouriteProvider);
                j.a.a groupAnimalProvider = groupAnimalViewModelProvider;
                if (groupAnimalProvider == null) {
                    groupAnimalProvider = new ViewModelSwitchingProvider<>(1);
                    groupAnimalViewModelProvider = groupAnimalProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.group.GroupAnimalViewModel", groupAnimalProvider);
                j.a.a homeProvider = homeViewModelProvider;
                if (homeProvider == null) {
                    homeProvider = new ViewModelSwitchingProvider<>(2);
                    homeViewModelProvider = homeProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.home.HomeViewModel", homeProvider);
                j.a.a listOfGroupProvider = listOfGroupViewModelProvider;
                if (listOfGroupProvider == null) {
                    listOfGroupProvider = new ViewModelSwitchingProvider<>(3);
                    listOfGroupViewModelProvider = listOfGroupProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel", listOfGroupProvider);
                j.a.a mainProvider = mainViewModelProvider;
                if (mainProvider == null) {
                    mainProvider = new ViewModelSwitchingProvider<>(4);
                    mainViewModelProvider = mainProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.MainViewModel", mainProvider);
                j.a.a previewProvider = previewViewModelProvider;
                if (previewProvider == null) {
                    previewProvider = new ViewModelSwitchingProvider<>(5);
                    previewViewModelProvider = previewProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.preview.PreviewViewModel", previewProvider);
                j.a.a splashProvider = splashViewModelProvider;
                if (splashProvider == null) {
                    splashProvider = new ViewModelSwitchingProvider<>(6);
                    splashViewModelProvider = splashProvider;
                }
                builder.a.put("com.brinorio.animalsound.ui.splash.SplashViewModel", splashProvider);
                // The returned map cannot be modified, so callers cannot add or replace factories.
                return builder.a.size() != 0 ? Collections.unmodifiableMap(builder.a) : Collections.emptyMap();
            }

            @Override
            public void accept(MainActivity mainActivity) {

            }

            // Creates the view model factory selected by id.
            public final class ViewModelSwitchingProvider<T> implements j.a.a<T> {

                public final int id;

                public ViewModelSwitchingProvider(
                        int id) {
                    this.id = id;
                }

                @Override
                public T get() {
                    switch (id) {
                        case 0:
                            AppComponent appComponent = AppComponent.this;
                            // Shares the app-level id 0 provider so both this case and case 5 get
                            // the same AnimalRepository instance.
                            return (T) new FavouriteViewModelFactory(appComponent.localDataSourceProvider == null ? appComponent.localDataSourceProvider = new SwitchingProvider(0) : appComponent.localDataSourceProvider);
                        case 1:
                            return (T) new GroupViewModelFactory(AppComponent.getRepositoryProvider(AppComponent.this));
                        case 2:
                            return (T) new HomeViewModelFactory();
                        case 3:
                            return (T) new ListOfGroupViewModelFactory(AppComponent.getRepositoryProvider(AppComponent.this));
                        case 4:
                            AppComponent appComponent1 = AppComponent.this;
                            // Id 2 in the outer provider builds ApiModule from the application
                            // context.
                            return (T) new MainViewModelFactory(AppComponent.getRepositoryProvider(appComponent1),
                                    appComponent1.networkHelperProvider == null ? appComponent1.networkHelperProvider = new SwitchingProvider(2) : appComponent1.networkHelperProvider);
                        case 5:
                            AppComponent appComponent2 = AppComponent.this;
                            AppComponent appComponent3 = AppComponent.this;
                            // Uses the shared AnimalRepository provider plus the PrefsHolder
                            // provider (outer id 3).
                            return (T) new PreviewViewModelFactory(appComponent2.localDataSourceProvider == null ? appComponent2.localDataSourceProvider = new SwitchingProvider(0) : appComponent2.localDataSourceProvider,
                                    appComponent3.mediaStoreProvider == null ? appComponent3.mediaStoreProvider = new SwitchingProvider(3) : appComponent3.mediaStoreProvider);
                        case 6:
                            return (T) new SplashViewModelFactory();
                        default:
                            throw new AssertionError(id);
                    }
                }
            }

            @Override
            public h.a.a.b.a.c c() {
                return new FragmentBuilderImpl();
            }

            public final class FragmentBuilderImpl implements h.a.a.b.a.c {

                public Fragment fragment;

                public FragmentBuilderImpl() {
                }
            }

            public final class FragmentComponentImpl extends BaseFragmentComponent {

                public final Fragment fragment;

                public FragmentComponentImpl(
                        Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public Set<y.b> f() {
                    Application application = AppUtils.provideApplication(contextModule);
                    Map map = ActivityComponentImpl.this.createViewModelProviders();
                    Bundle arguments = fragment.k_3;
                    u savedStateFactory = new u(application, fragment, arguments);
                    return Collections.singleton(new g.o.a.a(fragment, arguments, savedStateFactory, map));
                }

                @Override
                public void injectListOfGroupFragment(
                        ListOfGroupFragment listOfGroupFragment) {
                }

                @Override
                public void injectSplashFragment(SplashFragment splashFragment) {
                }

                @Override
                public void inject(HomeFragment homeFragment) {
                }

                @Override
                public void inject(FavouriteFragment favouriteFragment) {
                }

                @Override
                public void inject(GroupAnimalFragment groupAnimalFragment) {
                }

                @Override
                public void accept(PreviewFragment previewFragment) {

                }
            }
        }

    }

    public final class ActivityComponentBuilderImpl implements h.a.a.b.a.b {

        public ActivityComponentBuilderImpl() {
        }
    }

    // Creates the singleton bindings selected by id, each at most once.
    public final class SwitchingProvider<T> implements j.a.a<T> {

        public final int id;

        public SwitchingProvider(
                int id) {
            this.id = id;
        }

        @Override
        public T get() {
            switch (id) {
                case 0: {
                    Object localInstance = localDataSource;
                    if (localInstance instanceof h.b.c) {
                        // Double-checked locking: the volatile read avoids locking after creation,
                        // and the re-read inside the lock stops two threads from both building the
                        // instance. The lock is the marker object itself, so it stays the same for
                        // all waiters until the swap.
                        synchronized (localInstance) {
                            localInstance = localDataSource;
                            if (localInstance instanceof h.b.c) {
                                localInstance = new AnimalRepository();
                                // Called with the marker and the new instance before the field is
                                // replaced.
                                h.b.a.a(localDataSource, localInstance);
                                localDataSource = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                case 1: {
                    Object localInstance = repository;
                    if (localInstance instanceof h.b.c) {
                        synchronized (localInstance) {
                            localInstance = repository;
                            if (localInstance instanceof h.b.c) {
                                // Pulls in the whole network chain (helper, service, Retrofit,
                                // OkHttp, Gson) on first use.
                                localInstance = new ApiRepositoryHolder(provideApiHelper());
                                h.b.a.a(repository, localInstance);
                                repository = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                case 2: {
                    Object localInstance = networkHelper;
                    if (localInstance instanceof h.b.c) {
                        synchronized (localInstance) {
                            localInstance = networkHelper;
                            if (localInstance instanceof h.b.c) {
                                Context context = contextModule.a;
                                // A null context from the module stops creation with this message
                                // rather than building ApiModule with null.
                                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                                localInstance = new ApiModule(context);
                                h.b.a.a(networkHelper, localInstance);
                                networkHelper = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                case 3: {
                    Object localInstance = cacheStore;
                    if (localInstance instanceof h.b.c) {
                        synchronized (localInstance) {
                            localInstance = cacheStore;
                            if (localInstance instanceof h.b.c) {
                                localInstance = new PrefsHolder();
                                h.b.a.a(cacheStore, localInstance);
                                cacheStore = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                default:
                    throw new AssertionError(id);
            }
        }


    }

    // The cached helper is the ApiRepository from provideApiService, so every caller shares it
    // once created.
    public final ApiHelper provideApiHelper() {
        Object localInstance = apiHelper;
        if (localInstance instanceof h.b.c) {
            synchronized (localInstance) {
                localInstance = apiHelper;
                if (localInstance instanceof h.b.c) {
                    ApiRepository apiRepository = provideApiService();
                    h.b.a.a(AppComponent.this.apiHelper, apiRepository);
                    AppComponent.this.apiHelper = apiRepository;
                    localInstance = apiRepository;
                }
            }
        }
        return (ApiHelper) localInstance;
    }

    // Only the ApiService is cached; each call returns a new ApiRepository wrapping it.
    public final ApiRepository provideApiService() {
        Object localInstance = apiService;
        if (localInstance instanceof h.b.c) {
            synchronized (localInstance) {
                localInstance = apiService;
                if (localInstance instanceof h.b.c) {
                    localInstance = AppUtils.provideApiService(appModule, provideRetrofit());
                    h.b.a.a(apiService, localInstance);
                    apiService = localInstance;
                }
            }
        }
        return new ApiRepository((ApiService) localInstance);
    }

    // Builds the OkHttp client and Gson (each cached on its own) before the Retrofit instance that
    // uses them.
    public final c0 provideRetrofit() {
        Object localInstance = retrofit;
        if (localInstance instanceof h.b.c) {
            synchronized (localInstance) {
                localInstance = retrofit;
                if (localInstance instanceof h.b.c) {
                    e0 client = provideOkHttpClient();
                    Object gsonInstance = gson;
                    if (gsonInstance instanceof h.b.c) {
                        // Gson has its own marker and lock, nested inside the Retrofit lock;
                        // nothing else takes the locks in reverse order, so this cannot deadlock.
                        synchronized (gsonInstance) {
                            gsonInstance = gson;
                            if (gsonInstance instanceof h.b.c) {
                                gsonInstance = AppUtils.provideGson(appModule);
                                h.b.a.a(gson, gsonInstance);
                                gson = gsonInstance;
                            }
                        }
                    }
                    localInstance = AppUtils.provideRetrofit(appModule, client,
                            (d.f.e.j_2) gsonInstance, "https://service.example/api/v1/");
                    h.b.a.a(retrofit, localInstance);
                    retrofit = localInstance;
                }
            }
        }
        return (c0) localInstance;
    }

    public final e0 provideOkHttpClient() {
        Object localInstance = okHttpClient;
        if (localInstance instanceof h.b.c) {
            synchronized (localInstance) {
                localInstance = okHttpClient;
                if (localInstance instanceof h.b.c) {
                    localInstance = AppUtils.provideOkHttpClient(appModule, AppUtils.provideApplication(contextModule));
                    h.b.a.a(okHttpClient, localInstance);
                    okHttpClient = localInstance;
                }
            }
        }
        return (e0) localInstance;
    }


}
