package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Spread table. Only "none" is known here; other numbers decode as unknown values.
 */
public enum Stc implements WireEnum {
    STC_NONE(0);

    public static final ProtoAdapter<Stc> ADAPTER = new EnumAdapter<Stc>(Stc.class) {
        @Override
        protected Stc fromValue(int value) {
            return value == 0 ? STC_NONE : null;
        }
    };

    private final int value;

    Stc(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
