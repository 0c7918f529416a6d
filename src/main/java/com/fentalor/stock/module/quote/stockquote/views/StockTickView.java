/*
 * Shows a scrolling list of trade ticks for one stock and keeps it fed from a quote stream.
 * Callers set the stock with setStock and the quote info with setFiveStall, which decides the
 * visible flag; requestTicks then derives a quote permission and watches either a paged
 * TickProStream, for US-quotable stocks outside pre/post mode, or a plain TickStream. Request
 * responses replace or extend the adapter's list on the main thread, while pushed ticks are
 * flattened, batched every 16 ms off the main thread and appended back on it, keeping the list
 * pinned to the bottom. Pull-to-refresh moves the seqId and pageFrom cursor to older ticks and
 * requests again; subclasses supply a layout containing refresh_layout, tick_recycler_view and
 * animation_layout.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.quote.stockquote.adapter.TickTradeAdapter;
import com.fentalor.stock.module.quote.stockquote.land.StallAndTickLandLayout;
import com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealActivity;
import com.fentalor.stock.views.ChangeAnimLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.yx.basic.common.SingleManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.quoteaccess.QuoteAccessLogger;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.TickProRequest;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.TickData;
import com.yx.quote.domainmodel.stream.TickProStream;
import com.yx.quote.domainmodel.stream.TickStream;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observable;

public abstract class StockTickView extends LinearLayout implements TickViewable {
    /**
     * The log tag is StallAndTickLandLayout's simple name, so this view's log lines appear under
     * that class name.
     */
    private static final String TAG = StallAndTickLandLayout.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    protected SmartRefreshLayout refreshLayout;
    protected AppbarRecyclerView recyclerView;
    protected TickTradeAdapter adapter;
    /**
     * The single live stream subscription; each watch replaces it, and resumeIfDisconnected treats
     * a disposed one as a dropped connection.
     */
    protected Disposable tickDisposable;
    /**
     * Set by setFiveStall; while false requestTicks stores the status but sends nothing.
     */
    protected boolean visible = true;

    @GreyType
    protected int greyType = 1;

    @Nullable
    protected Integer marketStatus;//市场状态

    protected Stock stock;
    protected double prevClosePrice;

    /**
     * Session chosen by the caller through setQuoteSession; null lets computeQuoteSession derive
     * one from the market status.
     */
    protected Integer quoteSession = null;
    /**
     * Session type for the pro stream, taken from pageContext on refresh and cleared on a session
     * change; null is sent as 0.
     */
    protected Integer session;
    /**
     * Paging cursor: 0 asks for the latest page, whose response replaces the list, and a positive
     * seqId asks for an older page that is appended.
     */
    protected long seqId = 0;
    protected long pageFrom = 0;
    /**
     * When set, refresh takes seq, from and session from it instead of from the oldest loaded
     * tick.
     */
    protected TickProRequest.PageContextBean pageContext;
    /**
     * When true, US-quotable stocks go through the plain tick stream with the real market status
     * kept instead of the pro stream.
     */
    private boolean prePost;

    /**
     * Reflective handles into LinearLayoutManager, looked up once on the first restoreScrollOffset
     * and reused.
     */
    private Field pendingSavedStateField, anchorPositionField;

    public StockTickView(Context context) {
        this(context, null);
    }

    public StockTickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockTickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected abstract int getLayoutId();

    public void clearMarketStatus() {
        marketStatus = null;
    }

    public void requestTicks(int marketStatus) {
        // Stored before the visibility check so later getTickData and refresh calls reuse the
        // latest status even when no request goes out.
        this.marketStatus = marketStatus;
        if (!isVisible()) {
            return;
        }
        if (stock == null || TextUtils.isEmpty(stock.getId())) {
            return;
        }

        // Grey-market stocks get a fixed level (3 for HK, 2 otherwise), low ADRs get 0, and others
        // use the user's level for the market with HK level 1 lowered to 0; for example a non-HK
        // stock at level 1 sends no request, while an HK stock at 0 still does.
        int quotePermission;
        if (stock.isGrey_flag()) {
            if (stock.isHKStock()) {
                quotePermission = 3;
            } else {
                quotePermission = 2;
            }
        } else if (stock.isLowAdr()) {
            quotePermission = 0;
        } else {
            quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
            if (stock.isHKStock() && quotePermission == 1) {
                quotePermission = 0;
            }
        }

        // Non-HK stocks need a permission above level 1 to load ticks
        if (stock.isHKStock() || quotePermission > 1) {
            // Drops the previous subscription first so two streams never append into the same
            // adapter.
            disposeStream();
            TickStream tickStream;
            // The pro stream takes the derived session, the session type (0 when unset), the
            // paging cursor and a page size of 50.
            if (!prePost && StockQuoteDisplayKt.isUsStockQuotable(stock)) {
                int session = computeQuoteSession(marketStatus);
                int sessionType = (null == this.session) ? 0 : this.session;
                TickProStream ps = QuoteManager.buildTickProStream(stock, sessionType, session, seqId, pageFrom, 50, quotePermission);
                watchTickProStream(ps);
            } else {
                // Outside pre/post mode the plain stream always gets status 0; only the local
                // parameter changes, not the stored field.
                if (!prePost) {
                    marketStatus = 0;
                }
                // Grey-market stocks are addressed through a StockID carrying the current
                // greyType.
                if (stock.isGrey_flag()) {
                    tickStream = QuoteManager.buildTickStream(new StockID(stock, greyType), marketStatus, seqId, pageFrom, 50, quotePermission);
                } else {
                    tickStream = QuoteManager.buildTickStream(stock, marketStatus, seqId, pageFrom, 50, quotePermission);
                }
                if (quotePermission == 1) {
                    tickStream.setSubscribeEnable(false);
                }
                if (SingleManager.getFeatureStrategy().isReady()) {
                    tickStream.setSubscribeEnable(false);
                }
                watchTickStream(tickStream);
            }
        }
    }

    public String getMarket() {
        if (null != stock)
            return stock.getMarket();
        return "";
    }

    public void getTickData() {
        // Repeats the last request with the stored status, or 0 when none has arrived yet.
        int marketStatus = this.marketStatus == null ? 0 : this.marketStatus;

        requestTicks(marketStatus);
    }

    public boolean showIfVisible() {
        // Only ever shows the view; hiding is left to setFiveStall and hide.
        if (visible) {
            setVisibility(VISIBLE);
            return true;
        }
        return false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void resumeIfDisconnected() {
        // Reloads only when a subscription existed and has since been disposed; before the first
        // request the field is null and nothing happens.
        if (tickDisposable != null
                && tickDisposable.isDisposed()) {
            getTickData();
        }
    }

    public void setMarketStatus(int marketStatus) {
        // Only a first or changed status updates the adapter and re-requests; sending 5 twice
        // triggers a single request.
        if (this.marketStatus == null || this.marketStatus != marketStatus) {
            this.marketStatus = marketStatus;
            adapter.setMarketStatus(this.marketStatus);
            requestTicks(marketStatus);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the subscription so a detached view gets no updates; resumeIfDisconnected can
        // restart it after reattaching.
        if (tickDisposable != null && !tickDisposable.isDisposed()) {
            tickDisposable.dispose();
        }
    }

    public void setFiveStall(QuoteInfo mQuoteInfo) {
        if (mQuoteInfo == null
                || mQuoteInfo.getStock() == null
                || mQuoteInfo.getQuote_data() == null
                || mQuoteInfo.getQuote_data().getSecu_data() == null) {
            return;
        }

        // Prices go to the adapter before visibility is decided, so they update even when the view
        // ends up hidden.
        prevClosePrice = mQuoteInfo.getQuote_data().getPclose();
        adapter.setClosePrice(prevClosePrice, mQuoteInfo.getQuote_data().getNow());
        adapter.setPriceBase(mQuoteInfo.getPrice_base());
        // By type1: an abnormal handicap or type 6 or 9 hides the view, types 0 or lower, 2, 4 and
        // 5 show it, and any other type such as 3 hides it.
        if (QuoteFormatter.isHandicapAbnormal(mQuoteInfo)) {
            visible = false;
        } else {
            if (mQuoteInfo.getStock().getType1() == 6
                    || mQuoteInfo.getStock().getType1() == 9) {
                visible = false;
            } else {
                if (mQuoteInfo.getStock().getType1() == 2) {
                    visible = true;
                } else if (mQuoteInfo.getStock().getType1() <= 1) {
                    visible = true;
                } else if (mQuoteInfo.getStock().getType1() == 5) {
                    visible = true;
                } else if (mQuoteInfo.getStock().getType1() == 4) {
                    visible = true;
                } else {
                    visible = false;
                }
            }
        }

        if (visible) {
            // Reads this.stock, so setStock must have run; unlike requestTicks, grey-market stocks
            // get no fixed level here.
            int quotePermission;
            if (stock.isLowAdr()) {
                quotePermission = 0;
            } else {
                quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
            }

            // Users not logged in or without a bound phone lose the view, except for HS stocks.
            if ((!SingleManager.getUserInfo().isLogin() ||
                    !SingleManager.getUserInfo().isBindPhone()) && !mQuoteInfo.getStock().isHSStock()) {
                visible = false;
            }
            // Level 1 or below hides non-grey stocks, and level 6 hides any stock.
            if (quotePermission <= 1
                    && !mQuoteInfo.getStock().isGrey_flag()) {
                visible = false;
            }
            if (quotePermission == 6) {
                visible = false;
            }
            boolean isPortrait = (getResources().getConfiguration().orientation == Configuration
                    .ORIENTATION_PORTRAIT);

            // HK stocks stay visible in portrait even without permission
            if (quotePermission <= 1 && this.stock.isHKStock() && isPortrait) {
                // Runs after the login check, so an HK stock at level 0 in portrait is shown even
                // to a logged-out user, while in landscape it stays hidden.
                visible = true;
            }
        }

        if (!visible) {
            // Hiding also collapses a FrameLayout parent; a visible result sets nothing, leaving
            // showIfVisible to show the view.
            if (getParent() != null && getParent() instanceof FrameLayout) {
                ((ViewGroup) getParent()).setVisibility(View.GONE);
            }
            setVisibility(View.GONE);
        }
    }

    public void setGreyType(int greyType) {
        this.greyType = greyType;
    }

    public void setPrePost(boolean prePost) {
        this.prePost = prePost;
    }

    public void setQuoteSession(int session) {
        // A new session resets the cursor and session type, clears the list and reloads from the
        // latest page; the same session again is ignored.
        if (null == quoteSession || quoteSession != session) {
            quoteSession = session;
            seqId = 0;
            pageFrom = 0;
            this.session = null;
            adapter.clearData();
            getTickData();
        }
    }

    public void setRefreshCallback(AppbarRecyclerView.RefreshCallback refreshCallback) {
        recyclerView.setRefreshCallback(refreshCallback);
    }

    protected int computeQuoteSession(int marketStatus) {
        int quoteSession = this.quoteSession == null ? 0 : this.quoteSession;
        // Without a selected session, derive one from the market status
        if (null == this.quoteSession) {
            // With the key_chat_ts_full setting on, or when no status check matches, the result
            // stays 0; otherwise status31 gives 2, status32 gives 3 and any other status in range
            // gives 1.
            if (!SettingsCache.getSettings().getBoolean("key_chat_ts_full")) {
                if (StockQuoteDisplayKt.isInUsStatus31(stock, marketStatus)) {
                    quoteSession = 2;
                } else if (StockQuoteDisplayKt.isInUsStatus32(stock, marketStatus)) {
                    quoteSession = 3;
                } else if (StockQuoteDisplayKt.isInUsStatusRange(stock, marketStatus)) {
                    quoteSession = 1;
                }
            }
        }
        return quoteSession;
    }

    /**
     * Returns true only for a push with data, passing it on to batching; errors and request
     * responses are handled here and stopped by the filter.
     */
    private boolean handleTickStream(TickStream result) throws Throwable {
        boolean push = false;
        if (result.getError() != null) {
            AppLog.logVerbose(TAG, "receive TickStream error:" + result.getError().toString());
            refreshLayout.finishRefresh();
            push = false;
        } else if (result.isRequestSource()) {
            AppLog.logVerbose(TAG, "receive request TickStream");
            refreshLayout.finishRefresh();
            List<TickData> data = result.getDatas();
            if (null != data) {
                // A positive seqId means an older page was requested, so it is appended; otherwise
                // the list is replaced and scrolled to its last item.
                if (seqId > 0) {
                    adapter.addDataList(data);
                } else {
                    adapter.setDataList(data);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
            // HK stocks log an access entry on every request response.
            if (stock.isHKStock()) {
                QuoteAccessLogger.logAccess(stock.getPageId(), stock.getAccessFlag(), stock.getId());
            }
            push = false;
        } else if (result.isPushSource()) {
            push = CheckUtils.isCollectionNotEmpty(result.getDatas());
        }
        return push;
    }

    /**
     * Same handling as handleTickStream for the pro stream, without the HK access log.
     */
    private boolean handleProStream(TickProStream result) throws Throwable {
        boolean push = false;
        if (result.getError() != null) {
            AppLog.logVerbose(TAG, "receive TickStream error:" + result.getError().toString());
            refreshLayout.finishRefresh();
            push = false;
        } else if (result.isRequestSource()) {
            AppLog.logVerbose(TAG, "receive request TickStream");
            refreshLayout.finishRefresh();
            List<TickData> data = result.getDatas();
            if (null != data) {
                if (seqId > 0) {
                    adapter.addDataList(data);
                } else {
                    adapter.setDataList(data);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
            push = false;
        } else if (result.isPushSource()) {
            push = CheckUtils.isCollectionNotEmpty(result.getDatas());
        }
        return push;
    }


    public void setStock(Stock stock) {
        // Doesn't reset paging or request anything, so requestTicks or getTickData must follow;
        // the stock must be non-null.
        this.stock = stock;
        adapter.setMarket(stock.getMarket());
    }

    protected void initView(Context context) {

        // Runs from the constructor, so getLayoutId and createAdapter overrides are called before
        // the subclass's own fields are initialised and must not rely on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        refreshLayout = findViewById(R.id.refresh_layout);
        com.scwang.smartrefresh.layout.header.ClassicsHeader header = new com.scwang.smartrefresh.layout.header.ClassicsHeader(context);
        header.setDrawableSize(8f);
        header.setDrawableMarginRight(10f);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setHeaderHeight(25f);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (recyclerView.getRefreshCallback() != null) {
                    recyclerView.getRefreshCallback().onRefreshStateChanged(true);
                }

                // Page backwards from the stored context or the oldest loaded tick
                if (pageContext != null) {
                    // With no context the oldest loaded tick is item 0, say seq 1200, so seqId
                    // becomes 1200 and the response is appended; with an empty list and no context
                    // the cursor stays as it was.
                    seqId = pageContext.getSeq();
                    pageFrom = pageContext.getFrom();
                    session = pageContext.getSession();
                } else if (!adapter.getDataList().isEmpty()) {
                    seqId = adapter.getDataList().get(0).getSeqId();
                    pageFrom = adapter.getDataList().get(0).getTime();
                }

                int marketStatus = StockTickView.this.marketStatus == null ? 0 : StockTickView.this.marketStatus;
                requestTicks(marketStatus);
            }

            @Override
            public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout,
                                       @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState,
                                       @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {

                // A cancelled pull reports to the callback just like a started refresh.
                if (newState == com.scwang.smartrefresh.layout.constant.RefreshState.PullDownCanceled) {
                    if (recyclerView.getRefreshCallback() != null) {
                        recyclerView.getRefreshCallback().onRefreshStateChanged(true);
                    }
                }
            }
        });

        recyclerView = findViewById(R.id.tick_recycler_view);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // No item animator, so each batch of pushed ticks is inserted without animation; the pool
        // keeps up to 30 holders of view type 0.
        recyclerView.setItemAnimator(null);
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
        adapter = createAdapter(context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnClickListener(v -> openTickDetail(v));
        animLayout = findViewById(R.id.animation_layout);
    }

    protected TickTradeAdapter createAdapter(Context context) {
        return new TickTradeAdapter(context);
    }

    private void openTickDetail(View v) {
        // Checks the user's raw level for the market, without the grey-market or low-ADR rules
        // that requestTicks applies.
        if (SingleManager.getUserInfo().getQuotePermission(stock.getMarket()) >= 2) {
            int marketStatus = this.marketStatus == null ? 0 : this.marketStatus;

            TickDealActivity.startWithSession(getContext(), stock, 0, greyType, marketStatus, computeQuoteSession(marketStatus));
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void disposeStream() {
        // The field isn't cleared, so resumeIfDisconnected later sees the disposed subscription
        // and reloads.
        if (null != tickDisposable && !tickDisposable.isDisposed()) {
            tickDisposable.dispose();
        }

    }

    /**
     * Assigned in initView; after a push lands at the bottom it replays its animation with the
     * adapter's direction.
     */
    ChangeAnimLayout animLayout;

    private void watchTickStream(TickStream stream) {
        // Subscribe responses are logged and dropped; data items are handled on the main thread,
        // and only pushes with ticks go on to be flattened and buffered into 16 ms batches, so a
        // burst reaches the adapter as one update.
        tickDisposable = StreamManager.getInstance().beginWatchStream(stream)
                .filter(it -> {
                    if (it.isSubscribeSource()) {
                        AppLog.logVerbose(TAG, "TickStream subscribe response");
                    }
                    return it.isDataSource();
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .filter(result -> {
                    return handleTickStream(result);
                })
                .observeOn(Schedulers.io())
                .flatMap((TickStream result) -> Observable.fromIterable(result.getDatas()))
                .buffer(16L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ticks -> {
                    refreshLayout.finishRefresh();
                    AppLog.logVerbose(TAG, "receive push TickStream");
                    if (CheckUtils.isCollectionNotEmpty(ticks)) {
                        // Both values are captured before the adapter changes, since adding rows
                        // changes what is at the bottom.
                        boolean isBottom = !recyclerView.canScrollVertically(1);
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        AppLog.logDebug(TAG, "isBottom=" + isBottom + ";firstVisibleItemPosition=" + firstVisibleItemPosition);
                        adapter.addDataListAutoScroll(ticks, (appendSize -> {
                            if (isBottom) {
                                // When the list is scrolled down, the anchor is shifted instead;
                                // for example at the bottom with item 40 first visible and 3 new
                                // ticks, the anchor becomes 43.
                                if (firstVisibleItemPosition > 0) {
                                    restoreScrollOffset(ticks.size());
                                } else {
                                    recyclerView.scrollToPosition(adapter.getItemCount() + appendSize - 1);
                                }
                                animLayout.resetAnimation();
                                animLayout.setValue(adapter.getAnimDirection());
                            }
                        }));
                    }
                }, onError -> {
                    // After an error the subscription counts as disposed, so resumeIfDisconnected
                    // will request again.
                    refreshLayout.finishRefresh();
                    AppLog.logError(TAG, onError.getMessage());
                });
    }

    private void restoreScrollOffset(int deltaPosition) {
        try {
            // Shift the pending anchor so the visible rows keep their place after new ticks are added
            LinearLayoutManager.SavedState savedState =
                    (LinearLayoutManager.SavedState) layoutManager.onSaveInstanceState();
            // The saved state is edited and put back as the manager's pending state, which its
            // next layout pass restores from.
            if (null == pendingSavedStateField) {
                pendingSavedStateField = layoutManager.getClass().getDeclaredField("mPendingSavedState");
                pendingSavedStateField.setAccessible(true);
            }

            if (null == anchorPositionField) {
                anchorPositionField = savedState.getClass().getDeclaredField("mAnchorPosition");
                anchorPositionField.setAccessible(true);
            }
            int oldPosition = anchorPositionField.getInt(savedState);
            AppLog.logDebug("逐笔", "oldPosition=" + oldPosition);
            AppLog.logDebug("逐笔", "deltaPosition=" + deltaPosition);
            anchorPositionField.set(savedState, oldPosition + deltaPosition);
            pendingSavedStateField.set(layoutManager, savedState);
        } catch (Exception e) {
            // These fields are internal to RecyclerView; if a lookup fails the error is logged and
            // the scroll position is left as it is.
            AppLog.logException(TAG, e);
        }
    }

    private void watchTickProStream(TickProStream stream) {
        // Same pipeline as watchTickStream, with handleProStream deciding which results go on as
        // pushes.
        tickDisposable = StreamManager.getInstance().beginWatchStream(stream)
                .filter(it -> {
                    if (it.isSubscribeSource()) {
                        AppLog.logVerbose(TAG, "TickStream subscribe response");
                    }
                    return it.isDataSource();
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .filter(result -> {
                    return handleProStream(result);
                })
                .observeOn(Schedulers.io())
                .flatMap((TickProStream result) -> Observable.fromIterable(result.getDatas()))
                .buffer(16L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ticks -> {
                    refreshLayout.finishRefresh();
                    AppLog.logVerbose(TAG, "receive push TickStream");
                    if (CheckUtils.isCollectionNotEmpty(ticks)) {
                        boolean isBottom = !recyclerView.canScrollVertically(1);
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        AppLog.logDebug(TAG, "isBottom=" + isBottom + ";firstVisibleItemPosition=" + firstVisibleItemPosition);
                        adapter.addDataListAutoScroll(ticks, (appendSize -> {
                            if (isBottom) {
                                if (firstVisibleItemPosition > 0) {
                                    restoreScrollOffset(ticks.size());
                                } else {
                                    recyclerView.scrollToPosition(adapter.getItemCount() + appendSize - 1);
                                }
                                animLayout.resetAnimation();
                                animLayout.setValue(adapter.getAnimDirection());
                            }
                        }));
                    }
                }, onError -> {
                    refreshLayout.finishRefresh();
                    AppLog.logError(TAG, onError.getMessage());
                });
    }

    /**
     * Immutable pair whose constructor takes the price first and the seq second.
     */
    public static class PriceSeqPair {
        private long seq;
        private double price;

        public PriceSeqPair(double price, long seq) {
            this.price = price;
            this.seq = seq;
        }

        public long getSeq() {
            return seq;
        }


        public double getPrice() {
            return price;
        }

    }
}
