/*
 * Base activity that gates entry, builds the content view, styles the status bar for the current
 * skin and listens on the app's RxBus. onCreate first sends ResultMarker screens to login and
 * SignalMarker screens to the trade entry when the user has no login or no opened account.
 * Otherwise it inflates the content through getLayoutId or a subclass's initContentView, then
 * calls the hooks initBaseData, initBaseView and getBundleData in that order. Bus events tie
 * screens together: a StringValue finishes each subscribed instance, a CountHolder reapplies
 * status-bar styling, and a FlagValue refreshes NetStateListener screens. Activity results go
 * through ActivityResultManager in both directions.
 */
package com.yx.basic.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.R;
import com.yx.basic.base.callback.NetStateListener;
import com.yx.basic.base.callback.ResultMarker;
import com.yx.basic.base.callback.SignalMarker;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.util.LocaleHelper;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.SafetyUtil;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.value.CountHolder;
import com.yx.basic.value.FlagValue;
import com.yx.basic.value.StringValue;

import app.skin.core.loader.res.SkinResources;
import app.skin.core.loader.common.SkinLoadCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class BaseActivity extends RxAppCompatActivity {

    public static final int RESULT_CODE_CANCEL = -100;

    public static final int RESULT_TIME_OUT = 301;

    /**
     * Extra key under which the blocked screen's own Intent travels to the login screen, wrapped
     * in a one-element list.
     */
    public static final String KEY_PENDING_INTENTS = "key_pending_intents";

    /**
     * Computed per instance from the runtime class, so each subclass logs under its own simple
     * name.
     */
    protected String TAG = getClass().getSimpleName();

    protected View mRootContentView;

    private View mImageLogo;

    protected boolean mIsMRerror = false;

    /**
     * Hidden in landscape by onConfigurationChanged, and shown in portrait only while
     * mNeedShowLogo is true.
     */
    private View mNotchView;

    /**
     * Controls both whether mImageLogo reappears in onResume and whether mNotchView is shown in
     * portrait.
     */
    protected boolean mNeedShowLogo = true;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Every field of the override except uiMode is replaced with the base context's current
        // configuration, so the override changes only uiMode and everything else, locale included,
        // stays as the base context has it.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any throwable from focus handling or normal dispatch is logged and swallowed, and the
        // event is then reported as unhandled by returning false.
        try {
            // Checked only on the first finger down, and only in subclasses that opt in through
            // isHideKeyboardOnOutEdit.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isHideKeyboardOnOutEdit()) {
                    View v = getCurrentFocus();
                    if (isShouldHideInput(v, ev)) {
                        hideKeyboard(v);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Throwable t) {
            AppLog.logException(TAG, t);
        }
        return false;
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Gives AppCompat the skin library's delegate instead of the default one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    public void hideKeyboard(View hintView) {
        if (hintView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(hintView.getWindowToken(), 0);
        }
    }

    protected void initContentView() {
        // -1 is the default from getLayoutId and means no layout, so no content view is set here.
        if (getLayoutId() != -1) {
            setContentView(getLayoutId());
        }
    }

    protected boolean isHandleStatusBar() {
        return true;
    }

    protected boolean isImmersiveStatusBar() {
        return true;
    }

    protected boolean showZaldaVex() {
        return true;
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its in-window
     * bounds. The bounds are exclusive, so a touch exactly on an edge counts as outside. Example:
     * an EditText at (100, 200) sized 300 by 50 spans x 100..400 and y 200..250, so a touch at
     * (50, 220) returns true and the keyboard is hidden.
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLog.logVerbose(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        // Passes every result to ActivityResultManager, so listeners registered through
        // startActivityForResult(Intent, listener) receive it.
        ActivityResultManager.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Following the system night mode only happens when the stored skin mode is 2; otherwise
        // only the notch view below is updated.
        if (SharedPrefsHolder.getPrefs().getInt("key_skin_mode") == 2) {
            switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // Returns early when a non-default skin is already loaded, which also skips
                    // the orientation handling below.
                    if (!SkinResources.getInstance().isDefaultSkin()) {
                        return;
                    }
                    app.skin.loader.SkinManager.getInstance().loadSkin("night.skin", new SkinLoadCallback() {
                        @Override
                        public void onStart() {
                            AppLog.logInfo(TAG, "load skin start.");
                        }

                        @Override
                        public void onSuccess() {
                            AppLog.logInfo(TAG, "load skin success.");
                            // CountHolder(0) reaches the onCreate subscriber of each live
                            // BaseActivity, which calls onSkinChanged(true) because the count is
                            // 0.
                            SingleManager.getRxBus().post(new CountHolder(0));
                        }

                        @Override
                        public void onFailed(String error) {
                            AppLog.logError(TAG, "load skin failed: " + error);
                        }
                    }, 0);
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    // Returns early when the default skin is already in use, which also skips the
                    // orientation handling below.
                    if (SkinResources.getInstance().isDefaultSkin()) {
                        return;
                    }
                    // On success, CountHolder(1) makes each subscriber call onSkinChanged(false),
                    // which restores the white status bar.
                    app.skin.loader.SkinManager.getInstance().loadSkin("", new SkinLoadCallback() {
                        @Override
                        public void onStart() {
                            AppLog.logInfo(TAG, "load skin start.");
                        }

                        @Override
                        public void onSuccess() {
                            AppLog.logInfo(TAG, "load skin success.");
                            SingleManager.getRxBus().post(new CountHolder(1));
                        }

                        @Override
                        public void onFailed(String error) {
                            AppLog.logError(TAG, "load skin failed: " + error);
                        }
                    }, -1);
                    break;
            }
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mNotchView != null) {
                mNotchView.setVisibility(View.GONE);
            }
        } else {
            if (mNotchView != null && mNeedShowLogo) {
                mNotchView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logVerbose(TAG, "onCreate");
        // Login gate: the login screen receives this activity's Intent under KEY_PENDING_INTENTS,
        // and this instance finishes before any content or hook runs.
        if (this instanceof ResultMarker) {
            if (!SingleManager.getUserInfo().isLogin()) {
                Intent intent = SingleManager.getGotoNativeTools()
                        .resolveIntent(this, SingleManager.getGotoNativeTools().buildUrl("user_login"));
                ArrayList<Intent> intents = new ArrayList<>();
                intents.add(getIntent());
                intent.putParcelableArrayListExtra(KEY_PENDING_INTENTS, intents);
                startActivity(intent);
                finish();
                return;
            }
        }
        // Account gate: without an opened account the user is sent to the trade entry, and this
        // screen closes before initializing anything.
        if (this instanceof SignalMarker) {
            if (!SingleManager.getUserInfo().isOpenedAccount()) {
                SingleManager.getGotoNativeTools()
                        .open(this, SingleManager.getGotoNativeTools().buildUrl("main_trade"));
                finish();
                return;
            }
        }
        initContentView();

        // This is the platform content frame rather than the inflated layout, so padding applies
        // around whatever content was set.
        mRootContentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if (isImmersiveStatusBar()) {
            // Pushes the content down by the status bar's height.
            mRootContentView.setPadding(0, WindowUtils.getStatusBarHeight(this), 0, 0);
        }
        // A non-default skin gets the night status-bar color. With the default skin, Android M and
        // later use immersive mode, while older versions get a gray bar and the padding is removed
        // again.
        if (!SkinResources.getInstance().isDefaultSkin()) {
            setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.statusBarColorNight));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowUtils.applyImmersiveMode(this, true);
            } else {
                getWindow().setStatusBarColor(Color.GRAY);
                mRootContentView.setPadding(0, 0, 0, 0);
            }
        }

        // These hooks run only after the content view exists, and getBundleData runs last, after
        // the views are set up.
        initBaseData();
        initBaseView();
        getBundleData();

        // A failed check shows a dialog whose confirm button posts a StringValue, which the
        // subscription below turns into finish().
        if (!SafetyUtil.checkSafety()) {
            showAppSingnatureInvalitDialog();
        }

        // Any StringValue on the bus closes this activity; the subscription is bound to this
        // activity through toAutoLifecycleObservable.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, StringValue.class)
                .subscribe(value -> {
                    AppLog.logVerbose(TAG, "force close app\uff0c reason:" + value.text);
                    finish();
                });

        // A count of 0 selects night styling, and any other count selects day styling.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CountHolder.class)
                .subscribe(holder -> onSkinChanged(holder.getCount() == 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLog.logVerbose(TAG, "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logVerbose(TAG, "onPause");
        // Hidden while paused and shown again in onResume when mNeedShowLogo allows it.
        if (mImageLogo != null) {
            mImageLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logVerbose(TAG, "onResume");
        // The error flag is cleared every time the screen returns to the foreground.
        mIsMRerror = false;
        if (mImageLogo != null && mNeedShowLogo) {
            mImageLogo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the CountHolder subscription. Day uses a white bar in immersive mode, and night
     * uses the night color in full-screen mode.
     */
    protected void onSkinChanged(boolean night) {
        if (!night) {
            WindowUtils.setStatusBarColor2(this, Color.WHITE);
            WindowUtils.setImmersive(this);
        } else {
            WindowUtils.setStatusBarColor2(this, ContextCompat.getColor(this, R.color.statusBarColorNight));
            WindowUtils.setFullScreen(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.logVerbose(TAG, "onStart");
        // NetStateListener screens get the current connectivity at once, then again on every
        // FlagValue posted to the bus. The FlagValue's content is ignored: connectivity is read
        // again each time, and the callback runs on the main thread.
        if (this instanceof NetStateListener) {
            ((NetStateListener) this).onNetStateChanged(NetworkUtils.isNetworkConnected(this));
            SingleManager.getRxBus().toAutoLifecycleObservable(this, FlagValue.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NextObserver<FlagValue>() {
                        @Override
                        public void onNext(FlagValue flagValue) {
                            ((NetStateListener) BaseActivity.this)
                                    .onNetStateChanged(NetworkUtils.isNetworkConnected(BaseActivity.this));
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.logVerbose(TAG, "onStop");
    }

    public void setStatusBarColor(Window window, int color) {
        // Does nothing below Android M, so the existing bar stays on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // Translucent status has to be cleared and system-bar background drawing enabled, or the
        // color set next does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);

        View v = window.findViewById(android.R.id.content);
        if (v != null) {
            // Removes any foreground drawable from the content frame.
            v.setForeground(null);
        }
        // Under a non-default skin the layout also switches to full screen, honoring
        // isImmersiveStatusBar.
        if (!SkinResources.getInstance().isDefaultSkin()) {
            WindowUtils.applyFullScreenLayout(this, isImmersiveStatusBar());
        }
    }

    protected void showAppSingnatureInvalitDialog() {
        String errorMsg = getString(R.string.basic_app_singnature_invalid);
        SingleManager.getTipTools().showDialog(this, errorMsg,
                getString(R.string.basic_app_singnature_invalid_desc),
                getString(R.string.basic_confirm),
                () -> {
                    // Confirming logs the event and posts a StringValue carrying the message,
                    // which finishes each BaseActivity subscribed in onCreate.
                    ElkLog.insert("Signature", "-1", "Singnature", errorMsg, "");
                    SingleManager.getRxBus().post(new StringValue(errorMsg));
                }, null, null, false);
    }

    public void showKeyboard(View showView) {
        if (showView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(showView, 0);
        }
    }

    /**
     * Registers the listener with ActivityResultManager instead of using a request code; the
     * result comes back through onActivityResult.
     */
    public void startActivityForResult(Intent data, ActivityResultListener<? extends BaseActivity> listener) {
        ActivityResultManager.startForResult(BaseActivity.this, data, listener);
    }

    protected void getBundleData() {

    }

    /**
     * Subclasses return a layout resource here; the default -1 leaves the content view unset.
     */
    protected int getLayoutId() {
        return -1;
    }

    protected void initBaseData() {

    }

    protected void initBaseView() {

    }

    /**
     * The default false leaves the keyboard open on outside touches; subclasses return true to
     * hide it.
     */
    protected boolean isHideKeyboardOnOutEdit() {
        return false;
    }
}
