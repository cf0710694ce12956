package app.ui.splash;

import app.di.AppUtils;
import ads.AdManager;
import ads.ListenerAdCallback;

import com.brinorio.animalsound.ui.splash.SplashFragment;

import k.k_2;
import k.q.c.h_2;
import k.q.c.i_2;

/**
 * Shows the interstitial ad if allowed and loaded, otherwise navigates on immediately.
 */
public final class SplashAdsLoader extends i_2 implements k.q.b.a<k_2> {
    public final SplashFragment fragment;

    @Override
    public Object a() {
        try {
            g.n.b.e_2 activity = this.fragment.N0();
            h_2.b(activity, "requireActivity()");
            SplashNavigator navigator = new SplashNavigator(this);
            h_2.f(activity, "activity");
            h_2.f(navigator, "onCloseListener");
            // Without ads or without a loaded ad, move on right away
            if (activity.getSharedPreferences("ANIMALSOUND", 0).getBoolean("IS_REMOVE_ADS", false)) {
                navigator.onComplete();
                return k_2.a;
            }

            d.f.b.b.a.z.a interstitialAd = AdManager.interstitialAd;
            if (interstitialAd == null) {
                navigator.onComplete();
                return k_2.a;
            }

            // The listener is attached before showing so closing the ad continues navigation.
            interstitialAd.b(new ListenerAdCallback(navigator, activity));
            d.f.b.b.a.z.a loadedAd = AdManager.interstitialAd;
            if (loadedAd == null) {
                h_2.i();
            }

            loadedAd.d(activity);
        } catch (IllegalStateException ex) {
            AppUtils.logError(this.fragment, ex);
        }

        return k_2.a;
    }

    public SplashAdsLoader(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
