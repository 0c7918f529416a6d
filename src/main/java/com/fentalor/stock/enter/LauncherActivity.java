/*
 * Entry activity for launcher, deep-link and push starts. It reads a push page parameter and task
 * id from either a yxpush URI or intent extras into two fields. It then chooses one path: hand the
 * push to an already-launched MainActivity, drop a duplicate launcher start, or continue to the
 * privacy agreement dialog. MainActivity opens once the agreement is stored or accepted, and it
 * receives the launch URI, extras and push parameter. Refusing the full dialog shows a shorter
 * one, and refusing that as well closes the activity.
 */
package com.fentalor.stock.enter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.splashscreen.SplashScreen;

import com.fentalor.stock.R;
import com.fentalor.stock.feature.SchemeRouter;
import com.fentalor.stock.message.MessageCenter;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;

/**
 * 启动类
 * 作为外部跳转的中转页面，包含URL跳转，以及通知栏消息启动跳转
 */
public class LauncherActivity extends BaseActivity {
    /**
     * Stays null unless parsePushIntent finds a value; a non-null value picks the push branch in
     * onCreate and is copied onto the intent that starts MainActivity.
     */
    private String pushParam = null;//推送消息的页面跳转参数
    /**
     * Read from the URI or the extras independently of pushParam, so it can be null while
     * pushParam is set; it is then forwarded as a null extra.
     */
    private String pushTaskId = null;//推送消息ID


    @Override
    protected boolean isImmersiveStatusBar() {
        return false;
    }


    /**
     * 弹出协议和总则弹窗
     */
    private void showAgreementDialog(boolean isSimple) {
        // The flag is written only by onAgreeClicked, so after one acceptance every later launch
        // goes straight to MainActivity without any dialog.
        if (SharedPrefsHolder.getPrefs().getBoolean("key_user_privacy_agreement_agree")) {
            startActivityAndFinish(MainActivity.class);
        } else {
            String appName = getString(R.string.app_name);
            String serviceNumber = getString(R.string.fund_service_dialog_number);
            String dialogTitle;
            String dialogContent;
            // The simple variant has no title and fills three placeholders. The full variant has a
            // title and fills five, using appName twice and the service number.
            if (isSimple) {
                dialogTitle = "";
                dialogContent = String.format(getString(R.string.user_service_agreement_tips_2),
                        appName,
                        getString(R.string.register_agreement),
                        getString(R.string.privacy_policy));
            } else {
                dialogTitle = getString(R.string.service_agreement_dialog_title);
                dialogContent = String.format(getString(R.string.user_service_agreement_tips_1),
                        appName,
                        getString(R.string.register_agreement),
                        getString(R.string.privacy_policy),
                        appName,
                        serviceNumber);
            }

            SpannableString span = new SpannableString(dialogContent);
            ClickableSpan clickableSpanReplacement = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {

                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CommonWebViewActivity.openTitledUrl(LauncherActivity.this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR008"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    CommonWebViewActivity.openTitledUrl(LauncherActivity.this, "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=AGR009"));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            // Each range gets its own span instance, because setting the same span object again on
            // a Spannable moves it instead of adding a second range.
            ForegroundColorSpan foregroundSpanR = new ForegroundColorSpan(getResources().getColor(R.color.textColorPrimary));
            ForegroundColorSpan foregroundSpanR2 = new ForegroundColorSpan(getResources().getColor(R.color.textColorPrimary));
            ForegroundColorSpan foregroundSpanR3 = new ForegroundColorSpan(getResources().getColor(R.color.textColorPrimary));

            // Ranges come from the first occurrence of each name in the formatted text. If
            // register_agreement starts at index 10 and is 6 chars long, colour and click cover
            // [10, 16). Each template must contain both names, because indexOf returning -1 gives
            // setSpan an invalid range.
            span.setSpan(foregroundSpanR2,
                    dialogContent.indexOf(getString(R.string.register_agreement)),
                    dialogContent.indexOf(getString(R.string.register_agreement)) + getString(R.string.register_agreement).length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(clickableSpan1,
                    dialogContent.indexOf(getString(R.string.register_agreement)),
                    dialogContent.indexOf(getString(R.string.register_agreement)) + getString(R.string.register_agreement).length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(foregroundSpanR3,
                    dialogContent.indexOf(getString(R.string.privacy_policy)),
                    dialogContent.indexOf(getString(R.string.privacy_policy)) + getString(R.string.privacy_policy).length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(clickableSpan2,
                    dialogContent.indexOf(getString(R.string.privacy_policy)),
                    dialogContent.indexOf(getString(R.string.privacy_policy)) + getString(R.string.privacy_policy).length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Agree runs onAgreeClicked. The other button runs onDisagreeClicked with the same
            // isSimple, so a refusal of the full dialog and a refusal of the simple one lead to
            // different results.
            Dialog dialog = DialogHelper.showConfirmDialogFull(this,
                    dialogTitle,
                    span, getString(R.string.agree),
                    this::onAgreeClicked, getString(R.string.dont_agree_for_the_moment), () -> onDisagreeClicked(isSimple), false);
            // The spans only receive taps once LinkMovementMethod is set on the content view;
            // without it the links are coloured but do nothing.
            TextView tv = dialog.findViewById(R.id.tv_content);
            if (tv != null) {
                tv.setText(span);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }


    /**
     * Copies the launch URI and every extra, so deep links and push data reach the target. finish
     * afterwards keeps this activity out of the back stack.
     */
    private void startActivityAndFinish(Class<? extends Activity> tClass) {
        Intent intent = new Intent(this, tClass);
        //传递跳转参数
        Intent srcIntent = getIntent();
        if (srcIntent != null) {
            intent.setData(srcIntent.getData());
            Bundle bundle = srcIntent.getExtras();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Writes pushParam under the same key the copied bundle may already hold, so the
            // parsed value is what the target reads.
            if (this.pushParam != null) {
                intent.putExtra("zaldavex_push_param", this.pushParam);
            }
        }
        startActivity(intent);
        finish();
    }

    private void onDisagreeClicked(boolean isSimple) {
        // A first refusal, on the full dialog, reopens the agreement in its simple form. A refusal
        // there finishes the activity without starting MainActivity.
        if (!isSimple) {
            showAgreementDialog(true);
        } else {
            finish();
        }
    }

    private void onAgreeClicked() {
        // The agreement is stored before initSdk and navigation, so the next launch takes the
        // already-agreed path in showAgreementDialog.
        SharedPrefsHolder.getPrefs().putBoolean("key_user_privacy_agreement_agree", true);
        BaseApplication.getInstance().initSdk();
        startActivityAndFinish(MainActivity.class);
    }

    /**
     * 初始化
     */
    private void parsePushIntent() {
        AppLog.logVerbose(TAG, "init");
        try {
            // Any exception during parsing is logged and swallowed; fields assigned before the
            // failure keep their values and the rest stay null.
            Uri data = getIntent().getData();
            // Push URIs use scheme yxpush and host yx.zaldavex.push. Other launches read the push
            // values from extras instead.
            if (data != null
                    && TextUtils.equals("yxpush", data.getScheme())
                    && TextUtils.equals("yx.zaldavex.push", data.getHost())) {
                //外部消息协议跳转
                this.pushParam = data.getQueryParameter("param");
                this.pushTaskId = data.getQueryParameter("taskId");
                AppLog.logVerbose(TAG, "receive scheme push:" + pushParam + " pushId:" + pushTaskId);
            } else {
                //正常从推送消息中传递的参数跳转
                if (getIntent().hasExtra("zaldavex_push_param")) {
                    this.pushParam = getIntent().getStringExtra("zaldavex_push_param");
                    AppLog.logInfo(TAG, "receive push:" + pushParam);
                }
                if (getIntent().hasExtra("zaldavex_push_id")) {
                    this.pushTaskId = getIntent().getStringExtra("zaldavex_push_id");
                    AppLog.logInfo(TAG, "receive pushId:" + pushTaskId);
                }
            }
        } catch (Exception e) {
            AppLog.logException(TAG, e);
            AppLog.logError(TAG, "on LauncherActivity init error");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        WindowUtils.keepImmersive(this);
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ 使用系统方案的启动页
            SplashScreen.installSplashScreen(this);
        }
        super.onCreate(savedInstanceState);
        AppLog.logVerbose(TAG, "onCreate");

        // When the check fails, onCreate stops here: no push parsing, no navigation and no dialog.
        if (!SafetyUtil.checkSafety()) {
            return;
        }

        // 解析外部启动【推送】Push参数配置
        parsePushIntent();

        // Exactly one branch runs. A push is handled first, then a recognised deep-link scheme,
        // and only a plain launch reaches the duplicate-start check and MessageCenter init.
        if (this.pushParam != null) {
            // A count above zero means MainActivity has already been launched, so the push goes
            // there directly and the agreement dialog is skipped.
            if (MainActivity.getLaunchCount() > 0) {
                //如果已经存在首页Activity，跳转到首页处理跳转动作
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("zaldavex_push_param", this.pushParam);
                intent.putExtra("zaldavex_push_id", this.pushTaskId);
                startActivity(intent);
                finish();
                return;
            } else {
                //冷启动时把推送参数写回Intent，随后一并传给首页
                getIntent().putExtra("zaldavex_push_param", this.pushParam);
                getIntent().putExtra("zaldavex_push_id", this.pushTaskId);
            }
        } else if (getIntent().getData() != null && SchemeRouter.isValidScheme(getIntent().getData().getScheme())) {
            AppLog.logInfo(TAG, "外部启动App url = " + getIntent().getData());
        } else {
            //!isTaskRoot()避免重复启动，开启了多个MainActivity。
            //Action和Category 避免外部启动时主动finish()
            if (!isTaskRoot()
                    && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                    && getIntent().getAction() != null
                    && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
                AppLog.logInfo(TAG, "初次安装，应用已经启动了，Launcher启动重复，finish");
                finish();
                return;
            }
            // Runs only for plain launches, not for push or deep-link starts.
            MessageCenter.getInstance().init(this);
        }
        // Reached by every path that did not return. If the agreement is already stored, this
        // opens MainActivity at once instead of showing a dialog.
        showAgreementDialog(false);
    }
}
