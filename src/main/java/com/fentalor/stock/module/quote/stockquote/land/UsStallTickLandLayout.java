/*
 * Landscape order-book and tick panel for US stocks, US options and some HK stocks. It runs its
 * own realtime "ob" stream at a chosen depth (gearLevel) alongside the superclass's streams.
 * setStock derives gearLevel from market permission, the grey flag and a saved preference.
 * getStallData subscribes at that depth and passes each update to setFiveStall. A popup changes
 * gearLevel and resubscribes. disposeStream and resumeIfDisconnected stop and restart the extra
 * stream together with the superclass's own.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallLayout;
import com.fentalor.stock.module.quote.stockquote.views.GradeSelection;
import com.fentalor.stock.module.quote.stockquote.views.UsStallPopupWindow;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

//横屏美股摆盘逐笔
public class UsStallTickLandLayout extends FiveStallLayout {
    protected TextView stallLabel;
    private TextView tickLabel;
    protected ImageView stallNumberIcon;
    private UsStallPopupWindow stallPopupWindow;
    /**
     * 买卖面板数据级别
     */
    private int gearLevel = 4;
    /**
     * Holds the subscription of the depth stream so it can be disposed before a new one starts or
     * restarted after it ends.
     */
    private Disposable streamDisposable;

    public UsStallTickLandLayout(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_stall_tick_us_land;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        adapter.setShowingDirection(true);
        stallNumberIcon = findViewById(R.id.buysell_number_iv);
        stallNumberIcon.setVisibility(GONE);
        stallNumberIcon.setOnClickListener(this::openTickDetail);
        stallLabel = findViewById(R.id.buysell_label_tv);
        stallLabel.setText(getResources().getString(R.string.stock_deal_grades));
        tickLabel = findViewById(R.id.tick_label_tv);
        tickLabel.setText(getResources().getString(R.string.tick_detail));
        // The stall adapter gets business number 1 here, once, when the view is built.
        stallAdapter.setBusinessNumber(1);
    }

    private void openTickDetail(View view) {
        showGearPopup();
    }

    private void showGearPopup() {
        // The popup and its callback are created once and reused on later opens.
        if (stallPopupWindow == null) {
            stallPopupWindow = new UsStallPopupWindow(getContext());
            stallPopupWindow.setCallback((selectedIndex, selected) -> onGearSelected(selectedIndex, selected));
        }
        // Popup index 1 stands for depth 5 and index 0 for every other depth, so a level of 2, 3
        // or 4 shows index 0 as selected.
        stallPopupWindow.setSelectedIndex(gearLevel == 5 ? 1 : 0);
        stallPopupWindow.showAsDropDown(stallNumberIcon);
    }

    private void onGearSelected(int selectedIndex, GradeSelection selected) {
        // Any index other than 1 maps to depth 2. The new depth takes effect only through the
        // resubscription below.
        gearLevel = selectedIndex == 1 ? 5 : 2;
        getStallData();
    }

    @Override
    public void getStallData() {
        int quotePermission = SingleManager.getUserInfo().getQuotePermission(stock.getMarket());
        // Grey-market stocks override both permission and depth with 3, so they always pass the
        // check below.
        if (stock.isGrey_flag()) {
            quotePermission = 3;
            gearLevel = 3;
        }
        // With permission 1, or depth below 2, the method returns before disposing, so an earlier
        // stream keeps running.
        if (quotePermission < 2 || gearLevel < 2) {
            return;
        }
        // The old subscription is disposed first, so only one depth stream feeds setFiveStall at a
        // time.
        disposeStream2();
        // The requested depth is the current gearLevel, for example 5 after the popup's index 1 is
        // chosen.
        RealtimeStream stream = QuoteManager.buildRealtimeStream(new StockID(stock), 0, "ob", gearLevel);
        int refreshInterval = GlobalSettingManager.getInstance().getQuotesResendFreq();
        // Updates are kept only when they come from the data source and carry no error. They are
        // then moved to the main thread before the views are touched.
        StreamManager.getInstance().beginWatchStream(stream, refreshInterval)
                .filter(DomainModelStream::isDataSource)
                .filter(realtimeStream -> realtimeStream.getError() == null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<RealtimeStream>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The disposable is kept as soon as the subscription starts, so
                        // disposeStream2 can cancel it even before the first update arrives.
                        streamDisposable = disposable;
                    }

                    @Override
                    public void onNext(RealtimeStream realtimeStream) {
                        super.onNext(realtimeStream);
                        QuoteInfo quoteInfo = realtimeStream.getSingleInfo();
                        setFiveStall(quoteInfo);
                    }
                });
    }

    @Override
    public void resumeIfDisconnected() {
        super.resumeIfDisconnected();
        // It resubscribes only when a stream existed and has ended; if nothing was ever subscribed
        // (null), it stays idle.
        if (streamDisposable != null && streamDisposable.isDisposed()) {
            getStallData();
        }
    }

    @Override
    public void setMarketStatus(int marketStatus) {
        super.setMarketStatus(marketStatus);
    }


    @Override
    public void disposeStream() {
        super.disposeStream();
        disposeStream2();
    }

    private void disposeStream2() {
        // Disposing twice is skipped, and a null disposable is ignored.
        if (streamDisposable != null && !streamDisposable.isDisposed()) {
            streamDisposable.dispose();
        }
    }

    @Override
    public void setStock(Stock stock) {
        super.setStock(stock);
        // The market's quote permission level becomes the starting depth, and the overrides below
        // may replace it.
        gearLevel = SingleManager.getUserInfo().getQuotePermission(stock.getMarket()); //根据市场获取当前权限等级
        if (stock.isGrey_flag()) {
            gearLevel = 3;
        }
        // A saved preference of 1 selects depth 5 if national permission is held. A saved 0
        // selects depth 2 if Nasdaq permission is held. The default of -1, or a preference without
        // the matching permission, keeps the permission-based level.
        int stock_gear_where = SettingsCache.getSettings().getInt("KEY_stall_us_gear", -1);
        if (stock_gear_where == 1 && SingleManager.getUserInfo().hasUsNationPermission()) {
            gearLevel = 5;
        } else if (stock_gear_where == 0 && SingleManager.getUserInfo().hasUsNasdaqPermission()) {
            gearLevel = 2;
        }
        // The adapter learns the market and depth before the data is cleared, so new rows use the
        // new settings.
        stallAdapter.setMarket(stock.getMarket(), gearLevel);
        pageContext = null;
        pageFrom = 0;
        seqId = 0;
        // The order-book state tied to the old stock (level positions and previous close) is reset
        // along with the paging cursor.
        positionLevels = null;
        prevClosePrice = 0;
        adapter.clearData();
        stallAdapter.clearData();
    }
}
