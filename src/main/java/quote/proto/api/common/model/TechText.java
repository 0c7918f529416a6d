/*
 * Wraps a single string field, access_token at tag 1, as a Wire protobuf message, with
 * TechTextItem as its builder. ADAPTER encodes the token followed by any unknown bytes kept from
 * decoding, and its decode rebuilds the message through a TechTextItem. Both redact and toString
 * keep the token out: redact returns a message with no token and no unknown fields, and toString
 * prints stars where the token would be.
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
 * The auth request to the quote server: the user's quote access token. TechTextItem builds it.
 */
public final class TechText extends Message<TechText, TechText.TechTextItem> {

    public static final ProtoAdapter<TechText> ADAPTER = new ProtoAdapter<TechText>(FieldEncoding.LENGTH_DELIMITED, TechText.class) {
        @Override
        public int encodedSize(TechText value) {
            // Must stay in step with encode: the tag-1 token plus the unknown bytes written after
            // it.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.access_token) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TechText value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.access_token);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TechText decode(ProtoReader reader) throws IOException {
            TechTextItem builder = new TechTextItem();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A repeated tag 1 overwrites, so the last token read wins.
                if (tag == 1) builder.access_token = ProtoAdapter.STRING.decode(reader);
                else reader.readUnknownField(tag);
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public TechText redact(TechText value) {
            // Drops the token and the unknown fields alike, leaving an empty message.
            return new TechText(null, ByteString.EMPTY);
        }
    };

    public final String access_token;

    public TechText(String access_token, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.access_token = access_token;
    }

    @Override
    public TechTextItem newBuilder() {
        TechTextItem builder = new TechTextItem();
        builder.access_token = access_token;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // The token is printed as stars whatever its value, even when it is null.
        return "TechText{access_token=***}";
    }

    public static final class TechTextItem extends Message.Builder<TechText, TechTextItem> {
        public String access_token;

        /**
         * Returns the builder so that calls can be chained into build().
         */
        public TechTextItem setAccessToken(String accessToken) {
            this.access_token = accessToken;
            return this;
        }

        @Override
        public TechText build() {
            return new TechText(access_token, buildUnknownFields());
        }
    }
}
