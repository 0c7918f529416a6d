/*
 * Represents one of today's orders and builds its list row plus the actions behind it: opening the
 * detail, quote, trade or modify screens, showing the fail reason, and cancelling. Small Function0
 * wrappers capture this order and an Activity so the row can fire these later. Cancelling runs in
 * two layers: a confirmation dialog first, then a request through OrderCancelHelper carrying a
 * request id drawn before the dialog, and finally the optional fragment callback. Every
 * Unit-returning method returns null.
 */
package com.fentalor.stock.module.trade.api.response;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.Keep;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.trade.TradeOrderActivity;
import com.fentalor.stock.module.trade.bean.StockTradeInfo;
import com.fentalor.stock.module.trade.helper.DecimalFormatUtil;
import com.fentalor.stock.module.trade.helper.OrderCancelHelper;
import com.fentalor.stock.module.trade.helper.TradeDialogs;
import com.fentalor.stock.module.trade.order.OrderDetailActivity;
import com.fentalor.stock.module.trade.order.adapter.OrderItem;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

@Keep
public class TodayOrderListBean {
    /**
     * 1 allows cancelling, as checked by isSupportCancel. It also decides which orders a batch
     * cancel picks up.
     */
    public int cancelFlag;
    public Double entrustPrice;
    public String entrustProp;
    public String entrustSide;
    public String finalStateFlag;
    public String market;
    public String orderId;
    public int status;
    public String statusName;
    public String symbol;
    public String symbolName;
    public Double businessAvgPrice;
    /**
     * Quantities here are whole numbers, unlike the Double quantities of the other order
     * responses, and are shown through CommonUtils.formatLong.
     */
    public Long businessQty;
    public String createTime;
    public String entrustPropName;
    public Long entrustQty;
    public String failReason;
    public String orderExpiryDate;
    public String orderValidity;
    public int modifyFlag;
    public String tradePeriod;
    public String shortSell;

    public String currency;

    /**
     * Drives both the info icon and the fail-reason action in buildOrderItem, so the two appear
     * together.
     */
    private boolean showFailureReason() {
        return !TextUtils.isEmpty(this.failReason);
    }

    public Unit openDetail(Activity activity) {
        OrderDetailActivity.launch(activity, this.orderId);
        return null;
    }

    /**
     * Builds a Stock from the lower-cased market and the symbol. When already inside
     * TradeOrderActivity it reuses that screen through openOrder instead of launching another.
     */
    public Unit openTrade(Activity activity) {
        Stock newStock = Stock.newStock(this.market.toLowerCase(), this.symbol);
        newStock.setName(this.symbolName);
        if (activity instanceof TradeOrderActivity) {
            ((TradeOrderActivity) activity).openOrder(newStock, 0, null);
        } else {
            TradeOrderActivity.Companion.launch(activity, newStock);
        }
        return null;
    }

    public Unit openQuote(Activity activity) {
        StockDetailActivity.startActivity(activity, this.market.toLowerCase(), this.symbol);
        return null;
    }

    public Unit showFailReasonDialog(Activity activity) {
        // Shows failReason as the message under the fail-reason title, with an acknowledge button
        // and the text centred.
        DialogHelper.showConfirmDialogBase(activity, ResUtils.getAppString(R.string.fail_reason), this.failReason, ResUtils.getAppString(R.string.i_know), null, "", null, 0, false, Gravity.CENTER);
        return null;
    }

    /**
     * "MKT" orders show the market-price text. A null price or entrustProp "d" shows "--";
     * otherwise the price is fixed to four decimals.
     */
    private String getEntrustPrice() {
        if ("MKT".equals(this.entrustProp)) {
            return ResUtils.getAppString(R.string.market_price);
        }
        Double price = this.entrustPrice;
        return (price == null || TextUtils.equals(this.entrustProp, "d")) ? "--" : DecimalFormatUtil.formatFixedFourDecimals(price);
    }

    private Function0<Unit> buildDetailAction(Activity activity) {
        return new OpenDetailCallback(this, activity);
    }

    /**
     * Returns null when failReason is empty, leaving the row without this action.
     */
    private Function0<Unit> buildFailureReasonAction(Activity activity) {
        if (!showFailureReason()) {
            return null;
        }
        return new ShowFailReasonCallback(this, activity);
    }

    private Function0<Unit> buildQuoteAction(Activity activity) {
        return new OpenQuoteCallback(this, activity);
    }

    /**
     * Orders in market "usoption", in any case, get no trade action.
     */
    private Function0<Unit> buildTradeAction(Activity activity) {
        if ("usoption".equalsIgnoreCase(this.market)) {
            return null;
        }
        return new TradeAction(this, activity);
    }

    /**
     * Collects the ids of every cancellable order in list that falls in this order's market group
     * and sends them in one batch. sh and sz count as one group: with this market "sz",
     * cancellable sh and sz orders are taken and an hk one is skipped. Other markets need an
     * exact, case-sensitive match. A null or empty list still reaches cancelBatchOrders, with no
     * ids. The fragment callback runs right after that call returns.
     */
    public Unit applyCancelMarketOrders(List<TodayOrderListBean> list, Activity activity, long requestId, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback) {
        ArrayList arrayList = new ArrayList();
        if (list != null && !list.isEmpty()) {
            for (TodayOrderListBean todayOrderListBean : list) {
                if (todayOrderListBean.cancelFlag == 1) {
                    // Shanghai and Shenzhen orders are cancelled together; other markets only match their own
                    if (!"sh".equalsIgnoreCase(this.market) && !"sz".equalsIgnoreCase(this.market)) {
                        if (todayOrderListBean.market.equals(this.market)) {
                            arrayList.add(todayOrderListBean.orderId);
                        }
                    } else if ("sh".equalsIgnoreCase(todayOrderListBean.market) || "sz".equalsIgnoreCase(todayOrderListBean.market)) {
                        arrayList.add(todayOrderListBean.orderId);
                    }
                }
            }
        }
        OrderCancelHelper.cancelBatchOrders(activity, requestId, arrayList, activityCallback);
        if (fragmentCallback != null) {
            fragmentCallback.invoke();
        }
        return null;
    }

    /**
     * The stored double-check flag is the negation of dontAskAgain, so true turns the confirmation
     * off for later cancels. The single order is then cancelled with the given request id.
     */
    public Unit applyCancelOrder(Activity activity, long requestId, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback, Boolean dontAskAgain) {
        TradeDialogs.setCancelDoubleCheck(!dontAskAgain.booleanValue());
        OrderCancelHelper.cancelOrder3(activity, requestId, this.orderId, activityCallback);
        if (fragmentCallback != null) {
            fragmentCallback.invoke();
        }
        return null;
    }

    /**
     * Returns null unless cancelFlag is 1, so the row gets no cancel action.
     */
    public Function0<Unit> buildCancelAction(Activity activity, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback) {
        if (!isSupportCancel()) {
            return null;
        }
        return new ConfirmCancelCallback(this, activity, activityCallback, fragmentCallback);
    }

    /**
     * Same cancelFlag gate as buildCancelAction; the returned callback takes a Boolean and is
     * built with the list so a batch cancel is possible.
     */
    public Function1<Boolean, Unit> buildCancelMarketAction(Activity activity, List<TodayOrderListBean> list, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback) {
        if (!isSupportCancel()) {
            return null;
        }
        return new ConfirmCancelMarketCallback(this, activity, activityCallback, fragmentCallback, list);
    }

    /**
     * The editable argument alone decides whether a ModifyAction is returned.
     */
    public Function0<Unit> buildModifyAction(Activity activity, boolean editable, Function0<Unit> activityCallback) {
        if (editable) {
            return new ModifyAction(this, activity);
        }
        return null;
    }

    /**
     * cancelAll true opens the cancel-all dialog, which leads to the batch path. Otherwise, if the
     * double check is on, a dialog with a don't-ask-again choice leads to applyCancelOrder. If it
     * is off, the order is cancelled at once.
     */
    public Unit applyConfirmCancelMarket(Activity activity, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback, List<TodayOrderListBean> list, Boolean cancelAll) {
        // The id is drawn before any dialog, so the cancel sent after confirmation carries this
        // same id.
        long requestId = SingleManager.getSnowflakeIdTools().nextId();
        if (cancelAll.booleanValue()) {
            DialogHelper.showCancelAllOrderDialog(activity, new CancelMarketOrdersCallback(this, list, activity, requestId, activityCallback, fragmentCallback));
        } else if (TradeDialogs.isCancelDoubleCheck()) {
            DialogHelper.showCancelOrderWithCheck(activity, new CancelMarketCallback(this, activity, requestId, activityCallback, fragmentCallback));
        } else {
            OrderCancelHelper.cancelOrder3(activity, requestId, this.orderId, activityCallback);
            if (fragmentCallback != null) {
                fragmentCallback.invoke();
            }
        }
        return null;
    }

    private void cancelConfirmedOrder(Activity activity, long requestId, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback) {
        OrderCancelHelper.cancelOrder3(activity, requestId, this.orderId, activityCallback);
        if (fragmentCallback != null) {
            fragmentCallback.invoke();
        }
    }

    /**
     * Always confirms first. Only the confirm button cancels, through cancelConfirmedOrder with
     * the id drawn here; the cancel button has no action.
     */
    public Unit applyConfirmCancel(Activity activity, Function0<Unit> activityCallback, Function0<Unit> fragmentCallback) {
        long requestId = SingleManager.getSnowflakeIdTools().nextId();
        DialogHelper.showConfirmDialogFull(activity, "", ResUtils.getAppString(R.string.tip_sure_revoke_order), ResUtils.getAppString(R.string.confirm_revoke), () -> cancelConfirmedOrder(activity, requestId, activityCallback, fragmentCallback), ResUtils.getAppString(R.string.cancel), null, false);
        return null;
    }

    /**
     * Builds a one-row list. Active rows (finalStateFlag "0") use the default and secondary text
     * colours and a buy or sell colour for the side; finished rows use the third colour
     * throughout. Side text checks "B" first, then short sell, then sale. The code joins the
     * symbol with the upper-cased market, e.g. "ABC" and "hk" give "ABC.HK". The trade and
     * fail-reason actions may be null.
     */
    public List<OrderItem> buildOrderItem(Activity activity) {
        Boolean isShortSell;
        ArrayList arrayList = new ArrayList();
        boolean active = TextUtils.equals(this.finalStateFlag, "0");
        if ("Y".equalsIgnoreCase(this.shortSell)) {
            isShortSell = Boolean.TRUE;
        } else {
            isShortSell = Boolean.FALSE;
        }
        OrderItem orderItem = new OrderItem(true, active, CheckUtils.hasText(this.symbolName) ? this.symbolName : "--", String.format("%s.%s", this.symbol, String.valueOf(this.market).toUpperCase()), getEntrustPrice(), DecimalFormatUtil.formatFixedFourDecimals(this.businessAvgPrice), CommonUtils.formatLong(this.entrustQty), CommonUtils.formatLong(this.businessQty), this.statusName, ResUtils.getAppString(Objects.equals(this.entrustSide, "B") ? R.string.buy : isShortSell.booleanValue() ? R.string.short_sell : R.string.sale), active ? R.color.textColorDefault : R.color.textColorThird, active ? R.color.textColorSecond : R.color.textColorThird, active ? R.color.textColorDefault : R.color.textColorThird, active ? R.color.textColorSecond : R.color.textColorThird, active ? R.color.textColorDefault : R.color.textColorThird, active ? R.color.textColorSecond : R.color.textColorThird, active ? R.color.textColorDefault : R.color.textColorThird, active ? Objects.equals(this.entrustSide, "B") ? R.color.buy : R.color.sell : R.color.textColorThird, showFailureReason() ? Integer.valueOf(R.drawable.ic_about) : null, null, this.tradePeriod, isShortSell.booleanValue(), null, false, false, false, null, null, buildQuoteAction(activity), null, null, buildTradeAction(activity), buildDetailAction(activity), null, buildFailureReasonAction(activity), null);
        arrayList.add(orderItem);
        return arrayList;
    }

    public boolean isActive() {
        return TextUtils.equals(this.finalStateFlag, "0");
    }

    public boolean isSupportCancel() {
        return this.cancelFlag == 1;
    }

    public boolean isSupportModify() {
        return this.modifyFlag == 1;
    }

    /**
     * Copies the order's fields and a freshly built Stock into a StockTradeInfo for the modify
     * path. Inside TradeOrderActivity it reuses that screen; otherwise it launches it.
     */
    public Unit openModify(Activity activity) {
        StockTradeInfo stockTradeInfo = new StockTradeInfo();
        stockTradeInfo.setOrderId(this.orderId);
        stockTradeInfo.setEntrustProp(this.entrustProp);
        stockTradeInfo.setEntrustSide(this.entrustSide);
        stockTradeInfo.setEntrustPrice(this.entrustPrice);
        stockTradeInfo.setEntrustQty(this.entrustQty);
        stockTradeInfo.setBusinessQty(this.businessQty);
        stockTradeInfo.setOrderValidity(this.orderValidity);
        stockTradeInfo.setOrderExpiryDate(this.orderExpiryDate);
        Stock stock = Stock.newStock(this.market.toLowerCase(), this.symbol);
        stock.setName(this.symbolName);
        stockTradeInfo.setStock(stock);
        stockTradeInfo.setTradePeriod(this.tradePeriod);
        stockTradeInfo.setShortSell(this.shortSell);
        if (activity instanceof TradeOrderActivity) {
            ((TradeOrderActivity) activity).openModifyOrder(stockTradeInfo);
            return null;
        }
        TradeOrderActivity.Companion.launchModify(activity, stockTradeInfo);
        return null;
    }
}
