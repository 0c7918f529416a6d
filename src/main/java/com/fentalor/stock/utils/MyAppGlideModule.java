package com.fentalor.stock.utils;

import com.bumptech.glide.qt.zee;

/**
 * Adds no overrides, so every setting comes from zee unchanged.
 */
public final class MyAppGlideModule extends zee {
}
