package market.data.model;

import com.squareup.wire.ProtoAdapter;

import market.data.common.OpaqueMessage;
import okio.ByteString;

/**
 * The quote of the A-share/H-share counterpart. Its fields are not read here; see OpaqueMessage.
 */
public final class AhQuoteData extends OpaqueMessage<AhQuoteData> {

    public static final ProtoAdapter<AhQuoteData> ADAPTER = new OpaqueMessage.Adapter<>(AhQuoteData.class, AhQuoteData::new);

    public AhQuoteData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
