package com.brinorio.animalsound.ui.splash;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.di.AppUtils;
import ads.AdManager;
import app.databinding.SplashBinding;
import app.ui.splash.SplashAdsLoader;
import app.ui.splash.SplashBackgroundLoader;
import app.ui.splash.SplashBaseFragment;
import app.ui.splash.SplashView;
import app.view.runnable.ShowViewRunnable;

import com.brinorio.animalsound.R;

import kotlin.Lazy;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

/**
 * Splash screen that cannot be cancelled and is shown full screen. It binds itself and its view
 * model to the layout.
 */
public final class SplashFragment extends SplashBaseFragment implements SplashView {

    // view model resolved lazily from this fragment's view model store
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this, Reflection.getOrCreateKotlinClass(SplashViewModel.class),
            new ViewModelStoreSupplier(new FragmentSupplier(this)),
            null
    );

    public SplashFragment() {
        super(R.layout.fragment_splash);
    }

    @Override
    public void onResume() {
        // marks the lifecycle callback as handled, as the base implementation does
        super.onResume();
        // The ads loader is posted only when the fragment is added, and runs after 6000 ms (6 s).
        if (isAdded())
            AppUtils.postDelayed(new SplashAdsLoader(this), 6000L);
    }

    @Override
    public void initialize() {
        AdManager adManager= AdManager.INSTANCE;
        FragmentActivity activity = this.requireActivity();
        // The interstitial preload starts before the binding and view model are wired.
        adManager.preloadInterstitial(activity);

        ((SplashBinding) getBinding()).setState(this);
        ((SplashBinding) getBinding()).setViewModel((SplashViewModel) viewModel.getValue());
        ((SplashViewModel) viewModel.getValue()).attachView(this);

        setupViews();

        // Both background runnables are posted only above API 23 (M). On M and below, neither
        // runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            View imvBgSplash = (ImageView) findCachedView(R.id.imvBgSplash);
            if (imvBgSplash != null) {
                // Posting defers the runnable to the view's queue, so it runs after initViews
                // returns.
                imvBgSplash.post(new ShowViewRunnable(imvBgSplash));
            }
            // This second lookup of the same id is served from viewCache.
            ImageView imvBgSplash2 = (ImageView) findCachedView(R.id.imvBgSplash);
            if (imvBgSplash2 != null) {
                imvBgSplash2.post(new SplashBackgroundLoader(this));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Entries point at views of the current layout. Clearing them makes the next lookup search
        // the view again.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    public HashMap viewCache;

    /**
     * Looks views up by id and caches them. Without a view it returns null and caches nothing. A
     * cached null reads as absent, so that id is searched again next time.
     */
    @Override
    public View findCachedView(int id) {

        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            cachedView = root.findViewById(id);
            this.viewCache.put(id, cachedView);

        }
        return cachedView;
    }

    @Override
    public void clearFindViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

}
