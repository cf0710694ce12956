package app.ui.main;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.ui.MainActivity;

import app.di.AppUtils;

import app.ui.base.BaseActivity;

import g.r.y;

/**
 * Builds the dependency component lazily and injects the main activity before its creation.
 */
public abstract class BaseHiltActivity<BD extends ViewDataBinding> extends BaseActivity<BD> implements h.a.b.b<Object> {
    public volatile h.a.a.b.c.a componentManager;
    public final Object componentLock = new Object();

    public BaseHiltActivity(int i) {
        super(i);
    }

    @Override
    public final Object i() {
        // Double-checked locking; the volatile field makes the built manager visible to other
        // threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h.a.a.b.c.a(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public void onCreate(Bundle bundle) {
        ((MainActivityConsumer) i()).accept((MainActivity) this);
        super.onCreate(bundle);
    }

    @Override
    public y.b O() {
        y.b factory = AppUtils.getActivityViewModelFactory(AppUtils.getEntryPoint(this, h.a.a.b.b.a.class).b());
        // Falls back to the default factory when no injected one is available.
        return factory != null ? factory : super.O();
    }
}
