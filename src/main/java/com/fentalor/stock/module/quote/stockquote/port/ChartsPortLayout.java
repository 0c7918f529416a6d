/*
 * Builds and drives a portrait stock chart panel: it inflates the layout, creates the K-line view
 * in code, wires the time-sharing view, and lazily inflates two view stubs, one for the main and
 * sub indicator radio groups and one for the five-level buy/sell panel. A tab selection is saved
 * as a chart type under key_chart_type and routed through dispatchTab or selectUsTab to either a
 * one-day or five-day time-share view or a K-line type. US quotable stocks add two extra modes: a
 * time-share gear popup shown as tab -2 and a minute K-line popup shown as tab -1. Indicator
 * choices are written to the shared typePanel settings and saved with saveIfChanged. While
 * attached, the view listens for K-line config events and rebuilds its indicator buttons.
 */
package com.fentalor.stock.module.quote.stockquote.port;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.KlineConfigChangedEvent;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.quote.stockquote.TechDescriptions;
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity;
import com.fentalor.stock.module.quote.stockquote.views.AppbarRecyclerView;
import com.fentalor.stock.module.quote.stockquote.views.ChartTabLayout;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallFrameLayout;
import com.fentalor.stock.module.quote.stockquote.views.MinutePeriodPopup;
import com.fentalor.stock.module.quote.stockquote.views.StockChartBaseView;
import com.fentalor.stock.module.quote.stockquote.views.TimeShareGearView;
import com.fentalor.stock.module.quote.view.ChartSettingDialog;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineDefaults;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingViewHelper;
import com.fentalor.stock.module.quote.view.ts_chart.settings.TimeSharingSettings;
import com.fentalor.stock.module.update.view.PermissionKickActivity;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.callback.TriConsumer;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;

public class ChartsPortLayout extends StockChartBaseView {

    /**
     * Chart container whose height updateChartHeight switches between 243dp and 320dp, depending
     * on whether a sub indicator chart is selected.
     */
    protected View chartContainer2;

    /**
     * Position in the minute popup, or -1 before any minute gear has been chosen; selectTsGear
     * derives it as the tab minus 7, so tab 9 gives 2.
     */
    private int usGearIndex = -1;

    /**
     * Read only by updateTickIcon. While true, the tick panel follows the key_show_tick
     * preference; otherwise the panel and its arrow are hidden.
     */
    private boolean showTick = true;
    /**
     * Inflated the first time setQuoteInfo runs with no stall panel; its inflate listener,
     * bindBuySellView, assigns stallPanel.
     */
    private ViewStub buySellStub;
    /**
     * Labels from the ts_gears_array resource, indexed by timeshareIndex; each read is
     * bounds-checked before it is used.
     */
    private List<String> tsGearLabels;

    private View klineSettingView;
    /**
     * Kept so that a stall panel inflated later still gets the callback set through
     * setRefreshCallback.
     */
    private AppbarRecyclerView.RefreshCallback refreshCallback;
    /**
     * Shown by showKLine and hidden by showTimeShareView. Its first VISIBLE state inflates it, and
     * that runs onTechStubInflated.
     */
    private ViewStub techStub;
    /**
     * Subscription to KlineConfigChangedEvent, captured in onSubscribe and disposed on detach.
     */
    private Disposable rxDisposable;
    /**
     * Scroll view around periodGroup. It is null until the tech stub inflates, and onTechChange
     * scrolls it.
     */
    HorizontalScrollView techScroll;
    /**
     * Receives the highlighted days, the cross index and the K-line price base from
     * onTimeShareDateChanged.
     */
    private TriConsumer<List<KLineItem>, Integer, Integer> timeShareCallback;

    public ChartsPortLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartsPortLayout(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor chains here, so initLayout runs once per instance, after the superclass
     * constructor and the field initializers above.
     */
    public ChartsPortLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    @Override
    public void onLayoutHook() {
        super.onLayoutHook();
        // Cancels outstanding requests after the parent layout hook.
        disposeRequests();
    }

    @Override
    protected void initLayout(Context context) {
        // Every findViewById below depends on this call having attached the layout as children of
        // this view.
        inflate(context, R.layout.layout_port_charts, this);
        // =============== 技术类型tab ===============

        techStub = findViewById(R.id.stub_tech);
        // The listener is registered before the stub inflates, so the indicator groups are wired
        // as soon as K-line mode first shows the stub.
        techStub.setOnInflateListener(this::onTechStubInflated);

        // Shared K-line settings object. Each later change to it is persisted through
        // saveIfChanged.
        typePanel = KlineSettings.getKlineConfig();

        chartContainer2 = findViewById(R.id.container_chart);

        // 顶部点击tab
        chartTabs = findViewById(R.id.chats_tab);

        chartTabs.setIndicatorColors(ResUtils.getAppColor(R.color.stock_buy_start), ResUtils.getAppColor(R.color.stock_buy_end));
        // The tab titles come from getTabEntity, and their count determines the range that
        // applyChartType compares stored chart types against.
        chartTabs.setTabData(getTabEntity());

        // 下方五档买卖
        buySellStub = findViewById(R.id.buysell_trade_view);
        // Values such as stock, grey type, refresh callback and precision are copied into the
        // panel at inflation, not here.
        buySellStub.setOnInflateListener(this::bindBuySellView);

        arrowIcon = findViewById(R.id.tick_close_iv);
        // key_show_tick defaults to true. The close icon therefore means the tick panel is open,
        // and the open icon means it is collapsed.
        if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true)) {
            arrowIcon.setImageResource(R.drawable.ic_tick_close);
        } else {
            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        }
        arrowIcon.setOnClickListener(this::onTickIconClick);

        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setOnReloadListener(this::onRetry);
        stateLayout.setEmptySrc(R.drawable.ic_nodata);

        // 图表区域
        chartContainer = findViewById(R.id.chart_view_container);
        timeSharingView =
                findViewById(
                        R.id.time_sharing_view);
        timeSharingView.setAutoHideCrossLine(true);
        timeSharingView.setHardwareAccelerationEnabled(false);
        timeSharingView.setVolumeLabel(false);
        // Restored from TimeSharingSettings; applyChartType reapplies the same setting.
        timeSharingView.setAvgLineEnable(TimeSharingSettings.getPriceAvg());

        // The K-line view is created in code rather than found in the layout.
        kLineView = new KLineView(context);
        kLineView.setShowAboutIcon(true);
        kLineView.setShowAdjustType(true);
        kLineView.setAutoHideCrossLine(true);
        kLineView.setTechChartChangeEnable(true);
        kLineView.setHardwareAccelerationEnabled(false);
        kLineView.setTechChartPopEnable(false);
        // Label text height is 12dp converted to pixels.
        kLineView.setTextHeight(ChartUtils.dip2px(12));

        String kType = typePanel.getKlineChartType();
        // A stored "zaldavex_channel" main type is replaced by "ma" and saved, so the view never
        // starts on it. It can still be picked later from the radio group.
        if ("zaldavex_channel".equals(kType)) {
            kType = "ma";
            typePanel.setKlineChartType("ma");
            typePanel.saveIfChanged();
        }

        kLineView.setKLineChartType(kType);

        // For US option stocks the sub chart falls back to iv when no effective option indicator
        // is stored, and that fallback is saved. applyChartType repeats the same rule.
        if (stock != null && stock.isUSStockOpt()) {
            String optType = typePanel.getEffectiveUsoptionTech();
            if (optType == null) {
                optType = "iv";
                typePanel.setUsoptionTechType("iv");
                typePanel.saveIfChanged();
            }
            kLineView.setTechChartType(optType);
        } else {
            kLineView.setTechChartType(typePanel.getTechChartType());
        }


        kLineView.setOnKLineListener(new KLineView.KLineListener() {




            @Override
            public void onChartClick() {
                // Tapping the chart opens the landscape quote screen, except for the channel gate
                // below.
                if (stock == null) {
                    return;
                }
                // When the channel main indicator is shown on K-line type 7, a guest is sent to
                // login first. A logged-in user who is not pro and whose signalRight is loaded
                // without the right is sent to the unlock page.
                if (stock != null && "zaldavex_channel".equals(kLineView.getKLineChartType()) &&
                        kLineView.getKLineType() == 7) {
                    if (!SingleManager.getUserInfo().isLogin()) {
                        LoginActivity.startLogin(getContext());
                        return;
                    }
                    if (!SingleManager.getUserInfo().isProUser() && signalRight != null && !signalRight.hasRight) {
                        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl("/webapp/diagnose/unlock.html?product_type=24&item_id=1"));
                        return;
                    }
                }
                if (chartTabs.getCurrentTab() < 0) {
                    int gearIndex = usGearIndex;
                }
                // Inside the detail activity, that activity's extras are reused and the current
                // gear is added under key_us_gear_type; any other host passes only the stock.
                if (getContext() instanceof StockDetailActivity) {
                    Bundle bundle = ((StockDetailActivity) getContext()).getIntentExtras();
                    bundle.putInt("key_us_gear_type", getTsIndex());
                    StockQuoteLandActivity.startActivity(getContext(), bundle, true, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_STOCK", stock);
                    StockQuoteLandActivity.startActivity(getContext(), bundle, true, false);
                }
            }

            @Override
            public void onMainTechClick(View view, Rect rect, int x, int y) {
                // With no main indicator set, the tap is ignored.
                if (TextUtils.isEmpty(kLineView.getKLineChartType())) {
                    return;
                }
                // Entitled users viewing the channel on K-line type 7 get a split hit area. A tap
                // right of the label rect's centre opens the channel detail page for the stock id,
                // and any other tap falls through to the description dialog.
                if (stock != null && kLineView.getKLineType() == 7 && "zaldavex_channel".equals(kLineView.getKLineChartType()) &&
                        SingleManager.getUserInfo().isLogin() && (SingleManager.getUserInfo().isProUser() ||
                        (signalRight != null && signalRight.hasRight))) {
                    if (x > rect.centerX()) {
                        String url = String.format("/hqzx/smart/profit-channel.html#/detail/%s", stock.getId());
                        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl(url));
                        return;
                    }
                }
                // The cast requires the view's context to be an Activity. The empty cancel text
                // leaves a single confirm button.
                CommonDialog.with((Activity) context)
                        .setTitle(ResUtils.getAppString(R.string.tech_desc))
                        .setMessage(TechDescriptions.getTechDesc(kLineView.getKLineChartType()))
                        .setConfirmText(ResUtils.getAppString(R.string.i_know))
                        .setCancelText("")
                        .setGravity(Gravity.START)
                        .build()
                        .show();
            }

            @Override
            public void onSubTechClick(View view, Rect rect) {
                // Shows the description of the current sub indicator, built the same way as the
                // main indicator dialog.
                CommonDialog.with((Activity) context)
                        .setTitle(ResUtils.getAppString(R.string.tech_desc))
                        .setMessage(TechDescriptions.getTechDesc(kLineView.getTechChartType()))
                        .setConfirmText(ResUtils.getAppString(R.string.i_know))
                        .setCancelText("")
                        .setGravity(Gravity.START)
                        .build()
                        .show();
            }

            @Override
            public void onTechChange(String chartType) {

                // iv is kept in the separate option slot, so picking it does not overwrite the
                // stored regular sub indicator; any other type clears the option slot.
                if (!"iv".equalsIgnoreCase(chartType)) {
                    typePanel.setUsoptionTechType("");
                    typePanel.setTechChartType(chartType);
                } else {
                    typePanel.setUsoptionTechType(chartType);
                }
                typePanel.saveIfChanged();


                // Re-syncs the sub indicator radio check with the type the K-line view now uses.
                onIndicatorsReset();

                // scroll the checked tech button fully into view
                View child = periodGroup.getChildAt(periodGroup.getCurrentCheckedPosition());

                // This relies on the tech stub having inflated, because periodGroup and techScroll
                // are assigned only in onTechStubInflated.
                int width = child.getMeasuredWidth();
                int hsWidth = techScroll.getWidth();

                Rect rect = new Rect();
                child.getLocalVisibleRect(rect);
                // A visible-rect left of 0 means the button's left edge is on screen, so any
                // shortfall is clipped on the right and the scroll goes right by it plus 2dp. For
                // example, width 60 with 45 visible scrolls 15px plus 2dp.
                if (rect.left == 0) {
                    if (width != rect.width()) {
                        techScroll.smoothScrollBy(width - rect.width() + DensityUtils.dp(2), 0);
                    }
                } else {
                    if (width == rect.width()) {
                        techScroll.smoothScrollBy(width + rect.left - hsWidth + DensityUtils.dp(2), 0);
                    } else {
                        // The left side is clipped, so the scroll goes left by the hidden width
                        // plus the same 2dp margin.
                        techScroll.smoothScrollBy(-(width - rect.width() + DensityUtils.dp(2)), 0);
                    }
                }

            }

            @Override
            public void onTimeShareDateChanged(List<KLineItem> highlightDays, int crossIndex) {
                if (timeShareCallback != null) {
                    // The price base is read at callback time, so it matches the data under the
                    // cross line.
                    timeShareCallback.accept(highlightDays, crossIndex, kLineView.getPriceBase());
                }
            }


            @Override
            public void onKlineMove(int index, boolean isLeft) {
                KLineDefaults.defaultKlineMove(this, index, isLeft);
            }

            @Override
            public void onKLineMove(int start, int end, int crossIndex, boolean updateCross) {
                // Paging stops once hasMoreKLine is false.
                if (!hasMoreKLine) {
                    return;
                }
                // Only an end index of 50 or less triggers loading, so 40 loads and 51 does not.
                // Passing false skips the cache check.
                if (end <= 50) { // 自动加载数据
                    loadTimeShare(false);
                }
            }

            @Override
            public void onCandleWidthChanged(int oldItemCount, int newItemCount) {
                // A zoom that keeps the visible count unchanged needs no data.
                if (oldItemCount == newItemCount) {
                    return;
                }
                // The more-data flag and the view's own shouldLoadMore must both allow loading.
                if (kLineView.shouldLoadMore()) {
                    if (hasMoreKLine) {
                        loadTimeShare(false);
                    }
                }
            }

            @Override
            public void onCrossIndexChanged(int action, KLineItem item) {
                // Forwards the crossed item with the current K-line type.
                if (crossCallBack != null) {
                    crossCallBack.onKLineTypeChanged(item, kLineView.getKLineType());
                }
            }


            @Override
            public boolean onChartDoubleClick() {
                return KLineDefaults.defaultChartDoubleClick(this);
            }

        });
        chartTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                // option stocks store a chart type that differs from the tab index
                int klineSettingType = index;
                // Stock must be set before a tab can be selected, since it is dereferenced here.
                // Option tabs 0 to 2 keep their index as the stored type.
                if (stock.isUSStockOpt()) {
                    switch (index) {
                        case 3:
                            klineSettingType = 7;
                            break;
                        case 4:
                            klineSettingType = 8;
                            break;
                        case 5:
                            klineSettingType = 10;
                            break;
                        case 6:
                            klineSettingType = 12;
                            break;
                    }
                } else {
                    // For US quotable stocks, stored chart type 0 is the gear mode (tab -2), so
                    // tab indexes shift up by one. Tab 2, for example, is saved and selected as 3,
                    // and applyChartType maps 3 back to tab 2.
                    if (StockQuoteDisplayKt.isUsStockQuotable(stock)) {
                        index++;
                        klineSettingType = index;
                    }
                }
                // The chart type is persisted before switching, so applyChartType and
                // syncTabWithSettings read the new value.
                SettingsCache.getSettings().putInt("key_chart_type", klineSettingType);
                selectTab(index);
                if (tabCallback != null) {
                    tabCallback.onTabChanged();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        klineSettingView = findViewById(R.id.fl_setting);

        // throttleFirst drops repeat taps within 500 ms, so a double tap opens a single settings
        // dialog, built with the current stock and time-share gear.
        RxView.clicks(klineSettingView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        new ChartSettingDialog(getContext(), ChartsPortLayout.this.stock, timeshareIndex).show();
                    }
                });

        // Mirrors the K-line click path: the time-sharing chart also opens the landscape screen
        // with the same bundle rules.
        timeSharingView.setTimeSharingListener(new TimeSharingView.TimeSharingListener() {
            @Override
            public void onChartClick() {
                if (stock == null) {
                    return;
                }
                chartTabs.getCurrentTab();
                if (getContext() instanceof StockDetailActivity) {
                    Bundle bundle = ((StockDetailActivity) getContext()).getIntentExtras();
                    bundle.putInt("key_us_gear_type", getTsIndex());
                    StockQuoteLandActivity.startActivity(getContext(), bundle, true, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_STOCK", stock);
                    StockQuoteLandActivity.startActivity(getContext(), bundle, true, false);
                }
            }

            @Override
            public boolean onChartDoubleClick() {
                return TimeSharingViewHelper.isEnabled(this);
            }

            @Override
            public void onNodeSelected(TimeSharingPoint node) {
                if (crossCallBack != null) {
                    // Passes the selected node with the number of days currently shown.
                    crossCallBack.onTimeSharingTypeChanged(node, timeSharingView.getDays());
                }
            }
        });

        initKLineMini();
        initUsGear();
    }

    public View getKlineSettingView() {
        return klineSettingView;
    }

    public ChartTabLayout getTabLayout() {
        return chartTabs;
    }


    @Override
    protected void showTimeShareView(int days, int klineType, boolean loadRemote) {
        super.showTimeShareView(days, klineType, loadRemote);
        // Indicator tabs apply only to K-line charts, so time-share mode hides the stub.
        techStub.setVisibility(GONE);
    }

    public void updateChartHeight() {
        ViewGroup.LayoutParams params = chartContainer2.getLayoutParams();
        // Without a sub indicator the chart is 243dp; with one it is 320dp. setLayoutParams still
        // runs when the height already matches.
        if (TextUtils.isEmpty(kLineView.getTechChartType()) && params.height != DensityUtils.dp(243)) {
            params.height = DensityUtils.dp(243);
        } else if (!TextUtils.isEmpty(kLineView.getTechChartType()) && params.height != DensityUtils.dp(320)) {
            params.height = DensityUtils.dp(320);
        }
        chartContainer2.setLayoutParams(params);
    }

    @Override
    public void loadHoldCostIfNeeded() {
        super.loadHoldCostIfNeeded();
        // Indicator checks and height are re-synced before any reload.
        onTypeSwitched();
        onIndicatorsReset();
        updateChartHeight();

        int currentTab = chartTabs.getCurrentTab();
        // A reload is forced only when the visible mode has no data. Tabs 1 and below, including
        // the -1 and -2 popup modes, test the time-share list, and higher tabs test the first
        // K-line node.
        boolean tsEmpty = currentTab <= 1 && timeSharingList == null;
        boolean klineEmpty = currentTab > 1 && kLineView.nodeAt(0) == null;

        refreshByTab(false, tsEmpty || klineEmpty);
    }

    public void setChartTab(int index) {

        // The index is passed to applyChartType as the time-share gear, with auto-loading on.
        applyChartType(true, index);
    }

    @Override
    protected void onTypeSwitched() {
        // Does nothing until the tech stub has inflated the main indicator group.
        if (indicatorGroup == null) {
            return;
        }

        String typeName = kLineView.getKLineChartType();
        // The channel button is labelled with the localized string, so the stored key is
        // translated before comparing.
        if ("zaldavex_channel".equals(typeName)) {
            typeName = ResUtils.getAppString(R.string.zaldavex_channel);
        }
        int pos = -1;
        for (int j = 0; j < indicatorGroup.getChildCount(); j++) {
            CompoundButton child = (CompoundButton) indicatorGroup.getChildAt(j);
            // Labels are compared case-insensitively because onTabsRebuilt upper-cases them.
            if (typeName.equalsIgnoreCase(child.getText().toString())) {
                pos = j;
                break;
            }
        }
        // When no button matches, the current check is left as it is, unlike onIndicatorsReset,
        // which clears it.
        if (pos != -1) {
            indicatorGroup.setCheckedPos(pos);
        }
    }

    public void refreshTickLayout() {
        if (stallPanel != null && stallPanel.getBaseStallTickLayout() != null) {
            // Asks the tick list inside an inflated stall panel to fetch data again.
            stallPanel.getBaseStallTickLayout().getTickData();
        }
    }


    private void loadTimeShare(boolean checkCache) {
        // Requests K-line data with the stored adjusted price type; checkCache is passed through
        // as the cache flag.
        requestKLineData(checkCache, KlineSettingsPrefs.getAdjustedType());
    }


    private void refreshByTab(boolean resetTimeSharing, boolean reload) {
        int type = getCurrentTab();
        switch (type) {
            case 0:
                // In gear mode (tab -2) a one-day time share is requested for the resolved gear,
                // and only when the gear index resolves to 0 or more.
                if (chartTabs.getCurrentTab() == -2) {
                    int index = resolveTabIndex(timeshareIndex);
                    if (index >= 0) {
                        requestTimeSharingData(1, tabToKLineType(timeshareIndex), reload);
                    }
                } else {
                    requestTimeSharingIfNeeded(1, true, reload);
                }
                break;
            case 1:
                requestTimeSharingIfNeeded(5, true, reload);
                break;
            default:
                // A full refresh clears the K-line data and reloads hold cost before fetching
                // again.
                if (resetTimeSharing) {
                    kLineView.clearData();
                    loadHoldCost();
                }
                loadTimeShare(reload);
        }
    }


    private void hideTick() {
        applyTickState(true);
    }

    private void selectTab(int currentTab) {
        dispatchTab(currentTab, true);
    }

    /**
     * The stall panel is always hidden. collapsed also hides the arrow; otherwise the arrow stays
     * visible with the open icon so the user can expand it again.
     */
    private void applyTickState(boolean collapsed) {

        if (stallPanel != null) {
            stallPanel.hideStall();
        }
        if (collapsed) {
            arrowIcon.setVisibility(GONE);
        } else {
            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        }
    }

    /**
     * 选中的美股期权时间周期
     *
     * @param currentTab tab
     */
    private void selectUsTab(int currentTab, boolean reload) {
        AppLog.logDebug("switchUsOptionTab", "" + currentTab);
        // Option tabs: 0 is a one-day time share, 1 is five days, and 2 to 6 show K-line types 7,
        // 1, 2, 4 and 6. The tick icon is refreshed only for tab 0, and tab 1 hides it.
        switch (currentTab) {
            case 0: // 日内
                showTimeShare(1, reload);
                updateTickIcon();
                break;
            case 1: // 多日
                showTimeShare(5, reload);
                hideTick();
                break;
            case 2:
                showKLine(7, reload);
                break;
            case 3:
                showKLine(1, reload);
                break;
            case 4:
                showKLine(2, reload);
                break;
            case 5:
                showKLine(4, reload);
                break;
            case 6:
                showKLine(6, reload);
                break;
        }
    }


    private void selectTsGear(int currentTab) {
        // Minute mode marks the minute tab as active and the gear tab as inactive.
        minuteTab.setSelected(true);
        secondaryTab.setSelected(false);
        // Tabs 7 to 12 map to K-line types 1 to 6. Tab 10, for example, sets index 3, takes the
        // label from popup position 3, and selects type 4.
        usGearIndex = currentTab - 7;
        minuteTab.setText(minutePopup.getItemPosition(usGearIndex));
        switch (currentTab) {
            case 7:
                selectKLineType(1);
                break;
            case 8:
                selectKLineType(2);
                break;
            case 9:
                selectKLineType(3);
                break;
            case 10:
                selectKLineType(4);
                break;
            case 11:
                selectKLineType(5);
                break;
            case 12:
                selectKLineType(6);
                break;
        }
    }

    private void dispatchTab(int currentTab, boolean needShow) {
        // needShow is used only by the option path. Standard tabs select their view without that
        // flag.
        if (stock != null && stock.isUSStockOpt()) {
            selectUsTab(currentTab, needShow);
            return;
        }


        // Both popup tabs are cleared first; selectTsGear marks the minute tab again for tabs
        // beyond 6.
        minuteTab.setSelected(false);
        secondaryTab.setSelected(false);
        switch (currentTab) {
            case 0: // 日内
                // Tab 0 shows one day and refreshes the tick icon. Tab 1 shows five days and hides
                // the tick panel and arrow.
                selectTimeShareDays(1);
                timeSharingView.updateQuote(quoteInfo);
                updateTickIcon();
                break;
            case 1: // 多日
                selectTimeShareDays(5);
                timeSharingView.updateQuote(quoteInfo);
                resetTickView();
                break;
            case 2:
                // Tabs 2 to 6 select K-line types 7, 8, 9, 10 and 12. Any other value, such as 7
                // to 12, goes to the minute gear path.
                selectKLineType(7);
                break;
            case 3:
                selectKLineType(8);
                break;
            case 4:
                selectKLineType(9);
                break;
            case 5:
                selectKLineType(10);
                break;
            case 6:
                selectKLineType(12);
                break;
            default:
                selectTsGear(currentTab);
                break;
        }
    }

    private void bindBuySellView(ViewStub viewStub, View inflated) {
        // Runs once, at inflation. Values set before this moment are copied into the new panel
        // here.
        stallPanel = (FiveStallFrameLayout) inflated;
        stallPanel.setStock(stock);
        stallPanel.setGreyType(this.greyType);
        stallPanel.setRefreshCallback(refreshCallback);
        stallPanel.setLevelCount(precision);
    }

    /**
     * Styled like the main indicator buttons built in onTabsRebuilt: centred, 6dp padding, 10sp
     * text and no radio circle.
     */
    private RadioButton createRadioButton(String name) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setPadding(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(6));
        radioButton.setTextColor(ResUtils.getColorStateList(getContext(), R.color.selector_radiobutton_text_color));
        radioButton.setTextSize(10);
        radioButton.setText(name);
        radioButton.setButtonDrawable(null);
        return radioButton;
    }


    private void resetTickView() {
        if (stallPanel != null) {
            stallPanel.hideStall();
        }
        // The arrow is hidden along with the panel, so the five-day view shows no tick toggle.
        arrowIcon.setVisibility(View.GONE);
    }


    private void bindRadioListeners() {
        // Both groups report a negative position when their check is cleared, and the handlers
        // treat that as no indicator.
        indicatorGroup.setOnCheckedChangeListener((prevPosition, position) ->
                onKLineRadioChecked(prevPosition, position));
        periodGroup.setOnCheckedChangeListener((prevPosition, position) ->
                onTechRadioChecked(prevPosition, position));
    }

    private void onUsGearClick(View v) {
        // When a gear was chosen before and the gear tab is not active, the first tap restores
        // that gear without a popup. It stores chart type 0 and sets the full-day flag only for
        // gear 0. Otherwise the gear popup opens.
        if (timeshareIndex != -1 && !secondaryTab.isSelected()) {
            chartTabs.setCurrentTab(-2);
            int beforeIndex = timeshareIndex;
            SettingsCache.getSettings().putInt("key_chart_type", 0);
            SettingsCache.getSettings().putBoolean("key_chat_ts_full", beforeIndex == 0);
            selectChartIndex(beforeIndex, true);
        } else {
            showUsGearPopup(timeshareIndex, secondaryTab);
        }
    }

    private void onKLineMiniClick(View v) {
        // The popup opens when no minute gear exists yet or minute mode is already active.
        // Otherwise the last minute gear is restored and stored as its index plus 7.
        if (usGearIndex == -1 || minuteTab.isSelected()) {
            minutePopup.setSelectedIndex(usGearIndex);
            minutePopup.showAsDropDown(minuteTab);
        } else {
            chartTabs.setCurrentTab(-1);
            SettingsCache.getSettings().putInt("key_chart_type", usGearIndex + 7);
            selectTsGear(usGearIndex + 7);
        }
    }

    private void showChartTab(int beforeIndex) {


        selectChartIndex(beforeIndex, true);
    }

    private void onKLineGearSelected(int position, String item) {
        // Picking from the popup always switches the tab bar to minute mode, even when the same
        // gear is picked again.
        if (chartTabs.getCurrentTab() != -1) {
            chartTabs.setCurrentTab(-1);
        }
        if (position == usGearIndex) {
            return;
        }
        // The stored chart type is the position plus 7, so position 2 saves 9, which
        // applyChartType later routes back through selectTsGear.
        SettingsCache.getSettings().putInt("key_chart_type", position + 7);

        selectTsGear(position + 7);
    }

    private void ensureTabSelected() {
        // This runs only while no gear has been chosen. resolveTabIndex(-1) supplies the default,
        // and the chart reloads only if gear mode is already shown.
        if (timeshareIndex < 0) {
            timeshareIndex = resolveTabIndex(-1);
            if (timeshareIndex >= 0 && timeshareIndex < tsGearLabels.size()) {
                secondaryTab.setText(tsGearLabels.get(timeshareIndex));
            }

            if (chartTabs.getCurrentTab() == -2) {
                refreshByTab(true, true);
            }
        }
    }

    private void onTechStubInflated(ViewStub stub, View inflated) {
        techScroll = findViewById(R.id.target_scroll);
        indicatorGroup = findViewById(R.id.rg2);
        // Radio-box mode allows the groups to report a cleared check as a negative position.
        indicatorGroup.setRadioBoxEnable(true);

        periodGroup = findViewById(R.id.rg3);
        periodGroup.setRadioBoxEnable(true);

        bindRadioListeners();

        // The buttons must exist before onTypeSwitched and onIndicatorsReset search them by label.
        onTabsRebuilt();
        onTypeSwitched();
        onIndicatorsReset();
    }


    private void initUsGear() {
        tsGearLabels = Arrays.asList(getResources().getStringArray(R.array.ts_gears_array));
        secondaryTab = findViewById(R.id.us_gear_tv);
        // The gear tab click either restores the last gear or opens the gear popup.
        secondaryTab.setOnClickListener(this::onUsGearClick);
    }

    private void updateTickIcon() {
        // Nothing changes until the stall panel is inflated and ready.
        if (stallPanel != null && stallPanel.isStallReady()) {
            if (showTick) {
                // The saved preference decides between an expanded panel with the close icon and a
                // collapsed one with the open icon; the arrow stays visible in both cases.
                boolean isShowTick = SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true);
                if (isShowTick) {
                    stallPanel.showIfReady();
                    arrowIcon.setImageResource(R.drawable.ic_tick_close);
                } else {
                    stallPanel.hideStall();
                    arrowIcon.setImageResource(R.drawable.ic_tick_open);
                }
                arrowIcon.setVisibility(View.VISIBLE);
            } else {
                stallPanel.hideStall();
                arrowIcon.setVisibility(View.GONE);
            }
        }
    }

    private void refreshTabState() {
        int currentTab = getCurrentTab();
        // This relies on setQuoteInfo having made buySellStub visible first, which inflates it and
        // assigns stallPanel. The tick applies only on tab 0; every other tab hides it.
        if (stallPanel.isStallReady() && currentTab >= 0 && currentTab <= 1) {
            if (currentTab == 0) {
                updateTickIcon();
            } else {
                hideTick();
            }
        } else {
            hideTick();
        }
    }

    private void openQuotePermissionPage() {
        CommonWebViewActivity.openTitledUrl(getContext(),
                "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
                        + "?market=us");
    }


    private void onUsGearSelected(int position, String gear) {
        // Choosing from the gear popup always moves the tab bar into gear mode, and picking the
        // current gear again changes nothing further.
        if (chartTabs.getCurrentTab() != -2) {
            chartTabs.setCurrentTab(-2);
        }
        if (position == timeshareIndex) {
            return;
        }
        // A US quote permission level below 2 gets the upgrade dialog instead of a switch. Cancel
        // does nothing.
        if (SingleManager.getUserInfo().getUSQuotePermission() < 2) {
            DialogHelper.showConfirmDialogFull((Activity) getContext(),
                    ResUtils.getAppString(R.string.no_permission_title),
                    ResUtils.getAppString(R.string.quote_us_no_permission),
                    ResUtils.getAppString(R.string.upgrade_margin), () -> openQuotePermissionPage(),
                    ResUtils.getAppString(R.string.cancel), () -> {
                    }, false);
        } else {
            // Gear mode is stored as chart type 0, and the full-day flag is set only for gear 0.
            SettingsCache.getSettings().putInt("key_chart_type", 0);
            SettingsCache.getSettings().putBoolean("key_chat_ts_full", position == 0);
            selectChartIndex(position, true);
        }
    }

    private void initKLineMini() {
        minuteTab = findViewById(R.id.kline_mini_tv);
        minuteTab.setOnClickListener(this::onKLineMiniClick);
        minutePopup = new MinutePeriodPopup(getContext());
        // Popup picks go to onKLineGearSelected with the chosen position.
        minutePopup.setCallback(this::onKLineGearSelected);
    }

    private void showUsGearPopup(int index, View anchor) {
        // The gear popup is created once and reused; each show preselects the current gear.
        if (timeShareGear == null) {
            timeShareGear = new TimeShareGearView(getContext());
            timeShareGear.setCallback((position, gear) -> onUsGearSelected(position, gear));
        }
        timeShareGear.setSelectedIndex(index);
        timeShareGear.showAsDropDown(anchor);
    }

    private void onRetry() {
        // A US index stock whose permission is below the highest level gets the permission page
        // instead of a retry.
        if (StockQuoteDisplayKt.isUsIndexStock(stock) && SingleManager.getUserInfo().getUSIndexQuotePermission() < SingleManager.getUserInfo().getHighestUSIndexQuotePermission()) {
            //提示 升级权限
            PermissionKickActivity.launchWithMessage(getContext(), ResUtils.getAppString(R.string.permission_msg));
            return;
        }
        int currentTab = getCurrentTab();
        // Gear mode retries the current gear; every other tab is selected again.
        if (currentTab == 0 && chartTabs.getCurrentTab() == -2) {
            showChartTab(timeshareIndex);
        } else {
            selectTab(currentTab);
        }
    }



    private void onTechRadioChecked(int prevPosition, int position) {
        // A cleared check removes the sub indicator and wipes both stored slots.
        if (position < 0) {
            kLineView.setTechChartType("");
            typePanel.setTechChartType("");
            typePanel.setUsoptionTechType("");
        } else {
            CompoundButton rb = (CompoundButton) (periodGroup.getChildAt(position));
            String name = rb.getText().toString();
            // Labels are upper-cased when built, so they are lowered before being stored and
            // applied.
            kLineView.setTechChartType(name.toLowerCase());
            if (!"iv".equalsIgnoreCase(name)) {
                typePanel.setUsoptionTechType("");
                typePanel.setTechChartType(name.toLowerCase());
            } else {
                typePanel.setUsoptionTechType(name.toLowerCase());
            }
        }
        // The height is adjusted before saving, because showing or removing the sub chart changes
        // the container size.
        updateChartHeight();
        typePanel.saveIfChanged();
    }


    private void onTickIconClick(View view) {
        boolean isShowTick = SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true);
        // Collapsing writes false and hides the panel. Expanding writes true and lets
        // updateTickIcon reopen the panel, which happens only if it is ready.
        if (isShowTick) {
            SharedPrefsHolder.getPrefs().putBoolean("key_show_tick", false);
            applyTickState(false);
            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        } else {
            SharedPrefsHolder.getPrefs().putBoolean("key_show_tick", true);
            arrowIcon.setImageResource(R.drawable.ic_tick_close);
            updateTickIcon();
        }
    }

    private void selectChartIndex(int beforeIndex, boolean reLoad) {
        secondaryTab.setSelected(true);
        minuteTab.setSelected(false);
        // The gear is resolved from the requested index, so a caller's -1 can become a default
        // gear, and it is labelled only when it falls inside the label list.
        timeshareIndex = resolveTabIndex(beforeIndex);
        if (timeshareIndex >= 0 && timeshareIndex < tsGearLabels.size()) {
            secondaryTab.setText(tsGearLabels.get(timeshareIndex));
        }
        int klineType = tabToKLineType(timeshareIndex);
        if (stallPanel != null && stallPanel.isStallReady()) {
            // The K-line type derived from the gear also sets the stall panel's quote session when
            // the panel is ready.
            stallPanel.setQuoteSession(klineType);
        }
        // Gear mode always shows a one-day time share, and it loads remotely only when a gear
        // resolved and reLoad is set.
        showTimeShareView(1, klineType, timeshareIndex >= 0 && reLoad);
        updateTickIcon();
    }

    private void onKLineRadioChecked(int prevPosition, int position) {
        // A cleared check stores an empty main indicator.
        if (position < 0) {
            kLineView.setKLineChartType("");
            typePanel.setKlineChartType("");
        } else {
            CompoundButton rb = (CompoundButton) (indicatorGroup.getChildAt(position));
            String name = rb.getText().toString();
            kLineView.setKLineChartType(name.toLowerCase());
            typePanel.setKlineChartType(name.toLowerCase());
        }
        typePanel.saveIfChanged();
        // Choosing the channel fetches signalRight, which the click handlers check before allowing
        // the channel pages.
        if ("zaldavex_channel".equals(kLineView.getKLineChartType())) {
            requestSignalRight();
        }
    }

    @Override
    protected void showTimeShare(int days, boolean reload) {
        super.showTimeShare(days, reload);
    }

    public void refreshAll() {
        refreshTickLayout();
        // Refreshes the tick list, then reloads the current tab from scratch.
        refreshByTab(true, true);
    }

    public void setCrossIndex(Integer index) {
        kLineView.setCrossIndex(index);
    }

    @Override
    public void setGreyType(int greyType) {
        super.setGreyType(greyType);
    }


    public void setOnTimeShareCallback(TriConsumer<List<KLineItem>, Integer, Integer> callback) {
        // Called from onTimeShareDateChanged with days, cross index and price base.
        this.timeShareCallback = callback;
    }

    @Override
    public void setQuoteInfo(QuoteInfo quoteInfo) {
        // Making the stub visible inflates the stall panel before the quote is applied, so the
        // later tick updates have a panel.
        if (stallPanel == null) {
            buySellStub.setVisibility(View.VISIBLE);
        }
        super.setQuoteInfo(quoteInfo);
        // The default gear is resolved first, then the tick state is set for the current tab.
        ensureTabSelected();
        refreshTabState();
    }

    public void setRefreshCallback(AppbarRecyclerView.RefreshCallback callback) {
        if (stallPanel != null) {
            stallPanel.setRefreshCallback(callback);
        }
        // Stored so that a panel inflated later also receives the callback.
        refreshCallback = callback;
    }


    @Override
    protected void onTabsRebuilt() {

        // Before the tech stub inflates there are no groups, so config changes are applied when
        // onTechStubInflated calls this method.
        if (indicatorGroup == null) {
            return;
        }
        indicatorGroup.removeAllViewsInLayout();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String typeName : KlineSettings.getKlineTechConfig().getMainTechNames()) {
            // The channel button is skipped when the quote does not support it, so onTypeSwitched
            // may then find no match for a stored channel type.
            if (!QuoteFormatter.isChannelSupported(quoteInfo) && ResUtils.getAppString(R.string.zaldavex_channel).equalsIgnoreCase(typeName)) {
                continue;
            }
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(6));
            radioButton.setTextColor(ResUtils.getColorStateList(getContext(), R.color.selector_radiobutton_text_color));
            radioButton.setTextSize(10);
            radioButton.setText(typeName.toUpperCase());
            radioButton.setButtonDrawable(null);
            indicatorGroup.addView(radioButton, lp);
        }

        if (periodGroup == null) {
            return;
        }

        periodGroup.removeAllViewsInLayout();
        // Option stocks get iv as the first sub indicator, ahead of the configured sub indicators.
        if (stock != null && stock.isUSStockOpt()) {
            RadioButton rb = createRadioButton(ResUtils.getAppString(R.string.iv));
            periodGroup.addView(rb, lp);
        }
        for (String typeName : KlineSettings.getKlineTechConfig().getSubTechNames()) {
            RadioButton radioButton = createRadioButton(typeName.toUpperCase());
            periodGroup.addView(radioButton, lp);
        }
    }

    public void syncTabWithSettings() {
        // When the stored chart type differs from the current tab, the tab is restored from
        // settings with the default gear.
        if (SettingsCache.getSettings().getInt("key_chart_type", 0) != getCurrentTab()) {
            setChartTab(-1);
        }
    }


    public void reloadKLine() {

        kLineView.resetCrossLine();
    }

    @Override
    protected void showKLine(int type, boolean reloadNetWork) {
        super.showKLine(type, reloadNetWork);
        // K-line mode turns off the time-share overlay inside the K-line view, and a network
        // reload checks the cache first.
        kLineView.setTimeShareEnable(false);
        if (reloadNetWork) {
            loadTimeShare(true);
        }
        // The first VISIBLE state inflates the indicator stub.
        techStub.setVisibility(View.VISIBLE);
        hideTick();
    }

    @Override
    protected void onIndicatorsReset() {

        if (periodGroup == null) {
            return;
        }
        int pos = -1;
        for (int j = 0; j < periodGroup.getChildCount(); j++) {
            CompoundButton child = (CompoundButton) periodGroup.getChildAt(j);
            String typeName = child.getText().toString();
            // Matched case-insensitively against the upper-cased labels.
            if (kLineView.getTechChartType().equalsIgnoreCase(typeName)) {
                pos = j;
                break;
            }
        }
        // Unlike onTypeSwitched, -1 is applied here, so an empty or unmatched sub type clears the
        // check.
        periodGroup.setCheckedPos(pos);
    }

    public void applyChartType(boolean autoLoad, int timeIndex) {
        int chartType = SettingsCache.getSettings().getInt("key_chart_type", 0);
        // Values at or beyond the tab count are not plain tab indexes: option stocks saved 7, 8,
        // 10 and 12 for their K-line tabs, and other stocks saved minute gears as 7 and above.
        if (chartType >= getTabCount()) {
            if (stock.isUSStockOpt()) {
                // stored chart types 7, 8, 10, 12 map back to option tabs 3-6
                int index;
                switch (chartType) {
                    case 7:
                        index = 3;
                        break;
                    case 8:
                        index = 4;
                        break;
                    case 10:
                        index = 5;
                        break;
                    case 12:
                        index = 6;
                        break;
                    // An unknown option value falls back to tab 0, the one-day time share.
                    default:
                        index = 0;
                }
                chartType = index;
                chartTabs.setCurrentTab(index);
            } else {
                // chartType keeps its value, so a stored 9 later reaches selectTsGear through
                // dispatchTab and selects K-line type 3 with gear index 2.
                chartTabs.setCurrentTab(-1);
            }
        } else {
            if (chartType < 0) {
                chartType = 0;
            }
            // US quotable stocks shift by one: 0 is gear mode (tab -2), and any other value c
            // selects tab c-1.
            if (StockQuoteDisplayKt.isUsStockQuotable(stock)) {
                if (chartType == 0) {
                    chartTabs.setCurrentTab(-2);
                } else {
                    chartTabs.setCurrentTab(chartType - 1);
                }
            } else {
                chartTabs.setCurrentTab(chartType);
            }
        }

        // Gear mode is restored through the time-share gear rather than a tab.
        if (chartType == 0 && StockQuoteDisplayKt.isUsStockQuotable(stock)) {
            selectChartIndex(timeIndex, autoLoad);
        } else {
            dispatchTab(chartType, autoLoad);
        }

        // The stored indicator types are reapplied after dispatching, using the same iv fallback
        // for options as initLayout.
        kLineView.setKLineChartType(typePanel.getKlineChartType());

        if (stock != null && stock.isUSStockOpt()) {
            String optType = typePanel.getEffectiveUsoptionTech();
            if (optType == null) {
                optType = "iv";
                typePanel.setUsoptionTechType("iv");
                typePanel.saveIfChanged();
            }
            kLineView.setTechChartType(optType);
        } else {
            kLineView.setTechChartType(typePanel.getTechChartType());
        }

        // Defaults: price line and company actions are on, cost line and order marks are off, and
        // the shape is type 0.
        boolean priceLineMode = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_price_line_open", true);
        boolean costLineMode = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_cost_line_open", false);
        boolean tradeMarkMode = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", false);
        boolean actMarkMode = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        int kLineShape = KlineSettingsPrefs.getPrefs().getInt("key_shape_type", 0);

        kLineView.setShowPriceLine(priceLineMode);
        kLineView.setShowCostLine(costLineMode);
        kLineView.setShowOrderTrade(tradeMarkMode);
        kLineView.setShowCompanyAct(actMarkMode);
        kLineView.setKLineShape(kLineShape);

        // The time-share chart takes three of these options plus the average line.
        timeSharingView.setShowPriceLine(priceLineMode);
        timeSharingView.setShowCostLine(costLineMode);
        timeSharingView.setShowOrderTrade(tradeMarkMode);
        timeSharingView.setAvgLineEnable(TimeSharingSettings.getPriceAvg());
    }

    @Override
    public void setStock2(Stock stock) {
        super.setStock2(stock);
        // The gear tab appears only for US quotable stocks.
        secondaryTab.setVisibility(StockQuoteDisplayKt.isUsStockQuotable(stock) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach subscribes again. Every config change rebuilds the indicator buttons, and
        // the groups are refreshed when the stub has inflated.
        SingleManager.getRxBus().toObservable(KlineConfigChangedEvent.class)
                .subscribe(new NextObserver<KlineConfigChangedEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        rxDisposable = d;
                    }

                    @Override
                    public void onNext(KlineConfigChangedEvent unit) {
                        super.onNext(unit);
                        onTabsRebuilt();
                        // periodGroup is assigned together with indicatorGroup in
                        // onTechStubInflated, so checking indicatorGroup covers both groups.
                        if (indicatorGroup != null) {
                            indicatorGroup.refresh();
                            periodGroup.refresh();
                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The disposable is cleared after disposing, so a later attach starts with a new
        // subscription.
        if (rxDisposable != null && !rxDisposable.isDisposed()) {
            rxDisposable.dispose();
            rxDisposable = null;
        }
    }
}
