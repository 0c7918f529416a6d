/*
 * Shows a centered tip naming a group on the activity's decor view. The view is inflated once in
 * the constructor. show attaches it, sets the message and starts a two-second RxJava timer whose
 * tick calls dismiss; dismiss detaches the view and cancels that timer. With the OPTIONAL_CUSTOM
 * feature on, tapping the tip dismisses it and opens the group dialog through
 * StockGroupDialogHelper, or the login screen when no user is logged in.
 */
package com.fentalor.stock.module.quote.optional.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.user.LoginActivity;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

// 工具类（用于统一处理添加成功后的提示和编辑功能）
// Utility class for handling tips and edit features after adding to optional list
public class StockAddTipView {
    private RxAppCompatActivity activity;
    private FrameLayout.LayoutParams layoutParams;
    private ViewGroup decorView;
    private View tipView;
    private TextView editView;
    private TextView titleView;
    private Disposable disposable;
    private StockGroupDialogHelper groupDialogHelper;
    private StockAddCallback callback;

    public interface StockAddCallback {
        void onStockAdded(Stock stock);
    }

    public StockAddTipView(RxAppCompatActivity activity, StockAddCallback callback) {
        this.activity = activity;
        this.callback = callback;
        decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Inflating against decorView with attach false yields layout params from that parent
        // without adding the view; show attaches it later.
        tipView = LayoutInflater.from(this.activity).inflate(R.layout.layout_stock_add_success, decorView, false);
        titleView = tipView.findViewById(R.id.title);
        editView = tipView.findViewById(R.id.edit);
        layoutParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.groupDialogHelper = new StockGroupDialogHelper(activity, callback);
    }
    /**
     * 消失
     */
    public void dismiss() {
        // The membership check lets dismiss run when the tip is not attached; the timer is
        // cancelled either way.
        if (decorView != null && tipView != null && decorView.indexOfChild(tipView) != -1) {
            decorView.removeView(tipView);
        }
        cancelTimer();
    }

    /**
     * 添加成功后的显示提醒，两秒后消失
     */
    public void show(String groupName, Stock stock) {
        String text = BaseApplication.getInstance().getString(R.string.tips_add_stock_success, groupName);
        // Cancelling first means a second show within two seconds restarts the countdown instead
        // of letting the older timer remove the new tip.
        cancelTimer();
        // addView throws if the view already has a parent, so a repeated show keeps the view that
        // is already attached.
        if (decorView.indexOfChild(tipView) == -1) {
            decorView.addView(tipView, layoutParams);
        }
        titleView.setText(text);
        if (SingleManager.getFeatureStrategy().hasFeature(Feature.OPTIONAL_CUSTOM)) {
            // The click listener goes on the whole tip, not only on editView.
            tipView.setOnClickListener(v -> onEditClicked(stock, v));
        } else {
            editView.setVisibility(View.GONE);
        }
        // Observable.timer emits on RxJava's computation scheduler, so observeOn moves dismiss to
        // the main thread where views may be changed. bindUntilEvent ends the stream when the
        // activity is destroyed, so no dismiss runs after that.
        disposable = Observable
                .timer(2L, TimeUnit.SECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAutoDismiss, e -> {
            AppLog.logException("StockAddTip", e);
        });
    }

    /**
     * Receives the timer's tick value and ignores it.
     */
    private void onAutoDismiss(Long time) throws Throwable {
        dismiss();
    }

    private void onEditClicked(Stock stock, View view) {
        // Dismissing first removes the tip and stops the timer before the dialog or the login
        // screen opens.
        dismiss();
        if (SingleManager.getUserInfo().isLogin()) {// 已登录则弹出分组选择弹窗，否则跳转登录 / If logged in, show the group selection dialog; otherwise open login.
            groupDialogHelper.showAddStock(stock);
        } else {
            LoginActivity.startLogin(activity);
        }
    }

    /**
     * 定时器取消/ Timer cancel
     */
    private void cancelTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
