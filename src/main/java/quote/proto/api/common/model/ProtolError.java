/*
 * Wire protobuf message for the error a quote server reply carries. Tag 1 is an int32 code and tag
 * 2 is a string msg, and either is null when absent. ADAPTER sizes and writes the set fields in
 * tag order, then appends unknown fields. Decode collects fields through a Builder and keeps
 * unknown tags. newBuilder copies everything back for edits.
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
 * The error a quote server reply carries: code 0 is none.
 */
public final class ProtolError extends Message<ProtolError, ProtolError.Builder> {

    public static final ProtoAdapter<ProtolError> ADAPTER = new ProtoAdapter<ProtolError>(FieldEncoding.LENGTH_DELIMITED, ProtolError.class) {
        @Override
        public int encodedSize(ProtolError value) {
            // Code 3 with msg "bad" sizes as 2 bytes for tag 1 (key 0x08, varint 3). Tag 2 adds 5
            // (key 0x12, length 3, three bytes), for 7 plus any unknown bytes.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.code)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.msg)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ProtolError value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.msg);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ProtolError decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                // A repeated tag overwrites the earlier value. Unrecognised tags are buffered as
                // unknown fields.
                if (tag == 1) builder.code = ProtoAdapter.INT32.decode(reader);
                else if (tag == 2) builder.msg = ProtoAdapter.STRING.decode(reader);
                else reader.readUnknownField(tag);
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public ProtolError redact(ProtolError value) {
            return value;
        }
    };

    /**
     * Boxed so an absent code is null rather than reading as 0.
     */
    public final Integer code;
    public final String msg;

    public ProtolError(Integer code, String msg, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.code = code;
        this.msg = msg;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.code = code;
        builder.msg = msg;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public String toString() {
        // Only code and msg are printed; unknown fields are left out.
        return "ProtolError{code=" + code + ", msg=" + msg + "}";
    }

    public static final class Builder extends Message.Builder<ProtolError, Builder> {
        public Integer code;
        public String msg;

        public Builder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public ProtolError build() {
            // Unset fields stay null; nothing is defaulted here.
            return new ProtolError(code, msg, buildUnknownFields());
        }
    }
}
