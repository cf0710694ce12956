/*
 * Handles the end of a full-screen ad for a caller that waits on an AdCallback. On dismissal or on
 * a failure to show, the shared interstitial is cleared, listener.onComplete runs, and then
 * preloadInterstitial is called for the activity.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.jetbrains.annotations.NotNull;

public final class ListenerAdCallback extends FullScreenContentCallback {

   public final AdManager.AdCallback listener;
   public final Activity activity;

    public void onAdDismissedFullScreenContent() {
        AdManager adMgr = AdManager.INSTANCE;
        AdManager.interstitialAd = null;
        // The listener fires whether or not the ad was actually seen, so a waiting caller goes on
        // in both cases, and it fires before the next preload begins.
        listener.onComplete();
        adMgr.preloadInterstitial(activity);
    }

    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        AdManager adMgr = AdManager.INSTANCE;
        AdManager.interstitialAd = null;
        listener.onComplete();
        adMgr.preloadInterstitial(activity);
    }

    public ListenerAdCallback(AdManager.AdCallback listener, Activity activity) {

        this.listener = listener;
        this.activity = activity;
    }

    public void onAdShowedFullScreenContent() {
    }
}
