package market.data.model;

import com.squareup.wire.ProtoAdapter;

import market.data.common.OpaqueMessage;
import okio.ByteString;

/**
 * One price level of an order book. Its fields are not read here; see OpaqueMessage.
 */
public final class PriceLevel extends OpaqueMessage<PriceLevel> {

    public static final ProtoAdapter<PriceLevel> CODEC = new OpaqueMessage.Adapter<>(PriceLevel.class, PriceLevel::new);

    public PriceLevel(ByteString unknownFields) {
        super(CODEC, unknownFields);
    }
}
