package app.ui.splash;

import android.graphics.drawable.Drawable;

import d.c.a.p.u.r;
import d.c.a.t.j.h_2;

/**
 * Glide listener that never consumes load results, so Glide always sets the image or error itself.
 */
public final class BackgroundRequestListener implements d.c.a.t.e_2 {
    @Override
    public boolean a(Object resource, Object model, h_2 target, d.c.a.p.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    @Override
    public boolean b(r e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }
}
