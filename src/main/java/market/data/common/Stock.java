package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * Stock-specific information. Its fields are not read here; see OpaqueMessage.
 */
public final class Stock extends OpaqueMessage<Stock> {

    public static final ProtoAdapter<Stock> ADAPTER = new OpaqueMessage.Adapter<>(Stock.class, Stock::new);

    public Stock(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }
}
