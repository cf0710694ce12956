/*
 * Wires Hilt dependency injection into the preview fragment. On the first attach, it wraps the
 * host context in a fragment context wrapper, builds the fragment component lazily, and passes the
 * fragment to that component once for field injection. The same wrapper is returned from
 * getContext and used for layout inflation. The view-model factory comes from Hilt when Hilt
 * supplies one. Subclasses provide the layout id. Injection casts this to PreviewFragment, so a
 * subclass of any other type fails at that point.
 */
package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseFragment;

public abstract class BasePreviewFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach; injectIfNeeded uses a null value to mean injection has not run
     * yet.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public BasePreviewFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists, and the second check under the
        // lock stops two racing callers from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        boolean sameContext = true;
        // A re-attach to a different activity fails the check, because the wrapper and injected
        // fields were bound to the first one; a first attach, with the wrapper still null, always
        // passes.
        if (currentWrapper != null && FragmentComponentManager.findActivity(currentWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, because the wrapper is set only in injectIfNeeded.
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // super.getContext gives the raw host context, whereas this.getContext would return
            // the wrapper that is still null here.
            Context context = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            ((PreviewFragmentConsumer) generatedComponent()).accept((PreviewFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory takes priority; the base class factory is used only when Hilt returns
        // null.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater so that views inflated by this fragment receive the Hilt-aware
        // context.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
