/*
 * Backs an order entry and modification screen. It streams ordinary and grey-market quotes,
 * queries tradeable quantities and modification ranges, submits and modifies orders, and works out
 * price steps from spread tables. Results reach the screen through TradeQuoteView callbacks. Each
 * long-running request keeps its Disposable in a field, so a new call can cancel the previous one
 * and disposeAllSubscriptions can tear everything down. The activity field is set only when the
 * view is a BaseActivity, and every network method binds to its lifecycle through it.
 */
package com.fentalor.stock.module.trade.order;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.api.IPOLoader;
import com.fentalor.stock.module.quote.api.response.IpoGreyResponse;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.request.EntrustOrderRequest;
import com.fentalor.stock.module.trade.api.request.ModifiedRangeRequest;
import com.fentalor.stock.module.trade.api.request.ModifyOrderRequest;
import com.fentalor.stock.module.trade.api.request.TradeQuantityRequest;
import com.fentalor.stock.module.trade.api.response.ModifyRangeResponse;
import com.fentalor.stock.module.trade.api.response.SpreadTableResponse;
import com.fentalor.stock.module.trade.api.response.TradeQuantityResponse;
import com.fentalor.stock.module.trade.bean.PriceGap;
import com.fentalor.stock.module.trade.helper.TradeDialogs;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.utils.MarketUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.UserUtil;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.base.BaseActivity;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.common.rx.TipTransformer;
import com.yx.basic.model.http.api.user.UserLoader;
import com.yx.basic.model.http.api.user.response.TradeStatusResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 订单提交 presenter
 */
public class OrderPresenter implements TradeOrderActions {
    private Disposable priceDisposable;
    private TradeQuoteView view;
    private Disposable submitDisposable;
    private Disposable statusDisposable;
    private Disposable tradeQuantityDisposable;
    private Disposable modifyRangeDisposable;
    private Disposable orderDisposable;
    private Disposable singleQuoteDisposable;
    private Disposable receivedQuoteDisposable;
    private Disposable infoQuoteDisposable;
    /**
     * Set only when the view passed to the constructor is a BaseActivity. It is package-private so
     * ModifyOrderObserver can show dialogs on it and finish it.
     */
    BaseActivity activity;
    private String defaultValue = "1";
    private Disposable entrustDisposable;
    private boolean flagPending = false;
    /**
     * Starts true and becomes false only through updateHkQuotePermission, for the hk market with
     * HK permission 1.
     */
    private boolean hkQuoteDenied = true; // init with permission denied
    /**
     * Searched by calculateLimits by stc. It is filled in the constructor from the settings cache
     * or built-in defaults, and replaced when cancelOrder loads a server table. Gap bounds and
     * steps are held already divided by the table's priceBase.
     */
    private List<SpreadTableResponse.SpreadTabe> spreadTables = new ArrayList<>();
    private FeatureChecker featureStrategy = SingleManager.getFeatureStrategy();
    /**
     * Ids from the last grey IPO load, each marked with grey market 1. The same list drives the
     * grey quote stream and is what the view receives.
     */
    private List<StockID> greyStockIds = new ArrayList<>();
    private IPOLoader ipoLoader = new IPOLoader();
    /**
     * Latest grey quote per stock id, written by the grey stream and read through getQuoteInfo.
     */
    private Map<String, QuoteInfo> quoteInfoMap = new HashMap<>();
    private Disposable boardStreamDisposable = null;
    private boolean autoLoad;

    public OrderPresenter(TradeQuoteView view) {
        this(view, false);
    }

    /**
     * initSpreadTables runs here, so calculateLimits has tables before any server table arrives.
     */
    public OrderPresenter(TradeQuoteView view, boolean autoLoad) {
        this.autoLoad = autoLoad;
        this.view = view;
        if (view instanceof BaseActivity) {
            this.activity = (BaseActivity) view;
        }
        initSpreadTables();
    }

    /**
     * 订阅暗盘
     */
    private void subscribeGreyStocks() {
        // Only one grey stream is kept. The previous one is cancelled first, so an empty id list
        // also leaves no stream running.
        if (boardStreamDisposable != null && !boardStreamDisposable.isDisposed()) {
            boardStreamDisposable.dispose();
        }
        if (greyStockIds.size() == 0) {
            return;
        }
        RealtimeStream stream = QuoteManager.buildRealtimeStream(
                greyStockIds,
                1, 3);
        stream.setSubscribeEnable(true);
        int freq = GlobalSettingManager.getInstance().getQuotesResendFreq();
        // Only data-source and successful emissions reach the observer. Each emission stores its
        // infos in quoteInfoMap before the view is told about the list, so getQuoteInfo already
        // returns the new quotes at that point.
        StreamManager.getInstance().beginWatchStream(stream, freq).filter(DomainModelStream::isDataSource)
                .filter(DomainModelStream::isSuccessed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<RealtimeStream>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Kept so that the next subscribeGreyStocks call or
                        // disposeAllSubscriptions can cancel this stream.
                        boardStreamDisposable = d;
                    }

                    @Override
                    public void onNext(RealtimeStream stream) {
                        super.onNext(stream);
                        if (stream.getInfos() != null) {
                            for (QuoteInfo info : stream.getInfos()) {
                                quoteInfoMap.put(info.getStockId(), info);
                            }
                        }
                        view.onStockListLoaded(greyStockIds);
                    }
                });
    }

    /**
     * ipo 暗盘加载完成
     */
    private void onIpoGreyLoaded(BaseResponse response) throws Throwable {
        // The list is replaced, not appended to. Every returned IPO becomes a StockID with its
        // exchange type converted to the API market code and grey market set to 1.
        greyStockIds.clear();
        for (IpoGreyResponse.GreyIpoInfo info : ((IpoGreyResponse) response.getData()).getGreyIpoInfoDTOS()) {
            String market = MarketUtils.toApiMarket(info.getExchangeType());
            StockID id = new StockID(market, info.getStockCode());
            id.setGreyMarket(1);
            greyStockIds.add(id);
        }

        // The view gets the id list straight away, before any quote arrives, and again on every
        // stream update.
        view.onStockListLoaded(greyStockIds);

        subscribeGreyStocks();
    }

    /**
     * 过滤行情数据
     */
    private boolean filterDataStream(RealtimeStream timeSharingStream) throws Throwable {
        // Runs as an Rx filter before the switch to the main thread. Any stream error is logged
        // and puts the view into its loading state; error code 806109 also cancels all three quote
        // subscriptions.
        if (timeSharingStream.getError() != null) {
            AppLog.logInfo("OrderPresenter", "receive TimeSharingStream error:" + timeSharingStream.getError().toString());
            if (806109 == timeSharingStream.getError().getErrorCode()) {
                disposeStreamSubscriptions();
            }
            view.onLoading();
        }

        // Subscription acknowledgements are only logged. The return value lets through data-source
        // emissions alone.
        if (timeSharingStream.isSubscribeSource()) {
            AppLog.logInfo("OrderPresenter", "RealtimeStream subscribe response");
        }

        return timeSharingStream.isDataSource();
    }

    /**
     * 除以 10 的 priceBase 次方
     */
    private void scalePriceGaps(List<SpreadTableResponse.SpreadTabe> spreadTabes, int priceBase) {
        // Divides every gap's from, to and step in place. For priceBase 3 the divisor is 1000, so
        // a stored from of 10000 becomes 10.0. Running it twice on the same list would divide
        // again.
        double xishu = Math.pow(10, priceBase);
        for (SpreadTableResponse.SpreadTabe t : spreadTabes) {
            List<PriceGap> gaps = t.getData();
            for (PriceGap gap : gaps) {
                gap.setFrom(gap.getFrom() / xishu);
                gap.setTo(gap.getTo() / xishu);
                gap.setValue(gap.getValue() / xishu);
            }
        }
    }

    /**
     * 加载本地的点差表基本数据
     */
    private void initSpreadTables() {
        // The cached JSON holds the table as the server sent it, so it is scaled once right after
        // parsing.
        String tables = SettingsCache.getSettings().getString("key_trade_price_table_v2");
        if (!TextUtils.isEmpty(tables)) {
            SpreadTableResponse r = SingleManager.getGson().fromJson(tables, SpreadTableResponse.class);
            spreadTables = r.getSpreadTabe();
            scalePriceGaps(spreadTables, r.getPriceBase());
        } else {
            // stc 1
            SpreadTableResponse.SpreadTabe resp = new SpreadTableResponse.SpreadTabe();
            // Without a cached table, four built-in tables for stc 1, 3, 4 and 5 are used. Their
            // bounds and steps are already in price units, so no scaling is applied.
            resp.setStc(1);
            List<PriceGap> pg = new ArrayList<>();
            // In calculateLimits each gap covers from inclusive to to exclusive. A price equal to
            // to is handled as the boundary between this gap and the next.
            pg.add(new PriceGap(0.01, 0.25, 0.001));
            pg.add(new PriceGap(0.25, 0.5, 0.005));
            pg.add(new PriceGap(0.5, 10, 0.01));
            pg.add(new PriceGap(10, 20, 0.02));
            pg.add(new PriceGap(20, 100, 0.05));
            pg.add(new PriceGap(100, 200, 0.1));
            pg.add(new PriceGap(200, 500, 0.2));
            pg.add(new PriceGap(500, 1000, 0.5));
            pg.add(new PriceGap(1000, 2000, 1));
            pg.add(new PriceGap(2000, 5000, 2));
            pg.add(new PriceGap(5000, 9995, 5));
            resp.setData(pg);

            // stc 3
            SpreadTableResponse.SpreadTabe resp2 = new SpreadTableResponse.SpreadTabe();
            resp2.setStc(3);
            List<PriceGap> pg2 = new ArrayList<>();
            pg2.add(new PriceGap(0.5, 9999.95, 0.05));
            resp2.setData(pg2);

            // stc 4，与 stc 1 相同
            SpreadTableResponse.SpreadTabe resp3 = new SpreadTableResponse.SpreadTabe();
            resp3.setStc(4);
            // Shares the stc 1 list object rather than a copy, so both tables hold the very same
            // PriceGap instances.
            resp3.setData(pg);

            // stc 5
            SpreadTableResponse.SpreadTabe resp4 = new SpreadTableResponse.SpreadTabe();
            resp4.setStc(5);
            List<PriceGap> pg4 = new ArrayList<>();
            pg4.add(new PriceGap(0.01, 1, 0.001));
            pg4.add(new PriceGap(1, 5, 0.002));
            pg4.add(new PriceGap(5, 10, 0.005));
            pg4.add(new PriceGap(10, 20, 0.01));
            pg4.add(new PriceGap(20, 100, 0.02));
            pg4.add(new PriceGap(100, 200, 0.05));
            pg4.add(new PriceGap(200, 500, 0.1));
            pg4.add(new PriceGap(500, 1000, 0.2));
            pg4.add(new PriceGap(1000, 2000, 0.5));
            pg4.add(new PriceGap(2000, 9999, 1));
            resp4.setData(pg4);

            spreadTables.add(resp);
            spreadTables.add(resp2);
            spreadTables.add(resp3);
            spreadTables.add(resp4);
        }
    }

    /**
     * 更新股票市场港股的权限
     */
    public void updateHkQuotePermission(String market) {
        // Any market other than hk, null included, leaves quotes denied. For hk, the user's HK
        // permission must be exactly 1.
        if ("hk".equalsIgnoreCase(market)) {
            this.hkQuoteDenied = !(SingleManager.getUserInfo().getHKQuotePermission() == 1);
        } else {
            this.hkQuoteDenied = true;
        }
    }

    /**
     * 提交委托
     */
    @Override
    public void submitOrder(String market, long tradeToken, EntrustOrderRequest request, CommonDialog loadingDialog) {
        // A request without a condition type goes to the plain entrust call and selects tab 2 on
        // success. One with a condition type goes to the condition-order call and selects tab 3.
        final int tab;
        Observable observable;
        if (TextUtils.isEmpty(request.getConditionType())) {
            tab = 2;
            observable = TradeLoader.get().entrustOrder(tradeToken, request);
        } else {
            tab = 3;
            observable = TradeLoader.get().entrustConditionOrder(tradeToken, request);
        }
        // Binds the call to the activity lifecycle and shows the entrusting tip while it runs.
        observable.compose(activity.<BaseResponse<Object>>bindToLifecycle())
                .compose(new TipTransformer<>(activity, activity.getString(R.string.entrusting)))
                .subscribe(new NetworkErrorHandler<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        super.onNext(baseResponse);
                        // The loading dialog is kept only for code 407295, whose prompt may
                        // resubmit with it. For 410207 and 410211 it is dismissed before the same
                        // prompt appears.
                        if (loadingDialog != null && loadingDialog.isShowing() && baseResponse.getCode() != 407295) {
                            loadingDialog.dismiss();
                        }
                        switch (baseResponse.getCode()) {
                            default:
                                DialogHelper.showConfirmWithCancel(activity, activity.getString(R.string.submit_failed), baseResponse.getMsg(), null,
                                        activity.getString(R.string.ok));
                                break;
                            case 0:
                                // 切换委托tab,重置界面
                                view.onTabSelected(tab);
                                view.onReset();
                                break;
                            // 410207 and 410211 fall through to the 407295 case and show the same
                            // continue-or-cancel prompt.
                            case 410207:
                            case 410211:
                                //需要prompt dialog
                            case 407295:
                                //需要prompt dialog
                                DialogHelper.showConfirmDialogFull(
                                        activity,
                                        activity.getString(R.string.warm_prompt),
                                        baseResponse.getMsg(),
                                        activity.getString(R.string.continue_submit),
                                        () -> resubmitForced(request, market, tradeToken, loadingDialog),
                                        activity.getString(R.string.cancel),
                                        () -> {
                                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                                loadingDialog.dismiss();
                                            }
                                        }, false);
                                break;
                            case 100058:
                                //要求交易密码
                                UserUtil.showTradeLoginDialog(activity, new UserUtil.TradeCallback() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                });
                                break;
                            case 416016:
                                TradeDialogs.checkSpacTradeAccess(activity);
                                break;
                        }

                    }

                    // Sets the force flag on the same request object and calls submitOrder again.
                    // That call starts a new subscription with a fresh handler for its answer.
                    private void resubmitForced(EntrustOrderRequest request, String market, long tradeToken, CommonDialog loadingDialog2) {
                        request.setForceEntrustFlag(true);
                        submitOrder(market, tradeToken, request, loadingDialog2);
                    }
                });
    }

    /**
     * 是否是a股市场
     */
    public boolean isAShareMarket(String market) {
        // Case-sensitive: only lowercase sh and sz count here, unlike the case-insensitive match
        // in formatOrderStatus.
        return "sh".equals(market) || "sz".equals(market);
    }

    /**
     * 取消所有订阅
     */
    public void disposeAllSubscriptions() {
        // Each held subscription is cancelled if present and still live. Null or already-disposed
        // ones are skipped, so a repeat call does nothing more.
        if (tradeQuantityDisposable != null && !tradeQuantityDisposable.isDisposed()) {
            tradeQuantityDisposable.dispose();
        }

        if (modifyRangeDisposable != null && !modifyRangeDisposable.isDisposed()) {
            modifyRangeDisposable.dispose();
        }

        if (singleQuoteDisposable != null && !singleQuoteDisposable.isDisposed()) {
            singleQuoteDisposable.dispose();
        }

        if (receivedQuoteDisposable != null && !receivedQuoteDisposable.isDisposed()) {
            receivedQuoteDisposable.dispose();
        }

        if (infoQuoteDisposable != null && !infoQuoteDisposable.isDisposed()) {
            infoQuoteDisposable.dispose();
        }

        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }

        if (priceDisposable != null && !priceDisposable.isDisposed()) {
            priceDisposable.dispose();
        }


        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }

        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
        }

        if (entrustDisposable != null && !entrustDisposable.isDisposed()) {
            entrustDisposable.dispose();
        }

        if (boardStreamDisposable != null && !boardStreamDisposable.isDisposed()) {
            boardStreamDisposable.dispose();
        }
    }

    /**
     * 市场对应的货币名称
     */
    @Override
    public String formatOrderStatus(int orderStatus, String market) {

        // Returns a currency label chosen by market alone. us and usoption give US dollar, sh, sz
        // and hs give yuan, and any other market, null included, gives HK dollar. Matching ignores
        // case.
        String marketPrefix = "";
        if ("us".equalsIgnoreCase(market) || "usoption".equalsIgnoreCase(market)) {
            marketPrefix = activity.getString(R.string.us_dollar);
        } else if ("sh".equalsIgnoreCase(market) || "sz".equalsIgnoreCase(market) || "hs".equalsIgnoreCase(market)) {
            marketPrefix = ResUtils.getAppString(R.string.chinese_yuan);
        } else {
            marketPrefix = activity.getString(R.string.hk_dollar);
        }
        return marketPrefix;
    }

    /**
     * 加载暗盘
     */
    public void loadGreyIpo(BaseActivity activity) {
        // Uses the activity passed in, not the field, for lifecycle binding. Unsuccessful
        // responses are dropped and errors are only logged, so greyStockIds keeps its previous
        // contents in both cases.
        ipoLoader.queryIpoGrey().compose(activity.<BaseResponse<IpoGreyResponse>>bindToLifecycle())
                .filter(response -> response.isSuccess()).subscribe(response -> onIpoGreyLoaded(response),
                        throwable -> AppLog.logInfo("OrderPresenter", "load grey ipo error:" + throwable.toString()));
    }

    /**
     * 加载股票的信息
     *
     * @param stock Stock
     */
    @Override
    public void showStock(Stock stock, boolean refresh) {
        // refresh becomes the toast flag. from 1 stores the subscription in the single-quote slot
        // and routes updates to onQuoteStatusChanged.
        subscribeQuote(stock, refresh, 1);
    }

    /**
     * 取消改单数量范围的查询
     */
    @Override
    public void clearInput() {
        // Cancels only a pending modification range query; the quantity query and quote streams
        // keep running.
        if (modifyRangeDisposable != null && !modifyRangeDisposable.isDisposed()) {
            modifyRangeDisposable.dispose();
        }
    }

    /**
     * 取消行情的订阅
     */
    public void disposeStreamSubscriptions() {
        // Cancels the three slots used by subscribeQuote; the grey board stream is left running.
        if (singleQuoteDisposable != null && !singleQuoteDisposable.isDisposed()) {
            singleQuoteDisposable.dispose();
        }

        if (receivedQuoteDisposable != null && !receivedQuoteDisposable.isDisposed()) {
            receivedQuoteDisposable.dispose();
        }

        if (infoQuoteDisposable != null && !infoQuoteDisposable.isDisposed()) {
            infoQuoteDisposable.dispose();
        }
    }

    /**
     * 查询可交易数量
     */
    @Override
    public void onOrderConfirm(String priceText, String entrustPro, Stock stock, QuoteInfo quoteInfo) {
        // Without a market and code there is nothing to query, and the view is not called.
        if (stock == null || TextUtils.isEmpty(stock.getMarket()) || TextUtils.isEmpty(stock.getCode())) {
            return;
        }
        // An empty price is sent as 0. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (TextUtils.isEmpty(priceText)) {
            priceText = "0";
        }
        double price = Double.parseDouble(priceText);
        long tradePeriod = 0;
        // If the previous query is still pending, it is cancelled and the new result is delivered
        // 500 ms late. Example: call A at 0 ms and call B at 100 ms cancel A, and B's response
        // reaches the view 500 ms after it arrives. A call C inside that window cancels B the same
        // way. A lone call is delivered at once.
        if (tradeQuantityDisposable != null && !tradeQuantityDisposable.isDisposed()) {
            tradeQuantityDisposable.dispose();
            tradePeriod = 500;
        }

        final TradeQuantityRequest quantityRequest = new TradeQuantityRequest();
        quantityRequest.setEntrustPrice(price);
        // The market is sent in upper case, so hk goes out as HK.
        quantityRequest.setMarket(stock.getMarket().toUpperCase());
        quantityRequest.setSymbol(stock.getCode());
        quantityRequest.setEntrustProp(entrustPro);

        // The trade period is G for a grey stock, and AB for a US stock whose quote reports simple
        // hours. Everything else gets N, including a US stock with a null quoteInfo.
        if (stock.isGrey_flag()) {
            quantityRequest.setTradePeriod("G");
        } else {
            if (stock.isUSStock() && quoteInfo != null && quoteInfo.isSimpleHours()) {
                quantityRequest.setTradePeriod("AB");
            } else {
                quantityRequest.setTradePeriod("N");
            }
        }

        TradeLoader.get().getTradeQuantity(quantityRequest).delay(tradePeriod, TimeUnit.MILLISECONDS)
                .compose(activity.<BaseResponse<TradeQuantityResponse>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorHandler<BaseResponse<TradeQuantityResponse>>() {
                    // A network error reaches the view as null, the same as an unsuccessful
                    // response.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onQuantityLoaded(null);
                    }

                    // Stored so that the next call can detect a query still in flight and cancel
                    // it.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        tradeQuantityDisposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<TradeQuantityResponse> tradeQuantity) {
                        super.onNext(tradeQuantity);
                        if (tradeQuantity.isSuccess()) {
                            // The price this query used is written into the response, so the view
                            // can tell which price the quantities belong to.
                            tradeQuantity.getData().requestPrice = price;
                            view.onQuantityLoaded(tradeQuantity.getData());
                        } else {
                            DialogHelper.showErrorToast(tradeQuantity.getMsg());
                            view.onQuantityLoaded(null);
                        }
                    }
                });
    }

    /**
     * 拉取股票行情
     *
     * @param stock         Stock，股票对象
     * @param showToastSign boolean，是否提示刷新成功
     * @param from          int，来自哪个业务
     */
    public void subscribeQuote(Stock stock, boolean showToastSign, int from) {
        // A missing market or code only puts the view into its loading state; no stream is built.
        if (stock == null || TextUtils.isEmpty(stock.getMarket()) || TextUtils.isEmpty(stock.getCode())) {
            view.onLoading();
            return;
        }
        // from picks one of three subscription slots: 1 for single quote, 2 for received quote, 3
        // for info quote. The old stream in the same slot is cancelled first. Any other from value
        // cancels nothing, and its subscription is not stored.
        if (from == 1) {
            if (singleQuoteDisposable != null && !singleQuoteDisposable.isDisposed()) {
                singleQuoteDisposable.dispose();
            }
        } else if (from == 2) {
            if (receivedQuoteDisposable != null && !receivedQuoteDisposable.isDisposed()) {
                receivedQuoteDisposable.dispose();
            }
        } else if (from == 3) {
            if (infoQuoteDisposable != null && !infoQuoteDisposable.isDisposed()) {
                infoQuoteDisposable.dispose();
            }
        }
        int quotePermission;
        // Grey stocks get a fixed permission, 3 for HK and 2 otherwise. Other stocks use the
        // user's permission for their market.
        if (stock.isGrey_flag()) {
            if (stock.isHKStock()) {
                quotePermission = 3;
            } else {
                quotePermission = 2;
            }
        } else {
            quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
        }
        RealtimeStream stream;
        // A stock that is not grey and lists no grey markets gets a single-stock stream, with an
        // extra rt argument for US stocks. Otherwise the stream is built from one id per supported
        // grey source flag, with grey market 1 or 2, so it can hold zero, one or two ids.
        if (!stock.isGrey_flag() && stock.getSupportGreyMarkets() == 0) {
            if (stock.isUSStock()) {
                stream = QuoteManager.buildRealtimeStream(stock, 0,"rt",quotePermission);
            } else {
                stream = QuoteManager.buildRealtimeStream(stock, 0, quotePermission);
            }
        } else {
            // 暗盘行情
            List<StockID> ids = new ArrayList<>(2);
            if (stock.isSupportPmpGrey()) {
                ids.add(new StockID(stock.getMarket(), stock.getCode(), 1));
            }
            if (stock.isSupportFutuGrey()) {
                ids.add(new StockID(stock.getMarket(), stock.getCode(), 2));
            }
            stream = QuoteManager.buildRealtimeStream(ids, 0, quotePermission);
        }

        // Rules applied in order. Permission 2 or more subscribes with the resend frequency. Lower
        // permissions do not subscribe and keep frequency 0, except permission 0, which takes the
        // delayed-quote frequency. A grey stock always subscribes with the resend frequency.
        // Example: a non-grey stock with permission 1 ends with subscription off and frequency 0.
        int freq = 0;
        if (quotePermission >= 2) {
            stream.setSubscribeEnable(true);
            freq = GlobalSettingManager.getInstance().getQuotesResendFreq();
        } else {
            stream.setSubscribeEnable(false);
        }

        if (quotePermission == 0) {
            freq = GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq();
        }

        if (stock.isGrey_flag()) {
            stream.setSubscribeEnable(true);
            freq = GlobalSettingManager.getInstance().getQuotesResendFreq();
        }

        // filterDataStream runs before observeOn, so its logging and error handling happen on the
        // stream's thread. The success filter runs after the switch to the main thread.
        StreamManager.getInstance()
                .beginWatchStream(stream, freq)
                .compose(activity.<RealtimeStream>bindToLifecycle())
                .filter(timeSharingStream -> filterDataStream(timeSharingStream))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(timeSharingStream -> timeSharingStream.isSuccessed())
                .subscribe(new NetworkErrorHandler<RealtimeStream>() {
                    // The slot is chosen by from, so a later call with the same from, or
                    // disposeStreamSubscriptions, can cancel this stream.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (from == 1) {
                            singleQuoteDisposable = d;
                        } else if (from == 2) {
                            receivedQuoteDisposable = d;
                        } else if (from == 3) {
                            infoQuoteDisposable = d;
                        }
                    }

                    // from 3 goes to onQuoteUpdated and from 2 to onQuoteReceived. from 1, or any
                    // other value, updates the quote status, ends the loading state and may toast.
                    @Override
                    public void onNext(RealtimeStream timeSharingStream) {
                        super.onNext(timeSharingStream);
                        AppLog.logInfo("OrderPresenter", "receive RealtimeStream:" + timeSharingStream.toString());
                        if (from == 3) {
                            view.onQuoteUpdated(timeSharingStream.getSingleInfo());
                        } else if (from == 2) {
                            view.onQuoteReceived(timeSharingStream.getSingleInfo());
                        } else {
                            // A single-stock stream reports one info; a grey stream reports each
                            // of its infos in order.
                            if (!stock.isGrey_flag() && stock.getSupportGreyMarkets() == 0) {
                                view.onQuoteStatusChanged(timeSharingStream.getSingleInfo(), timeSharingStream.isRequestSource());
                            } else {
                                for (int i = 0; i < timeSharingStream.getInfos().size(); i++) {
                                    QuoteInfo info = timeSharingStream.getInfos().get(i);
                                    view.onQuoteStatusChanged(info, timeSharingStream.isRequestSource());
                                }
                            }
                            view.onLoading();
                            if (showToastSign) {
                                DialogHelper.showErrorToast(activity.getString(R.string.refresh_success));
                            }
                        }
                    }
                });
    }

    /**
     * 计算限价输入框的加价幅度，扣价幅度
     */
    @Override
    public double[] calculateLimits(double price, int stc, String market, Stock stock) {
        // Returns two price steps. At a band boundary the first comes from the band below and the
        // second from the band above; inside a band both are equal.
        double[] ret = null;
        // Example: us at exactly 1 gives 0.0001 and 0.01, at 0.5 gives 0.0001 twice, and at 12
        // gives 0.01 twice. usoption switches the same way at 3, between 0.01 and 0.05.
        if ("us".equals(market)) {
            if (price == 1) {
                ret = new double[]{0.0001, 0.01};
            } else if (price < 1) {
                ret = new double[]{0.0001, 0.0001};
            } else {
                ret = new double[]{0.01, 0.01};
            }
            return ret;
        } else if ("usoption".equals(market)) {
            if (price == 3) {
                ret = new double[]{0.01, 0.05};
            } else if (price < 3) {
                ret = new double[]{0.01, 0.01};
            } else {
                ret = new double[]{0.05, 0.05};
            }
            return ret;
        } else if (isAShareMarket(market)) {
            // A股特殊处理
            if (stock != null && stock.getType3() == 20102) {
                // Stocks whose type3 is 20102 step by 0.001 and other A shares by 0.01; the spread
                // tables are not consulted.
                return new double[]{0.001, 0.001};
            } else {
                return new double[]{0.01, 0.01};
            }
        }
        // Other markets use the first table whose stc matches. A price in [from, to) returns that
        // gap's step twice. A price equal to to returns this step and the next gap's, or this step
        // twice for the last gap. Example with the default stc 1 table: 0.25 gives 0.001 and
        // 0.005, 15 gives 0.02 twice, and 9995 gives 5 twice.
        for (SpreadTableResponse.SpreadTabe t : spreadTables) {
            if (stc == t.getStc()) {
                List<PriceGap> gaps = t.getData();
                for (int j = 0; j < gaps.size(); j++) {
                    if (price >= gaps.get(j).getFrom() && price < gaps.get(j).getTo()) {
                        return new double[]{gaps.get(j).getValue(), gaps.get(j).getValue()};
                    }
                    if (price == gaps.get(j).getTo()) {
                        double from = gaps.get(j).getValue();
                        double to;
                        if (j + 1 < gaps.size()) {
                            to = gaps.get(j + 1).getValue();
                        } else {
                            to = from;
                        }
                        return new double[]{gaps.get(j).getValue(), to};
                    }
                }

                // No gap matched. stc 1 and 4 give 0.001 twice below the first gap, 5 twice above
                // the table, and 0.001 and 5 exactly at the first from. Example: 0.005 gives 0.001
                // twice, and 10000 gives 5 twice.
                if (t.getStc() == 1 || t.getStc() == 4) {
                    if (price == t.getData().get(0).getFrom()) {
                        return new double[]{0.001, 5};
                    } else if (price < t.getData().get(0).getFrom()) {
                        return new double[]{0.001, 0.001};
                    } else {
                        return new double[]{5, 5};
                    }
                } else if (t.getStc() == 3) {
                    // stc 3 gives 0.05 for every price outside its gaps.
                    return new double[]{0.05, 0.05};
                } else if (t.getStc() == 5) {
                    // stc 5 mirrors stc 1 with 1 in place of 5 as the upper step; for example,
                    // 12000 gives 1 twice with the default table.
                    if (price == t.getData().get(0).getFrom()) {
                        return new double[]{0.001, 1};
                    } else if (price < t.getData().get(0).getFrom()) {
                        return new double[]{0.001, 0.001};
                    } else {
                        return new double[]{1, 1};
                    }
                }
            }
        }

        // Reached when no table has this stc. It is also reached when a matched table with some
        // other stc has no gap for the price; the scan then goes on through later tables first.
        return new double[]{0.001, 0.001};
    }

    /**
     * 获取缓存的暗盘行情
     *
     * @param stockID String
     * @return QuoteInfo
     */
    @Nullable
    public QuoteInfo getQuoteInfo(String stockID) {
        // Null until the grey stream has delivered a quote for this id.
        return quoteInfoMap.get(stockID);
    }

    /**
     * 查询交易登录状态
     */
    public void refreshTradeStatus() {
        // On success the user's trade login flag becomes true only for status 1, and the view then
        // refreshes prices. Unsuccessful responses change nothing.
        UserLoader userLoader = new UserLoader();
        userLoader.getTradeStatus()
                .compose(activity.<BaseResponse<TradeStatusResponse>>bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<TradeStatusResponse>>() {
                    @Override
                    public void onNext(BaseResponse<TradeStatusResponse> baseResponse) {
                        super.onNext(baseResponse);
                        if (baseResponse.isSuccess()) {
                            SingleManager.getUserInfo().setTradeLogin(baseResponse.getData().getStatus() == 1);
                            view.onPriceChanged();
                        }
                    }
                });
    }

    /**
     * 改单
     */
    @Override
    public void modifyOrder2(long orderID, ModifyOrderRequest request, CommonDialog loadingDialog) {
        // orderID also serves as the entrust number in the observer, so retries through login or
        // the force prompt modify the same order with the same request.
        TradeLoader.get().modifyOrder(orderID, request)
                .compose(activity.<BaseResponse<Object>>bindToLifecycle())
                .compose(new TipTransformer<>(activity))
                .subscribe(new ModifyOrderObserver(this, loadingDialog, orderID, request));
    }

    /**
     * 查询改单数量范围
     */
    @Override
    public void updateOrderPrice(String orderID, long tradeToken, double convertPrice, boolean flag) {
        // Same pattern as onOrderConfirm: a still-pending range query is cancelled, and the new
        // result reaches the view 500 ms late.
        long requestDelay = 0;
        if (modifyRangeDisposable != null && !modifyRangeDisposable.isDisposed()) {
            modifyRangeDisposable.dispose();
            requestDelay = 500;
        }
        ModifiedRangeRequest request = new ModifiedRangeRequest();
        request.setOrderId(orderID);
        request.setEntrustPrice(convertPrice);

        TradeLoader.get().queryModifiedRange(request)
                .delay(requestDelay, TimeUnit.MILLISECONDS)
                .compose(activity.<BaseResponse<ModifyRangeResponse>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetworkErrorHandler<BaseResponse<ModifyRangeResponse>>() {
                    // Errors and unsuccessful or empty responses all reach the view as a range
                    // whose entrust, upper and lower quantities are all -1. The view therefore
                    // gets an answer in every outcome.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ModifyRangeResponse fail = new ModifyRangeResponse();
                        fail.setEntrustQty(-1);
                        fail.setModifiedUpperQty(-1);
                        fail.setModifiedLowerQty(-1);
                        view.onModifyRangeLoaded(fail);
                    }

                    // Stored so that the next call or clearInput can cancel this query.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        modifyRangeDisposable = disposable;
                    }

                    @Override
                    public void onNext(BaseResponse<ModifyRangeResponse> modifyRangeResponseBaseResponse) {
                        ModifyRangeResponse range = modifyRangeResponseBaseResponse.getData();
                        if (modifyRangeResponseBaseResponse.isSuccess() && range != null) {
                            view.onModifyRangeLoaded(range);
                        } else {
                            ModifyRangeResponse fail = new ModifyRangeResponse();
                            fail.setEntrustQty(-1);
                            fail.setModifiedLowerQty(-1);
                            fail.setModifiedUpperQty(-1);
                            view.onModifyRangeLoaded(fail);
                        }
                    }
                });

    }

    /**
     * 拉取港股的 v2 版点差表并缓存，其他市场不处理
     */
    @Override
    public void cancelOrder(String market) {
        // Only the hk market loads a server table; every other market keeps the current tables.
        if (!"hk".equalsIgnoreCase(market)) {
            return;
        }

        TradeLoader.get().queryPriceGapTableV2(market)
                .compose(activity.<BaseResponse<SpreadTableResponse>>bindToLifecycle())
                .subscribe(new NetworkErrorHandler<BaseResponse<SpreadTableResponse>>() {
                    @Override
                    public void onNext(BaseResponse<SpreadTableResponse> priceGapTable) {
                        if (priceGapTable.isSuccess() && priceGapTable.getData() != null) {
                            // Caches the unscaled tables under the key initSpreadTables reads, then
                            // replaces and rescales them. The two view calls then refresh what
                            // depends on the steps.
                            String spreadData = SingleManager.getGson().toJson(priceGapTable.getData());
                            SettingsCache.getSettings().putString("key_trade_price_table_v2", spreadData);
                            spreadTables = priceGapTable.getData().getSpreadTabe();
                            // scale priceGap by priceBase
                            scalePriceGaps(spreadTables, priceGapTable.getData().getPriceBase());
                            view.onError();
                            view.onQuantityChanged();
                        }
                    }

                    // The empty override keeps network failures silent, and the tables already
                    // loaded stay in use.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 取消状态订阅
     */
    @Override
    public void resetForm() {
        // Cancels only the status subscription; quotes and pending queries continue.
        if (statusDisposable != null && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }

    }
}
