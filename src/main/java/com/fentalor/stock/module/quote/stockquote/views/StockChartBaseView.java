/*
 * Provides the shared base for the stock chart view: it manages the chart tab bar and switches the
 * chart container between the time-share view and the K-line view. It also keeps the stall panel
 * in step with the stock and quote it is given. Tab titles are chosen per stock kind from three
 * resource arrays. For US-quotable stocks, indices differ by one between the tab layout and the
 * values stored or returned, and -2 in the layout stands for the time-share tab. setQuoteInfo may
 * reset the indicator and period groups, calling the onTabsRebuilt, onTypeSwitched and
 * onIndicatorsReset hooks in that order.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.quote.view.MinTabText;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.chart.factory.IndicatorManager;
import com.fentalor.stock.module.quote.view.factory.indicator.KLineConfig;
import com.yx.basic.common.SingleManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class StockChartBaseView extends BaseQuoteChartView {
    public StockChartBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockChartBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StockChartBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Initialised during construction with the default stock titles; initViews and setStock2
     * replace it according to the stock kind.
     */
    protected List<String> tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_stock_title)));

    protected final String simpleClassName = getClass().getSimpleName();

    protected FrameLayout chartContainer;
    protected int selectedTab = -1;
    protected int timeshareIndex = -1;
    protected ChartTabLayout chartTabs;

    protected KLineConfig typePanel;

    protected TimeShareGearView timeShareGear;

    protected MinutePeriodPopup minutePopup;

    protected MyRadioGroup indicatorGroup;

    protected MyRadioGroup periodGroup;

    protected FiveStallFrameLayout stallPanel;

    protected int precision = 0;

    @Override
    protected void disposeRequests() {
        // Nulling the reference after dispose makes repeated calls no-ops.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }


    protected void onTabsRebuilt() {
    }

    protected void onTypeSwitched() {
    }

    protected void onIndicatorsReset() {
    }


    protected void selectTimeShareDays(int days) {
        showTimeShare(days, true);
    }

    protected void showTimeShare(int days, boolean needRefresh) {
        showTimeShareView(days, 1, needRefresh);
    }

    /**
     * Both views are added with -1 (MATCH_PARENT) for width and height, and the drawing view goes
     * in last so it sits above the chart. Data is requested before the stock is set on the view,
     * and only when isNeedLoad is true.
     */
    protected void showTimeShareView(int days, int loadCount, boolean isNeedLoad) {
        timeSharingView.resetChart();
        timeSharingView.setDays(days);
        if (isNeedLoad) requestTimeSharingData(days,loadCount, true);
        timeSharingView.setStock(stock);
        chartContainer.removeAllViews();
        chartContainer.addView(timeSharingView, -1, -1);
        timeSharingView.updateQuote(quoteInfo);
        chartContainer.addView(timeSharingView.getDrawingView(), -1, -1);
    }

    protected void selectKLineType(int type) {
        showKLine(type, true);
    }
    /**
     * Resets the K-line view, applies the type and stock, then replaces the container's children
     * with the view and its drawing overlay on top.
     */
    protected void showKLine(int type, boolean isNeedLoad) {
        kLineView.resetState();
        kLineView.setKLineType(type);
        kLineView.setStock(stock);
        chartContainer.removeAllViews();
        chartContainer.addView(kLineView, -1, -1);
        chartContainer.addView(kLineView.getDrawingView(), -1, -1);
    }

    /**
     * Tab 0 maps to type 0, tab 1 to 2 and tab 3 to 3; every other index, including 2 and
     * negatives, maps to 1.
     */
    protected int tabToKLineType(int tabIndex) {
        switch (tabIndex) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 3:
                return 3;
            default:
                return 1;
        }
    }

    /**
     * A non-negative default wins. Otherwise, with US quote permission level 2 or higher, the full
     * time-share setting gives 0, a missing quote returns the negative default, pre-hours gives 1,
     * after-hours gives 3 and a market status mismatch gives 0; all remaining cases give 2. E.g.
     * defaultIndex -1, permission 2, setting off and a quote in pre-hours yield 1.
     */
    protected int resolveTabIndex(int defaultIndex) {
        if (defaultIndex >= 0) {
            return defaultIndex;
        }
        if (SingleManager.getUserInfo().getUSQuotePermission() >= 2) {
            if (SettingsCache.getSettings().getBoolean("key_chat_ts_full")) {
               return 0;
            } else if (quoteInfo == null) {
                return defaultIndex;
            } else if (quoteInfo.isSimplePreHours()) {
                return 1;
            } else if (quoteInfo.isSimpleAfterHourTrading()) {
                return 3;
            } else {
                if (!StockQuoteDisplayKt.isMarketStatusMatch(quoteInfo)) {
                    return 0;
                }
            }
        }
        return 2;
    }

    protected int getPriceBase() {
        // Falls back to 3 when no quote has been received.
        return quoteInfo != null ? quoteInfo.getPrice_base() : 3;
    }

    protected boolean tabCached = false;

    @Override
    public void loadHoldCostIfNeeded() {
        super.loadHoldCostIfNeeded();
        if (stallPanel != null)
            stallPanel.resetStall();
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        if (stallPanel != null)
            stallPanel.setLevelCount(precision);
    }


    @Override
    public void setGreyType(int greyType) {
        super.setGreyType(greyType);
        if (stallPanel != null)
            stallPanel.setGreyType(greyType);
    }

    @Override
    public void setQuoteInfo(QuoteInfo q) {
        // The stall panel is fed before the superclass handles the quote, and the indicator check
        // runs last.
        if (stallPanel != null) {
            stallPanel.setFiveStall(q);
        }
        super.setQuoteInfo(q);
        updateTabsForQuote(q);
    }

    @Override
    protected void initViews() {
        if (stock != null && stock.isUSStockOpt()) {
            tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_usoption_title)));
        }else if (StockQuoteDisplayKt.isUsStockQuotable(stock)) {
            tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_stock_title_without_timeshare)));
        }else {
            tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_stock_title)));
        }


    }


    protected ArrayList<CustomTabEntity> getTabEntity() {
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        for (String t : tabTitles) {
            tabEntities.add(new TabEntity(t));
        }
        return tabEntities;
    }

    @Override
    public void setStock2(Stock s) {
        if (stallPanel != null)
            stallPanel.setStock(s);

        // Titles and the selected tab are rebuilt only for the first stock or when the stock id
        // changes, so repeated calls with the same stock keep the current tab.
        if (s != null && (stock == null || !stock.getId().equals(s.getId()))) {
            minuteTab.setVisibility(s.isUSStockOpt() ? View.GONE : View.VISIBLE);
            if (s.isUSStockOpt()) {
                tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_usoption_title)));
            }else if (StockQuoteDisplayKt.isUsStockQuotable(s)) {
                tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_stock_title_without_timeshare)));
            } else {
                tabTitles = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.charts_stock_title)));
            }

            if (chartTabs != null) {
                chartTabs.setTabData(getTabEntity());
                // The cached chart type is stored unshifted: for US-quotable stocks 0 selects the
                // time-share tab via -2, and any other value n selects tab n - 1, which
                // getCurrentTab turns back into n.
                int cacheTab = SettingsCache.getSettings().getInt("key_chart_type",0);
                if (StockQuoteDisplayKt.isUsStockQuotable(s)){
                    if(cacheTab == 0) chartTabs.setCurrentTab(-2);
                    else chartTabs.setCurrentTab(cacheTab - 1);
                }else {
                    chartTabs.setCurrentTab(cacheTab);
                }
            }
        }
        super.setStock2(s);
    }


    public int getCurrentTab() {
        // A -1 tab is mapped to selectedTab + 7 before the US shift; e.g. selectedTab 2 gives 9,
        // or 10 for a US-quotable stock.
        int currentTab = chartTabs.getCurrentTab();
        // -2: time-share tab is selected
        if (currentTab == -2) {
            return 0;
        } else if (currentTab == -1) {
            currentTab = selectedTab + 7;
        }
        return StockQuoteDisplayKt.isUsStockQuotable(stock) ? currentTab + 1 : currentTab;
    }

    protected int getTabCount() {
        // Adds one for US-quotable stocks, matching the shift applied in getCurrentTab.
        int tabCount = chartTabs.getTabCount();
        return StockQuoteDisplayKt.isUsStockQuotable(stock) ? tabCount + 1 : tabCount;
    }

    protected MinTabText minuteTab;

    protected MinTabText secondaryTab;

    protected ImageView arrowIcon;

    protected TabChangeCallback tabCallback;

    public void setTabChangeCallBack(TabChangeCallback callBack) {
        tabCallback = callBack;
    }

    private void updateTabsForQuote(QuoteInfo q) {
        if (indicatorGroup == null || periodGroup == null) {
            return;
        }
        // The groups are reset only when the indicator radio count disagrees with the quote. That
        // means fewer children than registered indicators while the quote supports them all, or
        // exactly as many while it does not. When the count already agrees nothing is reset, so
        // repeated quotes leave the groups as they are.
        boolean hasEma250 = indicatorGroup.getChildCount() < IndicatorManager.getInstance().getIndicators().size();
        hasEma250 = hasEma250 && QuoteFormatter.supportsAllIndicators(q);
        boolean hasNoEma250 = indicatorGroup.getChildCount() == IndicatorManager.getInstance().getIndicators().size();
        hasNoEma250 = hasNoEma250 && !QuoteFormatter.supportsAllIndicators(q);
        if (hasEma250 || hasNoEma250) {

            onTabsRebuilt();

            indicatorGroup.reset();
            periodGroup.reset();


            onTypeSwitched();


            onIndicatorsReset();


        }
    }


    public interface TabChangeCallback {

        void onTabChanged();
    }

    @Override
    public void onLayoutHook() {
        super.onLayoutHook();
        if (stallPanel != null)
            stallPanel.clearStall();
    }

    public KLineView getKLineView() {
        return kLineView;
    }

    public int getTsIndex() {
        // Returns timeshareIndex only while the layout reports -2; any other tab gives -1.
        if (chartTabs.getCurrentTab() == -2) {
            return timeshareIndex;
        }
        return -1;
    }

    /**
     * Title-only tab entries built from tabTitles by getTabEntity; their icon resources are 0.
     */
    public static class TabEntity implements CustomTabEntity {
        public TabEntity(String s) {
            this.title = s;
        }

        public String title;

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
