/*
 * Loads images into ImageViews, or synchronously as Bitmaps, through Glide. Most view-loading
 * methods build a RequestOptions with DiskCacheStrategy.ALL plus their own placeholder, crop or
 * rounding, then run getRequestManager, asBitmap or asGif, load, apply and into in that order. URL
 * strings pass through buildGlideModel, which wraps http(s) addresses in a GlideUrl carrying a
 * Referer header, while resource ids are loaded as they are. getRequestManager picks the manager
 * from the context's type and falls back to the application. Two helpers block the caller and
 * return null on failure, and clearMemory empties Glide's disk cache away from the main thread.
 */
package com.fentalor.stock.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;

import app.skin.loader.core.manager.AccountManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具类,封装Glide操作
 */
public class GlideUtil {

    /**
     * Centre-crops to the view's bounds and shows placeholder both while loading and when the load
     * fails, e.g. an 800x400 image in a 200x200 view keeps its middle 400x400 square, scaled down.
     */
    public static void loadCroppedImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .apply(options)
                .into(imageView);
    }

    /**
     * Blocks until the transformed bitmap is ready; Integer.MIN_VALUE for both sizes is Glide's
     * SIZE_ORIGINAL, so the image is decoded at its own dimensions before the transformation runs.
     * Any exception, including interruption or a failed load, is logged and null is returned.
     */
    public static Bitmap loadTransformedBitmap(Context context, String url, Transformation<Bitmap> transformation) {
        Bitmap bitmap = null;
        try {
            bitmap = getRequestManager(context)
                    .asBitmap()                  // 目标类型为 Bitmap
                    .transform(transformation)
                    .load(buildGlideModel(url))
                    .submit(
                            Integer.MIN_VALUE,
                            Integer.MIN_VALUE
                    )

                    .get();
        } catch (Exception e) {
            AppLog.logException("GlideUtil", e);
        }
        return bitmap;
    }

    /**
     * Plain load with no placeholder, error image or transformation.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .apply(options)
                .into(imageView);
    }


    /**
     * Shows placeholder while the image loads and when it fails.
     */
    public static void loadImage(Context context, String url, ImageView imageView, Drawable placeholder) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .apply(options)
                .into(imageView);
    }

    /**
     * Centre-crops first and then rounds the corners by radius pixels, so the rounding follows the
     * cropped frame rather than the full image.
     */
    public static void loadRoundedImage(Context context, String url, int radius, ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(radius)
                );

        // context 为空或 Activity 已销毁时不加载
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            // Returning here keeps a destroyed Activity away from Glide.with, which throws for
            // one; a null context would otherwise fall through getRequestManager to the
            // application's manager.
            return;
        }

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .apply(options)
                .into(imageView);
    }



    /**
     * asGif makes the load produce a GifDrawable, so resId has to point at GIF data for the load
     * to succeed.
     */
    public static void loadGif(Context context, @DrawableRes @RawRes int resId, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        getRequestManager(context)
                .asGif()
                .load(resId)
                .apply(options)
                .into(imageView);
    }



    // 根据 context 类型获取对应的 RequestManager
    private static RequestManager getRequestManager(Object context) {
        // Fragment is tested first because an androidx Fragment is not a Context; anything else,
        // including null, resolves to the application instance.
        if (context instanceof Fragment) {
            return GlideRequestManagers.requestManagerFor((Fragment) context);
        } else if (context instanceof Context) {
            return GlideRequestManagers.requestManagerFor((Context) context);
        } else {
            // 其他情况使用 BaseApplication 实例
            return GlideRequestManagers.requestManagerFor(BaseApplication.getInstance());
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, Drawable placeholder) {
        // An empty or null url skips Glide entirely and shows placeholder directly; otherwise the
        // image is cropped to a circle with placeholder as both loading and error image.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(placeholder);
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .placeholder(placeholder)
                .error(placeholder);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .apply(options)
                .into(imageView);
    }

    public static void loadRoundedGif(Context context, @DrawableRes @RawRes int resId, int radius, ImageView imageView) {
        // Unlike loadRoundedImage, a null context is not rejected here: it reaches
        // getRequestManager and resolves to the application's manager.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(radius));

        getRequestManager(context)
                .asGif()
                .load(resId)
                .apply(options)
                .into(imageView);
    }


    /**
     * 加载原图
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 目标ImageView
     */
    public static void loadOriginalSize(Context context, String url, ImageView imageView) {
        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap is decoded at
        // full size instead of being downsampled to the ImageView.
        RequestOptions options = new RequestOptions()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(url))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载带Drawable占位图的图片
     * @param context 上下文
     * @param imageUrl 图片地址
     * @param placeholderRes 占位图
     * @param imageView 目标ImageView
     */
    public static void loadImageWithDrawablePlaceholder(Context context, String imageUrl,
                                                        @DrawableRes int placeholderRes, ImageView imageView) {
        // 1. 获取占位图
        Drawable placeholder = AccountManager.getDrawable(context, placeholderRes);

        // 2. 配置请求选项
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder);

        // 3. 构建请求
        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(imageUrl))
                .apply(options)           // 应用配置
                .into(imageView);        // 加载到目标 ImageView
    }

    /**
     * 构建 Glide 模型。URL 以 http 开头时附加 Referer 请求头，其他情况直接返回原字符串。
     * @param imageUrl 图片地址
     * @return 传递给 Glide 的模型
     */
    private static Object buildGlideModel(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            return new com.bumptech.glide.load.model.GlideUrl(
                    imageUrl,
                    () -> {
                        // The map is built afresh on each getHeaders call, and Referer is its only
                        // entry.
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Referer", "*.imagehost.example");
                        return headers;
                    }
            );
        } else {
            // 非 http 开头的字符串（可能是本地路径或其他协议），直接返回
            return imageUrl;
        }
    }

    /**
     * 加载带占位图的图片
     * @param context 上下文
     * @param imageUrl 图片地址
     * @param placeholderRes 占位图
     * @param imageView 目标ImageView
     */
    public static void loadImageWithFallback(Context context, String imageUrl,
                                             @DrawableRes int placeholderRes, ImageView imageView) {
        // Works like loadImageWithDrawablePlaceholder, except that the placeholder is passed as a
        // resource id and resolved by Glide instead of through AccountManager.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderRes)
                .error(placeholderRes);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(imageUrl))
                .apply(options)           // 应用配置
                .into(imageView);        // 加载到目标 ImageView
    }

    /**
     * 加载本地资源图片
     * @param context 上下文
     * @param resId 资源ID
     * @param imageView 目标ImageView
     */
    public static void loadResourceImage(Context context, @DrawableRes @RawRes Integer resId, ImageView imageView) {
        // resId is boxed, so this resolves to the load(Integer) overload for drawable or raw
        // resources.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        getRequestManager(context)
                .asBitmap()
                .load(resId)
                .apply(options)
                .into(imageView);
    }

    public static Bitmap loadBitmap(Context context, String url) {
        // Performs the same blocking, full-size fetch as loadTransformedBitmap without a
        // transformation; any failure is logged and null returned.
        Bitmap bitmap = null;
        try {
            bitmap = getRequestManager(context)
                    .asBitmap()
                    .load(buildGlideModel(url))
                    .submit(
                            Integer.MIN_VALUE,
                            Integer.MIN_VALUE
                    )
                    .get();
        } catch (Exception e) {
            AppLog.logException("GlideUtil", e);
        }
        return bitmap;
    }

    /**
     * Glide's clearDiskCache must run off the main thread, so on the main looper the work goes to
     * the shared pool and this returns at once; from a worker thread it runs inline and blocks
     * until done. Only the disk cache is cleared, not memory.
     */
    public static void clearMemory(Context context) {
        // 在主线程时切换到线程池执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SingleManager.getThreadPool().execute(() ->
                    com.bumptech.glide.Glide.get(context).clearDiskCache()
            );
        } else {
            com.bumptech.glide.Glide.get(context).clearDiskCache();
        }
    }

    /**
     * 加载带占位图的图片
     * @param context 上下文
     * @param imageUrl 图片地址
     * @param imageView 目标ImageView
     * @param placeholderRes 占位图资源ID
     */
    public static void loadImageWithResPlaceholder(Context context, String imageUrl,
                                                   ImageView imageView, @DrawableRes int placeholderRes) {
        // An empty or null url shows placeholderRes through setImageResource and skips Glide;
        // otherwise the same resource serves as placeholder and error image around a
        // circle-cropped load.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(placeholderRes);
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CircleCrop())
                .placeholder(placeholderRes)
                .error(placeholderRes);

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(imageUrl))
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载本地资源图片并应用变换
     */
    public static void loadRoundedResource(Context context, @DrawableRes int resId, int radius, ImageView view) {
        // Uses the same crop-then-round pipeline as loadRoundedImage, but for a drawable resource
        // and without the destroyed-Activity check.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(radius)
                );

        getRequestManager(context)
                .asBitmap()
                .load(resId)            // 资源 ID 直接作为模型
                .apply(options)
                .into(view);
    }

    /**
     * 加载带占位图的图片并应用变换
     * @param context 上下文
     * @param imageUrl 图片地址
     * @param radius 变换参数
     * @param fallbackRes 占位图资源ID
     * @param imageView 目标ImageView
     */
    public static void loadRoundedImageWithFallback(Context context, String imageUrl,
                                                    int radius, @DrawableRes int fallbackRes,
                                                    ImageView imageView) {
        // fallbackRes serves as both placeholder and error image, while the CenterCrop and
        // RoundedCorners pair shapes the loaded image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(fallbackRes)
                .error(fallbackRes)
                .transform(
                        new CenterCrop(),
                        new RoundedCorners(radius)
                );

        getRequestManager(context)
                .asBitmap()
                .load(buildGlideModel(imageUrl))
                .apply(options)
                .into(imageView);
    }
}
