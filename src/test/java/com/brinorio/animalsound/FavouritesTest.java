/*
 * Robolectric tests of the favourites feature, each run against its own TestApp, which is stopped
 * after every test. They cover the AnimalRepository's replace-on-id and delete rules, and the
 * favourites tab on the home screen listing stored items or showing its empty state. They also
 * check that the tab reads the repository again when shown again, that a row opens the preview,
 * and that the back icon works on the favourites screen opened from the categories tab. store
 * writes straight to the repository and needs no running screen. favouritesTab must only be called
 * once the app is at home, because it casts the current screen to HomeFragment.
 */
package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FavouriteBaseBinding;
import app.databinding.GroupBinding;
import app.databinding.ImageCardBinding;
import app.model.SoundItem;
import app.ui.adapter.BindingAdapter;
import app.ui.home.HomeFragment;

import com.brinorio.animalsound.ui.favourite.FavouriteFragment;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;
import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;
import com.brinorio.animalsound.ui.preview.PreviewFragment;

import data.repo.AnimalRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * JUnit builds a new instance of the class for each test method, so this field never carries
     * app state from one test to the next.
     */
    private final TestApp app = new TestApp();

    @After
    public void stop() throws IOException {
        app.stop();
    }

    /**
     * Writes one item that is already marked as favourite; a second call with the same id replaces
     * the first rather than adding a row.
     */
    private static void store(String id, String name) {
        SoundItem item = new SoundItem();
        item.setId(id);
        item.setName(name);
        item.setFavourite(true);
        new AnimalRepository().insert(item);
    }

    /** The favourites tab of the home screen and its list. */
    private RecyclerView favouritesTab() {
        ((HomeFragment) app.screen()).getBinding().frameBottom.performClick();
        // Gives the tab click time to move the home pager before the favourites fragment's view is
        // looked up.
        TestApp.idle(100);
        return app.find(FavouriteFragment.class).requireView().findViewById(R.id.rcvListFavourite);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
     * first wait for the child count before reading a row.
     */
    private static ImageCardBinding row(RecyclerView list, int position) {
        return (ImageCardBinding) ((BindingAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    @Test
    public void theDatabaseReplacesOnTheSameIdAndDeletes() {
        // Starting from an empty table keeps the counts below exact.
        TestApp.freshDatabase();
        store("a", "Cow");
        // Same id "a" as the line before: Bull replaces Cow, so three inserts leave two rows.
        store("a", "Bull");
        store("b", "Owl");
        AnimalRepository repository = new AnimalRepository();
        assertEquals(2, repository.getAll().size());
        assertEquals("Bull", repository.getById("a").getName());
        // No load state was ever set on the stored item, so it reads back as null.
        assertNull(repository.getById("a").getStateLoadSource());
        // Deleting an id that is not stored must neither throw nor remove anything; after deleting
        // "a", only "b" is left, so the size is 1.
        repository.delete("unknown");
        repository.delete("a");
        assertNull(repository.getById("a"));
        assertEquals(1, repository.getAll().size());
    }

    @Test
    public void theTabListsTheStoredFavourites() throws IOException {
        TestApp.freshDatabase();
        store("11", "Cow");
        app.startAtHome();
        RecyclerView list = favouritesTab();
        // The list fills asynchronously, so the test waits for the single row instead of checking
        // it at once.
        TestApp.idleUntil(() -> list.getChildCount() == 1);
        assertEquals("Cow", row(list, 0).textName.getText().toString());
        // With one item shown, the empty-state text must be hidden.
        assertEquals(View.GONE, app.find(FavouriteFragment.class).requireView().findViewById(R.id.tvNoItem).getVisibility());
    }

    @Test
    public void withNoneStoredTheTabShowsItsEmptyState() throws IOException {
        app.startAtHome();
        favouritesTab();
        // The test only passes once the empty-state text turns visible.
        TestApp.idleUntil(() -> app.find(FavouriteFragment.class).requireView().findViewById(R.id.tvNoItem).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theListIsReadAgainWhenTheTabIsShownAgain() throws IOException {
        app.startAtHome();
        app.tapCategory(0);
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
        // The favourite is stored while the category list covers home, so the tab can only show it
        // if it reads the repository again after going back.
        store("11", "Cow");
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
        RecyclerView list = favouritesTab();
        TestApp.idleUntil(() -> list.getChildCount() == 1);
    }

    @Test
    public void tappingAFavouriteOpensThePreviewAtItUnlessOffline() throws IOException {
        TestApp.freshDatabase();
        store("11", "Cow");
        store("12", "Owl");
        app.startAtHome();
        RecyclerView list = favouritesTab();
        TestApp.idleUntil(() -> list.getChildCount() == 2);
        // Offline, a tap only raises the no-internet toast and the preview does not open; the same
        // tap works once the network is back.
        TestApp.network(false);
        row(list, 1).imageIcon.performClick();
        assertEquals(app.activity.getString(R.string.no_internet_check_the_connection), ShadowToast.getTextOfLatestToast());
        TestApp.network(true);
        row(list, 1).imageIcon.performClick();
        TestApp.idleUntil(() -> app.screen() instanceof PreviewFragment);
        // The preview gets the whole favourites list and the tapped index: with two stored and row
        // 1 tapped, the list size is 2 and the index is 1.
        ArrayList<SoundItem> items = app.screen().requireArguments().getParcelableArrayList("KEY_EXTRA_DATA");
        assertEquals(2, items.size());
        assertEquals(1, app.screen().requireArguments().getInt("KEY_EXTRA_INDEX"));
    }

    @Test
    public void theFavouritesScreenOfTheCategoriesTabGoesBackUp() throws IOException {
        // The favourites icon on the categories tab opens FavouriteFragment as its own screen, and
        // that screen's back icon returns to HomeFragment.
        app.startAtHome();
        ((GroupBinding) app.find(GroupAnimalFragment.class).getBinding()).imvFavourites.performClick();
        TestApp.idleUntil(() -> app.screen() instanceof FavouriteFragment);
        ((FavouriteBaseBinding) ((FavouriteFragment) app.screen()).getBinding()).imvBack.performClick();
        TestApp.idleUntil(() -> app.screen() instanceof HomeFragment);
    }
}
