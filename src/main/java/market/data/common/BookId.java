package market.data.common;

import com.squareup.wire.ProtoAdapter;

import okio.ByteString;

/**
 * The order book an OrderBook message belongs to. Its fields are not read here; see OpaqueMessage.
 */
public final class BookId extends OpaqueMessage<BookId> {

    public static final ProtoAdapter<BookId> CODEC = new OpaqueMessage.Adapter<>(BookId.class, BookId::new);

    public BookId(ByteString unknownFields) {
        super(CODEC, unknownFields);
    }
}
