package com.brinorio.animalsound;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.brinorio.animalsound.ui.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app started as a device starts it, against a local server that answers as the category API does. */
public final class TestApp {
    public final MockWebServer server = new MockWebServer();
    /** Answers by path; other paths get 404. */
    public final Map<String, MockResponse> answers = new HashMap<>();
    public MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    public TestApp() {
        answers.put("/api/v1/categories", json("{\"error_code\":0,\"message\":\"OK\",\"body\":["
                + "{\"id\":\"1\",\"name\":\"Farm\",\"sound_count\":2,\"Thumbnail\":\"/media/farm.png\"},"
                + "{\"id\":\"3\",\"name\":\"WILD\",\"sound_count\":1,\"Thumbnail\":\"/media/wild.png\"}]}"));
        answers.put("/api/v1/categories/1/sounds", json("{\"error_code\":0,\"message\":\"OK\",\"body\":["
                + "{\"id\":\"11\",\"name\":\"Cow\",\"link\":\"\",\"image_url\":\"/media/cow.png\",\"audio_url\":\"/media/cow.wav\",\"thumbnail_url\":\"\"},"
                + "{\"id\":\"12\",\"name\":\"Rooster\",\"link\":\"\",\"image_url\":\"/media/rooster.png\",\"audio_url\":\"/media/rooster.wav\",\"thumbnail_url\":\"\"}]}"));
        answers.put("/api/v1/categories/3/sounds", json("{\"error_code\":0,\"message\":\"OK\",\"body\":["
                + "{\"id\":\"31\",\"name\":\"Lion\",\"link\":\"\",\"image_url\":\"/media/lion.png\",\"audio_url\":\"/media/lion.wav\",\"thumbnail_url\":\"\"}]}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                if (answer == null && request.getPath().endsWith(".png")) return png();
                if (answer == null && request.getPath().endsWith(".wav")) return new MockResponse().setBody("RIFF sound");
                if (answer == null) return json("{\"error_code\":404,\"message\":\"Not found\"}").setResponseCode(404);
                if (answer.getBody() == null) return answer;
                // media paths in the answers become URLs of this server, as the API gives them; not server.url,
                // which waits on the lock that shutdown holds until the answers in progress end
                String body = answer.getBody().readUtf8().replace("\"/media/", "\"" + request.getRequestUrl().resolve("/media/"));
                return answer.clone().setBody(body);
            }
        });
    }

    /** A 1x1 image, as every animal's picture. */
    public static MockResponse png() {
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(png));
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Starts the server and the app; the API base URL is the system property the app reads. */
    public MainActivity start() throws IOException {
        freshDatabase();
        // the app's shared state, as a fresh process has it
        app.sound.TtsManager.speaking = false;
        app.ui.base.BaseFragment.currentAnimal = null;
        app.ui.base.BaseFragment.singleMediaPlayer = null;
        MainActivity.soundPlaying.setValue(null);
        server.start();
        System.setProperty("animalsound.api.url", server.url("/api/v1/").toString());
        return launch();
    }

    /** Opens MainActivity as the launcher does. */
    public MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Starts the app and waits out the splash screen and its ad, up to the home screen's categories. */
    public MainActivity startAtHome() throws IOException {
        start();
        idle(6100);
        return activity;
    }

    /** The database is opened once per app; each test's app gets its own. */
    public static void freshDatabase() {
        try {
            java.lang.reflect.Field instance = com.brinorio.animalsound.data.room.AnimalDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void removeAds() {
        context().getSharedPreferences("ANIMALSOUND", Context.MODE_PRIVATE).edit().putBoolean("IS_REMOVE_ADS", true).apply();
    }

    /** Turns the network on or off and tells the app, as the system does. */
    public static void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        context().sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    /** Runs the main looper for this long, app time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds; the server answers in real time meanwhile. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(50);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the app shows: the nav host's current fragment. */
    public Fragment screen() {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment() != null
                ? host.getChildFragmentManager().getPrimaryNavigationFragment()
                : host.getChildFragmentManager().getFragments().get(0);
    }

    /** A fragment of the app's own type, wherever it is (the home tabs live in the activity's fragments). */
    public <T extends Fragment> T find(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        for (Fragment f : activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_main).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Taps a category row on the home screen: 0 is Farm (free), 1 is WILD (locked). */
    public void tapCategory(int position) {
        androidx.recyclerview.widget.RecyclerView list = find(com.brinorio.animalsound.ui.group.GroupAnimalFragment.class)
                .requireView().findViewById(R.id.rcvListGroup);
        idleUntil(() -> list.getChildCount() == 2);
        idle(600);
        ((app.databinding.ItemDetailBinding) ((app.ui.adapter.BindingAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position))
                .binding).imageRight.performClick();
        idle(100);
    }

    /** From home, opens the Farm category and its preview at the given card (0 Cow, 1 Rooster). */
    public com.brinorio.animalsound.ui.preview.PreviewFragment openPreview(int position) throws IOException {
        context().getSharedPreferences("BaseApp_Preference", Context.MODE_PRIVATE).edit().putBoolean("PREF_KEY_SHOW_GUIDE", true).apply();
        startAtHome();
        return openPreviewFromHome(position);
    }

    public com.brinorio.animalsound.ui.preview.PreviewFragment openPreviewFromHome(int position) {
        tapCategory(0);
        return openPreviewFromList(position);
    }

    /** From the Farm sound list, opens the preview at the given card. */
    public com.brinorio.animalsound.ui.preview.PreviewFragment openPreviewFromList(int position) {
        idleUntil(() -> screen() instanceof com.brinorio.animalsound.ui.list_of_group.ListOfGroupFragment);
        androidx.recyclerview.widget.RecyclerView cards = screen().requireView().findViewById(R.id.rcvListOfGroup);
        idleUntil(() -> cards.getChildCount() == 2);
        idle(100);
        ((app.databinding.CardItemBinding) ((app.ui.adapter.BindingAdapter.ViewHolder) cards.findViewHolderForAdapterPosition(position))
                .binding).imvFavourite.performClick();
        idleUntil(() -> screen() instanceof com.brinorio.animalsound.ui.preview.PreviewFragment);
        idle(200);
        return (com.brinorio.animalsound.ui.preview.PreviewFragment) screen();
    }

    /** Sends the app to the background and back, as leaving for another app does. */
    public void pauseAndResume() {
        controller.pause().stop().restart().start().resume();
        idle(100);
    }

    /** Closes the app (its screens stop observing the app's shared state) and the server. */
    public void stop() throws IOException {
        if (controller != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        server.shutdown();
    }
}
