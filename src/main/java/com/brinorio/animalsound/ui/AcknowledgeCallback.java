package com.brinorio.animalsound.ui;

import d.b.a.a.b;
import d.b.a.a.g_2;

import k.q.c.h_2;

/**
 * Acknowledge completion callback. It checks the result is non-null and otherwise ignores it.
 */
public final class AcknowledgeCallback implements b {
    public static final AcknowledgeCallback INSTANCE = new AcknowledgeCallback();

    @Override
    public final void a(g_2 it) {
        h_2.f(it, "it");
    }
}
