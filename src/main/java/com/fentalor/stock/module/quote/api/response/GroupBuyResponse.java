/*
 * Gson-mapped list of group orders, each turning its status code and fee discounts into UI text.
 * Status 1 and 2 allow buying and show the invite button, 3 shows the full button, and any other
 * value gives empty text with isCanBuy false. getDesc fills a status-specific string with order
 * counts and the fee summary built by getFeeDesc.
 */
package com.fentalor.stock.module.quote.api.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.LanguagePrefs;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GroupBuyResponse {

    public List<OrderListBean> order_list;

    @Keep
    public static class OrderListBean {
        public boolean head_flag;
        public int group_id;
        public int order_count;
        public int most_count;
        public int app_type;
        public String biz_id_str;
        public int status;
        public String order_id_str;
        public FeeInfoBean fee_info;

        @Keep
        public static class FeeInfoBean {
            /**
             * The fee object uses numeric string keys: "2", "3" and "1" bind to the handling, sale
             * service and fund service fees, and a missing key leaves that field null.
             */
            @SerializedName("2")
            public Bean mHandlingFee;
            @SerializedName("3")
            public Bean mSaleServiceFee;
            @SerializedName("1")
            public Bean mFundServiceFee;

            @Keep
            public static class Bean {
                public int fee;
                public int discount;
            }
        }


        /**
         * Adds one formatted item per present discount and joins them. When getLogLevel() equals
         * LANG_TYPE_EN the separators are "," with a final "."; otherwise they are "、" and "。".
         * The percentage is 100 minus discount/100 in integer division, so both 2000 and 2050 give
         * "80%". Returns "" when fee_info is null or both beans are null.
         */
        private String getFeeDesc() {
            List<String> list = new ArrayList<>();
            if (fee_info != null) {
                if (fee_info.mHandlingFee != null) {
                    list.add(ResUtils.getAppFormattedString(R.string.record_group_info_fee_ecm, 100 - fee_info.mHandlingFee.discount / 100 + "%"));
                }

                if (fee_info.mSaleServiceFee != null) {
                    list.add(ResUtils.getAppFormattedString(R.string.record_group_info_fee_ecm_service, 100 - fee_info.mSaleServiceFee.discount / 100 + "%"));
                }

            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
                    sb.append(list.get(i));
                    sb.append((i < list.size() - 1) ? "," : ".");
                } else {
                    sb.append(list.get(i));
                    sb.append((i < list.size() - 1) ? "、" : "。");
                }
            }

            return sb.toString();
        }

        public String getBtnText() {
            switch (status) {
                case 1:
                case 2:
                    return ResUtils.getAppString(R.string.record_group_info_btn_invite);
                case 3:
                    return ResUtils.getAppString(R.string.record_group_info_btn_full);
                default:
                    return "";
            }
        }

        public boolean isCanBuy() {
            return status < 3 && status > 0;
        }

        public String getDesc() {
            switch (status) {
                case 1: {
                    // Status 1 also passes the number of open places, most_count - order_count; 3
                    // orders out of 5 gives the arguments 3 and 2.
                    return ResUtils.getAppFormattedString(R.string.record_group_info_tip_not_full,
                            order_count, most_count - order_count, getFeeDesc());
                }
                case 2: {
                    return ResUtils.getAppFormattedString(R.string.record_group_info_tip_has_cloud, order_count, getFeeDesc());
                }

                case 3: {
                    return ResUtils.getAppFormattedString(R.string.record_group_info_tip_has_full, order_count, getFeeDesc());
                }
            }
            return "";
        }
    }
}
