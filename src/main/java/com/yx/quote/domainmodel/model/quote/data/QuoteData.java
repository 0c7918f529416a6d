/*
 * Holds the regular-session quote of one security as public fields with plain getters. The shared
 * price, volume and change fields sit at the top level. Type-specific detail sits in one of six
 * SecuData subclass fields, and getSecu_data() picks the one that is non-null, in a fixed order,
 * so callers can read the shared SecuData part without knowing the security's type. The ADR/H and
 * A/H fields at this level are distinct from the ones inside StockData and have getters of their
 * own.
 */
package com.yx.quote.domainmodel.model.quote.data;

import com.yx.quote.domainmodel.model.quote.data.secu.FundData;
import com.yx.quote.domainmodel.model.quote.data.secu.IndexData;
import com.yx.quote.domainmodel.model.quote.data.secu.OptionData;
import com.yx.quote.domainmodel.model.quote.data.secu.SectorData;
import com.yx.quote.domainmodel.model.quote.data.secu.SecuData;
import com.yx.quote.domainmodel.model.quote.data.secu.StockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData;
import com.yx.quote.domainmodel.model.quote.data.secu.WarrantData;

/**
 * The regular-session quote of a security. Prices are plain values; QuoteInfo.price_base gives the
 * decimals to show. Exactly one of the type-specific parts is set, per the security's type.
 */
public class QuoteData {
    public long time;
    public double now;
    public double open;
    public double high;
    public double low;
    public double close;
    public double pclose;
    public double change;
    public double roc;
    public double amp;
    public long volume;
    public double amount;
    public double avg;
    public double turnover_rate;
    public double volume_ratio;
    public double week52_high;
    public double week52_low;
    public double historyHigh;
    public double historyLow;
    public double pctChg5day;
    public double pctChg10day;
    public double pctChg30day;
    public double pctChg60day;
    public double pctChg120day;
    public double pctChg250day;
    public double pctChg1year;
    public double thisYearRoc;
    public double accer;
    public double gearingRatio;
    /** 0 normal, 1 suspended, 2 volatility interruption, ... */
    public int trading_status;
    public boolean ipo_flag;

    /**
     * These are the type-specific parts. The class comment expects exactly one of them to be set,
     * and getSecu_data() depends on that when it chooses among them.
     */
    public StockData stockData;
    public OptionData optionData;
    public WarrantData warrantData;
    public IndexData indexData;
    public SectorData sectorData;
    public FundData fundData;
    /** The related ADR/H-share and A/H-share quotes, as shown in rank lists. */
    public ADRHStockData aDRHStockData;
    public AHStockData aHStockData;

    /**
     * Returns the first non-null part, checking stock, option, warrant, index, sector and then
     * fund. WarrantData extends StockData, so a warrant stored in stockData comes back before
     * warrantData is checked. When no part is set, the method returns fundData as it stands, which
     * is null, so callers must check the result.
     */
    public SecuData getSecu_data() {
        if (stockData != null) return stockData;
        if (optionData != null) return optionData;
        if (warrantData != null) return warrantData;
        if (indexData != null) return indexData;
        if (sectorData != null) return sectorData;
        return fundData;
    }

    /**
     * Returns the top-level ADR/H quote, not StockData.adrh_stock_data. The two are separate
     * fields, and nothing here keeps them in step.
     */
    public ADRHStockData getADRHStockData() {
        return aDRHStockData;
    }

    public AHStockData getAHStockData() {
        return aHStockData;
    }

    public long getTime() { return time; }
    public double getNow() { return now; }
    public double getOpen() { return open; }
    public double getHigh() { return high; }
    public double getLow() { return low; }
    public double getClose() { return close; }
    public double getPclose() { return pclose; }
    public double getChange() { return change; }
    public double getRoc() { return roc; }
    public double getAmp() { return amp; }
    public long getVolume() { return volume; }
    public double getAmount() { return amount; }
    public double getAvg() { return avg; }
    public double getTurnover_rate() { return turnover_rate; }
    public double getVolume_ratio() { return volume_ratio; }
    public double getWeek52_high() { return week52_high; }
    public double getWeek52_low() { return week52_low; }
    public double getHistoryHigh() { return historyHigh; }
    public double getHistoryLow() { return historyLow; }
    public double getPctChg5day() { return pctChg5day; }
    public double getPctChg10day() { return pctChg10day; }
    public double getPctChg30day() { return pctChg30day; }
    public double getPctChg60day() { return pctChg60day; }
    public double getPctChg120day() { return pctChg120day; }
    public double getPctChg250day() { return pctChg250day; }
    public double getPctChg1year() { return pctChg1year; }
    public double getThisYearRoc() { return thisYearRoc; }
    public double getAccer() { return accer; }
    public double getGearingRatio() { return gearingRatio; }
    public int getTrading_status() { return trading_status; }
    public boolean isIpo_flag() { return ipo_flag; }
    /**
     * fundData has no getter of its own. Reach it through getSecu_data() or read the field
     * directly.
     */
    public StockData getStockData() { return stockData; }
    public OptionData getOptionData() { return optionData; }
    public WarrantData getWarrantData() { return warrantData; }
    public IndexData getIndexData() { return indexData; }
    public SectorData getSectorData() { return sectorData; }
}
