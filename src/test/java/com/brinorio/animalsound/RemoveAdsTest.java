/*
 * Robolectric tests of RemoveAdsActivity, the purchase screen. They cover opening it from the VIP
 * icon, its video and policy, both prices and plan selection, and leaving it by close, back or a
 * lost billing connection. They also check which purchases held by StandInStore unlock ad removal.
 * StandInStore is cleared before and after each test so that owned purchases never carry over. The
 * unlock is read from the IS_REMOVE_ADS flag in the ANIMALSOUND preferences, and owned asks a
 * separate BillingClient what the store holds, so acknowledgement can be checked from outside the
 * screen.
 */
package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.databinding.GroupBaseBinding;
import app.databinding.PremiumBaseBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StandInStore;
import com.brinorio.animalsound.ui.MainActivity;
import com.brinorio.animalsound.ui.RemoveAdsActivity;
import com.brinorio.animalsound.ui.group.GroupAnimalFragment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    private final TestApp app = new TestApp();

    @Before
    public void nothingOwned() {
        StandInStore.clear();
    }

    @After
    public void stop() throws Exception {
        app.stop();
        StandInStore.clear();
    }

    private static RemoveAdsActivity open() {
        // Opens the screen with isDialog set to true; setup takes it through create, start and
        // resume before the products are awaited.
        RemoveAdsActivity screen = Robolectric.buildActivity(RemoveAdsActivity.class,
                new Intent(TestApp.context(), RemoveAdsActivity.class).putExtra("isDialog", true)).setup().get();
        TestApp.idle(100);
        return screen;
    }

    private static boolean adsRemoved() {
        // The flag is false when it was never written.
        return TestApp.context().getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE).getBoolean("IS_REMOVE_ADS", false);
    }

    /** The purchases the store holds now, as a client asks for them. */
    private static List<Purchase> owned(String type) {
        // Purchases arrive on a callback, so an AtomicReference carries them out, and the wait
        // ends once the reference is set.
        AtomicReference<List<Purchase>> owned = new AtomicReference<>();
        // The purchases listener is left empty because this client only queries.
        BillingClient client = BillingClient.newBuilder(TestApp.context()).enablePendingPurchases().setListener((r, p) -> { }).build();
        client.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
                client.queryPurchasesAsync(type, (answer, purchases) -> owned.set(purchases));
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        TestApp.idleUntil(() -> owned.get() != null);
        return owned.get();
    }

    private static void pause(long millis) throws InterruptedException {
        // Sleeps in real time, then idles the looper for 100 ms so callbacks posted meanwhile can
        // run.
        Thread.sleep(millis);
        TestApp.idle(100);
    }

    @Test
    public void theVipIconOpensTheScreenWithItsVideoPolicyAndClose() throws Exception {
        app.startAtHome();
        ((GroupBaseBinding) app.find(GroupAnimalFragment.class).getBinding()).icVip.performClick();
        // The VIP icon starts RemoveAdsActivity through an intent, which the test then uses to
        // build the screen itself.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(RemoveAdsActivity.class.getName(), intent.getComponent().getClassName());
        RemoveAdsActivity screen = Robolectric.buildActivity(RemoveAdsActivity.class, intent).setup().get();
        PremiumBaseBinding binding = RemoveAdsActivity.getBinding(screen);
        // The video URI ends with the raw video resource's id.
        assertTrue(shadowOf(binding.videoView).getVideoURIString().endsWith("/" + R.raw.video_1629256387));
        assertEquals(screen.getString(R.string.policy), binding.policyText.getText().toString());
        binding.iconClose.performClick();
        assertTrue(screen.isFinishing());
        // Closing finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTwoPricesShowOnceBothProductsAnswer() {
        PremiumBaseBinding binding = RemoveAdsActivity.getBinding(open());
        // Both prices appear once the monthly and forever products have answered.
        assertEquals("$0.99", binding.priceMonthText.getText().toString());
        assertEquals("$4.99", binding.priceForeverText.getText().toString());
    }

    @Test
    public void foreverIsSelectedFirstAndTappingAPlanSelectsIt() {
        RemoveAdsActivity screen = open();
        PremiumBaseBinding binding = RemoveAdsActivity.getBinding(screen);
        // selectedPosition 1 is forever and 0 is monthly; each tap swaps both icons between their
        // selected and unselected mipmaps.
        assertEquals(1, screen.selectedPosition);
        binding.iconMonthly.performClick();
        assertEquals(0, screen.selectedPosition);
        assertSame(ContextCompat.getDrawable(screen, R.mipmap.monthly_selected).getConstantState(), binding.iconMonthly.getDrawable().getConstantState());
        assertSame(ContextCompat.getDrawable(screen, R.mipmap.forever_unselected).getConstantState(), binding.iconForever.getDrawable().getConstantState());
        binding.iconForever.performClick();
        assertEquals(1, screen.selectedPosition);
        assertSame(ContextCompat.getDrawable(screen, R.mipmap.forever_selected).getConstantState(), binding.iconForever.getDrawable().getConstantState());
    }

    @Test
    public void buyingEndsUnpaidAndTheScreenStays() throws Exception {
        RemoveAdsActivity screen = open();
        RemoveAdsActivity.getBinding(screen).buttonPremium.performClick();
        // With nothing in the store, buying ends without a paid purchase, so after 200 ms the
        // screen is still open and the flag is still false.
        pause(200);
        assertFalse(screen.isFinishing());
        assertFalse(adsRemoved());
    }

    @Test
    public void aPendingPurchaseUnlocksNothingAndIsNotAcknowledged() throws Exception {
        // The purchase JSON has purchaseState 4; the screen must neither set the flag nor
        // acknowledge the purchase.
        StandInStore.addPurchase("inapp", new Purchase(
                "{\"productId\":\"key_remove_ads\",\"purchaseState\":4,\"purchaseToken\":\"t1\",\"acknowledged\":false}", "c2lnbmF0dXJl"));
        open();
        pause(300);
        assertFalse(adsRemoved());
        assertFalse(owned("inapp").get(0).isAcknowledged());
    }

    @Test
    public void aPurchaseWhoseSignatureFailsUnlocksNothing() throws Exception {
        // The in-app product and an unknown subscription are both in the purchased state with the
        // same signature.
        StandInStore.addPurchase("inapp", new Purchase(
                "{\"productId\":\"key_remove_ads\",\"purchaseState\":0,\"purchaseToken\":\"t2\",\"acknowledged\":false}", "c2lnbmF0dXJl"));
        StandInStore.addPurchase("subs", new Purchase(
                "{\"productId\":\"unknown_product\",\"purchaseState\":0,\"purchaseToken\":\"t3\",\"acknowledged\":false}", "c2lnbmF0dXJl"));
        open();
        // Both purchases end acknowledged, yet the flag stays false because the signature does not
        // verify.
        TestApp.idleUntil(() -> owned("inapp").get(0).isAcknowledged() && owned("subs").get(0).isAcknowledged());
        assertFalse(adsRemoved());
    }

    @Test
    public void backAndALostBillingConnectionReturnToTheMainScreen() {
        RemoveAdsActivity screen = open();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        RemoveAdsActivity second = open();
        // Calling the disconnect callback directly finishes the screen and starts MainActivity,
        // just as back does.
        second.onBillingServiceDisconnected();
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
