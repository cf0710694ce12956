/*
 * Adapts a no-argument callback to the media scanner's completion listener, running it on each
 * completion and ignoring the scanned path and URI.
 */
package app.sound;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Function0<Unit> callback;

    public ScanCompletionListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        this.callback.invoke();
    }
}
