/*
 * Static helpers for navigation and price styling. jumpToTarget and handleBannerClick dispatch on
 * a numeric type to a native route, an in-app web page, an info detail screen or a VIEW intent.
 * Other methods open store pages, browsers or a partner link, catching and logging start failures.
 * The color helpers pick rise, fall or flat resources from the sign of a value and swap them by
 * the user's lineColorHk setting, read from SingleManager on every call. shortenUrl maps a trade
 * URL onto the API prefix and asks a loader for a short path, keeping the long URL when no usable
 * path is returned.
 */
package com.fentalor.stock.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.fentalor.stock.R;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.module.web.InfoDetailActivity;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.shorturl.ShortUrlLoader;
import com.yx.basic.model.http.api.user.response.UserUIConfigResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.CheckUtils;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class StockUtils {
    /**
     * Acts only for a BaseActivity context. If isShowLogin is set and the user is logged out, it
     * opens login and returns. On an OK result with a logged-in user, it calls itself again with
     * the same arguments, which then passes the login check. A cancelled login ends the flow.
     */
    public static void jumpToTarget(Context context, int jumpType, String jumpPath, boolean isShowLogin) {

        if (context instanceof BaseActivity == false) {
            return;
        }

        if(isShowLogin && !SingleManager.getUserInfo().isLogin()) {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            ((BaseActivity)context).startActivityForResult(loginIntent, (activity, requestCode, resultCode, data) -> {
                if(resultCode == Activity.RESULT_OK && SingleManager.getUserInfo().isLogin()) {
                    jumpToTarget(context, jumpType, jumpPath, isShowLogin);
                }
            });
            return;
        }

        //禁止跳转
        if (UserUIConfigResponse.JUMP_NONE == jumpType) {
            AppLog.logWarn("YXUtils", "不支持跳转");
            return;
        }

        //跳转原生页面
        if (UserUIConfigResponse.JUMP_APP == jumpType) {
            AppLog.logInfo("YXUtils", "setting类型为跳转原生:" + jumpPath);
            // An empty path is ignored without logging an error, for both the native and the H5
            // type.
            if(!TextUtils.isEmpty(jumpPath)) {
                GotoNativeHelper.handleUrl(context, jumpPath);
            }
        }

        //应用内H5页面
        if (UserUIConfigResponse.JUMP_H5 == jumpType) {
            AppLog.logInfo("YXUtils", "setting类型为内部H5页:" + jumpPath);
            if(!TextUtils.isEmpty(jumpPath)) {
                CommonWebViewActivity.openTitledUrl(context, "", jumpPath);
            }
        }
    }

    /**
     * Checks for the same store package that openMarketOrFallback targets.
     */
    public static boolean isHuaweiAppMarketInstalled(Context context) {
        return isPackageInstalled(context, "com.huawei.appmarket");
    }
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Flag 0 asks for no extra package data. Only the package name is compared, exactly and
        // case-sensitively.
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo packageInfo : list) {
            if (TextUtils.equals(packageInfo.packageName, packageName)) {
                return true;
            }
        }
        return false;
    }
    public static void openMarketQuotes(Activity context) {
        // Builds the quotes page on the trade base URL and opens it with an empty title.
        CommonWebViewActivity.openTitledUrl(context, "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index"));
    }

    public static void openMarketQuotesForMarket(Activity context, String market) {
        // The market query is appended after the hash in the path, so it becomes part of the URL
        // fragment rather than the server query. market is inserted as given.
        CommonWebViewActivity.openTitledUrl(context, "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + "?market=" + market);
    }

    public static boolean openOwnGooglePlay(Activity activity) {
        String ownPackage = "com.example.stock";
        return openGooglePlayForApp(activity, ownPackage);
    }

    /**
     * Restricts the intent to the Play Store app package. If that app cannot take it,
     * startActivity throws, and the exception is logged and reported as false so the caller can
     * choose another route.
     */
    public static boolean openGooglePlayForApp(Activity activity, String packageName) {
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setPackage("com.android.vending"); // Open in Google Play app
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            AppLog.logException("GOOGLEAPI", e);
            return false;
        }
    }

    /**
     * An empty marketPackage goes straight to the fallback. Otherwise it opens a market details
     * link limited to one store package, and any failure, such as that store being absent, also
     * runs the fallback. NEW_TASK is added because context may not be an Activity.
     */
    public static void openMarketOrFallback(Context context, String marketPackage, Runnable onGoogleFallback) {
        try {
            if (CheckUtils.isTextEmpty(marketPackage)) {
                onGoogleFallback.run();
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + marketPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.huawei.appmarket");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable throwable) {
            onGoogleFallback.run();
        }
    }

    public static boolean isAlwaysAllowed() {
        return true;
    }
    public static boolean isAlwaysDenied() {
        return false;
    }

    /**
     * Compares the build channel from GlobalConfig with a fixed name, case-sensitively.
     */
    public static boolean isHuaweiChannel() {
        return TextUtils.equals(GlobalConfig.getChannel(), "huaweiplay");
    }

    /** 获取股票类型, 板块 */
    public static String getPanelName(String panel, String panelCode) {
        // panelCode must be non-null for the string switch. Only CONCEPT_ALL looks at panel, and
        // it picks a different label when panel is exactly hs. Unknown codes return an empty
        // string.
        switch (panelCode) {
            case "US_ALL":
                return ResUtils.getAppString(R.string.us_all);//美股
            case "HK_ALL":
                return ResUtils.getAppString(R.string.hk_all);//港股
            case "GEM_ALL":
                return ResUtils.getAppString(R.string.gem_all);//创业板
            case "STAR_ALL":
                return ResUtils.getAppString(R.string.star_all);//科创板
            case "MAIN_ALL":
                return ResUtils.getAppString(R.string.mainboard_all);//主板
            case "HS_ALL":
                return ResUtils.getAppString(R.string.hs_all);//A股
            case "CONNECT_ALL"://港股通
                return ResUtils.getAppString(R.string.hs_shares_all);//港股通
            case "MKTETF_ALL"://Hk ETF
                return ResUtils.getAppString(R.string.hk_etf);
            case "HOTETFSECOND_EBK001"://Hot ETF
                return ResUtils.getAppString(R.string.hot_etf);
            case "DAILYFUNDING_ALL":
                return ResUtils.getAppString(R.string.margin_daily);//每日孖展
            case "CONCEPT_ALL":
                if (TextUtils.equals(panel, "hs")) {
                    return ResUtils.getAppString(R.string.panel_concept);
                }
                return ResUtils.getAppString(R.string.concept_all);//概念股
            case "INDUSTRY_ALL":
                return ResUtils.getAppString(R.string.hot_industry);//热门行业
            case "NEW_ALL":
                return ResUtils.getAppString(R.string.ipo_center);//IPO中心
            default:
                return "";
        }
    }

    public static void showBanner(Context context, int bannerType, String jumpPath, String bannerId) {
        // Tags every click from this entry point with the source ad_banner.
        handleBannerClick(context, bannerType, jumpPath, bannerId, "ad_banner");
    }

    public static void showDefaultBanner(Context context, int bannerType, String jumpPath) {
        // Passes jumpPath as the banner id too, so info-type banners use the path as their id.
        showBanner(context, bannerType, jumpPath, jumpPath);
    }

    /**
     * 处理Banner点击跳转
     */
    public static void handleBannerClick(Context context, int bannerType, String jumpPath, String bannerId, String clickSource) {
        // Branches are checked in the order 0, 1, 2, 5, 3, 4; they exclude each other, so the
        // order has no effect. Types 1 and 2 open the info detail screen with bannerId and ignore
        // jumpPath. Types 3, 4 and 5 use jumpPath and ignore bannerId.
        if (null == context) {
            return;
        }

        //默认
        if (0 == bannerType) {
            AppLog.logWarn("YXUtils", "默认Banner类型");
        }
        //资讯
        else if (1 == bannerType) {
            InfoDetailActivity.start(context, "", 1, bannerId, null, clickSource);
        }
        //快讯
        else if (2 == bannerType) {
            InfoDetailActivity.start(context, "", 2, bannerId, null, clickSource);
        }
        //跳转原生页面
        else if (5 == bannerType) {
            AppLog.logInfo("YXUtils", "banner类型为跳转原生:" + jumpPath);
            if(!TextUtils.isEmpty(jumpPath)) {
                GotoNativeHelper.handleUrl(context, jumpPath);
            }
        }
        //内部H5页面
        else if (3 == bannerType) {
            AppLog.logInfo("YXUtils", "banner类型为内部H5页:" + jumpPath);
            if(!TextUtils.isEmpty(jumpPath)) {
                CommonWebViewActivity.openTitledUrl(context, "", jumpPath);
            }
        }
        //外部H5页面
        else if (4 == bannerType) {
            AppLog.logInfo("YXUtils", "banner类型为外部H5页:" + jumpPath);
            if(!TextUtils.isEmpty(jumpPath)) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(jumpPath));//Url 就是你要打开的网址
                intent.setAction(Intent.ACTION_VIEW);
                // Starting an activity from a non-Activity context, such as the application,
                // requires NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // If no app handles the URI, the exception is logged and the click does nothing.
                try {
                    context.startActivity(intent); //启动浏览器
                } catch (Exception e) {
                    AppLog.logException("YXUtils", e);
                }
            }
        }
        else {
            AppLog.logError("YXUtils", "其他未知的banner类型");
        }
    }

    private static void notifyCourseAppMissing(Activity context) {
    }

    /**
     * 打开课程页
     * @param context
     */
    public static void launchCourseApp(Activity context) {
        // Returns early for a finishing or destroyed activity, so no start is attempted on it.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("sample-goto://partner.example/main?tag=course"));
            context.startActivity(intent);
        } catch (Throwable e) {
            // Every error is logged, but only ActivityNotFoundException, where nothing handles the
            // link, also calls notifyCourseAppMissing.
            AppLog.logException("launch partner app Error", e);
            if (e instanceof ActivityNotFoundException) {
                notifyCourseAppMissing(context);
            }
        }
    }

    /**
     * Like viewUrl, but returns early for a finishing or destroyed activity or an empty URL, and
     * catches any Throwable.
     */
    public static void openUrlInBrowser(Activity context, String url) {
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Throwable e) {
            AppLog.logException("open explorer Error", e);
        }
    }

    /**
     * Only the startActivity call is inside the try, so a failed start is logged and swallowed.
     */
    public static void viewUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.logException("YXUtils", e);
        }
    }

    /**
     * Resolves the string resource even when data is non-empty, then returns data or that default.
     */
    public static String getStringOrDefault(String data, @StringRes int defaultString) {
        return getOrDefault(data, ResUtils.getAppString(defaultString));
    }

    /**
     * Returns a drawable resource id. With lineColorHk 1, negative values get the rise background
     * and positive values the fall background; other settings reverse this. Exactly 0 always gets
     * the flat background. Example: -0.5 with setting 1 gives bg_stock_price_rise.
     */
    public static int getPriceBackgroundRes(double data) {
        int variationColor = SingleManager.getUserInfo().getLineColorHk();
        if (0 > data) {
            return variationColor == 1 ? R.drawable.bg_stock_price_rise : R.drawable.bg_stock_price_fall;
        } else if (0 == data) {
            return R.drawable.bg_stock_price_flat;
        } else {
            return variationColor == 1 ? R.drawable.bg_stock_price_fall : R.drawable.bg_stock_price_rise;
        }
    }

    /**
     * Null and empty both count as missing; whitespace does not.
     */
    public static String getOrDefault(String data, String defaultString) {
        if (TextUtils.isEmpty(data)) {
            return defaultString;
        }
        return data;
    }

    /**
     * Same index order as AccountUtils.getCurrencyNameByIndex, with 0 CNY, 1 USD and 2 HKD.
     * Unknown values give -- instead of a currency, and strings resolve through the given context.
     */
    public static String getCurrencyName(Context context, int data) {
        switch (data) {
            case 0:
                return ResUtils.getString(context, R.string.chinese_yuan);
            case 1:
                return ResUtils.getString(context, R.string.us_dollar);
            case 2:
                return ResUtils.getString(context, R.string.hk_dollar);
            default:
                return "--";
        }
    }

    // 获取涨跌色数字版，有参数
    public static int getPriceColorForApp(double data) {
        // Uses the application instance as context, so it works where no Activity is at hand.
        return getPriceColor(BaseApplication.getInstance(), data);
    }

    /**
     * Resolved color for a rise, which is R.color.fall when the user's setting swaps colors.
     */
    public static int getRiseColor() {
        // lineColorHk 为 1 时涨跌颜色互换
        int variationColorRes =
                SingleManager.getUserInfo().getLineColorHk() == 1 ? R.color.fall : R.color.rise;
        return ResUtils.getColor(BaseApplication.getInstance(), variationColorRes);
    }

    public static int getFallColor() {
        // lineColorHk 为 1 时涨跌颜色互换
        int variationColorRes =
                SingleManager.getUserInfo().getLineColorHk() == 1 ? R.color.rise : R.color.fall;
        return ResUtils.getColor(BaseApplication.getInstance(), variationColorRes);
    }

    /**
     * Colors the text by the sign of data using the application context; textView must be
     * non-null.
     */
    public static void setPriceTextColor(double data, TextView textView) {
        textView.setTextColor(getPriceColorForApp(data));
    }

    /**
     * Same sign rules as getPriceBackgroundRes, but with the shape_ drawables resolved to a
     * Drawable. The initial rise id is always overwritten by one of the branches.
     */
    public static Drawable getPriceBackground(double data) {
        // lineColorHk 为 1 时涨跌颜色互换
        int variationColor = SingleManager.getUserInfo().getLineColorHk();
        int drawableID = R.drawable.shape_bg_stock_price_rise;
        if (0 > data) {
            drawableID =
                    variationColor == 1
                            ? R.drawable.shape_bg_stock_price_rise
                            : R.drawable.shape_bg_stock_price_fall;
        } else if (0 == data) {
            drawableID = R.drawable.shape_bg_stock_price_flat;
        } else {
            drawableID =
                    variationColor == 1
                            ? R.drawable.shape_bg_stock_price_fall
                            : R.drawable.shape_bg_stock_price_rise;
        }
        return ResUtils.getDrawable(BaseApplication.getInstance(), drawableID);
    }

    /**
     * By default negative values give fall, positive values give rise and 0 gives flat;
     * lineColorHk 1 swaps fall and rise. Example: 1.2 with setting 0 gives R.color.rise, and with
     * setting 1 gives R.color.fall. NaN fails both comparisons and takes the positive branch.
     */
    public static int getPriceColor(Context context, double data) {
        // lineColorHk 为 1 时涨跌颜色互换
        int variationColor = SingleManager.getUserInfo().getLineColorHk();
        int variationColorRes = R.color.rise;
        if (0 > data) {
            variationColorRes = variationColor == 1 ? R.color.rise : R.color.fall;
        } else if (0 == data) {
            variationColorRes = R.color.flat;
        } else {
            variationColorRes = variationColor == 1 ? R.color.fall : R.color.rise;
        }
        return ResUtils.getColor(context, variationColorRes);
    }

    /**
     * Resource-id forms of getRiseColor and getFallColor, for callers that resolve the color
     * themselves.
     */
    public static int getRiseColorRes() {
        return SingleManager.getUserInfo().getLineColorHk() == 1 ? R.color.fall : R.color.rise;
    }

    public static int getFallColorRes() {
        return SingleManager.getUserInfo().getLineColorHk() == 1 ? R.color.rise : R.color.fall;
    }

    /**
     * These two icon helpers test lineColorHk against 2, not 1. Setting 2 gives a green rise and a
     * red fall icon; any other value, 1 included, gives a red rise and a green fall icon.
     */
    public static Drawable getPriceRiseDrawable() {
        int variationColor = SingleManager.getUserInfo().getLineColorHk();
        int drawableID =
                variationColor == 2
                        ? R.drawable.ic_price_rise_green
                        : R.drawable.ic_price_rise_red;
        return ResUtils.getAppDrawable(drawableID);
    }
    public static Drawable getPriceFallDrawable() {
        int variationColor = SingleManager.getUserInfo().getLineColorHk();
        int drawableID =
                variationColor == 2
                        ? R.drawable.ic_price_fall_red
                        : R.drawable.ic_price_fall_green;
        return ResUtils.getAppDrawable(drawableID);
    }

    /**
     * Tick icons test against 1: setting 1 gives a red rise and a green fall icon, and any other
     * value gives green rise and red fall.
     */
    public static int getTickRiseIcon() {
        return SingleManager.getUserInfo().getLineColorHk() == 1
                ? R.drawable.ic_tick_rise_red
                : R.drawable.ic_tick_rise_green;
    }

    public static int getTickFallIcon() {
        return SingleManager.getUserInfo().getLineColorHk() == 1
                ? R.drawable.ic_tick_fall_green
                : R.drawable.ic_tick_fall_red;
    }

    /**
     * longUrl must be non-null. replace swaps every occurrence of the trade base string for the
     * API prefix, not only the leading one.
     */
    public static Observable<String> shortenUrl(String longUrl) {
        String front = ServerUrls.getTradeBaseUrl();
        if (longUrl.startsWith(front)) {
            longUrl = longUrl.replace(front, ServerUrls.getApiPrefix());
        }
        // Copies the possibly reassigned longUrl into an effectively final variable so the lambda
        // can capture it.
        String longUrl1 = longUrl;
        return new ShortUrlLoader().getShortUrl(longUrl)
                .map(resp -> {
                    // A failed response, missing data or an empty path keeps the rewritten long
                    // URL as the result.
                    String url = longUrl1;
                    if (resp.isSuccess() && null != resp.getData() &&
                            !TextUtils.isEmpty(resp.getData().getPath())) {
                        String path = resp.getData().getPath();
                        // Ensures a leading slash before resolving against the API base; for
                        // example, a path abc becomes /abc.
                        if (!path.startsWith("/")) {
                            path = "/" + path;
                        }
                        url = ServerUrls.buildApiUrl(path);
                    }
                    return url;
                });
    }
}
