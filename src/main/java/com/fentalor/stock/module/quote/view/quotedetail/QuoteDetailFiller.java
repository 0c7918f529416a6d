/*
 * Fills the rows of a quote detail panel from a QuoteInfo, with each row keyed by the string
 * resource id of its title. QuoteDetailSource's default methods pass their work to the static
 * methods here and hand themselves in as source. fillAllRows walks the row map, and for a handful
 * of rows it calls back into the source's hooks instead of formatting directly, so a view that
 * overrides a hook changes just that row. Values and colours come from QuoteFormatter and
 * StockQuoteDisplayKt. Tip icons, and click listeners that open dialogs or a web page, are
 * attached to a row as it is filled.
 */
package com.fentalor.stock.module.quote.view.quotedetail;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.basic.common.ServerUrls;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Default implementations for {@link QuoteDetailSource}.
 */
public final class QuoteDetailFiller {

    /**
     * Like the other single-value fillers below, this writes the formatter's text into the row and
     * leaves its colour, icon and listener as they were.
     */
    public static void fillMktCap(QuoteDetailSource source, QuoteDetailRow row, QuoteInfo info) {
        row.setValue(QuoteFormatter.getMarketCap(info));
    }

    public static void fillPeStatic(QuoteDetailSource source, QuoteInfo info, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.getPeStatic(info));
    }

    public static void fillPeTtm(QuoteDetailSource source, QuoteInfo info, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.getPeTtm(info));
    }

    public static void fillDividend(QuoteDetailSource source, QuoteInfo info, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.getDividend(info));
    }

    public static void fillPremium(QuoteDetailSource source, QuoteInfo info, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.getPremium(info));
    }

    public static void fillCircCap(QuoteDetailSource source, QuoteInfo info, QuoteDetailRow row) {
        row.setValue(QuoteFormatter.getCircMarketCap(info));
    }

    /**
     * Takes text that is already formatted rather than a QuoteInfo; fillAllRows passes in
     * QuoteFormatter.getEntitlementRatio(info).
     */
    public static void fillEntRatio(QuoteDetailSource source, QuoteDetailRow row, String text) {
        row.setValue(text);
    }

    /**
     * Backs the fillSumTrade hook. The turnover text is always written. Only when
     * QuoteFormatter.needUsAmountTip returns true does the row also gain a tip icon and a listener
     * that shows the us_amount_tips text. When no tip is needed, whatever icon and listener the
     * row already had are left in place.
     */
    public static void fillUsAmountRow(QuoteDetailSource source, QuoteDetailRow row, QuoteInfo info) {
        row.setValue(QuoteFormatter.getSumTrade(info));
        if (QuoteFormatter.needUsAmountTip(info)) {
            row.setIconRes(R.drawable.ic_tip_normal);
            row.setOnClickListener(view -> {
                // The listener casts the clicked view's context to Activity because
                // DialogHelper.showTipRes takes an Activity.
                DialogHelper.showTipRes((Activity) view.getContext(), R.string.us_amount_tips);
            });
        }
    }

    /**
     * Default for showCeilFloorDialog, reached from the click listeners of the two warrant
     * distance-to-strike rows. The inline warrant layout is shown only when the view's context is
     * an Activity; otherwise the click does nothing.
     */
    public static void showInlineWarrantDialog(QuoteDetailSource source, View view) {
        if (view.getContext() instanceof Activity) {
            CommonDialog tipDialog = DialogHelper.showLayoutDialog((Activity) view.getContext(),
                    R.layout.dialog_inline_warrant, true);
            // The lambda captures tipDialog so that the submit button dismisses this same dialog
            // instance; the button does nothing else.
            tipDialog.findViewById(R.id.tv_submit).setOnClickListener(v -> tipDialog.dismiss());
        }
    }

    /**
     * Updates each row in place, in the map's insertion order, and chooses what to write by the
     * key, which is the title string id the row was built with. A key with no matching case falls
     * to default and keeps whatever the row already held; for a new row that is the --
     * placeholder. Only the open, high and low rows set a colour, so every other row keeps its
     * current colour.
     */
    public static void fillAllRows(QuoteDetailSource source, QuoteInfo info, LinkedHashMap<Integer, QuoteDetailRow> hashMaps) {
        for (Map.Entry<Integer, QuoteDetailRow> entry : hashMaps.entrySet()) {

            final QuoteDetailRow rowItem = entry.getValue();
            switch (entry.getKey()) {
                case R.string.stock_detail_rate_ratio:
                    rowItem.setValue(QuoteFormatter.getRateRatio(info));
                    break;
                case R.string.stock_detail_amplitude:
                    rowItem.setValue(QuoteFormatter.getAmplitude(info));
                    break;
                case R.string.up_num:
                    // The rise, flat and fall counts and the average price come from
                    // StockQuoteDisplayKt rather than QuoteFormatter.
                    rowItem.setValue(StockQuoteDisplayKt.getRiseNumText(info));
                    break;
                case R.string.draw_num:
                    rowItem.setValue(StockQuoteDisplayKt.getDrawNumText(info));
                    break;
                case R.string.down_num:
                    rowItem.setValue(StockQuoteDisplayKt.getFallNumText(info));
                    break;
                case R.string.quote_average_price:
                    rowItem.setValue(StockQuoteDisplayKt.getAvgPriceText(info));
                    break;
                case R.string.stock_detail_prve_close:
                    rowItem.setValue(QuoteFormatter.getPrevClose(info));
                    break;
                // Two title ids share one body, so either label shows the lot size, turned into
                // text by String.valueOf.
                case R.string.trading_unit:
                case R.string.stock_detail_lot_size:
                    rowItem.setValue(String.valueOf(QuoteFormatter.getLotSize(info)));
                    break;
                case R.string.stock_detail_upper_limit:
                    rowItem.setValue(QuoteFormatter.getUpperLimit(info));
                    break;
                case R.string.stock_detail_lower_limit:
                    rowItem.setValue(QuoteFormatter.getLowerLimit(info));
                    break;
                case R.string.stock_detail_maturity:
                    rowItem.setValue(QuoteFormatter.getMaturity(info));
                    break;
                case R.string.stock_detail_strike:
                    rowItem.setValue(QuoteFormatter.getStrike(info));
                    break;
                case R.string.stock_detail_breakeven:
                    rowItem.setValue(QuoteFormatter.getBreakeven(info));
                    break;
                case R.string.stock_detail_outs_qty:
                    rowItem.setValue(QuoteFormatter.getOutstandingQty(info));
                    break;
                case R.string.stock_detail_conv_price:
                    rowItem.setValue(QuoteFormatter.getConvPrice(info));
                    break;
                // Open, high and low also take a colour from the formatter, unlike the combined
                // range rows, which get text only.
                case R.string.stock_detail_open:
                    rowItem.setValue(QuoteFormatter.getOpen(info));
                    rowItem.setColor(QuoteFormatter.getOpenColor(info));
                    break;
                case R.string.stock_detail_high:
                    rowItem.setValue(QuoteFormatter.getHigh(info));
                    rowItem.setColor(QuoteFormatter.getHighColor(info));
                    break;
                // Joins two formatter values with the low first; for example, a low of 10.20 and a
                // high of 11.50 give 10.20-11.50.
                case R.string.quote_today_high_low:
                    rowItem.setValue(String.format("%s-%s", QuoteFormatter.getLow(info), QuoteFormatter.getHigh(info)));
                    break;
                case R.string.stock_detail_low:
                    rowItem.setValue(QuoteFormatter.getLow(info));
                    rowItem.setColor(QuoteFormatter.getLowColor(info));
                    break;
                case R.string.stock_detail_turnover:
                    rowItem.setValue(QuoteFormatter.getTurnover(info));
                    break;
                case R.string.stock_detail_vol_ratio:
                    rowItem.setValue(QuoteFormatter.getVolumeRatio(info));
                    break;
                case R.string.stock_detail_vol:
                    rowItem.setValue(QuoteFormatter.getVolume(info));
                    break;
                case R.string.stockdetail_post_volume:
                    rowItem.setValue(QuoteFormatter.getPostVolume(info));
                    break;
                case R.string.stock_detail_52w_high:
                    rowItem.setValue(QuoteFormatter.get52WeekHigh(info));

                    break;
                case R.string.stock_detail_52w_low:
                    rowItem.setValue(QuoteFormatter.get52WeekLow(info));
                    break;
                case R.string.quote_52_high_low:
                    // Uses the same low-first format for the 52-week range, for example
                    // 8.00-15.30.
                    rowItem.setValue(String.format("%s-%s", QuoteFormatter.get52WeekLow(info), QuoteFormatter.get52WeekHigh(info)));
                    break;
                case R.string.quote_history_high:
                    // The all-time high and low come from StockQuoteDisplayKt.
                    rowItem.setValue(StockQuoteDisplayKt.getHistoryHighText(info));
                    break;
                case R.string.quote_history_low:
                    rowItem.setValue(StockQuoteDisplayKt.getHistoryLowText(info));
                    break;
                case R.string.quote_delta:
                    rowItem.setValue(QuoteFormatter.getQuoteDelta(info));
                    break;
                // The PE, market cap, entitlement ratio, sum trade, circulating cap, premium and
                // dividend rows go through the source's hooks instead of QuoteFormatter, so an
                // implementing view can replace how they are filled.
                case R.string.stock_detail_pe_ttm:
                    source.fillPeTtm(info, rowItem);
                    break;
                case R.string.stock_detail_pe_static:
                    source.fillPeStatic(info, rowItem);
                    break;
                case R.string.stock_detail_pb:
                    rowItem.setValue(QuoteFormatter.getPb(info));
                    break;
                case R.string.stock_detail_mkt_cap:
                    source.fillMktCap(rowItem, info);
                    // The icon is set after the hook returns, so the row has it even when the view
                    // overrides fillMktCap.
                    rowItem.setIconRes(R.drawable.ic_market_value_question);
                    break;
                case R.string.stock_detail_ent_ratio:
                    // The entitlement ratio is formatted here, and only the resulting text is
                    // handed to the hook.
                    source.fillEntRatio(rowItem, QuoteFormatter.getEntitlementRatio(info));
                    break;
                case R.string.stock_detail_div_yield:
                    rowItem.setValue(QuoteFormatter.getDivYield(info));
                    break;
                case R.string.stock_detail_effect_gear:
                    rowItem.setValue(QuoteFormatter.getEffectiveGearing(info));
                    break;
                case R.string.gearing:
                    rowItem.setValue(QuoteFormatter.getGearing(info));
                    break;
                case R.string.stockdetail_post_anount:
                    rowItem.setValue(QuoteFormatter.getPostAmount(info));
                    break;
                case R.string.stock_detail_iv:
                    rowItem.setValue(QuoteFormatter.getIv(info));
                    break;
                case R.string.stock_detail_last_trading:
                    rowItem.setValue(QuoteFormatter.getLastTradingDate(info));
                    break;
                case R.string.trade_currency:
                    rowItem.setValue(QuoteFormatter.getTradeCurrency(info));
                    break;
                case R.string.stock_detail_total_share:
                    rowItem.setValue(QuoteFormatter.getTotalShares(info));
                    break;
                case R.string.stock_detail_os:
                    rowItem.setValue(QuoteFormatter.getOutstanding(info));
                    break;
                case R.string.stock_detail_call:
                    rowItem.setValue(QuoteFormatter.getCallPrice(info));
                    break;
                case R.string.stock_detail_sum_trade:
                    source.fillSumTrade(rowItem, info);
                    break;
                case R.string.stock_detail_circ_shares:
                    rowItem.setValue(QuoteFormatter.getCircShares(info));
                    break;
                case R.string.stock_detail_circ_cap:
                    source.fillCircCap(info, rowItem);
                    break;
                case R.string.stock_detail_premium:
                    source.fillPremium(info, rowItem);
                    break;
                case R.string.asset_total:
                    rowItem.setValue(QuoteFormatter.getAssetTotal(info));
                    break;
                case R.string.asset_type:
                    rowItem.setValue(QuoteFormatter.getAssetType(info));
                    break;
                case R.string.net_ps:
                    rowItem.setValue(QuoteFormatter.getNetPerShare(info));
                    break;
                case R.string.off_vol:
                    rowItem.setValue(QuoteFormatter.getOffVolume(info));
                    break;
                case R.string.quote_option_type:
                    rowItem.setValue(QuoteFormatter.getOptionType(info));
                    break;
                // Both contract-size labels show the same formatter value.
                case R.string.option_per_contract:
                    rowItem.setValue(QuoteFormatter.getContractSize(info));
                    break;
                case R.string.option_contract_size:
                    rowItem.setValue(QuoteFormatter.getContractSize(info));
                    break;
                case R.string.option_open_count:
                    rowItem.setValue(QuoteFormatter.getOpenInterest(info));
                    break;
                case R.string.option_time_value:
                    rowItem.setValue(QuoteFormatter.getTimeValue(info));
                    break;
                case R.string.option_in_value:
                    rowItem.setValue(QuoteFormatter.getIntrinsicValue(info));
                    break;
                case R.string.option_chain_implied_volatility:
                    rowItem.setValue(QuoteFormatter.getOptionImpliedVolatility(info));
                    break;
                case R.string.option_delta:
                    rowItem.setValue(QuoteFormatter.getOptionDelta(info));
                    break;
                case R.string.option_theta:
                    rowItem.setValue(QuoteFormatter.getOptionTheta(info));
                    break;
                case R.string.option_vega:
                    rowItem.setValue(QuoteFormatter.getOptionVega(info));
                    break;
                case R.string.option_gamma:
                    rowItem.setValue(QuoteFormatter.getOptionGamma(info));
                    break;
                case R.string.option_rho:
                    rowItem.setValue(QuoteFormatter.getOptionRho(info));
                    // The rho row gets a tip icon and, when clicked, opens a page built by
                    // ServerUrls.buildTradeUrl in CommonWebViewActivity.
                    rowItem.setIconRes(R.drawable.ic_tip_normal);
                    rowItem.setOnClickListener(view -> CommonWebViewActivity.openTitledUrl(view.getContext(), "", ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=RHO&intel_source=1")));
                    break;

                case R.string.quote_protocol_control_architecture:
                    rowItem.setValue(QuoteFormatter.getProtocolControlArchitecture(info));
                    break;
                case R.string.option_multiplier:
                    rowItem.setValue(QuoteFormatter.getMultiplier(info));
                    break;
                case R.string.warrants_in_out:
                    rowItem.setValue(QuoteFormatter.getInOut(info));
                    break;
                case R.string.warrants_to_lower_strike:
                    rowItem.setValue(QuoteFormatter.getToLowerStrike(info));
                    // Both distance-to-strike rows send their click through
                    // source.showCeilFloorDialog, so a view that overrides it replaces the dialog
                    // for both rows at once; by default the dialog comes from
                    // showInlineWarrantDialog.
                    rowItem.setIconRes(R.drawable.ic_tip_normal);
                    rowItem.setOnClickListener(view -> source.showCeilFloorDialog(view));
                    break;
                case R.string.warrants_to_upper_strike:
                    rowItem.setValue(QuoteFormatter.getToUpperStrike(info));
                    rowItem.setIconRes(R.drawable.ic_tip_normal);
                    rowItem.setOnClickListener(view -> source.showCeilFloorDialog(view));
                    break;
                case R.string.warrants_upper_strike:
                    rowItem.setValue(QuoteFormatter.getUpperStrike(info));
                    break;
                case R.string.warrants_spot_vs_call:
                    rowItem.setValue(QuoteFormatter.getSpotVsCall(info));
                    break;
                case R.string.warrants_lower_strike:
                    rowItem.setValue(QuoteFormatter.getLowerStrike(info));
                    break;
                case R.string.quote_is_register_system:
                    rowItem.setValue(QuoteFormatter.getIsRegisterSystem(info));
                    break;
                case R.string.quote_is_profit:
                    rowItem.setValue(QuoteFormatter.getIsProfit(info));
                    break;
                case R.string.quote_is_same_rights:
                    rowItem.setValue(QuoteFormatter.getIsSameRights(info));
                    break;
                case R.string.stock_dividend:
                    source.fillDividend(info, rowItem);
                    break;
                case R.string.quote_vote_different:
                    rowItem.setValue(QuoteFormatter.getVoteDifferent(info));
                    break;
                default:
                    break;
            }
        }
    }

    public static int[] buildIndexModel(QuoteDetailSource source, int colSize, int hSize, boolean allowChange) {

        return source.initModel();
    }

    @Nullable
    public static QuoteDetailRow processAdrData(QuoteDetailSource quoteDetailViewPro, ADRHStockData adrBHStockData, LinkedHashMap<Integer, QuoteDetailRow> linkedHashMap) {
        return null;
    }
}
