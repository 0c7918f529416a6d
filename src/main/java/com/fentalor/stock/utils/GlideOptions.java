package com.fentalor.stock.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type (Glide's generated-API options class): GlideRequests keeps its
 * default options as GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
