package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Bond-specific information. Its fields are not read here; see OpaqueMessage.
 */
public final class Bond extends OpaqueMessage<Bond> {

    public static final ProtoAdapter<Bond> ADAPTER = new OpaqueMessage.Adapter<>(Bond.class, Bond::new);

    public Bond(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
