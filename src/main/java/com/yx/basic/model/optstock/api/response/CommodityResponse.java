/*
 * Gson model of commodity categories, each with a background image pair and a list of stocks whose
 * price fields are nullable Doubles.
 */
package com.yx.basic.model.optstock.api.response;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.yx.basic.util.AppUtils;

import java.util.List;

/**
 * 各大类相关商品数据
 */
@Keep
public class CommodityResponse {
    public List<CommodityCategory> list;


    @Keep
    public static class CommodityCategory {
        public String code;
        public String name;
        public List<CommodityStock> stocks;
        public BgImage bgImage;
    }

    @Keep
    public static class CommodityStock {
        public String symbol;
        public String market;
        public String showName;
        @Nullable
        public Double price;
        @Nullable
        public Double rorRatio;
        @Nullable
        public Double roc;
        /**
         * Gson builds this class through its no-argument constructor, so priceBase stays 3 when
         * the JSON omits it.
         */
        @Nullable
        public int priceBase = 3;
    }

    /**
     * 背景图
     */
    @Keep
    public static class BgImage {
        public String black;
        public String white;


        /**
         * 根据主题返回不同的图片url
         */
        public String getImageUrl() {
            // Any theme other than white gets black, and either URL is null if the server left it
            // out.
            return AppUtils.isWhiteSkin() ? white : black;
        }
    }
}
