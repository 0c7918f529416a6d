package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Index-specific information. Its fields are not read here; see OpaqueMessage.
 */
public final class Index extends OpaqueMessage<Index> {

    public static final ProtoAdapter<Index> ADAPTER = new OpaqueMessage.Adapter<>(Index.class, Index::new);

    public Index(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
