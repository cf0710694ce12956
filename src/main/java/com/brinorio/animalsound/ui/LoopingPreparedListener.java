/*
 * Makes a video repeat: once its media player is prepared, the player is set to loop back to the
 * start when playback ends.
 */
package com.brinorio.animalsound.ui;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class LoopingPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final LoopingPreparedListener INSTANCE = new LoopingPreparedListener();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Intrinsics.checkExpressionValueIsNotNull(mediaPlayer, "mp");
        mediaPlayer.setLooping(true);
    }
}
