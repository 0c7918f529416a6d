/*
 * Holds one immutable quote message of eleven optional fields (Long and Integer values plus the
 * nested cas and vcm values) and converts it to and from the protobuf wire format through the Wire
 * library. FundQuoteAdapter, held in CODEC, writes the fields under tags 1 to 5 and 8 to 13. It
 * reads them back by filling a FundQuoteBuilder field by field and then calling build. newBuilder
 * goes the other way: it copies a message's fields and unknown bytes into a fresh builder so that
 * a changed copy can be built. Tags the reader does not recognise are kept as unknown bytes,
 * written back after the known fields, and counted in equals and hashCode.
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

/**
 * Instances never change: every field is final and set once in the constructor, so an edit means
 * newBuilder, the setters, then build.
 */
public final class FundQuote extends Message<FundQuote, FundQuote.FundQuoteBuilder> {

    /**
     * Every constructor call passes this adapter to the superclass, and it is the first static
     * field, so it is set before any instance can be created.
     */
    public static final ProtoAdapter<FundQuote> CODEC = new FundQuoteAdapter();

    /**
     * DEFAULT_OUT, DEFAULT_MKT_CAP and DEFAULT_FLOAT_CAP are each set from the constant before
     * them, so all four Long defaults resolve to 0L and change together if this one changes.
     */
    public static final Long DEFAULT_IN = 0L;

    public static final Long DEFAULT_OUT = DEFAULT_IN;

    /**
     * The Integer defaults DEFAULT_PE, DEFAULT_PE_TTM, DEFAULT_PB and DEFAULT_DIV_YIELD chain from
     * this one the same way, so each resolves to 0.
     */
    public static final Integer DEFAULT_PREMIUM = 0;

    public static final Long DEFAULT_MKT_CAP = DEFAULT_OUT;

    public static final Long DEFAULT_FLOAT_CAP = DEFAULT_MKT_CAP;

    public static final Integer DEFAULT_PE = DEFAULT_PREMIUM;

    public static final Integer DEFAULT_PE_TTM = DEFAULT_PE;

    public static final Integer DEFAULT_PB = DEFAULT_PE_TTM;

    public static final Integer DEFAULT_DIV_YIELD = DEFAULT_PB;

    /**
     * Any field may be null; a null field is left out of toString and adds 0 to hashCode.
     */
    public final Long in;

    public final Long out;

    public final Integer premium;

    public final Long mktCap;

    public final Long floatCap;

    /**
     * cas and vcm are compared and hashed through their own equals and hashCode, so their contents
     * take part in this message's equality.
     */
    public final CasData cas;

    public final VcmData vcm;

    public final Integer pe;

    public final Integer peTtm;

    public final Integer pb;

    public final Integer divYield;

    /**
     * Arguments are stored as given with no checks; unknownFields holds the bytes of tags the
     * reader did not recognise and is handed to Message through super.
     */
    public FundQuote(Long in, Long out, Integer premium, Long mktCap, Long floatCap, CasData cas, VcmData vcm, Integer pe, Integer peTtm, Integer pb, Integer divYield, ByteString unknownFields) {
        super(CODEC, unknownFields);
        this.in = in;
        this.out = out;
        this.premium = premium;
        this.mktCap = mktCap;
        this.floatCap = floatCap;
        this.cas = cas;
        this.vcm = vcm;
        this.pe = pe;
        this.peTtm = peTtm;
        this.pb = pb;
        this.divYield = divYield;
    }

    /**
     * Every field and the unknown bytes are copied, so calling build on an untouched builder gives
     * a message equal to this one.
     */
    @Override
    public FundQuoteBuilder newBuilder() {
        FundQuoteBuilder builder = new FundQuoteBuilder();
        builder.divYield = divYield;
        builder.in = in;
        builder.pb = pb;
        builder.premium = premium;
        builder.cas = cas;
        builder.out = out;
        builder.peTtm = peTtm;
        builder.pe = pe;
        builder.mktCap = mktCap;
        builder.floatCap = floatCap;
        builder.vcm = vcm;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FundQuote)) {
            return false;
        }
        FundQuote o = (FundQuote) other;
        // The value from unknownFields() is compared first, then each field in declaration order. A field
        // added to this class has to be added here and also in hashCode, toString, encodedSize, encode, the
        // reader and the builder.
        return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.in, o.in) && Internal.equals(this.out, o.out) && Internal.equals(this.premium, o.premium) && Internal.equals(this.mktCap, o.mktCap) && Internal.equals(this.floatCap, o.floatCap) && Internal.equals(this.cas, o.cas) && Internal.equals(this.vcm, o.vcm) && Internal.equals(this.pe, o.pe) && Internal.equals(this.peTtm, o.peTtm) && Internal.equals(this.pb, o.pb) && Internal.equals(this.divYield, o.divYield);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the message's hash field.
        int result = this.hashCode;
        // Zero doubles as "not yet computed", so a message whose hash really works out to 0
        // recomputes it on every call.
        if (result == 0) {
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. With u the unknown-fields hash and only in = 1L set, the result
            // is (u*37 + 1) * 37^10, so swapping values between fields changes the hash.
            result = (((((((((((this.unknownFields().hashCode() * 37 + ((this.in != null) ? this.in.hashCode() : 0)) * 37 + ((this.out != null) ? this.out.hashCode() : 0)) * 37 + ((this.premium != null) ? this.premium.hashCode() : 0)) * 37 + ((this.mktCap != null) ? this.mktCap.hashCode() : 0)) * 37 + ((this.floatCap != null) ? this.floatCap.hashCode() : 0)) * 37 + ((this.cas != null) ? this.cas.hashCode() : 0)) * 37 + ((this.vcm != null) ? this.vcm.hashCode() : 0)) * 37 + ((this.pe != null) ? this.pe.hashCode() : 0)) * 37 + ((this.peTtm != null) ? this.peTtm.hashCode() : 0)) * 37 + ((this.pb != null) ? this.pb.hashCode() : 0)) * 37 + ((this.divYield != null) ? this.divYield.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.in != null) {
            stringBuilder.append(", in=").append(this.in);
        }
        if (this.out != null) {
            stringBuilder.append(", out=").append(this.out);
        }
        if (this.premium != null) {
            stringBuilder.append(", premium=").append(this.premium);
        }
        if (this.mktCap != null) {
            stringBuilder.append(", mktCap=").append(this.mktCap);
        }
        if (this.floatCap != null) {
            stringBuilder.append(", floatCap=").append(this.floatCap);
        }
        if (this.cas != null) {
            stringBuilder.append(", cas=").append(this.cas);
        }
        if (this.vcm != null) {
            stringBuilder.append(", vcm=").append(this.vcm);
        }
        if (this.pe != null) {
            stringBuilder.append(", pe=").append(this.pe);
        }
        if (this.peTtm != null) {
            // The label written here is peTTM rather than the field name peTtm, so anything
            // matching on toString output must use that spelling.
            stringBuilder.append(", peTTM=").append(this.peTtm);
        }
        if (this.pb != null) {
            stringBuilder.append(", pb=").append(this.pb);
        }
        if (this.divYield != null) {
            stringBuilder.append(", divYield=").append(this.divYield);
        }
        // Each set field added ", name=value", and replace swaps the leading ", " for the prefix.
        // With only pe = 5 set, ", pe=5" becomes "FundQuoteData{pe=5}". With nothing set, replace
        // on the empty buffer only inserts the prefix, giving "FundQuoteData{}".
        return stringBuilder.replace(0, 2, "FundQuoteData{").append('}').toString();
    }

    /**
     * Has no state of its own and is shared by all instances through CODEC.
     */
    private static final class FundQuoteAdapter extends ProtoAdapter<FundQuote> {

        /**
         * Returns the same message unchanged, so redacting hides no field.
         */
        @Override
        public FundQuote redact(FundQuote value) {
            return value;
        }

        public FundQuoteAdapter() {
            // LENGTH_DELIMITED because a whole message is written as a length-prefixed run of
            // bytes when it is nested inside another message.
            super(FieldEncoding.LENGTH_DELIMITED, FundQuote.class);
        }

        @Override
        public int encodedSize(FundQuote value) {
            // The codecs differ by field. in and out use INT64, mktCap and floatCap use UINT64, and
            // the other Integer fields use INT32. Each field must use the same codec here, in encode
            // and in the reader, or the size will not match the bytes written and values will be
            // read wrongly. The tags go from 5 straight to 8.
            return ProtoAdapter.INT64.encodedSizeWithTag(1, value.in) + ProtoAdapter.INT64.encodedSizeWithTag(2, value.out) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.premium) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.mktCap) + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.floatCap) + CasData.ADAPTER.encodedSizeWithTag(8, value.cas) + VcmData.ADAPTER.encodedSizeWithTag(9, value.vcm) + ProtoAdapter.INT32.encodedSizeWithTag(10, value.pe) + ProtoAdapter.INT32.encodedSizeWithTag(11, value.peTtm) + ProtoAdapter.INT32.encodedSizeWithTag(12, value.pb) + ProtoAdapter.INT32.encodedSizeWithTag(13, value.divYield) + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order and the unknown bytes come last. A decode followed by an
         * encode therefore keeps unrecognised tags, but moves them after the known fields.
         */
        @Override
        public void encode(ProtoWriter writer, FundQuote value) throws IOException {
            // For in = 300 the key byte is (1<<3)|0 = 8 and 300 takes two varint bytes, so this
            // writes three bytes, which encodedSize must also count.
            ProtoAdapter.INT64.encodeWithTag(writer, 1, value.in);
            ProtoAdapter.INT64.encodeWithTag(writer, 2, value.out);
            // INT32 sign-extends negative values to 64 bits, so premium = -1 takes one key byte
            // plus ten varint bytes, eleven in all.
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.premium);
            // UINT64 writes the Long's 64 bits as unsigned, so a negative mktCap also takes ten
            // varint bytes and reads back as the same Long.
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.mktCap);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.floatCap);
            // cas goes out as its own length-prefixed message under tag 8, sized and written by
            // CasData.ADAPTER.
            CasData.ADAPTER.encodeWithTag(writer, 8, value.cas);
            VcmData.ADAPTER.encodeWithTag(writer, 9, value.vcm);
            ProtoAdapter.INT32.encodeWithTag(writer, 10, value.pe);
            ProtoAdapter.INT32.encodeWithTag(writer, 11, value.peTtm);
            ProtoAdapter.INT32.encodeWithTag(writer, 12, value.pb);
            ProtoAdapter.INT32.encodeWithTag(writer, 13, value.divYield);
            // The unknown bytes are copied out unchanged after the last known tag.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FundQuote decode(ProtoReader reader) throws IOException {
            // A new builder starts with every field null, so any tag missing from the input leaves
            // its field null.
            FundQuote.FundQuoteBuilder builder = new FundQuote.FundQuoteBuilder();
            // The token must be taken before the loop and handed back to reader.endMessageAndGetUnknownFields after it, and
            // the result is set on the builder before building.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // nextTag returns -1 once this message's bytes are used up, which ends the
                    // loop.
                    break;
                }
                // Tags 6 and 7 are not listed, so like any other unlisted tag they go to
                // reader.readUnknownField. If a tag appears twice, the last value wins, including for cas and
                // vcm.
                switch (tag) {
                    case 1:
                        builder.setIn(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.setOut(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 3:
                        builder.setPremium(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.setMktCap(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.setFloatCap(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8:
                        builder.setCas(CasData.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.setVcm(VcmData.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.setPe(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 11:
                        builder.setPeTtm(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 12:
                        builder.setPb(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 13:
                        builder.setDivYield(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // build copies the builder's fields into a new message, so fields absent from the
            // input are null in the result.
            return builder.build();
        }
    }

    /**
     * Public mutable fields plus setters that each return this for chaining. Nothing is checked
     * before or during build, which accepts any mix of null fields.
     */
    public static final class FundQuoteBuilder extends Message.Builder<FundQuote, FundQuoteBuilder> {

        public Integer divYield;

        public Long in;

        public Integer pb;

        public Integer premium;

        public CasData cas;

        public Long out;

        public Integer peTtm;

        public Integer pe;

        public Long mktCap;

        public Long floatCap;

        public VcmData vcm;

        public FundQuoteBuilder setPeTtm(Integer peTtm) {
            this.peTtm = peTtm;
            return this;
        }

        public FundQuoteBuilder setPe(Integer pe) {
            this.pe = pe;
            return this;
        }

        public FundQuoteBuilder setCas(CasData cas) {
            this.cas = cas;
            return this;
        }

        public FundQuoteBuilder setMktCap(Long mktCap) {
            this.mktCap = mktCap;
            return this;
        }

        @Override
        public FundQuote build() {
            // The arguments must follow the constructor's parameter order. in and out are both
            // Long, and pe, peTtm, pb and divYield are all Integer, so swapping two of them still
            // compiles.
            return new FundQuote(this.in, this.out, this.premium, this.mktCap, this.floatCap, this.cas, this.vcm, this.pe, this.peTtm, this.pb, this.divYield, buildUnknownFields());
        }

        public FundQuoteBuilder setIn(Long in) {
            this.in = in;
            return this;
        }

        public FundQuoteBuilder setPremium(Integer premium) {
            this.premium = premium;
            return this;
        }

        public FundQuoteBuilder setPb(Integer pb) {
            this.pb = pb;
            return this;
        }

        public FundQuoteBuilder setOut(Long out) {
            this.out = out;
            return this;
        }

        public FundQuoteBuilder setDivYield(Integer divYield) {
            this.divYield = divYield;
            return this;
        }

        public FundQuoteBuilder setFloatCap(Long floatCap) {
            this.floatCap = floatCap;
            return this;
        }

        public FundQuoteBuilder setVcm(VcmData vcm) {
            this.vcm = vcm;
            return this;
        }
    }
}
