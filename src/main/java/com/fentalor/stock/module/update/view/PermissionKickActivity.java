/*
 * A dialog-style activity that shows a quote-permission message and lets the user pick real-time
 * or delayed quotes. launch and launchWithMessage start it only when a context exists and the user
 * holds one of the checked quote permission levels. Either button refreshes the user's aggregated
 * info through UserUtil with the chosen mode, and the dialog finishes when the refresh callback
 * fires. The delay button first posts a DelayQuoteEvent on the Rx bus. Back presses and outside
 * touches are ignored, so the dialog is left through its buttons.
 */
package com.fentalor.stock.module.update.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.DelayQuoteEvent;
import com.fentalor.stock.utils.UserUtil;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;

public class PermissionKickActivity extends BaseActivity {
    /**
     * Intent extra key for the message that initBaseView puts into tv_msg.
     */
    public static String extraMsg = "EXTRA_MSG";

    public static void launch(String text) {
        // Uses the activity the application reports as current; if that is null, launchWithMessage
        // returns without starting anything.
        launchWithMessage(BaseApplication.getCurrentActivity(), text);
    }

    /**
     * 初始化弹框样式
     */
    private void initWindow() {
        setFinishOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Color 0 makes the window background transparent, so only the dialog layout shows over
        // the previous screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
    }

    public static void launchWithMessage(Context activity, String msg) {
        // Returns early unless at least one holds: US level 2 or more, HK level 1 or more, US
        // option level exactly 2, or US index level exactly 2. For example, US 0, HK 0, option 1,
        // index 0 returns.
        if (SingleManager.getUserInfo().getHighestQuotePermission("us") < 2
            && SingleManager.getUserInfo().getHighestQuotePermission("hk") < 1
            && SingleManager.getUserInfo().getHighestQuotePermission("usoption") != 2
            && SingleManager.getUserInfo().getHighestUSIndexQuotePermission() != 2) {
            return;
        }
        if (activity == null) return;
        try {
            Intent intent = new Intent(activity, PermissionKickActivity.class);
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking a second
            // one. NEW_TASK allows a Context that is not an activity to start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(extraMsg, msg);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLog.logException("PermissionKickActivity", e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_out;
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();

        TextView tvMsg = findViewById(R.id.tv_msg);
        TextView tvRealTime = findViewById(R.id.btn_real_time);
        TextView tvDelay = findViewById(R.id.btn_delay);
        tvMsg.setText(getIntent().getStringExtra(extraMsg));

        tvRealTime.setOnClickListener(this::onRealTimeClick);
        tvDelay.setOnClickListener(this::onDelayClick);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the dialog with no exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A failure to lock the orientation is logged, and the window is still styled.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Throwable e) {
            AppLog.logException(TAG, e);
        }
        initWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onDelayClick(View view) {
        SingleManager.getRxBus().post(new DelayQuoteEvent());
        refreshQuotePermission(false);
    }

    private void onRealTimeClick(View view) {
        refreshQuotePermission(true);
    }

    private void refreshQuotePermission(boolean isRealTime) {
        // The refresh result is ignored; onRefreshDone just closes the dialog once the callback
        // runs.
        UserUtil.refreshUserInfoAggregation(this, isRealTime, bindToLifecycle(), this::onRefreshDone);
    }

    private void onRefreshDone(Object s) {
        finish();
    }


}
