package app.di;

import h.a.a.a.a;

/**
 * Base for the component that lives across activity configuration changes.
 */
public abstract class ActivityRetainedComponentBase
        implements a, h.a.a.b.c.a.a_2, h.a.b.a {

}
