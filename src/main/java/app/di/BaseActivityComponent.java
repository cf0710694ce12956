/*
 * Abstract base for the activity component, merging the MainActivity consumer with Hilt's activity
 * component, its default view model factory entry point and the fragment builder entry point.
 */
package app.di;

import app.ui.main.MainActivityConsumer;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements MainActivityConsumer, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {}
