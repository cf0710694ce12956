/*
 * Robolectric tests of opening an animal category from the home screen and using its sound list.
 * They cover free and locked categories, the rewarded-ad gate and its per-category counter in the
 * ANIMALSOUND preferences, the remove-ads path, offline behaviour and search. They also check that
 * screens shown again add no observers to the shared connectivity state. Each test drives one
 * TestApp from its start and waits with its idle helpers, then reads screens, bindings and
 * preferences.
 */
package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import app.databinding.CardItemBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ListOfGroupBinding;
import app.model.AnimalGroup;
import app.ui.adapter.BindingAdapter;
import app.ui.home.HomeFragment;
import app.ui.main.WatchAdDialog;

import com.brinorio.animalsound.receiver.NetworkStateMonitor;
import com.brinorio.animalsound.ui.RemoveAdsActivity;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;

import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * JUnit builds one instance per test method, so each test gets a fresh TestApp.
     */
    private final TestApp app = new TestApp();

    @After
    public void stop() throws IOException {
        // One test sets this static flag, and left set it would carry into the next test, so it is
        // reset before the app stops.
        com.google.android.gms.ads.rewarded.RewardedAd.closedBeforeReward = false;
        app.stop();
    }

    /**
     * Waits for the list screen, then for its adapter to hold items, then another 100 ms for rows
     * to bind. After that, callers can read view holders directly.
     */
    private ListOfGroupFragment soundList() {
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
        ListOfGroupFragment screen = (ListOfGroupFragment) app.screen();
        TestApp.idleUntil(() -> screen.getAdapter().getItemCount() > 0);
        TestApp.idle(100);
        return screen;
    }

    /**
     * The same preferences file that AppUtils.getBooleanValue reads. The tests read the unlock
     * state of categories from it.
     */
    private static SharedPreferences prefs() {
        return TestApp.context().getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE);
    }

    @Test
    public void aFreeCategoryOpensItsSoundsWithItsName() throws IOException {
        app.startAtHome();
        app.tapCategory(0);
        ListOfGroupFragment screen = soundList();
        // The group in the screen's arguments under KEY_EXTRA_DATA names the tapped category, and
        // the title shows the same name.
        assertEquals("Farm", ((AnimalGroup) screen.requireArguments().getParcelable("KEY_EXTRA_DATA")).groupName);
        ListOfGroupBinding binding = (ListOfGroupBinding) screen.getBinding();
        assertEquals("Farm", binding.tvTitle.getText().toString());
        RecyclerView cards = screen.requireView().findViewById(R.id.rcvListOfGroup);
        assertEquals("Cow", ((CardItemBinding) ((BindingAdapter.ViewHolder) cards.findViewHolderForAdapterPosition(0)).binding).tvName.getText().toString());
        // Category 0 shows exactly two sounds, with Cow first.
        assertEquals(2, screen.getAdapter().getItemCount());
    }

    @Test
    public void aLockedCategoryOpensOnceByRewardThenOnceMoreThenLocksAgain() throws IOException {
        app.startAtHome();
        app.tapCategory(1);
        // Position 1 is locked, so the tap opens the watch-ad dialog instead of navigating.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WatchAdDialog);
        TestApp.idle(100);
        dialog.findViewById(R.id.btnWatch).performClick();
        ListOfGroupFragment wild = soundList();
        assertEquals("WILD", ((AnimalGroup) wild.requireArguments().getParcelable("KEY_EXTRA_DATA")).groupName);
        // A reward unlocks WILD: the last opened group is saved under ListOfGroup, and WILD's
        // count goes from 0 to 1.
        assertEquals("WILD", prefs().getString("ListOfGroup", ""));
        assertEquals(1, prefs().getInt("WILD", 0));
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
        // The second tap opens the list with no dialog and raises the count to 2.
        app.tapCategory(1);
        soundList();
        assertEquals(2, prefs().getInt("WILD", 0));
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
        // With the count at 2, the third tap stays on home and shows the dialog again. WILD
        // therefore opens once by reward and once more before locking.
        app.tapCategory(1);
        assertTrue(app.screen() instanceof HomeFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRewardedAdClosedBeforeItsRewardLeavesTheCategoryLocked() throws IOException {
        // Makes the next rewarded ad close before it pays its reward.
        com.google.android.gms.ads.rewarded.RewardedAd.closedBeforeReward = true;
        app.startAtHome();
        app.tapCategory(1);
        TestApp.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnWatch).performClick();
        // Waits 500 ms so any navigation would have had time to happen. Home stays on screen and
        // WILD's count stays 0.
        TestApp.idle(500);
        assertTrue(app.screen() instanceof HomeFragment);
        assertEquals(0, prefs().getInt("WILD", 0));
    }

    @Test
    public void withAdsRemovedAFreeAndALockedCategoryOpenWithNoDialog() throws IOException {
        // With ads removed, both positions open straight away.
        TestApp.removeAds();
        app.startAtHome();
        for (int position : new int[] {0, 1}) {
            app.tapCategory(position);
            assertEquals(position == 0 ? "Farm" : "WILD", ((AnimalGroup) soundList().requireArguments().getParcelable("KEY_EXTRA_DATA")).groupName);
            app.activity.onBackPressed();
            TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
        }
        // Robolectric resets its dialogs between tests, so null here means no dialog was shown in
        // this one.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDialogsPremiumButtonOpensRemoveAds() throws IOException {
        app.startAtHome();
        app.tapCategory(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPremium).performClick();
        // Robolectric records the started intent instead of launching the activity, so the test
        // reads the class name from it.
        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(app.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineACategoryDoesNotOpen() throws IOException {
        app.startAtHome();
        // Waits for both category rows, so the tap after going offline reaches a real row.
        RecyclerView list = app.find(GroupAnimalFragment.class).requireView().findViewById(R.id.rcvListGroup);
        TestApp.idleUntil(() -> list.getChildCount() == 2);
        TestApp.network(false);
        app.tapCategory(0);
        TestApp.idle(500);
        // Offline, the tap only shows the no-internet toast and the app stays on home.
        assertEquals(app.activity.getString(R.string.no_internet_check_the_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen() instanceof HomeFragment);
    }

    @Test
    public void theSoundListShowsNoInternetOfflineAndLoadsWhenTheNetworkReturns() throws IOException {
        app.startAtHome();
        app.tapCategory(0);
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
        ListOfGroupFragment screen = (ListOfGroupFragment) app.screen();
        // Going offline after the list has opened shows the no-internet panel and the empty-state
        // group, both with the no-internet message.
        TestApp.network(false);
        View noInternet = screen.requireView().findViewById(R.id.clNoInternet);
        TestApp.idle(100);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, screen.requireView().findViewById(R.id.grNoItem).getVisibility());
        assertEquals(app.activity.getString(R.string.no_internet_check_the_connection),
                ((android.widget.TextView) screen.requireView().findViewById(R.id.tvDesc)).getText().toString());
        TestApp.network(true);
        // Back online, the list loads its two sounds and the panel hides again.
        TestApp.idleUntil(() -> screen.getAdapter().getItemCount() == 2);
        TestApp.idle(100);
        assertEquals(View.GONE, noInternet.getVisibility());
    }

    @Test
    public void searchFiltersByNameClearsCancelsAndBackLeavesSearchFirst() throws Exception {
        app.startAtHome();
        app.tapCategory(0);
        ListOfGroupFragment screen = soundList();
        ListOfGroupBinding binding = (ListOfGroupBinding) screen.getBinding();
        binding.imvSearch.performClick();
        TestApp.idle(100);
        EditText search = binding.edtSearchAnimal;
        assertEquals(View.VISIBLE, search.getVisibility());
        // Filtering ignores case: ROO matches only Rooster out of the two sounds.
        search.setText("ROO");
        TestApp.idle(100);
        assertEquals(1, screen.getAdapter().getItemCount());
        assertEquals("Rooster", ((app.model.SoundItem) screen.getAdapter().items.get(0)).getName());
        // A term that matches nothing empties the list and shows the file-not-found text.
        search.setText("zebra");
        TestApp.idle(100);
        assertEquals(0, screen.getAdapter().getItemCount());
        assertEquals(app.activity.getString(R.string.file_not_found), binding.tvTitle.getRootView().<android.widget.TextView>findViewById(R.id.tvDesc).getText().toString());
        // Clear empties the field but keeps search open. Cancel then hides the field and restores
        // both items.
        binding.imvClearText.performClick();
        TestApp.idle(100);
        assertEquals("", search.getText().toString());
        binding.tvCancel.performClick();
        TestApp.idle(100);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(2, screen.getAdapter().getItemCount());
        Thread.sleep(600); // the search button drops a second click within half a second
        binding.imvSearch.performClick();
        TestApp.idle(100);
        // With search open, the first back press only closes search and keeps the list. The second
        // back press leaves for home.
        app.activity.onBackPressed();
        TestApp.idle(100);
        assertTrue(app.screen() instanceof ListOfGroupFragment);
        assertEquals(View.GONE, search.getVisibility());
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
    }

    @Test
    public void screensShownAgainKeepOneNetworkObserverEach() throws Exception {
        TestApp.context().getSharedPreferences("BaseApp_Preference", Context.MODE_PRIVATE).edit().putBoolean("PREF_KEY_SHOW_GUIDE", true).apply();
        app.startAtHome();
        // Counts are taken on home and inside the preview. After each back press the count must
        // return to the one taken on that screen, so showing a screen again must not register
        // another observer.
        int atHome = observers();
        app.openPreviewFromHome(0);
        int inPreview = observers();
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
        TestApp.idle(100);
        // The preview opens through the sound list, so this first back press lands on the re-shown
        // list.
        assertEquals(inPreview, observers());
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
        TestApp.idle(100);
        assertEquals(atHome, observers());
    }

    /** How many observers the app's connectivity state has. */
    private static int observers() throws ReflectiveOperationException {
        // LiveData exposes only whether it has observers, not how many, so its private mObservers
        // map is read by reflection.
        java.lang.reflect.Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // The map holds one entry per observer registered on the shared connectivity LiveData.
        return ((androidx.arch.core.internal.SafeIterableMap<?, ?>) observers.get(NetworkStateMonitor.Companion.getConnectivityLiveData())).size();
    }
}
