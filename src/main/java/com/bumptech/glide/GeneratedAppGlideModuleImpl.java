package com.bumptech.glide;

import android.content.Context;

import app.glide.GlideRequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.brinorio.animalsound.ultis.glide.ProgressAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of the Glide compiler's output (no annotation processor runs). Glide
 * finds this class by name and builds it with the (Context) constructor. It hands Glide the app's
 * ProgressAppGlideModule and makes every request manager a GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final ProgressAppGlideModule appGlideModule = new ProgressAppGlideModule();

    /**
     * Glide calls this constructor by reflection; the context goes unused.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in the manifest are ignored; only ProgressAppGlideModule configures
        // Glide.
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide asks this factory for every request manager; the cast in GlideApp.with depends on
        // it.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
