/*
 * Drives a portrait chart panel that switches between intraday and five-day time-sharing charts
 * and K-line charts, chosen from a tab strip, a minute-period popup and a session gear popup. The
 * chosen chart type is saved in SettingsCache under "key_chart_type", and onRefreshKLine maps it
 * back to a tab position before calling switchTab or switchGearsTab. Main and sub indicator radio
 * groups sit in a ViewStub that is inflated on the first K-line display, and their listeners write
 * the choice to the K-line view and KlineSettings. The tick and stall panel is inflated from a
 * second stub when quote info arrives, and it follows the "key_show_tick" preference. Attach and
 * detach bound a TechSortEvent subscription, and onResume re-syncs indicator selection, chart
 * height and data.
 */
package com.fentalor.stock.cryptos;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.TechSortEvent;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.stockquote.TechDescriptions;
import com.fentalor.stock.module.quote.stockquote.views.AppbarRecyclerView;
import com.fentalor.stock.module.quote.stockquote.views.ChartTabLayout;
import com.fentalor.stock.module.quote.stockquote.views.FiveStallFrameLayout;
import com.fentalor.stock.module.quote.stockquote.views.MinutePeriodPopup;
import com.fentalor.stock.module.quote.stockquote.views.MyRadioGroup;
import com.fentalor.stock.module.quote.stockquote.views.StockViewHelper;
import com.fentalor.stock.module.quote.stockquote.views.TimeShareGearView;
import com.fentalor.stock.module.quote.view.ChartSettingDialog;
import com.fentalor.stock.module.quote.view.chart.ChartUtils;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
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
import com.yx.quote.domainmodel.model.constant.GreyType;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

/**
 * Portrait variant of ChartsLayout that uses inherited state such as mTabLayout, mKLineView,
 * mTimeSharingView, mStock, mGearsSelected and mKLineConfig; a tab position of -1 means a minute
 * period is chosen and -2 means the session gear tab is chosen.
 */
public class ChartsPortLayout extends ChartsLayout {
    /**
     * Chart area whose height updateChartHeight switches between 243dp and 320dp.
     */
    protected View mChartContainer;
    /**
     * Set only inside the indicator stub's inflate listener, so it stays null until the first
     * K-line display inflates the stub.
     */
    HorizontalScrollView mTargetScroll;

    /**
     * Hidden in attachStock for US stock options, which reach minute periods through tab positions
     * instead.
     */
    protected Group mklineMiniGroup;
    /**
     * Held from onAttachedToWindow until onDetachedFromWindow disposes it, so each attach adds one
     * bus subscription.
     */
    private Disposable mSortKLineDisposable;
    /**
     * Inflated by the first setVisibility(VISIBLE) in showKlineView, and hidden again by the
     * session overload of showTimeView.
     */
    protected ViewStub mStubTech;
    /**
     * Gear labels from R.array.ts_gears_array, indexed by mGearsSelected; both label updates check
     * the index against its size first.
     */
    private List<String> mGearsPopupData;
    /**
     * Receives time-share nodes, total volume and the K-line view's price base whenever the K-line
     * view reports a time-share date change.
     */
    private TriConsumer<List<KLineNode>, Integer, Integer> mOnTimeShareCallback;
    /**
     * Kept so that a tick layout inflated later still gets the callback set before inflation.
     */
    private AppbarRecyclerView.RefreshCallback mRefreshCallback;

    /**
     * The three shorter constructors all delegate down to the four-argument one.
     */
    public ChartsPortLayout(Context context) {
        this(context, null);
    }

    /**
     * Minute period index, equal to the stored chart type minus 7; -1 means no minute period has
     * been chosen yet, so the mini tab opens its popup.
     */
    protected int mMinSelected = -1;
    private View mKlineSettingView;



    /**
     * When false, visibleTickView hides the stall and its close icon whatever the preference says.
     */
    private boolean mIsTickShowing = true;

    public ChartsPortLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChartsPortLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ChartsPortLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Stacks the inflated children vertically.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds a text-only indicator button: the null button drawable removes the radio circle, and
     * the color state list shows which button is checked.
     */
    private RadioButton createRadioButton(String text) {
        RadioButton button = new RadioButton(getContext());
        button.setGravity(Gravity.CENTER);
        button.setPadding(DensityUtils.dp2px(6.0F), 0, DensityUtils.dp2px(6.0F), 0);
        button.setTextColor(ResUtils.getColorStateList(getContext(), R.color.selector_radiobutton_text_color));
        button.setTextSize(10);
        button.setText(text);
        button.setButtonDrawable(null);
        return button;
    }

    @Override
    public void attachStock(Stock stock) {
        super.attachStock(stock);
        // The gears tab is shown only for stocks that support all sessions; for the others, tab
        // positions line up with chart types one to one.
        if (mTsGearsTab != null) {
            mTsGearsTab.setVisibility(QuoteExtKt.getSupportAllSession(stock) ? VISIBLE : GONE);
        }
        if (stock != null) {
            // mklineMiniGroup is set in init, which is assumed to have run before attachStock.
            mklineMiniGroup.setVisibility(stock.isUSStockOpt() ? GONE : VISIBLE);
        }
    }

    public void changeKline() {
        // Reloads only when the saved chart type differs from the current tab, so a matching type
        // causes no refresh.
        int chartType = SettingsCache.getSettings().getInt("key_chart_type", 0);
        if (chartType != getCurrentTab()) {
            onRefreshKLine();
        }
    }

    /**
     * 根据当前主图指标选中对应的按钮
     */
    @Override
    protected void checkMainTechPos() {
        // Returns until the indicator stub has been inflated. If no button text matches the
        // current type, the previous check is left as it is, unlike checkSubTechPos.
        if (mRadioGroup2 == null) return;
        String currentKLineType = mKLineView.getKLineChartType();
        // The config stores zaldavex_channel as an id while its button shows the localized name, so
        // the id is translated before matching. Matching ignores case because buttons show
        // upper-case text.
        if ("zaldavex_channel".equals(currentKLineType)) {
            currentKLineType = ResUtils.getAppString(R.string.zaldavex_channel);
        }
        int selectedPos = -1;
        for (int i = 0; i < mRadioGroup2.getChildCount(); i++) {
            CompoundButton child = (CompoundButton) mRadioGroup2.getChildAt(i);
            // For example, a stored type "ma" matches a button labelled "MA", because initTechView
            // upper-cases every label.
            if (currentKLineType.equalsIgnoreCase(child.getText().toString())) {
                selectedPos = i;
                break;
            }
        }
        if (selectedPos != -1) {
            mRadioGroup2.setCheckedPos(selectedPos);
        }
    }

    @Override
    protected void checkSubTechPos() {
        // Same case-insensitive text match as the main group, against the K-line view's sub chart
        // type.
        if (mRadioGroup3 == null) return;
        int selectedPos = -1;
        for (int i = 0; i < mRadioGroup3.getChildCount(); i++) {
            CompoundButton child = (CompoundButton) mRadioGroup3.getChildAt(i);
            if (mKLineView.getTechChartType().equalsIgnoreCase(child.getText().toString())) {
                selectedPos = i;
                break;
            }
        }
        // Passes -1 when nothing matches, so a sub type with no button clears the group's
        // selection.
        mRadioGroup3.setCheckedPos(selectedPos);
    }


    public ChartTabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Hides both the stall and its close icon.
     */
    protected void goneTickView() {
        goneTickView(true);
    }

    @Override
    protected void init(Context context) {
        // The layout must be inflated into this view first; every findViewById below depends on
        // it.
        inflate(context, getLayoutId(), this);
        mklineMiniGroup = findViewById(R.id.kline_mini_group);
        mStubTech = findViewById(R.id.stub_tech);
        // The radio groups exist only after inflation. Buttons must be added by initTechView
        // before checkMainTechPos and checkSubTechPos can match their text, so the order of these
        // calls matters.
        mStubTech.setOnInflateListener((stub, inflated) -> {
            mTargetScroll = inflated.findViewById(R.id.target_scroll);

            mRadioGroup2 = inflated.findViewById(R.id.rg2);
            mRadioGroup2.setRadioBoxEnable(true);
            mRadioGroup3 = inflated.findViewById(R.id.rg3);
            mRadioGroup3.setRadioBoxEnable(true);
            setTargetChangedListener();
            initTechView();
            checkMainTechPos();
            checkSubTechPos();
        });

        // Loaded before the K-line view reads its main and sub types from it below.
        mKLineConfig = KlineSettings.getKlineConfig();
        mChartContainer = findViewById(R.id.container_chart);
        mTabLayout = findViewById(R.id.chats_tab);
        // Reserves 60dp at the end of the tab strip.
        mTabLayout.setMarginEnd(DensityUtils.dp2px(60.0F));
        mTabLayout.setIndicatorColors(ResUtils.getAppColor(R.color.stock_buy_start), ResUtils.getAppColor(R.color.stock_buy_end));
        mTabLayout.setTabData(getTabEntity());

        // The tick stub is made visible in setQuoteInfo. Its listener hands the inflated layout
        // the stock and refresh callback held at that moment.
        mStubTickDeal = findViewById(R.id.buysell_trade_view);
        if (mStubTickDeal != null) {
            mStubTickDeal.setOnInflateListener((stub, inflated) -> {
                mFiveAndHandLayout = (FiveStallFrameLayout) inflated;
                mFiveAndHandLayout.setStock(mStock);
                mFiveAndHandLayout.setRefreshCallback(mRefreshCallback);
            });
        }

        mTickCloseIv = findViewById(R.id.tick_close_iv);
        if (mTickCloseIv != null) {
            // The icon shows the action that is available: close while ticks are shown, open while
            // they are hidden.
            if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true)) {
                mTickCloseIv.setImageResource(R.drawable.ic_tick_close);
            } else {
                mTickCloseIv.setImageResource(R.drawable.ic_tick_open);
            }

            // Flips "key_show_tick". Closing hides only the stall and keeps the icon so the user
            // can reopen it; opening goes through visibleTickView's readiness checks.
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


        mStateLayout = findViewById(R.id.state_layout);
        // On reload, a US index user who has been kicked out of permission is sent to the
        // permission page instead of reloading.
        mStateLayout.setOnReloadListener(() -> {
            if (QuoteExtKt.isUSIndex(mStock) && SingleManager.getUserInfo().isUsIndexPermissionKickOut()) {
                PermissionKickActivity.launchWithMessage(getContext(), ResUtils.getAppString(R.string.permission_msg));
                return;
            }
            int type = getCurrentTab();
            // Tab 0 together with tab position -2 means a session gear is active, so the gear view
            // is reloaded rather than the plain intraday chart.
            if (type == 0 && mTabLayout.getCurrentTab() == -2) {
                switchGearsTab(mGearsSelected);
            } else
                switchTab(type);
        });
        mStateLayout.setEmptySrc(R.drawable.ic_nodata);

        mChartViewContainer = findViewById(R.id.chart_view_container);
        mTabContainer = findViewById(R.id.container_tab);

        mTimeSharingView = findViewById(R.id.time_sharing_view);

        // Cross lines hide automatically, hardware acceleration is off and the volume label is
        // suppressed for the compact portrait chart.
        mTimeSharingView.setAutoHideCrossLine(true);
        mTimeSharingView.setHardwareAccelerationEnabled(false);
        mTimeSharingView.setVolumeLabel(false);
        mTimeSharingView.setAvgLineEnable(TimeSharingSettings.getPriceAvg());
        mKLineView = new KLineView(context);
        mKLineView.setShowAboutIcon(true);
        mKLineView.setShowAdjustType(true);
        mKLineView.setAutoHideCrossLine(true);
        mKLineView.setTechChartChangeEnable(true);
        mKLineView.setHardwareAccelerationEnabled(false);
        mKLineView.setTechChartPopEnable(false);
        mKLineView.setTextHeight(ChartUtils.dip2px(18.0F));
        // A saved zaldavex_channel main indicator is reset to ma and saved on every init, so it is
        // never restored at startup.
        String type = mKLineConfig.getKlineChartType();
        // A saved zaldavex_channel main type is replaced by "ma" before the view gets it, so it is
        // never shown at startup.
        if ("zaldavex_channel".equals(type)) {
            type = "ma";
            mKLineConfig.setKlineChartType(type);
            mKLineConfig.saveIfChanged();
        }
        mKLineView.setKLineChartType(type);
        mKLineView.setTechChartType(mKLineConfig.getTechChartType());
        mKLineView.setOnKLineListener(new KLineView.OnKLineListener() {
            @Override
            public void onKlineMove(int position, boolean isLeft) {
                KLineListenerNotifier.onKLineStateChanged(this, position, isLeft);
            }

            @Override
            public void onKLineMove(int position, int klCount, int offset, boolean isLeft) {
                // Asks for older data when more exists and klCount has dropped to 50 or fewer, for
                // example while panning toward the oldest candle.
                if (mHasMore && klCount <= 50) {
                    fillDataToKLineView(false);
                }
            }

            @Override
            public void onChartClick() {
                if (mStock == null) {
                    return;
                }
                // The zaldavex_channel main indicator on K-line type 7 needs a login and, for
                // non-pro users, a signal right. Otherwise the login or unlock page opens instead
                // of the landscape chart. A null mSignalRightResponse does not block.
                if (mStock != null && "zaldavex_channel".equals(mKLineView.getKLineChartType()) && mKLineView.getKLineType() == 7) {
                    if (!SingleManager.getUserInfo().isLogin()) {
                        LoginActivity.startLogin(getContext());
                        return;
                    }
                    if (!SingleManager.getUserInfo().isProUser() && mSignalRightResponse != null && !mSignalRightResponse.hasRight) {
                        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl("/webapp/diagnose/unlock.html?product_type=24&item_id=1"));
                        return;
                    }
                }
                int currentTab = mTabLayout.getCurrentTab();
                // A CryptoDetailActivity host passes its own intent extras with the current gear
                // index added; any other host sends a new Bundle that holds only the stock.
                if (getContext() instanceof CryptoDetailActivity) {
                    Bundle extras = ((CryptoDetailActivity) getContext()).getIntentExtras();
                    extras.putInt("key_us_gear_type", getTsIndex());
                    StockDetailLandActivity.startActivity(getContext(), extras, true, false);

                } else {
                    Bundle extras = new Bundle();
                    extras.putParcelable("key_stock", mStock);
                    StockDetailLandActivity.startActivity(getContext(), extras, true, false);
                }
            }

            @Override
            public void onCrossLineChange(int index, KLineNode kln) {
                if (mCrossCallBack != null) {
                    // Passes the K-line type along with the node, so the receiver knows the period
                    // of the crossed candle.
                    mCrossCallBack.onCrossKlineMoved(kln, mKLineView.getKLineType());
                }
            }

            @Override
            public void onMainTechClick(View view, Rect rect, int clickX, int clickY) {
                if (TextUtils.isEmpty(mKLineView.getKLineChartType())) {
                    return;
                }
                // The profit channel detail opens only for a logged-in user on zaldavex_channel with
                // K-line type 7 who is pro or holds a signal right. It also opens only for clicks
                // right of the label's center; every other click shows the indicator description.
                if ((mStock == null || mKLineView.getKLineType() != 7 || !"zaldavex_channel".equals(mKLineView.getKLineChartType()) || !SingleManager.getUserInfo().isLogin())) {
                    jumpTechDescPage();
                    return;
                }
                // Example: a logged-in non-pro user with hasRight true who taps right of the
                // label's center opens the profit channel page; the same tap left of center falls
                // through to the description dialog.
                if (SingleManager.getUserInfo().isProUser() || (mSignalRightResponse != null && mSignalRightResponse.hasRight)) {
                    // 可以查看
                    if (clickX > rect.centerX()) {
                        String url = String.format("/hqzx/smart/profit-channel.html#/detail/%s", mStock.getId());
                        CommonWebViewActivity.openTitledUrl(getContext(), "", ServerUrls.buildTradeUrl(url));
                        return;
                    }
                }
                jumpTechDescPage();

            }

            // Casts the captured context to Activity, so the layout must be created with an
            // Activity context.
            private void jumpTechDescPage() {
                CommonDialog.with((Activity) context)
                        .setTitle(ResUtils.getAppString(R.string.tech_desc))
                        .setMessage(TechDescriptions.getTechDesc(mKLineView.getKLineChartType()))
                        .setConfirmText(ResUtils.getAppString(R.string.i_know))
                        .setCancelText("")
                        .setTextGravity(Gravity.START)
                        .build()
                        .show();
            }

            @Override
            public void onSubTechClick(View view, Rect rect) {
                // An empty sub type means no sub chart is drawn, so there is nothing to describe.
                if (TextUtils.isEmpty(mKLineView.getTechChartType())) {
                    return;
                }
                CommonDialog.with((Activity) context)
                        .setTitle(ResUtils.getAppString(R.string.tech_desc))
                        .setMessage(TechDescriptions.getTechDesc(mKLineView.getTechChartType()))
                        .setConfirmText(ResUtils.getAppString(R.string.i_know))
                        .setCancelText("")
                        .setTextGravity(Gravity.START)
                        .build()
                        .show();
            }

            @Override
            public void onKLineZoom(float lastKLWidth, float kLWidth) {
                // Loads more only when the zoom actually changed the candle width and the view
                // reports that it needs more nodes.
                if (lastKLWidth != kLWidth && mKLineView.isNeedMoreData()) {
                    if (mHasMore) {
                        fillDataToKLineView(false);
                    }
                }
            }

            @Override
            public void onTechChange(String techType) {
                // Saves the new sub type, re-checks the matching button, and then scrolls the
                // indicator strip so the checked button is fully visible.
                mKLineConfig.setTechChartType(techType);
                mKLineConfig.saveIfChanged();
                checkSubTechPos();
                MyRadioGroup target = mRadioGroup3;
                View checkedView = target.getChildAt(target.getCurrentCheckedPosition());
                int childWidth = checkedView.getMeasuredWidth();
                int scrollWidth = mTargetScroll.getWidth();
                Rect bounds = new Rect();
                checkedView.getLocalVisibleRect(bounds);
                // A visible rect starting at 0 but narrower than the child means the right part is
                // cut off. For a 100px child with 60px visible, the strip scrolls right by 40px
                // plus 2dp.
                if (bounds.left == 0) {
                    if (childWidth != bounds.width()) {
                        mTargetScroll.smoothScrollBy(childWidth - bounds.width() + DensityUtils.dp2px(2.0F), 0);
                    }
                } else {
                    // With an unclipped width and a nonzero left edge, the scroll is childWidth
                    // plus left minus the strip width plus 2dp. With a clipped width it scrolls
                    // left by the hidden width plus 2dp.
                    if (childWidth == bounds.width()) {
                        mTargetScroll.smoothScrollBy(childWidth + bounds.left - scrollWidth + DensityUtils.dp2px(2.0F), 0);
                    } else {
                        mTargetScroll.smoothScrollBy(-(childWidth - bounds.width() + DensityUtils.dp2px(2.0F)), 0);
                    }
                }

            }

            @Override
            public boolean onChartDoubleClick() {
                return KLineListenerNotifier.shouldInterceptKLine(this);
            }

            @Override
            public void onTimeShareDateChanged(List<KLineNode> mList, int allVolume) {
                if (mOnTimeShareCallback != null) {
                    // The K-line view's price base is passed as the third value so that receivers
                    // can scale prices.
                    mOnTimeShareCallback.accept(mList, allVolume, mKLineView.getPriceBase());
                }
            }
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // currentTab keeps the raw tab index for US options, because switchUsOptionTab
                // reads tab indices, while the saved value is the mapped chart type.
                int currentTab = position;
                if (mStock != null && mStock.isUSStockOpt()) {
                    // US option tabs 3 to 6 are saved as minute types 7, 8, 9 and 11, the same
                    // codes onRefreshKLine maps back to tabs 3 to 6.
                    if (position == 3) {
                        position = 7;
                    } else if (position == 4) {
                        position = 8;
                    } else if (position == 5) {
                        position = 9;
                    } else if (position == 6) {
                        position = 11;
                    }
                } else {
                    if (QuoteExtKt.getSupportAllSession(mStock)) {
                        // For all-session stocks the intraday tab is replaced by the gear tab, so
                        // tab 0 means type 1 (five-day), tab 1 means type 2, and so on.
                        position = position + 1;
                    }
                    tabStats(position);
                    currentTab = position;
                }
                // Saved before switching so that onRefreshKLine and changeKline later see the same
                // type.
                SettingsCache.getSettings().putInt("key_chart_type", position);
                switchTab(currentTab);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mKlineSettingView = findViewById(R.id.kline_set_tv);
        // Clicks are throttled to one per 500 ms, so a double tap opens a single settings dialog.
        RxView.clicks(mKlineSettingView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new NextObserver<Unit>() {
                    @Override
                    public void onNext(Unit unit) {
                        super.onNext(unit);
                        // The dialog gets the current gear index so its settings can apply to the
                        // active session.
                        new ChartSettingDialog(getContext(), mStock, mGearsSelected).show();
                    }
                });

        // Time-sharing clicks open the landscape chart with the same extras logic as the K-line
        // view, without the indicator gate.
        mTimeSharingView.setTimeSharingListener(new TimeSharingView.OnTimeSharingListener() {
            @Override
            public void onChartClick() {
                if (mStock == null) {
                    return;
                }
                int currentTab = mTabLayout.getCurrentTab();

                if (getContext() instanceof CryptoDetailActivity) {
                    Bundle extras = ((CryptoDetailActivity) getContext()).getIntentExtras();
                    extras.putInt("key_us_gear_type", getTsIndex());
                    StockDetailLandActivity.startActivity(getContext(), extras, true, false);
                } else {
                    Bundle extras = new Bundle();
                    extras.putParcelable("key_stock", mStock);
                    StockDetailLandActivity.startActivity(getContext(), extras, true, false);
                }
            }

            @Override
            public void onCrossLineChange(TimeSharingNode tsn) {
                if (mCrossCallBack != null) {
                    mCrossCallBack.onCrossTimeMoved(tsn, mTimeSharingView.getDays());
                }
            }

            @Override
            public boolean onChartDoubleClick() {
                // The notifier decides whether a double tap is consumed.
                return TimeSharingNotifier.shouldInterceptTimeSharing(this);
            }
        });

        // Sets up mKlineMinTab and its popup, which switchTab and switchGearsTab use directly.
        initMiniView();

        // Must run before setQuoteInfo calls initGearView, which reads mGearsPopupData.
        initUsGearView();
    }

    @Override
    protected void initTechView() {
        // Returns until the indicator stub has been inflated.
        if (mRadioGroup2 == null) return;
        // Clears old buttons so that a repeat call after a TechSortEvent rebuilds the list rather
        // than appending to it.
        mRadioGroup2.removeAllViewsInLayout();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (String techType : KlineSettings.getKlineTechConfig().getMainTechNames()) {
            // The zaldavex channel button is left out when the quote info does not support it.
            if (!QuoteUtil.isZaldavexChannelSupported(mQuoteInfo)) {
                // The check compares the configured name with the localized string, ignoring case.
                if (ResUtils.getAppString(R.string.zaldavex_channel).equalsIgnoreCase(techType))
                    continue;
            }
            // Labels are upper-cased here and lower-cased again by the checked-change listeners
            // before they are saved.
            mRadioGroup2.addView(createRadioButton(techType.toUpperCase()), params);
        }

        // The sub group is filled with the same shared layout params and no filter.
        if (mRadioGroup3 == null) return;
        mRadioGroup3.removeAllViewsInLayout();
        for (String techType : KlineSettings.getKlineTechConfig().getSubTechNames()) {
            mRadioGroup3.addView(createRadioButton(techType.toUpperCase()), params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // While attached, each TechSortEvent rebuilds both indicator lists from the reordered
        // config.
        SingleManager.getRxBus()
                .toObservable(TechSortEvent.class)
                .subscribe(new NextObserver<TechSortEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Captures the disposable so onDetachedFromWindow can end this
                        // subscription.
                        mSortKLineDisposable = d;
                    }

                    @Override
                    public void onNext(TechSortEvent event) {
                        super.onNext(event);
                        initTechView();
                        // Both groups are set in the same inflate listener, so a non-null main
                        // group implies a non-null sub group.
                        if (mRadioGroup2 != null) {
                            mRadioGroup2.reset();
                            mRadioGroup3.reset();
                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field after disposing keeps a later detach from disposing twice.
        if (mSortKLineDisposable != null && !mSortKLineDisposable.isDisposed()) {
            mSortKLineDisposable.dispose();
            mSortKLineDisposable = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Besides the parent's pause handling, calls the inherited dispose().
        dispose();
    }

    public void onRefreshKLine() {
        // The two-argument form below does the work; gear -1 lets getGearPosition pick its
        // default.
        onRefreshKLine(-1);
    }

    public void onRefreshKLine(int gearType) {
        onRefreshKLine(true, gearType);
    }

    public void onRefreshKLine(boolean needRefreshData) {
        onRefreshKLine(needRefreshData, -1);
    }

    public void onRefreshKLine(boolean needRefreshData, int gearType) {
        // Without a stock no chart type can be mapped, so nothing changes.
        if (mStock == null) {
            return;
        }
        int chartType = SettingsCache.getSettings().getInt("key_chart_type", 0);
        // Saved types at or beyond the tab count are minute periods. For US options they map onto
        // tabs 3 to 6, and any other value falls back to tab 0.
        if (chartType >= getTabCount()) {
            if (mStock.isUSStockOpt()) {
                // 分钟K线类型换算为美股期权的标签位置
                switch (chartType) {
                    case 7:
                        chartType = 3;
                        break;
                    case 8:
                        chartType = 4;
                        break;
                    case 9:
                        chartType = 5;
                        break;
                    case 11:
                        chartType = 6;
                        break;
                    default:
                        chartType = 0;
                        break;
                }
                mTabLayout.setCurrentTab(chartType);
            } else {
                // For other stocks no tab is selected and chartType keeps its value. For example,
                // 8 later reaches switchTab's default branch and switchMiniTab(8).
                mTabLayout.setCurrentTab(-1);
            }
        } else {
            // A negative saved type is treated as the intraday chart.
            if (chartType < 0) {
                chartType = 0;
            }
            // With all sessions, type 0 selects the gear tab (-2) and type N selects tab N-1. For
            // example, saved type 2 highlights tab 1 while switchTab(2) still shows K-line type 7.
            if (QuoteExtKt.getSupportAllSession(mStock)) {
                if (chartType == 0) {
                    mTabLayout.setCurrentTab(-2);
                } else {
                    mTabLayout.setCurrentTab(chartType - 1);
                }
            } else {
                mTabLayout.setCurrentTab(chartType);
            }
        }
        if (chartType == 0 && QuoteExtKt.getSupportAllSession(mStock)) {
            switchGearsTab(gearType, needRefreshData);
        } else {
            switchTab(chartType, needRefreshData);
        }
        // A crypto coin on a time-sharing type returns before K-line display prefs are applied.
        if (chartType <= 1 && mStock.isCryptosCoin()) {
            return;
        }
        mKLineView.setKLineChartType(mKLineConfig.getKlineChartType());
        mKLineView.setTechChartType(mKLineConfig.getTechChartType());
        // Every line and marker flag defaults to on when it has never been set.
        boolean showPriceLine = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_price_line_open", true);
        boolean showCostLine = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_cost_line_open", true);
        boolean showOrderTrade = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", true);
        boolean showCompanyAct = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        int shapeType = KlineSettingsPrefs.getPrefs().getInt("key_shape_type", 0);
        mKLineView.setShowPriceLine(showPriceLine);
        mKLineView.setShowCostLine(showCostLine);
        mKLineView.setShowOrderTrade(showOrderTrade);
        mKLineView.setShowCompanyAct(showCompanyAct);
        mKLineView.setKLineShape(shapeType);
        // The time-sharing view gets the same price, cost and order lines, but not company actions
        // or shape.
        mTimeSharingView.setShowPriceLine(showPriceLine);
        mTimeSharingView.setShowCostLine(showCostLine);
        mTimeSharingView.setShowOrderTrade(showOrderTrade);
        mTimeSharingView.setAvgLineEnable(TimeSharingSettings.getPriceAvg());
    }

    @Override
    public void onResume() {
        super.onResume();
        checkMainTechPos();
        checkSubTechPos();
        updateChartHeight();
        // Tabs at or below 1 are time-sharing, and higher tabs are K-line. Data is re-requested
        // only when the visible chart has nothing, for example after returning with no
        // time-sharing data loaded.
        boolean tsEmpty = mTabLayout.getCurrentTab() <= 1 && mTimeSharingData == null;
        boolean klEmpty = mTabLayout.getCurrentTab() > 1 && mKLineView.getNode(0) == null;
        refreshChartsData(false, tsEmpty || klEmpty);
    }

    protected int getLayoutId() {
        return R.layout.layout_port_charts_cryptos;
    }

    public void refreshChartsData() {
        // Clears the stall's market status before a full reload that also empties the K-line data.
        resetMarketStatus();
        refreshChartsData(true, true);
    }

    protected void refreshChartsData(boolean clearData, boolean needRefreshData) {
        int currentTab = getCurrentTab();
        // Type 0 on the gear tab loads the chosen session, and only when getGearPosition resolves
        // it to a valid index; otherwise it loads one day of intraday data.
        if (currentTab == 0) {
            if (mTabLayout.getCurrentTab() == -2) {
                if (getGearPosition(mGearsSelected) >= 0) {
                    fillDataToTimeSharingView(1, getQuoteSession(mGearsSelected), needRefreshData);
                }
            } else {
                fillDataToTimeSharingView(1, true, needRefreshData);
            }
        } else if (currentTab == 1) {
            fillDataToTimeSharingView(5, true, needRefreshData);
        } else {
            // K-line data is cleared only when asked, so a resume keeps the candles already shown.
            if (clearData) {
                mKLineView.clearData();
            }
            fillDataToKLineView(needRefreshData);
        }
    }

    public void resetDayKLineState() {
        mKLineView.resetTimeShareState();
    }

    public void resetMarketStatus() {
        // Skipped until the tick stub has been inflated and its stall layout exists.
        if (mFiveAndHandLayout != null && mFiveAndHandLayout.getBaseStallTickLayout() != null) {
            mFiveAndHandLayout.getBaseStallTickLayout().clearMarketStatus();
        }
    }

    @Override
    public void setGreyType(@GreyType int greyType) {
        StockViewHelper.applyTickView(this, greyType);
    }

    public void setCrossIndex(Integer index) {
        mKLineView.setCrossIndex(index);
    }

    public void setOnTimeShareCallback(TriConsumer<List<KLineNode>, Integer, Integer> callback) {
        mOnTimeShareCallback = callback;
    }

    @Override
    public void setQuoteInfo(QuoteInfo quoteInfo) {
        // Making the stub visible inflates it, and its listener sets mFiveAndHandLayout before
        // super.setQuoteInfo and initTickView run.
        if (mFiveAndHandLayout == null && mStubTickDeal != null) {
            mStubTickDeal.setVisibility(VISIBLE);
        }
        super.setQuoteInfo(quoteInfo);
        // Resolves the default gear on first data and then applies tick visibility for the current
        // tab.
        initGearView();
        initTickView();
    }

    public void setRefreshCallback(AppbarRecyclerView.RefreshCallback refreshCallback) {
        // Applied now if the tick layout exists and also stored for a layout inflated later.
        if (mFiveAndHandLayout != null) {
            mFiveAndHandLayout.setRefreshCallback(refreshCallback);
        }
        mRefreshCallback = refreshCallback;
    }

    @Override
    protected void showKlineView(int type, boolean needRefreshData) {
        super.showKlineView(type, needRefreshData);
        // The parent is called first; fresh data is then requested with loading shown only when
        // asked.
        if (needRefreshData) {
            fillDataToKLineView(true);
        }
        // Shows the indicator strip, inflating it on the first K-line display, and hides the stall
        // and close icon.
        mStubTech.setVisibility(VISIBLE);
        goneTickView();
    }

    @Override
    protected void showTimeView(int type, boolean needRefreshData) {
        super.showTimeView(type, needRefreshData);
    }

    @Override
    protected void showTimeView(int type, int quoteSession, boolean needRefreshData) {
        // Only this session overload hides the indicator strip; the two-argument overload leaves
        // that to the parent.
        super.showTimeView(type, quoteSession, needRefreshData);
        mStubTech.setVisibility(GONE);
    }


    public void updateChartHeight() {
        ViewGroup.LayoutParams lp = mChartContainer.getLayoutParams();
        // 243dp with no sub indicator and 320dp with one. Layout params are reapplied even when
        // the height is unchanged.
        if (TextUtils.isEmpty(mKLineView.getTechChartType()) && lp.height != DensityUtils.dp2px(243.0F)) {
            lp.height = DensityUtils.dp2px(243.0F);
        } else if (!TextUtils.isEmpty(mKLineView.getTechChartType()) && lp.height != DensityUtils.dp2px(320.0F)) {
            lp.height = DensityUtils.dp2px(320.0F);
        }
        mChartContainer.setLayoutParams(lp);
    }

    protected void visibleTickView() {
        // Does nothing until the stall is ready, or for a null or FX stock, so callers can invoke
        // it freely.
        if (mFiveAndHandLayout == null || !mFiveAndHandLayout.isStallReady()) return;
        if (mStock == null || mStock.isFXStock()) {

            return;
        }
        if (mIsTickShowing) {
            // The preference chooses between showing and hiding the stall, and the close icon
            // stays visible either way so the user can toggle it.
            if (SharedPrefsHolder.getPrefs().getBoolean("key_show_tick", true))
                mFiveAndHandLayout.showIfReady();
            else
                mFiveAndHandLayout.hideStall();

            if (mTickCloseIv != null) mTickCloseIv.setVisibility(VISIBLE);
        } else {
            mFiveAndHandLayout.hideStall();

            if (mTickCloseIv != null) mTickCloseIv.setVisibility(GONE);
        }
    }

    protected void goneTickView(boolean hideCloseIcon) {
        // With hideCloseIcon false only the stall is hidden, which the close icon's own click
        // uses.
        if (mFiveAndHandLayout != null) {
            mFiveAndHandLayout.hideStall();
        }
        if (hideCloseIcon) {
            if (mTickCloseIv != null) mTickCloseIv.setVisibility(GONE);
        }
    }

    private void fillDataToKLineView(boolean isLoading) {
        // Uses the adjustment type saved in KlineSettingsPrefs.
        fillDataToKLineView(isLoading, KlineSettingsPrefs.getAdjustedType());
    }

    private void initGearView() {
        if (mTsGearsTab == null) {
            return;
        }
        // Runs only while no gear is chosen: -1 is resolved to a default position, labelled, and
        // loaded at once if the gear tab is already active.
        if (mGearsSelected < 0) {
            mGearsSelected = getGearPosition(-1);
            if (mGearsSelected >= 0 && mGearsSelected < mGearsPopupData.size()) {
                mTsGearsTab.setText(mGearsPopupData.get(mGearsSelected));
            }
            int type = mTabLayout.getCurrentTab();
            if (type == -2) {
                refreshChartsData(true, true);
            }
        }
    }

    private void initMiniView() {
        mKlineMinTab = findViewById(R.id.kline_mini_tv);
        mKlineMinTab.setOnClickListener(v -> {
            // The popup opens when no minute period has been chosen yet, or when the mini tab is
            // already active. Otherwise the last period is restored, for example mMinSelected 2
            // saves type 9.
            if (mMinSelected == -1 || mKlineMinTab.isSelected()) {
                mMinPopupWindow.setSelectedIndex(mMinSelected);
                mMinPopupWindow.showAsDropDown(mKlineMinTab);
            } else {
                mTabLayout.setCurrentTab(-1);
                int newType = mMinSelected + 7;
                SettingsCache.getSettings().putInt("key_chart_type", newType);
                switchMiniTab(newType);
            }
        });
        mMinPopupWindow = new MinutePeriodPopup(getContext(), true);
        // The tabs are deselected even when the chosen index equals the current one, in which case
        // nothing is reloaded.
        mMinPopupWindow.setCallback((index, name) -> {
            int oldType = mTabLayout.getCurrentTab();
            if (oldType != -1) {
                mTabLayout.setCurrentTab(-1);
            }
            if (index == mMinSelected) {
                return;
            }
            // Popup index 0 maps to type 7, index 1 to type 8, and so on, the same offset
            // switchMiniTab subtracts.
            int newType = index + 7;
            SettingsCache.getSettings().putInt("key_chart_type", newType);
            switchMiniTab(newType);
        });
    }

    private void initTickView() {
        int currentTab = getCurrentTab();
        // The stall is considered only for non-FX stocks with a ready layout on tab 0 or 1, and is
        // shown only on tab 0; tab 1 (five-day) hides it.
        if (mStock == null || mStock.isFXStock() || mFiveAndHandLayout == null || !mFiveAndHandLayout.isStallReady() || currentTab < 0 || currentTab > 1) {
            goneTickView();
        } else {
            if (currentTab == 0) {
                visibleTickView();
            } else {
                goneTickView();
            }
        }
    }

    private void initUsGearView() {
        // Loaded before the null check, so mGearsPopupData is set even when the layout has no gear
        // tab.
        mGearsPopupData = Arrays.asList(getResources().getStringArray(R.array.ts_gears_array));
        mTsGearsTab = findViewById(R.id.us_gear_tv);
        if (mTsGearsTab == null) {
            return;
        }
        mTsGearsTab.setOnClickListener(v -> {
            // Opens the gear popup when no gear is chosen or the tab is already active; otherwise
            // it reselects the last gear.
            if (mGearsSelected == -1 || mTsGearsTab.isSelected()) {
                showGearsPopup(mGearsSelected, mTsGearsTab);
            } else {

                mTabLayout.setCurrentTab(-2);

                int gearPosition = mGearsSelected;
                SettingsCache.getSettings().putInt("key_chart_type", 0);
                // "key_chat_ts_full" is true only when gear position 0 is chosen.
                SettingsCache.getSettings().putBoolean("key_chat_ts_full", gearPosition == 0);
                switchGearsTab(gearPosition, true);
            }
        });
    }

    /**
     * Hides both the stall and its close icon, like goneTickView(true).
     */
    private void invisibleTickView() {
        if (mFiveAndHandLayout != null) {
            mFiveAndHandLayout.hideStall();
        }
        if (mTickCloseIv != null) mTickCloseIv.setVisibility(GONE);
    }

    private void setTargetChangedListener() {
        mRadioGroup2.setOnCheckedChangeListener((group, checkedPos) -> {
            // A negative position means no button is checked, so an empty main type is stored and
            // no main indicator is drawn.
            if (checkedPos < 0) {
                mKLineView.setKLineChartType("");
                mKLineConfig.setKlineChartType("");
            } else {
                String name = ((CompoundButton) mRadioGroup2.getChildAt(checkedPos)).getText().toString();
                // Button text is lower-cased to match the lower-case ids used elsewhere, for
                // example "MA" becomes "ma".
                mKLineView.setKLineChartType(name.toLowerCase());
                mKLineConfig.setKlineChartType(name.toLowerCase());
            }
            mKLineConfig.saveIfChanged();
            // Choosing zaldavex_channel also requests its history signals.
            if ("zaldavex_channel".equals(mKLineView.getKLineChartType())) {
                requestHistorySignal();
            }
        });
        mRadioGroup3.setOnCheckedChangeListener((group, checkedPos) -> {
            if (checkedPos < 0) {
                mKLineView.setTechChartType("");
                mKLineConfig.setTechChartType("");
            } else {
                String name = ((CompoundButton) mRadioGroup3.getChildAt(checkedPos)).getText().toString();
                mKLineView.setTechChartType(name.toLowerCase());
                mKLineConfig.setTechChartType(name.toLowerCase());
            }
            // The sub chart changes the chart height, so height is updated before the config is
            // saved.
            updateChartHeight();
            mKLineConfig.saveIfChanged();
        });
    }

    private void showGearsPopup(int gearsSelected, View anchor) {
        // The popup and its callback are created once; the callback reads mGearsSelected when a
        // gear is picked, not when the popup was built.
        if (mGearsPopupWindow == null) {
            mGearsPopupWindow = new TimeShareGearView(getContext());
            mGearsPopupWindow.setCallback((pos, name) -> {
                int oldType = mTabLayout.getCurrentTab();
                if (oldType != -2) {
                    mTabLayout.setCurrentTab(-2);
                }

                int selectPos = pos;
                // Picking the gear already in use returns after the gear tab has been reselected.
                if (selectPos == mGearsSelected) {
                    return;
                }
                if (!SingleManager.getUserInfo().isLogin()) {
                    LoginActivity.startLogin(getContext());
                    return;
                }
                // A US quote permission below 2 shows an offer dialog instead of switching, and
                // cancel does nothing.
                if (SingleManager.getUserInfo().getUSQuotePermission() < 2) {
                    DialogHelper.showConfirmDialogFull(
                            (Activity) getContext(),
                            "",
                            ResUtils.getAppString(R.string.quote_us_no_permission),
                            ResUtils.getAppString(R.string.quote_get),
                            () -> CommonWebViewActivity.openTitledUrl(getContext(), "",
                                    ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index")
                                            + "?market=us"),
                            ResUtils.getAppString(R.string.cancel),
                            () -> {
                            },
                            false);
                } else {
                    // Saves type 0 and whether gear 0 was picked before switching.
                    SettingsCache.getSettings().putInt("key_chart_type", 0);
                    SettingsCache.getSettings().putBoolean("key_chat_ts_full", pos == 0);
                    switchGearsTab(selectPos, true);
                }
            });
        }
        mGearsPopupWindow.setSelectedIndex(gearsSelected);
        mGearsPopupWindow.showAsDropDown(anchor);
    }

    private void switchGearsTab(int gearsSelected) {
        switchGearsTab(gearsSelected, true);
    }

    private void switchGearsTab(int gearsSelected, boolean needRefreshData) {
        // Marks the gear tab active and the mini tab inactive, so only one selector is
        // highlighted.
        if (mTsGearsTab != null) mTsGearsTab.setSelected(true);
        mKlineMinTab.setSelected(false);
        // Resolves the requested gear through getGearPosition; -1 falls back to its default
        // choice.
        mGearsSelected = getGearPosition(gearsSelected);
        if (mTsGearsTab != null && mGearsSelected >= 0 && mGearsSelected < mGearsPopupData.size()) {
            mTsGearsTab.setText(mGearsPopupData.get(mGearsSelected));
        }
        int quoteSession = getQuoteSession(mGearsSelected);
        // The stall gets the session only when it is ready; otherwise it keeps its previous
        // session.
        if (mFiveAndHandLayout != null && mFiveAndHandLayout.isStallReady()) {
            mFiveAndHandLayout.setQuoteSession(quoteSession);
        }
        // Data is requested only when the gear resolved to a valid index.
        showTimeView(1, quoteSession, mGearsSelected >= 0 && needRefreshData);
        visibleTickView();
    }

    private void switchMiniTab(int index) {
        mKlineMinTab.setSelected(true);
        if (mTsGearsTab != null) mTsGearsTab.setSelected(false);
        // Converts the chart type back to a popup index, for example 9 gives 2.
        mMinSelected = index - 7;
        mKlineMinTab.setText(mMinPopupWindow.getItemPosition(mMinSelected));
        // Types 7 to 11 show K-line types 1, 2, 4, 5 and 6; any other index only updates the label
        // and selection.
        switch (index) {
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
        }
    }

    private void switchTab(int i) {
        switchTab(i, true);
    }

    protected void switchTab(int i, boolean needRefreshData) {
        // US options use their own tab mapping and skip the selector resets below.
        if (mStock != null && mStock.isUSStockOpt()) {
            switchUsOptionTab(i, needRefreshData);
            return;
        }
        mKlineMinTab.setSelected(false);
        if (mTsGearsTab != null) mTsGearsTab.setSelected(false);
        // Tabs 0 and 1 are intraday and five-day time-sharing, tabs 2 to 6 are K-line types 7, 8,
        // 9, 10 and 12, and anything else is a minute type for switchMiniTab.
        switch (i) {
            case 0:
                showTimeView(1);
                // The latest quote is pushed right after switching so the chart shows current
                // prices before new data arrives.
                mTimeSharingView.updateQuote(mQuoteInfo);
                visibleTickView();
                break;
            case 1:
                showTimeView(5);
                mTimeSharingView.updateQuote(mQuoteInfo);
                // The five-day chart has no stall, so both the stall and its close icon are
                // hidden.
                invisibleTickView();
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
                switchMiniTab(i);
                break;
        }
    }

    private void switchUsOptionTab(int i, boolean needRefreshData) {
        AppLog.logDebug("switchUsOptionTab", i + "");
        // Option tabs 3 to 6 show K-line types 1, 2, 4 and 6, and tabs outside 0 to 6 change
        // nothing.
        switch (i) {
            case 0:
                showTimeView(1, needRefreshData);
                visibleTickView();
                break;
            case 1:
                showTimeView(5, needRefreshData);
                goneTickView();
                break;
            case 2:
                showKlineView(7, needRefreshData);
                break;
            case 3:
                showKlineView(1, needRefreshData);
                break;
            case 4:
                showKlineView(2, needRefreshData);
                break;
            case 5:
                showKlineView(4, needRefreshData);
                break;
            case 6:
                showKlineView(6, needRefreshData);
                break;
        }
    }

    private void tabStats(int position) {

    }
}
