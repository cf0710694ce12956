/*
 * Robolectric tests of the launch path and the home screen. They cover the splash and its
 * interstitial, the two tab buttons and their pager, loading categories from the API (including
 * server errors, unreadable errors and being offline), the native ad, exiting on a double back
 * press, unregistering the network receiver, and tabs that still work after returning from a
 * category. Each test clears AdManager.interstitialAd before it runs and stops its TestApp
 * afterwards. Server answers are set in app.answers before the app starts, because the categories
 * request is made as home opens.
 */
package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ads.AdManager;
import app.databinding.HomeBaseBinding;
import app.databinding.ItemDetailBinding;
import app.ui.adapter.BindingAdapter;
import app.ui.home.HomeFragment;

import com.brinorio.animalsound.ui.group.GroupAnimalFragment;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;
import com.brinorio.animalsound.ui.splash.SplashFragment;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final TestApp app = new TestApp();

    @Before
    public void noAdYet() {
        // The interstitial is a static field that outlives a test, so it is cleared here; the
        // splash test can then tell when a new ad arrives.
        AdManager.interstitialAd = null;
    }

    @After
    public void stop() throws IOException {
        app.stop();
    }

    @Test
    public void splashShowsTheInterstitialThenOpensHomeForGood() throws IOException {
        // start rather than startAtHome, because this test watches the splash itself.
        app.start();
        TestApp.idle(100);
        Object ad = AdManager.interstitialAd;
        // After 100 ms an ad is already loaded and the splash is still on screen; after 6000 ms
        // more, home has replaced it.
        assertNotNull(ad);
        assertTrue(app.screen() instanceof SplashFragment);
        TestApp.idle(6000);
        assertTrue(app.screen() instanceof HomeFragment);
        // the shown ad was closed and the next one loaded
        assertNotSame(ad, AdManager.interstitialAd);
        // Home sits with an empty back stack, so pressing back on home cannot return to the
        // splash.
        assertEquals(0, app.screen().getParentFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void withAdsRemovedTheSplashOpensHomeWithoutAnAd() throws IOException {
        // Ads are removed before the app starts, so the splash never loads an interstitial.
        TestApp.removeAds();
        app.startAtHome();
        assertTrue(app.screen() instanceof HomeFragment);
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void tabButtonsSwitchPagesAndIcons() throws IOException {
        app.startAtHome();
        HomeFragment home = (HomeFragment) app.screen();
        ViewPager pager = home.requireView().findViewById(R.id.vPagerHome);
        HomeBaseBinding binding = home.getBinding();
        // Page 0 is the categories tab and page 1 the favourites tab. Each tab click also swaps
        // its icon to the selected drawable; icons are compared by constant state because every
        // getDrawable call returns a new Drawable.
        assertEquals(0, pager.getCurrentItem());
        binding.frameBottom.performClick();
        TestApp.idle(100);
        assertEquals(1, pager.getCurrentItem());
        assertSame(AppCompatResources.getDrawable(home.requireContext(), R.drawable.ic_favourite_selected).getConstantState(),
                binding.imageRight.getDrawable().getConstantState());
        binding.frameTop.performClick();
        TestApp.idle(100);
        assertEquals(0, pager.getCurrentItem());
        assertSame(AppCompatResources.getDrawable(home.requireContext(), R.drawable.ic_tab_animal_selected).getConstantState(),
                binding.imageLeft.getDrawable().getConstantState());
    }

    @Test
    public void categoriesLoadFromTheApiWithTheirCountsAndLocks() throws IOException {
        app.startAtHome();
        GroupAnimalFragment group = app.find(GroupAnimalFragment.class);
        RecyclerView list = group.requireView().findViewById(R.id.rcvListGroup);
        // The server's answer holds two categories, so the test waits for two rows before reading
        // them.
        TestApp.idleUntil(() -> list.getChildCount() == 2);
        ItemDetailBinding farm = row(list, 0), wild = row(list, 1);
        assertEquals("Farm", farm.textTitle.getText().toString());
        assertEquals("2 species", farm.textSubtitle.getText().toString());
        // Farm shows no lock while WILD shows one, and the subtitle shows the species count, "2
        // species" for Farm.
        assertEquals(View.GONE, farm.getImageLock().getVisibility());
        assertEquals("WILD", wild.textTitle.getText().toString());
        assertEquals(View.VISIBLE, wild.getImageLock().getVisibility());
        // Once the rows are shown, the loading overlay is hidden.
        assertEquals(View.GONE, loadingOverlay().getVisibility());
    }

    @Test
    public void aServerErrorEndsTheLoadingWithTheEmptyState() throws IOException {
        // The categories path answers HTTP 500 with a JSON error body; the tab must still end its
        // loading and show the description text, with an empty adapter.
        app.answers.put("/api/v1/categories", TestApp.json("{\"error_code\":500,\"message\":\"boom\"}").setResponseCode(500));
        app.startAtHome();
        GroupAnimalFragment group = app.find(GroupAnimalFragment.class);
        View desc = group.requireView().findViewById(R.id.tvDesc);
        TestApp.idleUntil(() -> desc.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loadingOverlay().getVisibility());
        assertEquals(0, group.getGroupAdapter().getItemCount());
    }

    @Test
    public void anUnreadableErrorIsReportedOnTheScreen() throws IOException {
        // A 502 answer whose body is plain text rather than JSON; the description must show the
        // generic ERROR_API_UNKNOW string.
        app.answers.put("/api/v1/categories", new okhttp3.mockwebserver.MockResponse().setResponseCode(502).setBody("bad gateway"));
        app.startAtHome();
        GroupAnimalFragment group = app.find(GroupAnimalFragment.class);
        TextView desc = group.requireView().findViewById(R.id.tvDesc);
        String error = app.activity.getString(R.string.ERROR_API_UNKNOW);
        TestApp.idleUntil(() -> desc.getText().toString().equals(error) && desc.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loadingOverlay().getVisibility());
    }

    @Test
    public void offlineTheTabShowsNoInternetAndLoadsWhenTheNetworkReturns() throws IOException {
        int port;
        // Binding port 0 yields a free port, and the socket closes at once, so nothing listens
        // there until the mock server is started on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The API URL property is set to that port, so each request made before the server starts
        // fails.
        System.setProperty("animalsound.api.url", "http://127.0.0.1:" + port + "/api/v1/");
        TestApp.network(false);
        app.launch();
        // 6100 ms passes the splash while the device reports no network.
        TestApp.idle(6100);
        GroupAnimalFragment group = app.find(GroupAnimalFragment.class);
        View noInternet = group.requireView().findViewById(R.id.clNoInternet);
        TestApp.idleUntil(() -> noInternet.getVisibility() == View.VISIBLE && loadingOverlay().getVisibility() == View.GONE);
        // The mock server now listens on the reserved port and the network returns; the tab must
        // load both categories by itself and then hide the no-internet view.
        app.server.start(port);
        TestApp.network(true);
        TestApp.idleUntil(() -> group.getGroupAdapter().getItemCount() == 2);
        TestApp.idle(100);
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    @Test
    public void aNativeAdFillsTheContainerUnlessAdsAreRemoved() throws IOException {
        app.startAtHome();
        android.widget.RelativeLayout container = app.find(GroupAnimalFragment.class).requireView().findViewById(R.id.nativeContainer);
        // The container's first child is the inflated native ad view, and its headline shows the
        // test ad's text.
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
    }

    @Test
    public void aNativeAdContainerIsHiddenWhenAdsAreRemoved() throws IOException {
        TestApp.removeAds();
        app.startAtHome();
        assertEquals(View.GONE, app.find(GroupAnimalFragment.class).requireView().findViewById(R.id.nativeContainer).getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws IOException {
        app.startAtHome();
        // The first back press only shows the toast and does not finish.
        app.activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(app.activity.isFinishing());
        // 2100 ms later the two-second window has passed, so the next press counts as a first
        // press again; the press 1000 ms after that falls within the window and finishes the
        // activity.
        TestApp.idle(2100);
        app.activity.onBackPressed();
        assertFalse(app.activity.isFinishing());
        TestApp.idle(1000);
        app.activity.onBackPressed();
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void closingTheAppUnregistersItsNetworkReceiver() throws IOException {
        app.startAtHome();
        // At least one NetworkStateMonitor is registered while the app runs, and none remain once
        // it is stopped.
        assertTrue(networkReceivers() > 0);
        app.stop();
        assertEquals(0, networkReceivers());
    }

    private long networkReceivers() {
        // Reads the receivers registered on the application through its Robolectric shadow and
        // counts those whose receiver is a NetworkStateMonitor.
        return org.robolectric.Shadows.shadowOf(app.activity.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getBroadcastReceiver() instanceof com.brinorio.animalsound.receiver.NetworkStateMonitor).count();
    }

    @Test
    public void comingBackFromACategoryShowsWorkingTabs() throws IOException {
        app.startAtHome();
        GroupAnimalFragment group = app.find(GroupAnimalFragment.class);
        RecyclerView list = group.requireView().findViewById(R.id.rcvListGroup);
        TestApp.idleUntil(() -> list.getChildCount() == 2);
        // Opens the first category from its row's right-hand image.
        row(list, 0).imageRight.performClick();
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
        HomeFragment home = (HomeFragment) app.screen();
        ViewPager pager = home.requireView().findViewById(R.id.vPagerHome);
        RecyclerView rows = app.find(GroupAnimalFragment.class).requireView().findViewById(R.id.rcvListGroup);
        TestApp.idle(100);
        // The categories list's grandparent must be this home screen's pager, which shows that the
        // tab pages were rebuilt inside the new pager after coming back; the tab click must still
        // move that pager.
        assertSame(pager, ((View) rows.getParent()).getParent());
        home.getBinding().frameBottom.performClick();
        TestApp.idle(100);
        assertEquals(1, pager.getCurrentItem());
    }

    private static ItemDetailBinding row(RecyclerView list, int position) {
        return (ItemDetailBinding) ((BindingAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private View loadingOverlay() {
        // The overlay is the progress bar's parent, looked up on the activity because it sits
        // outside the fragments.
        return (View) app.activity.findViewById(R.id.pbLoading).getParent();
    }
}
