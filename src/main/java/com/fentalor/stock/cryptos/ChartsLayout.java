package com.fentalor.stock.cryptos;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.stockquote.views.ChartTabLayout;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallFrameLayout;
import com.fentalor.stock.module.quote.stockquote.views.MinutePeriodPopup;
import com.fentalor.stock.module.quote.stockquote.views.MyRadioGroup;
import com.fentalor.stock.module.quote.stockquote.views.StockChartBaseView;
import com.fentalor.stock.module.quote.stockquote.views.TickViewable;
import com.fentalor.stock.module.quote.stockquote.views.TimeShareGearView;
import com.fentalor.stock.module.quote.view.MinTabText;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.factory.indicator.KLineConfig;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.conduct.http.api.request.SignalCheckRequest;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.SignalRightResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.KLineStream;
import com.yx.quote.domainmodel.stream.TimeSharingProStream;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of the cryptos chart layouts (ChartsPortLayout, ChartsLandLayout): holds the time-sharing
 * view, the K-line view, the tab bar with its minute and gear tabs, and loads the charts' data
 * from the quote streams. The subclasses inflate their layout in init and wire the views.
 */
public abstract class ChartsLayout extends BaseChartsLayout implements TickViewable {

    protected final String TAG = getClass().getSimpleName();

    protected Stock mStock;
    protected QuoteInfo mQuoteInfo;
    protected int mGreyType = 1;

    protected KLineView mKLineView;
    protected TimeSharingView mTimeSharingView;
    protected KLineConfig mKLineConfig;

    protected ChartTabLayout mTabLayout;
    protected MinTabText mKlineMinTab;
    protected MinTabText mTsGearsTab;
    protected MyRadioGroup mRadioGroup2;
    protected MyRadioGroup mRadioGroup3;
    protected MinutePeriodPopup mMinPopupWindow;
    protected TimeShareGearView mGearsPopupWindow;
    protected FrameLayout mChartViewContainer;
    protected View mTabContainer;
    protected StateLayout mStateLayout;
    protected ViewStub mStubTickDeal;
    protected FiveStallFrameLayout mFiveAndHandLayout;
    protected ImageView mTickCloseIv;

    /**
     * The gear (all sessions, pre-market, intraday, after hours) of the gears tab; -1 until one
     * is resolved.
     */
    protected int mGearsSelected = -1;
    /**
     * The minute popup index (chart code minus 7); -1 until a minute period is picked.
     */
    protected int mMinSelected = -1;

    protected boolean mHasMore = true;
    protected boolean mIsPaused;
    protected SignalRightResponse mSignalRightResponse;
    /**
     * The last time-sharing data received; null until the time-sharing chart has data.
     */
    protected TimeSharingProStream mTimeSharingData;
    protected KLineStream mKLineStream;
    protected Disposable mDisposable;
    private boolean mTickDataInited;

    public ChartsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mKLineConfig = KlineSettings.getKlineConfig();
        init(context);
    }

    protected abstract int getLayoutId();

    /**
     * Inflates the layout and wires the views; runs inside the constructor, before the subclass's
     * field initializers.
     */
    protected abstract void init(Context context);

    protected void initTechView() {
    }

    protected void checkMainTechPos() {
    }

    protected void checkSubTechPos() {
    }

    public void attachStock(Stock stock) {
        mStock = stock;
        if (mTabLayout != null) {
            mTabLayout.setTabData(getTabEntity());
        }
        if (mKLineView != null) {
            mKLineView.setStock(stock);
        }
        if (mTimeSharingView != null) {
            mTimeSharingView.setStock(stock);
        }
    }

    public Stock getStock() {
        return mStock;
    }

    public void setQuoteInfo(QuoteInfo quoteInfo) {
        mQuoteInfo = quoteInfo;
        if (isTimeShareViewShowing()) {
            mTimeSharingView.updateQuote(quoteInfo);
        } else if (isKLineViewShowing()) {
            mKLineView.updateQuote(quoteInfo);
        }
    }

    public void setGreyType(int greyType) {
        mGreyType = greyType;
    }

    public void onResume() {
    }

    /**
     * Hands the market status to the tick panel on the first quote; later quotes leave the panel
     * to follow its own ticks.
     */
    public void initTickDataOnce(int marketStatus) {
        if (mTickDataInited || mFiveAndHandLayout == null || mFiveAndHandLayout.getBaseStallTickLayout() == null) {
            return;
        }
        mTickDataInited = true;
        mFiveAndHandLayout.getBaseStallTickLayout().setMarketStatus(marketStatus);
    }

    public void onPause() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dispose();
    }

    /**
     * Stops the chart stream being watched; only one is watched at a time.
     */
    protected void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }

    protected void showLoading() {
        if (mStateLayout != null) mStateLayout.showLoading();
    }

    protected void showSuccess() {
        if (mStateLayout != null) mStateLayout.showContent();
    }

    protected void showError() {
        if (mStateLayout != null) mStateLayout.showError();
    }

    /**
     * The tab titles for the stock: US options have their minute periods as tabs, and stocks with
     * the all-session gears tab leave out the intraday title (the gears tab takes its place).
     */
    protected ArrayList<CustomTabEntity> getTabEntity() {
        int titles = R.array.charts_stock_title;
        if (mStock != null && mStock.isUSStockOpt()) {
            titles = R.array.charts_usoption_title;
        } else if (QuoteExtKt.getSupportAllSession(mStock)) {
            titles = R.array.charts_stock_title_without_timeshare;
        }
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : getResources().getStringArray(titles)) {
            tabEntities.add(new StockChartBaseView.TabEntity(title));
        }
        return tabEntities;
    }

    /**
     * The chart code of the selected tab: 0 and 1 the one- and five-day time-sharing, 2 to 6 the
     * day to year K-lines; the gears tab (-2) is 0 and a minute period (-1) is its saved code.
     */
    public int getCurrentTab() {
        int currentTab = mTabLayout.getCurrentTab();
        if (currentTab == -2) {
            return 0;
        } else if (currentTab == -1) {
            return SettingsCache.getSettings().getInt("key_chart_type", 0);
        }
        return QuoteExtKt.getSupportAllSession(mStock) && (mStock == null || !mStock.isUSStockOpt()) ? currentTab + 1 : currentTab;
    }

    /**
     * The count of chart codes the tabs stand for: with the gears tab, the intraday code that
     * has no tab title counts too.
     */
    protected int getTabCount() {
        int tabCount = mTabLayout.getTabCount();
        return QuoteExtKt.getSupportAllSession(mStock) && (mStock == null || !mStock.isUSStockOpt()) ? tabCount + 1 : tabCount;
    }

    /**
     * The gear of the gears tab, or -1 when another tab is selected.
     */
    public int getTsIndex() {
        if (mTabLayout != null && mTabLayout.getCurrentTab() == -2) {
            return mGearsSelected;
        }
        return -1;
    }

    /**
     * A non-negative gear is kept. Otherwise: without the US quote level 2 the intraday gear (2);
     * with it, all sessions (0) when chosen, else the gear of the market's session now.
     */
    protected int getGearPosition(int gear) {
        if (gear >= 0) {
            return gear;
        }
        if (SingleManager.getUserInfo().getUSQuotePermission() >= 2) {
            if (SettingsCache.getSettings().getBoolean("key_chat_ts_full")) {
                return 0;
            } else if (mQuoteInfo == null) {
                return gear;
            } else if (mQuoteInfo.isSimplePreHours()) {
                return 1;
            } else if (mQuoteInfo.isSimpleAfterHourTrading()) {
                return 3;
            }
        }
        return 2;
    }

    /**
     * The quote session of a gear, as the tick panel and the time-sharing request take it:
     * 0 all sessions, 2 pre-market, 1 intraday, 3 after hours.
     */
    protected int getQuoteSession(int gear) {
        switch (gear) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }

    public boolean isKLineViewShowing() {
        return mKLineView != null && mKLineView.getParent() != null && mKLineView.getVisibility() == VISIBLE;
    }

    public boolean isTimeShareViewShowing() {
        return mTimeSharingView != null && mTimeSharingView.getParent() != null && mTimeSharingView.getVisibility() == VISIBLE;
    }

    protected void showKlineView(int type) {
        showKlineView(type, true);
    }

    /**
     * Puts the K-line view (and its drawing layer above it) in the chart container; the data is
     * loaded by the subclass.
     */
    protected void showKlineView(int type, boolean needRefreshData) {
        dispose();
        mKLineView.clear();
        mKLineView.setKLineType(type);
        mKLineView.setStock(mStock);
        mKLineView.updateQuote(mQuoteInfo);
        mChartViewContainer.removeAllViews();
        mChartViewContainer.addView(mKLineView, -1, -1);
        mChartViewContainer.addView(mKLineView.getDrawingView(), -1, -1);
        mKLineView.setKLineChartType(mKLineConfig.getKlineChartType());
        mKLineView.setTechChartType(mKLineConfig.getTechChartType());
        mHasMore = true;
    }

    protected void showTimeView(int type) {
        showTimeView(type, true);
    }

    protected void showTimeView(int type, boolean needRefreshData) {
        showTimeView(type, -1, needRefreshData);
    }

    /**
     * Puts the time-sharing view of 1 or 5 days in the chart container; a quote session of 0 or
     * more loads that session only.
     */
    protected void showTimeView(int type, int quoteSession, boolean needRefreshData) {
        dispose();
        mTimeSharingData = null;
        mTimeSharingView.setStock(mStock);
        mTimeSharingView.setDays(type);
        mChartViewContainer.removeAllViews();
        mChartViewContainer.addView(mTimeSharingView, -1, -1);
        mChartViewContainer.addView(mTimeSharingView.getDrawingView(), -1, -1);
        mTimeSharingView.updateQuote(mQuoteInfo);
        if (needRefreshData) {
            fillDataToTimeSharingView(type, quoteSession, true);
        }
    }

    protected void fillDataToTimeSharingView(int type) {
        fillDataToTimeSharingView(type, true);
    }

    protected void fillDataToTimeSharingView(int type, boolean isShowLoading) {
        fillDataToTimeSharingView(type, -1, isShowLoading);
    }

    protected void fillDataToTimeSharingView(int type, int quoteSession) {
        fillDataToTimeSharingView(type, quoteSession, true);
    }

    protected void fillDataToTimeSharingView(int type, boolean needRefresh, boolean isShowLoading) {
        if (needRefresh) {
            fillDataToTimeSharingView(type, -1, isShowLoading);
        }
    }

    /**
     * Watches the time-sharing stream of the days (1 or 5); a quote session below 0 takes the
     * default session. Without the real-time level the stream is polled at the delayed frequency.
     */
    protected void fillDataToTimeSharingView(int type, int quoteSession, boolean isShowLoading) {
        if (mStock == null || TextUtils.isEmpty(mStock.getId()) || mTimeSharingView == null) {
            return;
        }
        dispose();
        if (isShowLoading) {
            showLoading();
        }
        int permission = SingleManager.getUserInfo().getQuotePermission(mStock.getMarket());
        TimeSharingProStream stream = QuoteManager.buildTimeSharingProStream(mStock, type, quoteSession < 0 ? 1 : quoteSession, permission);
        int freq;
        if (permission < 2 && !mStock.isGrey_flag()) {
            stream.setSubscribeEnable(false);
            freq = permission == 0 ? GlobalSettingManager.getInstance().getDelayTimesharingFreq() : 0;
        } else {
            stream.setSubscribeEnable(true);
            freq = GlobalSettingManager.getInstance().getQuotesResendFreq();
        }
        StreamManager.getInstance().beginWatchStream(stream, freq)
                .filter(DomainModelStream::isDataSource)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> {
                    if (!s.isSuccessed()) {
                        AppLog.logError(TAG, "time sharing error " + s.getError());
                        if (isShowLoading && mTimeSharingData == null) showError();
                    }
                    // A polled answer for other days (left over from the other tab) is dropped.
                    return s.isSuccessed() && (s.isPushSource() || s.getDays() == mTimeSharingView.getDays());
                })
                .subscribe(new NextObserver<TimeSharingProStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppLog.logError(TAG, e.getLocalizedMessage());
                        showSuccess();
                    }

                    @Override
                    public void onNext(TimeSharingProStream s) {
                        super.onNext(s);
                        // The first drawing comes from a full answer, not from a push.
                        if (mTimeSharingData == null && s.isPushSource()) return;
                        mTimeSharingData = s;
                        mTimeSharingView.addData(s);
                        showSuccess();
                    }
                });
    }

    /**
     * Watches the K-line stream of the view's type from its first bar back (the whole recent
     * range when the view is empty); a full page means older bars may still exist.
     */
    protected void fillDataToKLineView(boolean isShowLoading, int adjustType) {
        if (mStock == null || TextUtils.isEmpty(mStock.getId()) || mKLineView == null) {
            return;
        }
        dispose();
        if (isShowLoading) {
            showLoading();
        }
        int permission = SingleManager.getUserInfo().getQuotePermission(mStock.getMarket());
        final int count = 300;
        final boolean[] drawn = {false};
        KLineStream stream = QuoteManager.buildKLineStream(mStock, mKLineView.getKLineType(), mStock.isUSStockOpt() ? 0 : adjustType,
                mKLineView.getBeginNodeTime(), count, permission);
        int freq;
        if (permission < 2 && !mStock.isGrey_flag()) {
            stream.setSubscribeEnable(false);
            freq = permission == 0 ? GlobalSettingManager.getInstance().getDelayKlineFreq() : 0;
        } else {
            stream.setSubscribeEnable(true);
            freq = GlobalSettingManager.getInstance().getQuotesResendFreq();
        }
        StreamManager.getInstance().beginWatchStream(stream, freq)
                .filter(DomainModelStream::isDataSource)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(s -> {
                    if (!s.isSuccessed()) {
                        AppLog.logError(TAG, "kline error " + s.getError());
                        if (isShowLoading && !drawn[0]) showError();
                    }
                    return s.isSuccessed();
                })
                .subscribe(new NextObserver<KLineStream>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AppLog.logError(TAG, e.getLocalizedMessage());
                        showSuccess();
                    }

                    @Override
                    public void onNext(KLineStream s) {
                        super.onNext(s);
                        if (s.isRequestSource()) {
                            mKLineStream = s;
                            mHasMore = s.getDataSize() >= count;
                        }
                        mKLineView.addKLineData(s);
                        drawn[0] = true;
                        showSuccess();
                    }
                });
    }

    /**
     * The profit-channel indicator needs a signal right: none without login, always for pro
     * users, else the server's answer (asked once per layout).
     */
    protected void requestHistorySignal() {
        if (mStock == null) {
            return;
        }
        if (!SingleManager.getUserInfo().isLogin()) {
            mSignalRightResponse = new SignalRightResponse(false);
            return;
        }
        if (SingleManager.getUserInfo().isProUser()) {
            mSignalRightResponse = new SignalRightResponse(true);
            return;
        }
        if (mSignalRightResponse != null) {
            return;
        }
        StreamManager.getQuoteHttpLoader().querySignalRight(new SignalCheckRequest(mStock.getId()))
                .filter(response -> response.isSuccess() && response.getData() != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<QuoteHttpResponse<SignalRightResponse>>() {
                    @Override
                    public void onNext(QuoteHttpResponse<SignalRightResponse> response) {
                        super.onNext(response);
                        mSignalRightResponse = response.getData();
                    }
                });
    }
}
