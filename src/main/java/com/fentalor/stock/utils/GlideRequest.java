/*
 * Extends Glide's RequestBuilder and re-declares a set of its chaining methods so each returns
 * GlideRequest instead of the parent type, letting call chains keep the subtype. Every override
 * just calls the parent method and casts the result. The cast holds because those methods hand
 * back this builder or a copy of it, and clone keeps the runtime class. Instances come only from
 * the package-private constructor.
 */
package com.fentalor.stock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * 覆写父类的链式方法，使其返回 GlideRequest 类型。
 * @param <TranscodeType>
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Package-private, so only classes in com.fentalor.stock.utils can construct it.
     */
    GlideRequest(@NonNull Glide glide,
                             @NonNull RequestManager requestManager,
                             @NonNull Class<TranscodeType> transcodeClass,
                             @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // true keeps the result out of the in-memory cache; disk caching is still governed by
        // diskCacheStrategy.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // A plain int argument also reaches this overload through autoboxing.
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        // The key becomes part of the cache key, so changing it forces a fresh load instead of
        // reusing a cached result.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        // A caller holding the model as an Object, as buildGlideModel returns, resolves to this
        // overload even when the model is a String.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // true makes the request fail rather than fetch when the result is not already cached.
        return ((GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag));
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Sizes are in pixels; Integer.MIN_VALUE for both means the source's own size, which
        // GlideUtil.loadOriginalSize relies on.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Copies the builder so a shared base chain can be reused without one caller's later
        // options reaching another.
        return (GlideRequest<TranscodeType>) super.clone();
    }



    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // Options passed here are merged over those already set; GlideUtil calls it after load, so
        // its RequestOptions decide caching, placeholders and transformations.
        return ((GlideRequest<TranscodeType>) super.apply(requestOptions));
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        // Clears transformations set so far and stops Glide from adding one based on the
        // ImageView's scale type.
        return ((GlideRequest<TranscodeType>)super.dontTransform());
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Loads at a fraction of the target size, e.g. 0.5 with a 200x100 target decodes about
        // 100x50; the parent rejects values outside 0 to 1.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }


    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull com.bumptech.glide.load.Option<Y> option,
                                                 @NonNull Y value) {
        // The type parameter ties value to the option's type at compile time.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        // Chooses how the source is scaled down toward the target size before any transformation
        // runs.
        return (GlideRequest<TranscodeType>) super.downsample(downsampleStrategy);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // ALL, as the GlideUtil option sets use, stores both the fetched source and the
        // transformed result on disk.
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }
}
