/*
 * Maps listing-segment codes to constants for Wire protobuf encoding. getValue supplies the code
 * written on the wire, and fromCode turns a code that was read back into a constant through the
 * CONVERTER adapter, giving null for any code it does not list.
 */
package market.data.common;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ListingSegment implements WireEnum {

    LS_NONE(0),

    LS_MAIN(1), //主板
    LS_SMEB(2), //中小板
    LS_GEMB(3), //创业板
    LS_STB(4), //三板
    LS_CATALIST(5),
    LS_STAR(12), //科创板
    LS_NASD(21), //纳斯达克
    LS_ETS(22),

    ;

    private final int code;

    ListingSegment(int code){
        this.code = code;
    }

    /**
     * Codes are sparse, so gaps such as 6 to 11 or 13 to 20 fall to default and return null, which
     * the Wire adapter reports as an unrecognized value; every new constant needs a matching case
     * here.
     */
    public static ListingSegment fromCode(int value) {
        switch (value) {
            case 0:
                return LS_NONE;
            case 1:
                return LS_MAIN;
            case 2:
                return LS_SMEB;
            case 3:
                return LS_GEMB;
            case 4:
                return LS_STB;
            case 5:
                return LS_CATALIST;
            case 12:
                return LS_STAR;
            case 21:
                return LS_NASD;
            case 22:
                return LS_ETS;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return code;
    }

    private static final class ListingSegmentConverter extends EnumAdapter<ListingSegment> {
        ListingSegmentConverter () {
            super(ListingSegment.class);
        }

        @Override
        protected ListingSegment fromValue(int value) {
            return fromCode(value);
        }
    }

    public static final ProtoAdapter<ListingSegment> CONVERTER = new ListingSegmentConverter ();

}
