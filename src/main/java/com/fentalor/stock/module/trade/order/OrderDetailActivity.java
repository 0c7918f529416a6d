/*
 * Shows the details of one trade order, fetched by the entrust id passed in the launch intent.
 * onCreate reads that id, then initClickListeners and loadOrderDetail use the views looked up in
 * initBaseView. A successful response is stored in orderDetail, and bindOrderDetail with
 * bindOrderInfo fills the header, order info, fill rows and tips from it. The state layout moves
 * between loading, content, timeout and error, and its reload action repeats the request. A toggle
 * shows or hides the tracked rows, and the expanded flag decides which way the next tap goes.
 */
package com.fentalor.stock.module.trade.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.response.OrderDetailResponse;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.fentalor.stock.module.trade.summary.GreyFlagHelper;
import com.fentalor.stock.module.trade.views.BaseTradeView;
import com.fentalor.stock.module.trade.views.OrderDetailView;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.AccountUtils;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：订单详情
 */

public class OrderDetailActivity extends BaseActivity {


    /**
     * 装载标题布局
     */
    private TitleBar titleBar;
    /**
     * 股票名称
     */
    private TextView stockNameText;
    /**
     * 代码
     */
    private TextView codeText;
    /**
     * 交易状态
     */
    private TextView statusText;
    /**
     * 交易类型
     */
    private TextView tradeTypeText;
    /**
     * 委托时间
     */
    private TextView orderTimeText;
    /**
     * 委托类型
     */
    private TextView orderTypeText;
    /**
     * 委托币种
     */
    private TextView currencyText;
    /**
     * 委托价格
     */
    private TextView entrustPriceText;
    /**
     * 委托数量
     */
    private TextView entrustAmountText;
    /**
     * 委托金额 title
     */
    private TextView entrustSumTitle;
    /**
     * 委托金额
     */
    private TextView entrustSumText;
    /**
     * 允许盘前和盘后交易 title
     */
    private TextView allowPreAfterTitle;
    /**
     * 允许盘前和盘后交易
     */
    private TextView allowPreAfterText;
    /**
     * 允许盘前和盘后交易 tips
     */
    private TextView allowPreAfterTip;
    /**
     * 状态提示
     */
    private StateLayout stateLayout;
    /**
     * 失败原因 layout
     */
    private View failEntrustLayout;
    /**
     * 有效期
     */
    private TextView validityText;
    /**
     * 有效日期
     */
    private TextView validDateText;
    /**
     * 终态子单的容器
     */
    private LinearLayout finalItemContainer;
    /**
     * 委托编号
     */
    private String entrustId;
    /**
     * 更多详情
     */
    private TextView detailToggleText;

    /**
     * 冰山委托持仓
     */
    private TextView tradePositionText;
    /**
     * 列表
     */
    private LinearLayout detailLayout;
    /**
     * 交易
     */
    private List<BaseTradeView> topItems = new ArrayList<>();
    /**
     * 订单子单
     */
    private List<OrderDetailView> detailItems = new ArrayList<>();
    /**
     * 详情
     */
    private OrderDetailResponse orderDetail;
    /**
     * 点击更多的显示子单(如果有)
     */
    private boolean expanded = false;

    /**
     * 警告
     */
    private View warnView;
    /**
     * 提示内容
     */
    private TextView contentTipsText;
    /**
     * Source of feature flags: it is read once in the initializer below and asked again on every
     * bindOrderInfo call.
     */
    private FeatureChecker featureStrategy;
    private final boolean hidePositionEnabled;

    {
        // The instance initializer runs when the activity object is built, so the final
        // hidePositionEnabled holds the flag as it was then and later changes are not seen. The
        // pre- and after-hours check in bindOrderInfo, by contrast, asks featureStrategy again on
        // each bind.
        featureStrategy = SingleManager.getFeatureStrategy();
        hidePositionEnabled = featureStrategy.hasFeature(Feature.ORDER_HIDE_POSITION_US);
    }

    /**
     * 先把view 的状态变成相反的状态
     * boolean expanded 为false 代表未展开
     * 执行对应的更改
     */
    private void toggleDetails(View v) {
        // Flips the tapped view's selected state, then picks show or hide from expanded before
        // flipping the flag. With expanded false, the first tap shows the rows and leaves expanded
        // true, so the next tap hides them.
        v.setSelected(!v.isSelected());
        if (expanded) {
            hideDetails();
        } else {
            showDetails();
        }
        expanded = !expanded;
    }

    /**
     * 执行显示更多详情
     */
    private void showDetails() {
        for (BaseTradeView view : topItems) {
            view.setVisibility(View.VISIBLE);
        }

        // Only views added by bindOrderDetail are in this list, so before a successful load there
        // is nothing to show.
        for (OrderDetailView view : detailItems) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 执行隐藏详情
     */
    private void hideDetails() {
        // Collapsing asks each view to refresh or reset itself and then hides it.
        for (BaseTradeView view : topItems) {
            view.refresh();
            view.setVisibility(View.GONE);
        }

        for (OrderDetailView view : detailItems) {
            // Rows are reset before being hidden, so reopening the list starts them from their
            // reset state rather than from their last state.
            view.reset();
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 从新刷新
     */
    private void retry() {
        // Switches to the loading state before asking again; the response handler in
        // loadOrderDetail later replaces it with content, error or timeout.
        stateLayout.showLoading();
        loadOrderDetail();
    }

    /**
     * 绑定详情数据
     */
    private void bindOrderDetail() {
        // name
        stockNameText.setText(orderDetail.symbolName);
        // Option orders skip this line, and the match ignores case. For other markets the code
        // shows as symbol dot market, e.g. "ABC" and "us" give "ABC.us". For options the code view
        // keeps whatever text it already had.
        if (!"usoption".equalsIgnoreCase(orderDetail.market)) {
            codeText.setText(orderDetail.symbol + "." + orderDetail.market);
        }

        statusText.setText(orderDetail.statusName);
        tradeTypeText.setText(orderDetail.getTradeText());
        tradeTypeText.setTextColor(ContextCompat.getColor(this,
                orderDetail.isBuy() ? R.color.buy : R.color.sell));
        if (orderDetail.isGrey()) {
            GreyFlagHelper.applyGreyFlag(tradeTypeText);
        }
        bindOrderInfo();

        // Old fill rows are removed only when the new response has rows. An empty or null list
        // leaves any earlier rows in place.
        if (orderDetail.detailList != null && !orderDetail.detailList.isEmpty()) {
            /** 绑定成交数据   **/
            clearDetailViews();
            // Walks the list from its end, so rows appear in reverse order: a list [A, B, C] is
            // added to detailLayout as C, B, A from top to bottom. Each row is also tracked in
            // detailItems for the toggle.
            for (int i = orderDetail.detailList.size() - 1; i >= 0; i--) {
                OrderDetailResponse.ListBean item = orderDetail.detailList.get(i);
                OrderDetailView view = new OrderDetailView(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setData(item);
                detailLayout.addView(view);
                detailItems.add(view);
            }
        }
        if (orderDetail.isFinal()) {
            OrderDetailView view = new OrderDetailView(this);

            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view.setFinalData(orderDetail);

            // Inserted at index 1, that is after the container's first child. ViewGroup.addView
            // throws IndexOutOfBoundsException when the index exceeds the child count, so the
            // container must already hold at least one child.
            finalItemContainer.addView(view, 1);
        }
        //内容提示
        contentTipsText.setText(orderDetail.document);
        // The warning block is visible only when document has text; otherwise it is gone, even
        // though the text was still set.
        warnView.setVisibility(CheckUtils.hasText(orderDetail.document) ? View.VISIBLE : View.GONE);

        // 可见持仓
        switch (orderDetail.icebergMaxFloor) {
            // icebergMaxFloor "0" picks the hide-all text, "100" picks the 100 text, and any other
            // value picks the show-all text.
            case "0":
                tradePositionText.setText(R.string.trade_position_hide_all);
                break;
            case "100":
                tradePositionText.setText(R.string.trade_position_100);
                break;
            default:
                tradePositionText.setText(R.string.trade_position_show_all);
                break;
        }

        // The visible-position row is shown only when the flag captured at construction is on and
        // the market is "us", ignoring case. Every other case hides it.
        if (hidePositionEnabled && "us".equalsIgnoreCase(orderDetail.market)) {
            findViewById(R.id.tr_trade_position).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tr_trade_position).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定监听事件
     */
    private void initClickListeners() {
        detailToggleText.setOnClickListener(v -> toggleDetails(v));
    }

    private void onBackClicked(View v) {
        finish();
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // Requests the order by the entrust id taken from the intent. Both callbacks call super
        // first, so the base handler sees every result before the state layout is changed.
        TradeLoader.get().queryOrderDetail(entrustId)
                .compose(bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<OrderDetailResponse>>() {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A socket timeout gets its own timeout view; every other failure shows
                        // the generic error view, whose reload calls retry.
                        if (t instanceof SocketTimeoutException) {
                            stateLayout.showTimeout();
                        } else {
                            stateLayout.showError();
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<OrderDetailResponse> response) {
                        super.onNext(response);
                        // orderDetail is set before binding because both bind methods read it. The
                        // content view is shown only after binding, so fields are filled before
                        // they become visible.
                        if (response.isSuccess()) {
                            OrderDetailResponse data = response.getData();
                            orderDetail = data;
                            bindOrderDetail();
                            stateLayout.showContent();
                        } else {
                            // A response that arrives but is not a success is logged with its
                            // message and shown as an error, the same as a transport failure.
                            AppLog.logError(OrderDetailActivity.this.TAG, response.getMsg());
                            stateLayout.showError();
                        }
                    }

                });
    }

    /**
     * 启动方法
     */
    public static void launch(Context ctx, String entrustId) {
        Intent intent = new Intent(ctx, OrderDetailActivity.class);
        // The extra key must match the one read in onCreate, or the activity starts with a null
        // id.
        intent.putExtra("entrustId", entrustId);
        ctx.startActivity(intent);
    }

    /**
     * 绑定面板上的 订单信息
     */
    private void bindOrderInfo() {
        // 委托信息
        orderTimeText.setText(orderDetail.createTime);
        orderTypeText.setText(orderDetail.entrustPropName);

        currencyText.setText(AccountUtils.getCurrencyName(orderDetail.currency));

        // For entrustProp "AM", both price and amount show "--".
        entrustPriceText.setText(TextUtils.equals(orderDetail.entrustProp, "AM") ? "--" :
                DecimalFormatUtil.formatFixedFourDecimals(orderDetail.entrustPrice));

        entrustAmountText.setText(orderDetail.getEntrustAmount(0));
        entrustSumText.setText(TextUtils.equals(orderDetail.entrustProp, "AM") ? "--" :
                CommonUtils.formatNullable(2, orderDetail.entrustBalance, "--"));
        // Runs after the price was set, so a "MKT" order replaces the formatted price with the
        // market-price text and hides the amount row. Every other prop shows the amount row again.
        if ("MKT".equals(orderDetail.entrustProp)) {
            entrustPriceText.setText(R.string.market_price);
            entrustSumTitle.setVisibility(View.GONE);
            entrustSumText.setVisibility(View.GONE);
        } else {
            entrustSumTitle.setVisibility(View.VISIBLE);
            entrustSumText.setVisibility(View.VISIBLE);
        }

        // The fail-reason block only grows to wrap its content when showFailReason is true.
        // Otherwise its height stays as the layout gave it.
        if (orderDetail.showFailReason()) {
            ViewGroup.LayoutParams params = failEntrustLayout.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            failEntrustLayout.setLayoutParams(params);

            TextView failReasonText = findViewById(R.id.tv_fail_reason);
            failReasonText.setText(orderDetail.failReason);
        }

        // The pre- and after-hours row appears only for "us" orders when the flag is on, and its
        // tip shows only when the order allows it. In all other cases both the row and the tip are
        // gone.
        if ("us".equalsIgnoreCase(orderDetail.market)
                && featureStrategy.hasFeature(Feature.ORDER_BEFORE_AFTER_LIMIT_US)) {
            findViewById(R.id.tr_allow_pre_after).setVisibility(View.VISIBLE);
            if (orderDetail.isAllowPreAfter()) {
                allowPreAfterText.setText(R.string.allow);
                allowPreAfterTip.setVisibility(View.VISIBLE);
            } else {
                allowPreAfterText.setText(R.string.not_allow);
                allowPreAfterTip.setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.tr_allow_pre_after).setVisibility(View.GONE);
            allowPreAfterTip.setVisibility(View.GONE);
        }

        // The valid-date row is hidden first, so only a "GTD" order shows it, together with
        // orderExpiryDate.
        findViewById(R.id.tr_valid_date).setVisibility(View.GONE);
        if (TextUtils.equals("DAY", orderDetail.orderValidity)) {
            validityText.setText(R.string.good_for_the_day);
        } else if (TextUtils.equals("FOK", orderDetail.orderValidity)) {
            validityText.setText(R.string.good_fok);
        } else if (TextUtils.equals("FAK", orderDetail.orderValidity)) {
            validityText.setText(R.string.good_fak);
        } else if (TextUtils.equals("GTD", orderDetail.orderValidity)) {
            findViewById(R.id.tr_valid_date).setVisibility(View.VISIBLE);
            validityText.setText(R.string.good_till_date);
            validDateText.setText(orderDetail.orderExpiryDate);
        } else if (TextUtils.equals("GTC", orderDetail.orderValidity)) {
            validityText.setText(R.string.good_till_cancelled);
        } else {
            // Unknown validity codes, including null, which TextUtils.equals treats as unequal,
            // fall back to the good-for-the-day text.
            validityText.setText(R.string.good_for_the_day);
        }
    }

    private void clearDetailViews() {
        // Detaches each tracked view from whatever parent holds it, then empties both lists. This
        // keeps a rebind from leaving duplicate rows or stale entries for the toggle.
        for (Iterator<BaseTradeView> i = topItems.iterator(); i.hasNext(); ) {
            BaseTradeView layout = i.next();
            ViewParent parent = layout.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(layout);
            }
        }
        topItems.clear();

        for (Iterator<OrderDetailView> i = detailItems.iterator(); i.hasNext(); ) {
            OrderDetailView layout = i.next();
            ViewParent parent = layout.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(layout);
            }
        }
        detailItems.clear();
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        // Every id looked up here and in the bind methods must exist in the layout returned by
        // getLayoutId.
        finalItemContainer = findViewById(R.id.linear_layout);
        detailToggleText = findViewById(R.id.tv_detail_order);
        detailLayout = findViewById(R.id.layout_detail);

        warnView = findViewById(R.id.warn);
        contentTipsText = findViewById(R.id.tv_content_tips);

        stateLayout = findViewById(R.id.layout_state);
        titleBar = findViewById(R.id.tb_title);
        // The title bar's left view closes the activity.
        titleBar.setLeftViewOnClickListener(v -> onBackClicked(v));
        titleBar.setTitle(getString(R.string.order_detail));

        stockNameText = findViewById(R.id.tv_stock_name);
        codeText = findViewById(R.id.tv_code);
        statusText = findViewById(R.id.tv_trade_status);
        tradeTypeText = findViewById(R.id.tv_trade_type);
        tradePositionText = findViewById(R.id.tv_trade_position);
        orderTimeText = findViewById(R.id.tv_order_time);
        orderTypeText = findViewById(R.id.tv_order_type);
        currencyText = findViewById(R.id.tv_currency);
        entrustPriceText = findViewById(R.id.tv_entrust_price);
        entrustAmountText = findViewById(R.id.tv_entrust_amount);
        entrustSumTitle = findViewById(R.id.title_entrust_sum);
        entrustSumText = findViewById(R.id.tv_entrust_sum);
        allowPreAfterTitle = findViewById(R.id.title_allow_pre_after);
        allowPreAfterText = findViewById(R.id.tv_allow_pre_after);
        allowPreAfterTip = findViewById(R.id.allow_pre_after_tip);

        failEntrustLayout = findViewById(R.id.layout_fail_entrust);
        validityText = findViewById(R.id.tv_expiry_date);
        validDateText = findViewById(R.id.tv_valid_date);

        // Reload from an error or timeout view goes through retry, which shows loading and
        // requests again.
        stateLayout.setOnReloadListener(() -> retry());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id is read before super.onCreate and before loadOrderDetail sends it. A missing
        // extra leaves it null.
        entrustId = getIntent().getStringExtra("entrustId");
        super.onCreate(savedInstanceState);
        // Relies on detailToggleText and the other views having been found in initBaseView by this
        // point.
        initClickListeners();
        loadOrderDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }
}
