package com.brinorio.animalsound.ui.preview;

import d.d.d_2;
import d.d.g_2;

/**
 * Ignores progress updates; one shared instance serves every task.
 */
public final class NoOpCallback implements d_2 {

    public static final NoOpCallback INSTANCE;

    static {
        NoOpCallback callback = new NoOpCallback();
        INSTANCE = callback;
    }

    @Override
    public final void a(g_2 progress) {
    }

}
