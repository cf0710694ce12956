package com.brinorio.animalsound.ui.preview;

import d.d.e_2;

/**
 * Stateless listener that ignores its event; one shared instance serves every task.
 */
public final class NoOpListener implements e_2 {
    public static final NoOpListener INSTANCE;

    static {
        NoOpListener listener = new NoOpListener();
        INSTANCE = listener;
    }

    @Override
    public final void a() {
    }
}
