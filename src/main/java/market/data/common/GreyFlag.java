package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Grey-market flag. Only "none" is known here; other numbers decode as unknown values.
 */
public enum GreyFlag implements WireEnum {
    GREY_NONE(0);

    public static final ProtoAdapter<GreyFlag> ADAPTER = new EnumAdapter<GreyFlag>(GreyFlag.class) {
        @Override
        protected GreyFlag fromValue(int value) {
            return value == 0 ? GREY_NONE : null;
        }
    };

    private final int value;

    GreyFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
