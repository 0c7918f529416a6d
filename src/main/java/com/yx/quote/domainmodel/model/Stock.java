package com.yx.quote.domainmodel.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.yx.quote.domainmodel.model.secu.SecuID;
import com.yx.quote.domainmodel.model.secu.info.CryptosInfo;
import com.yx.quote.domainmodel.model.secu.info.OptionInfo;
import com.yx.quote.domainmodel.model.secu.info.StockInfo;
import com.yx.quote.domainmodel.model.secu.info.WarrantInfo;
import com.yx.quote.domainmodel.model.secu.info.BaseInfo;

/**
 * A security with its name and classification. The three type levels follow the security-type
 * numbering: type3 is the full code (e.g. 50103 for a CBBC), type2 its first three digits (501) and
 * type1 its first digit (1 stock, 2 fund, 3 futures, 4 bond, 5 derivative, 6 index, 7 CFD, 8 crypto,
 * 9 board).
 */
public class Stock extends SecuID {

    /** Markets an id can start with, longer prefixes first. */
    private static final String[] MARKETS = {"usoption", "cryptoosl", "fund", "hk", "us", "sh", "sz", "sg", "fx"};

    private String name;
    private String pinyin;
    private int type1;
    private int type2;
    private int type3;
    /** 0 not a grey-market stock, else the grey market (1 or 2) it is quoted on. */
    private int grey_flag;
    /** Bit mask of the grey markets that quote this stock (1, 2, 3 both). */
    private int supportGreyMarkets;
    /** How a grey-market stock's detail page is laid out (2: without the basic-info block). */
    private int greyStyle;
    /**
     * Stock Connect flags: bit 1 the Shanghai link, bit 2 the Shenzhen link (northbound for an
     * A-share, southbound for an HK stock).
     */
    private int ggtFlag;
    private boolean casFlag;
    private boolean posFlag;
    private boolean shortSellFlag;
    /** Spread table the exchange applies (tick sizes by price). */
    private int stc;
    /** Shares in one board lot: the least tradable quantity and its step (1 where shares trade singly). */
    private int lotSize;
    private boolean tradable = true;
    private boolean otcAdrTrade;
    private int margin;
    private double marginRatio;
    private double dailyMarginGearing;
    private String pageId;
    private String accessFlag;
    private OptionInfo optionInfo;
    private CryptosInfo cryptosInfo;
    private StockInfo stockInfo;
    private WarrantInfo warrantInfo;

    public Stock() {
    }

    public Stock(String market, String code) {
        super(market, code);
    }

    public Stock(String market, String code, String name) {
        super(market, code);
        this.name = name;
    }

    protected Stock(Parcel in) {
        super(in);
        name = in.readString();
        pinyin = in.readString();
        type1 = in.readInt();
        type2 = in.readInt();
        type3 = in.readInt();
        grey_flag = in.readInt();
        supportGreyMarkets = in.readInt();
    }

    public static final Creator<Stock> CREATOR = new Creator<Stock>() {
        @Override
        public Stock createFromParcel(Parcel in) {
            return new Stock(in);
        }

        @Override
        public Stock[] newArray(int size) {
            return new Stock[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeInt(type1);
        dest.writeInt(type2);
        dest.writeInt(type3);
        dest.writeInt(grey_flag);
        dest.writeInt(supportGreyMarkets);
    }

    /**
     * Parses an id such as "hk00700" or "usoptionAAPL...". Returns null when the id starts with no
     * known market or has no code.
     */
    public static Stock newStock(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (String market : MARKETS) {
            if (id.startsWith(market) && id.length() > market.length()) {
                return new Stock(market, id.substring(market.length()));
            }
        }
        return null;
    }

    /**
     * Returns null when the market or the code is empty.
     */
    public static Stock newStock(String market, String code) {
        if (TextUtils.isEmpty(market) || TextUtils.isEmpty(code)) {
            return null;
        }
        return new Stock(market, code);
    }

    public static Stock newStock(String market, String code, String name) {
        Stock stock = newStock(market, code);
        if (stock != null) {
            stock.name = name;
        }
        return stock;
    }

    public static boolean isUSStock(String market) {
        return "us".equals(market);
    }

    public static boolean isHKStock(String market) {
        return "hk".equals(market);
    }

    public static boolean isHSStock(String market) {
        return "sh".equals(market) || "sz".equals(market);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getType3() {
        return type3;
    }

    public void setType3(int type3) {
        this.type3 = type3;
    }

    public int getGrey_flag() {
        return grey_flag;
    }

    public void setGrey_flag(int grey_flag) {
        this.grey_flag = grey_flag;
    }

    public boolean isGrey_flag() {
        return grey_flag != 0;
    }

    public int getSupportGreyMarkets() {
        return supportGreyMarkets;
    }

    public void setSupportGreyMarkets(int supportGreyMarkets) {
        this.supportGreyMarkets = supportGreyMarkets;
    }

    public int getGreyStyle() {
        return greyStyle;
    }

    public boolean isSupportFutuGrey() {
        return (supportGreyMarkets & 1) != 0;
    }

    public boolean isSupportPmpGrey() {
        return (supportGreyMarkets & 2) != 0;
    }

    public boolean isSupportAllGrey() {
        return isSupportFutuGrey() && isSupportPmpGrey();
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getAccessFlag() {
        return accessFlag;
    }

    public void setAccessFlag(String accessFlag) {
        this.accessFlag = accessFlag;
    }

    /** The type-specific details, if any. */
    public BaseInfo getInfo() {
        if (optionInfo != null) return optionInfo;
        if (warrantInfo != null) return warrantInfo;
        return cryptosInfo != null ? cryptosInfo : stockInfo;
    }

    public OptionInfo getOptionInfo() {
        return optionInfo;
    }

    public CryptosInfo getCryptosInfo() {
        return cryptosInfo;
    }

    public StockInfo getStockInfo() {
        return stockInfo;
    }

    public WarrantInfo getWarrantInfo() {
        return warrantInfo;
    }

    public int getStc() {
        return stc;
    }

    public int getLotSize() {
        return lotSize;
    }

    /** Whether the security can be traded in the app. */
    public boolean canTradeStock() {
        return tradable;
    }

    /** Whether an (OTC-traded) low ADR can be traded. */
    public boolean canOtcAdrTrade() {
        return otcAdrTrade;
    }

    /** Whether the security's static information has been loaded (its name and type). */
    public boolean isInfoNoNull() {
        return name != null && type1 != 0;
    }

    public boolean isShortSelling() {
        return shortSellFlag;
    }

    public boolean isSupportMargin() {
        return margin != 0;
    }

    public double getMarginRatio() {
        return marginRatio;
    }

    public double getDailyMarginGearing() {
        return dailyMarginGearing;
    }

    public boolean isHKStock() {
        return isHKStock(market);
    }

    public boolean isUSStock() {
        return isUSStock(market);
    }

    public boolean isUSStockOpt() {
        return "usoption".equals(market);
    }

    public boolean isHSStock() {
        return isHSStock(market);
    }

    public boolean isSGStock() {
        return "sg".equals(market);
    }

    public boolean isFXStock() {
        return "fx".equals(market) || type3 == 70101;
    }

    public boolean isCryptosCoin() {
        return "cryptoosl".equals(market) || type1 == 8;
    }

    public boolean isOtcFundStock() {
        return "fund".equals(market) || type2 == 202;
    }

    public boolean isIndexStock() {
        return type1 == 6;
    }

    public boolean isStandStock() {
        return type1 == 1;
    }

    public boolean isFundStock() {
        return type1 == 2;
    }

    /** Boards: industry, region and concept sectors. */
    public boolean isPlate() {
        return type1 == 9;
    }

    public boolean isSector() {
        return type2 == 901;
    }

    public boolean isLowAdr() {
        return type2 == 103 || type3 == 10109;
    }

    public boolean hasAdrStock() {
        return type2 == 102 || type3 == 10108;
    }

    public boolean isHKWarrant() {
        return type3 == 50102;
    }

    public boolean isHKCbbc() {
        return type3 == 50103;
    }

    public boolean isInlineWarrant() {
        return type3 == 50104;
    }

    /** STAR market: Shanghai codes 688xxx/689xxx. */
    public boolean isStmStock() {
        return "sh".equals(market) && code != null && (code.startsWith("688") || code.startsWith("689"));
    }

    /** ChiNext: Shenzhen codes 300xxx/301xxx. */
    public boolean isGemStock() {
        return "sz".equals(market) && code != null && (code.startsWith("300") || code.startsWith("301"));
    }

    public boolean isGGT_SH() {
        return (ggtFlag & 1) != 0;
    }

    public boolean isGGT_SZ() {
        return (ggtFlag & 2) != 0;
    }

    /** An HK stock A-share investors can buy through Shanghai. */
    public boolean isSH_GGT() {
        return isGGT_SH();
    }

    public boolean isSZ_GGT() {
        return isGGT_SZ();
    }

    public boolean isHK_CAS() {
        return casFlag;
    }

    public boolean isHK_POS() {
        return posFlag;
    }
}
