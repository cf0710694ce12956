/*
 * Progress listener that ignores every progress report, shared as one INSTANCE by download
 * requests that need no progress updates.
 */
package com.brinorio.animalsound.ui.preview;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class NoOpCallback implements OnProgressListener {

    public static final NoOpCallback INSTANCE;

    static {
        NoOpCallback callback = new NoOpCallback();
        INSTANCE = callback;
    }

    @Override
    public final void onProgress(Progress progress) {
    }

}
