/*
 * Starts the owning fragment's playback once a MediaPlayer reports it has finished preparing, so
 * playback begins only after preparation.
 */
package app.ui.base;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final BaseFragment owner;

    public final void onPrepared(MediaPlayer it) {
        this.owner.startPlayback();
    }

    public PreparedListener(BaseFragment owner) {
        this.owner = owner;
    }
}
