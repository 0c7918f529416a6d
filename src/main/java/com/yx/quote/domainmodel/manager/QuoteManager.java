/*
 * Each watched stream gets a Watch, kept in a copy-on-write list. The Watch owns the polling
 * subscription, a flag telling whether the repository accepted its subscription, and the stream
 * whose updates it hands on as snapshots. Lifecycle calls (stopAll, startAll, onConnected,
 * clearStreams) walk that list. onStreamPacket routes subscribe answers to the Watch holding that
 * exact stream object, and offers pushes to every Watch, which accepts them by stream class. A
 * Watch subscribes only while its requests run, pause cancels both, and every query takes its
 * loader from the repository, so setRepository has to come before the first request.
 */
package com.yx.quote.domainmodel.manager;

import com.yx.quote.QuoteLog;
import com.yx.quote.conduct.ConductRepository;
import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.base.DomainModelError;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.conduct.http.api.request.TickProRequest;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.stream.CapFlowStream;
import com.yx.quote.domainmodel.stream.CapNetStream;
import com.yx.quote.domainmodel.stream.ChipDistributionStream;
import com.yx.quote.domainmodel.stream.CryptosRankStream;
import com.yx.quote.domainmodel.stream.DealStaticsExchangeStream;
import com.yx.quote.domainmodel.stream.DealStaticsStream;
import com.yx.quote.domainmodel.stream.DeepOrderBookStream;
import com.yx.quote.domainmodel.stream.DepthChartStream;
import com.yx.quote.domainmodel.stream.ExtStockStream;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.yx.quote.domainmodel.stream.MultipleRankStream;
import com.yx.quote.domainmodel.stream.MultipleTimeSharingStream;
import com.yx.quote.domainmodel.stream.OptionChainStream;
import com.yx.quote.domainmodel.stream.RealtimeStream;
import com.yx.quote.domainmodel.stream.StocksStream;
import com.yx.quote.domainmodel.stream.TickProStream;
import com.yx.quote.domainmodel.stream.TickStream;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;
import com.yx.quote.domainmodel.stream.TimeSharingStream;
import com.yx.quote.domainmodel.stream.bean.RankInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runs quote streams. requestStream makes one HTTP request. beginWatchStream keeps a stream
 * watched until its observer disposes it: it requests at once (after the optional delay), again
 * every period seconds when period is above 0, and, for a subscribed stream, takes the TCP pushes
 * the repository delivers. Each update reaches the observer as a snapshot of the stream.
 * The static build* factories create the streams.
 */
public class QuoteManager {

    private static final String TAG = "QuoteManager";

    /**
     * Volatile because the debug switch may be set on one thread and read through
     * isMergeQuoteIgnoreTime on others.
     */
    private static volatile boolean sMergeIgnoreTime;

    /**
     * Copy-on-write, so each loop below walks a fixed snapshot while observers add or dispose
     * watches on other threads; clearStreams relies on this to remove entries inside its loop.
     */
    private final CopyOnWriteArrayList<Watch<?>> watches = new CopyOnWriteArrayList<>();
    /**
     * Volatile, and copied to a local before each null check, because release may clear it while a
     * request or a TCP callback is running.
     */
    private volatile ConductRepository repository;
    /**
     * Set by stopAll and cleared by startAll. While it is set, a new watch is only listed and
     * onConnected does nothing.
     */
    private volatile boolean stopped;
    private boolean logOpen;

    /**
     * With true, a pushed quote replaces the held one even when it is older (debug switch).
     */
    public static void mergeQuoteIgnoreTime(boolean ignoreTime) {
        sMergeIgnoreTime = ignoreTime;
    }

    public static boolean isMergeQuoteIgnoreTime() {
        return sMergeIgnoreTime;
    }

    public void setRepository(ConductRepository repository) {
        this.repository = repository;
        // Registers this manager back with the repository that also serves loader() and the
        // subscriptions.
        if (repository != null) {
            repository.setQuoteManager(this);
        }
    }

    public void setLogOpen(boolean logOpen) {
        // When on, each subscription the repository accepts is logged at info level.
        this.logOpen = logOpen;
    }

    /**
     * Looked up for each query, so a repository set later by setRepository is used from the next
     * request on; after release this throws IllegalStateException.
     */
    private QuoteHttpLoader loader() {
        ConductRepository repo = repository;
        if (repo == null) {
            throw new IllegalStateException("QuoteManager has no repository");
        }
        return repo.getHttpLoader();
    }

    /**
     * One HTTP request: emits the answered stream, then completes. A failed request ends in
     * onError.
     */
    public <T extends DomainModelStream> Observable<T> requestStream(T stream) {
        // defer runs fetch, and so loader() and the query, only when the caller subscribes, on the
        // io scheduler. A missing repository therefore reaches the observer as onError instead of
        // being thrown here.
        return Observable.defer(() -> fetch(stream))
                .subscribeOn(Schedulers.io());
    }

    private <T extends DomainModelStream> Observable<T> fetch(T stream) {
        // take(1) keeps the first answer only. The stream object itself takes the answer, and the
        // observer receives a copy marked SOURCE_REQUEST, not the stream.
        return stream.query(loader()).take(1).map(response -> {
            stream.applyResponse(response);
            return stream.<T>snapshot(DomainModelStream.SOURCE_REQUEST);
        });
    }

    public <T extends DomainModelStream> Observable<T> beginWatchStream(T stream) {
        // Period 0 and delay 0: a single request at once, plus TCP pushes if the stream is
        // subscribed.
        return beginWatchStream(stream, 0, 0);
    }

    public <T extends DomainModelStream> Observable<T> beginWatchStream(T stream, int period) {
        return beginWatchStream(stream, period, 0);
    }

    /**
     * @param period seconds between requests; 0 requests once
     * @param delay  milliseconds before the first request
     */
    public <T extends DomainModelStream> Observable<T> beginWatchStream(T stream, int period, int delay) {
        // One watch is built per observer, at subscription time. emitter.serialize() makes onNext
        // calls from the request thread and from TCP callbacks reach the observer one at a time.
        return Observable.create(emitter -> {
            Watch<T> watch = new Watch<>(stream, period, delay, emitter.serialize());
            watches.add(watch);
            // Disposing the observer removes the watch before pausing it, so a later startAll or
            // onConnected cannot restart it; pause then stops the requests and unsubscribes.
            emitter.setCancellable(() -> {
                watches.remove(watch);
                watch.pause();
            });
            // While stopped, the watch waits in the list until startAll resumes it.
            if (!stopped) {
                watch.resume();
            }
        });
    }

    /** Pauses every watch (app in the background): no requests, no subscriptions. */
    public void stopAll() {
        // The flag is set before the loop, so a watch created after the loop's snapshot sees it
        // and beginWatchStream does not resume it.
        stopped = true;
        for (Watch<?> watch : watches) {
            watch.pause();
        }
    }

    /** Resumes every watch: each requests again and subscribes again. */
    public void startAll() {
        stopped = false;
        // resume skips a watch whose requests still run, so calling startAll twice does not double
        // the polling.
        for (Watch<?> watch : watches) {
            watch.resume();
        }
    }

    /** Ends every watch; their observers complete. */
    public void clearStreams() {
        for (Watch<?> watch : watches) {
            // Removing inside the loop works because the copy-on-write iterator walks a snapshot.
            // The watch is removed and paused before onComplete, so the cancellable that
            // onComplete triggers finds nothing left to undo.
            watches.remove(watch);
            watch.pause();
            watch.emitter.onComplete();
        }
    }

    public void endWatchAll() {
        clearStreams();
    }

    public void release() {
        // Afterwards loader() throws, and subscribe and unsubscribe are skipped until
        // setRepository is called again.
        clearStreams();
        ConductRepository repo = repository;
        if (repo != null) {
            repo.setQuoteManager(null);
        }
        repository = null;
    }

    /** The TCP link is (again) authorised: every subscribed watch subscribes anew. */
    public void onConnected() {
        // A stopped manager subscribes again on startAll instead, through resume.
        if (stopped) {
            return;
        }
        for (Watch<?> watch : watches) {
            // Watch.subscribe itself skips watches that are paused or whose stream is not
            // subscribable.
            watch.subscribe();
        }
    }

    /**
     * A packet from the TCP server: the answer to a subscription (the subscribed stream itself) or
     * a push (a stream of the pushed kind holding the pushed data).
     */
    public void onStreamPacket(DomainModelStream stream, DomainModelError error) {
        // Nothing to route. QuotePushInPacket, for one, holds no stream when its push type is
        // unknown or its body fails to parse.
        if (stream == null) {
            return;
        }
        for (Watch<?> watch : watches) {
            // A push goes to every watch, and each watch's applyPush decides by class and onPush
            // whether it applies. A subscribe answer goes only to the watch holding that very
            // stream object, compared by identity.
            if (stream.isPushSource()) {
                watch.push(stream);
            } else if (watch.stream == stream) {
                watch.subscribeAnswered(error);
            }
        }
    }

    /**
     * Per-observer state. requests is null exactly while the watch is paused, which subscribe
     * checks before subscribing.
     */
    private final class Watch<T extends DomainModelStream> {
        final T stream;
        final int period;
        final int delay;
        final ObservableEmitter<T> emitter;
        private Disposable requests;
        /**
         * True only after repository.subscribe returned true; it gates both the pushes a watch
         * accepts and the unsubscribe in pause.
         */
        private boolean subscribed;

        Watch(T stream, int period, int delay, ObservableEmitter<T> emitter) {
            this.stream = stream;
            this.period = period;
            this.delay = delay;
            this.emitter = emitter;
        }

        synchronized void resume() {
            // The watch is already polling. Returning here keeps startAll or a repeated resume
            // from starting a second schedule.
            if (requests != null && !requests.isDisposed()) {
                return;
            }
            // interval fires first after delay and then every period seconds: for example, period
            // 5 and delay 300 ask at 300 ms, 5300 ms and 10300 ms. timer fires once, after delay.
            Observable<Long> ticks = period > 0
                    ? Observable.interval(delay, period * 1000L, TimeUnit.MILLISECONDS, Schedulers.io())
                    : Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.io());
            // concatMap starts a request only after the previous one has finished, so requests
            // never overlap and answers are applied in tick order.
            requests = ticks.concatMap(tick -> stream.query(loader()).take(1)
                            .map(response -> {
                                stream.applyResponse(response);
                                return stream;
                            })
                            .onErrorReturn(e -> {
                                // Instead of ending the poll, a failed query sets error code -1 on
                                // the stream and is emitted like an answer. Observers then see
                                // isSuccessed() false, and the next tick tries again.
                                QuoteLog.w(TAG, "request failed: " + e);
                                stream.setError(new DomainModelError(-1, String.valueOf(e)));
                                return stream;
                            }))
                    .subscribe(s -> emitter.onNext(s.<T>snapshot(DomainModelStream.SOURCE_REQUEST)),
                            e -> QuoteLog.e(TAG, "watch failed: " + e));
            // Called after requests is assigned, because subscribe proceeds only while a poll is
            // set up.
            subscribe();
        }

        synchronized void pause() {
            // Clearing requests first makes a later subscribe call return early for this paused
            // watch.
            if (requests != null) {
                requests.dispose();
                requests = null;
            }
            // Unsubscribes only what this watch actually subscribed; subscribed is set only for
            // streams that passed the isSubscribe() check in subscribe.
            if (subscribed) {
                subscribed = false;
                ConductRepository repo = repository;
                if (repo != null) {
                    repo.unsubscribe((SubscribableStream) stream);
                }
            }
        }

        synchronized void subscribe() {
            ConductRepository repo = repository;
            // Skips streams not meant for pushes, a manager without a repository, and paused
            // watches (requests null).
            if (!stream.isSubscribe() || repo == null || requests == null) {
                return;
            }
            // On a false return subscribed stays unset, so pushes are ignored and pause sends no
            // unsubscribe; onConnected or startAll try again later.
            if (repo.subscribe((SubscribableStream) stream)) {
                subscribed = true;
                if (logOpen) {
                    QuoteLog.i(TAG, "subscribed " + stream);
                }
            }
        }

        void subscribeAnswered(DomainModelError error) {
            // A subscribe answer carries no data. An error replaces the stream's error, otherwise
            // the previous state stays, and observers get a SOURCE_SUBSCRIBE snapshot in both
            // cases.
            if (error != null) {
                stream.setError(error);
            }
            emitter.onNext(stream.<T>snapshot(DomainModelStream.SOURCE_SUBSCRIBE));
        }

        void push(DomainModelStream pushed) {
            // Pushes that arrive before a subscription is accepted are ignored, and so are pushes
            // that applyPush rejects; only applied pushes reach the observer.
            if (subscribed && stream.applyPush(pushed)) {
                emitter.onNext(stream.<T>snapshot(DomainModelStream.SOURCE_PUSH));
            }
        }
    }

    // ---- stream factories ----

    /** A Stock, StockID or SecuID as the id the quote API takes (grey market 1 unless given). */
    private static StockID idOf(Object o) {
        // A StockID passes through as given, keeping its own grey market. Anything else is cast to
        // SecuID: another type throws ClassCastException, and a null item fails with
        // NullPointerException at getMarket.
        if (o instanceof StockID) {
            return (StockID) o;
        }
        SecuID secu = (SecuID) o;
        return new StockID(secu.getMarket(), secu.getCode());
    }

    private static List<StockID> idsOf(Collection<?> items) {
        List<StockID> ids = new ArrayList<>();
        // A null collection yields an empty list instead of an error.
        if (items != null) {
            for (Object item : items) {
                ids.add(idOf(item));
            }
        }
        return ids;
    }

    /** Quotes of Stocks or StockIDs; subscribed for pushes when subscribe is set. */
    public static RealtimeStream buildRealtimeStream(List<?> stocks, int type, boolean subscribe, int quoteLevel) {
        return new RealtimeStream(idsOf(stocks), type, null, subscribe, quoteLevel);
    }

    public static RealtimeStream buildRealtimeStream(List<?> stocks, int type, boolean subscribe, String extType, int quoteLevel) {
        return new RealtimeStream(idsOf(stocks), type, extType, subscribe, quoteLevel);
    }

    /** Subscribed for pushes from quote level 2 (level 1) on. */
    public static RealtimeStream buildRealtimeStream(List<?> stocks, int type, int quoteLevel) {
        // Subscription follows the level: quoteLevel 1 gives an unsubscribed stream, while 2 or 3
        // gives a subscribed one.
        return buildRealtimeStream(stocks, type, quoteLevel >= 2, quoteLevel);
    }

    public static RealtimeStream buildRealtimeStream(Stock stock, int type) {
        // Level 0, so this stream is never subscribed for pushes.
        return buildRealtimeStream(stock, type, 0);
    }

    public static RealtimeStream buildRealtimeStream(Stock stock, int type, int quoteLevel) {
        return buildRealtimeStream(Collections.singletonList(stock), type, quoteLevel);
    }

    public static RealtimeStream buildRealtimeStream(Stock stock, int type, boolean subscribe, int quoteLevel) {
        return buildRealtimeStream(Collections.singletonList(stock), type, subscribe, quoteLevel);
    }

    public static RealtimeStream buildRealtimeStream(StockID id, int type, boolean subscribe, int quoteLevel) {
        return buildRealtimeStream(Collections.singletonList(id), type, subscribe, quoteLevel);
    }

    public static RealtimeStream buildRealtimeStream(StockID id, int type, int quoteLevel) {
        return buildRealtimeStream(Collections.singletonList(id), type, quoteLevel);
    }

    /** With extra parts, e.g. extType "ob" adds the order book. */
    public static RealtimeStream buildRealtimeStream(Stock stock, int type, String extType, int quoteLevel) {
        return buildRealtimeStream(idOf(stock), type, extType, quoteLevel);
    }

    public static RealtimeStream buildRealtimeStream(StockID id, int type, String extType, int quoteLevel) {
        // Same level rule as above: the stream is subscribed from quoteLevel 2 on.
        return new RealtimeStream(Collections.singletonList(id), type, extType, quoteLevel >= 2, quoteLevel);
    }

    public static CryptosRankStream buildCyptosRankStream(int sortType, int sortDirection) {
        return new CryptosRankStream(sortType, sortDirection);
    }

    public static TimeSharingStream buildTimeSharingStream(Stock stock, int days, int quoteLevel) {
        return new TimeSharingStream(idOf(stock), days, quoteLevel);
    }

    /** The regular session plus the extra sessions (session 1). */
    public static TimeSharingProStream buildTimeSharingProStream(Stock stock, int days, int quoteLevel) {
        return buildTimeSharingProStream(idOf(stock), days, 1, quoteLevel);
    }

    public static TimeSharingProStream buildTimeSharingProStream(Stock stock, int days, int session, int quoteLevel) {
        return buildTimeSharingProStream(idOf(stock), days, session, quoteLevel);
    }

    public static TimeSharingProStream buildTimeSharingProStream(StockID id, int days, int session, int quoteLevel) {
        return new TimeSharingProStream(id, days, session, quoteLevel);
    }

    /** Intraday trends of Stocks or StockIDs. */
    public static MultipleTimeSharingStream buildMultipleTimeSharingStream(Collection<?> stocks, int days, int quoteLevel) {
        return new MultipleTimeSharingStream(idsOf(stocks), days, quoteLevel);
    }

    public static MultipleTimeSharingStream buildMultipleTimeSharingStream(StockID id, int days, int quoteLevel) {
        return buildMultipleTimeSharingStream(Collections.singletonList(id), days, quoteLevel);
    }

    public static KLineStream buildKLineStream(SecuID secu, int type, int direction, long start, int count, int quoteLevel) {
        return buildKLineStream(idOf(secu), type, direction, start, count, quoteLevel);
    }

    public static KLineStream buildKLineStream(StockID id, int type, int direction, long start, int count, int quoteLevel) {
        return new KLineStream(id, type, direction, start, count, quoteLevel);
    }

    public static TickStream buildTickStream(Stock stock, int marketStatus, long seqId, long tradeTime, int count, int quoteLevel) {
        return buildTickStream(idOf(stock), marketStatus, seqId, tradeTime, count, quoteLevel);
    }

    public static TickStream buildTickStream(StockID id, int marketStatus, long seqId, long tradeTime, int count, int quoteLevel) {
        return new TickStream(id, marketStatus, seqId, tradeTime, count, quoteLevel);
    }

    public static TickStream buildTickStream(Stock stock, long seqId, long tradeTime, int count, int quoteLevel) {
        // marketStatus is 0 when not given.
        return buildTickStream(idOf(stock), 0, seqId, tradeTime, count, quoteLevel);
    }

    public static TickStream buildTickStream(StockID id, long seqId, long tradeTime, int count, int quoteLevel) {
        return buildTickStream(id, 0, seqId, tradeTime, count, quoteLevel);
    }

    public static TickProStream buildTickProStream(Stock stock, int sortType, int session, long seqId, long tradeTime, int count, int quoteLevel) {
        // seqId, tradeTime and session go into a page context, the same type that TickProResponse
        // returns as nextPageContext, so the next page can be asked for through the overload
        // below.
        return buildTickProStream(stock, new TickProRequest.PageContextBean(seqId, tradeTime, session), sortType, count, quoteLevel);
    }

    public static TickProStream buildTickProStream(Stock stock, TickProRequest.PageContextBean pageContext, int sortType, int count, int quoteLevel) {
        return new TickProStream(idOf(stock), pageContext, sortType, count, quoteLevel);
    }

    public static MultipleRankStream buildMultipleRankStream(String market, String code, int sortType, int sortDirection,
                                                             int from, int count, int excludeNotSHSC, int quoteLevel) {
        List<RankInfo> requests = new ArrayList<>();
        requests.add(new RankInfo(market, code, sortType, sortDirection, from, count, excludeNotSHSC, quoteLevel));
        // A single rank request. The stream id joins market and code, so "hk" and "00700" give
        // "hk00700".
        return buildMultipleRankStream(market + code, requests);
    }

    public static MultipleRankStream buildMultipleRankStream(String id, List<RankInfo> ranks) {
        return new MultipleRankStream(id, ranks);
    }

    public static StocksStream buildStocksStream(String keyword, int from, int size, String[] markets,
                                                 String[] excludeMarkets, int[] types1) {
        // Passes dailyMargin 0 to the next overload.
        return buildStocksStream(keyword, from, size, markets, excludeMarkets, types1, 0);
    }

    public static StocksStream buildStocksStream(String keyword, int from, int size, String[] markets,
                                                 String[] excludeMarkets, int[] types1, int dailyMargin) {
        // Passes null for types2, types3 and all three exclude type arrays.
        return buildStocksStream(keyword, from, size, markets, excludeMarkets, types1, null, null, dailyMargin, null, null, null);
    }

    public static StocksStream buildStocksStream(String keyword, int from, int size, String[] markets, String[] excludeMarkets,
                                                 int[] types1, int[] types2, int[] types3, int dailyMargin,
                                                 int[] excludeTypes1, int[] excludeTypes2, int[] excludeTypes3) {
        return new StocksStream(keyword, from, size, markets, excludeMarkets, types1, types2, types3, dailyMargin,
                excludeTypes1, excludeTypes2, excludeTypes3);
    }

    public static OptionChainStream buildOptionChainStream(SecuID underlying, long maturityDate, double price, int count,
                                                           int direction, int maturityPeriodType) {
        return new OptionChainStream(underlying, maturityDate, price, count, direction, maturityPeriodType);
    }

    /** count trading days of chip distribution up to date (yyyyMMdd...). */
    public static ChipDistributionStream buildChipDistributionStream(String stockId, long date, int count, int adjustType) {
        return new ChipDistributionStream(stockId, date, count, adjustType);
    }

    public static CapFlowStream buildCapFlowStream(SecuID secu) {
        return new CapFlowStream(secu);
    }

    public static CapNetStream buildCapNetStream(SecuID secu) {
        return new CapNetStream(secu);
    }

    /** Today's trade statistics of one market session (0 all). */
    public static DealStaticsStream buildDealStaticsStream(String market, String code, int marketTimeType, int greyMarket) {
        // Passes null as the begin time, the same value the overloads below send for a beginTime
        // of 0.
        return new DealStaticsStream(new StockID(market, code, greyMarket), 0, 0, marketTimeType, null, 0, 0);
    }

    public static DealStaticsStream buildDealStaticsStream(String market, String code, int greyMarket) {
        return buildDealStaticsStream(market, code, 0, greyMarket);
    }

    /**
     * The statistics of the day beginTime falls on, sorted by sortType in direction; the endpoint
     * answers whole days, so endTime, count and pageToken do not narrow it.
     */
    public static DealStaticsStream buildDealStaticsStream(StockID id, long beginTime, long endTime, int count,
                                                           int pageToken, int sortType, int direction) {
        // beginTime 0 is sent as null, so no day is named; any other value is boxed and passed on.
        return new DealStaticsStream(id, 0, 0, 0, beginTime == 0 ? null : beginTime, sortType, direction);
    }

    public static DealStaticsStream buildDealStaticsStream(String market, String code, long beginTime, long endTime,
                                                           int count, int pageToken, int sortType, int direction) {
        return buildDealStaticsStream(new StockID(market, code), beginTime, endTime, count, pageToken, sortType, direction);
    }

    public static DealStaticsExchangeStream buildDealStaticsExchangeStream(StockID id, long beginTime, long endTime, int count,
                                                                           int pageToken, int sortType, int direction) {
        // Same mapping as the DealStaticsStream overload above: beginTime 0 becomes null, and
        // endTime, count and pageToken are not passed on.
        return new DealStaticsExchangeStream(id, 0, 0, 0, beginTime == 0 ? null : beginTime, sortType, direction);
    }

    public static DeepOrderBookStream buildDeepBookStream(SecuID secu, int level, boolean merge) {
        return new DeepOrderBookStream(secu, level, merge);
    }

    public static DepthChartStream buildDepthChartStream(SecuID secu) {
        return new DepthChartStream(secu, 1);
    }

    /** The quotes of a stock's ADR/H (adr) and A/H (ah) counterparts; either may be null. */
    public static ExtStockStream buildExtStream(SecuID stock, SecuID adr, SecuID ah) {
        return new ExtStockStream(stock, adr, ah);
    }
}
