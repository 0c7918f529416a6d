/*
 * Defines the market identifiers carried in protobuf messages such as MarketStatus, pairing each
 * constant with the integer code that Wire writes and reads through CONVERTER.
 */
package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum Market implements WireEnum {

    none(0),
    sh(1),
    sz(2),
    hk(3),
    us(4),
    sg(5),

    hkfuture(11),    //香港期货
    usoption(12),    //美股期权
    cryptos(13),    //虚拟货币
    fx(14),    //外汇

    ;

    private final int code;

    Market(int code) {
        this.code = code;
    }

    /**
     * Reverses getValue for the ten listed codes; any other code, such as 6 or 15, gives null, and
     * MarketStatus then keeps the raw number as an unknown field instead of a market.
     */
    public static Market fromCode(int value) {
        switch (value) {
            case 0: return none;
            case 1: return sh;
            case 2: return sz;
            case 3: return hk;
            case 4: return us;
            case 5: return sg;
            case 11: return hkfuture;
            case 12: return usoption;
            case 13: return cryptos;
            case 14: return fx;

            default: return null;
        }
    }

    @Override
    public int getValue() {
        return code;
    }

    private static final class MarketConverter extends EnumAdapter<Market> {
        MarketConverter() {
            super(Market.class);
        }

        @Override
        protected Market fromValue(int value) {
            return fromCode(value);
        }
    }

    public static final ProtoAdapter<Market> CONVERTER = new MarketConverter();

}
