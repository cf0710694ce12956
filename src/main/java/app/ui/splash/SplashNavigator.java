/*
 * An ad callback that, on completion, navigates from the splash screen to the group screen through
 * the parent loader's fragment, using navigateSafely with no arguments.
 */
package app.ui.splash;

import ads.AdManager;
import app.ui.base.BaseFragment;

import com.brinorio.animalsound.R;

public final class SplashNavigator implements AdManager.AdCallback {
    public final SplashAdsLoader parent;

    @Override
    public void onComplete() {
        BaseFragment fragment = this.parent.fragment;
        fragment.navigateSafely(R.id.action_splashFragment_to_groupFragment, null);
    }

    public SplashNavigator(SplashAdsLoader parent) {
        this.parent = parent;
    }
}
