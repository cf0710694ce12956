/*
 * Base activity that gives MainActivity Hilt injection. A lazily built activity component injects
 * the activity at the start of onCreate. View models use Hilt's default factory when Hilt supplies
 * one.
 */
package app.ui.main;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.ui.MainActivity;

import app.di.AppUtils;

import app.ui.base.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltActivity<BD extends ViewDataBinding> extends BaseActivity<BD> implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseHiltActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists, and the second check under the
        // lock stops two racing callers from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ((MainActivityConsumer) generatedComponent()).accept((MainActivity) this);
        // Injection runs before super.onCreate so that injected fields are already set when the
        // base class's onCreate uses them; the cast means any subclass other than MainActivity
        // fails here.
        super.onCreate(bundle);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        return factory != null ? factory : super.getDefaultViewModelProviderFactory();
    }
}
