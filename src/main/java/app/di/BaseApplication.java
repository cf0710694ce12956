package app.di;

import android.app.Application;

import com.brinorio.animalsound.HiltApplication;

import h.a.b.b;

/**
 * Owns the app-level component through the component manager and exposes it via i().
 */
public abstract class BaseApplication extends Application implements b<Object> {

    public final h.a.a.b.c.c componentManager = new h.a.a.b.c.c(new h.a.a.b.c.d_2() {});

    @Override
    public final Object i() {
        return componentManager.i();
    }

    /**
     * Injection runs before super.onCreate, so injected members are ready before any base class
     * startup logic.
     */
    @Override
    public void onCreate() {
        ((ApplicationInjector) i()).inject((HiltApplication) this);
        super.onCreate();
    }

}
