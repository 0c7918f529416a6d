package com.yx.basic.model.http.api.stock.picker.response;

import androidx.annotation.Keep;

import epe.zee.zee.qir.ymn_2;

import java.util.List;

/**
 * Result of a screener query: a list of matched stocks plus a count. Nothing here ties count to
 * list.size().
 */
public class QueryResponse {

    @ymn_2("list")
    private List<StockItem> list;

    @ymn_2("count")
    private int count;

    /**
     * Returns the held list itself, not a copy. It is null when nothing set it.
     */
    public List<StockItem> getList() {
        return list;
    }

    /**
     * count is a primitive, so it reads 0 when no count was set.
     */
    public int getCount() {
        return count;
    }

    /**
     * Industry and Index have identical fields but stay separate types, so a value of one cannot
     * be assigned to the other.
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
     * Every numeric field here is a primitive, so an unset value reads as 0 or 0.0. That cannot be
     * told apart from a real zero. Only the String, List and Industry fields can be null.
     */
    public static class StockItem {

        /**
         * The Java name hsChk differs from its key "hsschk". Search by the annotated string when
         * matching payload fields.
         */
        @ymn_2("hsschk")
        private int hsChk;         //沪深股通
        @ymn_2("name")
        private String name;       //股票名称
        @ymn_2("price")
        private double price;       //最新价格
        @ymn_2("rangeChng60Day")
        private double rangeChng60Day;
        @ymn_2("cittThan")
        private double cittThan;        //股本流通比
        @ymn_2("netIncomeGRatio")
        private double netIncomeGRatio; //净利润增长率
        @ymn_2("bvps")
        private double bvps;        //每股净资产
        @ymn_2("netIncomeLtm")
        private double netIncomeLtm; //净利润
        @ymn_2("roa")
        private double roa;        //总资产收益率
        /**
         * The key keeps upper-case TTM while the field and getter use peTtm.
         */
        @ymn_2("peTTM")
        private double peTtm;
        @ymn_2("issuedShare")
        private long issuedShare;
        @ymn_2("hkschs")
        private int hkschs;
        @ymn_2("latestTime")
        private long latestTime; //最新更新时间
        @ymn_2("volume")
        private long volume;   //成交量
        @ymn_2("margin")
        private int margin;    //融资融券
        @ymn_2("businessIncome")
        private double businessIncome; //营业收入
        @ymn_2("code")
        private String code;       //代码
        @ymn_2("rangeChng30Day")
        private double rangeChng30Day;
        @ymn_2("amount")
        private double amount;
        @ymn_2("floatShare")
        private long floatShare;    //流通股本
        @ymn_2("eps")
        private double eps;
        @ymn_2("pe")
        private double pe;
        @ymn_2("pb")
        private double pb;
        @ymn_2("floatCap")
        private double floatCap;
        @ymn_2("mainInflow")
        private double mainInflow;
        @ymn_2("divYield")
        private double divYield;
        @ymn_2("rangeChng10Day")
        private double rangeChng10Day;
        @ymn_2("roe")
        private double roe;
        @ymn_2("insertTime")
        private long insertTime;
        @ymn_2("rangeChng250Day")
        private double rangeChng250Day;
        @ymn_2("biYoyGRatio")
        private double biYoyGRatio;
        @ymn_2("rangeChng5Day")
        private double rangeChng5Day;
        @ymn_2("mktCap")
        private double mktCap;
        @ymn_2("rangeChngThisYear")
        private double rangeChngThisYear;
        @ymn_2("ah")
        private int ah;
        @ymn_2("listDate")
        private long listDate;
        @ymn_2("turnoverRate")
        private double turnoverRate;
        @ymn_2("netchng")
        private double netchng;
        @ymn_2("pctchng")
        private double pctchng;
        @ymn_2("volRatio")
        private double volRatio;
        @ymn_2("rangeChng120Day")
        private double rangeChng120Day;
        /**
         * board and index are handed back by their getters as held. A caller that modifies them
         * changes this item.
         */
        @ymn_2("board")
        private List<String> board;
        @ymn_2("index")
        private List<Index> index;
        @ymn_2("market")
        private String market;
        @ymn_2("exchange")
        private String exchange;
        @ymn_2("industry")
        private Industry industry;

        /**
         * Carries no key annotation. It starts false and no code in this class changes it.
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

        public List<Index> getIndex() {
            return index;
        }

        public Industry getIndustry() {
            return industry;
        }
    }
}
