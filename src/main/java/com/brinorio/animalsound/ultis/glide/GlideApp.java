package com.brinorio.animalsound.ultis.glide;

import android.content.Context;

import app.glide.GlideRequestManager;

import com.bumptech.glide.Glide;

/**
 * Entry point for Glide loads, written by hand in the form the Glide compiler generates: the
 * request managers are GlideRequestManager (see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequestManager with(Context context) {
        // The cast holds because GeneratedAppGlideModuleImpl's factory builds every request
        // manager as a GlideRequestManager.
        return (GlideRequestManager) Glide.with(context);
    }
}
