package app.ui.listofgroup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.di.AppUtils;
import app.ui.base.BaseFragment;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import g.r.y;

/**
 * Base for the list-of-groups fragment that supplies a Hilt component, wraps the context and
 * injects on attach; subclasses must be ListOfGroupFragment or the injection cast fails.
 */
public abstract class HiltBaseFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements h.a.b.b<Object> {
    public volatile h.a.a.b.c.e_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public HiltBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object i() {
        // Double-checked locking on a volatile field so only one component manager is ever created
        // per fragment.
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
        // Marks the attach as handled; the check below rejects a second attach to a different
        // activity.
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
            // The wrapper is built from the parent context only once; later attaches keep the
            // first wrapper, so injection also runs only once.
            Context parentContext = super.C();
            contextWrapper = new h.a.a.b.c.f_2(parentContext, this);
            ((ListOfGroupInjector) i()).injectListOfGroupFragment((ListOfGroupFragment) this);
        }
    }

    @Override
    public LayoutInflater u0(Bundle savedInstanceState) {
        // The inflater is rebuilt on a wrapped context so views inflated here resolve through the
        // fragment's component.
        LayoutInflater original = R();
        return LayoutInflater.from(new h.a.a.b.c.f_2(original, this));
    }

    @Override
    public y.b E() {
        // Falls back to the default factory when no Hilt view-model factory applies.
        y.b factory = AppUtils.findHiltViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.E();
    }
}
