/*
 * Robolectric tests of PreviewFragment, the swipeable page of animals. They cover opening at the
 * tapped item and following swipes, image loading and image failure, speaking the name and then
 * playing the sound, the play button, the favourite toggle, the menu sheet, the one-time guide,
 * the interstitial shown while paging, the page transformer, and binding a page with no animal.
 * Page state is read from the view model's previews list, whose getStateLoadSource values
 * "onResourceReady" and "onLoadFailed" are what the waits poll for. Speech and sound are driven by
 * hand: speech() runs the shadow engine's init listener, and each test calls onDone on the
 * utterance listener before the MediaPlayer starts. BaseFragment.singleMediaPlayer,
 * BaseFragment.currentAnimal and MainActivity.soundPlaying are static, shared state read across
 * screens.
 */
package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdManager;
import app.databinding.ItemPreviewBinding;
import app.ui.adapter.BindingAdapter;
import app.ui.base.BaseFragment;

import com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment;
import com.brinorio.animalsound.ui.preview.PreviewFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import data.repo.AnimalRepository;

import java.io.IOException;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private final TestApp app = new TestApp();

    @Before
    public void speechInEnglish() {
        // Marks English as available in the shadow speech engine, so the preview can speak the
        // names.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
    }

    @After
    public void stop() throws IOException {
        app.stop();
    }

    private static ViewPager2 pager(PreviewFragment preview) {
        return preview.requireView().findViewById(R.id.vPagerPreview);
    }

    private static ItemPreviewBinding page(PreviewFragment preview, int position) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so a page's
        // binding is read from that RecyclerView's holder.
        RecyclerView pages = (RecyclerView) pager(preview).getChildAt(0);
        return (ItemPreviewBinding) ((BindingAdapter.ViewHolder) pages.findViewHolderForAdapterPosition(position)).binding;
    }

    private static void imageShown(PreviewFragment preview, int position) {
        // Waits until the item at the position reports onResourceReady, then idles 100 ms more so
        // the page shows that state.
        TestApp.idleUntil(() -> "onResourceReady".equals(preview.getViewModel().previews.get(position).getStateLoadSource()));
        TestApp.idle(100);
    }

    /** The speech engine the app made last, once it has started. */
    private static ShadowTextToSpeech speech() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadow = Shadow.extract(tts);
        // Calls the stored init listener with SUCCESS so the app's speech code proceeds; the
        // returned shadow then records spoken text and holds the progress listener.
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadow;
    }

    @Test
    public void opensAtTheTappedAnimalAndFollowsSwipes() throws IOException {
        // Position 1 is Rooster, the second animal of the category the preview opens from.
        PreviewFragment preview = app.openPreview(1);
        assertEquals(1, pager(preview).getCurrentItem());
        assertEquals("Rooster", page(preview, 1).tvTitle.getText().toString());
        // Pausing and resuming keeps the view model's current position at 1.
        app.pauseAndResume();
        assertEquals(1, preview.getViewModel().currentPosition.get());
        // Switching to page 0 without animation must update the view model's current position.
        pager(preview).setCurrentItem(0, false);
        TestApp.idle(100);
        assertEquals(0, preview.getViewModel().currentPosition.get());
    }

    @Test
    public void eachPageShowsItsImageOnceLoaded() throws IOException {
        PreviewFragment preview = app.openPreview(1);
        imageShown(preview, 1);
        ItemPreviewBinding page = page(preview, 1);
        assertNotNull(page.imvAnimal.getDrawable());
        // Once loaded, the page hides both its loading and error views and shows the play button.
        assertEquals(View.GONE, page.clLoading.getVisibility());
        assertEquals(View.GONE, page.clError.getVisibility());
        assertEquals(View.VISIBLE, page.imvPlayPause.getVisibility());
    }

    @Test
    public void aPageWhoseImageFailsShowsTheErrorView() throws IOException {
        app.startAtHome();
        app.tapCategory(0);
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
        RecyclerView cards = app.screen().requireView().findViewById(R.id.rcvListOfGroup);
        TestApp.idleUntil(() -> cards.getChildCount() == 2);
        // Gives the list time to finish its own image loads before the image path is changed to
        // answer 404.
        TestApp.idle(500);
        // the list showed the image; the preview's own load of it fails
        app.answers.put("/media/rooster.png", new okhttp3.mockwebserver.MockResponse().setResponseCode(404));
        PreviewFragment preview = app.openPreviewFromList(1);
        TestApp.idleUntil(() -> "onLoadFailed".equals(preview.getViewModel().previews.get(1).getStateLoadSource()));
        TestApp.idle(100);
        assertEquals(View.VISIBLE, page(preview, 1).clError.getVisibility());
        // The failure is shown as an image error, not as missing network.
        assertEquals(View.GONE, page(preview, 1).clNoInternet.getVisibility());
    }

    @Test
    public void aLoadedPageSpeaksTheNameThenPlaysTheSound() throws IOException {
        PreviewFragment preview = app.openPreview(1);
        // Registers 1000 ms of media with no preparation delay for the page's audio URL, so the
        // shadow MediaPlayer can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview.getViewModel().previews.get(1).getAudioUrl()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        imageShown(preview, 1);
        ShadowTextToSpeech speech = speech();
        // The name is spoken first while the page already shows itself as playing; the shared
        // MediaPlayer starts only after the utterance's onDone.
        assertEquals("Rooster", speech.getLastSpokenText());
        assertTrue(page(preview, 1).mGroup.isPlaying());
        speech.getUtteranceProgressListener().onDone("Rooster");
        TestApp.idle(100);
        MediaPlayer player = BaseFragment.singleMediaPlayer;
        assertNotNull(player);
        assertTrue(player.isPlaying());
        // The static current animal is the very item shown on this page.
        assertSame(preview.getViewModel().previews.get(1), BaseFragment.currentAnimal);
        // After 1100 ms the 1000 ms sound has ended, so soundPlaying is false.
        TestApp.idle(1100);
        assertFalse(com.brinorio.animalsound.ui.MainActivity.soundPlaying.getValue());
    }

    @Test
    public void thePlayButtonLetsTheNameFinishStopsTheSoundAndSpeaksAgain() throws IOException {
        PreviewFragment preview = app.openPreview(0);
        // 5000 ms of sound keeps the player busy through the clicks below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(preview.getViewModel().previews.get(0).getAudioUrl()),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        imageShown(preview, 0);
        ShadowTextToSpeech speech = speech();
        // A click while the name is being spoken must not create a new speech engine, so the same
        // shadow is still the last instance.
        page(preview, 0).imvPlayPause.performClick();
        TestApp.idle(100);
        assertSame(speech, Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance()));
        speech.getUtteranceProgressListener().onDone("Cow");
        TestApp.idle(100);
        assertTrue(BaseFragment.singleMediaPlayer.isPlaying());
        // A click while the sound plays releases the player, clears the static reference and sets
        // soundPlaying to false.
        page(preview, 0).imvPlayPause.performClick();
        TestApp.idle(100);
        assertNull(BaseFragment.singleMediaPlayer);
        assertFalse(com.brinorio.animalsound.ui.MainActivity.soundPlaying.getValue());
        // A third click speaks again through a new engine instance, so speech() is called again to
        // run that instance's init.
        page(preview, 0).imvPlayPause.performClick();
        TestApp.idle(100);
        assertNotSame(speech, Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance()));
        assertEquals("Cow", speech().getLastSpokenText());
    }

    @Test
    public void theFavouriteButtonTogglesTheStoredFavouriteAndItsIcon() throws IOException {
        PreviewFragment preview = app.openPreview(0);
        imageShown(preview, 0);
        // On the Cow page, the first tap stores id "11" and the second deletes it, and the icon
        // switches between ic_favourited and ic_un_favourite each time.
        page(preview, 0).imvFavourite.performClick();
        TestApp.idle(100);
        assertNotNull(new AnimalRepository().getById("11"));
        assertSame(AppCompatResources.getDrawable(preview.requireContext(), R.drawable.ic_favourited).getConstantState(),
                page(preview, 0).imvFavourite.getDrawable().getConstantState());
        page(preview, 0).imvFavourite.performClick();
        TestApp.idle(100);
        assertNull(new AnimalRepository().getById("11"));
        assertSame(AppCompatResources.getDrawable(preview.requireContext(), R.drawable.ic_un_favourite).getConstantState(),
                page(preview, 0).imvFavourite.getDrawable().getConstantState());
    }

    @Test
    public void theMenuOpensTheSheetAndTouchingTheImageOrBackClosesIt() throws Exception {
        PreviewFragment preview = app.openPreview(0);
        imageShown(preview, 0);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(preview.requireView().findViewById(R.id.bottomSheet));
        page(preview, 0).imvMenu.performClick();
        TestApp.idle(100);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        // An ACTION_UP touch on the image closes the expanded sheet.
        page(preview, 0).imvAnimal.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idle(500);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        Thread.sleep(600); // the menu button drops a second click within half a second
        page(preview, 0).imvMenu.performClick();
        TestApp.idle(100);
        // With the sheet open, back only hides the sheet and the preview stays; the next back
        // leaves to the list.
        app.activity.onBackPressed();
        TestApp.idle(500);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());
        assertTrue(app.screen() instanceof PreviewFragment);
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
    }

    @Test
    public void theGuideRunsOnceAndHoldsBack() throws Exception {
        app.startAtHome();
        PreviewFragment preview = app.openPreviewFromHome(0);
        // Opened from home for the first time, the guide starts at step 1, and back does not leave
        // the preview while the guide runs.
        assertEquals(1, preview.getViewModel().guideStep.get());
        app.activity.onBackPressed();
        TestApp.idle(100);
        assertTrue(app.screen() instanceof PreviewFragment);
        // The guide is finished once it reaches step 3 and PREF_KEY_SHOW_GUIDE is stored as true;
        // only then does back return to the list.
        TestApp.idleUntil(() -> preview.getViewModel().guideStep.get() == 3
                && TestApp.context().getSharedPreferences("BaseApp_Preference", Context.MODE_PRIVATE).getBoolean("PREF_KEY_SHOW_GUIDE", false));
        app.activity.onBackPressed();
        TestApp.idleUntil(() -> app.screen() instanceof ListOfGroupFragment);
    }

    @Test
    public void everyFifthLoadedPageShowsTheInterstitial() throws IOException {
        PreviewFragment preview = app.openPreview(0);
        imageShown(preview, 0);
        Object ad = AdManager.interstitialAd;
        assertNotNull(ad);
        int changes = 0;
        // Alternates pages without animation: changes runs 1 to 5, so the pages visited are 1, 0,
        // 1, 0, 1, and each visit waits for its image. The loop stops early once the interstitial
        // object changes.
        while (AdManager.interstitialAd == ad && changes < 5) {
            pager(preview).setCurrentItem(++changes % 2, false);
            imageShown(preview, changes % 2);
        }
        // A different object shows that the ad was shown and replaced within those loads.
        assertNotSame(ad, AdManager.interstitialAd);
    }

    @Test
    public void neighbouringPagesShrinkAndFade() {
        View page = new View(TestApp.context());
        app.ui.effects.DepthPageTransformer transformer = new app.ui.effects.DepthPageTransformer();
        // At position 0.1 the page is scaled below 1 and its alpha lies between 0.9 and 1; at
        // position 0 it is fully opaque.
        transformer.transformPage(page, 0.1f);
        assertTrue(page.getScaleX() < 1);
        assertTrue(page.getAlpha() > 0.9f && page.getAlpha() < 1);
        transformer.transformPage(page, 0);
        assertEquals(1, page.getAlpha(), 0);
    }

    @Test
    public void aPageBindsBeforeItsAnimalIsSet() {
        // Inflates a page with no animal variable set; the pending bindings must still run and
        // leave the title empty.
        ItemPreviewBinding page = androidx.databinding.DataBindingUtil.inflate(android.view.LayoutInflater.from(TestApp.context()),
                R.layout.item_preview, null, false);
        page.executePendingBindings();
        assertEquals("", page.tvTitle.getText().toString());
    }
}
