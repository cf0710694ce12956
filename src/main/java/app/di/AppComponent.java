/*
 * Builds the app's dependency graph: AppComponent holds application-wide singletons, and nested
 * classes supply the activity-retained, activity and fragment components that Hilt asks for. Each
 * singleton sits in a volatile field that starts as its own MemoizedSentinel and is replaced once,
 * under double-checked locking, either through a SwitchingProvider id or through the provide
 * methods. Those methods chain from OkHttpClient and Gson to Retrofit, then the API service, then
 * its repository wrappers. Components are created top-down: retained builder, then an activity
 * builder given an activity, then a fragment builder given a fragment. Activity and fragment
 * components share one map from view model class names to ViewModelSwitchingProvider objects.
 */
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

import com.brinorio.animalsound.data.api.ApiHelper;
import app.data.api.ApiModule;
import app.data.api.ApiRepository;
import app.data.api.ApiService;
import app.prefs.PrefsHolder;
import data.repo.AnimalRepository;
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

import androidx.hilt.lifecycle.HiltViewModelFactory;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Raw Provider and MapBuilder types and the (T) casts in both switching providers would otherwise
 * raise unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class AppComponent extends BaseApplicationComponent {

    // Supplies the Application passed to the OkHttp client binding and the Context passed to
    // ApiModule.
    public final ApplicationContextModule contextModule;

    // Source of the Gson, OkHttpClient, Retrofit and ApiService instances; each of its methods
    // used here runs once per component unless it throws, in which case the field keeps its
    // sentinel and the next call retries.
    public final AppModule appModule;

    // Each of these nine fields holds a distinct MemoizedSentinel until first use and the built
    // instance afterwards; that sentinel object is also the lock taken while the instance is
    // created, so different singletons never block each other.
    public volatile Object localDataSource = new MemoizedSentinel();

    public volatile Object okHttpClient = new MemoizedSentinel();

    public volatile Object gson = new MemoizedSentinel();

    public volatile Object retrofit = new MemoizedSentinel();

    public volatile Object apiService = new MemoizedSentinel();

    public volatile Object apiHelper = new MemoizedSentinel();

    public volatile Object repository = new MemoizedSentinel();

    public volatile Object networkHelper = new MemoizedSentinel();

    public volatile Object cacheStore = new MemoizedSentinel();

    // Only stores the two modules; no singleton or provider is built until a provider's get() or a
    // provide method is first called.
    public AppComponent(
            ApplicationContextModule contextModuleParam,
            AppModule appModuleParam) {
        contextModule = contextModuleParam;
        appModule = appModuleParam;

    }

    // Provider caches filled on first use without locking: repositoryProvider uses
    // SwitchingProvider id 1, localDataSourceProvider id 0, networkHelperProvider id 2 and
    // mediaStoreProvider id 3. A provider holds only its id, so even two provider objects for one
    // id resolve to the same singleton field.
    public volatile Provider<ApiRepositoryHolder> repositoryProvider;

    public volatile Provider<AnimalRepository> localDataSourceProvider;

    public volatile Provider<ApiModule> networkHelperProvider;

    public volatile Provider<PrefsHolder> mediaStoreProvider;

    // Static helper used by the view model providers; it returns the cached id-1 provider or
    // creates and stores it on the first call.
    public static Provider getRepositoryProvider(AppComponent appComponent)
    {
        Provider provider = appComponent.repositoryProvider;
        if (provider == null) {
            provider = appComponent.new SwitchingProvider<>(1);
            appComponent.repositoryProvider = provider;
        }
        return provider;
    }

    @Override
    public void inject(HiltApplication Application) {

    }

    // Returns a fresh builder on each call; the builder keeps no state and its build() creates a
    // new ActivityRetainedComponentImpl.
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityComponentBuilderImpl();
    }

    // Inner class with no fields of its own; it reaches the application singletons through the
    // enclosing AppComponent.
    public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

        public ActivityRetainedComponentImpl() {
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityRetainedBuilderImpl();
        }

        /**
         * activity(...) must be called before build(); otherwise the component is created with a
         * null activity and getActivityViewModelFactory fails when it reads the intent.
         */
        public final class ActivityRetainedBuilderImpl implements ActivityComponentBuilder {

            public Activity activity;

            public ActivityRetainedBuilderImpl() {
            }

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                return new ActivityComponentImpl(activity);
            }
        }

        /**
         * Holds one activity and caches the seven view model factory providers;
         * FragmentComponentImpl is nested inside it so fragments of this activity reuse the same
         * providers.
         */
        public final class ActivityComponentImpl extends BaseActivityComponent {

            public final Activity activity;

            /**
             * All seven provider fields stay null until createViewModelProviders first runs.
             */
            public volatile Provider<HomeViewModelFactory> homeViewModelProvider;

            public volatile Provider<MainViewModelFactory> mainViewModelProvider;

            public volatile Provider<ListOfGroupViewModelFactory> listOfGroupViewModelProvider;

            public volatile Provider<PreviewViewModelFactory> previewViewModelProvider;

            public volatile Provider<GroupViewModelFactory> groupAnimalViewModelProvider;

            public volatile Provider<FavouriteViewModelFactory> favouriteViewModelProvider;

            public volatile Provider<SplashViewModelFactory> splashViewModelProvider;

            public ActivityComponentImpl(
                    Activity activityParam) {
                activity = activityParam;

            }

            /**
             * Builds the single factory Hilt uses for this activity's view models.
             */
            @Override
            public Set<ViewModelProvider.Factory> getActivityViewModelFactory() {
                Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule);
                Map map = createViewModelProviders();
                // Throws ClassCastException if the activity is not a ComponentActivity, which the
                // saved-state factory requires as its owner.
                ComponentActivity componentActivity = (ComponentActivity) activity;
                Bundle extras;
                // An activity with no intent gets null extras, so the saved-state factory gets no
                // default arguments.
                if (activity.getIntent() != null) {
                    extras = activity.getIntent().getExtras();
                } else {
                    extras = null;
                }
                SavedStateViewModelFactory savedStateFactory = new SavedStateViewModelFactory(application, componentActivity, extras);
                // HiltViewModelFactory looks up the requested view model's class name in the map
                // and uses the matching assisted factory; other classes go to the saved-state
                // factory.
                return Collections.singleton(new HiltViewModelFactory(componentActivity, extras, savedStateFactory, map));
            }

            // Maps view model class names to the providers of their factories, creating each provider once.
            public final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> createViewModelProviders() {
                // Capacity 7 matches the seven entries put below.
                MapBuilder builder = MapBuilder.newMapBuilder(7);
                // Each entry follows the same steps: reuse the cached provider field if set,
                // otherwise create a ViewModelSwitchingProvider with the entry's id and store it.
                // The map is rebuilt on every call, but the provider objects inside it are created
                // once per activity component.
                Provider favouriteProvider = favouriteViewModelProvider;
                if (favouriteProvider == null) {
                    favouriteProvider = new ViewModelSwitchingProvider<>(0);
                    favouriteViewModelProvider = favouriteProvider;
                }
                // Keys are fully qualified class names; a key that does not match a view model's
                // class name exactly makes the factory lookup miss and fall through to the
                // saved-state factory.
                builder.put("com.brinorio.animalsound.ui.favourite.FavouriteViewModel", favouriteProvider);
                Provider groupAnimalProvider = groupAnimalViewModelProvider;
                if (groupAnimalProvider == null) {
                    groupAnimalProvider = new ViewModelSwitchingProvider<>(1);
                    groupAnimalViewModelProvider = groupAnimalProvider;
                }
                builder.put("com.brinorio.animalsound.ui.group.GroupAnimalViewModel", groupAnimalProvider);
                Provider homeProvider = homeViewModelProvider;
                if (homeProvider == null) {
                    homeProvider = new ViewModelSwitchingProvider<>(2);
                    homeViewModelProvider = homeProvider;
                }
                builder.put("com.brinorio.animalsound.ui.home.HomeViewModel", homeProvider);
                Provider listOfGroupProvider = listOfGroupViewModelProvider;
                if (listOfGroupProvider == null) {
                    listOfGroupProvider = new ViewModelSwitchingProvider<>(3);
                    listOfGroupViewModelProvider = listOfGroupProvider;
                }
                builder.put("com.brinorio.animalsound.ui.list_of_group.ListOfGroupViewModel", listOfGroupProvider);
                Provider mainProvider = mainViewModelProvider;
                if (mainProvider == null) {
                    mainProvider = new ViewModelSwitchingProvider<>(4);
                    mainViewModelProvider = mainProvider;
                }
                builder.put("com.brinorio.animalsound.ui.MainViewModel", mainProvider);
                Provider previewProvider = previewViewModelProvider;
                if (previewProvider == null) {
                    previewProvider = new ViewModelSwitchingProvider<>(5);
                    previewViewModelProvider = previewProvider;
                }
                builder.put("com.brinorio.animalsound.ui.preview.PreviewViewModel", previewProvider);
                Provider splashProvider = splashViewModelProvider;
                if (splashProvider == null) {
                    splashProvider = new ViewModelSwitchingProvider<>(6);
                    splashViewModelProvider = splashProvider;
                }
                builder.put("com.brinorio.animalsound.ui.splash.SplashViewModel", splashProvider);
                return builder.build();
            }

            @Override
            public void accept(MainActivity mainActivity) {

            }

            // Creates the view model factory selected by id.
            public final class ViewModelSwitchingProvider<T> implements Provider<T> {

                /**
                 * Ranges over 0 to 6 in the same order the entries are registered in
                 * createViewModelProviders; any other value makes get() throw AssertionError.
                 */
                public final int id;

                public ViewModelSwitchingProvider(
                        int id) {
                    this.id = id;
                }

                /**
                 * Creates a new factory on every call; only the singletons behind the injected
                 * providers are shared. For example, id 1 and id 3 both receive the same
                 * repository provider, so both factories see one ApiRepositoryHolder.
                 */
                @Override
                public T get() {
                    switch (id) {
                        case 0:
                            AppComponent appComponent = AppComponent.this;
                            // The assignment expression creates and stores the id-0 provider on
                            // the outer component the first time, and reuses it afterwards.
                            return (T) new FavouriteViewModelFactory(appComponent.localDataSourceProvider == null ? appComponent.localDataSourceProvider = new SwitchingProvider(0) : appComponent.localDataSourceProvider);
                        case 1:
                            return (T) new GroupViewModelFactory(AppComponent.getRepositoryProvider(AppComponent.this));
                        case 2:
                            // Ids 2 and 6 build factories with no dependencies.
                            return (T) new HomeViewModelFactory();
                        case 3:
                            return (T) new ListOfGroupViewModelFactory(AppComponent.getRepositoryProvider(AppComponent.this));
                        case 4:
                            AppComponent appComponent1 = AppComponent.this;
                            // Receives the repository provider and the id-2 provider, whose get()
                            // builds one ApiModule from the application Context.
                            return (T) new MainViewModelFactory(AppComponent.getRepositoryProvider(appComponent1),
                                    appComponent1.networkHelperProvider == null ? appComponent1.networkHelperProvider = new SwitchingProvider(2) : appComponent1.networkHelperProvider);
                        case 5:
                            AppComponent appComponent2 = AppComponent.this;
                            AppComponent appComponent3 = AppComponent.this;
                            // Receives the id-0 provider for AnimalRepository and the id-3
                            // provider, whose singleton is kept in the cacheStore field.
                            return (T) new PreviewViewModelFactory(appComponent2.localDataSourceProvider == null ? appComponent2.localDataSourceProvider = new SwitchingProvider(0) : appComponent2.localDataSourceProvider,
                                    appComponent3.mediaStoreProvider == null ? appComponent3.mediaStoreProvider = new SwitchingProvider(3) : appComponent3.mediaStoreProvider);
                        case 6:
                            return (T) new SplashViewModelFactory();
                        default:
                            throw new AssertionError(id);
                    }
                }
            }

            /**
             * Returns a fresh fragment builder for each request; every component it builds is tied
             * to this activity component.
             */
            @Override
            public FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentBuilderImpl();
            }

            /**
             * fragment(...) must be called before build(); a null fragment makes
             * getFragmentViewModelFactory fail on getArguments().
             */
            public final class FragmentBuilderImpl implements FragmentComponentBuilder {

                public Fragment fragment;

                public FragmentBuilderImpl() {
                }

                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponentImpl build() {
                    return new FragmentComponentImpl(fragment);
                }
            }

            /**
             * Holds one fragment; view model factories come from the enclosing activity
             * component's shared provider map.
             */
            public final class FragmentComponentImpl extends BaseFragmentComponent {

                public final Fragment fragment;

                public FragmentComponentImpl(
                        Fragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public Set<ViewModelProvider.Factory> getFragmentViewModelFactory() {
                    // Same steps as the activity version, but the fragment is the saved-state
                    // owner and its arguments, which may be null, act as the defaults.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule);
                    Map map = ActivityComponentImpl.this.createViewModelProviders();
                    Bundle arguments = fragment.getArguments();
                    SavedStateViewModelFactory savedStateFactory = new SavedStateViewModelFactory(application, fragment, arguments);
                    return Collections.singleton(new HiltViewModelFactory(fragment, arguments, savedStateFactory, map));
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

    public final class ActivityComponentBuilderImpl implements ActivityRetainedComponentBuilder {

        public ActivityComponentBuilderImpl() {
        }

        @Override
        public ActivityRetainedComponentImpl build() {
            return new ActivityRetainedComponentImpl();
        }
    }

    // Creates the singleton bindings selected by id, each at most once.
    public final class SwitchingProvider<T> implements Provider<T> {

        /**
         * Ranges over 0 to 3: 0 is localDataSource, 1 is repository, 2 is networkHelper and 3 is
         * cacheStore; any other value makes get() throw AssertionError.
         */
        public final int id;

        public SwitchingProvider(
                int id) {
            this.id = id;
        }

        /**
         * Every case uses the same double-checked pattern on its own field, so a given id always
         * returns the same instance from this component.
         */
        @Override
        public T get() {
            switch (id) {
                case 0: {
                    Object localInstance = localDataSource;
                    // A non-sentinel value means the instance already exists, so it is returned
                    // with no lock taken.
                    if (localInstance instanceof MemoizedSentinel) {
                        // Locks on the sentinel itself, so the lock belongs to this one field.
                        synchronized (localInstance) {
                            localInstance = localDataSource;
                            // Re-reading under the lock stops a second thread from building a
                            // second copy. If two threads both see the sentinel, the first creates
                            // the AnimalRepository and stores it; the second then reads that
                            // instance here and skips creation.
                            if (localInstance instanceof MemoizedSentinel) {
                                localInstance = new AnimalRepository();
                                // Dagger's reentrant check throws if the field was already filled
                                // by a recursive call with a different instance during creation.
                                DoubleCheck.reentrantCheck(localDataSource, localInstance);
                                localDataSource = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                case 1: {
                    Object localInstance = repository;
                    if (localInstance instanceof MemoizedSentinel) {
                        synchronized (localInstance) {
                            localInstance = repository;
                            if (localInstance instanceof MemoizedSentinel) {
                                // Building the holder walks the provide chain: provideApiHelper,
                                // then provideApiService, then provideRetrofit, then
                                // provideOkHttpClient and Gson, each filled once.
                                localInstance = new ApiRepositoryHolder(provideApiHelper());
                                DoubleCheck.reentrantCheck(repository, localInstance);
                                repository = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                case 2: {
                    Object localInstance = networkHelper;
                    if (localInstance instanceof MemoizedSentinel) {
                        synchronized (localInstance) {
                            localInstance = networkHelper;
                            if (localInstance instanceof MemoizedSentinel) {
                                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
                                // The Context must be non-null here; null throws
                                // NullPointerException with this message, and the field stays a
                                // sentinel so the next call tries again.
                                Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                                localInstance = new ApiModule(context);
                                DoubleCheck.reentrantCheck(networkHelper, localInstance);
                                networkHelper = localInstance;
                            }
                        }
                    }
                    return (T) localInstance;
                }
                case 3: {
                    Object localInstance = cacheStore;
                    if (localInstance instanceof MemoizedSentinel) {
                        synchronized (localInstance) {
                            localInstance = cacheStore;
                            if (localInstance instanceof MemoizedSentinel) {
                                // PrefsHolder takes no arguments; its singleton lives in
                                // cacheStore, though it is reached through mediaStoreProvider.
                                localInstance = new PrefsHolder();
                                DoubleCheck.reentrantCheck(cacheStore, localInstance);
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

    // Caches the ApiRepository made by provideApiService in the apiHelper field and returns it as
    // the ApiHelper; later calls return that same wrapper.
    public final ApiHelper provideApiHelper() {
        Object localInstance = apiHelper;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = apiHelper;
                if (localInstance instanceof MemoizedSentinel) {
                    ApiRepository apiRepository = provideApiService();
                    // Checks against the apiHelper field, not the local copy, so a value stored
                    // during creation is detected.
                    DoubleCheck.reentrantCheck(AppComponent.this.apiHelper, apiRepository);
                    AppComponent.this.apiHelper = apiRepository;
                    localInstance = apiRepository;
                }
            }
        }
        return (ApiHelper) localInstance;
    }

    // Only the ApiService from the module is cached; every call wraps it in a new ApiRepository,
    // and only provideApiHelper keeps one of them.
    public final ApiRepository provideApiService() {
        Object localInstance = apiService;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = apiService;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = appModule.provideApiService(provideRetrofit());
                    DoubleCheck.reentrantCheck(apiService, localInstance);
                    apiService = localInstance;
                }
            }
        }
        return new ApiRepository((ApiService) localInstance);
    }

    // Creates the Retrofit instance once from the cached client, the cached Gson and a fixed URL
    // string.
    public final Retrofit provideRetrofit() {
        Object localInstance = retrofit;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = retrofit;
                if (localInstance instanceof MemoizedSentinel) {
                    // The client is fetched while the retrofit lock is held, so lock order is
                    // retrofit, then okHttpClient, then gson.
                    OkHttpClient client = provideOkHttpClient();
                    Object gsonInstance = gson;
                    // Gson has no provide method of its own; it is memoized inline with the same
                    // double-checked steps on the gson field.
                    if (gsonInstance instanceof MemoizedSentinel) {
                        synchronized (gsonInstance) {
                            gsonInstance = gson;
                            if (gsonInstance instanceof MemoizedSentinel) {
                                gsonInstance = appModule.provideGson();
                                DoubleCheck.reentrantCheck(gson, gsonInstance);
                                gson = gsonInstance;
                            }
                        }
                    }
                    // The module receives the same client and Gson instances each time, but this
                    // line runs only once, while retrofit is still a sentinel.
                    localInstance = appModule.provideRetrofit(client,
                            (Gson) gsonInstance, "https://service.example/api/v1/");
                    DoubleCheck.reentrantCheck(retrofit, localInstance);
                    retrofit = localInstance;
                }
            }
        }
        return (Retrofit) localInstance;
    }

    // Built once from the Application supplied by the context module; Retrofit is its only caller
    // in this component.
    public final OkHttpClient provideOkHttpClient() {
        Object localInstance = okHttpClient;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = okHttpClient;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = appModule.provideOkHttpClient(ApplicationContextModule_ProvideApplicationFactory.provideApplication(contextModule));
                    DoubleCheck.reentrantCheck(okHttpClient, localInstance);
                    okHttpClient = localInstance;
                }
            }
        }
        return (OkHttpClient) localInstance;
    }


}
