/*
 * Returns the fragment it was built with, serving as the owner source for HomeFragment's view
 * model lazy.
 */
package app.ui.home;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return this.fragment;
    }

    public HomeFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
