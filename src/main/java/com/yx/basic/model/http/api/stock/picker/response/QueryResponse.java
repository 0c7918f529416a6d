/*
 * Holds one page of screener results: the matching stocks and a count, both taken as-is from the
 * JSON. Each StockItem is a flat Gson mapping of per-stock figures with read-only getters and one
 * client-side selected flag, plus nested Industry and Index objects. Nothing defines setters, so
 * Gson reflection is the only thing that fills the fields. Missing keys leave primitives at 0 and
 * objects and lists at null.
 */
package com.yx.basic.model.http.api.stock.picker.response;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryResponse {

    /**
     * This is null when the list key is absent, not an empty list.
     */
    @SerializedName("list")
    private List<StockItem> list;

    /**
     * Read from the count key and never derived from list, so it need not equal list.size().
     */
    @SerializedName("count")
    private int count;

    public List<StockItem> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    /**
     * Has no SerializedName annotations, so Gson matches the public field names directly to the
     * JSON keys code, type1, type2, type3, name and market.
     */
    @Keep
    public static class Industry {
        public String code;
        public int type1;
        public int type2;
        public int type3;
        public String name;
        public String market;
    }

    /**
     * Same field layout as Industry but a separate type. A stock carries a list of these rather
     * than a single one.
     */
    @Keep
    public static class Index {
        public String code;
        public int type1;
        public int type2;
        public int type3;
        public String name;
        public String market;
    }

    /**
     * Numeric fields are primitives, so a key missing from the JSON and a real zero look the same.
     * For example, a stock object that omits price reports getPrice() as 0.0.
     */
    public static class StockItem {

        /**
         * The JSON key hsschk differs in spelling from the field hsChk and from the separate
         * hkschs key below. Each has its own getter.
         */
        @SerializedName("hsschk")
        private int hsChk;         //沪深股通
        @SerializedName("name")
        private String name;       //股票名称
        @SerializedName("price")
        private double price;       //最新价格
        /**
         * rangeChng5Day through rangeChng250Day and rangeChngThisYear are scattered through the
         * declarations but follow one pattern: each is a double whose key equals its field name,
         * and each is 0.0 when absent.
         */
        @SerializedName("rangeChng60Day")
        private double rangeChng60Day;
        @SerializedName("cittThan")
        private double cittThan;        //股本流通比
        @SerializedName("netIncomeGRatio")
        private double netIncomeGRatio; //净利润增长率
        @SerializedName("bvps")
        private double bvps;        //每股净资产
        @SerializedName("netIncomeLtm")
        private double netIncomeLtm; //净利润
        @SerializedName("roa")
        private double roa;        //总资产收益率
        /**
         * Mapped from the key peTTM and kept apart from pe, which has its own key further down.
         */
        @SerializedName("peTTM")
        private double peTtm;
        /**
         * Share counts, volume, listDate, insertTime and latestTime are longs, while the money and
         * ratio figures are doubles.
         */
        @SerializedName("issuedShare")
        private long issuedShare;
        @SerializedName("hkschs")
        private int hkschs;
        @SerializedName("latestTime")
        private long latestTime; //最新更新时间
        @SerializedName("volume")
        private long volume;   //成交量
        @SerializedName("margin")
        private int margin;    //融资融券
        @SerializedName("businessIncome")
        private double businessIncome; //营业收入
        @SerializedName("code")
        private String code;       //代码
        @SerializedName("rangeChng30Day")
        private double rangeChng30Day;
        @SerializedName("amount")
        private double amount;
        @SerializedName("floatShare")
        private long floatShare;    //流通股本
        @SerializedName("eps")
        private double eps;
        @SerializedName("pe")
        private double pe;
        @SerializedName("pb")
        private double pb;
        @SerializedName("floatCap")
        private double floatCap;
        @SerializedName("mainInflow")
        private double mainInflow;
        @SerializedName("divYield")
        private double divYield;
        @SerializedName("rangeChng10Day")
        private double rangeChng10Day;
        @SerializedName("roe")
        private double roe;
        @SerializedName("insertTime")
        private long insertTime;
        @SerializedName("rangeChng250Day")
        private double rangeChng250Day;
        @SerializedName("biYoyGRatio")
        private double biYoyGRatio;
        @SerializedName("rangeChng5Day")
        private double rangeChng5Day;
        @SerializedName("mktCap")
        private double mktCap;
        @SerializedName("rangeChngThisYear")
        private double rangeChngThisYear;
        /**
         * ah is an int like hsChk, hkschs and margin, and like them it reads 0 when its key is
         * missing.
         */
        @SerializedName("ah")
        private int ah;
        @SerializedName("listDate")
        private long listDate;
        @SerializedName("turnoverRate")
        private double turnoverRate;
        @SerializedName("netchng")
        private double netchng;
        @SerializedName("pctchng")
        private double pctchng;
        @SerializedName("volRatio")
        private double volRatio;
        @SerializedName("rangeChng120Day")
        private double rangeChng120Day;
        /**
         * board, index and industry are the only non-string reference fields filled from JSON.
         * Each is null when its key is absent, so callers must check before iterating.
         */
        @SerializedName("board")
        private List<String> board;
        @SerializedName("index")
        private List<Index> index;
        @SerializedName("market")
        private String market;
        @SerializedName("exchange")
        private String exchange;
        @SerializedName("industry")
        private Industry industry;

        /**
         * Has no SerializedName and no getter. It starts false and callers read and write it
         * directly. Because it is not transient, Gson would still fill it from a selected key if
         * the server sent one.
         */
        public boolean selected = false;

        public int getHkschs() {
            return hkschs;
        }

        public double getRangeChng10Day() {
            return rangeChng10Day;
        }

        public double getRangeChng5Day() {
            return rangeChng5Day;
        }

        public long getListDate() {
            return listDate;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that changes it changes this
         * item.
         */
        public List<String> getBoard() {
            return board;
        }

        public double getTurnoverRate() {
            return turnoverRate;
        }

        public long getFloatShare() {
            return floatShare;
        }

        public double getNetchng() {
            return netchng;
        }

        public double getPb() {
            return pb;
        }

        public double getPe() {
            return pe;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public double getPctchng() {
            return pctchng;
        }

        public String getName() {
            return name;
        }

        public String getMarket() {
            return market;
        }

        public double getRoa() {
            return roa;
        }

        public double getBvps() {
            return bvps;
        }

        public int getMargin() {
            return margin;
        }

        public double getRangeChng120Day() {
            return rangeChng120Day;
        }

        public double getVolRatio() {
            return volRatio;
        }

        public double getEps() {
            return eps;
        }

        public double getRangeChng60Day() {
            return rangeChng60Day;
        }

        public double getBusinessIncome() {
            return businessIncome;
        }

        public double getPrice() {
            return price;
        }

        public double getMktCap() {
            return mktCap;
        }

        public double getDivYield() {
            return divYield;
        }

        public double getMainInflow() {
            return mainInflow;
        }

        public double getRoe() {
            return roe;
        }

        public int getHsChk() {
            return hsChk;
        }

        public long getIssuedShare() {
            return issuedShare;
        }

        public double getRangeChng30Day() {
            return rangeChng30Day;
        }

        public long getLatestTime() {
            return latestTime;
        }

        public double getAmount() {
            return amount;
        }

        public double getFloatCap() {
            return floatCap;
        }

        public String getExchange() {
            return exchange;
        }

        public double getNetIncomeGRatio() {
            return netIncomeGRatio;
        }

        public double getRangeChng250Day() {
            return rangeChng250Day;
        }

        public double getBiYoyGRatio() {
            return biYoyGRatio;
        }

        public double getCittThan() {
            return cittThan;
        }

        public double getRangeChngThisYear() {
            return rangeChngThisYear;
        }

        public double getNetIncomeLtm() {
            return netIncomeLtm;
        }

        public double getPeTtm() {
            return peTtm;
        }

        public long getVolume() {
            return volume;
        }

        public int getAh() {
            return ah;
        }

        public String getCode() {
            return code;
        }

        /**
         * Like getBoard, this hands back the deserialized list directly, and it is null when the
         * index key was missing.
         */
        public List<Index> getIndex() {
            return index;
        }

        /**
         * Null when the industry key was missing.
         */
        public Industry getIndustry() {
            return industry;
        }
    }
}
