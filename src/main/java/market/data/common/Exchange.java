package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Exchange a security is listed on. Only "none" is known here; other numbers decode as unknown values.
 */
public enum Exchange implements WireEnum {
    EXCHANGE_NONE(0);

    public static final ProtoAdapter<Exchange> ADAPTER = new EnumAdapter<Exchange>(Exchange.class) {
        @Override
        protected Exchange fromValue(int value) {
            return value == 0 ? EXCHANGE_NONE : null;
        }
    };

    private final int value;

    Exchange(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
