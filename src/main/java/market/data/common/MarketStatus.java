/*
 * Immutable protobuf message holding a market timestamp, a Market and a MarketState, with a
 * Builder to assemble it and the CODEC adapter to serialize it. Encoding writes field 1 as int64
 * and fields 2 and 3 through the enum CONVERTERs, then appends any stored unknown bytes. Decoding
 * feeds each tag into a Builder and then calls build. Unknown fields travel with the message
 * through newBuilder, equals and hashCode, so bytes it does not understand survive a decode and
 * re-encode.
 */
package market.data.common;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 市场状态
 */
public final class MarketStatus extends Message<MarketStatus, MarketStatus.Builder> {

    /**
     * The constructor and build do not apply these DEFAULT constants, so an unset field stays
     * null.
     */
    public static final Long DEFAULT_MKT_TIME = 0L;

    public static final Market DEFAULT_MARKET = Market.none;

    public static final MarketState DEFAULT_STATUS = MarketState.MS_UNKNOWN;

    /**
     * 市场时间
     */
    public final Long mktTime;

    /**
     * 市场
     */
    public final Market market;

    /**
     * 市场状态
     */
    public final MarketState status;

    public MarketStatus(Long mktTime, Market market, MarketState status, ByteString unknownFields) {
        super(CODEC, unknownFields);
        this.mktTime = mktTime;
        this.market = market;
        this.status = status;
    }

    @Override
    public Builder newBuilder() {
        // Copies all three fields and the unknown bytes, so calling build on the returned builder
        // gives an equal message.
        Builder builder = new Builder();
        builder.mktTime = mktTime;
        builder.market = market;
        builder.status = status;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MarketStatus)) return false;
        MarketStatus o = (MarketStatus) other;
        // Unknown fields count toward equality, so two messages with the same three fields but
        // different retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(mktTime, o.mktTime)
                && Internal.equals(market, o.market)
                && Internal.equals(status, o.status);
    }

    @Override
    public int hashCode() {
        // cached in the inherited hashCode field
        int result = hashCode;
        // Zero marks the hash as not yet computed; if the fields really do hash to zero, the value
        // is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (mktTime != null ? mktTime.hashCode() : 0);
            result = result * 37 + (market != null ? market.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (mktTime != null) builder.append(", mktTime=").append(mktTime);
        if (market != null) builder.append(", market=").append(market);
        if (status != null) builder.append(", status=").append(status);
        // Each present field begins with a two-character separator, so replacing the first two
        // characters drops the leading one. For example, with only status set the result is
        // Status{status=MS_TRADING}; with no fields set, replace on the empty buffer yields
        // Status{}.
        return builder.replace(0, 2, "Status{")
                .append('}').toString();
    }

    private static final class MarketStatusCodec extends ProtoAdapter<MarketStatus> {

        @Override
        public MarketStatus redact(MarketStatus value) {
            return value;
        }

        public MarketStatusCodec() {
            super(FieldEncoding.LENGTH_DELIMITED, MarketStatus.class);
        }

        @Override
        public int encodedSize(MarketStatus value) {
            // Must match encode tag for tag with the same adapters, because this size is written
            // before the message bytes; a null field adds nothing.
            int size = 0;
            size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.mktTime);
            size += Market.CONVERTER.encodedSizeWithTag(2, value.market);
            size += MarketState.CONVERTER.encodedSizeWithTag(3, value.status);
            size += value.unknownFields().size();
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, MarketStatus value) throws IOException {
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.mktTime);
            Market.CONVERTER.encodeWithTag(writer, 2, value.market);
            MarketState.CONVERTER.encodeWithTag(writer, 3, value.status);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MarketStatus decode(ProtoReader reader) throws IOException {
            MarketStatus.Builder builder = new MarketStatus.Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes. If a tag is repeated, the
            // setter overwrites the builder field, so the last value wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.setMktTime(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        try {
                            builder.setMarket(Market.CONVERTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // For an enum code that fromCode does not know, such as market 9, the
                            // adapter throws. The code is kept as an unknown varint under its tag,
                            // so re-encoding still writes it, while the field stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        try {
                            builder.setStatus(MarketState.CONVERTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    default:
                        // Skips tags other than 1 to 3; the reader buffers them, and
                        // endMessageAndGetUnknownFields collects them below.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            // Must be paired with the token from beginMessage so that the read ends at this
            // message's limit.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<MarketStatus, MarketStatus.Builder> {

        public Long mktTime;

        public Market market;

        public MarketState status;

        /**
         * 市场时间
         */
        public MarketStatus.Builder setMktTime(Long mktTime) {
            this.mktTime = mktTime;
            return this;
        }

        /**
         * 市场
         */
        public MarketStatus.Builder setMarket(Market market) {
            this.market = market;
            return this;
        }

        /**
         * 市场状态
         */
        public MarketStatus.Builder setStatus(MarketState status) {
            this.status = status;
            return this;
        }

        @Override
        public MarketStatus build() {
            // Passes the unknown bytes gathered through addUnknownField and addUnknownFields, so
            // they stay in the built message.
            return new MarketStatus(mktTime, market, status, buildUnknownFields());
        }
    }

    public static final ProtoAdapter<MarketStatus> CODEC = new MarketStatusCodec();
}
