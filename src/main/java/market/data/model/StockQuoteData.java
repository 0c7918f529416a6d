/*
 * Holds a stock quote as an immutable protobuf message on the Wire runtime: nine Long and Integer
 * figures and four nested messages, each of which is null when absent. Values are gathered in the
 * mutable Builder and frozen into final fields by build, while newBuilder goes the other way for
 * copy-and-modify. The nested adapter converts to and from wire bytes: decode feeds each tag into
 * a Builder setter, and encode and encodedSize write and measure the same tags in ascending order.
 * Tags the adapter does not recognise are kept as unknown-field bytes, so they take part in equals
 * and hashCode and are written back on encode.
 */
package market.data.model;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;
import java.io.IOException;

import okio.ByteString;

public final class StockQuoteData extends Message<StockQuoteData, StockQuoteData.Builder> {
    /**
     * One shared adapter serves callers and the constructor, which hands it to the Message base so
     * the message can encode itself.
     */
    public static final ProtoAdapter<StockQuoteData> ADAPTER = new StockQuoteDataAdapter();
    /**
     * All the DEFAULT_ constants are zero. build passes the builder's fields through unchanged, so
     * a field that was never set stays null in the message and is not replaced by these values.
     */
    public static final Long DEFAULT_FLOAT_CAP = Long.valueOf(0);
    public static final Integer DEFAULT_DIV_YIELD = Integer.valueOf(0);
    public static final Integer DEFAULT_PRICE_TO_SELL = Integer.valueOf(0);
    public static final Integer DEFAULT_PB = Integer.valueOf(0);
    public static final Integer DEFAULT_PE = Integer.valueOf(0);
    public static final Integer DEFAULT_PE_TTM = Integer.valueOf(0);
    public static final Long DEFAULT_INFLOW = Long.valueOf(0);
    public static final Long DEFAULT_OUTFLOW = Long.valueOf(0);
    public static final Long DEFAULT_MKT_CAP = Long.valueOf(0);
    /**
     * Each field is null when its tag was absent on decode or never set on the builder; null
     * fields are skipped by encode, left out of toString and count as 0 in hashCode.
     */
    public final AhQuoteData ahQuote;
    public final CasData cas;
    public final Integer divYield;
    public final AdrhData adrh;
    public final Long floatCap;
    public final Long mktCap;
    public final Long outflow;
    public final Integer pb;
    public final Integer pe;
    public final Integer peTtm;
    public final Integer priceToSales;
    public final Long inflow;
    public final VcmData vcm;

    /**
     * Every setter stores its argument as given, null included, and returns this so calls can be
     * chained; none checks ranges or signs.
     */
    public static final class Builder extends Message.Builder<StockQuoteData, Builder> {
        public CasData cas;
        public Long floatCap;
        public Integer pe;
        public Integer pb;
        public Long inflow;
        public VcmData vcm;
        public Long mktCap;
        public AhQuoteData ahQuote;
        public Integer priceToSales;
        public Integer divYield;
        public AdrhData adrh;
        public Integer peTtm;
        public Long outflow;

        public Builder setInflow(Long value) {
            this.inflow = value;
            return this;
        }

        public Builder setOutflow(Long value) {
            this.outflow = value;
            return this;
        }

        public Builder setPe(Integer value) {
            this.pe = value;
            return this;
        }

        public Builder setPeTtm(Integer value) {
            this.peTtm = value;
            return this;
        }

        public Builder setPb(Integer value) {
            this.pb = value;
            return this;
        }

        public Builder setDivYield(Integer value) {
            this.divYield = value;
            return this;
        }

        public Builder setMktCap(Long value) {
            this.mktCap = value;
            return this;
        }

        public Builder setFloatCap(Long value) {
            this.floatCap = value;
            return this;
        }

        public Builder setAhQuote(AhQuoteData value) {
            this.ahQuote = value;
            return this;
        }

        public Builder setCas(CasData value) {
            this.cas = value;
            return this;
        }

        public Builder setVcm(VcmData value) {
            this.vcm = value;
            return this;
        }

        public Builder setAdrh(AdrhData value) {
            this.adrh = value;
            return this;
        }

        public Builder setPriceToSales(Integer value) {
            this.priceToSales = value;
            return this;
        }

        @Override

        public StockQuoteData build() {
            // Arguments are positional and several share a type, so they must stay in the
            // constructor's order: swapping pe and pb, both Integer, would still compile but store
            // each value in the other field. buildUnknownFields supplies whatever addUnknownFields
            // collected.
            return new StockQuoteData(this.inflow, this.outflow, this.pe, this.peTtm, this.pb, this.divYield, this.mktCap, this.floatCap, this.ahQuote, this.cas, this.vcm, this.adrh, this.priceToSales, buildUnknownFields());
        }
    }

    /**
     * Holds no fields of its own, so one instance serves every message; decode, encode and
     * encodedSize must agree on each field's tag and codec.
     */
    private static final class StockQuoteDataAdapter extends ProtoAdapter<StockQuoteData> {

        @Override
        public StockQuoteData redact(StockQuoteData value) {
            return value;
        }

        public StockQuoteDataAdapter() {
            // LENGTH_DELIMITED makes this message a length-prefixed field when it is nested inside
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, StockQuoteData.class);
        }

        @Override
        public StockQuoteData decode(ProtoReader reader) throws IOException {
            // A fresh builder per call, so decoding carries no state from one message to the next.
            Builder builder = new Builder();
            // The token marks where this message began; it must be handed back to
            // endMessageAndGetUnknownFields once the loop ends.
            long token = reader.beginMessage();
            // Reads tagged fields until the end of the message; unknown tags are kept as unknown fields.
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the bytes of this message are used up.
                if (tag == -1) {
                    break;
                }
                // Tag numbers here, in encode and in encodedSize must agree. Renumbering one breaks reading
                // of data already encoded with the old numbers.
                switch (tag) {
                    case 1:
                        // Each setter overwrites, so a tag seen twice keeps its last value: tag 3
                        // read as 5 and then as 9 leaves pe at 9. Tags 9 to 12 behave the same
                        // way, so a later nested message replaces the earlier one instead of
                        // merging into it.
                        builder.setInflow(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.setOutflow(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.setPe(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setPeTtm(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.setPb(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.setDivYield(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 7:
                        // Tags 7 and 8 are Longs like tags 1 and 2 but go through UINT64 instead of
                        // INT64. Switching codecs changes the bytes on the wire even though the Java
                        // type stays the same.
                        builder.setMktCap(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8:
                        builder.setFloatCap(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 9:
                        // Nested messages are decoded by their own adapters, which read the length
                        // prefix and stop at the end of the embedded bytes.
                        builder.setAhQuote(AhQuoteData.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.setCas(CasData.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.setVcm(VcmData.ADAPTER.decode(reader));
                        break;
                    case 12:
                        builder.setAdrh(AdrhData.ADAPTER.decode(reader));
                        break;
                    case 13:
                        builder.setPriceToSales(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Skips the field's value while saving its bytes for the unknown-field
                        // set.
                        reader.readUnknownField(tag);
                        break;
                }
            }
            // Hands the fields collected since the token was taken to the builder, so they survive
            // into the built message and are written back by encode.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, StockQuoteData value) throws IOException {
            // encodeWithTag writes nothing for a null value, so an absent field costs no bytes,
            // matching the zero that encodedSizeWithTag gives it.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.inflow);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.outflow);
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pe);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.peTtm);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pb);
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.divYield);
            ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.mktCap);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.floatCap);
            AhQuoteData.ADAPTER.encodeWithTag(writer, 9, value.ahQuote);
            CasData.ADAPTER.encodeWithTag(writer, 10, value.cas);
            VcmData.ADAPTER.encodeWithTag(writer, 11, value.vcm);
            AdrhData.ADAPTER.encodeWithTag(writer, 12, value.adrh);
            ProtoAdapter.INT32.encodeWithTag(writer, 13, value.priceToSales);
            // Unknown fields go after every known field, so re-encoding a decoded message can move
            // them to a different position than they had in the input bytes.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(StockQuoteData value) {
            // Must sum to exactly the bytes encode writes, unknown fields included. Any field added
            // to encode needs its matching term here with the same tag, or the declared length will
            // disagree with the bytes written.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.inflow) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.outflow) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.pe) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.peTtm) + ProtoAdapter.INT32.encodedSizeWithTag(5, value.pb) + ProtoAdapter.INT32.encodedSizeWithTag(6, value.divYield) + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.mktCap) + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.floatCap) + AhQuoteData.ADAPTER.encodedSizeWithTag(9, value.ahQuote) + CasData.ADAPTER.encodedSizeWithTag(10, value.cas) + VcmData.ADAPTER.encodedSizeWithTag(11, value.vcm) + AdrhData.ADAPTER.encodedSizeWithTag(12, value.adrh) + ProtoAdapter.INT32.encodedSizeWithTag(13, value.priceToSales) + value.unknownFields().size();
        }
    }

    /**
     * Stores every reference as given, with no null checks; the unknown-field bytes go to the
     * Message base, from which unknownFields() returns them.
     */
    public StockQuoteData(Long inflow, Long outflow, Integer pe, Integer peTtm, Integer pb, Integer divYield, Long mktCap, Long floatCap, AhQuoteData ahQuote, CasData cas, VcmData vcm, AdrhData adrh, Integer priceToSales, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.inflow = inflow;
        this.outflow = outflow;
        this.pe = pe;
        this.peTtm = peTtm;
        this.pb = pb;
        this.divYield = divYield;
        this.mktCap = mktCap;
        this.floatCap = floatCap;
        this.ahQuote = ahQuote;
        this.cas = cas;
        this.vcm = vcm;
        this.adrh = adrh;
        this.priceToSales = priceToSales;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field reference into a new builder, so changing the builder and calling
        // build yields a new message and leaves this one as it was.
        Builder builder = new Builder();
        builder.cas = cas;
        builder.floatCap = floatCap;
        builder.pe = pe;
        builder.pb = pb;
        builder.inflow = inflow;
        builder.vcm = vcm;
        builder.mktCap = mktCap;
        builder.ahQuote = ahQuote;
        builder.priceToSales = priceToSales;
        builder.divYield = divYield;
        builder.adrh = adrh;
        builder.peTtm = peTtm;
        builder.outflow = outflow;
        // Without this the copy would lose unrecognised tags, and a rebuilt message would neither
        // equal this one nor write those tags again.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null.
        if (!(other instanceof StockQuoteData)) {
            return false;
        }
        StockQuoteData o = (StockQuoteData) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unrecognised tags are not equal. Internal.equals treats two nulls as equal. Any field
        // added here must also be folded into hashCode.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.inflow, o.inflow) && Internal.equals(this.outflow, o.outflow) && Internal.equals(this.pe, o.pe) && Internal.equals(this.peTtm, o.peTtm) && Internal.equals(this.pb, o.pb) && Internal.equals(this.divYield, o.divYield) && Internal.equals(this.mktCap, o.mktCap) && Internal.equals(this.floatCap, o.floatCap) && Internal.equals(this.ahQuote, o.ahQuote) && Internal.equals(this.cas, o.cas) && Internal.equals(this.vcm, o.vcm) && Internal.equals(this.adrh, o.adrh) && Internal.equals(this.priceToSales, o.priceToSales);
    }

    @Override
    public int hashCode() {
        // The hash is cached once computed.
        int result = this.hashCode;
        // Zero stands for not yet computed, so a message whose hash really works out to 0 repeats
        // the calculation on every call.
        if (result != 0) {
            return result;
        }
        // Folds the fields in declaration order, multiplying the running value by 37 before each
        // next term and counting null as 0, so the same values in different fields give different
        // hashes. The trailing * 37 belongs to the adrh step, which is why priceToSales is added
        // on its own below.
        result = ((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.inflow != null ? this.inflow.hashCode() : 0)) * 37) + (this.outflow != null ? this.outflow.hashCode() : 0)) * 37) + (this.pe != null ? this.pe.hashCode() : 0)) * 37) + (this.peTtm != null ? this.peTtm.hashCode() : 0)) * 37) + (this.pb != null ? this.pb.hashCode() : 0)) * 37) + (this.divYield != null ? this.divYield.hashCode() : 0)) * 37) + (this.mktCap != null ? this.mktCap.hashCode() : 0)) * 37) + (this.floatCap != null ? this.floatCap.hashCode() : 0)) * 37) + (this.ahQuote != null ? this.ahQuote.hashCode() : 0)) * 37) + (this.cas != null ? this.cas.hashCode() : 0)) * 37) + (this.vcm != null ? this.vcm.hashCode() : 0)) * 37) + (this.adrh != null ? this.adrh.hashCode() : 0)) * 37;
        result += this.priceToSales != null ? this.priceToSales.hashCode() : 0;
        // Kept in the hashCode field of the Message base; the message is immutable, so the cached
        // value stays valid.
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Every part begins with ", " so the final replace can turn the first separator into the
        // opening. With only pe set to 12, ", pe=12" becomes StockQuoteData{pe=12}. With every
        // field null the builder is empty; replace clamps its end to the length, giving
        // StockQuoteData{}.
        StringBuilder builder = new StringBuilder();
        if (this.inflow != null) {
            // Some labels are shorter than the field names, such as in, out, ahQt and ps, so the
            // output cannot be matched to field names one for one.
            builder.append(", in=").append(this.inflow);
        }
        if (this.outflow != null) {
            builder.append(", out=").append(this.outflow);
        }
        if (this.pe != null) {
            builder.append(", pe=").append(this.pe);
        }
        if (this.peTtm != null) {
            builder.append(", peTTM=").append(this.peTtm);
        }
        if (this.pb != null) {
            builder.append(", pb=").append(this.pb);
        }
        if (this.divYield != null) {
            builder.append(", divYield=").append(this.divYield);
        }
        if (this.mktCap != null) {
            builder.append(", mktCap=").append(this.mktCap);
        }
        if (this.floatCap != null) {
            builder.append(", floatCap=").append(this.floatCap);
        }
        if (this.ahQuote != null) {
            builder.append(", ahQt=").append(this.ahQuote);
        }
        if (this.cas != null) {
            builder.append(", cas=").append(this.cas);
        }
        if (this.vcm != null) {
            builder.append(", vcm=").append(this.vcm);
        }
        if (this.adrh != null) {
            builder.append(", adrh=").append(this.adrh);
        }
        if (this.priceToSales != null) {
            builder.append(", ps=").append(this.priceToSales);
        }
        // Drops the leading ", " before adding the class name.
        return builder.replace(0, 2, "StockQuoteData{").append('}').toString();
    }
}
