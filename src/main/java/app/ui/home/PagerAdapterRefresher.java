/*
 * Runnable that refreshes the home pager's adapter once whenever
 * GroupAnimalFragment.isNavigatingFromAd is set.
 */
package app.ui.home;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import app.di.AppUtils;

public final class PagerAdapterRefresher implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        if (GroupAnimalFragment.isNavigatingFromAd) {
            // The static flag is cleared before refreshing, so each time it is set triggers one
            // refresh, even if that refresh fails.
            GroupAnimalFragment.isNavigatingFromAd = false;
            try {
                ViewPager vPagerHome = (ViewPager) fragment.findCachedView(R.id.vPagerHome);
                if (vPagerHome != null) {
                    PagerAdapter adapter = vPagerHome.getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (IllegalStateException e) {
                // An IllegalStateException from the adapter is logged and swallowed, so the posted
                // task does not crash.
                AppUtils.logError(fragment, e);
            }
        }
    }

    public PagerAdapterRefresher(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
