/*
 * Dialog that offers the user either a rewarded video ad or the remove-ads screen. initViews
 * starts loading the ad and binds both buttons; WatchAdLoadCallback stores the loaded ad in
 * rewardedAd, or clears it if loading fails. Tapping watch shows the ad if one is ready and a
 * toast if not. Earning the reward sets rewardEarned and dismisses the dialog, and when the ad
 * closes, the static rewardListener is called only if the reward was earned. The premium button
 * closes the dialog and opens RemoveAdsActivity.
 */
package app.ui.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.RemoveAdsActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ui.base.BaseDialog;

public final class WatchAdDialog extends BaseDialog {
    /**
     * Static, so it is shared by all instances; it must be set before an ad that earned a reward
     * is closed.
     */
    public static WatchAdRewardListener rewardListener;
    /**
     * Null until loading succeeds, and set back to null after the ad closes or fails to show, so
     * each loaded ad can be shown only once.
     */
    public RewardedAd rewardedAd;
    /**
     * The activity used to load and show the ad, show the toast and start RemoveAdsActivity.
     */
    public Activity activity;
    /** Set once the user has earned the reward of the ad shown. */
    public boolean rewardEarned;

    @Override // app.ui.base.BaseDialog
    public int getLayoutId() {
        return R.layout.dialog_watch;
    }

    @Override // app.ui.base.BaseDialog
    public boolean shouldCancel() {
        return true;
    }

    @Override // app.ui.base.BaseDialog
    public void initViews() {
        // Registers the listed device id as a test device for all later ad requests in the
        // process.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(java.util.Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB")).build());
        AdRequest adRequest = new AdRequest.Builder().build();
        Activity hostActivity = this.activity;
        WatchAdLoadCallback watchAdLoadCallback = new WatchAdLoadCallback(this);
        String adUnitId = "YOUR_AD_UNIT_ID";
        // Loading is asynchronous; until the load callback runs, rewardedAd stays null and the
        // watch button shows the toast.
        RewardedAd.load(hostActivity, adUnitId, adRequest, watchAdLoadCallback);
        ((AppCompatImageView) findViewById(R.id.btnWatch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RewardedAd rewardedAd = WatchAdDialog.this.rewardedAd;
                if (rewardedAd != null) {
                    // Attached on each tap before showing, replacing any callback set by an
                    // earlier tap.
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override // com.google.android.gms.ads.FullScreenContentCallback
                        public void onAdDismissedFullScreenContent() {
                            WatchAdRewardListener watchAdRewardListener = WatchAdDialog.rewardListener;
                            // rewardEarned is read when the ad closes, so closing the ad without
                            // earning the reward calls nothing.
                            if (WatchAdDialog.this.rewardEarned) {
                                watchAdRewardListener.onRewarded();
                            }
                            // After this, a second tap shows the toast, because this class does
                            // not request another ad.
                            WatchAdDialog.this.rewardedAd = null;
                        }

                        @Override // com.google.android.gms.ads.FullScreenContentCallback
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // On a failed show, only the ad is dropped and the dialog stays open.
                            WatchAdDialog.this.rewardedAd = null;
                        }

                        @Override // com.google.android.gms.ads.FullScreenContentCallback
                        public void onAdShowedFullScreenContent() {
                        }
                    });
                }
                WatchAdDialog watchAdDialog = WatchAdDialog.this;
                RewardedAd rewardedAd2 = watchAdDialog.rewardedAd;
                if (rewardedAd2 != null) {
                    if (rewardedAd2 != null) {
                        // Earning only sets rewardEarned and closes the dialog; the reward itself is
                        // delivered in the close callback above.
                        rewardedAd2.show(watchAdDialog.activity, new OnUserEarnedRewardListener() {
                            @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
                            public final void onUserEarnedReward(RewardItem rewardItem) {
                                // Sets the flag that the close callback checks; dismiss closes
                                // only this dialog, not the ad.
                                WatchAdDialog.this.rewardEarned = true;
                                WatchAdDialog.this.dismiss();
                            }
                        });
                    }
                } else {
                    // Shown when no ad has loaded yet, when loading failed, or when the loaded ad
                    // has already been shown or failed to show.
                    Toast.makeText(watchAdDialog.activity, "Video is not ready. Please try again in a few seconds!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ((AppCompatImageView) findViewById(R.id.btnPremium)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Closes the dialog before starting RemoveAdsActivity with the "isDialog" extra
                // set to true.
                WatchAdDialog.this.dismiss();
                WatchAdDialog watchAdDialog = WatchAdDialog.this;
                watchAdDialog.activity.startActivity(new Intent(watchAdDialog.activity, RemoveAdsActivity.class).putExtra("isDialog", true));
            }
        });
    }

    @Override // app.ui.base.BaseDialog
    public void initListeners() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llConfirmParent);
        AnimatorSet animatorSet = new AnimatorSet();
        // Scales the content container from 70% to full size on both axes together, using a bounce
        // interpolator over 300 ms.
        animatorSet.playTogether(ObjectAnimator.ofFloat(linearLayout, View.SCALE_X, 0.7f, 1.0f), ObjectAnimator.ofFloat(linearLayout, View.SCALE_Y, 0.7f, 1.0f));
        animatorSet.setInterpolator(new BounceInterpolator());
        animatorSet.setDuration(300L);
        animatorSet.start();
        // Taps outside the dialog no longer close it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Called by the ad close callback only when rewardEarned is true.
     */
    public interface WatchAdRewardListener {
        void onRewarded();
    }

    public WatchAdDialog(Activity activity) {
        super(activity);
        // The same activity passed to the base dialog is also kept here for ad loading and
        // navigation.
        this.activity = activity;
    }
}
