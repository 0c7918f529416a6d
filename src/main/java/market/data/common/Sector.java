package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Sector-specific information. Its fields are not read here; see OpaqueMessage.
 */
public final class Sector extends OpaqueMessage<Sector> {

    public static final ProtoAdapter<Sector> ADAPTER = new OpaqueMessage.Adapter<>(Sector.class, Sector::new);

    public Sector(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
