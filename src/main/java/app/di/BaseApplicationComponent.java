package app.di;

import h.a.a.b.c.b;
import h.a.b.a;

/**
 * Root component type, giving the application injector and library contracts.
 */
public abstract class BaseApplicationComponent implements ApplicationInjector, b.c, a {
}
