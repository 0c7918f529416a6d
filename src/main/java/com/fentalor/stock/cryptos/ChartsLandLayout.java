/*
 * Drives the landscape chart screen around one KLineView and one TimeSharingView: it inflates the
 * layout, then wires the tab bar, the minute-period and session-gear popups, the main and sub
 * indicator radio groups, the tick panel, the chip-distribution panel and the drawing tools. Tab
 * taps and popup picks store a chart type under "key_chart_type" and, like setTabIndex, route to
 * switchTab, switchMiniTab, switchUsOptionTab or switchGearsTab, which pick the chart and show or
 * hide the tick and chip panels. attachStock rebuilds the indicator buttons from saved settings,
 * and setQuoteInfo then settles tick, chip and gear state. mChipTime, shared by the chart
 * callbacks, holds the node time the chip panel follows.
 */
package com.fentalor.stock.cryptos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.stockquote.land.ShapeSelectorLayout;
import com.fentalor.stock.module.quote.stockquote.views.ChartTabLayout;
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallFrameLayout;
import com.fentalor.stock.module.quote.stockquote.views.MinutePeriodPopup;
import com.fentalor.stock.module.quote.stockquote.views.MyRadioGroup;
import com.fentalor.stock.module.quote.stockquote.views.StockViewHelper;
import com.fentalor.stock.module.quote.stockquote.views.TimeShareGearView;
import com.fentalor.stock.module.quote.view.MinTabText;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionLayout;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionView;
import com.fentalor.stock.module.quote.view.ts_chart.settings.TimeSharingSettings;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.DensityUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.zaldavex.draw.DrawConfig;
import com.zaldavex.draw.DrawStatus;
import com.zaldavex.draw.shape.Shape;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.DateUtil;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 横屏布局
 *
 */

public class ChartsLandLayout extends ChartsLayout implements KLineView.IKlineChatListener, DrawToolsLayout.ToolsSelectListener {

    /**
     * Static, so the chip panel's open or closed choice is shared by every instance for the life
     * of the process; the chip checkbox writes it, and showKlineView, loadChipDistribution and
     * initChipDistribution read it before showing or loading the panel.
     */
    public static boolean sIsChipClosed = true;  //筹码默认关闭

    private MyRadioGroup mAdjust;
    ScrollView mTargetScroll;
    private ImageView mDrawIv;
    private ShapeSelectorLayout mDrawSelectorLayout;
    /**
     * Optional outer listener; the draw-status listeners set on both charts in init forward every
     * event to it when it is set, and skip it when it is null.
     */
    private KLineView.OnDrawStatusChangeListener onDrawStatusChangeListener;
    private TextView mExitDrawTv;
    private CheckBox mChipCb;
    private View mChioDivider;
    protected ChipDistributionLayout mChipDistributionLayout;
    protected Group mklineMiniGroup;
    /**
     * Gear labels read from R.array.ts_gears_array and indexed by mGearsSelected; both places that
     * read it check the index against the list size first, so a negative gear position simply
     * leaves the tab text unchanged.
     */
    private List<String> mGearsPopupData;
    private DrawToolsLayout drawToolsLayout;
    /**
     * Outer listener told about shape selection and exit from the drawing selector; it may be
     * null, and every use checks for that.
     */
    private OnSelectShapeListener onSelectShapeListener;
    /**
     * Timestamp of the kline node the chip panel is showing. -1 means none has been chosen, and
     * loadChipDistribution then substitutes the current time through DateUtil.toCompactTimestamp;
     * refreshData and the adjust listener reset it to -1 to force that fallback on the next load.
     */
    protected long mChipTime = -1L;

    public ChartsLandLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartsLandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChartsLandLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Orientation is set after super returns, so children inflated by init are laid out side
        // by side.
        setOrientation(HORIZONTAL);
    }

    protected int getLayoutId() {
        return R.layout.layout_land_charts_cryptos;
    }

    @Override
    protected void init(Context context) {
        // Inflating with this as root and attachToRoot true puts the layout's views inside this
        // layout, which is why every findViewById below resolves here.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        mklineMiniGroup = (Group) this.findViewById(R.id.kline_mini_group);
        mChipDistributionLayout = (ChipDistributionLayout) findViewById(R.id.layout_chip_distribution);
        mTabLayout = (ChartTabLayout) this.findViewById(R.id.chats_tab);
        mTabLayout.setLandScreen(true);
        mTabLayout.setMarginEnd(DensityUtils.dp(100));
        mTabLayout.setTabData(getTabEntity());
        mTabLayout.setIndicatorColors(ResUtils.getAppColor(R.color.stock_buy_start), ResUtils.getAppColor(R.color.stock_buy_end));
        mTargetScroll = (ScrollView) this.findViewById(R.id.target_scroll);
        // The kline view is built in code, not found in the layout, and registers this class as
        // its IKlineChatListener, through which onCalculated and onSizeChanged below receive
        // updates.
        mKLineView = new KLineView(context);
        mKLineView.setTechChartChangeEnable(true);
        mKLineView.setAutoHideCrossLine(true);
        mKLineView.setHardwareAccelerationEnabled(false);
        mKLineView.setTechChartPopEnable(false);
        mKLineView.setTextHeight(ChartUtils.dip2px(18));
        mKLineView.setTopLabelMargin(ChartUtils.dip2px(12));
        mKLineView.setKlineChatListener(this);

        mStateLayout = this.findViewById(R.id.state_layout);
        mStateLayout.setEmptySrc(R.drawable.ic_nodata);
        // Reload retries whatever tab the tab bar reports as current, so a failed load is repeated
        // for the same chart.
        mStateLayout.setOnReloadListener(() -> switchTab(mTabLayout.getCurrentTab()));
        mChartViewContainer = (FrameLayout) this.findViewById(R.id.chart_view_container);
        mTimeSharingView = (TimeSharingView) this.findViewById(R.id.time_sharing_view);
        mTimeSharingView.setAutoHideCrossLine(true);
        mTimeSharingView.setHardwareAccelerationEnabled(false);
        mTimeSharingView.setAvgLineEnable(TimeSharingSettings.INSTANCE.getPriceAvg());

        mStubTickDeal = findViewById(R.id.buysell_trade_view);
        // The tick panel is a ViewStub, so mFiveAndHandLayout stays null until the stub inflates;
        // this listener fills it and hands it mStock at that moment, and other code checks it for
        // null before use.
        mStubTickDeal.setOnInflateListener((stub, inflated) -> {
            mFiveAndHandLayout = (FiveStallFrameLayout) inflated;
            mFiveAndHandLayout.setStock(mStock);
        });
        mTickCloseIv = this.findViewById(R.id.tick_close_iv);
        if (mTickCloseIv != null) {

            // "key_show_tick" defaults to true, so when nothing is stored the icon offers the
            // close action and the panel is treated as shown.
            if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true)) {


                mTickCloseIv.setImageResource(R.drawable.ic_tick_close);
            } else {

                mTickCloseIv.setImageResource(R.drawable.ic_tick_open);

            }

            // Each tap flips the stored flag and the icon together; hiding calls
            // goneTickView(false) so the icon itself stays on screen and the user can tap again to
            // reopen the panel.
            mTickCloseIv.setOnClickListener(v -> {

                if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true)) {

                    SharedPrefsHolder.getPrefs().putBoolean("key_show_tick", false);
                    goneTickView(false);
                    mTickCloseIv.setImageResource(R.drawable.ic_tick_open);
                } else {

                    SharedPrefsHolder.getPrefs().putBoolean("key_show_tick", true);
                    mTickCloseIv.setImageResource(R.drawable.ic_tick_close);
                    visibleTickView();
                }

            });

        }
        mChartViewContainer = this.findViewById(R.id.chart_view_container);
        mAdjust = this.findViewById(R.id.rg_adjust);
        mChipCb = this.findViewById(R.id.t_chip);
        mChioDivider = this.findViewById(R.id.chip_divider);
        mAdjust.setRadioBoxEnable(false);
        mRadioGroup2 = this.findViewById(R.id.rg2);
        mRadioGroup2.setRadioBoxEnable(true);
        mRadioGroup3 = this.findViewById(R.id.rg3);
        mRadioGroup3.setRadioBoxEnable(true);

        mTabContainer = findViewById(R.id.container_tab);
        mDrawIv = findViewById(R.id.draw_iv);
        mDrawSelectorLayout = findViewById(R.id.shape_selector_layout);
        mExitDrawTv = findViewById(R.id.exit_draw_tv);
        // The draw icon and exit button are null-checked because the layout may lack them; the
        // exit button hides the shape selector and slides itself out.
        if (mDrawIv != null) {
            mDrawIv.setOnClickListener(v -> showShapeSelectList());
        }
        if (mExitDrawTv != null) {
            mExitDrawTv.setOnClickListener(v -> {
                mDrawSelectorLayout.hide();
                hideExitDrawTv();
            });
        }

        // Listener wiring comes after every view above has been looked up, since each of these
        // setters reads the fields filled in just before.
        setShapeSelectListener();
        setTabChangedListener();
        setOnLineListener();
        setTargetChangedListener();


        mKlineMinTab = this.findViewById(R.id.kline_mini_tv);
        // Opens the minute-period popup when no period has been picked yet (mMinSelected is -1) or
        // this tab is already selected; otherwise it reselects the last period at once. Popup
        // positions map to chart types by adding 7: position 1 is stored as 8, and
        // switchMiniTab(8) shows kline view 2. The tab bar takes -1 while a minute period shows
        // and -2 while a session gear shows.
        mKlineMinTab.setOnClickListener(view -> {
            if (mMinSelected == -1 || mKlineMinTab.isSelected()) {
                mMinPopupWindow.setSelectedIndex(mMinSelected);
                mMinPopupWindow.showAsDropDown(mKlineMinTab);
            } else {
                mTabLayout.setCurrentTab(-1);
                int index = mMinSelected + 7;
                SettingsCache.getSettings().putInt("key_chart_type", index);
                switchMiniTab(index);
            }
        });
        mMinPopupWindow = new MinutePeriodPopup(getContext(), true);
        // Picking the position already shown returns after moving the tab bar to -1, so no chart
        // reload or stored-type change happens.
        mMinPopupWindow.setCallback((position, name) -> {
            if (mTabLayout.getCurrentTab() != -1) {

                mTabLayout.setCurrentTab(-1);
            }
            if (position == mMinSelected) {
                return;
            }

            int index = position + 7;
            SettingsCache.getSettings().putInt("key_chart_type", index);
            switchMiniTab(index);

        });

        mGearsPopupData = Arrays.asList(getResources().getStringArray(R.array.ts_gears_array));
        mTsGearsTab = (MinTabText) findViewById(R.id.us_gear_tv);
        if (mTsGearsTab != null) {
            // Same pattern as the minute tab: the popup opens when no gear is chosen or the tab is
            // already selected, otherwise the last gear is shown again with chart type 0 stored
            // and the tab bar at -2.
            mTsGearsTab.setOnClickListener(v -> {
                if (mGearsSelected == -1 || mTsGearsTab.isSelected()) {
                    showGearsPopup(mGearsSelected, mTsGearsTab);
                } else {
                    mTabLayout.setCurrentTab(-2);
                    int index = mGearsSelected;
                    SettingsCache.getSettings().putInt("key_chart_type", 0);
                    switchGearsTab(index);
                }
            });
        }

        // Double-tapping the chip chart finishes the host screen, but only when the context is an
        // Activity, matching the double-tap handlers on both charts below.
        ChipDistributionView mChipView = mChipDistributionLayout.findViewById(R.id.chip_view);
        mChipView.setDoubleClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        // Overlay switches default to on when never saved; the shape type defaults to 0. These are
        // read once here, so later changes to the prefs reach the views only through other code.
        boolean mOpenKlinePrice = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_price_line_open", true);
        boolean mOpenKlineCost = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_cost_line_open", true);
        boolean mOpenKlineTrade = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", true);
        boolean mOpenKlineAct = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        int type = KlineSettingsPrefs.getPrefs().getInt("key_shape_type", 0);
        mKLineView.setShowPriceLine(mOpenKlinePrice);
        mKLineView.setShowCostLine(mOpenKlineCost);
        mKLineView.setShowOrderTrade(mOpenKlineTrade);
        mKLineView.setShowCompanyAct(mOpenKlineAct);
        mKLineView.setKLineShape(type);

        // Forwards each event outward, then resets the shape selector. Since && binds tighter than
        // ||, the test is (shape != null && shape.isDrawDone()) || Moving, so a Moving status
        // resets the selector even with a null shape.
        mKLineView.setOnDrawStatusChangeListener(new KLineView.OnDrawStatusChangeListener() {
            @Override
            public void onDrawStatusChange(DrawStatus drawStatus, @Nullable Shape shape) {

                if (null != onDrawStatusChangeListener) {
                    onDrawStatusChangeListener.onDrawStatusChange(drawStatus, shape);
                }
                if (shape != null && shape.isDrawDone() || drawStatus instanceof DrawStatus.Moving) {

                    mDrawSelectorLayout.reset();
                }
            }

            @Override
            public void outside(String draw) {
                if (null != onDrawStatusChangeListener) {
                    onDrawStatusChangeListener.outside(draw);
                }

            }
        });
        // The time-sharing chart gets an identical handler of the KLineView listener type, so
        // drawing on either chart reaches the outer listener and resets the selector the same way.
        mTimeSharingView.setOnDrawStatusChangeListener(new KLineView.OnDrawStatusChangeListener() {
            @Override
            public void onDrawStatusChange(DrawStatus drawStatus, @Nullable Shape shape) {

                if (null != onDrawStatusChangeListener) {
                    onDrawStatusChangeListener.onDrawStatusChange(drawStatus, shape);
                }
                if (shape != null && shape.isDrawDone() || drawStatus instanceof DrawStatus.Moving) {

                    mDrawSelectorLayout.reset();
                }
            }

            @Override
            public void outside(String draw) {

                if (null != onDrawStatusChangeListener) {
                    onDrawStatusChangeListener.outside(draw);
                }
            }
        });
        // Only the price, cost and order-trade flags are applied to the time-sharing chart; the
        // company-action flag and shape type go to the kline chart alone.
        mTimeSharingView.setShowPriceLine(mOpenKlinePrice);
        mTimeSharingView.setShowCostLine(mOpenKlineCost);
        mTimeSharingView.setShowOrderTrade(mOpenKlineTrade);
        mTimeSharingView.setAvgLineEnable(TimeSharingSettings.INSTANCE.getPriceAvg());
    }

    @Override
    public void attachStock(Stock stock) {

        // initTechView rebuilds the indicator buttons before initData restores saved chart types,
        // so checkMainTechPos and checkSubTechPos match against the fresh buttons.
        super.attachStock(stock);
        initTechView();
        initData();
        initUsGearView();
        if (stock != null) {
            // US options hide the minute-period group because their own tabs 3 to 6 already show
            // kline views 1, 2, 4 and 6, the same ones switchMiniTab shows for types 7, 8, 9 and
            // 11. A null stock leaves the group's visibility unchanged.
            if (stock.isUSStockOpt()) {
                mklineMiniGroup.setVisibility(GONE);
            } else {
                mklineMiniGroup.setVisibility(VISIBLE);
            }
        }
    }

    private void initData() {
        // Reloads the shared kline config, points the time-sharing chart at the current stock,
        // enables drawing on both charts, then restores the saved main type, sub type and adjust
        // position.
        mKLineConfig = KlineSettings.getKlineConfig();
        if (mTimeSharingView != null) {
            mTimeSharingView.setStock(mStock);
            mTimeSharingView.setVolumeLabel(false);
            mTimeSharingView.setDrawEnable(true);
        }
        String chartType = mKLineConfig.getKlineChartType();
        mKLineView.setKLineChartType(chartType);
        mKLineView.setTechChartType(mKLineConfig.getTechChartType());
        mKLineView.setDrawEnable(true);
        mAdjust.setCheckedPos(KlineSettings.getAdjustedConfig().getAdjustedType());
        checkMainTechPos();
        checkSubTechPos();

    }

    /**
     * Text-only radio button: setButtonDrawable(null) drops the radio circle, so the selector text
     * color is the only sign of the checked state.
     */
    private RadioButton createRadioButton(String text) {
        RadioButton button = new RadioButton(getContext());
        button.setGravity(Gravity.CENTER);
        button.setPadding(DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(6), DensityUtils.dp(6));
        button.setTextColor(ResUtils.getColorStateList(getContext(), R.color.selector_radiobutton_text_color));
        button.setTextSize(10.0F);
        button.setText(text);
        button.setButtonDrawable(null);
        return button;
    }

    /**
     * The adjust group's checked position is passed as the adjust type, so the kline data always
     * follows what that group shows.
     */
    private void fillDataToKLineView(boolean refresh) {
        fillDataToKLineView(refresh, mAdjust.getCurrentCheckedPosition());
    }

    @Override
    protected void checkMainTechPos() {
        String type = mKLineView.getKLineChartType();
        // The zaldaVex channel is stored as a key, but its button shows a localized label, so the
        // key is swapped for the label before matching. Matching ignores case because labels are
        // upper-cased in initTechView and stored types are lower-cased by the radio listeners.
        if ("zaldavex_channel".equals(type)) {
            type = ResUtils.getAppString(R.string.zaldavex_channel);
        }
        int checkedPos = -1;
        for (int i = 0; i < mRadioGroup2.getChildCount(); i++) {
            CompoundButton cb = (CompoundButton) mRadioGroup2.getChildAt(i);
            if (type.equalsIgnoreCase(cb.getText().toString())) {
                checkedPos = i;
                break;
            }
        }
        // -1 means no button's text matched the stored type, and then the group's checked state is
        // left as it was.
        if (checkedPos != -1) {
            mRadioGroup2.setCheckedPos(checkedPos);
        }
    }


    /**
     * Shows the gear tab only for stocks that support all sessions and resets mGearsSelected to
     * -1, so the next initGearView resolves the default gear again for the new stock.
     */
    private void initUsGearView() {

        if (mTsGearsTab != null) {

            boolean showGear = QuoteExtKt.getSupportAllSession(mStock);
            mTsGearsTab.setVisibility(showGear ? VISIBLE : GONE);
            mGearsSelected = -1;
        }

    }

    /**
     * Runs from setQuoteInfo. While no gear is chosen it resolves one through getGearPosition(-1),
     * labels the tab, and reloads chart data when the gear tab (-2) is current and
     * "key_chat_ts_full" is not set. The final line selects the gear tab only while the tab bar is
     * at -2.
     */
    private void initGearView() {
        if (mTsGearsTab == null) {
            return;
        }
        if (mGearsSelected < 0) {
            mGearsSelected = getGearPosition(-1);
            if (mGearsSelected >= 0 && mGearsSelected < mGearsPopupData.size()) {
                mTsGearsTab.setText(mGearsPopupData.get(mGearsSelected));
            }
            if (mTabLayout.getCurrentTab() == -2&&!SettingsCache.getSettings().getBoolean("key_chat_ts_full")) {

                refreshChartData();
            }
        }
        mTsGearsTab.setSelected(mTabLayout.getCurrentTab() == -2);
    }

    @Override
    protected void initTechView() {
        // Rebuilt on every attachStock because the zaldaVex channel entry depends on the current
        // quote.
        mRadioGroup2.removeAllViewsInLayout();
        // One params object is shared by all buttons in both groups: full width, natural height,
        // so the buttons stack in the scrolling indicator column.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (String name : KlineSettings.getKlineTechConfig().getMainTechNames()) {
            // the zaldaVex channel is only listed where the quote supports it
            if (!QuoteUtil.isZaldavexChannelSupported(mQuoteInfo)
                    && ResUtils.getAppString(R.string.zaldavex_channel).equalsIgnoreCase(name)) {
                continue;
            }
            RadioButton button = createRadioButton(name.toUpperCase());
            mRadioGroup2.addView(button, params);
        }
        // Sub-indicators are always listed in full; only the main list filters an entry.
        mRadioGroup3.removeAllViewsInLayout();
        for (String name : KlineSettings.getKlineTechConfig().getSubTechNames()) {
            RadioButton button = createRadioButton(name.toUpperCase());
            mRadioGroup3.addView(button, params);
        }
    }

    @Override
    protected void checkSubTechPos() {
        // Matches the stored sub type against button text ignoring case; there is no key swap
        // here, and an unmatched type leaves the checked state unchanged.
        String techType = mKLineView.getTechChartType();
        int checkedPos = -1;
        for (int i = 0; i < mRadioGroup3.getChildCount(); i++) {
            CompoundButton cb = (CompoundButton) mRadioGroup3.getChildAt(i);
            if (techType.equalsIgnoreCase(cb.getText().toString())) {
                checkedPos = i;
                break;
            }
        }
        if (checkedPos != -1) {
            mRadioGroup3.setCheckedPos(checkedPos);
        }
    }

    /**
     * Resets mChipTime before loading, so the chip panel falls back to the current time instead of
     * the last node it followed.
     */
    public void refreshData() {
        refreshChartData();
        mChipTime = -1;
        loadChipDistribution();

    }

    /**
     * Tab 0 reloads the one-day time-sharing data; in gear mode (tab bar -2) it uses the gear's
     * session and skips loading when getGearPosition gives a negative value. Tab 1 reloads with 5,
     * the value switchTab passes to showTimeView for tab 1. Any other tab clears the kline chart
     * and refills it from scratch.
     */
    private void refreshChartData() {
        int currentTab = getCurrentTab();
        if (currentTab == 0) {
            if (mTabLayout.getCurrentTab() == -2) {
                if (getGearPosition(mGearsSelected) >= 0) {
                    fillDataToTimeSharingView(1, getQuoteSession(mGearsSelected));
                }
            } else {
                fillDataToTimeSharingView(1, true);
            }
        } else if (currentTab == 1) {
            fillDataToTimeSharingView(5);
        } else {
            mKLineView.clearData();
            fillDataToKLineView(true);
        }
    }

    @Override
    public void setQuoteInfo(QuoteInfo quoteInfo) {

        // Making the stub visible inflates it, whose listener fills mFiveAndHandLayout;
        // initTickView below dereferences that field without a null check, so this has to happen
        // first.
        if (mFiveAndHandLayout == null) {

            if (mStubTickDeal != null) {
                mStubTickDeal.setVisibility(VISIBLE);
            }
        }

        super.setQuoteInfo(quoteInfo);
        // These three run after super.setQuoteInfo and settle the tick panel, chip panel and gear
        // tab for the new quote.
        initTickView();
        initChipDistribution();
        initGearView();
    }

    /**
     * All-session stocks get one extra slot for the gear, so a tab bar with 7 tabs reports 8;
     * setTabIndex uses this count to tell tab positions from minute chart types.
     */
    @Override
    protected int getTabCount() {
        int tabCount = mTabLayout.getTabCount();

        // one extra tab for the all-session gear
        if (QuoteExtKt.getSupportAllSession(mStock)) {
            return tabCount + 1;
        }

        return tabCount;
    }

    private void setTabChangedListener() {
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int tab) {
                // Maps the tapped tab to two values: the stored chart type (chartType) and the
                // index passed to switchTab (tabIndex). For US options, tabs 3 to 6 are stored as
                // minute types 7, 8, 9 and 11, while switchTab still gets 3 to 6 and
                // switchUsOptionTab shows the same minute charts. For all-session stocks the gear
                // takes slot 0, so both values shift by one. Example: tab 2 becomes 3, shown as
                // showKlineView(8).
                int chartType = tab;
                int tabIndex = tab;

                if (mStock.isUSStockOpt()){
                    switch (tab){
                        case 3:
                            chartType=7;
                            break;
                        case 4:
                            chartType=8;
                            break;
                        case 5:
                            chartType=9;
                            break;
                        case 6:
                            chartType=11;
                            break;

                    }
                }else if (QuoteExtKt.getSupportAllSession(mStock)) {
                    chartType++;
                    tabIndex = chartType;
                }

                // The mapped chart type is stored before switching, and setTabIndex can take the
                // same value later to restore this view.
                SettingsCache.getSettings().putInt("key_chart_type", chartType);
                switchTab(tabIndex);

                // Both cross-line callbacks are told there is no current node (null, -1) after a
                // tab change.
                if (null != mCrossCallBack) {
                    mCrossCallBack.onCrossTimeMoved(null,-1);
                    mCrossCallBack.onCrossKlineMoved(null,-1);
                }

            }

            @Override
            public void onTabReselect(int position) {


            }
        });
    }

    /**
     * US options go to their own mapping first. Otherwise the minute and gear tabs are deselected,
     * positions 0 and 1 show time views 1 and 5 and hide the chip panel, and positions 2 to 6 show
     * kline views 7, 8, 9, 10 and 12. Higher values are treated as minute types: position 8 goes
     * to switchMiniTab(8), which shows kline view 2.
     */
    protected void switchTab(int position) {
        if (mStock != null && mStock.isUSStockOpt()){
            switchUsOptionTab(position);
            return;
        }

        mKlineMinTab.setSelected(false);
        if (mTsGearsTab != null) {
            mTsGearsTab.setSelected(false);
        }
        switch (position) {
            case 0:
                showTimeView(1);
                visibleTickView();
                mChipDistributionLayout.setVisibility(GONE);
                break;
            case 1:
                showTimeView(5);
                goneTickView();
                mChipDistributionLayout.setVisibility(GONE);
                break;
            case 2:
                showKlineView(7);
                break;
            case 3:
                showKlineView(8);
                break;
            case 4:
                showKlineView(9);
                break;
            case 5:
                showKlineView(10);
                break;
            case 6:
                showKlineView(12);
                break;
            default:
                switchMiniTab(position);
                break;
        }

    }

    /**
     * Positions outside 0 to 6 do nothing. Unlike switchTab, this leaves the chip panel and the
     * minute and gear tabs untouched.
     */
    private void switchUsOptionTab(int position) {
        switch (position) {
            case 0:
                showTimeView(1);
                visibleTickView();
                break;
            case 1:
                showTimeView(5);
                goneTickView();
                break;
            case 2:
                showKlineView(7);
                break;
            case 3:
                showKlineView(1);
                break;
            case 4:
                showKlineView(2);
                break;
            case 5:
                showKlineView(4);
                break;
            case 6:
                showKlineView(6);
                break;
            default:
                break;
        }
    }

    /**
     * Takes a minute chart type from 7 to 11 and keeps the popup position (type minus 7) in
     * mMinSelected, labelling the tab from the popup. Example: 9 gives position 2 and
     * showKlineView(4). A type above 11 still updates mMinSelected and the label but changes no
     * view.
     */
    private void switchMiniTab(int position) {
        mKlineMinTab.setSelected(true);
        if (mTsGearsTab != null) {

            mTsGearsTab.setSelected(false);
        }
        position = position - 7;
        mMinSelected = position;
        mKlineMinTab.setText(mMinPopupWindow.getItemPosition(position));

        switch (position + 7) {
            case 7:
                showKlineView(1);
                break;
            case 8:
                showKlineView(2);
                break;
            case 9:
                showKlineView(4);
                break;
            case 10:
                showKlineView(5);
                break;
            case 11:
                showKlineView(6);
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument form also hides the close icon, used when the current chart has no tick
     * panel at all.
     */
    protected void goneTickView() {

        goneTickView(true);

    }

    /**
     * Passing false keeps the close icon visible, so a user who hid the panel can tap the icon to
     * bring it back.
     */
    protected void goneTickView(boolean goneCloseIv) {
        if (mFiveAndHandLayout != null) {

            mFiveAndHandLayout.hideStall();
        }

        if (goneCloseIv && mTickCloseIv != null) {

            mTickCloseIv.setVisibility(GONE);
        }
    }

    /**
     * Does nothing until the stub is inflated and the stall is ready. Crypto and FX stocks never
     * show the panel or its icon. Otherwise the stored "key_show_tick" flag decides whether the
     * panel shows, and the close icon is shown either way.
     */
    protected void visibleTickView() {

        if (mFiveAndHandLayout != null) {

            if (mFiveAndHandLayout.isStallReady()) {

                if (mStock.isCryptosCoin()||mStock.isFXStock()){

                    return;
                }

                if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true)) {
                    mFiveAndHandLayout.showIfReady();
                } else {
                    mFiveAndHandLayout.hideStall();

                }

                if (mTickCloseIv != null) {
                    mTickCloseIv.setVisibility(VISIBLE);

                }



            }
        }
    }

    /**
     * The panel appears only on tab 0 for non-crypto, non-FX stocks whose stall is ready; every
     * other case, including tab 1, hides both panel and icon.
     */
    private void initTickView() {
        int loc = getCurrentTab();
        if (!mFiveAndHandLayout.isStallReady()) {
            goneTickView();
        } else if (loc >= 0 && loc <= 1 && !mStock.isCryptosCoin()&& !mStock.isFXStock()) {
            if (loc == 0) {
                visibleTickView();
            } else {
                goneTickView();
            }
        }  else {
            goneTickView();
        }
    }



    /**
     * Saves the new adjust type, clears the kline chart and reattaches the stock, then resets the
     * chip time so the refill and chip reload start from the current time.
     */
    private void setTargetChangedListener() {
        mAdjust.setOnCheckedChangeListener((group, checkedPos) -> {
            KlineSettings.getAdjustedConfig().setAdjustedType(checkedPos);
            KlineSettings.getAdjustedConfig().saveIfChanged();
            mKLineView.clear();
            mKLineView.setStock(mStock);

            mChipTime = -1;
            fillDataToKLineView(true);
            loadChipDistribution();

        });

        // A negative position means nothing is checked, and an empty type is stored; otherwise the
        // button's upper-cased label is stored lower-cased, so checkMainTechPos must compare
        // ignoring case.
        mRadioGroup2.setOnCheckedChangeListener((group, checkedPos) -> {
            if (checkedPos < 0) {
                mKLineView.setKLineChartType("");
                mKLineConfig.setKlineChartType("");
            } else {
                CompoundButton compoundButton = (CompoundButton) mRadioGroup2.getChildAt(checkedPos);
                String type = compoundButton.getText().toString();
                mKLineView.setKLineChartType(type.toLowerCase());
                mKLineConfig.setKlineChartType(type.toLowerCase());
            }
            mKLineConfig.saveIfChanged();
            // Choosing the zaldaVex channel also fetches its signal history.
            if ("zaldavex_channel".equals(mKLineView.getKLineChartType())) {
                requestHistorySignal();
            }
        });

        // Same handling as the main group for the sub indicator: an empty type when nothing is
        // checked, otherwise the lower-cased button label, saved only if it changed.
        mRadioGroup3.setOnCheckedChangeListener((group, checkedPos) -> {
            if (checkedPos < 0) {
                mKLineView.setTechChartType("");
                mKLineConfig.setTechChartType("");
            } else {
                CompoundButton compoundButton = (CompoundButton) mRadioGroup3.getChildAt(checkedPos);
                String type = compoundButton.getText().toString();
                mKLineView.setTechChartType(type.toLowerCase());
                mKLineConfig.setTechChartType(type.toLowerCase());
            }
            mKLineConfig.saveIfChanged();


        });

        // The flag is cleared before setTabIndex(2, -1) because showKlineView, reached through
        // switchTab(2), shows and loads the chip panel only when the panel is open. Tab 2 always
        // lands on kline view 7, the only kline view that offers chips.
        mChipCb.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                sIsChipClosed = false;
                setTabIndex(2, -1);
                SettingsCache.getSettings().putInt("key_chart_type", 2);
                mChipDistributionLayout.setVisibility(VISIBLE);
            } else {
                sIsChipClosed = true;
                mChipDistributionLayout.setVisibility(GONE);
            }
        });

        // Reload resets the chip panel and requests data again with the current mChipTime.
        mChipDistributionLayout.setOnReloadListener(() -> {
            mChipDistributionLayout.reload();
            loadChipDistribution();
        });

    }

    private void setOnLineListener() {
        mTimeSharingView.setTimeSharingListener(new TimeSharingView.OnTimeSharingListener() {
            @Override
            public void onCrossLineChange(TimeSharingNode node) {

                if (null != mCrossCallBack) {
                    mCrossCallBack.onCrossTimeMoved(node, mTimeSharingView.getDays());
                }

            }

            @Override
            public void onChartClick() {
                TimeSharingNotifier.onTimeSharingTouched(this);
            }

            @Override
            public boolean onChartDoubleClick() {

                if (getContext()instanceof Activity){


                    ((Activity) getContext()).finish();
                }
                return true;
            }
        });

        mKLineView.setOnKLineListener(new KLineView.OnKLineListener() {
            // Loads older data only when the scale really changed, the chart asks for more and the
            // server still has more. Then the chip panel follows the last node on screen,
            // reloading only when its time differs from mChipTime.
            @Override
            public void onKLineZoom(float prevScale, float scale) {
                if (prevScale != scale && mKLineView.isNeedMoreData()) {
                    if (mHasMore) {
                        fillDataToKLineView(false);
                    }
                }

                KLineNode changNode = mKLineView.getScreenEndNode();
                if (null != changNode && changNode.mTime != mChipTime) {
                    mChipTime = changNode.mTime;
                    loadChipDistribution();
                }
            }

            @Override
            public void onKLineMove(int fromIndex, int toIndex, int screen, boolean isMinTab) {
                // Fetches more history once toIndex drops to 50 or below and more data exists;
                // fillDataToKLineView(false) appends rather than refreshing.
                if (mHasMore && toIndex <= 50) {
                    fillDataToKLineView(false);
                }
            }

            @Override
            public void onTimeShareDateChanged(List nodeList, int index) {
                KLineListenerNotifier.onKLineListUpdated(this, nodeList, index);
            }

            // The chip panel follows the node under the cross line; when the cross line goes away
            // (node null) it falls back to the last node on screen. Both paths reload only when
            // the time changes.
            @Override
            public void onCrossLineChange(int index, KLineNode node) {
                if (null != mCrossCallBack) {
                    mCrossCallBack.onCrossKlineMoved(node, mKLineView.getKLineType());
                }
                if (node != null && mChipTime != node.mTime) {
                    mChipTime = node.mTime;
                    loadChipDistribution();
                }
                if (node == null) {
                    KLineNode changNode = mKLineView.getScreenEndNode();
                    if (changNode != null && mChipTime != changNode.mTime) {
                        mChipTime = changNode.mTime;
                        loadChipDistribution();
                    }
                }

            }

            @Override
            public void onKlineMove(int index, boolean stopMove) {
                if (!stopMove) {
                    KLineNode node = mKLineView.getNode(index);
                    if (node != null) {
                        mChipTime = node.mTime;
                    }
                    loadChipDistribution();
                }
            }

            @Override
            public void onTechChange(String type) {
                mKLineConfig.setTechChartType(type);
                mKLineConfig.saveIfChanged();
                checkSubTechPos();

                int pos = mRadioGroup3.getCurrentCheckedPosition();
                View child = mRadioGroup3.getChildAt(pos);
                int height = child.getMeasuredHeight();
                int viewHeight = mTargetScroll.getHeight();
                Rect rect = new Rect();
                // getLocalVisibleRect gives the part of the button on screen in its own
                // coordinates. With top 0 and a shorter rect the bottom is cut off: height 40 and
                // visible 25 scrolls down 15 plus 2dp. Otherwise a full-height rect scrolls by
                // height + top - viewHeight + 2dp, and a cut-off top scrolls up by the hidden part
                // plus 2dp.
                child.getLocalVisibleRect(rect);//获取到View框出来的大小
                if (rect.top == 0) {//未完全显示
                    if (height != rect.height()) {
                        mTargetScroll.smoothScrollBy(0, height - rect.height() + DensityUtils.dp(2));
                    }
                } else {
                    if (height == rect.height()) {
                        mTargetScroll.smoothScrollBy(0, height + rect.top - viewHeight + DensityUtils.dp(2));
                    } else {
                        mTargetScroll.smoothScrollBy(0, -(height - rect.height() + DensityUtils.dp(2)));
                    }
                }
            }

            @Override
            public void onMainTechClick(View v, Rect rect, int x, int y) {
                // Opens the channel detail page only when all of these hold: kline type 7, the
                // zaldaVex channel, a logged-in user who is pro or holds the signal right, and a tap
                // to the right of the rect's center.
                if (null != mStock
                        && mKLineView.getKLineType() == 7
                        && "zaldavex_channel".equals(mKLineView.getKLineChartType())
                        && SingleManager.getUserInfo().isLogin()
                        && (SingleManager.getUserInfo().isProUser() ||
                                (mSignalRightResponse != null && mSignalRightResponse.hasRight))) {

                    if (x > rect.centerX()) {
                        // The stock id is put into the detail path, and ServerUrls.buildTradeUrl
                        // turns that path into the page address.
                        String url = String.format("/hqzx/smart/profit-channel.html#/detail/%s", mStock.getId());
                        CommonWebViewActivity.openTitledUrl(getContext(),  "",
                                ServerUrls.buildTradeUrl(url));
                    }
                }
            }

            @Override
            public void onSubTechClick(View view, Rect rect) {

                KLineListenerNotifier.onKLineViewClicked(this, view, rect);
            }

            @Override
            public boolean onChartDoubleClick() {

                if (getContext()instanceof Activity){


                    ((Activity) getContext()).finish();
                }
                return true;
            }

            @Override
            public void onChartClick() {
                // On kline view 7 with the channel type, a user who is not logged in is sent to
                // login, and a logged-in non-pro user is sent to the unlock page only when a right
                // response exists and says no right. A missing response, or a pro user, does
                // nothing.
                if (null != mStock
                        && "zaldavex_channel".equals(mKLineView.getKLineChartType())
                        && mKLineView.getKLineType() == 7) {
                    if (!SingleManager.getUserInfo().isLogin()) {
                        LoginActivity.startLogin(getContext());
                    } else if (!SingleManager.getUserInfo().isProUser()) {
                        if (mSignalRightResponse != null && !mSignalRightResponse.hasRight) {
                            CommonWebViewActivity.openTitledUrl(getContext(), "",
                                    ServerUrls.buildTradeUrl("/webapp/diagnose/unlock.html?product_type=24&item_id=1"));
                        }
                    }
                }



            }


        });
    }

    /**
     * Marks the layout paused, disposes the parent's pending work and releases the chip panel, so
     * onResume knows it has to reload.
     */
    @Override
    public void onPause() {
        super.onPause();

        mIsPaused = true;
        dispose();
        mChipDistributionLayout.release();


    }

    /**
     * Reloads chart and chip data only after a pause, then clears the flag; a first onResume with
     * no earlier pause reloads nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mIsPaused) {
            refreshChartData();
            loadChipDistribution();
            mIsPaused = !mIsPaused;
        }

    }

    public void saveConfig() {
        mKLineConfig.saveIfChanged();
    }

    /**
     * Takes a stored chart type. Values at or past getTabCount are minute types: non-option stocks
     * set the tab bar to -1 and switchTab hands them to switchMiniTab, while options map 7, 8, 9
     * and 11 to tabs 3 to 6 and anything else to 0. Negative values become 0. For all-session
     * stocks 0 means the gear, and 3 selects bar tab 2 but calls switchTab(3), showing kline view
     * 8 as onTabSelect would.
     */
    public void setTabIndex(int position, int gearPosition) {
        if (position >= getTabCount()) {
            if (!mStock.isUSStockOpt()){
                mTabLayout.setCurrentTab(-1);
            }else{
                switch (position) {
                    case 7:
                        position = 3;
                        break;
                    case 8:
                        position = 4;
                        break;
                    case 9:
                        position = 5;
                        break;
                    case 11:
                        position = 6;
                        break;
                    default:
                        position = 0;
                        break;
                }
                mTabLayout.setCurrentTab(position);
            }
        } else {
            if (position < 0) {
                position = 0;
            }
            if (QuoteExtKt.getSupportAllSession(mStock)) {
                if (position == 0) {
                    mTabLayout.setCurrentTab(-2);
                } else {
                    mTabLayout.setCurrentTab(position - 1);
                }
            } else {
                mTabLayout.setCurrentTab(position);
            }
        }
        if (position == 0 && QuoteExtKt.getSupportAllSession(mStock)) {
            switchGearsTab(gearPosition);
        } else {
            switchTab(position);
        }
    }

    @Override
    protected void showKlineView(int minTabIndex) {
        super.showKlineView(minTabIndex);

        fillDataToKLineView(true);
        goneTickView();
        mTargetScroll.setVisibility(VISIBLE);

        if (QuoteExtKt.getHasChipDistribution(mQuoteInfo) &&
                minTabIndex == 7) {
            mChipCb.setVisibility(VISIBLE);
            mChioDivider.setVisibility(VISIBLE);
            if (!sIsChipClosed) {
                mChipDistributionLayout.setVisibility(VISIBLE);
                loadChipDistribution();
            }
        } else {
            mChipCb.setVisibility(GONE);
            mChioDivider.setVisibility(GONE);
            mChipDistributionLayout.setVisibility(GONE);
        }
    }

    @Override
    protected void showTimeView(int viewType) {
        super.showTimeView(viewType);
        mTargetScroll.setVisibility(GONE);
    }

    @Override
    public void setGreyType(@GreyType int greyType) {
        StockViewHelper.applyTickView(this, greyType);
    }

    /**
     * The popup is created once and keeps this callback. A pick moves the tab bar to -2 and
     * ignores the gear already shown; otherwise it asks for login, or, with US quote permission
     * below 2, shows a purchase dialog. The dialog width is the shorter screen side minus 32dp on
     * each side. The cast assumes the context is an Activity.
     */
    private void showGearsPopup(int position, View anchorView) {
        if (mGearsPopupWindow == null) {
            mGearsPopupWindow = new TimeShareGearView(getContext());
            mGearsPopupWindow.setCallback((index, name) -> {
                if (mTabLayout.getCurrentTab() != -2) {

                    mTabLayout.setCurrentTab(-2);
                }
                if (index == mGearsSelected) {
                    return;
                }
                if (!SingleManager.getUserInfo().isLogin()) {
                    LoginActivity.startLogin(getContext());
                } else if (SingleManager.getUserInfo().getUSQuotePermission() < 2) {
                    String content = ResUtils.getAppString(R.string.quote_us_no_permission);
                    String trial = ResUtils.getAppString(R.string.quote_get);
                    Dialog dialog = DialogHelper.showConfirmDialogFull((Activity) getContext(),
                            "", content, trial, () -> {
                                String purchaseUrl = ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") +
                                        "?market=us";
                                CommonWebViewActivity.openTitledUrl(getContext(), "",
                                        purchaseUrl);
                            }, ResUtils.getAppString(R.string.cancel), () -> {
                            }, false);

                    if (dialog != null && dialog.getWindow() != null) {
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams attr = window.getAttributes();
                        attr.width = Math.min(DensityUtils.getScreenWidth(anchorView.getContext()),
                                DensityUtils.getScreenHeight(anchorView.getContext())) - DensityUtils.dp(32) * 2;
                        window.setAttributes(attr);
                    }

                } else {
                    // Permitted picks store chart type 0 and set "key_chat_ts_full" only for gear
                    // 0, which initGearView later reads to decide whether to reload on its own.
                    SettingsCache.getSettings().putInt("key_chart_type", 0);


                    SettingsCache.getSettings().putBoolean("key_chat_ts_full", index == 0);
                    switchGearsTab(index);


                }
            });
        }
        mGearsPopupWindow.setSelectedIndex(position);
        mGearsPopupWindow.showAsDropDown(anchorView);
    }

    /**
     * Resolves the gear through getGearPosition and its session through getQuoteSession, passes
     * the session to a ready tick panel, and shows the one-day time chart for that session.
     * mTsGearsTab is used without a null check, so the layout has to contain the gear tab.
     */
    private void switchGearsTab(int index) {
        mTsGearsTab.setSelected(true);
        mKlineMinTab.setSelected(false);
        mGearsSelected = getGearPosition(index);
        if (mGearsSelected >= 0 && mGearsSelected < mGearsPopupData.size()) {
            mTsGearsTab.setText(mGearsPopupData.get(mGearsSelected));
        }
        int session = getQuoteSession(mGearsSelected);
        if (mFiveAndHandLayout != null && mFiveAndHandLayout.isStallReady()) {
            mFiveAndHandLayout.setQuoteSession(session);
        }

        showTimeView(1, session, true);
        mTargetScroll.setVisibility(GONE);
        mChipDistributionLayout.setVisibility(GONE);
        visibleTickView();
    }

    /**
     * These tool callbacks act on the kline chart while it is showing and on the time-sharing
     * chart otherwise.
     */
    @Override
    public void onDelete() {
        if (isKLineViewShowing()) {
            mKLineView.finishDrawing();

        } else {
            mTimeSharingView.finishDrawing();
        }
    }

    @Override
    public void onEditText() {
        if (isKLineViewShowing()) {
            mKLineView.clearDrawing();

        } else {
            mTimeSharingView.clearDrawing();
        }
    }

    /**
     * Colour, line style, magnet and lock all apply the tools' DrawConfig the same way, as the
     * showing chart's default config for new drawings.
     */
    @Override
    public void onColorSelect(@NonNull DrawConfig drawConfig) {
        if (isKLineViewShowing()) {
            mKLineView.setDefaultConfig(drawConfig);
        } else {
            mTimeSharingView.setDefaultConfig(drawConfig);
        }
    }

    @Override
    public void onLineStyleSelect(@NonNull DrawConfig drawConfig) {
        if (isKLineViewShowing()) {
            mKLineView.setDefaultConfig(drawConfig);
        } else {
            mTimeSharingView.setDefaultConfig(drawConfig);
        }
    }

    @Override
    public void onMagnet(@NonNull DrawConfig drawConfig) {
        if (isKLineViewShowing()) {
            mKLineView.setDefaultConfig(drawConfig);
        } else {
            mTimeSharingView.setDefaultConfig(drawConfig);
        }
    }

    @Override
    public void onLock(@NonNull DrawConfig drawConfig) {
        if (isKLineViewShowing()) {
            mKLineView.setDefaultConfig(drawConfig);
        } else {
            mTimeSharingView.setDefaultConfig(drawConfig);
        }
    }

    /**
     * onDeleteAll and onContinueDraw default to no-ops, so implementers need only onSelectShape
     * and onExit, the two this layout calls.
     */
    public interface OnSelectShapeListener {
        void onSelectShape(ShapeSelectorLayout.Shape shapeInfo);


        default void onDeleteAll() {}


        void onExit();


        default void onContinueDraw(boolean continueDraw) {}
    }

    public void setOnSelectShapeListener(OnSelectShapeListener onSelectShapeListener) {
        this.onSelectShapeListener = onSelectShapeListener;
    }

    /**
     * Nothing is wired when the layout has no shape selector. Choosing a shape notifies the outer
     * listener, applies the shape type with the tools' current DrawConfig to the showing chart,
     * then disables the tab bar and minute tab so the chart cannot switch mid-draw.
     */
    private void setShapeSelectListener() {
        if (mDrawSelectorLayout == null) {
            return;
        }
        mDrawSelectorLayout.setOnSelectShapeListener(new ShapeSelectorLayout.ShapeSelectListener() {
            @Override
            public void onSelectShape(ShapeSelectorLayout.Shape shapeInfo) {
                if (onSelectShapeListener != null) {
                    onSelectShapeListener.onSelectShape(shapeInfo);
                }

                if (ChartsLandLayout.this.isTimeShareViewShowing()) {
                    // drawToolsLayout is read without a null check here and in onContinueDraw, so
                    // setDrawToolsLayout has to be called before the selector is used.
                    mTimeSharingView.updateConfig(shapeInfo.getType(), drawToolsLayout.getDrawConfig());
                } else if (ChartsLandLayout.this.isKLineViewShowing()) {
                    mKLineView.updateConfig(shapeInfo.getType(), drawToolsLayout.getDrawConfig());
                }

                setTabLayoutEnable(false);
            }

            @Override
            public void onContinueDraw(boolean contin) {
                DrawConfig config = drawToolsLayout.getDrawConfig();
                config.setContinueDraw(contin);
                if (ChartsLandLayout.this.isTimeShareViewShowing()) {
                    mTimeSharingView.setDefaultConfig(config);
                } else if (ChartsLandLayout.this.isKLineViewShowing()) {
                    mKLineView.setDefaultConfig(config);
                }
            }

            @Override
            public void onDeleteAll() {
                // Deleting all drawings needs an attached stock; without one the call is ignored.
                if (mStock != null) {
                    if (ChartsLandLayout.this.isTimeShareViewShowing()) {
                        mTimeSharingView.cancelDrawing();
                    } else if (ChartsLandLayout.this.isKLineViewShowing()) {
                        mKLineView.cancelDrawing();
                    }
                }
            }

            @Override
            public void onExit() {
                // Exiting reverses what shape selection did: it re-enables the tabs, brings back
                // the draw icon and redraws the showing chart's shapes.
                if (onSelectShapeListener != null) {
                    onSelectShapeListener.onExit();
                }

                setTabLayoutEnable(true);

                mDrawIv.setVisibility(VISIBLE);
                if (ChartsLandLayout.this.isTimeShareViewShowing()) {
                    mTimeSharingView.refreshDrawing();
                } else if (ChartsLandLayout.this.isKLineViewShowing()) {
                    mKLineView.refreshDrawing();
                }
            }
        });
    }

    /**
     * INVISIBLE keeps the draw icon's space in the layout until onExit makes it visible again.
     */
    public void showShapeSelectList() {
        mDrawSelectorLayout.show();
        showExitDrawTv();
        mDrawIv.setVisibility(INVISIBLE);
    }

    public void setOnDrawStatusChangeListener(KLineView.OnDrawStatusChangeListener l) {
        onDrawStatusChangeListener = l;
    }

    public void setTabLayoutEnable(boolean enable) {
        mTabLayout.setEnabled(enable);
        mKlineMinTab.setEnabled(enable);
    }

    /**
     * Slides the exit button in from 88dp to the right over 200ms; it becomes visible at the start
     * so the slide can be seen.
     */
    private void showExitDrawTv() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mExitDrawTv, "translationX", DensityUtils.dp(88), 0);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mExitDrawTv.setVisibility(VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Slides the button back out and sets GONE only at the end, so it stays visible during the
     * 200ms slide.
     */
    private void hideExitDrawTv() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mExitDrawTv, "translationX", 0,
                DensityUtils.dp(88));
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mExitDrawTv.setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * Loads only for stocks with chip data, with a stock attached, on tab 2 and with the panel
     * open. An unset time falls back to now; the call passes 1 and the saved adjust type read from
     * KlineSettingsPrefs.
     */
    public void loadChipDistribution() {
        //股票筹码分布
        if (!QuoteExtKt.getHasChipDistribution(mStock)) {
            return;
        }
        if (mStock != null && getCurrentTab() == 2 && !sIsChipClosed) {
            if (mChipTime == -1) {
                mChipTime = DateUtil.toCompactTimestamp(System.currentTimeMillis());
            }
            mChipDistributionLayout.loadChipData(mStock, mChipTime, 1, KlineSettingsPrefs.getAdjustedType());
        }
    }

    @Override
    public void onCalculated(double high, double low, double range) {
        if (mChipDistributionLayout != null) {
            mChipDistributionLayout.setPriceRange(high, low, range);
        }
    }

    @Override
    public void onSizeChanged(int height) {
        if (mChipDistributionLayout != null) {
            mChipDistributionLayout.updateChipHeight(height);
        }
        KLineNode changNode = mKLineView.getScreenEndNode();
        if (null != changNode && changNode.mTime != mChipTime) {
            mChipTime = changNode.mTime;
            loadChipDistribution();
        }
    }

    /**
     * Without chip data all chip controls are hidden. With chip data, only tab 2 syncs the
     * checkbox to the flag and shows the controls; other tabs leave visibility as is. setChecked
     * fires the checkbox listener when the state changes, so an open flag with an unchecked box
     * also runs setTabIndex(2, -1).
     */
    private void initChipDistribution() {

        if (!QuoteExtKt.getHasChipDistribution(mQuoteInfo)) {

            mChipCb.setVisibility(GONE);
            mChioDivider.setVisibility(GONE);
            mChipDistributionLayout.setVisibility(GONE);
        } else {
            if (getCurrentTab() == 2) {
                mChipCb.setChecked(!sIsChipClosed);
                mChipCb.setVisibility(VISIBLE);
                mChioDivider.setVisibility(VISIBLE);
                if (!sIsChipClosed) {
                    mChipDistributionLayout.setVisibility(VISIBLE);
                }
            }

        }
    }

    /**
     * Supplies the DrawConfig source that the shape-selector callbacks read.
     */
    public void setDrawToolsLayout(DrawToolsLayout drawToolsLayout) {
        this.drawToolsLayout = drawToolsLayout;
    }

}
