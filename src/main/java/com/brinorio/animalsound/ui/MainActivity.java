/*
 * Single host activity that inflates the main layout and gets its view model lazily through the
 * store and factory providers. When the view is ready, a duplicate instance closes itself;
 * otherwise it registers a network receiver and attaches itself to the view model. Activity
 * results are passed on to the fragments inside the primary navigation fragment. BACK is routed by
 * the type of the first fragment in the main nav host, and a static LiveData playback flag is
 * shared by every user of the class.
 */
package com.brinorio.animalsound.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.brinorio.animalsound.R;
import com.brinorio.animalsound.receiver.NetworkStateMonitor;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;
import com.brinorio.animalsound.ui.preview.PreviewFragment;

import app.di.AppUtils;
import app.ui.base.BaseView;
import app.ui.main.BaseHiltActivity;
import app.ui.main.ClearMainFlagAction;
import app.ui.home.HomeFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class MainActivity extends BaseHiltActivity implements BaseView {

    /**
     * Created on the first getValue, which first happens in onViewReady. The store provider scopes
     * it to this activity and the factory provider supplies the activity's default factory.
     */
    public final Lazy viewModel;
    /**
     * Id-to-view map filled on demand by findCachedView; it stays null until the first lookup.
     */
    public HashMap viewCache;
    /** The network receiver this screen registered, unregistered when it is destroyed. */
    public BroadcastReceiver networkStateMonitor;

    public MainActivity() {
        super(R.layout.activity_main);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new ViewModelStoreProvider(this),
                new ViewModelFactoryProvider(this));
    }

    @Override
    public void onViewReady() {
        // Only the root of the task stays open. Any other instance finishes without registering a
        // receiver or attaching the view model, so networkStateMonitor stays null for onDestroy.
        if (!this.isTaskRoot()) {
            this.finish();
        } else {
            // Broadcast when the network state is changed
            networkStateMonitor = new NetworkStateMonitor(this);
            // The receiver is registered here and unregistered in onDestroy.
            registerReceiver(
                    networkStateMonitor,
                    new IntentFilter("android.intent.action.ACCESS_NETWORK_STATE")
            );
            ((MainViewModel) this.viewModel.getValue()).attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when this instance finished early in onViewReady, so no unregister is tried for a
        // receiver that was never registered.
        if (this.networkStateMonitor != null) {
            unregisterReceiver(this.networkStateMonitor);
        }
    }

    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            @Nullable Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
        // Results go only to the child fragments of the primary navigation fragment; with no
        // primary fragment nothing is passed on.
        Fragment primaryFragment = fragmentManager.getPrimaryNavigationFragment();
        if (primaryFragment != null) {
            FragmentManager childManager = primaryFragment.getChildFragmentManager();
            if (childManager != null) {
                List<Fragment> fragments = childManager.getFragments();
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }


    /**
     * Set by the first BACK on a top-level screen. A delayed action that receives this activity is
     * posted to run two seconds later.
     */
    public boolean backPressedOnce;

    @Override
    public void onBackPressed() {
        Fragment main = getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        FragmentManager childManager;
        List<Fragment> listMainFragment;
        Fragment currentFragment;
        if (main != null && (childManager = main.getChildFragmentManager()) != null
                && (listMainFragment = childManager.getFragments()) != null) {
            // Treats the first child fragment as the visible screen. The nav host must hold at
            // least one child, since get(0) throws on an empty list.
            currentFragment = listMainFragment.get(0);
        } else {
            currentFragment = null;
        }

        // On the top-level screens a second BACK within two seconds closes the app
        if (currentFragment instanceof HomeFragment || currentFragment instanceof GroupAnimalFragment) {
            if (this.backPressedOnce) {
                this.finish();
                return;
            }

            this.backPressedOnce = true;
            AppUtils.showToast("Please click BACK again to exit");
            AppUtils.postDelayed(new ClearMainFlagAction(this), 2000L);
        } else if (currentFragment instanceof ListOfGroupFragment) {
            ((ListOfGroupFragment) currentFragment).navigateUp();
        } else if (currentFragment instanceof PreviewFragment) {
            ((PreviewFragment) currentFragment).onBackPressed();
        } else {
            // Any other screen falls back to the dispatcher's default BACK handling.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * A single static instance for the whole process, so every observer sees the same playback
     * flag.
     */
    @NotNull
    public static volatile MutableLiveData<Boolean> soundPlaying = new MutableLiveData<>();

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Caches whatever findViewById returns, including null. A cached null looks the same as a
        // miss, so an absent id is searched again on every call.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

}
