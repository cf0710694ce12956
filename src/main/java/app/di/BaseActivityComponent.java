package app.di;

import app.ui.main.MainActivityConsumer;

import h.a.a.b.b.a;

/**
 * Activity-level component type combining the activity injector with the library's activity
 * contracts.
 */
public abstract class BaseActivityComponent implements MainActivityConsumer, a, h.a.a.b.c.e_2.a,
        h.a.b.a {}
