package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Fund-specific information. Its fields are not read here; see OpaqueMessage.
 */
public final class Fund extends OpaqueMessage<Fund> {

    public static final ProtoAdapter<Fund> ADAPTER = new OpaqueMessage.Adapter<>(Fund.class, Fund::new);

    public Fund(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
