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
import com.bumptech.glide.load.ewn;
import com.bumptech.glide.load.qt.nal_2;
import com.bumptech.glide.load.yqs_2;
import com.bumptech.glide.nyc_2;
import com.bumptech.glide.zro.zee;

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
    public GlideRequest<TranscodeType> nin(boolean b) {
        return (GlideRequest<TranscodeType>) super.nin(b);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String str) {
        return (GlideRequest<TranscodeType>) super.load(str);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> ewn(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.ewn(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer i) {
        return (GlideRequest<TranscodeType>) super.load(i);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> aclass) {
        return (GlideRequest<TranscodeType>) super.decode(aclass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> mxx(@NonNull yqs_2 yqs) {
        return (GlideRequest<TranscodeType>) super.mxx(yqs);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> zms(@Nullable Object object) {
        return (GlideRequest<TranscodeType>) super.zms(object);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> mjq(boolean b) {
        return ((GlideRequest<TranscodeType>) super.mjq(b));
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> qbe(@NonNull ewn<Bitmap> ewn) {
        return (GlideRequest<TranscodeType>) super.qbe(ewn);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> zrs(@Nullable com.bumptech.glide.zro.yqs_2<TranscodeType> yqs) {
        return (GlideRequest<TranscodeType>) super.zrs(yqs);
    }

    /**
     * Both arguments may be Integer.MIN_VALUE, as GlideUtil passes; no range check is made here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int i, int i1) {
        return (GlideRequest<TranscodeType>) super.override(i, i1);
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }



    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> jjx() {
        return (GlideRequest<TranscodeType>) super.jjx();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> xjb(@NonNull nyc_2 nycTransition) {
        return (GlideRequest<TranscodeType>) super.xjb(nycTransition);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> xtc(@NonNull zee<?> o) {
        return ((GlideRequest<TranscodeType>) super.xtc(o));
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> mfg() {
        return ((GlideRequest<TranscodeType>)super.mfg());
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> xws(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.xws(resourceId);
    }


    /**
     * sizeMultiplier must lie between 0.0 and 1.0. The annotation is checked by lint only, not at
     * run time.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> lwa(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.lwa(sizeMultiplier);
    }


    /**
     * The value's type Y must match the option's type parameter at compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull com.bumptech.glide.load.nyc_2<Y> option,
                                                 @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> nal(@NonNull com.bumptech.glide.load.zro.ymn.ygq_2 downsampleStrategy) {
        return (GlideRequest<TranscodeType>) super.nal(downsampleStrategy);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> zcu() {
        return (GlideRequest<TranscodeType>) super.zcu();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> mze() {
        return (GlideRequest<TranscodeType>) super.mze();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> qhy(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.qhy(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> lpi(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.lpi(drawable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> nyc(@NonNull nal_2 strategy) {
        return (GlideRequest<TranscodeType>) super.nyc(strategy);
    }
}
