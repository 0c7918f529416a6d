package market.data.model;

import com.squareup.wire.ProtoAdapter;

import market.data.common.OpaqueMessage;
import okio.ByteString;

/**
 * Closing auction session data. Its fields are not read here; see OpaqueMessage.
 */
public final class CasData extends OpaqueMessage<CasData> {

    public static final ProtoAdapter<CasData> ADAPTER = new OpaqueMessage.Adapter<>(CasData.class, CasData::new);

    public CasData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
