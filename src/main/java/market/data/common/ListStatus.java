package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Listing status. Only "none" is known here; other numbers decode as unknown values.
 */
public enum ListStatus implements WireEnum {
    LS_NONE(0);

    public static final ProtoAdapter<ListStatus> ADAPTER = new EnumAdapter<ListStatus>(ListStatus.class) {
        @Override
        protected ListStatus fromValue(int value) {
            return value == 0 ? LS_NONE : null;
        }
    };

    private final int value;

    ListStatus(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
