/*
 * Base for Wire protobuf messages that keep their whole body as unknown fields. The Adapter
 * decodes every tag as unknown and encodes those bytes back unchanged. Both the Adapter and the
 * Builder rebuild the subclass through a factory that takes a ByteString. Redaction leaves values
 * unchanged.
 */
package market.data.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.function.Function;

import okio.ByteString;

/**
 * A nested message of the market data protocol whose fields the app does not read. Its content is
 * kept as it came (as unknown fields), so a decoded message encodes back to the same bytes.
 */
public abstract class OpaqueMessage<M extends OpaqueMessage<M>> extends Message<M, OpaqueMessage.Builder<M>> {

    protected OpaqueMessage(ProtoAdapter<M> adapter, ByteString unknownFields) {
        super(adapter, unknownFields);
    }

    @Override
    public Builder<M> newBuilder() {
        // The cast requires the message's adapter to be an OpaqueMessage.Adapter. The factory it
        // holds builds the same subclass again.
        Builder<M> builder = new Builder<>(((Adapter<M>) adapter()).factory);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder<M extends OpaqueMessage<M>> extends Message.Builder<M, Builder<M>> {
        private final Function<ByteString, M> factory;

        Builder(Function<ByteString, M> factory) {
            this.factory = factory;
        }

        @Override
        public M build() {
            return factory.apply(buildUnknownFields());
        }
    }

    public static final class Adapter<M extends OpaqueMessage<M>> extends ProtoAdapter<M> {
        private final Function<ByteString, M> factory;

        public Adapter(Class<M> type, Function<ByteString, M> factory) {
            super(FieldEncoding.LENGTH_DELIMITED, type);
            this.factory = factory;
        }

        @Override
        public int encodedSize(M value) {
            // The size is just the stored body. When the message is nested, the enclosing writer
            // adds the outer tag and length.
            return value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, M value) throws IOException {
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public M decode(ProtoReader reader) throws IOException {
            long token = reader.beginMessage();
            // nextTag returns -1 at this message's end. Each field is read as unknown, and
            // endMessageAndGetUnknownFields hands them back as one ByteString.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                reader.readUnknownField(tag);
            }
            return factory.apply(reader.endMessageAndGetUnknownFields(token));
        }

        @Override
        public M redact(M value) {
            return value;
        }
    }
}
