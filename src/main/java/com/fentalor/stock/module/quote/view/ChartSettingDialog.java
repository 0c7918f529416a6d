/*
 * Builds a bottom-anchored dialog for changing chart display settings for one stock, and applies
 * each change as soon as the user makes it. The constructor builds the dialog right away, so
 * `show()` only displays it. Each init method reads the stored value, checks the matching control
 * and only then attaches a listener. Every listener writes its value to `KlineSettings`,
 * `KlineSettingsPrefs` or `TimeSharingSettings` and then posts a `CodedValue` on the RxBus so
 * charts can redraw. The card buttons open other screens (K-line settings, compare, chip view,
 * landscape) and then dismiss the dialog.
 */
package com.fentalor.stock.module.quote.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.CodedValue;
import com.fentalor.stock.bean.event.EmptyEventC;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.cryptos.CryptoDetailActivity;
import com.fentalor.stock.cryptos.StockDetailLandActivity;
import com.fentalor.stock.module.quote.kcompare.KCompareSelectActivity;
import com.fentalor.stock.module.quote.stockquote.KLineSettingActivity;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.module.quote.stockquote.land.ChartsLandLayout;
import com.fentalor.stock.module.quote.stockquote.land.StockQuoteLandActivity;
import com.fentalor.stock.module.quote.view.db.KlineSettings;
import com.fentalor.stock.module.quote.view.db.KlineSettingsPrefs;
import com.fentalor.stock.module.quote.view.ts_chart.settings.TimeSharingSettings;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.quote.domainmodel.model.Stock;

public class ChartSettingDialog {

    private final Context context;
    private final Stock stock;
    /**
     * Passed as the second argument of every `CodedValue` that the per-control listeners post. The
     * reset path posts without it.
     */
    private int chartType;

    private CommonDialog dialog;
    private RadioButton usLineRadio;
    private RadioButton fillRadio;
    private RadioButton strokeRadio;
    private RadioButton noRadio;
    private RadioButton formerRadio;
    private RadioButton rightRadio;

    /**
     * Read once when the dialog is created. The values 0, 1 and 2 match the none, former and right
     * radios in `initAdjustGroup` and `onPowerChecked`.
     */
    private int powerType = KlineSettings.getAdjustedConfig().getAdjustedType();
    private CheckBox priceLineCheck;
    private CheckBox companyActCheck;
    private CheckBox tsFiveCheck;
    private CheckBox avgPriceCheck;

    /**
     * Casts the context to `Activity`, so the dialog only works when it is built with an
     * `Activity`. Shows a left-aligned text dialog that has a single acknowledge button.
     */
    private void showAvgPriceAbout(View view) {
        DialogHelper.showConfirmDialogBase((Activity) this.context, null, ResUtils.getAppString(R.string.ts_avg_price_about), ResUtils.getAppString(R.string.i_know),
                null, "",
                null, 0, false, Gravity.LEFT);
    }

    /**
     * open kline setting.
     */
    private void openKLineSetting() {
        Intent intent = new Intent(context, KLineSettingActivity.class);
        context.startActivity(intent);
        // Dismissed after `startActivity` so the dialog does not stay over the settings screen
        // when the user returns.
        dialog.dismiss();
    }

    /**
     * show chips info.
     *
     * @param view Click view
     */
    private void onChipClicked(View view) {
        openChip();
    }

    /**
     * Loaded from prefs when the dialog is constructed, defaulting to 0, which is the fill radio.
     * The values 0, 1 and 2 map to fill, stroke and US-line.
     */
    private int shapeType = KlineSettingsPrefs.getPrefs().getInt("key_shape_type", 0);

    /**
     * restore these default settings.
     */
    private void restoreDefaults() {
        // Resets the adjustment type to the config's default and saves it. `initAdjustGroup` is
        // then rerun to check the matching radio.
        powerType = KlineSettings.getAdjustedConfig().getDefaultAdjustedType();
        KlineSettings.getAdjustedConfig().setAdjustedType(powerType);
        KlineSettings.getAdjustedConfig().saveIfChanged();
        initAdjustGroup();

        // The shape default is the literal 0, which is the fill radio.
        shapeType = 0;
        KlineSettingsPrefs.getPrefs().putInt("key_shape_type", 0);
        initShapeGroup();

        // These defaults match the fallbacks used in `initCheckBoxes`: price line, company actions
        // and average price on; five-day time-sharing off.
        priceLineCheck.setChecked(true);
        companyActCheck.setChecked(true);
        avgPriceCheck.setChecked(true);
        tsFiveCheck.setChecked(false);

        // Writes every value directly. `setChecked` only calls the listener when the state
        // actually changes, so this makes sure the stored values match the defaults either way.
        KlineSettingsPrefs.getPrefs().putBoolean("key_kline_price_line_open", priceLineCheck.isChecked());
        KlineSettingsPrefs.getPrefs().putBoolean("key_kline_company_act_open", companyActCheck.isChecked());
        TimeSharingSettings.setPriceAvg(avgPriceCheck.isChecked());
        KlineSettingsPrefs.getPrefs().putBoolean("key_line_five_ts_normal_open", tsFiveCheck.isChecked());


        // Posts a `CodedValue` without `chartType` and then an `EmptyEventC`, unlike the
        // per-control listeners, which post only a typed `CodedValue`.
        SingleManager.getRxBus().post(new CodedValue(-1));
        SingleManager.getRxBus().post(new EmptyEventC());
    }

    /**
     * confirm restoring default settings.
     */
    private void confirmRestore() {
        // The cancel action is an empty lambda, so declining leaves every setting unchanged. Only
        // confirming runs `restoreDefaults`.
        DialogHelper.showConfirmDialogFull((Activity) context, "",
                ResUtils.getAppString(R.string.kline_setting_restore),
                ResUtils.getAppString(R.string.confirm), this::restoreDefaults,
                ResUtils.getAppString(R.string.cancel), () -> {
                }, false);
    }

    /**
     * Java runs field initializers, including the three listener fields declared further down,
     * before the constructor body. So `powerListener`, `shapeListener` and `checkListener` are not
     * null when `setupDialog` attaches them.
     */
    public ChartSettingDialog(Context context, Stock stock, int chartType) {
        this.context = context;
        this.stock = stock;
        this.chartType = chartType;

        setupDialog();
    }

    /**
     * create and configure dialog.
     */
    private void setupDialog() {
        // Casting to `Activity` means a non-Activity context throws here, while the dialog is
        // being constructed.
        dialog = CommonDialog.with((Activity) context)
                .setCustomLayout(R.layout.dialog_chart_setting)
                .build();
        Window window = dialog.getWindow();
        // Only when a window exists does it get pinned to the bottom at full width and content
        // height. Otherwise the dialog keeps its default layout.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }


        // These must run after `build()`, because each one looks up views inside the dialog's
        // custom layout.
        initAdjustGroup();
        initShapeGroup();
        initCheckBoxes();

        dialog.findViewById(R.id.card_setting).setOnClickListener(this::onSettingClick);
        dialog.findViewById(R.id.card_compare).setOnClickListener(this::onCompareClick);
        // Compare is hidden if the kline-compare feature is off or the instrument is a crypto
        // coin. Its click listener is still attached.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_KLINE_COMPARE) || stock.isCryptosCoin()) {
            dialog.findViewById(R.id.card_compare).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.card_chip).setOnClickListener(this::onChipClicked);

        // The chip card is visible only when `StockMarketUtils.isCyqEnabled` returns true for this
        // stock.
        dialog.findViewById(R.id.card_chip).setVisibility(StockMarketUtils.isCyqEnabled(stock) ? View.VISIBLE : View.GONE);

        dialog.findViewById(R.id.iv_full_screen).setOnClickListener(this::onFullScreenClick);

        dialog.findViewById(R.id.card_draw).setOnClickListener(this::onDrawClick);

        // The drawing card is hidden when the draw-line feature is disabled.
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.STOCK_DRAWLINE)) {
            dialog.findViewById(R.id.card_draw).setVisibility(View.GONE);
        }

        dialog.findViewById(R.id.reset_tv).setOnClickListener(this::onResetClick);
    }

    @SuppressLint("NonConstantResourceId")
    private final CompoundButton.OnCheckedChangeListener powerListener =
            this::onPowerChecked;

    private void onPowerChecked(CompoundButton buttonView, boolean isChecked) {
        // The three radios are managed by hand, not through an exclusive group. So all three are
        // unchecked first and then only the tapped one is re-checked. Unchecking fires this
        // listener with `isChecked` false, which only clears the radios and saves nothing.
        clearPowerChecks();
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.power_no_radio:
                    noRadio.setChecked(true);
                    powerType = 0;
                    break;
                case R.id.power_former_radio:
                    formerRadio.setChecked(true);
                    powerType = 1;
                    break;
                case R.id.power_right_radio:
                    rightRadio.setChecked(true);
                    powerType = 2;
                    break;
                default:
            }
            // Example: tapping `power_former_radio` sets `powerType` to 1, stores it through
            // `saveIfChanged`, and posts `CodedValue(-1, chartType)`.
            KlineSettings.getAdjustedConfig().setAdjustedType(powerType);
            KlineSettings.getAdjustedConfig().saveIfChanged();
            SingleManager.getRxBus().post(new CodedValue(-1, chartType));
        }
    }

    private void initAdjustGroup() {
        View adjustGroup = dialog.findViewById(R.id.adjust_group);
        // The adjustment row is shown only when the cached chart type is above 1 and the stock is
        // not a crypto coin. A cached 2, which `openChip` writes, shows it; 0 or 1 hides it.
        int cache = SettingsCache.getInstance().getInt("key_chart_type", 0);
        if (cache > 1 && !stock.isCryptosCoin()) {
            adjustGroup.setVisibility(View.VISIBLE);
        } else {
            adjustGroup.setVisibility(View.GONE);
        }
        noRadio = dialog.findViewById(R.id.power_no_radio);
        formerRadio = dialog.findViewById(R.id.power_former_radio);
        rightRadio = dialog.findViewById(R.id.power_right_radio);
        // A `powerType` outside 0 to 2 leaves every radio unchecked.
        switch (powerType) {
            case 0:
                noRadio.setChecked(true);
                break;
            case 1:
                formerRadio.setChecked(true);
                break;
            case 2:
                rightRadio.setChecked(true);
                break;
            default:
        }

        // The listener is attached after the initial check. So on the first call, setting the
        // stored value does not re-save it or post an event.
        noRadio.setOnCheckedChangeListener(powerListener);
        formerRadio.setOnCheckedChangeListener(powerListener);
        rightRadio.setOnCheckedChangeListener(powerListener);
    }


    private void clearShapeChecks() {
        fillRadio.setChecked(false);
        strokeRadio.setChecked(false);
        usLineRadio.setChecked(false);
    }

    private void onLineCheckChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.getText().toString();
        // Saves all four checkbox states whichever box changed, so one listener covers every box.
        KlineSettingsPrefs.getPrefs().putBoolean("key_kline_price_line_open", priceLineCheck.isChecked());
        KlineSettingsPrefs.getPrefs().putBoolean("key_kline_company_act_open", companyActCheck.isChecked());
        KlineSettingsPrefs.getPrefs().putBoolean("key_line_five_ts_normal_open", tsFiveCheck.isChecked());
        TimeSharingSettings.setPriceAvg(avgPriceCheck.isChecked());
        SingleManager.getRxBus().post(new CodedValue(-1, chartType));
    }

    private void onSettingClick(View view) {
        openKLineSetting();
    }

    private void onFullScreenClick(View view) {
        openLandscape(false);
    }

    private void onResetClick(View view) {
        confirmRestore();
    }

    private void openLandscape(boolean forcedFullScreen) {
        // Reuses the host screen's intent extras when the host is a stock or crypto detail
        // activity. Any other host passes the `Stock` itself.
        if (context instanceof StockDetailActivity) {
            Bundle extras = ((StockDetailActivity) context).getIntentExtras();
            // The `forcedFullScreen` flag is false from the full-screen icon and true from the
            // drawing card.
            StockQuoteLandActivity.startActivity(context, extras, true, forcedFullScreen);
        } else if (context instanceof CryptoDetailActivity) {
            Bundle extras = ((CryptoDetailActivity) context).getIntentExtras();
            StockDetailLandActivity.startActivity(context, extras, true, forcedFullScreen);
        } else {
            StockQuoteLandActivity.startActivity(context, stock, true, forcedFullScreen);
        }
        dialog.dismiss();
    }

    private void onCompareClick(View view) {
        openCompare();
    }

    @SuppressLint("NonConstantResourceId")
    private final CompoundButton.OnCheckedChangeListener shapeListener = this::onShapeChecked;

    private void onShapeChecked(CompoundButton buttonView, boolean isChecked) {
        // Uses the same clear-then-recheck pattern as `onPowerChecked`. The chosen index (0 fill,
        // 1 stroke, 2 US-line) is stored under `key_shape_type`.
        clearShapeChecks();
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rg_fill:
                    fillRadio.setChecked(true);
                    shapeType = 0;
                    break;
                case R.id.rg_stroke:
                    strokeRadio.setChecked(true);
                    shapeType = 1;
                    break;
                case R.id.rg_us_line:
                    usLineRadio.setChecked(true);
                    shapeType = 2;
                    break;
                default:
            }
            KlineSettingsPrefs.getPrefs().putInt("key_shape_type", shapeType);
            SingleManager.getRxBus().post(new CodedValue(-1, chartType));
        }
    }

    /**
     * open compare type select.
     */
    private void openCompare() {
        // With a null stock this returns and the dialog stays open.
        if (stock == null) {
            return;
        }
        // Crypto coins open the compare selector with a null id instead of the stock's id.
        KCompareSelectActivity.start(context, stock.isCryptosCoin() ? null : stock.getId());
        dialog.dismiss();
    }

    /**
     * init checkboxes.
     */
    private void initCheckBoxes() {
        priceLineCheck = dialog.findViewById(R.id.rg_line_price);
        // The stored booleans fall back to true for price line and company actions, and to false
        // for five-day time-sharing.
        boolean priceLineOpen = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_price_line_open", true);
        priceLineCheck.setChecked(priceLineOpen);

        KlineSettingsPrefs.getPrefs().getBoolean("key_kline_order_trade_open", true);
        companyActCheck = dialog.findViewById(R.id.rg_company_act);
        boolean companyActOpen = KlineSettingsPrefs.getPrefs().getBoolean("key_kline_company_act_open", true);
        companyActCheck.setChecked(companyActOpen);

        tsFiveCheck = dialog.findViewById(R.id.check_ts_five_type);
        boolean tsFiveOpen = KlineSettingsPrefs.getPrefs().getBoolean("key_line_five_ts_normal_open", false);
        tsFiveCheck.setChecked(tsFiveOpen);

        avgPriceCheck = dialog.findViewById(R.id.check_time_sharing_avg_price);
        avgPriceCheck.setChecked(TimeSharingSettings.getPriceAvg());
        dialog.findViewById(R.id.iv_avg_price_about).setOnClickListener(this::showAvgPriceAbout);

        // Listeners are attached last, so restoring the saved states above does not write or post
        // anything.
        priceLineCheck.setOnCheckedChangeListener(checkListener);
        companyActCheck.setOnCheckedChangeListener(checkListener);
        tsFiveCheck.setOnCheckedChangeListener(checkListener);
        avgPriceCheck.setOnCheckedChangeListener(checkListener);
    }

    private void clearPowerChecks() {
        noRadio.setChecked(false);
        formerRadio.setChecked(false);
        rightRadio.setChecked(false);
    }

    @SuppressLint("NonConstantResourceId")
    private final CompoundButton.OnCheckedChangeListener checkListener =
            this::onLineCheckChanged;

    /**
     * show chips information.
     */
    private void openChip() {
        // A non-zero quote permission for the stock's market opens landscape. Otherwise the user
        // is sent to login or, if already logged in, to a marketing web page.
        if (SingleManager.getUserInfo().getQuotePermission(stock.getMarket()) != 0) {
            if (context instanceof StockDetailActivity) {
                Bundle extras = ((StockDetailActivity) context).getIntentExtras();
                // Unlike `openLandscape`, this has no crypto branch, and the landscape-flag
                // argument is always false here.
                StockQuoteLandActivity.startActivity(context, extras, true, false);
            } else {
                StockQuoteLandActivity.startActivity(context, stock, true, false);
            }
            // Sets the cached chart type to 2 and clears `chipHidden` so the landscape chart opens
            // with chips visible. This value of 2 also makes the adjustment and shape rows visible
            // the next time they are initialised.
            SettingsCache.getInstance().putInt("key_chart_type", 2);
            ChartsLandLayout.chipHidden = false;
            dialog.dismiss();
        } else {
            if (!SingleManager.getUserInfo().isLogin()) {
                LoginActivity.startLogin(context);
            } else {
                // US stocks get the `us` market parameter. Every other market falls back to `hk`.
                String params = stock.isUSStock() ? "?market=us" : "?market=hk";
              CommonWebViewActivity.openTitledUrl(context,"", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index") + params);
            }
        }
    }

    private void initShapeGroup() {
        View shapeGroup = dialog.findViewById(R.id.shape_group);
        int cache = SettingsCache.getInstance().getInt("key_chart_type", 0);
        // The shape row uses the same greater-than-1 test as the adjustment row but has no crypto
        // check, so crypto coins can still see it.
        if (cache > 1) {
            shapeGroup.setVisibility(View.VISIBLE);
        } else {
            shapeGroup.setVisibility(View.GONE);
        }
        fillRadio = dialog.findViewById(R.id.rg_fill);
        strokeRadio = dialog.findViewById(R.id.rg_stroke);
        usLineRadio = dialog.findViewById(R.id.rg_us_line);
        // A stored shape outside 0 to 2 leaves every shape radio unchecked.
        switch (shapeType) {
            case 0:
                fillRadio.setChecked(true);
                break;
            case 1:
                strokeRadio.setChecked(true);
                break;
            case 2:
                usLineRadio.setChecked(true);
                break;
            default:
        }

        // Attached after the initial check, for the same reason as in `initAdjustGroup`.
        fillRadio.setOnCheckedChangeListener(shapeListener);
        strokeRadio.setOnCheckedChangeListener(shapeListener);
        usLineRadio.setOnCheckedChangeListener(shapeListener);
    }

    private void onDrawClick(View view) {
        // The drawing entry forces full screen, while the full-screen icon passes false.
        openLandscape(true);
    }

    /**
     * The dialog is already built and configured in the constructor, so this only displays it.
     */
    public void show() {
        dialog.show();
    }
}
