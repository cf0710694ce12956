package app.di;

import app.favourite.FavouriteInjector;
import app.ui.group.GroupAnimalInjector;
import app.ui.home.HomeInjector;
import app.ui.listofgroup.ListOfGroupInjector;
import app.preview.PreviewFragmentConsumer;
import app.ui.splash.SplashInjector;

import h.a.a.b.b.b;
import h.a.b.a;

/**
 * One component type carries the inject methods for every fragment screen, plus the library's
 * fragment contracts.
 */
public abstract class BaseFragmentComponent implements FavouriteInjector,
        GroupAnimalInjector, HomeInjector, ListOfGroupInjector, PreviewFragmentConsumer,
        SplashInjector, b, a {}
