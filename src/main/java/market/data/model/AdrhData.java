package market.data.model;

import com.squareup.wire.ProtoAdapter;

import market.data.common.OpaqueMessage;
import okio.ByteString;

/**
 * The quote of the ADR/H-share counterpart. Its fields are not read here; see OpaqueMessage.
 */
public final class AdrhData extends OpaqueMessage<AdrhData> {

    public static final ProtoAdapter<AdrhData> ADAPTER = new OpaqueMessage.Adapter<>(AdrhData.class, AdrhData::new);

    public AdrhData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
