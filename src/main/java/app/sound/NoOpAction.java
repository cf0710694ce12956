package app.sound;

import k.q.b.a;

/**
 * Zero-argument callback that does nothing; the shared INSTANCE can be passed wherever a callback
 * is required but no reaction is wanted.
 */
public final class NoOpAction extends k.q.c.i_2 implements a<k.k_2> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object a() {
        return k.k_2.a;
    }
}
