package app.preview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.brinorio.animalsound.ui.preview.PreviewFragment;

import app.di.AppUtils;

import app.ui.base.BaseFragment;

/**
 * Wraps the fragment's context and injects it once, on first attach.
 */
public abstract class BasePreviewFragment<BD extends ViewDataBinding> extends BaseFragment<BD> implements h.a.b.b<Object> {
    public ContextWrapper contextWrapper;
    public volatile h.a.a.b.c.e_2 componentManager;
    public final Object componentLock = new Object();

    public BasePreviewFragment(int i) {
        super(i);
    }

    @Override
    public final Object i() {
        // Double-checked locking; volatile makes the built manager visible across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h.a.a.b.c.e_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public void j0(Activity activity) {
        this.H = true;
        ContextWrapper currentWrapper = this.contextWrapper;
        boolean sameContext = true;
        // Re-attaching to a different activity fails the check, since the wrapped context would
        // point to the old one.
        if (currentWrapper != null && h.a.a.b.c.e_2.b(currentWrapper) != activity) {
            sameContext = false;
        }
        AppUtils.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Injects here as well as in k0, so either attach path injects; the null check in
        // injectIfNeeded prevents a second run.
        injectIfNeeded();
    }

    @Override
    public void k0(Context context) {
        super.k0(context);
        injectIfNeeded();
    }

    @Override
    public Context C() {
        // Returns the wrapped context, which is null before the first attach.
        return this.contextWrapper;
    }

    public final void injectIfNeeded() {
        // The wrapper doubles as the injected flag, so injection runs only once per fragment.
        if (this.contextWrapper == null) {
            Context context = super.C();
            this.contextWrapper = new h.a.a.b.c.f_2(context, this);
            ((PreviewFragmentConsumer) i()).accept((PreviewFragment) this);
        }
    }

    @Override
    public g.r.y.b E() {
        g.r.y.b factory = AppUtils.getFragmentViewModelFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.E();
    }

    @Override
    public LayoutInflater u0(Bundle bundle) {
        LayoutInflater inflater = R();
        // Inflates through the wrapped context so views can reach the fragment's components.
        return LayoutInflater.from(new h.a.a.b.c.f_2(inflater, this));
    }
}
