/*
 * Holds the fund home page payload: four fixed sections, each with a title and a list of funds.
 * Each fund entry turns its raw strings into display text. getProfit renders the yield,
 * getTypeDesc joins the asset type, initial amount and, if present, fund size, and getProfitColor
 * picks a color from the sign of the yield.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.utils.AccountUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.yx.basic.util.CommonUtils;

import java.util.List;

@Keep
public class FundHomePageResponse {
    /**
     * Four fixed slots filled by name, not a list; a section absent from the JSON stays null.
     */
    public NormalFundBean fundHomepageOne;
    public NormalFundBean fundHomepageTwo;
    public NormalFundBean fundHomepageThree;
    public NormalFundBean fundHomepageFour;


    @Keep
    public static class NormalFundBean {
        public String masterTitle;
        public List<DataBean> data;

        @Keep
        public static class DataBean {

            public String title;
            public String bannerUrl;

            /**
             * The int codes apyType, assetType and position come with names, but the methods below
             * use only the name strings.
             */
            public int apyType;

            public String initialInvestAmount;

            public String apyTypeName;

            public String assetTypeName;
            /**
             * Currency indexes, turned into names through AccountUtils.getCurrencyNameByIndex.
             */
            public int tradeCurrency;

            public String fundId;

            public int assetType;

            public int position;

            public String fundSize;
            public int fundSizeCurrency;

            public String apy;
            public List<FundHomepagePointListBean> fundHomepagePointList;

            // apy is a fraction; shown as a percentage with two decimals
            public String getProfit() {
                if (CommonUtils.isDouble(this.apy)) {
                    String profit = CommonUtils.formatSigned(2, "" + Double.parseDouble(apy) * 100d, true);
                    return profit + "%";
                }
                return "--";
            }

            /**
             * Returns "" when parseDoubleSafe gives 0, so no " | " separator is added. Otherwise
             * it returns " | " followed by the fund_size_Amount string, filled with the formatted
             * amount and the currency name.
             */
            private String getFundSizeDesc() {
                String desc = "";
                double fundSize = CommonUtils.parseDoubleSafe(this.fundSize);
                if (fundSize != 0) {
                   return " | " + ResUtils.getAppFormattedString(R.string.fund_size_Amount, QuoteFormatter.formatAmount(fundSize), AccountUtils.getCurrencyNameByIndex(this.fundSizeCurrency));
                }
                return desc;
            }

            public String getTypeDesc() {
                // The initial amount is cast to int, so "1000.9" shows as 1000. A null
                // assetTypeName prints as the text null, and the fund-size part is appended last,
                // or nothing if the size is 0.
                return assetTypeName + " | " + ResUtils.getAppFormattedString(R.string.fund_initial_Amount, (int)CommonUtils.parseDoubleSafe(this.initialInvestAmount), AccountUtils.getCurrencyNameByIndex(this.tradeCurrency)) + getFundSizeDesc();
            }

            /**
             * The color follows the parsed apy, so it agrees with the sign shown by getProfit.
             */
            public int getProfitColor() {
                return StockUtils.getPriceColorForApp(CommonUtils.parseDoubleSafe(this.apy));
            }

            /**
             * One chart point: the value and the day it belongs to, both kept as strings.
             */
            @Keep
            public static class FundHomepagePointListBean {

                public String pointData;
                public String belongDay;
            }
        }
    }
}
