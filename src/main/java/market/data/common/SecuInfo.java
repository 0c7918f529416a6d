/*
 * Defines the immutable security-reference message, encodes it to and decodes it from the protobuf
 * wire format with the Wire runtime, and offers a mutable builder to assemble it. The adapter's
 * decode reads tags 1 to 28 into a Builder, whose build() hands the collected values and any
 * leftover unknown bytes to the constructor. encode and encodedSize walk the same tags in the same
 * order, so the two must stay in step. equals, hashCode and toString cover every field plus the
 * unknown fields, and hashCode caches its result in the inherited message state.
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
import java.util.List;

/**
 * Immutable once built: every field is final, the only list is an unmodifiable copy, and changes
 * go through newBuilder(), which yields a separate mutable copy.
 */
public final class SecuInfo extends Message<SecuInfo, SecuInfo.Builder> {
    /**
     * The single codec instance; Message's super call in the constructor receives it, so it is
     * declared first.
     */
    public static final ProtoAdapter<SecuInfo> ADAPTER = new ProtoAdapter_SecuInfo();

    /**
     * The constructor and builder never apply these defaults: a field that was never set stays
     * null and is left out when encoded, so callers who want a fallback must read these constants
     * themselves.
     */
    public static final Exchange DEFAULT_EXCHANGE = Exchange.EXCHANGE_NONE;
    public static final PrimaryType DEFAULT_PRIMARY_TYPE = PrimaryType.ST1_NONE;
    public static final SecondaryType DEFAULT_SECONDARY_TYPE = SecondaryType.ST2_NONE;
    public static final SecurityType DEFAULT_TERTIARY_TYPE = SecurityType.ST3_NONE;
    public static final ListStatus DEFAULT_LIST_STATUS = ListStatus.LS_NONE;
    public static final Integer DEFAULT_SCM_TYPE = 0;
    public static final Boolean DEFAULT_FLAG = false;
    

    /**
     * These defaults chain onto earlier ones, so DEFAULT_CAS_FLAG resolves to DEFAULT_VCM_FLAG and
     * then to DEFAULT_FLAG, which is false. Each referenced constant must be declared above the
     * one using it, or the static initializer would not compile.
     */
    public static final Boolean DEFAULT_VCM_FLAG = DEFAULT_FLAG;
    public static final Boolean DEFAULT_CAS_FLAG = DEFAULT_VCM_FLAG;
    public static final GreyFlag DEFAULT_GREY_FLAG = GreyFlag.GREY_NONE;
    public static final Stc DEFAULT_STC = Stc.STC_NONE;
    public static final ListingSegment DEFAULT_LIST_SECTOR = ListingSegment.LS_NONE;
    /**
     * Reuses the integer zero of DEFAULT_SCM_TYPE; DEFAULT_A_STOCK_FLAG and DEFAULT_HK_SECU_FLAG
     * below chain through this one, so all four read 0.
     */
    public static final Integer DEFAULT_MARGIN = DEFAULT_SCM_TYPE;
    public static final Double DEFAULT_MARGIN_RATIO = 0.0;

    /**
     * Chains to DEFAULT_CAS_FLAG, so the short-sell default is false as well;
     * DEFAULT_DAILY_MARGIN_GEARING chains to DEFAULT_MARGIN_RATIO, so it is 0.0.
     */
    public static final Boolean DEFAULT_SHORT_SELL_FLAG = DEFAULT_CAS_FLAG;
    public static final Double DEFAULT_DAILY_MARGIN_GEARING = DEFAULT_MARGIN_RATIO;
    public static final Integer DEFAULT_A_STOCK_FLAG = DEFAULT_MARGIN;
    public static final Integer DEFAULT_HK_SECU_FLAG = DEFAULT_A_STOCK_FLAG;


    public final String name;

    public final Exchange exchange;

    public final PrimaryType primaryType;

    public final SecondaryType secondaryType;

    public final SecurityType tertiaryType;

    /**
     * 上市状态
     */
    public final ListStatus listStatus;

    /**
     * Always non-null after construction, because the constructor passes the builder's list
     * through Internal.immutableCopyOf. That is why equals, hashCode and toString use it without a
     * null check.
     */
    public final List<SecuName> secuNames;

    /**
     * Sent as a protobuf uint32 under tag 8. Values above Integer.MAX_VALUE come back as negative
     * Integers, for example 4294967295 decodes to -1.
     */
    public final Integer scmType;

    public final Boolean vcmFlag;

    public final Boolean casFlag;

    /**
     * 是否允许卖空
     */
    public final Boolean shortSellFlag;

    public final GreyFlag greyFlag;

    public final Stc stc;

    public final ListingSegment listSector;

    /**
     * Sent as int32 under tag 15, like aStockFlag (19) and hkSecuFlag (20). A negative value costs
     * the full ten-byte varint on the wire.
     */
    public final Integer margin;

    /**
     * Encoded as a fixed 64-bit double under tag 16, so when set it always takes eight bytes plus
     * a one-byte tag, whatever the value.
     */
    public final Double marginRatio;

    /**
     * Wire tag 17, encoded as a bool; null means absent, not false.
     */
    public final Boolean dailyMargin;

    public final Double dailyMarginGearing;

    /**
     * A股标志
     */
    public final Integer aStockFlag;

    public final Integer hkSecuFlag;

    /**
     * The seven nested messages from here to option sit on tags 21 to 27, and each is nullable on
     * its own. The code does not require exactly one of them, so any combination may be present at
     * once.
     */
    public final Stock stock;

    public final Fund fund;

    public final Bond bond;

    public final Warrant warrant;

    public final Index index;

    public final Sector sector;

    public final OptionContract option;

    /**
     * Tag 28, the last known field; being above 15, its tag takes two bytes on the wire.
     */
    public final String spreadTab;

    /**
     * Only Builder.build() and the adapter's decode, which goes through build(), are shown calling
     * this. It copies each builder field as it stands, so later edits to the builder do not reach
     * this message, apart from nested objects, which are shared by reference.
     */
    public SecuInfo(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = builder.name;
        this.exchange = builder.exchange;
        this.primaryType = builder.primaryType;
        this.secondaryType = builder.secondaryType;
        this.tertiaryType = builder.tertiaryType;
        this.listStatus = builder.listStatus;
        // The list is the one field copied rather than shared, so a caller who keeps using the
        // builder's list cannot change this message.
        this.secuNames = Internal.immutableCopyOf("secuNames", builder.secuNames);
        this.scmType = builder.scmType;
        this.vcmFlag = builder.vcmFlag;
        this.casFlag = builder.casFlag;
        this.shortSellFlag = builder.shortSellFlag;
        this.greyFlag = builder.greyFlag;
        this.stc = builder.stc;
        this.listSector = builder.listSector;
        this.margin = builder.margin;
        this.marginRatio = builder.marginRatio;
        this.dailyMargin = builder.dailyMargin;
        this.dailyMarginGearing = builder.dailyMarginGearing;
        this.aStockFlag = builder.aStockFlag;
        this.hkSecuFlag = builder.hkSecuFlag;
        this.stock = builder.stock;
        this.fund = builder.fund;
        this.bond = builder.bond;
        this.warrant = builder.warrant;
        this.index = builder.index;
        this.sector = builder.sector;
        this.option = builder.option;
        this.spreadTab = builder.spreadTab;
    }


    /**
     * Produces a builder pre-filled with this message's values, so a typical edit is
     * msg.newBuilder().setName(n).build(), leaving msg untouched.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = name;
        builder.exchange = exchange;
        builder.primaryType = primaryType;
        builder.secondaryType = secondaryType;
        builder.tertiaryType = tertiaryType;
        builder.listStatus = listStatus;
        // Internal.copyOf gives the builder its own mutable list, because the message's list is
        // unmodifiable and adding to it in place would fail.
        builder.secuNames = Internal.copyOf(secuNames);
        builder.scmType = scmType;
        builder.vcmFlag = vcmFlag;
        builder.casFlag = casFlag;
        builder.shortSellFlag = shortSellFlag;
        builder.greyFlag = greyFlag;
        builder.stc = stc;
        builder.listSector = listSector;
        builder.margin = margin;
        builder.marginRatio = marginRatio;
        builder.dailyMargin = dailyMargin;
        builder.dailyMarginGearing = dailyMarginGearing;
        builder.aStockFlag = aStockFlag;
        builder.hkSecuFlag = hkSecuFlag;
        builder.stock = stock;
        builder.fund = fund;
        builder.bond = bond;
        builder.warrant = warrant;
        builder.index = index;
        builder.sector = sector;
        builder.option = option;
        builder.spreadTab = spreadTab;
        // Carries the unknown bytes over so that a rebuilt message still re-encodes fields this
        // code could not map, including unrecognized enum numbers saved by decode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only if the unknown field bytes and all 28 fields match. So a message
     * decoded with an unrecognized enum value differs from one where that field was simply absent.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SecuInfo)) return false;
        SecuInfo equals = (SecuInfo) other;
        // Unknown fields are compared first, as whole ByteStrings. Internal.equals treats two
        // nulls as equal, and secuNames uses List.equals directly because it is never null.
        return unknownFields().equals(equals.unknownFields())
                && Internal.equals(name, equals.name)
                && Internal.equals(exchange, equals.exchange)
                && Internal.equals(primaryType, equals.primaryType)
                && Internal.equals(secondaryType, equals.secondaryType)
                && Internal.equals(tertiaryType, equals.tertiaryType)
                && Internal.equals(listStatus, equals.listStatus)
                && secuNames.equals(equals.secuNames)
                && Internal.equals(scmType, equals.scmType)
                && Internal.equals(vcmFlag, equals.vcmFlag)
                && Internal.equals(casFlag, equals.casFlag)
                && Internal.equals(shortSellFlag, equals.shortSellFlag)
                && Internal.equals(greyFlag, equals.greyFlag)
                && Internal.equals(stc, equals.stc)
                && Internal.equals(listSector, equals.listSector)
                && Internal.equals(margin, equals.margin)
                && Internal.equals(marginRatio, equals.marginRatio)
                && Internal.equals(dailyMargin, equals.dailyMargin)
                && Internal.equals(dailyMarginGearing, equals.dailyMarginGearing)
                && Internal.equals(aStockFlag, equals.aStockFlag)
                && Internal.equals(hkSecuFlag, equals.hkSecuFlag)
                && Internal.equals(stock, equals.stock)
                && Internal.equals(fund, equals.fund)
                && Internal.equals(bond, equals.bond)
                && Internal.equals(warrant, equals.warrant)
                && Internal.equals(index, equals.index)
                && Internal.equals(sector, equals.sector)
                && Internal.equals(option, equals.option)
                && Internal.equals(spreadTab, equals.spreadTab);
    }

    /**
     * The hash is computed once and stored in the inherited hashCode field. Because 0 marks "not
     * computed", a message whose hash truly comes out as 0 is rehashed on every call, though the
     * result stays the same.
     */
    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field.
        int result = hashCode;
        // Fields are final and the list is unmodifiable, so a cached value cannot go stale. A
        // concurrent first call at worst computes the same number twice.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // and int overflow wraps silently. For example, a running value of 2 and a name hash
            // of 5 give 2*37+5 = 79. Because of this, reordering these lines changes every hash.
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (exchange != null ? exchange.hashCode() : 0);
            result = result * 37 + (primaryType != null ? primaryType.hashCode() : 0);
            result = result * 37 + (secondaryType != null ? secondaryType.hashCode() : 0);
            result = result * 37 + (tertiaryType != null ? tertiaryType.hashCode() : 0);
            result = result * 37 + (listStatus != null ? listStatus.hashCode() : 0);
            result = result * 37 + secuNames.hashCode();
            result = result * 37 + (scmType != null ? scmType.hashCode() : 0);
            result = result * 37 + (vcmFlag != null ? vcmFlag.hashCode() : 0);
            result = result * 37 + (casFlag != null ? casFlag.hashCode() : 0);
            result = result * 37 + (shortSellFlag != null ? shortSellFlag.hashCode() : 0);
            result = result * 37 + (greyFlag != null ? greyFlag.hashCode() : 0);
            result = result * 37 + (stc != null ? stc.hashCode() : 0);
            result = result * 37 + (listSector != null ? listSector.hashCode() : 0);
            result = result * 37 + (margin != null ? margin.hashCode() : 0);
            result = result * 37 + (marginRatio != null ? marginRatio.hashCode() : 0);
            result = result * 37 + (dailyMargin != null ? dailyMargin.hashCode() : 0);
            result = result * 37 + (dailyMarginGearing != null ? dailyMarginGearing.hashCode() : 0);
            result = result * 37 + (aStockFlag != null ? aStockFlag.hashCode() : 0);
            result = result * 37 + (hkSecuFlag != null ? hkSecuFlag.hashCode() : 0);
            result = result * 37 + (stock != null ? stock.hashCode() : 0);
            result = result * 37 + (fund != null ? fund.hashCode() : 0);
            result = result * 37 + (bond != null ? bond.hashCode() : 0);
            result = result * 37 + (warrant != null ? warrant.hashCode() : 0);
            result = result * 37 + (index != null ? index.hashCode() : 0);
            result = result * 37 + (sector != null ? sector.hashCode() : 0);
            result = result * 37 + (option != null ? option.hashCode() : 0);
            result = result * 37 + (spreadTab != null ? spreadTab.hashCode() : 0);
            // Stored only after all 28 terms are added, so another thread never sees a partial sum
            // as the cached value.
            hashCode = result;
        }
        return result;
    }

    /**
     * Builds a debug string listing only the non-null fields, plus secuNames when it is not empty.
     * Each entry is prefixed with ", ", and the first prefix is swapped for the type label at the
     * end.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (name != null) {
            builder.append(", name=");
            builder.append(name);
        }
        if (exchange != null) {
            builder.append(", exchange=");
            builder.append(exchange);
        }
        if (primaryType != null) {
            // Three labels differ from the field names: primaryType prints as type1, secondaryType
            // as type2 and tertiaryType as type3.
            builder.append(", type1=");
            builder.append(primaryType);
        }
        if (secondaryType != null) {
            builder.append(", type2=");
            builder.append(secondaryType);
        }
        if (tertiaryType != null) {
            builder.append(", type3=");
            builder.append(tertiaryType);
        }
        if (listStatus != null) {
            builder.append(", listStatus=");
            builder.append(listStatus);
        }
        // An empty list is skipped just like a null scalar, so toString does not tell an empty
        // list from one that was never filled.
        if (!secuNames.isEmpty()) {
            builder.append(", secuNames=");
            builder.append(secuNames);
        }
        if (scmType != null) {
            builder.append(", scmType=");
            builder.append(scmType);
        }
        if (vcmFlag != null) {
            builder.append(", vcmFlag=");
            builder.append(vcmFlag);
        }
        if (casFlag != null) {
            builder.append(", casFlag=");
            builder.append(casFlag);
        }
        if (shortSellFlag != null) {
            builder.append(", shortSellFlag=");
            builder.append(shortSellFlag);
        }
        if (greyFlag != null) {
            builder.append(", greyFlag=");
            builder.append(greyFlag);
        }
        if (stc != null) {
            builder.append(", stc=");
            builder.append(stc);
        }
        if (listSector != null) {
            builder.append(", listSector=");
            builder.append(listSector);
        }
        if (margin != null) {
            builder.append(", margin=");
            builder.append(margin);
        }
        if (marginRatio != null) {
            builder.append(", marginRatio=");
            builder.append(marginRatio);
        }
        if (dailyMargin != null) {
            builder.append(", dailyMargin=");
            builder.append(dailyMargin);
        }
        if (dailyMarginGearing != null) {
            builder.append(", dailyMarginGearing=");
            builder.append(dailyMarginGearing);
        }
        if (aStockFlag != null) {
            builder.append(", aStockFlag=");
            builder.append(aStockFlag);
        }
        if (hkSecuFlag != null) {
            builder.append(", hkSecuFlag=");
            builder.append(hkSecuFlag);
        }
        if (stock != null) {
            builder.append(", stock=");
            builder.append(stock);
        }
        if (fund != null) {
            builder.append(", fund=");
            builder.append(fund);
        }
        if (bond != null) {
            builder.append(", bond=");
            builder.append(bond);
        }
        if (warrant != null) {
            builder.append(", warrant=");
            builder.append(warrant);
        }
        if (index != null) {
            builder.append(", index=");
            builder.append(index);
        }
        if (sector != null) {
            builder.append(", sector=");
            builder.append(sector);
        }
        if (option != null) {
            builder.append(", option=");
            builder.append(option);
        }
        if (spreadTab != null) {
            builder.append(", spreadTab=");
            builder.append(spreadTab);
        }
        // Replaces the leading ", " with "Info{". For example, ", name=X, exchange=E" becomes
        // "Info{name=X, exchange=E}". With nothing appended, StringBuilder.replace clamps the end
        // index to the length 0, so the output is "Info{}".
        return builder.replace(0, 2, "Info{").append('}').toString();
    }

    /**
     * The wire codec for the message. encodedSize must report exactly the byte count that encode
     * writes, because Wire uses that size as the length prefix when this message is nested inside
     * another.
     */
    private static final class ProtoAdapter_SecuInfo extends ProtoAdapter<SecuInfo> {

        /**
         * Returns the same instance unchanged, so nothing is hidden when a redacted copy is asked
         * for.
         */
        @Override
        public SecuInfo redact(SecuInfo value) {
            return value;
        }

        /**
         * LENGTH_DELIMITED marks this as a message type, so when it is embedded in another message
         * it is written as a length prefix followed by its bytes.
         */
        public ProtoAdapter_SecuInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SecuInfo.class);
        }

        /**
         * Sums the tagged size of each field in tag order, plus the raw unknown bytes that encode
         * appends at the end.
         */
        @Override
        public int encodedSize(SecuInfo value) {
            // A null field adds 0, since Wire's encodedSizeWithTag skips absent values. The
            // repeated adapter on tag 7 counts one tag and length per list element.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
                    + Exchange.ADAPTER.encodedSizeWithTag(2, value.exchange)
                    + PrimaryType.ADAPTER.encodedSizeWithTag(3, value.primaryType)
                    + SecondaryType.ADAPTER.encodedSizeWithTag(4, value.secondaryType)
                    + SecurityType.CONVERTER.encodedSizeWithTag(5, value.tertiaryType)
                    + ListStatus.ADAPTER.encodedSizeWithTag(6, value.listStatus)
                    + SecuName.ADAPTER.asRepeated().encodedSizeWithTag(7, value.secuNames)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.scmType)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(9, value.vcmFlag)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(10, value.casFlag)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(11, value.shortSellFlag)
                    + GreyFlag.ADAPTER.encodedSizeWithTag(12, value.greyFlag)
                    + Stc.ADAPTER.encodedSizeWithTag(13, value.stc)
                    + ListingSegment.CONVERTER.encodedSizeWithTag(14, value.listSector)
                    + ProtoAdapter.INT32.encodedSizeWithTag(15, value.margin)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(16, value.marginRatio)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(17, value.dailyMargin)
                    + ProtoAdapter.DOUBLE.encodedSizeWithTag(18, value.dailyMarginGearing)
                    + ProtoAdapter.INT32.encodedSizeWithTag(19, value.aStockFlag)
                    + ProtoAdapter.INT32.encodedSizeWithTag(20, value.hkSecuFlag)
                    + Stock.ADAPTER.encodedSizeWithTag(21, value.stock)
                    + Fund.ADAPTER.encodedSizeWithTag(22, value.fund)
                    + Bond.ADAPTER.encodedSizeWithTag(23, value.bond)
                    + Warrant.ADAPTER.encodedSizeWithTag(24, value.warrant)
                    + Index.ADAPTER.encodedSizeWithTag(25, value.index)
                    + Sector.ADAPTER.encodedSizeWithTag(26, value.sector)
                    + OptionContract.ADAPTER.encodedSizeWithTag(27, value.option)
                    + ProtoAdapter.STRING.encodedSizeWithTag(28, value.spreadTab)
                    + value.unknownFields().size();
        }

        /**
         * Writes known fields in ascending tag order, then the saved unknown bytes. Any change to
         * a tag, type or adapter here must be made in encodedSize and decode too.
         */
        @Override
        public void encode(ProtoWriter writer, SecuInfo value) throws IOException {
            // A null value writes nothing, so unset fields are absent on the wire rather than set
            // to their protobuf zero value.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            Exchange.ADAPTER.encodeWithTag(writer, 2, value.exchange);
            PrimaryType.ADAPTER.encodeWithTag(writer, 3, value.primaryType);
            SecondaryType.ADAPTER.encodeWithTag(writer, 4, value.secondaryType);
            // Tags 5 and 14 go through the CONVERTER objects of SecurityType and ListingSegment
            // instead of an ADAPTER, and decode reads them back with the same objects so the
            // mapping stays symmetric.
            SecurityType.CONVERTER.encodeWithTag(writer, 5, value.tertiaryType);
            ListStatus.ADAPTER.encodeWithTag(writer, 6, value.listStatus);
            // Each SecuName is written as its own tag-7 entry, in list order; an empty list writes
            // nothing.
            SecuName.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.secuNames);
            ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.scmType);
            ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.vcmFlag);
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.casFlag);
            ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.shortSellFlag);
            GreyFlag.ADAPTER.encodeWithTag(writer, 12, value.greyFlag);
            Stc.ADAPTER.encodeWithTag(writer, 13, value.stc);
            ListingSegment.CONVERTER.encodeWithTag(writer, 14, value.listSector);
            ProtoAdapter.INT32.encodeWithTag(writer, 15, value.margin);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 16, value.marginRatio);
            ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.dailyMargin);
            ProtoAdapter.DOUBLE.encodeWithTag(writer, 18, value.dailyMarginGearing);
            ProtoAdapter.INT32.encodeWithTag(writer, 19, value.aStockFlag);
            ProtoAdapter.INT32.encodeWithTag(writer, 20, value.hkSecuFlag);
            Stock.ADAPTER.encodeWithTag(writer, 21, value.stock);
            Fund.ADAPTER.encodeWithTag(writer, 22, value.fund);
            Bond.ADAPTER.encodeWithTag(writer, 23, value.bond);
            Warrant.ADAPTER.encodeWithTag(writer, 24, value.warrant);
            Index.ADAPTER.encodeWithTag(writer, 25, value.index);
            Sector.ADAPTER.encodeWithTag(writer, 26, value.sector);
            OptionContract.ADAPTER.encodeWithTag(writer, 27, value.option);
            ProtoAdapter.STRING.encodeWithTag(writer, 28, value.spreadTab);
            // Unknown fields always go last, so a field that was unknown during decode moves
            // behind the known ones when the message is re-encoded.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag and value pairs until the message ends and fills a fresh Builder. For a
         * singular field, the last occurrence on the wire wins, because each setter simply
         * overwrites the previous value.
         */
        @Override
        public SecuInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end, and it must be passed back to
            // endMessageAndGetUnknownFields, so the begin and end calls always come in pairs.
            long token = reader.beginMessage();
            int nextTag;
            // nextTag returns -1 at the end of this message's bytes, which ends the loop even when
            // the message sits inside a larger stream.
            while ((nextTag = reader.nextTag()) != -1) {
                // Unknown enum values are kept as unknown varint fields.
                switch (nextTag) {
                    case 1: {
                        builder.setName(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    // For each enum tag, an EnumConstantNotFoundException leaves the field unset
                    // and stores the raw number as an unknown varint field under the same tag.
                    // That number then reaches the wire again when the message is encoded.
                    case 2: {
                        try {
                            builder.setExchange(Exchange.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: {
                        try {
                            builder.setPrimaryType(PrimaryType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 4: {
                        try {
                            builder.setSecondaryType(SecondaryType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Same rule as the other enum cases, except that the decoding is done by
                    // SecurityType.CONVERTER.
                    case 5: {
                        try {
                            builder.setTertiaryType(SecurityType.CONVERTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: {
                        try {
                            builder.setListStatus(ListStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 7: {
                        // Appends rather than replaces, so repeated tag-7 entries pile up in wire
                        // order and duplicates are kept.
                        builder.secuNames.add(SecuName.ADAPTER.decode(reader));
                        break;
                    }
                    case 8: {
                        // Read as uint32, so a wire value above Integer.MAX_VALUE lands here as a
                        // negative Integer.
                        builder.setScmType(ProtoAdapter.UINT32.decode(reader));
                        break;
                    }
                    case 9: {
                        builder.setVcmFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 10: {
                        builder.setCasFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 11: {
                        builder.setShortSellFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 12: {
                        try {
                            builder.setGreyFlag(GreyFlag.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 13: {
                        try {
                            builder.setStc(Stc.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 14: {
                        try {
                            builder.setListSector(ListingSegment.CONVERTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 15: {
                        builder.setMargin(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 16: {
                        builder.setMarginRatio(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    }
                    case 17: {
                        builder.setDailyMargin(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    case 18: {
                        builder.setDailyMarginGearing(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    }
                    case 19: {
                        builder.setAStockFlag(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 20: {
                        builder.setHkSecuFlag(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 21: {
                        // A second tag-21 occurrence replaces the earlier Stock rather than
                        // merging into it; the same holds for the other nested messages on tags 22
                        // to 27.
                        builder.setStock(Stock.ADAPTER.decode(reader));
                        break;
                    }
                    case 22: {
                        builder.setFund(Fund.ADAPTER.decode(reader));
                        break;
                    }
                    case 23: {
                        builder.setBond(Bond.ADAPTER.decode(reader));
                        break;
                    }
                    case 24: {
                        builder.setWarrant(Warrant.ADAPTER.decode(reader));
                        break;
                    }
                    case 25: {
                        builder.setIndex(Index.ADAPTER.decode(reader));
                        break;
                    }

                    case 26: {
                        builder.setSector(Sector.ADAPTER.decode(reader));
                        break;
                    }
                    case 27: {
                        builder.setOption(OptionContract.ADAPTER.decode(reader));
                        break;
                    }
                    case 28: {
                        builder.setSpreadTab(ProtoAdapter.STRING.decode(reader));
                        break;
                    }
                    // Tags outside 1 to 28 are kept by the reader and returned by
                    // endMessageAndGetUnknownFields, so data from newer senders passes through
                    // unchanged.
                    default:
                        reader.readUnknownField(nextTag);
                        break;
                }
            }
            // Unknown enum values were already added in the switch, and this call adds the
            // remaining unknown bytes after them.
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // The message is built only after the whole message has been read, so a failure
            // partway through throws IOException and no partial SecuInfo is returned.
            return builder.build();
        }

    }


    /**
     * A mutable and unsynchronized collector for the message's values. Its fields are public and
     * its setters return this for chaining, and build() can be called more than once, with each
     * call taking a fresh snapshot.
     */
    public static final class Builder extends Message.Builder<SecuInfo, Builder> {
        public String name;

        public Exchange exchange;

        public PrimaryType primaryType;

        public SecondaryType secondaryType;

        public SecurityType tertiaryType;

        public ListStatus listStatus;
        /**
         * Starts as an empty mutable list, so callers and decode can add to it directly without a
         * setter. Replacing it with null makes build() fail in Internal.immutableCopyOf.
         */
        public List<SecuName> secuNames = Internal.newMutableList();

        public Integer scmType;

        public Boolean vcmFlag;

        public Boolean casFlag;

        public Boolean shortSellFlag;

        public GreyFlag greyFlag;

        public Stc stc;

        public ListingSegment listSector;

        public Integer margin;

        public Double marginRatio;

        public Boolean dailyMargin;

        public Double dailyMarginGearing;

        public Integer aStockFlag;

        public Integer hkSecuFlag;

        public Stock stock;

        public Fund fund;

        public Bond bond;

        public Warrant warrant;

        public Index index;

        public Sector sector;

        public OptionContract option;

        public String spreadTab;

        /**
         * All fields start null and the list starts empty, so a builder built untouched yields a
         * message that encodes to zero bytes.
         */
        public Builder() {
        }

        /**
         * The setters do no validation: null is accepted and means the field is absent.
         */
        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setExchange(Exchange exchange) {
            this.exchange = exchange;
            return this;
        }

        public Builder setPrimaryType(PrimaryType primaryType) {
            this.primaryType = primaryType;
            return this;
        }

        public Builder setSecondaryType(SecondaryType secondaryType) {
            this.secondaryType = secondaryType;
            return this;
        }

        public Builder setTertiaryType(SecurityType tertiaryType) {
            this.tertiaryType = tertiaryType;
            return this;
        }

        public Builder setListStatus(ListStatus listStatus) {
            this.listStatus = listStatus;
            return this;
        }

        public Builder setScmType(Integer scmType) {
            this.scmType = scmType;
            return this;
        }

        public Builder setVcmFlag(Boolean vcmFlag) {
            this.vcmFlag = vcmFlag;
            return this;
        }

        public Builder setCasFlag(Boolean casFlag) {
            this.casFlag = casFlag;
            return this;
        }

        public Builder setShortSellFlag(Boolean shortSellFlag) {
            this.shortSellFlag = shortSellFlag;
            return this;
        }

        public Builder setGreyFlag(GreyFlag greyFlag) {
            this.greyFlag = greyFlag;
            return this;
        }

        public Builder setStc(Stc stc) {
            this.stc = stc;
            return this;
        }

        public Builder setListSector(ListingSegment listSector) {
            this.listSector = listSector;
            return this;
        }

        public Builder setMargin(Integer margin) {
            this.margin = margin;
            return this;
        }

        public Builder setMarginRatio(Double marginRatio) {
            this.marginRatio = marginRatio;
            return this;
        }

        public Builder setDailyMargin(Boolean dailyMargin) {
            this.dailyMargin = dailyMargin;
            return this;
        }

        public Builder setDailyMarginGearing(Double dailyMarginGearing) {
            this.dailyMarginGearing = dailyMarginGearing;
            return this;
        }

        public Builder setAStockFlag(Integer aStockFlag) {
            this.aStockFlag = aStockFlag;
            return this;
        }

        public Builder setHkSecuFlag(Integer hkSecuFlag) {
            this.hkSecuFlag = hkSecuFlag;
            return this;
        }

        public Builder setStock(Stock stock) {
            this.stock = stock;
            return this;
        }

        public Builder setFund(Fund fund) {
            this.fund = fund;
            return this;
        }

        public Builder setBond(Bond bond) {
            this.bond = bond;
            return this;
        }

        public Builder setWarrant(Warrant warrant) {
            this.warrant = warrant;
            return this;
        }

        public Builder setIndex(Index index) {
            this.index = index;
            return this;
        }

        public Builder setSector(Sector sector) {
            this.sector = sector;
            return this;
        }

        public Builder setOption(OptionContract option) {
            this.option = option;
            return this;
        }

        public Builder setSpreadTab(String spreadTab) {
            this.spreadTab = spreadTab;
            return this;
        }

        // Builds the message together with the collected unknown fields.
        @Override
        public SecuInfo build() {
            // buildUnknownFields gathers the bytes added through addUnknownField and
            // addUnknownFields, including unrecognized enum values saved during decode.
            return new SecuInfo(this, buildUnknownFields());
        }
    }
}
