/*
 * Application entry that sets up app-wide services at startup. A static block registers the
 * feature strategy with SingleManager, and initLanguage later reads from that strategy. onCreate
 * runs refresh, language, drawing and quote-network setup only in the main process, while every
 * process registers SecureManager for activity lifecycle callbacks. initSdk starts streaming,
 * guest login, IP and country-area refresh, then crash reporting and a global RxJava error
 * handler. initCommonServices adds the app's managers and tool providers to SingleManager.
 */
package com.fentalor.stock.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.system.ErrnoException;
import android.text.TextUtils;

import com.fentalor.stock.common.secure.SecureManager;
import com.fentalor.stock.feature.AppEventSubscriber;
import com.fentalor.stock.feature.DialogProvider;
import com.fentalor.stock.feature.ProductCodeProvider;
import com.fentalor.stock.feature.router.GotoNativeHelper;
import com.fentalor.stock.feature.strategy.FeatureStrategyImpl;
import com.fentalor.stock.feature.strategy.QuoteNetworkConfig;
import com.fentalor.stock.module.debug.DebugActivity;
import com.fentalor.stock.module.quote.view.drawing.DrawColorTheme;
import com.fentalor.stock.module.user.LoginVerification;
import com.fentalor.stock.utils.DedupeLogSet;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.views.StockRefreshHeader;
import com.fentalor.stock.views.skin.SkinThemeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.common.exception.LoginExpiredException;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.model.http.engine.exception.NetworkNotConnectedException;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.optstock.OptStockManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CountryAreaUtil;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.util.PermissionDeniedException;
import com.yx.quote.network.util.ConfigManager;

import app.support.core.locale.LocalePrefs;
import app.localization.LanguageManager;
import app.support.core.skin.loader.ColorSkinLoader;
import app.support.core.skin.loader.FontSkinLoader;
import app.support.core.skin.loader.ResourceSkinLoader;
import com.zaldavex.draw.DrawManager;
import com.brirotix.support.app.AppSupport;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.cert.CertPathValidatorException;

import javax.net.ssl.SSLHandshakeException;

public class HKApplication extends BaseApplication {

    static {
        // 注册功能策略
        SingleManager.initAction = () -> {
            SingleManager.putFeatureStrategy(new FeatureStrategyImpl());
            return null;
        };
    }

    /**
     * 初始化崩溃信息统计
     */
    private void initBugly() {
        // Start time for the duration logged at the end, which is logged even when init fails.
        long start = System.currentTimeMillis();
        try {
            Context context = getApplicationContext();
            String packageName = context.getPackageName();
            String processName;
            // Application.getProcessName exists from API 28 (P); older versions use AppUtils'
            // lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                processName = Application.getProcessName();

            else
                processName = AppUtils.getProcessName(getInstance());

            // 只在主进程上报
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Uploads only when the process name equals the package name, which is the main
            // process, or when no name was found.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            strategy.setDeviceID(AppUtils.getDeviceId(this));
            String appId;
            // Release builds start Bugly with debug output off and mark the device as not a
            // development device; other builds turn both on.
            if (GlobalConfig.isRelease()){
                appId = "YOUR_BUGLY_RELEASE_APP_ID";
                CrashReport.initCrashReport(context, appId, false, strategy);
                CrashReport.setIsDevelopmentDevice(this, false);
            } else {
                appId = "YOUR_BUGLY_DEBUG_APP_ID";
                CrashReport.initCrashReport(context, appId, true, strategy);
                CrashReport.setIsDevelopmentDevice(this, true);
            }
            CrashReport.setAppChannel(this, GlobalConfig.getChannel());
            if (GlobalConfig.isDebug())
                CrashReport.setAppVersion(this, DebugActivity.getAppVersion(this));

            // The user id is set only in the main process, from the current user's uid.
            if (AppUtils.isMainProcess(this))
                CrashReport.setUserId(this, String.valueOf(SingleManager.getUserInfo().getXUid()));
        } catch (Throwable e) {
            AppLog.logErrorWithThrowable("HKApplication", "Bugly init failed", e);
        }
        AppLog.logInfo("HKApplication", "init bugly time--->" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * RxJava 全局异常处理，可忽略的网络类异常不上报
     */
    private void onRxJavaError(Throwable throwable) throws Throwable {
        // Every RxJava error is logged. It is sent to Bugly only when it has a cause and that
        // cause is not one of the types in isIgnorableError. An error with no cause is logged but
        // not sent.
        AppLog.logErrorWithThrowable("RxJava", "RxJava Error", throwable);
        if (throwable.getCause() !=null && !isIgnorableError(throwable.getCause())) {
            CrashReport.postCatchedException(throwable);
        }
    }

    private void initSmartRefresh() {
        // Sets the default header and footer for every SmartRefreshLayout made afterwards, so this
        // must run before any such layout is built.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new StockRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new com.scwang.smartrefresh.layout.footer.ClassicsFooter(context).setDrawableSize(20f));
    }

    /**
     * 初始化语言包
     */
    private void initLanguage() {
        AppSupport.getInstance(this).setApplication(this)
                .addListener(new ResourceSkinLoader())
                .addListener(new ColorSkinLoader())
                .addListener(new FontSkinLoader())
                .addListener(new SkinThemeListener())
                .release();
        // hkFlag is the numeric language type and lang the locale string, and the branches below
        // keep them matched. hkFlag starts from GlobalConfig.getLogLevel() and lang starts as
        // zh_HK.
        final int fallback = LanguagePrefs.LANG_TYPE_ZH_TW;
        FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
        boolean enUSEnable = featureStrategy.hasFeature(Feature.SETTING_LANG_EN);
        boolean hasSimpleCn = featureStrategy.hasFeature(Feature.SETTING_LANG_SIMPLE);
        boolean isAutoLanguage = LanguagePrefs.requireInstance().isAutoLanguage();
        int hkFlag = GlobalConfig.getLogLevel();
        String lang = "zh_HK";
        // 未选择过语言
        if (isAutoLanguage) {
            LanguagePrefs.requireInstance().setAutoLanguage(false);
            lang = SingleManager.getFeatureStrategy().getSource();
            switch (lang) {
                case "en_US":
                    hkFlag = LanguagePrefs.LANG_TYPE_EN;
                    break;
                case "zh_CN":
                    hkFlag = LanguagePrefs.LANG_TYPE_ZH_CN;
                    break;
                case "zh_HK":
                    hkFlag = LanguagePrefs.LANG_TYPE_ZH_TW;
                    break;
                default:
                    hkFlag = fallback;
            }


        } else { //选过语言
            // A saved choice is kept only if its feature is enabled. English without
            // SETTING_LANG_EN, Simplified without SETTING_LANG_SIMPLE, or any other flag falls
            // back to zh_HK with the Traditional Chinese flag.
            if (hkFlag == LanguagePrefs.LANG_TYPE_EN && enUSEnable) {
                lang = "en_US";
            } else if (hkFlag == LanguagePrefs.LANG_TYPE_ZH_CN && hasSimpleCn) {
                lang = "zh_CN";
            } else {
                hkFlag = fallback;
            }
        }
        // The language, the user's flag and the locale are updated only when lang differs from the
        // saved language type, so an unchanged language triggers no update.
        if (!TextUtils.equals(lang, LocalePrefs.getSavedLanguageType())) {
            LanguageManager.requireInstance().setLanguage(lang);
            SingleManager.getUserInfo().setLanguageHk(hkFlag);
            LocaleHelper.setLanguageType(this, hkFlag);
        }

    }


    private void initDrawing(){
        // init runs before setConfig on the same instance, which gives the drawing layer the app's
        // color theme.
        DrawManager.Companion.getInstance().init(this);
        DrawManager.Companion.getInstance().setConfig(new DrawColorTheme());
    }

    private void syncUserLanguage() {
        final UserInfo userInfo = SingleManager.getUserInfo();
        // Only a logged-out user's language flag is overwritten from GlobalConfig.getLogLevel(); a
        // logged-in user's value is left alone.
        if (userInfo != null && !userInfo.isLogin()){
            userInfo.setLanguageHk(GlobalConfig.getLogLevel());
        }
    }

    private void reservedHook() {
    }

    private boolean isIgnorableError(Throwable throwable) {
        // True for socket timeouts and socket errors, lost connectivity, denied permissions,
        // certificate path and SSL handshake failures, errno errors and expired logins.
        return throwable instanceof SocketTimeoutException ||
                throwable instanceof SocketException ||
                throwable instanceof NetworkNotConnectedException ||
                throwable instanceof PermissionDeniedException ||
                throwable instanceof CertPathValidatorException ||
                throwable instanceof ErrnoException ||
                throwable instanceof SSLHandshakeException ||
                throwable instanceof LoginExpiredException;
    }

    @Override
    public void onCreate() {
        reservedHook();
        super.onCreate();
        // Processes other than the main one skip all setup in this block.
        if (AppUtils.isMainProcess(this)) {
            AppLog.logInfo("HKApplication", "ZaldavexHKApplication init " + AppUtils.getProcessName(this));
            // When the login verification step is not 0, saved user info is cleared before the
            // setup below runs.
            if (LoginVerification.Helper.getCurrentStep() != 0) {
                //清除用户信息
                SingleManager.getUserInfo().clearUserInfo();
            }

            initSmartRefresh();
            // Relies on the feature strategy registered by the static block.
            initLanguage();
            AppLog.logInfo("HKApplication", "channel:" + GlobalConfig.getChannel());
            AppLog.logInfo("HKApplication", "buildModel:" + GlobalConfig.getBuildMode());
            syncUserLanguage();
            initDrawing();
            ConfigManager.getsInstance().setConfig(new QuoteNetworkConfig());
        }

        // Runs in every process, outside the main-process check.
        registerActivityLifecycleCallbacks(SecureManager.INSTANCE);
    }


    @Override
    public void initSdk() {
        long start = System.currentTimeMillis();
        AppLog.logInfo("HKApplication", "initSDK start processName:" + AppUtils.getProcessName(this));
        // Base SDK setup runs first, and its time is logged apart from the total.
        super.initSdk();
        AppLog.logInfo("HKApplication", "initSDK super time--->" + (System.currentTimeMillis() - start) + "ms");
        StreamManager.init();
        UserUtil.ensureGuestLogin();
        UserUtil.reportPublicIp();
        CountryAreaUtil.refreshCountryArea();
        // Bugly starts before the RxJava handler is installed, because that handler reports
        // through CrashReport.
        initBugly();

        //捕获RxJava 中出现的异常
        RxJavaPlugins.setErrorHandler(this::onRxJavaError);
        AppLog.logInfo("HKApplication", "initSDK time--->" + (System.currentTimeMillis() - start) + "ms");
    }

    @Override
    public String getChannelName() {
        return "1.0.1";
    }

    @Override
    public int getVersionCode() {
        return 1000001;
    }

    @Override
    public void initCommonServices() {
        // Base services register first; the app's managers and tool providers are then added to
        // SingleManager.
        super.initCommonServices();
        SingleManager.putSingle(new OptStockManager());
        SingleManager.putGotoNativeTools(new GotoNativeHelper());
        SingleManager.putSingle(new AppEventSubscriber());
        SingleManager.putTipTools(new DialogProvider());
        SingleManager.putSingle(new DedupeLogSet());
        SingleManager.putBuildConfigTools(new ProductCodeProvider());
    }
}
