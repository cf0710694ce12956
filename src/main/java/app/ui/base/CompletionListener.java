package app.ui.base;

import android.media.MediaPlayer;

import com.brinorio.animalsound.ui.MainActivity;

/**
 * Shared listener: when any sound finishes, the shared soundPlaying flag is set to false.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public static final CompletionListener INSTANCE = new CompletionListener();

    public final void onCompletion(MediaPlayer it) {
        MainActivity.soundPlaying.setValue(Boolean.FALSE);

    }


}
