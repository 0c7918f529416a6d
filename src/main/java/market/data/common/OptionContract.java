package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Option-contract information. Its fields are not read here; see OpaqueMessage.
 */
public final class OptionContract extends OpaqueMessage<OptionContract> {

    public static final ProtoAdapter<OptionContract> ADAPTER = new OpaqueMessage.Adapter<>(OptionContract.class, OptionContract::new);

    public OptionContract(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
