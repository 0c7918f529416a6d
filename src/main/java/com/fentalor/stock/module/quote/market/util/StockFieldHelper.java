/*
 * Maps a column's string resource id to the matching LongQuoteItem field, to a display colour and
 * to a numeric field code. One id therefore picks what a column shows, how it is coloured and
 * which code goes with it. The value and code switches share their cases, so a new column belongs
 * in both. Ids with no case fall back to an empty value, the default text colour and code 1.
 */
package com.fentalor.stock.module.quote.market.util;

import androidx.annotation.StringRes;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.LongQuoteItem;
import com.fentalor.stock.utils.ResUtils;

public class StockFieldHelper {

    /**
     * Each case reads a field of item, so a null item throws for known ids, while an unknown id
     * returns "" without touching item; both market-cap ids show marketCap.
     */
    public static String getFieldValue(LongQuoteItem item, @StringRes int type) {
        switch (type) {
            case R.string.optionalStockManager_pe_ratio:
                return item.peRatio;
            case R.string.stock_detail_pb:
                return item.pbRatio;
            case R.string.optionalStockManager_roc:
                return item.changeRate;
            case R.string.rank_speed_change_5:
                return item.speedChange5;
            case R.string.main_inflow:
                return item.mainInflow;
            case R.string.net_inflow:
                return item.netInflow;
            case R.string.stock_detail_vol2:
                return item.volume;
            case R.string.stock_detail_sum_trade2:
                return item.tradeAmount;
            case R.string.stock_detail_turnover2:
                return item.turnoverRate;
            case R.string.stock_detail_amplitude:
                return item.amplitude;
            case R.string.stock_detail_vol_ratio:
                return item.volumeRatio;
            case R.string.stock_detail_mkt_cap:
            case R.string.stock_detail_mkt_cap2:
                return item.marketCap;
            case R.string.stock_detail_div_yield:
                return item.dividendYield;
        }
        return "";
    }

    /**
     * Only the optionalStockManager_roc and rank_speed_change_5 columns carry per-item colours;
     * every other id, known or not, uses dark_default_text_color.
     */
    public static int getFieldColor(LongQuoteItem item, @StringRes int type) {
        switch (type) {
            case R.string.optionalStockManager_roc:
                return item.changeRateColor;
            case R.string.rank_speed_change_5:
                return item.speedChange5Color;
        }
        return ResUtils.getAppColor(R.color.dark_default_text_color);
    }

    /**
     * An unmatched id returns 1, the same code as optionalStockManager_roc, so an unknown column
     * shares the change-rate column's code; both market-cap ids share 20.
     */
    public static int getFieldType(@StringRes int type) {
        switch (type) {
            case R.string.optionalStockManager_pe_ratio:
                return 11;
            case R.string.stock_detail_pb:
                return 21;
            case R.string.optionalStockManager_roc:
                return 1;
            case R.string.rank_speed_change_5:
                return 15;
            case R.string.main_inflow:
                return 62;
            case R.string.net_inflow:
                return 16;
            case R.string.stock_detail_vol2:
                return 4;
            case R.string.stock_detail_sum_trade2:
                return 5;
            case R.string.stock_detail_turnover2:
                return 10;
            case R.string.stock_detail_amplitude:
                return 14;
            case R.string.stock_detail_vol_ratio:
                return 40;
            case R.string.stock_detail_mkt_cap:
            case R.string.stock_detail_mkt_cap2:
                return 20;
            case R.string.stock_detail_div_yield:
                return 61;
        }
        return 1;
    }
}
