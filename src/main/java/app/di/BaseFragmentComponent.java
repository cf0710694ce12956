/*
 * Abstract base for the fragment component, gathering six injector and consumer interfaces with
 * Hilt's fragment component type, the default view model factory entry point and the generated
 * component marker.
 */
package app.di;

import app.favourite.FavouriteInjector;
import app.ui.group.GroupAnimalInjector;
import app.ui.home.HomeInjector;
import app.ui.listofgroup.ListOfGroupInjector;
import app.preview.PreviewFragmentConsumer;
import app.ui.splash.SplashInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragmentComponent implements FavouriteInjector,
        GroupAnimalInjector, HomeInjector, ListOfGroupInjector, PreviewFragmentConsumer,
        SplashInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
