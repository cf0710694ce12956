/*
 * Hilt plumbing for GroupAnimalFragment. It lazily builds a fragment component, injects the
 * fragment on first attach, and wraps both the context and the layout inflater so views and view
 * models see Hilt bindings. Because getContext returns the wrapped context, it is null until
 * inject has run.
 */
package app.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;

import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that owns a Hilt component manager and injects {@link GroupAnimalFragment}
 * when it is attached.
 */
public abstract class HiltGroupBaseFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements GeneratedComponentManager<Object> {

    // The Hilt context wrapping the base context; set on first attach.
    public ContextWrapper componentContext;
    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile, so the double-checked creation in generatedComponent hands a fully built manager
     * to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltGroupBaseFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when the fragment is re-attached to an activity other than
        // the one its stored context belongs to.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        inject();
    }

    public final void inject() {
        // The null check makes injection run once: both onAttach overloads call this, and
        // whichever runs first does the work. The cast means only a GroupAnimalFragment subclass
        // avoids a ClassCastException.
        if (componentContext == null) {
            // super.getContext is needed because the overridden getContext returns
            // componentContext, which is still null at this point.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            ((GroupAnimalInjector) generatedComponent()).inject(((GroupAnimalFragment) this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped by the Hilt fragment component manager instead of
        // the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Prefers Hilt's fragment factory and falls back to the framework default only when Hilt
        // returns null.
        ViewModelProvider.Factory provider = DefaultViewModelFactories.getFragmentFactory(this);
        if(provider != null) {
            return provider;
        }
        return super.getDefaultViewModelProviderFactory();
    }

}
