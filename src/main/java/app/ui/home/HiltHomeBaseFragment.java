/*
 * Injection base for HomeFragment. generatedComponent lazily creates a single
 * FragmentComponentManager, and attach wraps the host context and injects once. The overridden
 * getContext and layout inflater expose that wrapped context to the fragment and its views, so
 * getContext yields null before the first attach.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that owns a Hilt component manager and injects {@link HomeFragment}
 * when it is attached.
 */
public abstract class HiltHomeBaseFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements GeneratedComponentManager<Object> {

    // The Hilt context wrapping the base context; set on first attach.
    public ContextWrapper componentContext;
    /**
     * Lock object that ensures componentManager is created at most once across threads.
     */
    public final Object componentLock = new Object();

    /**
     * A volatile read lets the unlocked first check see a manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public HiltHomeBaseFragment(int layoutRes) {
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
        // Fails with IllegalStateException if the stored context belongs to a different activity,
        // as when one fragment instance is reused across hosts.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        inject();
    }

    public final void inject() {
        // Guarded by componentContext so the two onAttach paths inject only once; the cast
        // requires this object to be a HomeFragment.
        if (componentContext == null) {
            // Calls the parent getContext because this class's override would return the
            // still-null componentContext.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            ((HomeInjector) generatedComponent()).inject(((HomeFragment) this));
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
        // Inflated views receive a Hilt-wrapped context instead of the plain one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's factory when one exists, otherwise the fragment's default factory.
        ViewModelProvider.Factory provider = DefaultViewModelFactories.getFragmentFactory(this);
        if(provider != null) {
            return provider;
        }
        return super.getDefaultViewModelProviderFactory();
    }

}
