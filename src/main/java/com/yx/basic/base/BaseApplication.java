/*
 * Application base that keeps a static reference to itself, sets up locale, MMKV storage, RxJava
 * error logging and an activity tracker, and splits its work by process. Only the main process
 * gets the tracker, settings, locale update and common services; other processes only give WebView
 * a per-process data directory. Third-party SDK setup waits for the stored privacy-agreement flag.
 * A SingnatureInvalidException posted on the bus becomes a dialog on the current activity, and
 * confirming it closes screens through a StringValue event.
 */
package com.yx.basic.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.tencent.mmkv.MMKV;
import com.zaldavex.safety.Safety;
import com.zaldavex.safety.SingnatureInvalidException;
import com.yx.basic.R;
import com.yx.basic.common.ForegroundTracker;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.value.StringValue;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import okhttp3.Interceptor;

public abstract class BaseApplication extends Application {

    /**
     * Set in onCreate; the static accessors return null before then.
     */
    private static BaseApplication instance;

    /**
     * Created only in the main process, so current-activity, foreground and activity-list queries
     * return null or false in other processes.
     */
    private ForegroundTracker activityTracker;

    public static Activity getCurrentActivity() {
        if (getInstance() != null && getInstance().activityTracker != null) {
            return getInstance().activityTracker.getCurrentActivity();
        }
        return null;
    }

    public static boolean isAppForeground() {
        if (getInstance() != null && getInstance().activityTracker != null) {
            boolean isForeground = getInstance().activityTracker.isInForeground();
            AppLog.logDebug("BaseApplication", "app isForeground=" + isForeground);
            return isForeground;
        }
        return false;
    }

    private void configureWebViewDataSuffix() {
        // setDataDirectorySuffix exists only from Android P, and there each process that uses
        // WebView needs its own data directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = AppUtils.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            // Falls back to the current time when the process name cannot be read, which gives a
            // distinct but changing suffix.
            processName = System.currentTimeMillis() + "";
        }
        try {
            // The platform throws if WebView was already used in this process, so any throwable is
            // logged here.
            WebView.setDataDirectorySuffix(processName);
        } catch (Throwable e) {
            AppLog.logError("BaseApplication", e.getLocalizedMessage());
        }
    }

    private void showSignatureInvalidDialog(SingnatureInvalidException e) throws Throwable {
        ElkLog.insert("Signature", "-1", "Singnature", "Apk Singnature invalid", "");
        // Shows nothing without tip tools. With a live, non-finishing activity it shows a dialog;
        // without one, the combined message is shown through showProgress instead.
        if (SingleManager.getTipTools() != null) {
            Activity currentActivity = getCurrentActivity();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                SingleManager.getTipTools().showDialog(currentActivity, getString(R.string.basic_app_singnature_invalid),
                        getString(R.string.basic_app_singnature_invalid_desc),
                        getString(R.string.basic_confirm),
                        () -> {
                            // The posted StringValue makes each subscribed BaseActivity finish.
                            SingleManager.getRxBus().post(new StringValue("signature invalid"));
                        }, null, null, false);
            } else {
                SingleManager.getTipTools().showProgress(getString(R.string.basic_app_singnature_invalid) + ": " +
                        getString(R.string.basic_app_singnature_invalid_desc));
            }
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    private void disableFinalizerWatchdog() {
        try {
            // Looks up the runtime's finalizer watchdog thread by reflection and calls the stop
            // method inherited from its superclass on the INSTANCE singleton; any lookup failure
            // is logged and ignored.
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            Object obj = field.get(null);
            method.invoke(obj);
        } catch (Exception e) {
            AppLog.logException("BaseApplication", e);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The system locale is synced before applyLocale wraps the base context.
        LocaleHelper.syncSystemLocale(base);
        super.attachBaseContext(LocaleHelper.applyLocale(base));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Pre-Lollipop runtimes need MultiDex installed here, before classes from secondary
            // dex files are loaded.
            MultiDex.install(this);
        }
        disableFinalizerWatchdog();
    }

    public boolean getSignatureValid() {
        return signatureValid;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.init(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance and the context accessors work for everything initialized
        // below.
        instance = this;
        MMKV.initialize(this);
        // Timing starts after MMKV is initialized and is logged at the end of onCreate.
        long start = System.currentTimeMillis();
        String processName = AppUtils.getProcessName(this);
        AppLog.logInfo("BaseApplication", "application start processName:" + processName);

        // After GlobalConfig.init, RxJava's global error handler is replaced, so errors it cannot
        // deliver are logged instead of going to the default handler, which would crash the app.
        GlobalConfig.init(this);
        // rxjava error
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler(e -> AppLog.logErrorWithThrowable("RxJava", "RxJava Error", e));

        // The tracker, settings, locale update and common services are set up only in the main
        // process.
        if (AppUtils.isMainProcess(this)) {
            //初始化安全
            Safety.init("53DD8B626C97B6B7E2E29EE033E920EBE861B632");
            activityTracker = new ForegroundTracker(this);
            GlobalSettingManager.getInstance().loadSetting();
            LocaleHelper.updateAppLocale(this);
            initCommonServices();

        } else {
            configureWebViewDataSuffix();
        }

        // Read in every process, so initSdk runs in each process once the agreement has been
        // accepted.
        boolean isAgreeAgreement = SharedPrefsHolder.getPrefs()
                .getBoolean("key_user_privacy_agreement_agree");
        if (isAgreeAgreement) {
            //用户协议同意后初始化sdk
            initSdk();
        }
        long cost = System.currentTimeMillis() - start;
        AppLog.logInfo("BaseApplication", "init application time--->" + cost + "ms");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (activityTracker != null) {
            // Unregistered and cleared so the static queries fall back to null or false.
            activityTracker.unregister();
        }
        activityTracker = null;
    }

    public abstract String getChannelName();

    public abstract int getVersionCode();

    public List<Interceptor> getInterceptors() {
        return null;
    }

    public List<Activity> getActivities() {
        if (getInstance() != null && getInstance().activityTracker != null) {
            return getInstance().activityTracker.getActivities();
        }
        return null;
    }

    public void initSdk() {
        AppLog.logDebug("BaseApplication", "initSDK");
        // Only the main process releases the setting manager.
        if (AppUtils.isMainProcess(this)) {
            GlobalSettingManager.getInstance().release();
        }
    }

    public void initCommonServices() {
        // Registers the ActivityResultManager singleton that BaseActivity uses, then subscribes
        // once to signature failures and shows the dialog on the main thread.
        SingleManager.putSingle(new ActivityResultManager());
        SingleManager.getRxBus().toObservable(SingnatureInvalidException.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> showSignatureInvalidDialog(e));
    }

    public void onDebugChanged(boolean isDebug) {

    }

    public void setSignatureValid(boolean signatureValid) {
        this.signatureValid = signatureValid;
    }

    private boolean signatureValid;
}
