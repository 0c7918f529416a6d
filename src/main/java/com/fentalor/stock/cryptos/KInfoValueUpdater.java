/*
 * Fills the info rows shown for one K-line node by walking a map from string-resource ids to
 * PankouData rows. For each id it writes a formatted value from LineChartUtil or QuoteUtil and,
 * for price-like rows, a rise or fall color. The color is derived from the node's own fields,
 * mostly by subtracting the previous close. The map is changed in place, so the caller must pass
 * the same map its views read from. Ids that match no case leave their row as it was.
 */
package com.fentalor.stock.cryptos;

import android.view.View;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KInfoValueUpdater {

    public static void updateKInfoValues(
            IKInfoStrategy strategy ,int selected , Stock stock, KLineNode node, int position, LinkedHashMap<Integer, PankouData> kInfoMap) {
        // Only the contents of each PankouData change, never the map's keys or size, so writing
        // rows while iterating the entry set is allowed; a LinkedHashMap yields them in insertion
        // order.
        for (Map.Entry<Integer, PankouData> entry : kInfoMap.entrySet()) {
            Integer key = entry.getKey();
            PankouData pankouData = entry.getValue();

            switch (key) {
                case R.string.open_price:
                case R.string.cryptos_open:
                    // With no node there is nothing to format, so the row shows the dash
                    // placeholder in the flat color; the same null guard repeats for change, roc,
                    // close, high and low.
                    if (node == null) {
                        pankouData.setValue("--");
                        pankouData.setColor(ResUtils.getAppColor(R.color.flat));
                    } else {
                        pankouData.setValue(LineChartUtil.processOpen(node, position));
                        //计算涨跌幅
                        pankouData.setColor(StockUtils.getPriceColorForApp(node.mOpen - node.mPClose));
                    }
                    break;

                case R.string.stock_detail_sum_trade:
                case R.string.stock_detail_24_amount:
                    // FX stocks show a dash for amount whatever the node; neither this branch nor
                    // the volume branch sets a color, so the row keeps its earlier color.
                    if (stock.isFXStock()) {
                        pankouData.setValue("--");
                    } else {
                        // This branch has no null check on node, so a null node goes straight to
                        // LineChartUtil.processAmount.
                        pankouData.setValue(LineChartUtil.processAmount(node));
                    }
                    break;

                case R.string.stock_detail_vol:
                case R.string.cryptos_volume:
                    if (stock.isFXStock()) {
                        pankouData.setValue("--");
                    } else {
                        // Volume formatting also depends on whether the stock is a US option or a
                        // crypto coin; both flags are passed through to LineChartUtil.
                        pankouData.setValue(LineChartUtil.processVolume(node, stock.isUSStockOpt(), stock.isCryptosCoin()));
                    }
                    break;

                case R.string.optionalStockManager_change:
                    if (node == null) {
                        pankouData.setValue("--");
                        pankouData.setColor(ResUtils.getAppColor(R.color.flat));
                    } else {
                        pankouData.setValue(LineChartUtil.processChangeWithSign(node, position));
                        // Change and roc take their color from the sign of the node's stored
                        // mChange or mRoc, not from a difference against the previous close.
                        pankouData.setColor(StockUtils.getPriceColorForApp(node.mChange));
                    }
                    break;

                case R.string.optionalStockManager_roc:
                    if (node == null) {
                        pankouData.setValue("--");
                        pankouData.setColor(ResUtils.getAppColor(R.color.flat));
                    } else {
                        pankouData.setValue(LineChartUtil.processRocWithSign(node));
                        pankouData.setColor(StockUtils.getPriceColorForApp(node.mRoc));
                    }
                    break;
                case R.string.close_price:
                    if (node == null) {
                        pankouData.setValue("--");
                        pankouData.setColor(ResUtils.getAppColor(R.color.flat));
                    } else {
                        pankouData.setValue(LineChartUtil.processClose(node, position));
                        //计算涨跌幅
                        pankouData.setColor(StockUtils.getPriceColorForApp(node.mClose - node.mPClose));

                    }
                    break;

                case R.string.stock_detail_high:
                case R.string.cryptos_high:
                    if (node == null) {
                        pankouData.setValue("--");
                        pankouData.setColor(ResUtils.getAppColor(R.color.flat));
                    } else {
                        pankouData.setValue(LineChartUtil.processHigh(node, position));
                        pankouData.setColor(StockUtils.getPriceColorForApp(node.mHigh - node.mPClose));
                    }
                    break;

                case R.string.stock_detail_low:
                case R.string.cryptos_low:
                    if (node == null) {
                        pankouData.setValue("--");
                        pankouData.setColor(ResUtils.getAppColor(R.color.flat));
                    } else {
                        pankouData.setValue(LineChartUtil.processLow(node, position));
                        //计算涨跌幅 -> 比较颜色
                        pankouData.setColor(StockUtils.getPriceColorForApp(node.mLow - node.mPClose));
                    }
                    break;
                case R.string.stockdetail_post_volume:
                    if (node == null) {
                        pankouData.setValue("--");
                    } else {
                        // Post volume is formatted to two decimals with a unit and then wrapped in
                        // the unit_amount string; post amount below skips that wrapper.
                        pankouData.setValue(ResUtils.getAppFormattedString(R.string.unit_amount,
                                QuoteUtil.formatNumWithUnitKeep2Decimal(node.mPostVolume)));
                    }
                    // Visibility is set even when node is null, so the row is GONE for selected
                    // below 7 (for example 6) and VISIBLE for 7 or more; post amount uses the same
                    // threshold.
                    pankouData.setVisibility(selected >= 7 ? View.VISIBLE:View.GONE);
                    break;
                case R.string.stockdetail_post_anount:
                    if (node == null) {
                        pankouData.setValue("--");
                    } else {
                        pankouData.setValue(QuoteUtil.formatNumWithUnitKeep2Decimal(node.mPostAmount));
                    }
                    pankouData.setVisibility(selected >= 7 ? View.VISIBLE:View.GONE);
                    break;
            }
        }
    }
}
