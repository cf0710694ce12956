package app.preview;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.preview.PreviewFragment;

import java.util.ArrayList;

import ads.AdCloseCallback;
import ads.AdManager;
import app.model.SoundItem;
import app.sound.TtsManager;
import app.ui.base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Page-change callback for the preview pager; each selection bumps the fragment's page counter,
 * stops text-to-speech and refreshes the page.
 */
public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    
    public final PreviewFragment fragment;

    public PreviewPageChangeListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(final int position) {
        // Counted before the name check, so every page change advances pageChangeCount once.
        fragment.pageChangeCount++;
        TtsManager.speaking = false;
        
        fragment.getViewModel().currentPosition.set(position);
        
        fragment.refreshPage();
        // Only a page whose image has loaded ("onResourceReady") shows the item, and only such pages
        // can trigger the ad.
        if (Intrinsics.areEqual(fragment.getViewModel().previews.get(position).getStateLoadSource(), "onResourceReady")) {
            BaseFragment.currentAnimal = null;
            TtsManager.speaking = false;
            ViewPager2 pager = (ViewPager2) fragment.findCachedView(R.id.vPagerPreview);
            if (pager != null) {
                // The 30 ms delay runs playItem after refreshPage has been handled; position is
                // read from the adapter data at run time, not now.
                pager.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ArrayList<SoundItem> data = fragment.getPagerAdapter().items;
                        fragment.playItem(data.get(position));
                    }
                }, 30L);
            }
            
            // Every fifth counted page change shows the full-screen ad unless ads were removed
            if (fragment.pageChangeCount % 5 == 0) {
                // requireActivity throws if the fragment is detached when this runs.
                FragmentActivity activity = fragment.requireActivity();
                if (!activity.getSharedPreferences("ANIMALSOUND", 0).getBoolean("IS_REMOVE_ADS", false)) {
                    InterstitialAd ad = AdManager.interstitialAd;
                    if (ad != null) {
                        ad.setFullScreenContentCallback(new AdCloseCallback(activity));
                        ad.show(activity);
                    }
                }
            }
        }
    }
}
