/*
 * Wire protobuf message for the quote server's auth reply. It has two optional fields: tag 1 is a
 * nested ProtolError and tag 2 is an int32 bitmap. ADAPTER sizes and writes both tags, then
 * appends unknown fields. Decode fills a Builder tag by tag and keeps unrecognised tags, so
 * re-encoding carries them along. newBuilder copies the fields and the unknown bytes back out.
 */
package quote.proto.api.common.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

/**
 * The quote server's answer to the auth request: an error, or the bitmap of the user's quote
 * permissions.
 */
public final class AuthReply extends Message<AuthReply, AuthReply.Builder> {

    public static final ProtoAdapter<AuthReply> ADAPTER = new ProtoAdapter<AuthReply>(FieldEncoding.LENGTH_DELIMITED, AuthReply.class) {
        @Override
        public int encodedSize(AuthReply value) {
            // A null field adds 0 here. Bitmap 5 adds 2 bytes (key 0x10, varint 5). This sum must
            // match what encode writes.
            return ProtolError.ADAPTER.encodedSizeWithTag(1, value.error)
                    + ProtoAdapter.INT32.encodedSizeWithTag(2, value.bitmap)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AuthReply value) throws IOException {
            ProtolError.ADAPTER.encodeWithTag(writer, 1, value.error);
            ProtoAdapter.INT32.encodeWithTag(writer, 2, value.bitmap);
            // Unknown fields always come after the known tags, whatever their place in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AuthReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A repeated tag replaces the earlier value, so the last one read wins.
                if (tag == 1) builder.error = ProtolError.ADAPTER.decode(reader);
                else if (tag == 2) builder.bitmap = ProtoAdapter.INT32.decode(reader);
                else reader.readUnknownField(tag);
            }
            // Decode must call this after the loop, or the unknown fields read inside it would be
            // lost.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public AuthReply redact(AuthReply value) {
            return value;
        }
    };

    public final ProtolError error;
    /**
     * Boxed so that an absent bitmap (null) stays distinct from bitmap 0.
     */
    public final Integer bitmap;

    public AuthReply(ProtolError error, Integer bitmap, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.error = error;
        this.bitmap = bitmap;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.error = error;
        builder.bitmap = bitmap;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        return "AuthReply{error=" + error + ", bitmap=" + bitmap + "}";
    }

    public static final class Builder extends Message.Builder<AuthReply, Builder> {
        public ProtolError error;
        public Integer bitmap;

        public Builder setError(ProtolError error) {
            this.error = error;
            return this;
        }

        public Builder setBitmap(Integer bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        @Override
        public AuthReply build() {
            // Any field that was never set stays null in the built reply.
            return new AuthReply(error, bitmap, buildUnknownFields());
        }
    }
}
