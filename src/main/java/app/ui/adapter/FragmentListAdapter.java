/*
 * ViewPager adapter over a list of fragments, where the page count and each page come directly
 * from the list held in fragments. The list is read by reference, so edits to it show only after
 * notifyDataSetChanged.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FragmentListAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    @NotNull
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public int getCount() {
        return this.fragments.size();
    }

    public int getItemPosition(@NotNull Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages,
        // so changes show even at positions that already existed.
        return POSITION_NONE;
    }


    public FragmentListAdapter(@NotNull FragmentManager fm, @NotNull List<Fragment> mFragments) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(mFragments, "mFragments");
        this.fragments = mFragments;
    }

}
