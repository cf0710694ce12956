/*
 * Start-or-resume listener that does nothing, shared as one INSTANCE by download requests that
 * need no start notice.
 */
package com.brinorio.animalsound.ui.preview;

import com.downloader.OnStartOrResumeListener;

public final class NoOpListener implements OnStartOrResumeListener {
    public static final NoOpListener INSTANCE;

    static {
        NoOpListener listener = new NoOpListener();
        INSTANCE = listener;
    }

    @Override
    public final void onStartOrResume() {
    }
}
