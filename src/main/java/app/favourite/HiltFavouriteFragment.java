/*
 * Connects FavouriteFragment to Hilt. On attach, the host context is wrapped in a
 * FragmentContextWrapper and the fragment is injected through its generated component, once per
 * instance. The component comes lazily from a FragmentComponentManager built under a lock.
 * getContext returns the wrapper, and layout inflaters and the default ViewModel factory also go
 * through Hilt. Because getContext returns only the wrapper, it is null until onAttach has run.
 */
package app.favourite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.brinorio.animalsound.ui.favourite.FavouriteFragment;

import app.ui.base.BaseFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFavouriteFragment <BD extends ViewDataBinding> extends BaseFragment<BD> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager = null;
    
    public ContextWrapper componentContext;
    
    public final Object componentLock = new Object();

    public HiltFavouriteFragment(int resId) {
        super(resId);
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach passes only when it is to the same activity as the existing wrapper;
        // otherwise checkState throws with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
    }

    public final void initContextIfNeeded() {
        // Both onAttach overloads call this; the null check makes wrapping and injection happen
        // only on the first call.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            ((FavouriteInjector) generatedComponent()).inject((FavouriteFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so views inflated by this fragment get a Hilt-aware context.
        return LayoutInflater.from(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses Hilt's fragment ViewModel factory when one is returned, else the inherited default.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock stops two threads from each creating a manager, and the
        // outer check skips locking once one exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
