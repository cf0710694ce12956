/*
 * Home screen that hosts a ViewPager of the view model's page fragments and ties the view model's
 * tabSelected flag to page changes. The view model and pager adapter are both created lazily.
 * initialize wires the binding, adapter and page listener, then posts a PagerAdapterRefresher.
 * findCachedView memoises view lookups, and the cache is emptied when the view is destroyed.
 */
package app.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager.widget.ViewPager;

import app.databinding.HomeBaseBinding;
import app.ui.adapter.FragmentListAdapter;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.ui.home.HomeViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class HomeFragment extends HiltHomeBaseFragment<HomeBaseBinding> implements HomeView {
    /**
     * Maps view ids to looked-up views; created on the first lookup.
     */
    public HashMap findViewCache;
    public final Lazy homeViewModelLazy;

    @Override
    public boolean needsAudioFocus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupViews();
    }

    @Override
    public void initialize() {
        getBinding().setHomeItem(this);
        getBinding().setHomeViewModel(getHomeViewModel());
        getHomeViewModel().attachView(this);
        ViewPager vPagerHome = (ViewPager) findCachedView(R.id.vPagerHome);
        if (vPagerHome != null) {
            // Keeping as many offscreen pages as there are fragments holds every page alive; for
            // example, two fragments give a limit of two.
            vPagerHome.setOffscreenPageLimit(getHomeViewModel().fragments.size());
        }
        ViewPager adapterPager = (ViewPager) findCachedView(R.id.vPagerHome);
        // The first access of pagerAdapterLazy builds the adapter, which throws if the fragment
        // has no activity.
        adapterPager.setAdapter((FragmentListAdapter) pagerAdapterLazy.getValue());
        ViewPager listenerPager = (ViewPager) findCachedView(R.id.vPagerHome);
        listenerPager.addOnPageChangeListener(new HomePageChangeListener(this));
        ViewPager refreshPager = (ViewPager) findCachedView(R.id.vPagerHome);
        if (refreshPager != null) {
            refreshPager.post(new PagerAdapterRefresher(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops references to views that no longer exist once the view is destroyed.
        if (findViewCache != null) findViewCache.clear();
    }

    @Override
    public void switchToRight() {
        if (!getHomeViewModel().tabSelected.get()) return;
        getHomeViewModel().tabSelected.set(true);

        ViewPager vPagerHome = (ViewPager) findCachedView(R.id.vPagerHome);
        // Requires the view to exist, since the pager returned here is not null-checked.
        vPagerHome.setCurrentItem(1);
    }

    @Override
    public void switchToLeft() {
        if (getHomeViewModel().tabSelected.get()) return;
        getHomeViewModel().tabSelected.set(false);

        ViewPager vPagerHome = (ViewPager) findCachedView(R.id.vPagerHome);
        vPagerHome.setCurrentItem(0);
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) homeViewModelLazy.getValue();
    }

    public final Lazy pagerAdapterLazy;

    public HomeFragment() {
        super(R.layout.fragment_home);
        HomeFragmentProvider ownerProducer = new HomeFragmentProvider(this);
        // A null factory producer makes the lazy use getDefaultViewModelProviderFactory, so Hilt's
        // factory applies. The store comes from this fragment through HomeFragmentProvider.
        homeViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new ViewModelStoreProvider(ownerProducer), null);
        pagerAdapterLazy = LazyKt.lazy(new PagerAdapterProvider());
    }

    @Override
    public void clearFindViewCache() {
        if (findViewCache != null) findViewCache.clear();
    }

    public View findCachedView(int id) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }

        View view = (View) findViewCache.get(id);
        // A miss also covers an id cached as null, so a view not found earlier is searched again.
        // With no root view, nothing is cached and null is returned.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            findViewCache.put(id, view);
        }

        return view;
    }

    // Creates the pager adapter from the activity's fragment manager and the view model's pages.
    private final class PagerAdapterProvider extends Lambda<FragmentListAdapter> implements Function0<FragmentListAdapter> {
        @Override
        public FragmentListAdapter invoke() {
            FragmentActivity activity = getActivity();
            FragmentManager manager;
            if (activity != null) {
                manager = activity.getSupportFragmentManager();
            } else {
                manager = null;
            }
            // Without an activity there is no fragment manager, and the adapter cannot be built.
            if (manager == null) {
                throw new NullPointerException();
            }
            ArrayList<Fragment> fragments = getHomeViewModel().fragments;
            return new FragmentListAdapter(manager, fragments);
        }

        PagerAdapterProvider() {
            super(0);
        }
    }
}
