package com.fentalor.stock.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Adds no overrides, so every setting comes from AppGlideModule unchanged.
 */
public final class MyAppGlideModule extends AppGlideModule {
}
