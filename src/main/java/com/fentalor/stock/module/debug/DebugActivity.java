/*
 * Debug settings screen. onCreate looks up each row and gives every switch a listener that writes
 * the new state straight to its store: SettingsCache, the SharedPrefsHolder prefs, GlobalConfig or
 * QuoteManager. onResume then calls refreshItems, which reads those same stores back into the
 * rows. Clicks go through onClick, which opens info dialogs, the feature config screen or the H5
 * test list, or throws a test crash. The environment row leads through showEnvDialog to
 * onEnvSelected, which switches between two environments and logs the user out. Release builds
 * hide the leak canary and feature config rows and block environment switching.
 */
package com.fentalor.stock.module.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.CommonNextItemSwitchView;
import com.fentalor.stock.views.CommonNextItemView;
import com.tencent.bugly.crashreport.CrashReport;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.quote.domainmodel.manager.QuoteManager;

import app.localization.LanguageManager;
import app.locale.LanguagePrefs;

public class DebugActivity extends BaseActivity {

    /**
     * Switch rows. All of them except proxySwitch get their checked state in refreshItems;
     * proxySwitch is set only once, in onCreate.
     */
    private CommonNextItemSwitchView infoAlgorithmSwitch, tcpToastSwitch, captchaSwitch, logSwitch, ratelsSwitch,
            globalSettingSwitch, leakCanarySwitch, quoteSwitch, proxySwitch;
    /**
     * Rows whose message text shows a current value. clearLanguageItem is filled once in onCreate,
     * connectEnvItem is also updated by onEnvSelected, and the rest are filled in refreshItems.
     */
    private CommonNextItemView versionInfoItem, connectEnvItem, googleApiItem, userIdItem, clearLanguageItem;


    /**
     * Returns AppUtils.getAppId, with ".114" appended in debug builds, so a value v shows as
     * "v.114". An exception thrown inside the try is logged and gives an empty string.
     */
    public static String getAppVersion(Context context){
        String version = AppUtils.getAppId(context);
        try {
            // The same 114 is also printed as a separate line in the version dialog in onClick.
            int patchNumber = 114;
            if (GlobalConfig.isDebug()) {
                version = version + "." + patchNumber ;
            }
            return version ;
        } catch (Exception e) {
            AppLog.logException("DebugActivity",e);
        }
        return "";
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        // 版本信息
        versionInfoItem = (CommonNextItemView) findViewById(R.id.version_info);
        // 切换环境
        connectEnvItem = (CommonNextItemView) findViewById(R.id.connect_env);
        // 用户
        userIdItem = (CommonNextItemView) findViewById(R.id.user_id);
        // 清除多语言
        clearLanguageItem = (CommonNextItemView) findViewById(R.id.clear_language);
        // The language update value is read only here, so unlike the other message rows it is not
        // refreshed when the screen resumes.
        clearLanguageItem.setMessage(LanguagePrefs.getLanguageUpdate());
        // google api
        googleApiItem = (CommonNextItemView) findViewById(R.id.google_api);
        // 信息流是否显示算法来源
        infoAlgorithmSwitch = (CommonNextItemSwitchView) findViewById(R.id.info_show_algrorithm_switch);
        // Each switch listener writes the new state as soon as it is toggled. The switch's
        // starting state comes from refreshItems, which runs in onResume after onCreate.
        infoAlgorithmSwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> SettingsCache.getSettings().putBoolean("key_information_show_algrorithm_switch"
                , isChecked));
        // Socket连接时是否显示提示框
        tcpToastSwitch = (CommonNextItemSwitchView) findViewById(R.id.tcp_connecting_toast_switch);
        tcpToastSwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> SettingsCache.getSettings().putBoolean("key_tcp_connecting_toast_switch"
                , isChecked));
        captchaSwitch = (CommonNextItemSwitchView) findViewById(R.id.captcha_switch);
        captchaSwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> SettingsCache.getSettings().putBoolean("key_fill_captcha"
                , isChecked));
        logSwitch = (CommonNextItemSwitchView) findViewById(R.id.log_switch);
        // Log and ratels flags live in GlobalConfig rather than under a preference key;
        // refreshItems reads them back through isLogOpen and isRatelsOpen.
        logSwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> GlobalConfig.setLogOpen(isChecked));
        ratelsSwitch = (CommonNextItemSwitchView) findViewById(R.id.ratels_switch);
        ratelsSwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> GlobalConfig.setRatelsOpen(isChecked));
        globalSettingSwitch = (CommonNextItemSwitchView) findViewById(R.id.global_setting_switch);
        // This flag goes to the SharedPrefsHolder prefs, not SettingsCache, and refreshItems reads
        // it from the same prefs.
        globalSettingSwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> SharedPrefsHolder.getPrefs().putBoolean("key_global_setting_open"
                , isChecked));
        leakCanarySwitch = (CommonNextItemSwitchView) findViewById(R.id.leak_canary_switch);
        // Hiding the row in release builds does not stop its listener or its refresh; only its
        // visibility changes.
        if (GlobalConfig.isRelease()) {
            leakCanarySwitch.setVisibility(View.GONE);
        }
        leakCanarySwitch.setSwitchCheckedListener((buttonView, isChecked)
                -> SettingsCache.getSettings().putBoolean("key_leak_canary"
                , isChecked));
        quoteSwitch = (CommonNextItemSwitchView) findViewById(R.id.quote_switch);
        // Besides saving the key, the merge flag is pushed into QuoteManager at once; refreshItems
        // pushes it again on every resume.
        quoteSwitch.setSwitchCheckedListener((buttonView, isChecked) -> {
            SettingsCache.getSettings().putBoolean("key_quote_merge", isChecked);
            QuoteManager.mergeQuoteIgnoreTime(isChecked);
        });
        proxySwitch = (CommonNextItemSwitchView) findViewById(R.id.proxy_switch);
        // Proxy state is loaded only here, not in refreshItems. With no saved value it defaults to
        // on in debug builds and off otherwise.
        proxySwitch.setSwitchChecked(SharedPrefsHolder.getPrefs().getBoolean("KEY_PROXY", GlobalConfig.isDebug()));
        proxySwitch.setSwitchCheckedListener((buttonView, isChecked) -> {
            SharedPrefsHolder.getPrefs().putBoolean("KEY_PROXY", isChecked);
        });
        // The feature config row is hidden both in release builds and in the uat environment.
        if (GlobalConfig.isRelease() || "uat".equals(AppEnv.getEnv())) {
            findViewById(R.id.feature_config).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume makes the rows match the stored values each time the screen
        // comes back to the front.
        refreshItems();
    }

    private void refreshItems() {
        // 更新版本信息
        versionInfoItem.setMessage(getAppVersion(this));
        userIdItem.setMessage(String.valueOf(SingleManager.getUserInfo().getXUid()));
        connectEnvItem.setMessage(AppEnv.currentEnvName());
        googleApiItem.setMessage(String.valueOf(isGoogleApiSupported()));
        infoAlgorithmSwitch.setSwitchChecked(SettingsCache.getSettings().getBoolean("key_information_show_algrorithm_switch"));
        tcpToastSwitch.setSwitchChecked(SettingsCache.getSettings().getBoolean("key_tcp_connecting_toast_switch"));
        // Captcha and leak canary count as checked when nothing has been saved; the other
        // SettingsCache switches use the one-argument getBoolean.
        captchaSwitch.setSwitchChecked(SettingsCache.getSettings().getBoolean("key_fill_captcha", true));
        logSwitch.setSwitchChecked(GlobalConfig.isLogOpen());
        ratelsSwitch.setSwitchChecked(GlobalConfig.isRatelsOpen());
        globalSettingSwitch.setSwitchChecked(SharedPrefsHolder.getPrefs().getBoolean("key_global_setting_open"));
        leakCanarySwitch.setSwitchChecked(SettingsCache.getSettings().getBoolean("key_leak_canary", true));
        quoteSwitch.setSwitchChecked(SettingsCache.getSettings().getBoolean("key_quote_merge"));
        // Re-applies the stored merge flag to QuoteManager, so it takes effect even if the switch
        // is never touched in this session.
        QuoteManager.mergeQuoteIgnoreTime(quoteSwitch.isSwitchChecked());
    }

    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.feature_config:
                Intent intent = new Intent(this, FeatureSettingTestActivity.class);
                startActivity(intent);
                break;
            case R.id.version_info: { // 版本信息
                // The message is left-aligned and vertically centred. Build facts come from
                // GlobalConfig and the version line from getAppVersion, while the last two lines
                // are fixed text.
                DialogHelper.showConfirmWithMessage(
                        this,
                        "版本信息",
                        "当前版本:" + DebugActivity.getAppVersion(this) + "\n" +
                                "VersionCode:" + CommonUtils.formatLong(AppUtils.getVersionCode(this)) + "\n" +
                                "编译模式:" + GlobalConfig.getBuildMode() + "\n" +
                                "编译时间:" + GlobalConfig.getBuildTime() + "\n" +
                                "安装渠道:" + GlobalConfig.getChannel() + "\n" +
                                "apk渠道:" + GlobalConfig.getApkChannel() + "\n" +
                                "Jekins构建编号:" + 114 + "\n" +
                                "代码分支:" + "release-2.2.0"
                        , null
                        , Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case R.id.user_id: {
                UserInfo userInfo = SingleManager.getUserInfo();
                // Lists login state, user id and token in one string; the copy button copies
                // exactly this string.
                String message = "用户类型: " + (userInfo.isLogin() ? "登录用户" : "游客") + "\n" +
                        "用户ID: " + userInfo.getXUid() + "\n" +
                        "TOKEN: " + userInfo.getToken();
                DialogHelper.showConfirmDialogBase(this,
                        "用户信息",
                        message,
                        "复制用户信息",
                        () -> copyToClipboard(message),
                        "取消",
                        null,
                        0,
                        true,
                        Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case R.id.clear_language : {
                // After LanguageManager is reset, System.exit(0) ends the process, since the
                // dialog text warns that the app must restart.
                DialogHelper.showConfirmDialogWithTitle(this, "确认清除本地多语言，需要重启应用？", getString(R.string.ok) , () -> {
                    LanguageManager.requireInstance().reset();
                    System.exit(0);
                    DialogHelper.showToastRes(R.string.clear_cache_success);
                }, getString(R.string.cancel), null);
                break;
            }
            case R.id.google_api: {
                // 当前是否支持 google api
                if (isGoogleApiSupported()) {
                    DialogHelper.showMessage("该手机支持 google api");
                } else {
                    DialogHelper.showMessage("该手机不支持 google api");
                }
                break;
            }
            case R.id.connect_env: { // 切换接口环境
                String message = "当前环境:" + AppEnv.currentEnvName();
                // Operator and APN lines are added only when the device is not on Wi-Fi.
                if (!NetworkUtils.isWifi(this)) {
                    message = message + "\n"  +
                            "运营商:" + NetworkUtils.getOperatorName(this) + "\n" +
                            "接入点(APN):" + NetworkUtils.getApn(this) ;
                }
                // Adds the quote, trade center and H5 base URLs from ServerUrls.
                message = message + "\n\n域名地址\n" +
                        "行情资讯:" + ServerUrls.getQuoteInfoUrl() + "\n" +
                        "交易中心:" + ServerUrls.getTradeCenterUrl() + "\n" +
                        "H5页面:" + ServerUrls.getTradeBaseUrl();
                // In release builds the positive button gets a plain confirm label, but it still
                // calls showEnvDialog, which returns at once there.
                DialogHelper.showConfirmDialogBase(this,
                        "连接环境信息",
                        message,
                        GlobalConfig.isRelease() ? "确定" : "切换环境",
                        () -> showEnvDialog(),
                        "取消",
                        null,
                        0,
                        true,
                        Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            }
            case R.id.bugly_test: {
                // Bugly's CrashReport throws a test Java crash so crash reporting can be checked
                // from this screen.
                CrashReport.testJavaCrash();
                break;
            }
            case R.id.h5_test: {
                Intent i = new Intent(this, WebTestActivity.class);
                startActivity(i);
                break;
            }
        }
    }

    /**
     * Offers two environments. The order of this list must match the position switch in
     * onEnvSelected, where 0 is sit and 1 is uat.
     */
    private void showEnvDialog() {
        if (GlobalConfig.isRelease()) {
            return;
        }
        DialogHelper.showSingleChoiceDialog(this, "切换环境", new String[]{
                        AppEnv.envName("sit"),
                        AppEnv.envName("uat")
                },
                (dialog, itemView, position, text) -> onEnvSelected(dialog, itemView, position, text));
    }

    /**
     * Maps the chosen position to an environment id; for example, position 1 calls setEnv("uat").
     * Any other position returns before the logout. After a switch it logs the user out through
     * UserUtil.logout3 and shows the chosen entry's text on the environment row.
     */
    private void onEnvSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (position) {
            case 0:
                AppEnv.setEnv("sit");
                break;
            case 1:
                AppEnv.setEnv("uat");
                break;
            default:
                return;
        }
        UserUtil.logout3();
        connectEnvItem.setMessage(text.toString());
    }

    private void copyToClipboard( String msg) {
        // Puts msg on the system clipboard as plain text with a null label, then shows a
        // confirmation message.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, msg);
        clipboard.setPrimaryClip(clip);
        DialogHelper.showMessage("已复制用户信息到剪贴板");
    }

    /**
     * Used both for the google api row's message in refreshItems and for the message chosen in
     * onClick.
     */
    public boolean isGoogleApiSupported() {
        return false ;
    }
}
