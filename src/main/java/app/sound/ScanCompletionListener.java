package app.sound;

import android.media.MediaScannerConnection;
import android.net.Uri;

import k.q.b.a;

/**
 * Adapts a media scan completion to a zero-argument callback; the scanned path and URI are
 * ignored.
 */
public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public final a callback;

    public ScanCompletionListener(a callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        this.callback.a();
    }
}
