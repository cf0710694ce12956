/*
 * Mirrors the selected pager page into the home view model's tabSelected flag; the scroll
 * callbacks do nothing.
 */
package app.ui.home;

import androidx.viewpager.widget.ViewPager;

public final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeFragment fragment;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 sets tabSelected to true and page 1 sets it to false. Each write is skipped when
        // the flag already holds that value, and any other position is ignored.
        switch (position) {
            case 0:
                if (fragment.getHomeViewModel().tabSelected.get())
                    return;
                fragment.getHomeViewModel().tabSelected.set(true);
                break;
            case 1:
                if (!fragment.getHomeViewModel().tabSelected.get())
                    return;
                fragment.getHomeViewModel().tabSelected.set(false);
                break;
            default:
                break;
        }
    }

    public HomePageChangeListener(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
