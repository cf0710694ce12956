package app.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.di.AppUtils;
import app.ui.base.BaseFragment;

import com.brinorio.animalsound.ui.splash.SplashFragment;

import g.r.y;

/**
 * Base for the splash fragment that supplies a Hilt component, wraps the context and injects on
 * attach; subclasses must be SplashFragment.
 */
public abstract class SplashBaseFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements h.a.b.b<Object> {
    public volatile h.a.a.b.c.e_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public SplashBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object i() {
        // Double-checked locking on a volatile field so only one component manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new h.a.a.b.c.e_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public Context C() {
        return contextWrapper;
    }

    @Override
    public void j0(Activity activity) {
        // Records the attach; the check rejects reattaching to a different activity.
        this.H = true;
        ContextWrapper wrapper = contextWrapper;
        AppUtils.checkState(wrapper == null || h.a.a.b.c.e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void k0(Context context) {
        super.k0(context);
        injectIfNeeded();
    }

    // Wraps the context and injects the fragment only on the first attach
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // Built from the parent context once; later attaches keep this wrapper and skip
            // reinjection.
            Context parentContext = super.C();
            contextWrapper = new h.a.a.b.c.f_2(parentContext, this);
            ((SplashInjector) i()).injectSplashFragment((SplashFragment) this);
        }
    }

    @Override
    public LayoutInflater u0(Bundle savedInstanceState) {
        // The inflater uses a wrapped context so inflated views resolve through the fragment's
        // component.
        LayoutInflater original = R();
        return LayoutInflater.from(new h.a.a.b.c.f_2(original, this));
    }

    @Override
    public y.b E() {
        // Falls back to the default factory when no Hilt view-model factory is found.
        y.b factory = AppUtils.findHiltViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.E();
    }
}
