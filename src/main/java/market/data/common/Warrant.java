package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Warrant-specific information. Its fields are not read here; see OpaqueMessage.
 */
public final class Warrant extends OpaqueMessage<Warrant> {

    public static final ProtoAdapter<Warrant> ADAPTER = new OpaqueMessage.Adapter<>(Warrant.class, Warrant::new);

    public Warrant(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
