/*
 * Reacts to the end of a full-screen ad. Whether the ad was dismissed or failed to show, the
 * shared AdManager.interstitialAd is emptied and preloadInterstitial is called with the activity
 * given at construction. Showing the ad takes no action.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.jetbrains.annotations.NotNull;

public final class AdCloseCallback extends FullScreenContentCallback {

    public final Activity activity;


    public void onAdDismissedFullScreenContent() {
        AdManager adMgr = AdManager.INSTANCE;
        // The field is nulled before preloadInterstitial runs, so anything that call stores is not
        // overwritten afterwards.
        AdManager.interstitialAd = null;
        adMgr.preloadInterstitial(activity);
    }

    public void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
        AdManager adMgr = AdManager.INSTANCE;
        AdManager.interstitialAd = null;
        adMgr.preloadInterstitial(activity);
    }

    public AdCloseCallback(Activity activity) {

        this.activity = activity;
    }

    public void onAdShowedFullScreenContent() {
    }
}
