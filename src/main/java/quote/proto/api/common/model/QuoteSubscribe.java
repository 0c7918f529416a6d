/*
 * Carries a subscribe request as a Wire protobuf message: an int32 type at tag 1, repeated string
 * keys at tag 2 and an int32 level at tag 3, plus any unrecognised fields. ADAPTER does the wire
 * work. Its encodedSize and encode walk the fields in tag order and then append the kept unknown
 * bytes, while decode fills a Builder field by field and finishes with build(). newBuilder turns a
 * message back into a Builder.
 */
package quote.proto.api.common.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * A subscribe (or unsubscribe) request: the push type, the keys of what is wanted ("hk00700@1"),
 * and the quote level asked for.
 */
public final class QuoteSubscribe extends Message<QuoteSubscribe, QuoteSubscribe.Builder> {

    public static final ProtoAdapter<QuoteSubscribe> ADAPTER = new ProtoAdapter<QuoteSubscribe>(FieldEncoding.LENGTH_DELIMITED, QuoteSubscribe.class) {
        @Override
        public int encodedSize(QuoteSubscribe value) {
            // Must match encode byte for byte: each tagged field, then the raw unknown bytes that
            // encode writes unchanged at the end.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.type)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.keys)
                    + ProtoAdapter.INT32.encodedSizeWithTag(3, value.level)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QuoteSubscribe value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.type);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.keys);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.level);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QuoteSubscribe decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // Keys arrive as one tag-2 field per element, so each is appended. A repeated tag
                // 1 or 3 overwrites, so the last value wins. Unknown tags are read and kept so
                // that re-encoding preserves them.
                if (tag == 1) builder.type = ProtoAdapter.INT32.decode(reader);
                else if (tag == 2) builder.keys.add(ProtoAdapter.STRING.decode(reader));
                else if (tag == 3) builder.level = ProtoAdapter.INT32.decode(reader);
                else reader.readUnknownField(tag);
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public QuoteSubscribe redact(QuoteSubscribe value) {
            // Redaction leaves every field in place and returns the same instance.
            return value;
        }
    };

    public final Integer type;
    public final List<String> keys;
    public final Integer level;

    public QuoteSubscribe(Integer type, List<String> keys, Integer level, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.type = type;
        this.keys = keys;
        this.level = level;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.type = type;
        // Copies the list so that edits to the builder's keys don't change this message.
        builder.keys = new ArrayList<>(keys);
        builder.level = level;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "QuoteSubscribe{type=" + type + ", keys=" + keys + ", level=" + level + "}";
    }

    public static final class Builder extends Message.Builder<QuoteSubscribe, Builder> {
        public Integer type;
        /**
         * Starts as an empty list so decode can add keys without a null check; build hands this
         * same list to the message.
         */
        public List<String> keys = new ArrayList<>();
        public Integer level;

        @Override
        public QuoteSubscribe build() {
            return new QuoteSubscribe(type, keys, level, buildUnknownFields());
        }
    }
}
