/*
 * A Kotlin no-argument function that leaves the splash screen, first showing a preloaded
 * interstitial ad when ads are on. Navigation is done by a SplashNavigator. It is called at once
 * when the ads-removed preference is set or when no ad is held. Otherwise it is handed to the ad's
 * full-screen callback through ListenerAdCallback. An IllegalStateException, such as
 * requireActivity on a detached fragment, is logged and not thrown.
 */
package app.ui.splash;

import android.content.Context;

import app.di.AppUtils;
import ads.AdManager;
import ads.ListenerAdCallback;

import com.brinorio.animalsound.ui.splash.SplashFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SplashAdsLoader extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final SplashFragment fragment;

    @Override
    public Unit invoke() {
        try {
            androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            SplashNavigator navigator = new SplashNavigator(this);
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(navigator, "onCloseListener");
            // Without ads or without a loaded ad, move on right away
            if (activity.getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE).getBoolean("IS_REMOVE_ADS", false)) {
                navigator.onComplete();
                return Unit.INSTANCE;
            }

            com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = AdManager.interstitialAd;
            if (interstitialAd == null) {
                navigator.onComplete();
                return Unit.INSTANCE;
            }

            // The callback is attached before show so that it receives the ad's full-screen
            // events.
            interstitialAd.setFullScreenContentCallback(new ListenerAdCallback(navigator, activity));
            // The static field is read again after the callback is set, and throwNpe runs if it
            // has become null since the first check.
            com.google.android.gms.ads.interstitial.InterstitialAd loadedAd = AdManager.interstitialAd;
            if (loadedAd == null) {
                Intrinsics.throwNpe();
            }

            loadedAd.show(activity);
        } catch (IllegalStateException ex) {
            // Logging here means a failure neither navigates nor crashes, and the splash screen
            // stays as it is.
            AppUtils.logError(this.fragment, ex);
        }

        return Unit.INSTANCE;
    }

    public SplashAdsLoader(SplashFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
