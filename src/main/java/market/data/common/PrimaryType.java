package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Primary security type (the first digit of SecurityType). Only "none" is known here; other numbers decode as unknown values.
 */
public enum PrimaryType implements WireEnum {
    ST1_NONE(0);

    public static final ProtoAdapter<PrimaryType> ADAPTER = new EnumAdapter<PrimaryType>(PrimaryType.class) {
        @Override
        protected PrimaryType fromValue(int value) {
            return value == 0 ? ST1_NONE : null;
        }
    };

    private final int value;

    PrimaryType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
