/*
 * Gson model of a news item. Most fields come from the JSON keys named in @SerializedName;
 * mHistoryLine is set by the app. Every stock helper reads the first element of stocks through
 * firstStock, returning null, 0, false or "" when that list is null or empty. RelationStock holds
 * one related stock.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.Stock;

import java.io.Serializable;
import java.util.List;

/**
 * One news item of the recommended, column and watchlist feeds. The first related stock is the one
 * shown on the card; its change is kept as percent times 100.
 */
@Keep
public class NewsBean extends BaseNewsInfo {

    @SerializedName("news_type")
    private int mNewsType;
    @SerializedName("release_time")
    private long mPublishTime;
    @SerializedName("source")
    private String mSource;
    @SerializedName("img_list")
    private List<String> mImgList;
    @SerializedName("algorithm")
    private String mAlgorithm;
    /**
     * A Long, so a missing score stays null rather than 0.
     */
    @SerializedName("score")
    private Long mScore;
    @SerializedName("inverse_list")
    private List<String> mInverseList;
    @SerializedName("stocks")
    private List<RelationStock> mRelationStocks;

    private boolean mHistoryLine;

    public int getNewsType() {
        return mNewsType;
    }

    public long getPublishTime() {
        return mPublishTime;
    }

    public String getSource() {
        return mSource;
    }

    public List<String> getImgList() {
        return mImgList;
    }

    public String getAlgorithm() {
        return mAlgorithm;
    }

    public Long getScore() {
        return mScore;
    }

    public List<String> getInverseList() {
        return mInverseList;
    }

    public List<RelationStock> getRelationStocks() {
        return mRelationStocks;
    }

    public boolean isHistoryLine() {
        return mHistoryLine;
    }

    public void setHistoryLine(boolean historyLine) {
        mHistoryLine = historyLine;
    }

    private RelationStock firstStock() {
        // Null for both a null and an empty list.
        return mRelationStocks == null || mRelationStocks.isEmpty() ? null : mRelationStocks.get(0);
    }

    public Stock getStock() {
        RelationStock stock = firstStock();
        // Builds a Stock from the first stock's market, code and name.
        return stock == null ? null : Stock.newStock(stock.getMarket(), stock.getCode(), stock.getName());
    }

    public String getStockName() {
        RelationStock stock = firstStock();
        return stock == null ? null : stock.getName();
    }

    public double getStockChgValue() {
        RelationStock stock = firstStock();
        // chg is percent times 100. For example, chg 1234 gives 12.34, and -250 gives -2.5.
        return stock == null ? 0 : stock.getChg() / 100D;
    }

    public String getStockChg() {
        // Returns "" when there is no stock. Otherwise, the value from getStockChgValue goes to
        // formatWithSign with 2 decimals and "%" is appended.
        return firstStock() == null ? "" : CommonUtils.formatWithSign(2, getStockChgValue()) + "%";
    }

    /** An OTC fund (market "fund") opens the fund page by its ISIN instead of a quote page. */
    public boolean isOtcEtfStock() {
        RelationStock stock = firstStock();
        // Compares the market exactly with "fund"; a null market gives false.
        return stock != null && "fund".equals(stock.getMarket());
    }

    public String getETFSinId() {
        RelationStock stock = firstStock();
        // Returns the first stock's code, which the fund page uses when isOtcEtfStock is true.
        return stock == null ? null : stock.getCode();
    }

    /**
     * Serializable, so it can be written into a Bundle or an Intent extra.
     */
    @Keep
    public static class RelationStock implements Serializable {
        @SerializedName("market")
        private String market;
        /**
         * The JSON key "symbol" is read into code.
         */
        @SerializedName("symbol")
        private String code;
        @SerializedName("name")
        private String name;
        /**
         * An int holding the change in percent times 100, read back by getStockChgValue.
         */
        @SerializedName("chg")
        private int chg;

        public String getMarket() {
            return market;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getChg() {
            return chg;
        }

        public void setChg(int chg) {
            this.chg = chg;
        }

        /** The quote id, market and code together, e.g. "hk00700". */
        public String getStockId() {
            return market + code;
        }

        public boolean isHKStock() {
            // True only for a lowercase "hk" market.
            return "hk".equals(market);
        }
    }
}
