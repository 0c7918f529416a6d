/*
 * Writes quote-panel values from a QuoteInfo into PankouData rows. The small update methods each
 * set one row from one QuoteUtil formatter, and updateAmount and showInlineWarrantDialog also wire
 * up tip dialogs. updatePankouValues is the bulk path: it walks a map keyed by string-resource ids
 * and formats most rows directly through QuoteUtil or QuoteExtKt. Rows whose handling lives in the
 * IPankouStrategy passed in are handed to it, and those strategy methods do not all take the row
 * and quote in the same order. Rows are changed in place.
 */
package com.fentalor.stock.cryptos;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.dialog.CommonDialog;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PankouValueUpdater {

    public static void updatePeValue(IPankouStrategy strategy, QuoteInfo quoteInfo, PankouData pData) {
        // Like the other one-line updaters below, this overwrites only the row's value text;
        // color, icon and click listener keep whatever was set before.
        pData.setValue(QuoteUtil.getPeText(quoteInfo));
    }

    public static void updatePemValue(IPankouStrategy strategy, QuoteInfo quoteInfo, PankouData pData) {
        pData.setValue(QuoteUtil.getPemText(quoteInfo));
    }

    public static void updateCirculationValue(IPankouStrategy strategy, QuoteInfo quoteInfo, PankouData pData) {
        pData.setValue(QuoteUtil.getCirculaitonValue(quoteInfo));
    }

    public static void updateDividend(IPankouStrategy strategy, QuoteInfo quoteInfo, PankouData pData) {
        pData.setValue(QuoteUtil.getDividendText(quoteInfo));
    }

    /**
     * The amount text is always set; only US-market quotes also get the tip icon and click
     * listener, and for other markets any icon or listener set earlier stays in place.
     */
    public static void updateAmount(IPankouStrategy strategy, PankouData pData, QuoteInfo quoteInfo) {
        pData.setValue(QuoteUtil.getAmountText(quoteInfo));
        if (QuoteUtil.isUsMarket(quoteInfo)) {
            pData.setIconId(R.drawable.ic_tip_normal);
            // The dialog is built anew on each click from the clicked view's context, which the
            // cast requires to be an Activity. It has no cancel listener and a single confirm
            // label.
            pData.setOnClickListener(v -> {
                CommonDialog dialog = CommonDialog.with((Activity) v.getContext())
                        .setMessage(ResUtils.getAppString(R.string.us_amount_tips))
                        .setCancelListener(null)
                        .setConfirmText(ResUtils.getAppString(R.string.confirm))
                        .build();
                ((TextView) dialog.findViewById(R.id.tv_content)).setTextSize(16);
                // The text size of tv_content is set after build and before show, so that TextView
                // must already exist in the layout CommonDialog builds; setTextSize with one float
                // uses scaled-pixel units, giving 16sp.
                dialog.show();
            });
        }
    }

    public static void updateMarketValue(IPankouStrategy strategy, PankouData pData, QuoteInfo quoteInfo) {
        pData.setValue(QuoteUtil.getMarketValueText(quoteInfo));
    }

    public static void updateText(IPankouStrategy strategy, PankouData pData, String text) {
        // Sets the caller's string as is, with no formatting or placeholder for null.
        pData.setValue(text);
    }

    public static void updateWarrantPremium(IPankouStrategy strategy, QuoteInfo quoteInfo, PankouData pankouData) {
        pankouData.setValue(QuoteUtil.getWarrantPremiumText(quoteInfo));
    }

    public static void showInlineWarrantDialog(IPankouStrategy strategy, View view) {
        // Does nothing when the view's context is not an Activity, for example an application
        // context; otherwise it shows the inline warrant layout.
        if (view.getContext() instanceof Activity) {
            CommonDialog dialog = DialogHelper.showLayoutDialog((Activity) view.getContext(), R.layout.dialog_inline_warrant, true);
            // The lambda captures this dialog, so the submit button dismisses the same instance
            // that holds it.
            dialog.findViewById(R.id.tv_submit).setOnClickListener(v -> dialog.dismiss());
        }
    }

    /**
     * Returns null for every input and leaves the map untouched, so callers must handle null as
     * the annotation declares.
     */
    @Nullable
    public static PankouData createAdrhPankouData(IPankouStrategy strategy, ADRHStockData adrhData, LinkedHashMap<Integer, PankouData> pMap) {
        return null;
    }

    public static void updatePankouValues(IPankouStrategy strategy, QuoteInfo quoteInfo,
                                          LinkedHashMap<Integer, PankouData> pankouMap) {
        // The map is iterated in insertion order, and only the PankouData contents change, so
        // writing rows during iteration is allowed.
        for (Map.Entry<Integer, PankouData> e : pankouMap.entrySet()) {
            Integer key = e.getKey();
            PankouData value = e.getValue();
            // A key with no matching case leaves its row untouched, so a new row id added to the
            // map also needs a branch here before it gets a value.
            switch (key) {
                // Crypto and stock variants of the same field share one branch, so both kinds of
                // map are formatted alike. High, low and open set text and color; limits, previous
                // close and volume set text only and keep any earlier color.
                case R.string.cryptos_high:
                case R.string.stock_detail_high:
                    value.setValue(QuoteUtil.processHigh(quoteInfo));
                    value.setColor(QuoteUtil.getHighColor(quoteInfo));
                    break;

                case R.string.cryptos_low:
                case R.string.stock_detail_low:
                    value.setValue(QuoteUtil.processLow(quoteInfo));
                    value.setColor(QuoteUtil.getLowColor(quoteInfo));
                    break;

                case R.string.stock_detail_upper_limit:
                    value.setValue(QuoteUtil.processUpperLimit(quoteInfo));
                    break;

                case R.string.stock_detail_lower_limit:
                    value.setValue(QuoteUtil.processLowerLimit(quoteInfo));
                    break;

                case R.string.cryptos_open:
                case R.string.stock_detail_open:
                    value.setValue(QuoteUtil.processOpen(quoteInfo));
                    value.setColor(QuoteUtil.getOpenColor(quoteInfo));
                    break;

                case R.string.cryptos_pclose:
                case R.string.stock_detail_prve_close:
                    value.setValue(QuoteUtil.processPClose(quoteInfo));
                    break;
                case R.string.cryptos_volume:
                case R.string.stock_detail_vol:
                    value.setValue(QuoteUtil.getStockVolumeText(quoteInfo));
                    break;
                case R.string.stock_detail_24_amount:
                case R.string.stock_detail_sum_trade:
                    // Trade sum is left to the strategy, which writes into the row itself. Here
                    // the row comes first and the quote second, as for market value; PE, PE-TTM,
                    // dividend, premium and float value take the quote first.
                    strategy.processTradeSum(value, quoteInfo);
                    break;

                case R.string.stock_detail_total_share:
                    // 总股本
                    value.setValue(QuoteUtil.getIssuedShareText(quoteInfo));
                    break;
                case R.string.stock_detail_os:
                    // os
                    value.setValue(QuoteUtil.getOutstandingRatioText(quoteInfo));
                    break;

                case R.string.stock_detail_turnover:
                    // 换手率
                    value.setValue(QuoteUtil.getTurnoverRateText(quoteInfo));
                    break;

                case R.string.trade_currency:
                case R.string.trade_currency_2:
                    // 币种
                    value.setValue(QuoteUtil.getCurrencyText(quoteInfo));
                    break;
                case R.string.stock_detail_pe_static:
                    // Static and TTM PE call separate strategy methods, so an implementation can
                    // handle each one differently.
                    strategy.processPe(quoteInfo, value);
                    break;
                case R.string.stock_detail_pe_ttm:
                    strategy.processPeTTM(quoteInfo, value);
                    break;
                case R.string.stock_detail_eps_static:
                    // EPS
                    value.setValue(QuoteUtil.getEpsText(quoteInfo));
                    break;
                case R.string.stock_detail_eps_ttm:
                    // EPS-TTM
                    value.setValue(QuoteUtil.getEpsTTMText(quoteInfo));
                    break;

                case R.string.stock_detail_pb:
                    // PB
                    value.setValue(QuoteUtil.getPbText(quoteInfo));
                    break;

                case R.string.stock_detail_vol_ratio:
                    // 量比
                    value.setValue(QuoteUtil.getVolumeRatioText(quoteInfo));
                    break;

                case R.string.stock_detail_amplitude:
                    // 振幅
                    value.setValue(QuoteUtil.getAmpText(quoteInfo));
                    break;

                case R.string.warrants_in_out:
                    // 价内/价外
                    value.setValue(QuoteUtil.getMoneynessText(quoteInfo));
                    break;

                case R.string.warrants_upper_strike:
                    // 上限行使价
                    value.setValue(QuoteUtil.getStrikeUpperText(quoteInfo));
                    break;

                case R.string.warrants_lower_strike:
                    // 下限行使价
                    value.setValue(QuoteUtil.getStrikeLowerText(quoteInfo));
                    break;

                case R.string.stock_detail_strike:
                    // 行使价
                    value.setValue(QuoteUtil.getStrikePriceText(quoteInfo));
                    break;

                case R.string.stock_detail_maturity:
                    // 到期
                    value.setValue(QuoteUtil.getDueDateText(quoteInfo));
                    break;

                case R.string.stock_detail_effect_gear:
                    // 实际杠杆
                    value.setValue(QuoteUtil.getEffectiveGearingText(quoteInfo));
                    break;

                case R.string.stock_detail_breakeven:
                    // 打和
                    value.setValue(QuoteUtil.getBreakEvenPointText(quoteInfo));
                    break;

                case R.string.stock_detail_iv:
                    // 引伸波幅
                    value.setValue(QuoteUtil.getImpliedVolatilityText(quoteInfo));
                    break;

                case R.string.stock_detail_ent_ratio:
                    // 转换比率
                    strategy.processCoversionRation(value, QuoteUtil.getConversionRatioText(quoteInfo));
                    break;

                case R.string.dividends_rate_ttm:
                    strategy.processDividendValue(quoteInfo, value);
                    break;

                case R.string.stock_detail_conv_price:
                    // 换股价
                    value.setValue(QuoteUtil.getConvertPriceText(quoteInfo));
                    break;

                case R.string.stock_detail_rate_ratio:
                    value.setValue(QuoteUtil.getCittthanText(quoteInfo));
                    break;

                case R.string.stock_detail_premium:
                    // 溢价率
                    strategy.processPremium(quoteInfo, value);
                    break;

                case R.string.stock_detail_outs_qty:
                    // 街货量
                    value.setValue(QuoteUtil.getOutstandingQuantityText(quoteInfo));
                    break;

                case R.string.warrants_to_lower_strike:
                    // 距下限行使价
                    value.setValue(QuoteUtil.getFromLowerText(quoteInfo));
                    // Both strike-distance rows get the tip icon and a listener that forwards the
                    // clicked view to strategy.showCeilFloorDialog; each lambda captures the
                    // strategy given to this call.
                    value.setIconId(R.drawable.ic_tip_normal);
                    value.setOnClickListener(v -> strategy.showCeilFloorDialog(v));
                    break;

                case R.string.warrants_to_upper_strike:
                    // 距上限行使价
                    value.setValue(QuoteUtil.getFromUpperText(quoteInfo));
                    value.setIconId(R.drawable.ic_tip_normal);
                    value.setOnClickListener(v -> strategy.showCeilFloorDialog(v));
                    break;

                case R.string.warrants_spot_vs_call:
                    // 对正股倍数
                    value.setValue(QuoteUtil.getDiffRatioText(quoteInfo));
                    break;

                case R.string.stock_detail_circ_cap:
                    // 流通市值 / 流通值
                    strategy.processFloatValue(quoteInfo, value);
                    break;

                case R.string.stock_detail_circ_shares:
                    // 流通股
                    value.setValue(QuoteUtil.getFloatShareText(quoteInfo));
                    break;

                case R.string.stock_detail_mkt_cap:
                    // 市值
                    strategy.processMarketValue(value, quoteInfo);
                    break;

                case R.string.off_vol:
                    // 发行量
                    value.setValue(QuoteUtil.getIssueVolText(quoteInfo));
                    break;
                case R.string.stock_detail_last_trading:
                    //最后交易日
                    value.setValue(QuoteUtil.getTradeLastDateText(quoteInfo));
                    break;
                case R.string.quote_protocol_control_architecture:
                    //协议架构
                    value.setValue(QuoteUtil.getProtocol(quoteInfo));
                    break;
                case R.string.quote_today_high_low:
                    //今日最高最低
                    value.setValue(String.format("%s-%s", QuoteUtil.processLow(quoteInfo), QuoteUtil.processHigh(quoteInfo)));
                    break;
                case R.string.quote_52_high_low:
                    //52周最高最低
                    value.setValue(String.format("%s-%s", QuoteUtil.getWeek52LowText(quoteInfo), QuoteUtil.getWeek52HighText(quoteInfo)));
                    break;
                case R.string.net_ps:
                    //每股资产净值
                    value.setValue(QuoteUtil.getEtfNavPsText(quoteInfo));
                    break;
                case R.string.gearing:
                    //杠杆
                    value.setValue(QuoteUtil.getGearingText(quoteInfo));
                    break;
                case R.string.quote_is_profit:
                    //是否盈利
                    value.setValue(QuoteUtil.getProfit(quoteInfo));
                    break;
                case R.string.quote_is_register_system:
                    //是否注册制
                    value.setValue(QuoteUtil.getSystemRegister(quoteInfo));
                    break;
                case R.string.quote_is_same_rights:
                    //是否同股同权
                    value.setValue(QuoteUtil.getSameRight(quoteInfo));
                    break;
                case R.string.quote_vote_different:
                    //同股不同权投票差异
                    value.setValue(QuoteUtil.getVoteDifferent(quoteInfo));
                    break;
                // The option rows from here through option_rho are text-only, each from its own
                // QuoteUtil getter, with no color or icon.
                case R.string.option_chain_implied_volatility:
                    //隐含波动率
                    value.setValue(QuoteUtil.getOptionImpliedVolatilityText(quoteInfo));
                    break;
                case R.string.option_contract_size:
                case R.string.option_per_contract:
                    //合约大小
                    value.setValue(QuoteUtil.getContractSizeText(quoteInfo));
                    break;
                case R.string.option_in_value:
                    //内在价值
                    value.setValue(QuoteUtil.getInValueText(quoteInfo));
                    break;
                case R.string.option_open_count:

                    //未平仓数
                    value.setValue(QuoteUtil.getOptionOpenIntText(quoteInfo));
                    break;
                case R.string.quote_option_type:
                    //期权类型
                    value.setValue(QuoteUtil.getOptionType(quoteInfo));
                    break;
                case R.string.option_time_value:
                    //时间价值
                    value.setValue(QuoteUtil.getTimeValueText(quoteInfo));
                    break;
                case R.string.option_delta:
                    value.setValue(QuoteUtil.getOptionDeltaText(quoteInfo));
                    break;
                case R.string.option_gamma:
                    value.setValue(QuoteUtil.getGammaText(quoteInfo));
                    break;
                case R.string.option_vega:
                    value.setValue(QuoteUtil.getVegaText(quoteInfo));
                    break;
                case R.string.option_theta:
                    value.setValue(QuoteUtil.getThetaText(quoteInfo));
                    break;
                case R.string.option_multiplier:
                    value.setValue(QuoteUtil.getMultiplierText(quoteInfo));
                    break;
                case R.string.option_rho:
                    value.setValue(QuoteUtil.getRhoText(quoteInfo));
                    break;
                case R.string.stock_detail_call:
                    value.setValue(QuoteUtil.getCallPriceText(quoteInfo));
                    break;
                case R.string.quote_history_high:
                    // History high and low, average price and the up, down and draw counts come
                    // from QuoteExtKt rather than QuoteUtil.
                    value.setValue(QuoteExtKt.getHistoryHighText(quoteInfo));
                    break;
                case R.string.quote_history_low:
                    value.setValue(QuoteExtKt.getHistoryLowText(quoteInfo));
                    break;
                case R.string.quote_average_price:
                    value.setValue(QuoteExtKt.getAveragePriceText(quoteInfo));
                    break;
                case R.string.up_num:
                    value.setValue(QuoteExtKt.getRiseNumText(quoteInfo));
                    break;
                case R.string.down_num:
                    value.setValue(QuoteExtKt.getFallNumText(quoteInfo));
                    break;
                case R.string.draw_num:
                    value.setValue(QuoteExtKt.getDrawNumText(quoteInfo));
                    break;
                case R.string.stockdetail_post_volume:
                    // These post rows read the quote through QuoteUtil and never change
                    // visibility. KInfoValueUpdater, handling the same ids, reads a K-line node
                    // and hides or shows them.
                    value.setValue(QuoteUtil.getPostVolume(quoteInfo));
                    break;
                case R.string.stockdetail_post_anount:
                    value.setValue(QuoteUtil.getPostAmount(quoteInfo));
                    break;
                case R.string.asset_total:
                    value.setValue(QuoteUtil.getTotalAssetText(quoteInfo));
                    break;
                case R.string.asset_type:
                    value.setValue(QuoteUtil.getAssetTypeText(quoteInfo));
                    break;
                case R.string.trading_unit:
                    value.setValue(QuoteUtil.getTradingUnitText(quoteInfo));
                    break;
                case R.string.stock_detail_52w_low:
                    // These standalone 52-week rows share their getters with the combined
                    // quote_52_high_low row above.
                    value.setValue(QuoteUtil.getWeek52LowText(quoteInfo));
                    break;
                case R.string.stock_detail_52w_high:
                    value.setValue(QuoteUtil.getWeek52HighText(quoteInfo));
                    break;
                case R.string.quote_delta:
                    value.setValue(QuoteUtil.getDeltaText(quoteInfo));
                    break;
                case R.string.yield_ttm:
                    value.setValue(QuoteUtil.getYieldRatio(quoteInfo));
                    break;
            }
        }
    }


}
