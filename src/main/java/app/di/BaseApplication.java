/*
 * Creates the app-level AppComponent lazily through Hilt's ApplicationComponentManager, which
 * calls the supplier on the first generatedComponent() call and reuses the result. onCreate
 * injects the application through that component before super.onCreate(), so injected members are
 * set once the super call returns.
 */
package app.di;

import android.app.Application;

import com.brinorio.animalsound.HiltApplication;

import app.di.inject.module.AppModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Owns the app-level component through the component manager and exposes it via generatedComponent().
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent(new ApplicationContextModule(this), new AppModule()));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * The cast to HiltApplication throws ClassCastException if this class is extended by anything
     * else.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) generatedComponent()).inject((HiltApplication) this);
        super.onCreate();
    }

}
