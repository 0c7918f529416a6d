package market.data.model;

import com.squareup.wire.ProtoAdapter;

import market.data.common.OpaqueMessage;
import okio.ByteString;

/**
 * Volatility control mechanism data. Its fields are not read here; see OpaqueMessage.
 */
public final class VcmData extends OpaqueMessage<VcmData> {

    public static final ProtoAdapter<VcmData> ADAPTER = new OpaqueMessage.Adapter<>(VcmData.class, VcmData::new);

    public VcmData(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
