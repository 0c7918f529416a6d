package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Secondary security type (the first three digits of SecurityType). Only "none" is known here; other numbers decode as unknown values.
 */
public enum SecondaryType implements WireEnum {
    ST2_NONE(0);

    public static final ProtoAdapter<SecondaryType> ADAPTER = new EnumAdapter<SecondaryType>(SecondaryType.class) {
        @Override
        protected SecondaryType fromValue(int value) {
            return value == 0 ? ST2_NONE : null;
        }
    };

    private final int value;

    SecondaryType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
