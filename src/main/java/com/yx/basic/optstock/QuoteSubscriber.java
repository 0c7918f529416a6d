/*
 * Sorts a watchlist into named groups by market and quote level, then opens one realtime quote
 * stream and one time-sharing stream for each non-empty group and passes their results to a
 * StreamCallback. The constructor and reset fill the groups only once GreyStockCache is ready.
 * start stores the callback and subscribes every group. All Disposables go into one
 * CompositeDisposable, so stop, reset and a later start cancel them together. Realtime results are
 * also handed to the opt-stock manager, whose returned flag pair can trigger an immediate or
 * one-second-delayed regroup and restart through refreshTask.
 */
package com.yx.basic.optstock;

import android.text.TextUtils;

import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.optstock.api.OptLoader;
import com.yx.basic.model.optstock.api.request.FundQuoteRequest;
import com.yx.basic.model.optstock.api.request.FundTimeSharingRequest;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.StockUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.value.Pair2;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.response.GreyStockListResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kotlin.collections.CollectionsKt;

final class QuoteSubscriber {
    private final CompositeDisposable streamTasks = new CompositeDisposable();
    /**
     * groupStocks calls get(key).add with no null check, so every key must be put here before any
     * grouping runs; levelOf turns each key into the quote level used for subscribing.
     */
    private final HashMap<String, CopyOnWriteArrayList<StockID>> groups = new HashMap();
    /**
     * Default values that the constructor always overwrites; subscribeGroup uses pollPeriod as the
     * watch interval for level-0 groups such as "delay", and delayPeriod for groups of level 2 or
     * higher.
     */
    private int pollPeriod = 5;
    private int delayPeriod = 120;
    /**
     * Rebuilds the groups from the last grouped stocks and the current levels, then restarts with
     * cancelIfPending false, so the new streams get no extra one-second wait; it does nothing
     * after stop (callback null) or before any list was grouped.
     */
    private Runnable refreshTask = new Runnable() {
        public void run() {
            if (QuoteSubscriber.this.callback != null && QuoteSubscriber.this.stocks != null) {
                QuoteSubscriber.this.reset(QuoteSubscriber.this.stocks, QuoteSubscriber.this.hkLevel, QuoteSubscriber.this.usLevel, QuoteSubscriber.this.hsLevel, QuoteSubscriber.this.optLevel, QuoteSubscriber.this.usIndexLevel);
                QuoteSubscriber.this.start(QuoteSubscriber.this.callback, false);
            }
        }
    };
    private StreamCallback callback;
    private int hkLevel;
    private int usLevel;
    private int hsLevel;
    private int optLevel;
    private int usIndexLevel;
    /**
     * Set only inside groupStocks, so it stays null until GreyStockCache is ready and a non-empty
     * list has been grouped.
     */
    private List<Stock> stocks;

    public QuoteSubscriber(List<Stock> stock, int hkLevel, int usLevel, int hsLevel, int optLevel, int usIndexLevel, int pollPeriod, int delayPeriod) {
        this.hkLevel = hkLevel;
        this.usLevel = usLevel;
        this.hsLevel = hsLevel;
        this.optLevel = optLevel;
        this.usIndexLevel = usIndexLevel;
        this.pollPeriod = pollPeriod;
        this.delayPeriod = delayPeriod;
        this.groups.put("lv1", new CopyOnWriteArrayList());
        this.groups.put("lv2", new CopyOnWriteArrayList());
        this.groups.put("bmp", new CopyOnWriteArrayList());
        this.groups.put("delay", new CopyOnWriteArrayList());
        this.groups.put("option", new CopyOnWriteArrayList());
        this.groups.put("usIndex", new CopyOnWriteArrayList());
        this.groups.put("usNational", new CopyOnWriteArrayList());
        this.groups.put("otc_fund", new CopyOnWriteArrayList());
        this.groups.put("usReference", new CopyOnWriteArrayList());
        // With a null or empty list the groups stay empty, and a later start subscribes nothing
        // because loadGroup skips empty groups.
        if (CheckUtils.isCollectionEmpty(stock)) {
            return;
        }
        // Grouping waits for the cache because Hong Kong stocks are classified from their
        // grey-market info.
        GreyStockCache.getInstance().runWhenReady(() -> {
            this.groupStocksInitial(stock);
        });
    }

    // first: refresh right away, second: refresh after a short delay
    private void scheduleRefresh(Pair2<Boolean, Boolean> tick) {
        // key asks for an immediate refresh and wins over value, which asks for a delayed one;
        // removing the pending task first collapses bursts, e.g. three delayed ticks within one
        // second give a single refresh one second after the last.
        if (tick.key) {
            SingleManager.getHandlerTools().removeCallbacks(this.refreshTask);
            this.refreshTask.run();
        } else if (tick.value) {
            SingleManager.getHandlerTools().removeCallbacks(this.refreshTask);
            SingleManager.getHandlerTools().postDelayed(this.refreshTask, 1000L);
        }

    }

    private void subscribeTimeSharing(MultipleTimeSharingStream timeSharing) throws Throwable {
        this.callback.onStream(timeSharing);
    }

    private void forwardRealtime(RealtimeStream stream) throws Throwable {
        this.callback.onStream(stream);
    }

    private void groupStocksAsync(List stocks) {
        this.groupStocks(stocks);
    }

    private void forwardWatchedRealtime(RealtimeStream stream) throws Throwable {
        this.callback.onStream(stream);
    }

    private void forwardFundQuote(BaseResponse rsp2) throws Throwable {
        // Fund results were already stored in the opt-stock manager, so only a null stream is
        // forwarded as a change signal; callbacks must accept null.
        this.callback.onStream((DomainModelStream) null);
    }

    private void forwardFundSubscribe(BaseResponse rsp1) throws Throwable {
        this.callback.onStream((DomainModelStream) null);
    }

    /**
     * Only appends to the groups and never clears them, so reset clears them before regrouping;
     * duplicate stocks in the list give duplicate IDs. Stocks that match no branch, such as a Hong
     * Kong level outside 0 to 3 or an option while optLevel is not 2, join no group.
     */
    private void groupStocks(List<Stock> stocks) {
        this.stocks = stocks;
        for (Stock stock : stocks) {
            if (stock.isOtcFundStock()) {
                this.groups.get("otc_fund").add(new StockID(stock));
            } else if (stock.isHKStock()) {
                // Grey-market info sends a Hong Kong stock to lv2 whatever hkLevel is; unless
                // getSupportGreyMarkets() is 1, a second StockID built with 2 is added next to the
                // plain one.
                GreyStockListResponse.ListBean stockInfo = GreyStockCache.getInstance().getGreyInfo(stock);
                if (stockInfo != null) {
                    if (stockInfo.getSupportGreyMarkets() != 1) {
                        this.groups.get("lv2").add(new StockID(stock));
                        this.groups.get("lv2").add(new StockID(stock, 2));
                    } else {
                        this.groups.get("lv2").add(new StockID(stock));
                    }
                } else if (this.hkLevel == 2) {
                    this.groups.get("lv1").add(new StockID(stock));
                } else if (this.hkLevel == 3) {
                    this.groups.get("lv2").add(new StockID(stock));
                } else if (this.hkLevel == 1) {
                    // only a limited number of stocks get the bmp quote
                    if (this.groups.get("bmp").size() < 20) {
                        this.groups.get("bmp").add(new StockID(stock));
                    } else {
                        this.groups.get("delay").add(new StockID(stock));
                    }
                } else if (this.hkLevel == 0) {
                    this.groups.get("delay").add(new StockID(stock));
                }
            } else if (stock.isUSStock()) {
                // Index stocks go to usIndex whatever usLevel is; levels other than 2, 3, 5 and 6
                // fall to delay.
                if (stock.isIndexStock()) {
                    this.groups.get("usIndex").add(new StockID(stock));
                } else if (this.usLevel == 5) {
                    this.groups.get("usNational").add(new StockID(stock));
                } else if (this.usLevel == 2) {
                    this.groups.get("lv1").add(new StockID(stock));
                } else if (this.usLevel == 3) {
                    this.groups.get("lv2").add(new StockID(stock));
                }else if(this.usLevel== 6){
                    this.groups.get("usReference").add(new StockID(stock));
                }
                else {
                    this.groups.get("delay").add(new StockID(stock));
                }
            } else if (stock.isHSStock()) {
                if (this.hsLevel == 2) {
                    this.groups.get("lv1").add(new StockID(stock));
                } else if (this.hsLevel == 3) {
                    this.groups.get("lv2").add(new StockID(stock));
                } else {
                    this.groups.get("delay").add(new StockID(stock));
                }
            } else if (stock.isUSStockOpt() && this.optLevel == 2) {
                this.groups.get("option").add(new StockID(stock));
            }
        }
    }

    private void refreshOptStocks(RealtimeStream stream) throws Throwable {
        // Same body as updateOptStocks: feeds the batch to the manager, telling it whether a
        // callback is attached, and lets the returned pair schedule a refresh.
        Pair2<Boolean, Boolean> tick = SingleManager.getOptStockManager().getQuoteInfoBatch(stream.getInfos(), stream.isPushSource(), stream.getQuoteLevel(), this.callback != null);
        this.scheduleRefresh(tick);
    }

    private void groupStocksInitial(List stocks) {
        this.groupStocks(stocks);
    }

    private void loadGroup(long delay, Pair2<String, CopyOnWriteArrayList<StockID>> group) {
        // Empty groups are skipped so no request is built from an empty ID list.
        if (!((CopyOnWriteArrayList) group.value).isEmpty()) {
            this.subscribeGroup(group, delay);
            this.watchGroupTimeSharing(group, delay);
        }
    }

    private void updateOptStocks(RealtimeStream stream) throws Throwable {
        Pair2<Boolean, Boolean> tick = SingleManager.getOptStockManager().getQuoteInfoBatch(stream.getInfos(), stream.isPushSource(), stream.getQuoteLevel(), this.callback != null);
        this.scheduleRefresh(tick);
    }

    private void updateOptAndForward(RealtimeStream stream) throws Throwable {
        // Used for the level-1 one-shot request, where the manager update and the forward happen
        // together in the subscriber.
        Pair2<Boolean, Boolean> tick = SingleManager.getOptStockManager().getQuoteInfoBatch(stream.getInfos(), stream.isPushSource(), stream.getQuoteLevel(), this.callback != null);
        this.scheduleRefresh(tick);
        this.callback.onStream(stream);
    }

    /**
     * clear disposes every stream but keeps the composite usable for new adds; the return value
     * tells start whether anything was still running.
     */
    private synchronized boolean cancelPending() {
        if (this.streamTasks.size() > 0) {
            this.streamTasks.clear();
            return true;
        } else {
            return false;
        }
    }

    void watchGroupTimeSharing(Pair2<String, CopyOnWriteArrayList<StockID>> group, long delay) {
        Disposable watchDisposable;
        // Fund groups go through an HTTP query by symbol rather than the stream manager; only
        // successful responses are stored and then signalled.
        if (TextUtils.equals(group.key, "otc_fund")) {
            watchDisposable = (new OptLoader()).queryFundTimeSharing(new FundTimeSharingRequest(CollectionsKt.map(group.value, (stock) -> {
                return stock.getSymbol();
            }), 4)).delaySubscription(delay, TimeUnit.MILLISECONDS).filter(BaseResponse::isSuccess).doOnNext((rsp) ->
                    SingleManager.getOptStockManager().setFundTimeSharing(rsp.getData().list)
            ).subscribe((rsp) -> {
                this.forwardFundQuote(rsp);
            }, (error) -> {
                AppLog.logException("OptStockQuoteHelp", error);
            });
        } else {
            int quoteLevel = this.levelOf(group.key);
            // Level 1 (bmp) is watched with interval 0, every other level with the global trend
            // frequency; delaySubscription postpones the start by the delay that start chose.
            watchDisposable = StreamManager.getInstance().beginWatchStream(QuoteManager.buildMultipleTimeSharingStream(group.value, 1, quoteLevel), quoteLevel == 1 ? 0 : GlobalSettingManager.getInstance().getTrendFreq()).delaySubscription(delay, TimeUnit.MILLISECONDS).filter((data) -> {
                return data.isSuccessed();
            }).doOnNext((data) ->
                    SingleManager.getOptStockManager().setTimeSharingData(data.getDataInfos())
            ).subscribe((data) -> {
                this.subscribeTimeSharing(data);
            }, (error) -> {
                AppLog.logVerbose("OptStockQuoteHelp", error.toString());
            });
        }

        this.streamTasks.add(watchDisposable);
    }

    public int getUsLevel() {
        return this.usLevel;
    }

    public synchronized void stop() {
        // Cleared before cancelling, so a refreshTask that runs afterwards does nothing.
        this.callback = null;
        this.cancelPending();
    }

    protected synchronized void start(StreamCallback streamCallback, boolean cancelIfPending) {
        if (streamCallback == null) {
            return;
        }
        this.callback = streamCallback;
        // wait a moment before subscribing again when earlier streams were cancelled
        long delay = this.cancelPending() && cancelIfPending ? 1000L : 0L;
        StockUtils.forEachEntry(this.groups, (entry) -> {
            this.loadGroup(delay, entry);
        });
    }

    public int getHsLevel() {
        return this.hsLevel;
    }

    public int getHkLevel() {
        return this.hkLevel;
    }

    void subscribeGroup(Pair2<String, CopyOnWriteArrayList<StockID>> group, long delay) {
        Disposable watcher;
        if (TextUtils.equals(group.key, "otc_fund")) {
            watcher = (new OptLoader()).subsribeQuoteForFund(new FundQuoteRequest(CollectionsKt.map(group.value, (stock) -> {
                return stock.getSymbol();
            }))).delaySubscription(delay, TimeUnit.MILLISECONDS).filter(BaseResponse::isSuccess).doOnNext((rsp) ->
                    SingleManager.getOptStockManager().setFundQuotes(rsp.getData().list)
            ).subscribe((rsp) -> {
                this.forwardFundSubscribe(rsp);
            }, (error) -> {
                AppLog.logException("OptStockQuoteHelp", error);
            });
        } else {
            int quoteLevel = this.levelOf(group.key);
            // Level 1 uses a one-shot request, and there delay shifts the emissions rather than
            // the subscription; level 3 is pushed with delayPeriod only while the feature strategy
            // is not ready, otherwise it is built with push off and interval 0.
            if (quoteLevel == 1) {
                watcher = StreamManager.getInstance().requestStream(QuoteManager.buildRealtimeStream(group.value, 1, false, quoteLevel)).delay(delay, TimeUnit.MILLISECONDS).filter(DomainModelStream::isDataSource).filter(DomainModelStream::isSuccessed).subscribe((stream) -> {
                    this.updateOptAndForward(stream);
                }, (error) -> {
                    AppLog.logVerbose("OptStockQuoteHelp", error.toString());
                });
            } else if (quoteLevel == 3) {
                watcher = StreamManager.getInstance().beginWatchStream(QuoteManager.buildRealtimeStream(group.value, 1, !SingleManager.getFeatureStrategy().isReady(), quoteLevel), !SingleManager.getFeatureStrategy().isReady() ? this.delayPeriod : 0).delaySubscription(delay, TimeUnit.MILLISECONDS).filter(DomainModelStream::isDataSource).filter(DomainModelStream::isSuccessed).doOnNext((stream) -> {
                    this.refreshOptStocks(stream);
                }).subscribe((stream) -> {
                    this.forwardWatchedRealtime(stream);
                }, (error) -> {
                    AppLog.logVerbose("OptStockQuoteHelp", error.toString());
                });
            } else {
                // Levels of 2 or higher are built with push on and interval delayPeriod; level 0,
                // e.g. the delay group, is polled every pollPeriod seconds, 5 by default.
                watcher = StreamManager.getInstance().beginWatchStream(QuoteManager.buildRealtimeStream(group.value, 1, quoteLevel >= 2, quoteLevel), quoteLevel >= 2 ? this.delayPeriod : this.pollPeriod).delaySubscription(delay, TimeUnit.MILLISECONDS).filter(DomainModelStream::isDataSource).filter(DomainModelStream::isSuccessed).doOnNext((stream) -> {
                    this.updateOptStocks(stream);
                }).subscribe((stream) -> {
                    this.forwardRealtime(stream);
                }, (error) -> {
                    AppLog.logVerbose("OptStockQuoteHelp", error.toString());
                });
            }
        }

        this.streamTasks.add(watcher);
    }

    public int getOptLevel() {
        return this.optLevel;
    }

    // quote level used to subscribe the given group
    int levelOf(String group) {
        // "delay" and any other key not listed map to 0; "otc_fund" never reaches here because
        // both subscribe paths handle it first.
        switch (group) {
            case "usNational":
                return 5;
            case "option":
                return this.optLevel;
            case "usIndex":
                return this.usIndexLevel;
            case "bmp":
                return 1;
            case "lv1":
                return 2;
            case "lv2":
                return 3;
            case "usReference":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Cancelling and clearing happen at once under the lock, while regrouping waits for the cache;
     * with an empty list the groups stay empty and the stored stock list is left as it was.
     */
    protected synchronized void reset(List<Stock> stocks, int hkLevel, int usLevel, int hsLevel, int optLevel, int usIndexLevel) {
        this.hkLevel = hkLevel;
        this.usLevel = usLevel;
        this.hsLevel = hsLevel;
        this.optLevel = optLevel;
        this.usIndexLevel = usIndexLevel;
        this.cancelPending();
        StockUtils.forEachEntry(this.groups, (entry) -> {
            ((CopyOnWriteArrayList) entry.value).clear();
        });
        if (!CheckUtils.isCollectionEmpty(stocks)) {
            GreyStockCache.getInstance().runWhenReady(() -> {
                this.groupStocksAsync(stocks);
            });
        }
    }
}
