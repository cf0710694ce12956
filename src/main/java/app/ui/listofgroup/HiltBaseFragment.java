/*
 * Gives the list-of-groups fragment its Hilt wiring: a lazily built component manager, a wrapped
 * context and field injection on the first attach. Both onAttach overloads call injectIfNeeded. It
 * wraps the host context once and injects through the generated component, cast to
 * ListOfGroupInjector. getContext returns that wrapper, so it is null until the first attach.
 * Layout inflation and the default view model factory also go through Hilt's helpers.
 */
package app.ui.listofgroup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseFragment;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements GeneratedComponentManager<Object> {
    /**
     * volatile so that the double-checked lock in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public HiltBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // On a repeat attach, the stored wrapper must belong to the same activity. A different
        // activity fails this state check with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    // Wraps the context and injects the fragment only on the first attach
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            // super.getContext is needed here because this class's getContext returns the wrapper,
            // which is still null at this point.
            Context parentContext = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            ((ListOfGroupInjector) generatedComponent()).injectListOfGroupFragment((ListOfGroupFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this fragment reach the
        // fragment's Hilt component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(original, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is used first, and the base class factory only when it returns
        // null.
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
