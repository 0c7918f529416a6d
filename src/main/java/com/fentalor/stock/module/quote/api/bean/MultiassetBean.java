/*
 * Maps one column of a multi-asset section from JSON: the column's id, heading and subhead, and a
 * list of blocks. Each block carries its own heading, subhead, icon and weight, and the name,
 * price and rate of its top stock. Gson fills both levels through the @SerializedName keys; the
 * getters and setters only read and write the fields.
 */
package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class MultiassetBean {

    /**
     * Left null when the JSON has no blocks key, so callers must check it before they iterate.
     */
    @SerializedName("blocks")
    private List<BlocksBean> mBlocks;

    /**
     * The key string must match the server's JSON key character for character; changing its
     * spelling would leave the id at 0.
     */
    @SerializedName("clomun_id")
    private int mClomunId;

    /**
     * Heading and subhead are text for display; either can be null if the key is absent.
     */
    @SerializedName("column_heading")
    private String mColumnHeading;

    @SerializedName("column_subhead")
    private String mColumnSubhead;

    public List<BlocksBean> getBlocks() {
        return mBlocks;
    }

    public int getClomunId() {
        return mClomunId;
    }

    public String getColumnHeading() {
        return mColumnHeading;
    }

    public String getColumnSubhead() {
        return mColumnSubhead;
    }

    public void setBlocks(List<BlocksBean> blocks) {
        this.mBlocks = blocks;
    }

    public void setClomunId(int clomunId) {
        this.mClomunId = clomunId;
    }

    public void setColumnHeading(String columnHeading) {
        this.mColumnHeading = columnHeading;
    }

    public void setColumnSubhead(String columnSubhead) {
        this.mColumnSubhead = columnSubhead;
    }

    /**
     * One block inside a column. Gson builds it from each element of the blocks array.
     */
    @Keep
    public static class BlocksBean {

        @SerializedName("block_heading")
        private String mBlockHeading;

        @SerializedName("block_id")
        private int mBlockId;

        @SerializedName("block_subhead")
        private String mBlockSubhead;

        /**
         * Read as a double, so a fractional weight from the server survives parsing.
         */
        @SerializedName("block_weight")
        private double mBlockWeight;

        @SerializedName("icon")
        private String mIcon;

        /**
         * Id and market together name the top stock; neither is enough alone when the same code
         * exists on two markets.
         */
        @SerializedName("top_stock_id")
        private String mTopStockId;

        @SerializedName("top_stock_market")
        private String mTopStockMarket;

        @SerializedName("top_stock_name")
        private String mTopStockName;

        /**
         * Price and rate arrive as text and are stored without parsing, so formatting and any
         * numeric checks are up to the caller.
         */
        @SerializedName("top_stock_price")
        private String mTopStockPrice;

        @SerializedName("top_stock_rate")
        private String mTopStockRate;

        public String getBlockHeading() {
            return mBlockHeading;
        }

        public int getBlockId() {
            return mBlockId;
        }

        public String getBlockSubhead() {
            return mBlockSubhead;
        }

        public double getBlockWeight() {
            return mBlockWeight;
        }

        public String getIcon() {
            return mIcon;
        }

        public String getTopStockId() {
            return mTopStockId;
        }

        public String getTopStockMarket() {
            return mTopStockMarket;
        }

        public String getTopStockName() {
            return mTopStockName;
        }

        public String getTopStockPrice() {
            return mTopStockPrice;
        }

        public String getTopStockRate() {
            return mTopStockRate;
        }

        public void setBlockHeading(String blockHeading) {
            this.mBlockHeading = blockHeading;
        }

        public void setBlockId(int blockId) {
            this.mBlockId = blockId;
        }

        public void setBlockSubhead(String blockSubhead) {
            this.mBlockSubhead = blockSubhead;
        }

        public void setBlockWeight(double blockWeight) {
            this.mBlockWeight = blockWeight;
        }

        public void setIcon(String icon) {
            this.mIcon = icon;
        }

        public void setTopStockId(String topStockId) {
            this.mTopStockId = topStockId;
        }

        public void setTopStockMarket(String topStockMarket) {
            this.mTopStockMarket = topStockMarket;
        }

        public void setTopStockName(String topStockName) {
            this.mTopStockName = topStockName;
        }

        public void setTopStockPrice(String topStockPrice) {
            this.mTopStockPrice = topStockPrice;
        }

        public void setTopStockRate(String topStockRate) {
            this.mTopStockRate = topStockRate;
        }
    }
}
