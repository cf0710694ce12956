package com.brinorio.animalsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinorio.animalsound.ui.MainActivity;
import com.brinorio.animalsound.ui.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as the manifest says: its application builds the component, MainActivity opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainActivityOpensTheSplashScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof HiltApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_main);
        assertTrue(host.getChildFragmentManager().getFragments().get(0) instanceof SplashFragment);
        assertEquals("Animal Sounds", ((TextView) activity.findViewById(R.id.tvTitleSplash)).getText().toString());
    }
}
