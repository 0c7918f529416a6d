/*
 * Hosts the landscape quote chart, switching between a time-sharing chart, a K-line chart with
 * indicator pickers, a chip-distribution panel and drawing tools. Tab, popup and checkbox events
 * map to a chart index, which is saved under "key_chart_type" and dispatched through
 * selectChartType to selectTimeShareDays, selectKLineType or selectMinuteKLine. setStock2 must run
 * before setQuoteInfo: it rebuilds the indicator buttons, restores saved settings and resets
 * timeshareIndex, which setQuoteInfo later resolves. Chip data is loaded for lastEndNodeTime, the
 * time of the crossed or last visible K-line node, so chart callbacks update it before calling
 * refreshChipDistribution. Drawing events go to whichever chart is visible, and the tabs stay
 * disabled while a shape is being chosen.
 */
package com.fentalor.stock.module.quote.stockquote.land;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout;
import com.fentalor.stock.module.quote.stockquote.views.MinutePeriodPopup;
import com.fentalor.stock.module.quote.stockquote.views.MyRadioGroup;
import com.fentalor.stock.module.quote.stockquote.views.StockChartBaseView;
import com.fentalor.stock.module.quote.stockquote.views.TimeShareGearView;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.chart.KLineDefaults;
import com.fentalor.stock.module.quote.view.chart.KLineItem;
import com.fentalor.stock.module.quote.view.chart.KLineView;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionLayout;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionView;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingViewHelper;
import com.fentalor.stock.module.quote.view.ts_chart.settings.TimeSharingSettings;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.zaldavex.draw.DrawConfig;
import com.zaldavex.draw.DrawListener;
import com.zaldavex.draw.DrawStatus;
import com.zaldavex.draw.shape.Shape;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.Arrays;
import java.util.List;

public class ChartsLandLayout extends StockChartBaseView implements KLineView.CalculateListener, DrawToolsLayout.ToolsSelectListener {

    /**
     * Time of the K-line node the chip panel was last loaded for; -1 means none yet, and
     * refreshChipDistribution then substitutes the current time.
     */
    protected long lastEndNodeTime = -1;
    private ShapeSelectorLayout.ShapeSelectListener shapeSelectListener;
    private ImageView drawImage;
    private ShapeSelectorLayout shapeSelector;
    private TextView exitDrawText;
    private DrawListener drawStatusListener;

    private MyRadioGroup adjustRadioGroup;

    private CheckBox chipCheckBox;
    private View chipDivider;

    /**
     * Labels for the gear tab, taken from a string array; timeshareIndex indexes into it and is
     * bounds-checked before each use.
     */
    private List<String> gearNames;
    /**
     * Gear drop-down, created on first use in showTimeDropDown and reused afterwards.
     */
    private TimeShareGearView legendView;


    public ChartsLandLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartsLandLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    /**
     * The other constructors delegate here, so initLayout runs exactly once, after the base view
     * is built.
     */
    public ChartsLandLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }


    /**
     * The adjust choice changes every price, so the K-line view is cleared and given the stock
     * again before a full reload. lastEndNodeTime is reset before the chip refresh so that the
     * chip panel reloads at the current time and not at a node from the old data.
     */
    private void resetChartForAdjust(int group, int checkedId) {
        KlineSettings.getAdjustedConfig().setAdjustedType(checkedId);

        KlineSettings.getAdjustedConfig().saveIfChanged();
        kLineView.resetState();
        kLineView.setStock(stock);
        refreshChartDisplay(true);
        lastEndNodeTime = -1;
        refreshChipDistribution();
    }


    /**
     * When a gear index is known and the gear tab is not yet current, a click switches straight to
     * that gear. Otherwise, when the tab is already current or no index is known, the drop-down
     * opens so another gear can be picked.
     */
    private void onUsGearClick(View view) {
        if (timeshareIndex != -1 && !secondaryTab.isSelected()) {
            // -2 is the current-tab value this class uses for the gear tab, which sits outside the
            // tab strip.
            chartTabs.setCurrentTab(-2);
            int timeShareDay = timeshareIndex;
            SettingsCache.getSettings().putInt("key_chart_type", 0);
            selectUsGear(timeShareDay);
        } else {
            showTimeDropDown(timeshareIndex, secondaryTab);
        }
    }

    /**
     * The stall panel is hidden in both cases; hide=true also removes the arrow, while hide=false
     * keeps it showing the open icon so the panel can be restored.
     */
    private void updateTickView(boolean hide) {
        if (stallPanel != null) {
            stallPanel.hideStall();
        }
        if (hide) {
            arrowIcon.setVisibility(GONE);
        } else {
            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        }
    }

    /**
     * Shows the loading state first, because refreshChipDistribution returns without loading when
     * the chip conditions do not hold.
     */
    private void onChipReload() {
        chipDistribution.showLoading();
        refreshChipDistribution();
    }

    private void bindListeners() {
        adjustRadioGroup.setOnCheckedChangeListener((group, checkedId)
                -> resetChartForAdjust(group, checkedId));

        indicatorGroup.setOnCheckedChangeListener((group, checkedId)
                -> onKLineTypeChanged(group, checkedId));

        periodGroup.setOnCheckedChangeListener((group, checkedId)
                -> onTechChartChanged(group, checkedId));

        chipCheckBox.setOnCheckedChangeListener((buttonView, isChecked)
                -> onChipChecked(buttonView, isChecked));

        // Each handler below is bound once from initLayout, after all the groups and the chip
        // panel have been looked up.
        chipDistribution.setOnReloadListener(() -> onChipReload());
    }


    /**
     * Callback from the gear drop-down. Picking the current gear only makes the gear tab current
     * again. Below permission level 2, a dialog offers the upgrade page instead of switching;
     * otherwise chart type 0 is saved, along with whether the full gear (index 0) was chosen.
     */
    private void onUsChartSelected(int index, String text) {
        if (chartTabs.getCurrentTab() != -2) {
            chartTabs.setCurrentTab(-2);
        }
        if (index == timeshareIndex) {
            return;
        }
        if (SingleManager.getUserInfo().getUSQuotePermission() < 2) {
            DialogHelper.showConfirmDialogFull((Activity) getContext(), ResUtils.getAppString(R.string.no_permission_title),
                    ResUtils.getAppString(R.string.quote_us_no_permission), ResUtils.getAppString(R.string.upgrade_margin),
                    () -> openQuoteWeb(), ResUtils.getAppString(R.string.cancel), () -> {
                    }, false);
        } else {
            SettingsCache.getSettings().putInt("key_chart_type", 0);
            SettingsCache.getSettings().putBoolean("key_chat_ts_full", index == 0);
            selectUsGear(index);
        }
    }

    /**
     * reloadData true reloads from the start; false, as used by the scroll callbacks, requests
     * further history. The adjust group's checked position gives the price adjustment.
     */
    private void refreshChartDisplay(boolean reloadData) {
        requestKLineData(reloadData, adjustRadioGroup.getCurrentCheckedPosition());
    }

    /**
     * Tab layout used when stock.isUSStockOpt(): 1-day and 5-day time-sharing, then K-line types
     * 7, 1, 2, 4 and 6 for indices 2 to 6. Any other index does nothing.
     */
    private void selectUsTab(int index) {
        switch (index) {
            case 0: {
                selectTimeShareDays(1);
                updateTickIcon();
                break;
            }
            case 1: {
                selectTimeShareDays(5);
                hideTickView();
                break;
            }
            case 2: {
                selectKLineType(7);
                break;
            }
            case 3: {
                selectKLineType(1);
                break;
            }
            case 4: {
                selectKLineType(2);
                break;
            }
            case 5: {
                selectKLineType(4);
                break;
            }
            case 6: {
                // Index 6 runs on into default, which only breaks, so K-line type 6 is the whole
                // effect.
                selectKLineType(6);
            }
            default: {
                break;
            }
        }
    }


    /**
     * Re-marks the selected gear on every showing, since the cached popup keeps its last
     * selection.
     */
    private void showTimeDropDown(int selected, View dropDownView) {
        if (legendView == null) {
            legendView = new TimeShareGearView(getContext());
            legendView.setCallback((i, text) -> onUsChartSelected(i, text));
        }
        legendView.setSelectedIndex(selected);
        legendView.showAsDropDown(dropDownView);
    }

    private void bindTabListener() {
        chartTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // chartType is the value saved to settings and selectIndex is what selectChartType
                // receives. For option stocks, tabs 3 to 6 save 7, 8, 10 and 12 but are still
                // dispatched by tab position through selectUsTab. When the gear tab exists, each
                // strip position is shifted by one: position 2 saves 3 and selects K-line type 8.
                int chartType = position;
                int selectIndex = position;
                if (stock.isUSStockOpt()) {
                    if (chartType == 3) {
                        chartType = 7;
                    } else if (chartType == 4) {
                        chartType = 8;
                    } else if (chartType == 5) {
                        chartType = 10;
                    } else if (chartType == 6) {
                        chartType = 12;
                    }
                } else {
                    if (StockQuoteDisplayKt.isUsStockQuotable(stock)) {
                        chartType = position + 1;
                    }
                    selectIndex = chartType;
                }
                SettingsCache.getSettings().putInt("key_chart_type", chartType);
                selectChartType(selectIndex);
                // Passing null and -1 clears any cross-line readout the callback owner shows for
                // the chart that was left.
                if (crossCallBack != null) {
                    crossCallBack.onTimeSharingTypeChanged(null, -1);
                    crossCallBack.onKLineTypeChanged(null, -1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * Flips "key_show_tick" (default true). Turning it off hides the stall panel and shows the
     * open icon. Turning it on shows the close icon and lets updateTickIcon show the panel if its
     * data is ready.
     */
    private void onTickToggle(View view) {
        if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick",
                true)) {
            SharedPrefsHolder.getPrefs().putBoolean("key_show_tick", false);

            updateTickView(false);

            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        } else {
            SharedPrefsHolder.getPrefs().putBoolean("key_show_tick", true);

            arrowIcon.setImageResource(R.drawable.ic_tick_close);
            updateTickIcon();
        }
    }

    /**
     * The tick arrow and stall panel belong only to the 1-day time-sharing tab (0), and only once
     * stall data is ready; every other tab or state hides them.
     */
    private void restoreTab() {
        final int index = getCurrentTab();
        if (!stallPanel.isStallReady() || index < 0 || index > 1) {
            hideTickView();
            return;
        }

        if (index == 0) {
            updateTickIcon();
        } else {
            hideTickView();
        }
    }

    /**
     * Runs after each quote update. It only resolves a gear when timeshareIndex is negative, which
     * updateGearVisibility sets for each new stock. If the gear tab is current and no full-gear
     * choice has ever been saved, the data is reloaded so it matches the resolved gear.
     */
    private void updateGearText() {
        if (timeshareIndex < 0) {
            int index = resolveTabIndex(-1);
            timeshareIndex = index;
            if (timeshareIndex >= 0 && timeshareIndex < gearNames.size()) {
                secondaryTab.setText(gearNames.get(timeshareIndex));
            }
            if (chartTabs.getCurrentTab() == -2 && !SettingsCache.getSettings().contains("key_chat_ts_full")) {
                reloadQuoteData();
            }
        }

        // The gear tab's highlight always follows whether the strip is on -2, including when no
        // gear was resolved.
        secondaryTab.setSelected(chartTabs.getCurrentTab() == -2);
    }

    /**
     * Option stocks use their own table in selectUsTab. Otherwise indices 0 and 1 are 1-day and
     * 5-day time-sharing, 2 to 6 are K-line types 7 to 10 and 12, and anything else is treated as
     * a minute chart type (7 to 12). For example, index 9 gives minute tab 2 and K-line type 3.
     */
    private void selectChartType(int index) {
        if (stock != null && stock.isUSStockOpt()) {
            selectUsTab(index);
            return;
        }
        minuteTab.setSelected(false);
        secondaryTab.setSelected(false);

        switch (index) {
            case 0: {
                selectTimeShareDays(1);
                updateTickIcon();
                // Time-sharing charts have no chip panel, so it is hidden here; K-line indices
                // decide visibility in selectKLineType.
                chipDistribution.setVisibility(View.GONE);
                break;
            }
            case 1: {
                selectTimeShareDays(5);
                hideTickView();
                chipDistribution.setVisibility(View.GONE);
                break;
            }
            case 2: {
                selectKLineType(7);
                break;
            }
            case 3: {
                selectKLineType(8);
                break;
            }
            case 4: {
                selectKLineType(9);
                break;
            }
            case 5: {
                selectKLineType(10);
                break;
            }
            case 6: {
                selectKLineType(12);
                break;
            }
            default: {
                selectMinuteKLine(index);
                break;
            }
        }
    }

    /**
     * Used by the empty-state reload button: re-running the selection for the current strip tab
     * requests its data again.
     */
    private void reloadCurrentChart() {
        selectChartType(chartTabs.getCurrentTab());
    }


    /**
     * The arrow is always made visible, even while the tick pref hides the panel, so the user can
     * toggle it back. showIfReady leaves the panel hidden until stall data has arrived.
     */
    private void updateTickIcon() {
        if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick",
                true)) {
            stallPanel.showIfReady();
            arrowIcon.setImageResource(R.drawable.ic_tick_close);
        } else {
            stallPanel.hideStall();
            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        }
        arrowIcon.setVisibility(VISIBLE);
    }

    /**
     * Resetting timeshareIndex to -1 makes the next updateGearText resolve a default gear for the
     * new stock.
     */
    private void updateGearVisibility() {
        secondaryTab.setVisibility(StockQuoteDisplayKt.isUsStockQuotable(stock) ? VISIBLE : GONE);
        timeshareIndex = -1;
    }


    /**
     * Shape events are forwarded to the outer listener first. Each then acts on whichever chart is
     * visible, and does nothing if neither is visible.
     */
    private void bindShapeSelector() {
        shapeSelector.setOnSelectShapeListener(new ShapeSelectorLayout.ShapeSelectListener() {
            @Override
            public void onSelectShape(ShapeSelectorLayout.Shape shapeInfo) {
                if (shapeSelectListener != null) {
                    shapeSelectListener.onSelectShape(shapeInfo);
                }
                if (isTimeSharingVisible()) {
                    timeSharingView.updateConfig(shapeInfo.getType(), drawToolsLayout.getDrawConfig());
                } else if (isKLineVisible()) {
                    kLineView.updateConfig(shapeInfo.getType(), drawToolsLayout.getDrawConfig());
                }
                // Tabs stay disabled while a shape is being drawn, so the chart the shape belongs
                // to cannot be switched away; onExit enables them again.
                setTabLayoutEnable(false);
            }

            @Override
            public void onContinueDraw(boolean checked) {
                // Changes the config held by the tools layout, so later colour or style picks keep
                // the continue-draw flag.
                DrawConfig config = drawToolsLayout.getDrawConfig();
                config.setContinueDraw(checked);
                if (isTimeSharingVisible()) {
                    timeSharingView.setDefaultConfig(config);
                } else if (isKLineVisible()) {
                    kLineView.setDefaultConfig(config);
                }
            }

            @Override
            public void onDeleteAll() {
                if (stock != null) {
                    if (isTimeSharingVisible()) {
                        timeSharingView.cancelDrawing();
                    } else if (isKLineVisible()) {
                        kLineView.cancelDrawing();
                    }
                }
            }

            @Override
            public void onExit() {
                if (shapeSelectListener != null) {
                    shapeSelectListener.onExit();
                }
                setTabLayoutEnable(true);
                drawImage.setVisibility(VISIBLE);
                if (isTimeSharingVisible()) {
                    timeSharingView.refreshDrawing();
                } else if (isKLineVisible()) {
                    kLineView.refreshDrawing();
                }
            }
        });
    }


    /**
     * checkedId is a child position within indicatorGroup; a negative value means no button is
     * checked and clears the main indicator. The lowercased button text is stored in both the view
     * and the saved settings.
     */
    private void onKLineTypeChanged(int group, int checkedId) {
        if (checkedId < 0) {
            kLineView.setKLineChartType("");
            typePanel.setKlineChartType("");
        } else {
            String type = ((CompoundButton)
                    indicatorGroup.getChildAt(checkedId)).getText().toString();
            kLineView.setKLineChartType(type.toLowerCase());
            typePanel.setKlineChartType(type.toLowerCase());
        }
        typePanel.saveIfChanged();

        // The channel overlay needs a separate access check, so signalRight is requested whenever
        // it becomes the main indicator; the K-line click handlers read it.
        if ("zaldavex_channel".equals(kLineView.getKLineChartType())) {
            requestSignalRight();
        }
    }

    /**
     * For stocks without chip data, the checkbox, its divider and the panel are all removed.
     * Otherwise the checkbox mirrors the shared chipHidden flag, and the panel is only shown here
     * when the day K-line tab (2) is current.
     */
    private void updateChipVisibility() {
        if (!StockQuoteDisplayKt.isCyqStock(quoteInfo)) {
            chipCheckBox.setVisibility(GONE);
            chipDivider.setVisibility(GONE);
            chipDistribution.setVisibility(GONE);
            return;
        }
        chipCheckBox.setVisibility(VISIBLE);
        chipDivider.setVisibility(VISIBLE);
        chipCheckBox.setChecked(!chipHidden);

        if (getCurrentTab() == 2 && !chipHidden) {
            chipDistribution.setVisibility(VISIBLE);
        }
    }


    /**
     * Popup index i maps to chart type i + 7, so index 0 saves 7 and selects K-line type 1. The
     * strip is set to -1 so no strip tab appears selected while a minute chart is shown.
     */
    private void onMinTabSelected(int index, String text) {
        if (chartTabs.getCurrentTab() != -1) {
            chartTabs.setCurrentTab(-1);
        }
        if (index == selectedTab) {
            return;
        }

        int chartType = index + 7;
        SettingsCache.getSettings().putInt("key_chart_type", chartType);
        selectMinuteKLine(chartType);
    }

    /**
     * Text-only radio button: the check drawable is removed, so the selector colour list is the
     * only sign of selection.
     */
    private RadioButton createRadioButton(String text) {
        RadioButton radioButton = new RadioButton(getContext());
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setPadding(DensityUtils.dpToPx(6), DensityUtils.dpToPx(6),
                DensityUtils.dpToPx(6), DensityUtils.dpToPx(6));
        radioButton.setTextColor(ResUtils.getColorStateList(getContext(), R.color.selector_radiobutton_text_color));
        radioButton.setTextSize(10);
        radioButton.setText(text);
        radioButton.setButtonDrawable(null);
        return radioButton;
    }

    private void openQuoteWeb() {
        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + "?market=us");
    }


    /**
     * timeShareDay is turned into a gear index by resolveTabIndex and then into the session level
     * for the request. Stall data is only re-keyed when it is ready. The indicator scroller and
     * chip panel are hidden because the gear view is a time-sharing chart.
     */
    private void selectUsGear(int timeShareDay) {
        secondaryTab.setSelected(true);
        minuteTab.setSelected(false);
        int index = resolveTabIndex(timeShareDay);
        timeshareIndex = index;
        if (timeshareIndex >= 0 && timeshareIndex < gearNames.size()) {
            secondaryTab.setText(gearNames.get(timeshareIndex));
        }

        int levels = tabToKLineType(timeshareIndex);
        if (stallPanel != null && stallPanel.isStallReady()) {
            stallPanel.setQuoteSession(levels);
        }
        requestTimeSharingData(1, levels, true);
        targetScroll.setVisibility(GONE);
        chipDistribution.setVisibility(GONE);
        updateTickIcon();
    }


    private void bindChartListeners() {
        timeSharingView.setTimeSharingListener(new TimeSharingView.TimeSharingListener() {
            @Override
            public boolean onChartDoubleClick() {
                // A double tap on either chart closes the hosting activity when the view sits
                // directly in one, leaving landscape mode; true reports the tap as handled.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                return true;
            }

            @Override
            public void onNodeSelected(TimeSharingPoint timeSharingNode) {
                if (crossCallBack != null) {
                    crossCallBack.onTimeSharingTypeChanged(timeSharingNode, timeSharingView.getDays());
                }
            }

            @Override
            public void onChartClick() {
                TimeSharingViewHelper.reset(this);
            }
        });

        kLineView.setOnKLineListener(new KLineView.KLineListener() {

            @Override
            public void onChartClick() {
                // Only the channel overlay on day K-lines (type 7) reacts: logged-out users are
                // sent to login, and users who are neither pro nor holding the signal right are
                // sent to the unlock page.
                if (stock != null && "zaldavex_channel".equals(kLineView.getKLineChartType()) && kLineView.getKLineType() == 7) {
                    if (!SingleManager.getUserInfo().isLogin()) {
                        LoginActivity.startLogin(getContext());
                    } else if (!SingleManager.getUserInfo().isProUser() && signalRight != null && !signalRight.hasRight) {
                        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl("/webapp/diagnose/unlock.html?product_type=24&item_id=1"));
                    }
                }
            }

            @Override
            public void onMainTechClick(View v, Rect rect, int x, int y) {
                // For users allowed to see the channel, a tap on the right half of the main
                // indicator area opens the channel detail page for this stock's id.
                if (stock != null && "zaldavex_channel".equals(kLineView.getKLineChartType()) && kLineView.getKLineType() == 7) {
                    if (SingleManager.getUserInfo().isLogin() && (SingleManager.getUserInfo().isProUser() || (signalRight != null && signalRight.hasRight))) {
                        if (x > rect.centerX()) {
                            CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl(String.format("/hqzx/smart/profit-channel.html#/detail/%s", stock.getId())));
                        }
                    }
                }
            }


            @Override
            public boolean onChartDoubleClick() {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                return true;
            }

            @Override
            public void onCandleWidthChanged(int oldScale, int scale) {
                if (oldScale != scale) {
                    // A zoom change can leave the view near the oldest loaded node, so more
                    // history is requested. The end-node check below then reloads chip data if
                    // zooming changed the last visible candle.
                    if (kLineView.isNearStart() && hasMoreKLine) {
                        refreshChartDisplay(false);
                    }
                }
                KLineItem end = kLineView.getScreenEndNode();
                if (end != null) {
                    long endNodeTime = end.time;
                    if (endNodeTime != lastEndNodeTime) {
                        lastEndNodeTime = endNodeTime;
                        refreshChipDistribution();
                    }
                }
            }

            @Override
            public void onTimeShareDateChanged(List list, int position) {
                KLineDefaults.handleTimeShareDateChanged(this, list, position);
            }

            @Override
            public void onKLineMove(int start, int end, int crossIndex, boolean crossShown) {
                // Once end is 50 or less and more history exists, another request is made with
                // reloadData false.
                if (hasMoreKLine) {
                    if (end <= 50) {
                        refreshChartDisplay(false);
                    }
                }
            }

            @Override
            public void onCrossIndexChanged(int action, KLineItem kLineItem) {
                // The readout is updated even when the cross is removed (null item) so the owner
                // can clear it.
                if (crossCallBack != null) {
                    crossCallBack.onKLineTypeChanged(kLineItem, kLineView.getKLineType());
                }
                // While the cross is shown, chip data follows the crossed node. When it is
                // removed, chip data returns to the last visible node, and each path reloads only
                // if the time actually changed.
                if (kLineItem != null) {
                    if (lastEndNodeTime != kLineItem.time) {
                        lastEndNodeTime = kLineItem.time;
                        refreshChipDistribution();
                    }
                }

                if (kLineItem == null) {
                    KLineItem end = kLineView.getScreenEndNode();
                    if (end != null) {
                        long endNodeTime = end.time;
                        if (endNodeTime != lastEndNodeTime) {
                            lastEndNodeTime = endNodeTime;
                            refreshChipDistribution();
                        }
                    }
                }
            }

            @Override
            public void onSubTechClick(View anchorView, Rect rect) {
                KLineDefaults.handleSubTechClick(this, anchorView, rect);
            }

            @Override
            public void onKlineMove(int lastIndex, boolean hasMoreKLine) {
                if (!hasMoreKLine) {
                    KLineItem item = kLineView.nodeAt(lastIndex);
                    if (item != null) {
                        lastEndNodeTime = item.time;
                    }
                    refreshChipDistribution();
                }
            }

            @Override
            public void onTechChange(String newTechType) {
                // The "iv" indicator is saved in its own option slot, which leaves the ordinary
                // sub-indicator choice untouched; any other choice clears the option slot.
                if (!"iv".equalsIgnoreCase(newTechType)) {
                    typePanel.setUsoptionTechType("");
                    typePanel.setTechChartType(newTechType);
                } else {
                    typePanel.setUsoptionTechType(newTechType);
                }
                typePanel.saveIfChanged();
                onIndicatorsReset();
                View techView = periodGroup.getChildAt(periodGroup.getCurrentCheckedPosition());
                int techHeight = techView.getMeasuredHeight();
                int screenHeight = targetScroll.getHeight();

                Rect visibleRect = new Rect();
                // The rect is in the button's own coordinates, so top 0 means its top edge is
                // visible and the clipped part, if any, is at the bottom.
                techView.getLocalVisibleRect(visibleRect);

                // 滚动使选中的技术指标完整显示
                if (visibleRect.top == 0) {
                    // Bottom clipped: for example, a 40px button showing 25px scrolls down by 15px
                    // plus 2dp.
                    if (techHeight != visibleRect.height()) {
                        targetScroll.smoothScrollBy(0,
                                (techHeight - visibleRect.height()) + DensityUtils.dpToPx(2));
                    }
                } else {
                    if (techHeight == visibleRect.height()) {
                        targetScroll.smoothScrollBy(0,
                                techHeight + visibleRect.top - screenHeight + DensityUtils.dpToPx(2));
                    } else {
                        targetScroll.smoothScrollBy(0,
                                -(techHeight - visibleRect.height() + DensityUtils.dpToPx(2)));
                    }

                }

            }
        });
    }

    /**
     * When no minute type has been picked yet, or a minute chart is already showing, the popup
     * opens to choose one. Otherwise the last minute type (selectedTab + 7) is selected again
     * straight away.
     */
    private void onMiniTabClick(View view) {
        if (selectedTab == -1 || minuteTab.isSelected()) {
            minutePopup.setSelectedIndex(selectedTab);
            minutePopup.showAsDropDown(minuteTab);
        } else {
            chartTabs.setCurrentTab(-1);
            int chartType = selectedTab + 7;
            SettingsCache.getSettings().putInt("key_chart_type", chartType);
            selectMinuteKLine(chartType);
        }
    }


    /**
     * Slides the exit label in from 88dp to the right; it becomes visible as the animation starts,
     * so it never appears before it moves.
     */
    private void showExitDrawBar() {
        ObjectAnimator exitDrawAnimator = ObjectAnimator.ofFloat(exitDrawText,
                "translationX", WindowUtils.dpToPx(88), 0);
        exitDrawAnimator.setDuration(200);
        exitDrawAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                exitDrawText.setVisibility(View.VISIBLE);
            }
        });
        exitDrawAnimator.start();
    }

    /**
     * Reverse of showExitDrawBar; the label is only set to GONE once it has slid fully out.
     */
    private void hideExitDrawBar() {
        ObjectAnimator exitDrawAnimator = ObjectAnimator.ofFloat(exitDrawText,
                "translationX", 0, WindowUtils.dpToPx(88));
        exitDrawAnimator.setDuration(200);
        exitDrawAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                exitDrawText.setVisibility(View.GONE);
            }
        });
        exitDrawAnimator.start();
    }


    /**
     * Mirrors onTechChange for button picks: a negative checkedId clears every sub-indicator
     * setting, and "iv" is saved in the option slot rather than the ordinary one.
     */
    private void onTechChartChanged(int group, int checkedId) {
        if (checkedId < 0) {
            kLineView.setTechChartType("");
            typePanel.setTechChartType("");
            typePanel.setUsoptionTechType("");
        } else {
            String type = ((CompoundButton)
                    periodGroup.getChildAt(checkedId)).getText().toString();
            kLineView.setTechChartType(type.toLowerCase());
            if (!"iv".equalsIgnoreCase(type)) {
                typePanel.setUsoptionTechType("");
                typePanel.setTechChartType(type.toLowerCase());
            } else {
                typePanel.setUsoptionTechType(type.toLowerCase());
            }
        }
        typePanel.saveIfChanged();
    }

    /**
     * Re-requests data for the current chart index. The gear tab asks for its resolved session,
     * but only when resolveTabIndex gives a valid index; the plain 1-day tab sets the extra flag.
     * Any K-line index clears the old candles and hold cost first, so stale nodes are not merged
     * with the reload.
     */
    private void reloadQuoteData() {
        int index = getCurrentTab();
        switch (index) {
            case 0: {
                if (chartTabs.getCurrentTab() == -2) {
                    int timeSharingDay = resolveTabIndex(timeshareIndex);
                    if (timeSharingDay >= 0) {
                        requestTimeSharing(1, tabToKLineType(timeshareIndex));
                    }
                } else {
                    requestTimeSharingWithFlag(1, true);
                }
                break;
            }
            case 1: {
                requestTimeSharingDefault(5);
                break;
            }
            default: {
                kLineView.clearData();
                loadHoldCost();
                refreshChartDisplay(true);
            }
        }
    }


    /**
     * Must run after onTabsRebuilt, because onTypeSwitched and onIndicatorsReset check buttons by
     * matching the saved types against the rebuilt button texts.
     */
    private void restoreChartState() {
        typePanel = KlineSettings.getKlineConfig();

        if (timeSharingView != null) {
            timeSharingView.setStock(stock);
            timeSharingView.setVolumeLabel(false);
            timeSharingView.setDrawEnable(true);
        }
        kLineView.setKLineChartType(typePanel.getKlineChartType());
        if (stock != null && stock.isUSStockOpt()) {
            String mainTech = typePanel.getEffectiveUsoptionTech();
            // Option stocks with no saved option indicator default to "iv", which is saved at once
            // so the next restore finds it.
            if (mainTech == null) {
                mainTech = "iv";
                typePanel.setUsoptionTechType("iv");
                typePanel.saveIfChanged();
            }
            kLineView.setTechChartType(mainTech);
        } else {
            kLineView.setTechChartType(typePanel.getTechChartType());
        }
        kLineView.setDrawEnable(true);
        adjustRadioGroup.setCheckedPos(KlineSettings.getAdjustedConfig().getAdjustedType());
        onTypeSwitched();
        onIndicatorsReset();
    }


    /**
     * Only hides the selector and the label; tabs and the draw icon come back through the
     * selector's onExit callback.
     */
    private void onExitDrawClick(View view) {
        shapeSelector.hide();
        hideExitDrawBar();
    }

    private void onDoubleClickExit(View view) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }


    /**
     * chartType must be in 7 to 12, giving popup index chartType - 7 and K-line type 1 to 6; any
     * other value updates the tab state but selects no chart.
     */
    private void selectMinuteKLine(int chartType) {
        minuteTab.setSelected(true);
        secondaryTab.setSelected(false);
        selectedTab = chartType - 7;
        minuteTab.setText(minutePopup.getItemPosition(selectedTab));
        switch (chartType) {
            case 7: {
                selectKLineType(1);
                break;
            }
            case 8: {
                selectKLineType(2);
                break;
            }
            case 9: {
                selectKLineType(3);
                break;
            }
            case 10: {
                selectKLineType(4);
                break;
            }
            case 11: {
                selectKLineType(5);
                break;
            }
            case 12: {
                selectKLineType(6);
                break;
            }
            default: {
                break;
            }
        }
    }


    /**
     * Ticking the box switches to chart index 2, the day K-line (type 7), which is the only chart
     * with a chip panel, and saves it. Unticking only hides the panel and keeps the current chart.
     */
    private void onChipChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            chipHidden = false;
            selectTabIndex(2, -1);
            SettingsCache.getSettings().putInt("key_chart_type", 2);
            chipDistribution.setVisibility(VISIBLE);
        } else {
            chipHidden = true;
            chipDistribution.setVisibility(GONE);
        }
    }


    private DrawToolsLayout drawToolsLayout;

    /**
     * Static, so the chip on/off choice is shared by every instance for the life of the process.
     */
    public static boolean chipHidden = true;
    protected ChipDistributionLayout chipDistribution;
    /**
     * Scroll area holding the indicator buttons; it is shown for K-line charts and hidden for
     * time-sharing ones.
     */
    ScrollView targetScroll;


    public void setDrawToolsLayout(DrawToolsLayout drawToolsLayout) {
        this.drawToolsLayout = drawToolsLayout;
    }

    private void onDrawClick(View view) {
        startDrawMode();
    }


    /**
     * On a layout hook, pending requests are dropped and chip resources released. tabCached makes
     * the next loadHoldCostIfNeeded reload the current chart once.
     */
    @Override
    public void onLayoutHook() {
        super.onLayoutHook();
        tabCached = true;
        disposeRequests();
        chipDistribution.release();
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the toolbar does not shift while
     * drawing.
     */
    public void startDrawMode() {
        shapeSelector.show();
        showExitDrawBar();
        drawImage.setVisibility(INVISIBLE);
    }


    @Override
    protected void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_land_charts,
                this, true);
        chipDistribution = findViewById(R.id.layout_chip_distribution);
        chartTabs = findViewById(R.id.chats_tab);

        chartTabs.setLandScreen(true);
        chartTabs.setMarginEnd(DensityUtils.dpToPx(100));
        chartTabs.setTabData(getTabEntity());
        chartTabs.setIndicatorColors(ResUtils.getAppColor(R.color.stock_buy_start),
                ResUtils.getAppColor(R.color.stock_buy_end));

        targetScroll = findViewById(R.id.target_scroll);

        // The K-line view is built in code rather than taken from the layout; this class listens
        // for its price-range results through onCalculated.
        kLineView = new KLineView(context);
        kLineView.setTechChartChangeEnable(true);
        kLineView.setAutoHideCrossLine(true);
        kLineView.setHardwareAccelerationEnabled(false);
        kLineView.setTechChartPopEnable(false);
        kLineView.setTextHeight(ChartUtils.dip2px(12));
        kLineView.setKlineChatListener(this);
        stateLayout = findViewById(R.id.state_layout);
        stateLayout.setEmptySrc(R.drawable.ic_nodata);
        stateLayout.setOnReloadListener(() -> {
            reloadCurrentChart();
        });
        chartContainer = findViewById(R.id.chart_view_container);

        timeSharingView = findViewById(R.id.time_sharing_view);
        timeSharingView.setAutoHideCrossLine(true);
        timeSharingView.setHardwareAccelerationEnabled(false);
        timeSharingView.setAvgLineEnable(TimeSharingSettings.INSTANCE.getPriceAvg());
        stallPanel = findViewById(R.id.buysell_trade_view);
        arrowIcon = findViewById(R.id.tick_close_iv);
        // The arrow starts in the state of the saved tick pref, defaulting to shown.
        if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick",
                true)) {
            arrowIcon.setImageResource(R.drawable.ic_tick_close);
        } else {
            arrowIcon.setImageResource(R.drawable.ic_tick_open);
        }

        arrowIcon.setOnClickListener(v -> onTickToggle(v));

        chartContainer = findViewById(R.id.chart_view_container);

        adjustRadioGroup = findViewById(R.id.rg_adjust);
        chipCheckBox = findViewById(R.id.t_chip);
        chipDivider = findViewById(R.id.chip_divider);

        adjustRadioGroup.setRadioBoxEnable(false);
        indicatorGroup = findViewById(R.id.rg2);
        indicatorGroup.setRadioBoxEnable(true);

        periodGroup = findViewById(R.id.rg3);
        periodGroup.setRadioBoxEnable(true);


        drawImage = findViewById(R.id.draw_iv);

        // Drawing is only offered when the feature strategy enables line drawing; otherwise the
        // entry icon stays hidden.
        if (!SingleManager.getFeatureStrategy().hasFeature(Feature.STOCK_DRAWLINE)) {
            drawImage.setVisibility(GONE);
        }

        shapeSelector = findViewById(R.id.shape_selector_layout);
        exitDrawText = findViewById(R.id.exit_draw_tv);


        drawImage.setOnClickListener(v -> onDrawClick(v));
        exitDrawText.setOnClickListener(v -> onExitDrawClick(v));

        // All views used by these bindings were looked up above. minuteTab and secondaryTab are
        // assigned below, but the handlers only read them once events arrive.
        bindShapeSelector();
        bindTabListener();
        bindChartListeners();
        bindListeners();

        minuteTab = findViewById(R.id.kline_mini_tv);
        minuteTab.setOnClickListener(v -> onMiniTabClick(v));
        minutePopup = new MinutePeriodPopup(getContext());
        minutePopup.setCallback((i, text) -> onMinTabSelected(i, text));

        gearNames = Arrays.asList(getResources().getStringArray(R.array.ts_gears_array));
        secondaryTab = findViewById(R.id.us_gear_tv);
        secondaryTab.setOnClickListener(view -> onUsGearClick(view));
        ChipDistributionView chipView = chipDistribution.findViewById(R.id.chart_chip_distribution);
        chipView.setDoubleClickListener(v -> onDoubleClickExit(v));

        // The same overlay prefs are applied to both charts so switching between them keeps the
        // same price, cost and order lines.
        boolean showPriceLine = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_price_line_open", true);
        boolean showCostLine = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_cost_line_open", false);
        boolean showOrderTrade = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", false);
        boolean showCompanyAct = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        int lineType = KlineSettingsPrefs.getPrefs().getInt("key_shape_type",
                0);
        kLineView.setShowPriceLine(showPriceLine);
        kLineView.setShowCostLine(showCostLine);
        kLineView.setShowOrderTrade(showOrderTrade);
        kLineView.setShowCompanyAct(showCompanyAct);
        kLineView.setKLineShape(lineType);
        kLineView.setOnDrawStatusChangeListener(new DrawListener() {
            @Override
            public void onDrawStatusChange(DrawStatus drawStatus, @Nullable Shape shape) {
                if (drawStatusListener != null) {
                    drawStatusListener.onDrawStatusChange(drawStatus, shape);
                }
                // A finished shape, or the start of a move, returns the selector to its idle
                // state.
                if ((shape != null && shape.isDrawDone())
                        || (drawStatus instanceof DrawStatus.Moving)) {
                    shapeSelector.reset();
                }
            }

            @Override
            public void outside(String msg) {
                if (drawStatusListener != null) {
                    drawStatusListener.outside(msg);
                }
            }
        });

        timeSharingView.setOnDrawStatusChangeListener(new DrawListener() {
            @Override
            public void onDrawStatusChange(DrawStatus drawStatus, @Nullable Shape shape) {
                if (drawStatusListener != null) {
                    drawStatusListener.onDrawStatusChange(drawStatus, shape);
                }
                if ((shape != null && shape.isDrawDone())
                        || (drawStatus instanceof DrawStatus.Moving)) {
                    shapeSelector.reset();
                }
            }

            @Override
            public void outside(String msg) {
                if (drawStatusListener != null) {
                    drawStatusListener.outside(msg);
                }
            }
        });
        timeSharingView.setShowPriceLine(showPriceLine);
        timeSharingView.setShowCostLine(showCostLine);
        timeSharingView.setShowOrderTrade(showOrderTrade);
        timeSharingView.setAvgLineEnable(TimeSharingSettings.INSTANCE.getPriceAvg());
    }

    /**
     * Time-sharing charts have no indicator pickers, so the indicator scroller is hidden.
     */
    @Override
    protected void selectTimeShareDays(int session) {
        super.selectTimeShareDays(session);
        targetScroll.setVisibility(GONE);
    }

    /**
     * The gear tab is not part of the strip but takes chart index 0, so the count is one higher
     * when it is shown.
     */
    @Override
    protected int getTabCount() {
        int count = chartTabs.getTabCount();
        if (StockQuoteDisplayKt.isUsStockQuotable(stock)) {
            return count + 1;
        }
        return count;
    }

    /**
     * Loads only for stocks with chip data, on the day K-line tab (2), with the chip panel
     * enabled. On the first load, lastEndNodeTime is -1 and is replaced by the current time in
     * compact form.
     */
    public void refreshChipDistribution() {
        if (!StockQuoteDisplayKt.isCyqStock(quoteInfo)) {
            return;
        }
        if (stock != null && getCurrentTab() == 2 && !chipHidden) {
            if (lastEndNodeTime == -1) {//首次加载时，用最当前时间
                lastEndNodeTime = DateUtil.toCompactTimestamp(System.currentTimeMillis());
            }

            chipDistribution.loadChipData(stock, lastEndNodeTime, 1,
                    KlineSettingsPrefs.getAdjustedType());
        }
    }

    protected void hideTickView() {
        updateTickView(true);
    }

    /**
     * Resets cross and node state so data from a previous stock cannot leak into the chip panel or
     * the time-sharing price readout.
     */
    public void clearChartData() {
        if (kLineView != null) {
            kLineView.resetState();
        }
        lastEndNodeTime = -1;
        if (timeSharingView != null) {
            timeSharingView.resetPriceInfo();
        }
        resetSignals();
        quoteInfo = null;
    }

    @Override
    protected void selectKLineType(int kLineType) {
        super.selectKLineType(kLineType);
        // Every K-line switch reloads from the start and shows the indicator scroller. The chip
        // panel is shown only for day K-lines (type 7) on stocks with chip data, and only while
        // chip display is enabled.
        refreshChartDisplay(true);

        hideTickView();
        targetScroll.setVisibility(View.VISIBLE);


        boolean enableChip = StockQuoteDisplayKt.isCyqStock(quoteInfo);
        if (!enableChip || kLineType != 7 || chipHidden) {
            chipDistribution.setVisibility(GONE);
        } else {
            chipDistribution.setVisibility(VISIBLE);
            refreshChipDistribution();
        }
    }

    /**
     * The flag was set by onLayoutHook; clearing it here limits the reload to one per hook.
     */
    @Override
    public void loadHoldCostIfNeeded() {
        super.loadHoldCostIfNeeded();
        if (tabCached) {
            reloadQuoteData();
            refreshChipDistribution();
            tabCached = !tabCached;
        }
    }


    /**
     * The channel is stored as the key "zaldavex_channel", but its button shows the localized label.
     * The key is therefore swapped for the label before the case-insensitive match. With no match,
     * the current check stays.
     */
    @Override
    protected void onTypeSwitched() {
        String type = kLineView.getKLineChartType();
        if ("zaldavex_channel".equals(type)) {
            type = ResUtils.getAppString(R.string.zaldavex_channel);
        }
        int selectIndex = -1;

        // The first button whose text matches, ignoring case, wins.
        for (int i = 0; i < indicatorGroup.getChildCount(); i++) {
            CompoundButton btn = (CompoundButton) indicatorGroup.getChildAt(i);
            String text = btn.getText().toString();
            if (type.equalsIgnoreCase(text)) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex != -1) {
            indicatorGroup.setCheckedPos(selectIndex);
        }
    }

    public void refreshTechOverlay() {
        typePanel.saveIfChanged();
    }

    /**
     * The chip panel uses the K-line's visible price range and hold price, so its scale follows
     * the candles.
     */
    @Override
    public void onCalculated(double maxPrice, double minPrice, double holdPrice) {
        if (chipDistribution != null) {
            chipDistribution.setPriceRange(maxPrice, minPrice, holdPrice);
        }
    }

    /**
     * Unlike the shape selector, these tool callbacks fall back to the time-sharing chart whenever
     * the K-line view is not visible.
     */
    @Override
    public void onColorSelect(DrawConfig drawConfig) {
        if (isKLineVisible()) {
            kLineView.setDefaultConfig(drawConfig);
        } else {
            timeSharingView.setDefaultConfig(drawConfig);
        }
    }

    @Override
    public void onDelete() {
        if (isKLineVisible()) {
            kLineView.finishDrawing();
        } else {
            timeSharingView.finishDrawing();
        }
    }

    @Override
    public void onEditText() {
        if (isKLineVisible()) {
            kLineView.clearDrawing();
        } else {
            timeSharingView.clearDrawing();
        }
    }

    @Override
    public void onLineStyleSelect(@NonNull DrawConfig drawConfig) {
        if (isKLineVisible()) {
            kLineView.setDefaultConfig(drawConfig);
        } else {
            timeSharingView.setDefaultConfig(drawConfig);
        }
    }

    @Override
    public void onLock(@NonNull DrawConfig drawConfig) {
        if (isKLineVisible()) {
            kLineView.setDefaultConfig(drawConfig);
        } else {
            timeSharingView.setDefaultConfig(drawConfig);
        }
    }

    @Override
    public void onMagnet(@NonNull DrawConfig drawConfig) {
        if (isKLineVisible()) {
            kLineView.setDefaultConfig(drawConfig);
        } else {
            timeSharingView.setDefaultConfig(drawConfig);
        }
    }

    /**
     * After a resize the chip panel gets the new height. If no cross is shown, the last visible
     * candle may have changed, so chip data follows it.
     */
    @Override
    public void onSizeChanged(int hei) {
        if (chipDistribution != null) {
            chipDistribution.updateChipHeight(hei);
        }
        if (!kLineView.isCrossLineActive()) {
            KLineItem end = kLineView.getScreenEndNode();
            if (end != null) {
                long nodeTime = end.time;
                if (nodeTime != lastEndNodeTime) {
                    lastEndNodeTime = nodeTime;
                    refreshChipDistribution();
                }
            }
        }
    }


    /**
     * lastEndNodeTime is reset after the reload request so that the chip refresh uses the current
     * time.
     */
    public void resetAndReload() {
        reloadQuoteData();
        lastEndNodeTime = -1;
        refreshChipDistribution();
    }

    /**
     * The field is compared and set before super is called, so a changed value reloads the charts
     * and chip panel exactly once.
     */
    @Override
    public void setGreyType(int greyType) {
        if (this.greyType != greyType) {
            this.greyType = greyType;
            resetAndReload();
        }
        super.setGreyType(greyType);
    }

    public void setOnDrawStatusChangeListener(DrawListener drawStatusChangeListener) {
        this.drawStatusListener = drawStatusChangeListener;
    }

    public void setOnSelectShapeListener(ShapeSelectorLayout.ShapeSelectListener onSelectShapeListener) {
        this.shapeSelectListener = onSelectShapeListener;
    }


    /**
     * Restore order matters: the tick panel depends on stall readiness, chip visibility on the
     * quote, and the gear label on the tab state set earlier.
     */
    @Override
    public void setQuoteInfo(QuoteInfo quoteInfo) {
        super.setQuoteInfo(quoteInfo);
        restoreTab();
        updateChipVisibility();
        updateGearText();
    }

    /**
     * Covers all three tab controls: gear, strip and minute.
     */
    public void setTabLayoutEnable(boolean enable) {
        secondaryTab.setEnabled(enable);
        chartTabs.setEnabled(enable);
        minuteTab.setEnabled(enable);
    }

    /**
     * Button texts are uppercased, so the later matches against stored lowercase types rely on
     * equalsIgnoreCase. The channel button is left out when the quote does not support it. For
     * option stocks, an IV button is placed first among the sub-indicators.
     */
    @Override
    protected void onTabsRebuilt() {
        indicatorGroup.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String mainTech : KlineSettings.getKlineTechConfig().getMainTechNames()) {
            if (!QuoteFormatter.supportsZaldavexChannel(quoteInfo) && ResUtils.getAppString(R.string.zaldavex_channel).equalsIgnoreCase(mainTech)) {
                continue;
            }

            RadioButton radioButton = createRadioButton(mainTech.toUpperCase());
            indicatorGroup.addView(radioButton, layoutParams);
        }
        periodGroup.removeAllViewsInLayout();
        if (stock != null && stock.isUSStockOpt()) {
            RadioButton optBtn = createRadioButton(ResUtils.getAppString(R.string.iv));
            periodGroup.addView(optBtn, layoutParams);
        }
        for (String subTechItem : KlineSettings.getKlineTechConfig().getSubTechNames()) {
            RadioButton radioButton = createRadioButton(subTechItem.toUpperCase());
            periodGroup.addView(radioButton, layoutParams);
        }
    }

    /**
     * Turns a saved chart index into strip state. For option stocks, saved types 7, 8, 10 and 12
     * beyond the tab count map back to tabs 3 to 6, and anything else maps to 0. For other stocks
     * such an index is a minute type: the strip shows no selection and selectChartType routes it
     * to selectMinuteKLine. When the gear tab exists, index 0 is the gear and other indices move
     * down one strip position.
     */
    public void selectTabIndex(int index, int timeShareDay) {
        if (index >= getTabCount()) {
            if (stock.isUSStockOpt()) {
                if (index == 7) {
                    index = 3;
                } else if (index == 8) {
                    index = 4;
                } else if (index == 10) {
                    index = 5;
                } else if (index == 12) {
                    index = 6;
                } else {
                    index = 0;
                }
                chartTabs.setCurrentTab(index);
            } else {
                chartTabs.setCurrentTab(-1);
            }
        } else {
            // A negative index means nothing was saved, and falls back to the first chart.
            if (index < 0) {
                index = 0;
            }
            if (StockQuoteDisplayKt.isUsStockQuotable(stock)) {
                if (index == 0) {
                    chartTabs.setCurrentTab(-2);
                } else {
                    chartTabs.setCurrentTab(index - 1);
                }
            } else {
                chartTabs.setCurrentTab(index);
            }

        }

        if (index == 0 && StockQuoteDisplayKt.isUsStockQuotable(stock)) {
            selectUsGear(timeShareDay);
        } else {
            selectChartType(index);
        }
    }

    /**
     * Checks the sub-indicator button whose text matches the view's current indicator, ignoring
     * case; with no match, the checked button stays as it is.
     */
    @Override
    protected void onIndicatorsReset() {
        int selectIndex = -1;
        for (int i = 0; i < periodGroup.getChildCount(); i++) {
            CompoundButton btn = (CompoundButton) periodGroup.getChildAt(i);
            String text = btn.getText().toString();
            if (kLineView.getTechChartType().equalsIgnoreCase(text)) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex != -1) {
            periodGroup.setCheckedPos(selectIndex);
        }
    }

    /**
     * The order is required: the buttons are rebuilt for the new stock before the saved selections
     * are matched against them, and the gear reset comes last.
     */
    @Override
    public void setStock2(Stock stock) {
        super.setStock2(stock);
        onTabsRebuilt();
        restoreChartState();
        updateGearVisibility();
    }


}
