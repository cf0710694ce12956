/*
 * Receives the result of the rewarded-ad load started in WatchAdDialog.initViews and stores it on
 * the dialog: the loaded ad on success, or null on failure, in which case the watch button shows a
 * toast.
 */
package app.ui.main;

import com.google.android.gms.ads.LoadAdError;

public final class WatchAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final WatchAdDialog dialog;

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clearing the ad here makes the next tap on the watch button show the not-ready toast.
        this.dialog.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
        this.dialog.rewardedAd = rewardedAd;
    }

    public WatchAdLoadCallback(WatchAdDialog watchAdDialog) {
        this.dialog = watchAdDialog;
    }
}
