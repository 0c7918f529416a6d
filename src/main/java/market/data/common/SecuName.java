package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * A name of the security in one language. Its fields are not read here; see OpaqueMessage.
 */
public final class SecuName extends OpaqueMessage<SecuName> {

    public static final ProtoAdapter<SecuName> ADAPTER = new OpaqueMessage.Adapter<>(SecuName.class, SecuName::new);

    public SecuName(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
