/*
 * Lists security types, each tied to an integer code that Wire writes through getValue and reads
 * back through fromCode inside CONVERTER. The codes fall in ranges matching the section comments:
 * 1xxxx stock, 2xxxx funds, 3xxxx futures, 4xxxx bonds, 5xxxx derivatives, 6xxxx indices, 70101
 * cfd, 8xxxx cryptos and 9xxxx boards. Within a range, runs restart at round values such as 10200
 * and 10300. fromCode maps every constant's code exactly once, and any other code gives null.
 */
package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SecurityType implements WireEnum {

    ST3_NONE(0),

    // stock
    ST_OTHER_STOCK(10100),
    ST_HSA_STOCK(10101),
    ST_HSB_STOCK(10102),
    ST_NTB_STOCK(10103),
    ST_HK_STOCK(10104),
    ST_US_STOCK(10105),
    ST_CDR(10106),
    ST_HDR(10107),
    ST_ADR_OLD(10108),
    ST_LOW_ADR_OLD(10109),
    ST_SG_STOCK(10110),
    ST_SG_PREFERED(10111),
    ST_SG_SPAC_STOCK(10112),

    ST_HIGH_ADR_OTHER(10200),
    ST_HIGH_ADR_HK(10201),

    ST_LOW_ADR_OTHER(10300),
    ST_LOW_ADR_HK(10301),
    ST_NO_ADR_OTHER(10302),

    // public fund

    ST_OTHER_FUND(20100),

    ST_END_FUND(20101), // 封闭式基金
    ST_ETF(20102),
    ST_LOF(20103),
    ST_IN_INNO_FUND(20104),
    ST_TRUST_FUND(20105),
    ST_FUND_US_ETN(20106),
    ST_TRUST_FUND_REIT(20107), // 封闭基金+房产信托

    //开放基金
    ST_OPEN_FUND(20201),
    ST_QDII_FUND(20202),
    ST_QFII_FUND(20203),
    ST_FOF(20204),
    ST_MONEY_FUND(20205),
    ST_OUT_INNO_FUND(20206),        //场外创新基金
    ST_OUT_STOCK_FUND(20207),       //场外股票基金
    ST_OUT_BOND_FUND(20208),        //场外债券基金
    ST_OUT_MIX_FUND(20209),         //场外混合基金
    ST_OUT_INDEX_FUND(20210),       //场外指数基金


    // futures
    ST_AS_FUT(30101),
    ST_METAL_FUT(30102),
    ST_CHEM_FUT(30103),
    ST_FOREST_FUT(30104),

    ST_MONEY_FUT(30201),
    ST_RATE_FUT(30202),
    ST_IDX_FUT(30203),

    // bond
    ST_HK_COM_BD(40100),
    ST_HK_EFN(40101),

    ST_US_ETN(40200),
    ST_US_OBD_BD(40201),

    ST_HS_GBF_BD(40300),
    ST_HS_CBF_BD(40301),
    ST_HS_CPF_BD(40302),
    ST_HS_CBD_BD(40303),
    ST_HS_OBD_BD(40304),

    // derivatives
    ST_HK_OPT_STOCK(50101), // 港股期权
    ST_WARRANT(50102),      // 港股窝轮
    ST_CBBC(50103),         // 港股牛熊证
    ST_INLINE_WARRANT(50104),   // 港股界内证
    ST_HK_SPAC_OPT(50105),  // SPAC IPO权证

    ST_US_RIGHTS(50201),
    ST_US_WARRANT(50202),

    ST_US_OPT_STOCK(50401),
    ST_US_OPT_INDEX(50402),

    ST_SG_WARRANT(50501),

    ST_SG__DLC(50502), // DLC

    //index
    ST_CHINA_IDX(60101),    // 中国指数
    ST_HK_IDX(60102),       // 港股指数
    ST_US_IDX(60103),       // 美股指数

    // cfd
    ST_CFD_FOREX(70101),            /* 外汇*/

    // cryptos
    ST_CRYPTOS_COM_BIANANCE(80100),     // 币安
    ST_CRYPTOS_COM_HUOBI(80101),        // 火币
    ST_CRYPTOS_COM_OKEX(80102),     // 欧易
    ST_CRYPTOS_COM_GATE(80103),
    ST_CRYPTOS_COM_BITHUMB(80104),          // 韩国交易所
    ST_CRYPTOS_COM_BITFINEX(80105),
    ST_CRYPTOS_COM_BITTREX(80106),
    ST_CRYPTOS_COM_BITSTAMP(80107),


    //industry 行业板块
    ST_HS_INDUSTRY(90101),//A股行业板块
    ST_HK_INDUSTRY(90102), //港股行业板块
    ST_US_INDUSTRY(90103),//美股行业板块
    ST_SG_INDUSTRY(90104),//新加坡股票行业板块

    //region 地域板块
    ST_HS_REGION(90201),//A股地域板块
    ST_HK_REGION(90202),//港股地域板块
    ST_US_REGION(90203),//美股地域板块

    //concept 概念板块
    ST_HS_CONCEPT(90301),//A股概念板块
    ST_HK_CONCEPT(90302),//港股概念板块

    //rank 排行榜
    ST_HS_RANK(90401),//A股排行榜板块

    ;

    /**
     * Constants must keep distinct codes, because fromCode returns one constant per code; with a
     * duplicate, one of the two constants would decode as the other.
     */
    private final int code;

    /**
     * Stores the code given with each constant. Nothing checks it against the fromCode branches,
     * so the two lists must be kept in step by hand.
     */
    SecurityType(int code) {
        this.code = code;
    }

    /**
     * Codes 80100 to 80107 and 70101 are resolved by this if chain, and all other codes by the
     * switch below. The two sets do not overlap, so the split changes no result: 80103 returns
     * ST_CRYPTOS_COM_GATE from the chain, and 40302 returns ST_HS_CPF_BD from the switch.
     */
    public static SecurityType fromCode(int value) {
        if (value == 80100) {
            return ST_CRYPTOS_COM_BIANANCE;
        } else if (value == 80101) {
            return ST_CRYPTOS_COM_HUOBI;
        } else if (value == 80102) {
            return ST_CRYPTOS_COM_OKEX;
        } else if (value == 80103) {
            return ST_CRYPTOS_COM_GATE;
        } else if (value == 80104) {
            return ST_CRYPTOS_COM_BITHUMB;
        } else if (value == 80105) {
            return ST_CRYPTOS_COM_BITFINEX;
        } else if (value == 80106) {
            return ST_CRYPTOS_COM_BITTREX;
        } else if (value == 80107) {
            return ST_CRYPTOS_COM_BITSTAMP;
        } else if (value == 70101) {
            return ST_CFD_FOREX;
        }

        // Case labels must stay unique or the class will not compile. A constant added to the enum
        // needs a case here or a branch in the chain above; otherwise reading its code yields
        // null.
        switch (value) {
            // Zero is matched explicitly, so a field that carries 0 decodes as ST3_NONE rather
            // than null.
            case 0:
                return ST3_NONE;
            case 10100:
                return ST_OTHER_STOCK;
            case 10101:
                return ST_HSA_STOCK;
            case 10102:
                return ST_HSB_STOCK;
            case 10103:
                return ST_NTB_STOCK;
            case 10104:
                return ST_HK_STOCK;
            case 10105:
                return ST_US_STOCK;
            case 10106:
                return ST_CDR;
            case 10107:
                return ST_HDR;
            case 10108:
                return ST_ADR_OLD;
            case 10109:
                return ST_LOW_ADR_OLD;
            case 10110:
                return ST_SG_STOCK;
            case 10111:
                return ST_SG_PREFERED;
            case 10112:
                return ST_SG_SPAC_STOCK;

            case 10200:
                return ST_HIGH_ADR_OTHER;
            case 10201:
                return ST_HIGH_ADR_HK;

            case 10300:
                return ST_LOW_ADR_OTHER;
            case 10301:
                return ST_LOW_ADR_HK;
            case 10302:
                return ST_NO_ADR_OTHER;


            case 20100:
                return ST_OTHER_FUND;
            case 20101:
                return ST_END_FUND;
            case 20102:
                return ST_ETF;
            case 20103:
                return ST_LOF;
            case 20104:
                return ST_IN_INNO_FUND;
            case 20105:
                return ST_TRUST_FUND;
            case 20106:
                return ST_FUND_US_ETN;
            case 20107:
                return ST_TRUST_FUND_REIT;


            case 20201:
                return ST_OPEN_FUND;
            case 20202:
                return ST_QDII_FUND;
            case 20203:
                return ST_QFII_FUND;
            case 20204:
                return ST_FOF;
            case 20205:
                return ST_MONEY_FUND;
            case 20206:
                return ST_OUT_INNO_FUND;
            case 20207:
                return ST_OUT_STOCK_FUND;
            case 20208:
                return ST_OUT_BOND_FUND;
            case 20209:
                return ST_OUT_MIX_FUND;
            case 20210:
                return ST_OUT_INDEX_FUND;


            case 30101:
                return ST_AS_FUT;
            case 30102:
                return ST_METAL_FUT;
            case 30103:
                return ST_CHEM_FUT;
            case 30104:
                return ST_FOREST_FUT;

            case 30201:
                return ST_MONEY_FUT;
            case 30202:
                return ST_RATE_FUT;
            case 30203:
                return ST_IDX_FUT;

            case 40100:
                return ST_HK_COM_BD;
            case 40101:
                return ST_HK_EFN;

            case 40200:
                return ST_US_ETN;
            case 40201:
                return ST_US_OBD_BD;

            case 40300:
                return ST_HS_GBF_BD;
            case 40301:
                return ST_HS_CBF_BD;
            case 40302:
                return ST_HS_CPF_BD;
            case 40303:
                return ST_HS_CBD_BD;
            case 40304:
                return ST_HS_OBD_BD;

            case 50101:
                return ST_HK_OPT_STOCK;
            case 50102:
                return ST_WARRANT;
            case 50103:
                return ST_CBBC;
            case 50104:
                return ST_INLINE_WARRANT;
            case 50105:
                return ST_HK_SPAC_OPT;

            case 50201:
                return ST_US_RIGHTS;
            case 50202:
                return ST_US_WARRANT;

            case 50401:
                return ST_US_OPT_STOCK;
            case 50402:
                return ST_US_OPT_INDEX;

            case 50501:
                return ST_SG_WARRANT;
            case 50502:
                return SecurityType.ST_SG__DLC;

            case 60101:
                return ST_CHINA_IDX;
            case 60102:
                return ST_HK_IDX;
            case 60103:
                return ST_US_IDX;

            case 90101: //行业板块
                return SecurityType.ST_HS_INDUSTRY;
            case 90102: //行业板块
                return SecurityType.ST_HK_INDUSTRY;
            case 90103: //行业板块
                return SecurityType.ST_US_INDUSTRY;
            case 90104: //行业板块
                return SecurityType.ST_SG_INDUSTRY;

            case 90201://地域板块
                return SecurityType.ST_HS_REGION;
            case 90202: //地域板块
                return SecurityType.ST_HK_REGION;
            case 90203: //地域板块
                return SecurityType.ST_US_REGION;

            case 90301: //概念板块
                return SecurityType.ST_HS_CONCEPT;
            case 90302: //概念板块
                return SecurityType.ST_HK_CONCEPT;

            case 90401: //排行榜
                return SecurityType.ST_HS_RANK;

            // Unlisted codes, including gaps such as 10113, 20200 or 50300, return null. The
            // adapter then throws EnumConstantNotFoundException, which a message decoder can catch
            // to keep the number as an unknown field, as MarketStatus does for its enums.
            default:
                return null;
        }
    }

    /**
     * Used by the Wire adapter when encoding; for example, ST_ETF writes 20102.
     */
    @Override
    public int getValue() {
        return code;
    }

    /**
     * Connects Wire's EnumAdapter to fromCode; the adapter reads the varint and throws if
     * fromValue returns null.
     */
    private static final class SecurityTypeConverter extends EnumAdapter<SecurityType> {
        SecurityTypeConverter() {
            super(SecurityType.class);
        }

        @Override
        protected SecurityType fromValue(int value) {
            return SecurityType.fromCode(value);
        }
    }

    /**
     * The single shared instance that message codecs use to read and write SecurityType fields.
     */
    public static final ProtoAdapter<SecurityType> CONVERTER = new SecurityTypeConverter();

}
