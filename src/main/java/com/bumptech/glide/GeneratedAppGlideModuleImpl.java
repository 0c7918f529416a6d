/*
 * Bridges Glide to the app's MyAppGlideModule: options, component registration and the
 * manifest-parsing decision are all forwarded to one module instance created in the constructor.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.fentalor.stock.utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's MyAppGlideModule: Glide loads this
 * class by name at start-up, applies the module and builds every RequestManager as a
 * GlideRequests (see GlideRequestManagers).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whatever the module returns decides whether Glide also looks for modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    /**
     * An empty set means no other Glide module class is excluded.
     */
    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide calls this for each request manager it builds; the four arguments pass straight
        // through to GlideRequests.
        return (glide, lifecycle, treeNode, context) ->
                new com.fentalor.stock.utils.GlideRequests(glide, lifecycle, treeNode, context);
    }
}
