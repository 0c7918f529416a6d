/*
 * Loads either time-sharing or K-line chart data for one stock through StreamManager watch streams
 * and feeds it into TimeSharingView or KLineView. A StateLayout shows loading, error or content
 * while this happens. Subclasses build the views in initViews and initLayout, which the
 * constructor calls. Callers then set the stock and quote info and start requestTimeSharingData or
 * requestKLineData. Both chart paths store their subscription in the one shared disposable, so
 * starting either path cancels the other, and so does detaching. Follow-up HTTP queries add quote
 * events for the loaded date span, signal rights and paged history signals on the K-line, and the
 * user's hold cost price.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.request.HoldRequest;
import com.fentalor.stock.module.trade.api.response.HoldResponse;
import com.fentalor.stock.utils.AccountUtils;
import com.fentalor.stock.utils.ThrottledRunner;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.ThreadTransformer;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.KlineOrderRequest;
import com.yx.quote.conduct.http.api.request.SignalCheckRequest;
import com.yx.quote.conduct.http.api.response.HistorySignalResponse;
import com.yx.quote.conduct.http.api.response.QuoteEventsResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.SignalRightResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.KLineData;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseQuoteChartView extends LinearLayout implements TickViewable {
    /**
     * Log tag taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Set by setQuoteInfo; requestSignalRight goes no further unless QuoteFormatter reports this
     * value as available.
     */
    protected QuoteInfo quoteInfo;
    protected Stock stock;
    @GreyType
    protected int greyType = 1;

    protected TimeSharingView timeSharingView;
    protected KLineView kLineView;
    protected StateLayout stateLayout;
    protected CrossCallBack crossCallBack;

    /**
     * True when the last request-source K-line batch held at least 200 entries, e.g. 300 entries
     * gives true and 150 gives false; push emissions leave it unchanged.
     */
    protected boolean hasMoreKLine = true;

    /**
     * Replaced on every accepted time-sharing emission by saveTimeSharingList.
     */
    protected List<TimeSharingData> timeSharingList;

    /**
     * Latest accepted time-sharing stream; timeSharingRefresher reads it when the throttler runs,
     * not when it is scheduled.
     */
    private TimeSharingProStream timeSharingProStream;
    private TimeSharingStream timeSharingStream;
    /**
     * Replaced only by request-source K-line emissions; requestHistorySignals reads its first data
     * time as the K-line start.
     */
    protected KLineStream kLineStream;

    /**
     * Single subscription slot for whichever chart stream is active, overwritten in each
     * onSubscribe; event, signal and hold-cost queries are not stored here.
     */
    protected Disposable disposable;

    /**
     * Reset to false by each new time-sharing request and set true by the first non-push emission
     * that passes the filter; until then errors show the error state and pushes are dropped.
     */
    protected boolean timeSharingReceived;

    public BaseQuoteChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseQuoteChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * initViews and initLayout run inside the superclass constructor, so field initializers of
     * this class and of subclasses have not run yet when those hooks execute.
     */
    public BaseQuoteChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
        initLayout(context);
    }

    protected abstract void initViews();

    protected abstract void initLayout(Context context);

    /**
     * Empty hook for subclasses to override.
     */
    public void onLayoutHook() {

    }

    public void setCrossCallBack(CrossCallBack callBack) {
        crossCallBack = callBack;
    }

    /**
     * A null argument keeps the previous stock. Only the visible chart receives the stock, and
     * time-sharing wins if both are visible. klineOrderRequest always gets it, so later event
     * queries use this stock.
     */
    public void setStock2(Stock stock) {
        if (null != stock) {
            this.stock = stock;
        }

        if (isTimeSharingVisible()) {
            timeSharingView.setStock(this.stock);
        } else if (isKLineVisible()) {
            kLineView.setStock(this.stock);
        }

        klineOrderRequest.setStock(this.stock);
    }

    public void setGreyType(int greyType) {
        this.greyType = greyType;
    }

    /**
     * Cancels the active chart stream so it stops delivering into a view that is off screen;
     * queries started outside the shared disposable are not cancelled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeRequests();
    }

    //刷新kline，返回数据是否成功
    private boolean checkKLineResult(boolean requested, DomainModelStream kline) throws Throwable {
        if (!kline.isSuccessed()) {
            AppLog.logError(tag, "K\u7ebfapi\u9519\u8bef" + kline.getError().toString());
            if (requested) showStateError();
        }
        return kline.isSuccessed();
    }

    /**
     * The error state appears only before the first data arrives, so a later failure keeps the
     * drawn chart. An emission passes only if it succeeded and is either a push or matches the
     * view's day count. For example, a 1-day request result is dropped while the view is set to 5
     * days.
     */
    private boolean checkTimeSharingResult(TimeSharingProStream timeSharingProStream) throws Throwable {
        if (!timeSharingProStream.isSuccessed()) {
            if (!timeSharingReceived) {
                AppLog.logError(tag, "\u5206\u65f6api\u9519\u8bef" + timeSharingProStream.getError().toString());
                showStateError();
            }
        }

        return timeSharingProStream.isSuccessed() && (timeSharingProStream.isPushSource() || timeSharingProStream.getDays() == timeSharingView.getDays());
    }

    /**
     * Disposes the previous stream first. It keeps only data-source emissions and moves to the
     * main thread before the result filter, so showStateError and all view updates run on the UI
     * thread.
     */
    private void requestKLine(boolean withState, KLineStream kLineStream, int refreshFreq) {
        disposeRequests();

        StreamManager.getInstance().beginWatchStream(kLineStream, refreshFreq)
                .filter(DomainModelStream::isDataSource)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(kline -> checkKLineResult(withState, kline))
                .subscribe(new NextObserver<KLineStream>() {
                    @Override
                    public void onError(Throwable e) {
                        // On stream error the loading state is replaced by content rather than the
                        // error state.
                        super.onError(e);
                        AppLog.logError(tag, e.getLocalizedMessage());

                        hideStateLayout();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Kept so the next request or detaching can cancel this stream.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull KLineStream kLineStream) {
                        super.onNext(kLineStream);

                        // Only full request results replace kLineStream, recompute hasMoreKLine,
                        // query events and record HK access; pushes skip all of this.
                        if (kLineStream.isRequestSource()) {
                            BaseQuoteChartView.this.kLineStream = kLineStream;
                            hasMoreKLine = kLineStream.getDataSize() >= 200;

                            queryKLineEvents(kLineStream);
                            if (stock.isHKStock()) {
                                QuoteAccessLogger.INSTANCE.recordAccess(stock.getId(), stock.getAccessFlag(), stock.getId());
                            }

                        }

                        // Every accepted emission, push or request, is handed to the view.
                        kLineView.addKLineStream(kLineStream);
                        // Signal rights are checked only after the view already holds the request
                        // data, since history signals compare against kLineStream.
                        if(kLineStream.isRequestSource()){
                            requestSignalRight();
                        }
                        hideStateLayout();
                    }
                });
    }

    /**
     * Each accepted time-sharing emission goes through runThrottled instead of redrawing directly,
     * so a burst of pushes is routed through this one throttler.
     */
    private final ThrottledRunner uiThrottler = ThrottledRunner.create(80);
    /**
     * Draws whatever stream the field holds at run time, so a delayed run shows the newest data.
     */
    private final Runnable timeSharingRefresher = new Runnable() {
        @Override
        public void run() {
            timeSharingView.updateProStream(timeSharingProStream);
        }
    };

    private final Runnable kLineRefresher = new Runnable() {
        @Override
        public void run() {
            timeSharingView.updateWithStream(timeSharingStream);
        }
    };

    /**
     * Stores the simple list that the stream returns for index 0.
     */
    private void saveTimeSharingList(TimeSharingProStream stream) {
        timeSharingList = stream.getTimeSharingSimpleList(0);
    }

    private void requestTimeSharingPro(TimeSharingProStream timeSharingStream, int refreshFreq) {
        disposeRequests();
        // Cleared so the first-data gate in onNext applies to this new stream.
        timeSharingReceived = false;

        StreamManager.getInstance().beginWatchStream(timeSharingStream, refreshFreq)
                .filter(DomainModelStream::isDataSource)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(BaseQuoteChartView.this::checkTimeSharingResult)
                .subscribe(new NextObserver<TimeSharingProStream>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppLog.logErrorWithThrowable(tag,"\u83b7\u53d6\u5206\u65f6\u56fe\u6570\u636e\u9519\u8bef", e);
                        hideStateLayout();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onNext(TimeSharingProStream timeSharingStream) {
                        super.onNext(timeSharingStream);

                        // Events and HK access logging happen once per request result, here with
                        // the page id, not on pushes.
                        if (timeSharingStream.isRequestSource()) {
                            queryTimeSharingEvents(timeSharingStream);
                            if (stock.isHKStock()) {
                                QuoteAccessLogger.INSTANCE.recordAccess(stock.getPageId(), stock.getAccessFlag(), stock.getId());
                            }
                        }

                        // First-data gate: a push that arrives before the initial request result
                        // returns early and is not stored. For example, push then request gives
                        // the push dropped, the request sets the flag, and later pushes are drawn.
                        if (!timeSharingReceived) {
                            if (timeSharingStream.isPushSource())
                                return;
                            timeSharingReceived = true;
                        }

                        AppLog.logInfo(tag,"\u6536\u5230\u5206\u65f6\u6570\u636e");
                        BaseQuoteChartView.this.timeSharingProStream = timeSharingStream;
                        // The redraw is throttled, while saving the list, the subclass hook and
                        // hiding the state layout happen on every accepted emission.
                        uiThrottler.runThrottled(timeSharingRefresher);

                        saveTimeSharingList(timeSharingStream);

                        onTimeSharingUpdated();

                        hideStateLayout();
                    }
                });
    }

    /**
     * Hook called on the main thread after each accepted time-sharing update, once timeSharingList
     * holds the new data.
     */
    protected void onTimeSharingUpdated() {
    }

    /**
     * 请求分时数据
     */
    protected void requestTimeSharing(int tsType, int subType) {
        requestTimeSharingData(tsType, subType, true);
    }

    /**
     * One request object shared by both event queries and by setStock2; each query overwrites its
     * type and dates before sending.
     */
    protected KlineOrderRequest klineOrderRequest = new KlineOrderRequest();

    /**
     * Runs when either preference is on, and the company-action preference defaults to on. It
     * gathers the first day's bean, plus the last day's bean for 5-day streams. It flattens their
     * lists, sorts them by time and queries events between the earliest and latest times.
     */
    protected void queryTimeSharingEvents(TimeSharingProStream timeSharingStream) {
        boolean isTimeSharingEventsOpen = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", false)
                || KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        if (!timeSharingStream.isRequestSource() || !isTimeSharingEventsOpen) {
            return;
        }

        List<TimeSharingData> allTimeSharingData = new ArrayList<>();
        List<TimeSharingProStream.TimeSharingBean> timeSharingBeans = new ArrayList<>();//第一天和最后一天的数据

        TimeSharingProStream.TimeSharingBean firstDate = timeSharingStream.getTimeSharingBean(0);
        if (null != firstDate) {
            timeSharingBeans.add(firstDate);
        }

        if (timeSharingStream.getDays() == 5) {//5日
            // For a stream whose getDataOfDays() is 5, this reads bean index 4.
            TimeSharingProStream.TimeSharingBean lastDate = timeSharingStream.getTimeSharingBean(timeSharingStream.getDataOfDays() - 1);
            if (null != lastDate) {
                timeSharingBeans.add(lastDate);
            }
        }
        for (TimeSharingProStream.TimeSharingBean timeSharingBean : timeSharingBeans) {
            for (int i = 0; i < timeSharingBean.size(); i++) {
                List<TimeSharingData> data = timeSharingBean.valueAtIndex(i);
                if (null != data) {
                    allTimeSharingData.addAll(data);
                }
            }
        }
        // Sorting lets index 0 and the last index give the span; an empty result sends no query.
        Collections.sort(allTimeSharingData, (o1, o2) -> (int) (o1.getTime() - o2.getTime()));
        if (allTimeSharingData.isEmpty()) {
            return;
        }
        long startDate = allTimeSharingData.get(0).getTime();
        long endDate = allTimeSharingData.get(allTimeSharingData.size() - 1).getTime();
        klineOrderRequest.setType("timeline1Day");
        // Time-sharing times are multiplied by 100000 before sending, e.g. a time of 123 becomes
        // 12300000; the K-line query sends times unscaled.
        klineOrderRequest.setStartDate(startDate * 100000L);
        klineOrderRequest.setEndDate(endDate * 100000L);

        // Failed or data-less responses are filtered out, so the view keeps its previous events.
        // This subscription is not tracked by disposable.
        StreamManager.getQuoteHttpLoader().queryQuoteEvents(klineOrderRequest)
                .filter(quoteEventsResponseBaseResponse -> quoteEventsResponseBaseResponse.isSuccess() && null != quoteEventsResponseBaseResponse.getData())
                .compose(ThreadTransformer.applySchedulers())
                .subscribe(new NextObserver<QuoteHttpResponse<QuoteEventsResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(QuoteHttpResponse<QuoteEventsResponse> quoteEventsResponseBaseResponse) {
                        super.onNext(quoteEventsResponseBaseResponse);
                        timeSharingView.updateEvents(quoteEventsResponseBaseResponse.getData());
                    }
                });
    }

    /**
     * Queries only for request-source streams of type 7 when either event preference is on. The
     * date span is the first and last K-line data times as given, and an empty or null data list
     * sends nothing.
     */
    protected void queryKLineEvents(KLineStream stream) {
        boolean isKLineEventsOpen = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", false)
                || KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        if (!stream.isRequestSource() || stream.getType() != 7 || !isKLineEventsOpen) {
            return;
        }
        List<KLineData> data = stream.getDatas();
        if (data == null || data.isEmpty()) {
            return;
        }
        long startDate = data.get(0).getTime();
        long endDate = data.get(data.size() - 1).getTime();
        klineOrderRequest.setType("kline1Day");
        klineOrderRequest.setStartDate(startDate);
        klineOrderRequest.setEndDate(endDate);

        StreamManager.getQuoteHttpLoader().queryQuoteEvents(klineOrderRequest)
                .filter(quoteEventsResponseBaseResponse -> quoteEventsResponseBaseResponse.isSuccess() && null != quoteEventsResponseBaseResponse.getData())
                .compose(ThreadTransformer.applySchedulers())
                .subscribe(new NextObserver<QuoteHttpResponse<QuoteEventsResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(QuoteHttpResponse<QuoteEventsResponse> quoteEventsResponseBaseResponse) {
                        super.onNext(quoteEventsResponseBaseResponse);
                        kLineView.setQuoteEvents(quoteEventsResponseBaseResponse.getData());
                    }
                });
    }

    /**
     * Visible means the view exists, has a parent and has VISIBLE state; the K-line check below
     * uses the same rule.
     */
    protected boolean isTimeSharingVisible() {
        return null != timeSharingView && null != timeSharingView.getParent() && timeSharingView.getVisibility() == VISIBLE;
    }

    protected boolean isKLineVisible() {
        return null != kLineView && null != kLineView.getParent() && kLineView.getVisibility() == VISIBLE;
    }

    /**
     * Time-sharing is checked first. The result is 0 when neither chart is visible, and it is also
     * 0 before the chart has been measured.
     */
    public int getChartViewWidth() {
        if (isTimeSharingVisible()) {
            if (null != timeSharingView) {
                return timeSharingView.getMeasuredWidth();
            }
        }
        if (isKLineVisible()) {
            if (null != kLineView) {
                return kLineView.getMeasuredWidth();
            }
        }
        return 0;
    }

    /**
     * 显示状态加载中
     */
    protected void showStateLoading() {
        if (null != stateLayout) {
            stateLayout.showLoading();
        }
    }

    /**
     * 显示状态错误
     */
    protected void showStateError() {
        if (null != stateLayout) {
            stateLayout.showError();
        }
    }

    /**
     * 隐藏状态布局
     */
    protected void hideStateLayout() {
        if (null != stateLayout) {
            stateLayout.showContent();
        }
    }

    /**
     * Chain: requestTimeSharingWithFlag(type, true), then requestTimeSharingIfNeeded(type, true,
     * true), then requestTimeSharingData(type, 1, true), with loading state shown.
     */
    protected void requestTimeSharingDefault(int tsTimeSharingType) {
        requestTimeSharingWithFlag(tsTimeSharingType, true);
    }

    /**
     * Needs a stock with a non-empty id. For type 5 it replaces the subtype: 1 if the normal
     * five-day preference is on or the stock is not US-quotable, else 0. The subtype only reaches
     * the US-quotable branch. Permission below 2 on a non-grey stock polls without subscription:
     * permission 0 at the delayed frequency, permission 1 with frequency 0, and other values start
     * no request. Otherwise subscription and the resend frequency apply only while the feature
     * strategy is not ready.
     */
    protected void requestTimeSharingData(int tsTimeSharingType, int defaultSubType, boolean wrappedWithState) {
        if (null == stock || TextUtils.isEmpty(stock.getId())) {
            return;
        }

        disposeRequests();

        if (wrappedWithState)
            showStateLoading();

        AppLog.logInfo(tag,"\u8bf7\u6c42\u5206\u65f6\u6570\u636e");

        int subType = defaultSubType;

        if (tsTimeSharingType == 5) {
            subType = KlineSettingsPrefs.getPrefs().getBoolean("key_line_five_ts_normal_open", false)
                    || !StockQuoteDisplayKt.isUsStockQuotable(stock) ? 1 : 0;
        }

        int quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());

        if (quotePermission < 2 && !stock.isGrey_flag()) {
            TimeSharingProStream tsStream = QuoteManager.buildTimeSharingProStream(stock, tsTimeSharingType, quotePermission);
            if (quotePermission == 0) {
                tsStream.setSubscribeEnable(false);
                int delayTsFreq = GlobalSettingManager.getInstance().getDelayTimesharingFreq();
                requestTimeSharingPro(tsStream, delayTsFreq);
            } else if (quotePermission == 1) {
                tsStream.setSubscribeEnable(false);
                requestTimeSharingPro(tsStream, 0);
            }
        } else {
            if ((StockQuoteDisplayKt.isUsStockQuotable(stock))) {
                TimeSharingProStream tsStream = QuoteManager.buildTimeSharingProStream(stock, tsTimeSharingType, subType, quotePermission);
                boolean enabled = !SingleManager.getFeatureStrategy().isReady();
                tsStream.setSubscribeEnable(enabled);
                int quoteFreq = 0;
                if (enabled) {
                    quoteFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
                }
                requestTimeSharingPro(tsStream, quoteFreq);
            } else {
                // The non-US branch builds from a StockID with greyType and a fixed subtype of 1.
                TimeSharingProStream tsStream = QuoteManager.buildTimeSharingProStream(new StockID(stock, greyType), tsTimeSharingType, 1, quotePermission);
                boolean enabled = !SingleManager.getFeatureStrategy().isReady();
                tsStream.setSubscribeEnable(enabled);
                int quoteFreq = 0;
                if (enabled) {
                    quoteFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
                }
                requestTimeSharingPro(tsStream, quoteFreq);
            }
        }
    }


    /**
     * Does nothing when there is no subscription or it is already disposed; otherwise cancels it
     * and clears the field.
     */
    protected void disposeRequests() {
        if (null == disposable || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
        disposable = null;
    }

    protected void requestTimeSharingWithFlag(int tsTimeSharingType, boolean wrappedWithState) {
        requestTimeSharingIfNeeded(tsTimeSharingType, wrappedWithState, true);
    }

    /**
     * Requests only when requested is true, with default subtype 1; the third argument controls
     * the loading state.
     */
    protected void requestTimeSharingIfNeeded(int tsTimeSharingType, boolean requested, boolean wrappedWithState) {
        if (requested) {
            requestTimeSharingData(tsTimeSharingType, 1, wrappedWithState);
        }
    }

    /**
     * 请求K线数据
     */
    protected void requestKLineData(boolean withWrapped, int kLineType) {
        if (null == stock || TextUtils.isEmpty(stock.getId())) {
            return;
        }

        int commodityType = kLineType;
        if (stock.isUSStockOpt()) {
            commodityType = 0;
        }

        disposeRequests();

        if (withWrapped)
            showStateLoading();

        int quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());

        if (quotePermission < 2 && !stock.isGrey_flag()) {
            KLineStream stream = QuoteManager.buildKLineStream(stock, kLineView.getKLineType(), commodityType, kLineView.getBeginNodeTime(), 300, quotePermission);
            if (quotePermission == 0) {
                stream.setSubscribeEnable(false);
                int delayKLineFreq = GlobalSettingManager.getInstance().getDelayKlineFreq();
                requestKLine(withWrapped, stream, delayKLineFreq);
            } else if (quotePermission == 1) {
                stream.setSubscribeEnable(false);
                requestKLine(withWrapped, stream, 0);
            }
        } else {
            boolean enabled = !SingleManager.getFeatureStrategy().isReady();
            KLineStream stream = QuoteManager.buildKLineStream(new StockID(stock, greyType), kLineView.getKLineType(), commodityType, kLineView.getBeginNodeTime(), 300, quotePermission);
            stream.setSubscribeEnable(enabled);
            int quoteFreq = 0;
            if (enabled)
                quoteFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
            requestKLine(withWrapped, stream, quoteFreq);
        }
    }

    /**
     * Signal paging state: signalRight caches the rights answer until resetSignals, signalList
     * accumulates pages, and signalNextOffset is the next page start.
     */
    protected SignalRightResponse signalRight = null;
    protected List<HistorySignalResponse.SignalBean> signalList = new ArrayList<>();
    protected int signalNextOffset = 0;
    /**
     * Stays at MAX_VALUE until the first page reports a total, so the size check cannot stop
     * loading before any page arrives.
     */
    protected int signalTotalNum = Integer.MAX_VALUE;

    /**
     * Clears cached rights and pages and hands null to the K-line view; kLineView must already
     * exist.
     */
    public void resetSignals(){
        signalRight = null;
        signalNextOffset = 0;
        signalTotalNum = Integer.MAX_VALUE;
        signalList.clear();
        kLineView.setHasSignalRight(null);
    }

    /**
     * 请求信号权限；若无，不请求信号；否则，请求首页
     */
    protected void requestSignalRight() {
        if (kLineView.getKLineType() != 7 || !"zaldavex_channel".equals(kLineView.getKLineChartType())) {
            return;
        }

        if (!QuoteFormatter.isQuoteAvailable(quoteInfo)) {
            return;
        }

        if (!SingleManager.getUserInfo().isLogin()) {//无用户
            kLineView.setHasSignalRight(new SignalRightResponse(false));
            return;
        }

        if (SingleManager.getUserInfo().isProUser()) {
            kLineView.setHasSignalRight(new SignalRightResponse(true));
            requestHistorySignals();
            return;//vip直接设为有权限
        }

        SignalRightResponse right = signalRight;
        if (null != right && right.hasRight) {
            kLineView.setHasSignalRight(right);//有则复用
            requestHistorySignals();
            return;
        }

        if (null == right) {
            StreamManager.getQuoteHttpLoader().querySignalRight(new SignalCheckRequest(stock.getId())).filter(response -> response.isSuccess() && null != response.getData())
                    .compose(ThreadTransformer.applySchedulers())
                    .subscribe(new NextObserver<QuoteHttpResponse<SignalRightResponse>>() {
                        @Override
                        public void onNext(QuoteHttpResponse<SignalRightResponse> response) {
                            super.onNext(response);
                            signalRight =  response.getData();
                            kLineView.setHasSignalRight(signalRight);
                            if(signalRight.hasRight){
                                requestHistorySignals();
                            }
                        }
                    });
            return;
        }
    }

    /**
     * 查询所有历史信号，直至信号最小交易日早于K线最小交易日
     */
    private void requestHistorySignals() {
        if(null == kLineStream){//没有k线
            return;
        }

        List<KLineData> kLineData = kLineStream.getDatas();
        long kStartDate, signalStartDate;
        if (null == kLineData || kLineData.isEmpty()) {
            return;
        }
        kStartDate = kLineData.get(0).getTime();
        if (!signalList.isEmpty()) {
            signalStartDate = signalList.get(signalList.size() - 1).getDate();
            if (1000000000L * signalStartDate < kStartDate) {//信号已覆盖K线
                AppLog.logDebug(tag, "\u4fe1\u53f7\u65e5\u671f\u5df2\u8986\u76d6\u5168\u90e8k\u7ebf;signalStartDate=" + signalStartDate + ";kStartDate=" + kStartDate);
                kLineView.setHistorySignals(signalList);
                return;
            }
        }

        if (signalList.size() >= signalTotalNum) {
            AppLog.logDebug(tag,"\u5df2\u52a0\u8f7d\u5b8c\u5168\u90e8\u4fe1\u53f7");
            kLineView.setHistorySignals(signalList);

            return;//信号已全部加载完毕
        }

        StreamManager.getQuoteHttpLoader().queryHistorySignal(stock.getId(), signalNextOffset, HistorySignalResponse.LIMIT).filter(response -> response.isSuccess() && null != response.getData())
                .compose(ThreadTransformer.applySchedulers())
                .subscribe(new NextObserver<QuoteHttpResponse<HistorySignalResponse>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(QuoteHttpResponse<HistorySignalResponse> response) {
                        super.onNext(response);

                        // Offset and total update even when the page is empty, but an empty page
                        // is not pushed to the view.
                        signalNextOffset = response.getData().getNextOffset();
                        signalTotalNum = response.getData().getTotalNum();
                        List<HistorySignalResponse.SignalBean> signals = response.getData().getList();
                        if (signals == null || signals.isEmpty()) {
                            return;
                        }
                        signalList.addAll(signals);
                        kLineView.setHistorySignals(signalList);
                    }
                });
    }

    /**
     * -1 means not loaded yet. Failure, missing data or a parse error sets 0, which stops
     * loadHoldCostIfNeeded and setQuoteInfo from loading again. If the eligibility checks fail it
     * stays -1 and is retried.
     */
    protected double holdCostPrice = -1d;

    public void loadHoldCostIfNeeded() {
        if (holdCostPrice == -1)
            loadHoldCost();
    }

    /**
     * Requires the cost-line preference and an opened account. An HS stock also needs the CN
     * trade-account feature, and a US option also needs a US option account and option info. The
     * query is not tracked by disposable.
     */
    protected void loadHoldCost() {
        if (null == stock || TextUtils.isEmpty(stock.getId())) return;

        boolean isLongPortEnable = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_cost_line_open", false);

        if (isLongPortEnable && SingleManager.getUserInfo().isOpenedAccount() &&
                (!stock.isHSStock() || SingleManager.getFeatureStrategy().isEnabled(Feature.TRADE_ACCOUNT_CN)) &&
                (!stock.isUSStockOpt() ||
                        (SingleManager.getUserInfo().isOptionAccount("us") && stock.getOptionInfo() != null))) {

            HoldRequest holdRequest = new HoldRequest();
            holdRequest.setExchangeType(AccountUtils.marketToIndex(stock.getMarket()));
            holdRequest.setStockCode(stock.getCode());
            TradeLoader.get().queryHoldRecordSingle(holdRequest)
                    .subscribe(new NextObserver<BaseResponse<HoldResponse>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            holdCostPrice = 0;
                        }

                        @Override
                        public void onNext(BaseResponse<HoldResponse> response) {
                            super.onNext(response);
                            if ((null != response.getData())) {
                                try {
                                    // Any exception from parsing the cost string or from the view
                                    // setters is logged and leaves the price at 0;
                                    // Double.parseDouble throws on null or non-numeric text.
                                    holdCostPrice = Double.parseDouble(response.getData().costPrice);
                                    timeSharingView.setHoldCostPrice(holdCostPrice);
                                    kLineView.setHoldCostPrice(holdCostPrice);
                                } catch (Exception e) {
                                    AppLog.logException(tag, e);
                                    holdCostPrice = 0;
                                }
                            } else {
                                holdCostPrice = 0;
                            }
                        }
                    });
        }
    }

    /**
     * The time-sharing chart is updated only while visible, and the hold cost load is attempted
     * while the price is still -1.
     */
    public void setQuoteInfo(QuoteInfo quoteInfo) {
        this.quoteInfo = quoteInfo;

        if (isTimeSharingVisible()) {
            timeSharingView.updateQuote(quoteInfo);
        }
        if (holdCostPrice == -1) {
            loadHoldCost();
        }
    }

    /**
     * Listener for chart type changes, stored in crossCallBack by setCrossCallBack for use by
     * subclasses.
     */
    public interface CrossCallBack {
        void onTimeSharingTypeChanged(TimeSharingPoint timeSharingPoint, int timeSharingType);

        void onKLineTypeChanged(KLineItem item, int klineType);
    }

    /**
     * Returns whether the visible chart's cross line is on its right half, checking time-sharing
     * first, and returns true when neither chart is visible.
     */
    public boolean isChartEmpty() {
        if (isTimeSharingVisible()) {
            if (null != timeSharingView) {
                return timeSharingView.isCrossLineOnRightHalf();
            }
        }
        if (isKLineVisible()) {
            if (null != kLineView) {
                return kLineView.isCrossOnRightHalf();
            }
        }
        return true;
    }
}
