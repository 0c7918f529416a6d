/*
 * Enumerates trading-session states, numbered in bands: general states 0 to 7, opening and closing
 * call phases 20 to 27, extended hours 31 and 32, night session 41 and 42, and further phases 51
 * to 57 and 61 to 62. getValue gives each state's wire code, fromCode maps codes back, and
 * CONVERTER joins the two into the Wire adapter that MarketStatus uses for its field 3.
 */
package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MarketState implements WireEnum {

    MS_UNKNOWN(0),

    MS_START(1), //未开盘
    MS_OPEN_CALL(2),  //开盘集合竞价
    MS_BLOCKING(3), //盘中集合竞价
    MS_TRADING(4),  //连续交易
    MS_BREAK(5),  //休市
    MS_CLOSE_CALL(6), //收盘集合竞价
    MS_CLOSE(7),  //已收盘

    MS_OC_ORDER_INPUT(20),  //开盘订单输入
    MS_OC_PRE_ORDER_MATCH(21),  //开盘前订单配对
    MS_OC_ORDER_MATCH(22),  //开盘订单配对
    MS_CC_REF_PRICE_FIXING(23), //收盘参考定价
    MS_CC_ORDER_INPUT(24), //收盘订单输入
    MS_CC_NO_CANCEL(25),     //不受理撤单
    MS_CC_RANDOM_CLOSING(26), //随机收市
    MS_CC_ORDER_MATCH(27),  //收盘订单配对

    MS_PRE_HOURS(31),   //盘前时段
    MS_AFTER_HOURS(32),    //盘后时段

    MS_NIGHT_OPEN(41), //夜盘集合竞价
    MS_NIGHT_END(42),   //夜盘结束

    MS_FUTURE_DAY_OPEN(51),     //期货日授权交易开盘集合竞价
    MS_FUTURE_DAY_BREAK(52),    //期货日授权交易休市
    MS_FUTURE_DAY_CLOSE(53),    //期货日授权交易收盘集合竞价
    MS_FUTURE_DAY_WAIT_FOROPEN(54), //期货日授权交易等待开盘
    MS_GREY_PRE_OPEN(55),   //暗盘前开盘
    MS_GREY_OPEN(56),   //暗盘开盘
    MS_GREY_AFTER_OPEN(57),     //暗盘收盘

    MS_KC_MATCHING_PERIOD(61),  //匹配期
    MS_KC_FIXED_PRICE_TRADING(62),  //交易期

    ;

    private final int code;

    MarketState(int code) {
        this.code = code;
    }

    /**
     * Each code is matched explicitly, so an unlisted code inside or between bands, such as 8 or
     * 28, falls to default and returns null. A constant added without a case here can be written,
     * but it comes back as an unknown field when read.
     */
    public static MarketState fromCode(int value) {
        switch (value) {
            case 0:
                return MS_UNKNOWN;
            case 1:
                return MS_START;
            case 2:
                return MS_OPEN_CALL;
            case 3:
                return MS_BLOCKING;
            case 4:
                return MS_TRADING;
            case 5:
                return MS_BREAK;
            case 6:
                return MS_CLOSE_CALL;
            case 7:
                return MS_CLOSE;

            case 20:
                return MS_OC_ORDER_INPUT;
            case 21:
                return MS_OC_PRE_ORDER_MATCH;
            case 22:
                return MS_OC_ORDER_MATCH;
            case 23:
                return MS_CC_REF_PRICE_FIXING;
            case 24:
                return MS_CC_ORDER_INPUT;
            case 25:
                return MS_CC_NO_CANCEL;
            case 26:
                return MS_CC_RANDOM_CLOSING;
            case 27:
                return MS_CC_ORDER_MATCH;

            case 31:
                return MS_PRE_HOURS;
            case 32:
                return   MS_AFTER_HOURS;

            case 41:
                return MS_NIGHT_OPEN;
            case 42:
                return MS_NIGHT_END;

            case 51:
                return MS_FUTURE_DAY_OPEN;
            case 52:
                return MS_FUTURE_DAY_BREAK;
            case 53:
                return MS_FUTURE_DAY_CLOSE;
            case 54:
                return MS_FUTURE_DAY_WAIT_FOROPEN;

            case 55:
                return MS_GREY_PRE_OPEN;
            case 56:
                return MS_GREY_OPEN;
            case 57:
                return MS_GREY_AFTER_OPEN;


            case 61:
                return MS_KC_MATCHING_PERIOD;
            case 62:
                return   MS_KC_FIXED_PRICE_TRADING;

            // This null makes the Wire EnumAdapter throw EnumConstantNotFoundException, which
            // MarketStatus.decode catches.
            default:
                return null;
        }
    }

    /**
     * Supplies the number written for this state; for example, MS_CLOSE encodes as 7.
     */
    @Override
    public int getValue() {
        return code;
    }

    private static final class MarketStateConverter extends EnumAdapter<MarketState> {
        MarketStateConverter() {
            super(MarketState.class);
        }

        /**
         * Wire's EnumAdapter reads the varint and hands the lookup to fromCode here; encoding goes
         * the other way through getValue.
         */
        @Override
        protected MarketState fromValue(int value) {
            return fromCode(value);
        }
    }

    public static final ProtoAdapter<MarketState> CONVERTER = new MarketStateConverter();

}
