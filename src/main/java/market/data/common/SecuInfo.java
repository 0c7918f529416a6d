package market.data.common;

import app.proto.enums.epe_2;
import app.proto.enums.mfg_2;
import app.proto.enums.nyc_2;
import app.proto.enums.zhx_2;
import xws.zee.zee.ymn.market.Exchange;
import xws.zee.zee.ymn.market.ListingSegment;
import java.io.IOException;
import java.util.List;

public final class SecuInfo extends epe_2<SecuInfo, SecuInfo.Builder> {
    /**
     * Every instance passes this one adapter to super. It sizes, writes and parses SecuInfo.
     */
    public static final mfg_2<SecuInfo> ADAPTER = new ProtoAdapter_SecuInfo();

    /**
     * The constructor never applies these defaults. A field the builder never set stays null on
     * the message and is passed to its adapter as null.
     */
    public static final Exchange DEFAULT_EXCHANGE = Exchange.EXCHANGE_NONE;
    public static final PrimaryType DEFAULT_PRIMARY_TYPE = PrimaryType.ST1_NONE;
    public static final SecondaryType DEFAULT_SECONDARY_TYPE = SecondaryType.ST2_NONE;
    public static final SecurityType DEFAULT_TERTIARY_TYPE = SecurityType.ST3_NONE;
    public static final ListStatus DEFAULT_LIST_STATUS = ListStatus.LS_NONE;
    public static final Integer DEFAULT_SCM_TYPE = 0;
    public static final Boolean DEFAULT_FLAG = false;
    

    /**
     * Each alias must stay below the constant it reads, because moving it above would be an
     * illegal forward reference. The chains end in base values. For example,
     * DEFAULT_SHORT_SELL_FLAG resolves through DEFAULT_CAS_FLAG and DEFAULT_VCM_FLAG to false.
     */
    public static final Boolean DEFAULT_VCM_FLAG = DEFAULT_FLAG;
    public static final Boolean DEFAULT_CAS_FLAG = DEFAULT_VCM_FLAG;
    public static final GreyFlag DEFAULT_GREY_FLAG = GreyFlag.GREY_NONE;
    public static final Stc DEFAULT_STC = Stc.STC_NONE;
    public static final ListingSegment DEFAULT_LIST_SECTOR = ListingSegment.LS_NONE;
    public static final Integer DEFAULT_MARGIN = DEFAULT_SCM_TYPE;
    public static final Double DEFAULT_MARGIN_RATIO = 0.0;

    public static final Boolean DEFAULT_SHORT_SELL_FLAG = DEFAULT_CAS_FLAG;
    public static final Double DEFAULT_DAILY_MARGIN_GEARING = DEFAULT_MARGIN_RATIO;
    /**
     * DEFAULT_HK_SECU_FLAG resolves through DEFAULT_A_STOCK_FLAG, DEFAULT_MARGIN and
     * DEFAULT_SCM_TYPE to 0. DEFAULT_DAILY_MARGIN_GEARING is 0.0 through DEFAULT_MARGIN_RATIO.
     */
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

    public final List<SecuName> secuNames;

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

    public final Integer margin;

    public final Double marginRatio;

    public final Boolean dailyMargin;

    public final Double dailyMarginGearing;

    /**
     * A股标志
     */
    public final Integer aStockFlag;

    public final Integer hkSecuFlag;

    public final Stock stock;

    public final Fund fund;

    public final Bond bond;

    public final Warrant warrant;

    public final Index index;

    public final Sector sector;

    public final OptionContract option;

    public final String spreadTab;

    /**
     * The fields are final and set only here, which is what lets hashCode cache its result after
     * the first call. Builder values are taken as they are, nulls included, with no checks.
     */
    public SecuInfo(Builder builder, nyc.zhx_2 unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = builder.name;
        this.exchange = builder.exchange;
        this.primaryType = builder.primaryType;
        this.secondaryType = builder.secondaryType;
        this.tertiaryType = builder.tertiaryType;
        this.listStatus = builder.listStatus;
        this.secuNames = epe.epe.zee.xws.xtc_2.ymn("secuNames", builder.secuNames);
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


    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SecuInfo)) return false;
        SecuInfo equals = (SecuInfo) other;
        // Unknown fields are compared first. Two messages with equal known fields but different
        // unknown fields are therefore not equal. Any field compared here must also be folded into
        // hashCode, or equal messages could hash differently.
        return xtc().equals(equals.xtc())
                && epe.epe.zee.xws.xtc_2.xtc(name, equals.name)
                && epe.epe.zee.xws.xtc_2.xtc(exchange, equals.exchange)
                && epe.epe.zee.xws.xtc_2.xtc(primaryType, equals.primaryType)
                && epe.epe.zee.xws.xtc_2.xtc(secondaryType, equals.secondaryType)
                && epe.epe.zee.xws.xtc_2.xtc(tertiaryType, equals.tertiaryType)
                && epe.epe.zee.xws.xtc_2.xtc(listStatus, equals.listStatus)
                && secuNames.equals(equals.secuNames)
                && epe.epe.zee.xws.xtc_2.xtc(scmType, equals.scmType)
                && epe.epe.zee.xws.xtc_2.xtc(vcmFlag, equals.vcmFlag)
                && epe.epe.zee.xws.xtc_2.xtc(casFlag, equals.casFlag)
                && epe.epe.zee.xws.xtc_2.xtc(shortSellFlag, equals.shortSellFlag)
                && epe.epe.zee.xws.xtc_2.xtc(greyFlag, equals.greyFlag)
                && epe.epe.zee.xws.xtc_2.xtc(stc, equals.stc)
                && epe.epe.zee.xws.xtc_2.xtc(listSector, equals.listSector)
                && epe.epe.zee.xws.xtc_2.xtc(margin, equals.margin)
                && epe.epe.zee.xws.xtc_2.xtc(marginRatio, equals.marginRatio)
                && epe.epe.zee.xws.xtc_2.xtc(dailyMargin, equals.dailyMargin)
                && epe.epe.zee.xws.xtc_2.xtc(dailyMarginGearing, equals.dailyMarginGearing)
                && epe.epe.zee.xws.xtc_2.xtc(aStockFlag, equals.aStockFlag)
                && epe.epe.zee.xws.xtc_2.xtc(hkSecuFlag, equals.hkSecuFlag)
                && epe.epe.zee.xws.xtc_2.xtc(stock, equals.stock)
                && epe.epe.zee.xws.xtc_2.xtc(fund, equals.fund)
                && epe.epe.zee.xws.xtc_2.xtc(bond, equals.bond)
                && epe.epe.zee.xws.xtc_2.xtc(warrant, equals.warrant)
                && epe.epe.zee.xws.xtc_2.xtc(index, equals.index)
                && epe.epe.zee.xws.xtc_2.xtc(sector, equals.sector)
                && epe.epe.zee.xws.xtc_2.xtc(option, equals.option)
                && epe.epe.zee.xws.xtc_2.xtc(spreadTab, equals.spreadTab);
    }

    @Override
    public int hashCode() {
        // The computed hash is cached in the inherited field.
        int result = xws_3;
        // Zero also means "not yet computed". A message whose real hash is 0 is therefore rehashed
        // on every call, and the result is still correct. Each field is folded in as result * 37 +
        // hash, using 0 for a null field. Reordering these lines changes every hash value, though
        // equality is unaffected.
        if (result == 0) {
            result = xtc().hashCode();
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (exchange != null ? exchange.hashCode() : 0);
            result = result * 37 + (primaryType != null ? primaryType.hashCode() : 0);
            result = result * 37 + (secondaryType != null ? secondaryType.hashCode() : 0);
            result = result * 37 + (tertiaryType != null ? tertiaryType.hashCode() : 0);
            result = result * 37 + (listStatus != null ? listStatus.hashCode() : 0);
            // secuNames is used with no null check here, in equals and in toString, so the
            // constructor must never leave it null.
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
            xws_3 = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are printed, in declaration order, each with a leading ", " that
        // the last line strips from the first one.
        if (name != null) {
            builder.append(", name=");
            builder.append(name);
        }
        if (exchange != null) {
            builder.append(", exchange=");
            builder.append(exchange);
        }
        if (primaryType != null) {
            // The labels type1, type2 and type3 differ from the field names primaryType,
            // secondaryType and tertiaryType.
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
        // The list is left out when empty, since it is never null.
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
        // Each printed field starts with ", ", and replacing the first two characters turns that
        // leading separator into the prefix. With only name "A" set, ", name=A" becomes
        // "Info{name=A}". With nothing set the buffer is empty. StringBuilder.replace clamps the
        // end index to the length, so the result is "Info{}".
        return builder.replace(0, 2, "Info{").append('}').toString();
    }

    private static final class ProtoAdapter_SecuInfo extends mfg_2<SecuInfo> {
        public ProtoAdapter_SecuInfo() {
            // The message is length-delimited, so a nested SecuInfo is preceded by its size, which
            // is why the size method must be exact.
            super(epe.epe.zee.xtc_2.LENGTH_DELIMITED, SecuInfo.class);
        }

        @Override
        public int zhx(SecuInfo value) {
            // This size must match what the write method emits byte for byte: the same fields,
            // tags and adapters, plus the unknown-field bytes. A field added or changed in one
            // method must be changed in the other too. Otherwise the length written ahead of a
            // nested SecuInfo will not match its body.
            return mfg_2.qt_2.nyc(1, value.name)
                    + Exchange.ADAPTER.nyc(2, value.exchange)
                    + PrimaryType.ADAPTER.nyc(3, value.primaryType)
                    + SecondaryType.ADAPTER.nyc(4, value.secondaryType)
                    + SecurityType.CONVERTER.nyc(5, value.tertiaryType)
                    + ListStatus.ADAPTER.nyc(6, value.listStatus)
                    + SecuName.ADAPTER.zee().nyc(7, value.secuNames)
                    + ymn.nyc(8, value.scmType)
                    + zee_4.nyc(9, value.vcmFlag)
                    + zee_4.nyc(10, value.casFlag)
                    + zee_4.nyc(11, value.shortSellFlag)
                    + GreyFlag.ADAPTER.nyc(12, value.greyFlag)
                    + Stc.ADAPTER.nyc(13, value.stc)
                    + ListingSegment.CONVERTER.nyc(14, value.listSector)
                    + xtc.nyc(15, value.margin)
                    + ewn_2.nyc(16, value.marginRatio)
                    + zee_4.nyc(17, value.dailyMargin)
                    + ewn_2.nyc(18, value.dailyMarginGearing)
                    + xtc.nyc(19, value.aStockFlag)
                    + xtc.nyc(20, value.hkSecuFlag)
                    + Stock.ADAPTER.nyc(21, value.stock)
                    + Fund.ADAPTER.nyc(22, value.fund)
                    + Bond.ADAPTER.nyc(23, value.bond)
                    + Warrant.ADAPTER.nyc(24, value.warrant)
                    + Index.ADAPTER.nyc(25, value.index)
                    + Sector.ADAPTER.nyc(26, value.sector)
                    + OptionContract.ADAPTER.nyc(27, value.option)
                    + qt_2.nyc(28, value.spreadTab)
                    + value.xtc().ekb();
        }

        @Override
        public void epe(nyc_2 writer, SecuInfo value) throws IOException {
            // These tag numbers must agree with the size method and the parser. They are the wire
            // format, so renumbering a field breaks data already written.
            qt_2.yqs(writer, 1, value.name);
            Exchange.ADAPTER.yqs(writer, 2, value.exchange);
            PrimaryType.ADAPTER.yqs(writer, 3, value.primaryType);
            SecondaryType.ADAPTER.yqs(writer, 4, value.secondaryType);
            SecurityType.CONVERTER.yqs(writer, 5, value.tertiaryType);
            ListStatus.ADAPTER.yqs(writer, 6, value.listStatus);
            SecuName.ADAPTER.zee().yqs(writer, 7, value.secuNames);
            ymn.yqs(writer, 8, value.scmType);
            zee_4.yqs(writer, 9, value.vcmFlag);
            zee_4.yqs(writer, 10, value.casFlag);
            zee_4.yqs(writer, 11, value.shortSellFlag);
            GreyFlag.ADAPTER.yqs(writer, 12, value.greyFlag);
            Stc.ADAPTER.yqs(writer, 13, value.stc);
            ListingSegment.CONVERTER.yqs(writer, 14, value.listSector);
            xtc.yqs(writer, 15, value.margin);
            ewn_2.yqs(writer, 16, value.marginRatio);
            zee_4.yqs(writer, 17, value.dailyMargin);
            ewn_2.yqs(writer, 18, value.dailyMarginGearing);
            xtc.yqs(writer, 19, value.aStockFlag);
            xtc.yqs(writer, 20, value.hkSecuFlag);
            Stock.ADAPTER.yqs(writer, 21, value.stock);
            Fund.ADAPTER.yqs(writer, 22, value.fund);
            Bond.ADAPTER.yqs(writer, 23, value.bond);
            Warrant.ADAPTER.yqs(writer, 24, value.warrant);
            Index.ADAPTER.yqs(writer, 25, value.index);
            Sector.ADAPTER.yqs(writer, 26, value.sector);
            OptionContract.ADAPTER.yqs(writer, 27, value.option);
            qt_2.yqs(writer, 28, value.spreadTab);
            // Unknown fields are written after all known fields. On re-encoding they move to the
            // end, whatever their original position.
            writer.zee(value.xtc());
        }

        @Override
        public SecuInfo xtc(zhx_2 reader) throws IOException {
            Builder builder = new Builder();
            // The token taken at the start of the message is handed back after the loop. What that
            // returns is stored on the builder as the message's unknown fields.
            long token = reader.epe();
            int nextTag;
            // Fields may arrive in any order, and -1 from the reader ends the message.
            // Single-valued fields, nested messages included, go through setters, so when a tag
            // repeats the last value wins.
            while ((nextTag = reader.yqs()) != -1) {
                // Unknown enum values are kept as unknown varint fields.
                switch (nextTag) {
                    case 1: {
                        builder.setName(qt_2.xtc(reader));
                        break;
                    }
                    case 2: {
                        try {
                            builder.setExchange(Exchange.ADAPTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            // The enum field stays null on the builder. The raw number is kept
                            // under the same tag as a varint unknown field. Those fields are
                            // written back after the known ones, so a value this code does not
                            // know survives a decode and re-encode. Callers reading the typed
                            // field only ever see null for it.
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 3: {
                        try {
                            builder.setPrimaryType(PrimaryType.ADAPTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 4: {
                        try {
                            builder.setSecondaryType(SecondaryType.ADAPTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 5: {
                        try {
                            builder.setTertiaryType(SecurityType.CONVERTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 6: {
                        try {
                            builder.setListStatus(ListStatus.ADAPTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 7: {
                        // This is a repeated field. Each occurrence appends one entry, so arrival
                        // order and duplicates are kept.
                        builder.secuNames.add(SecuName.ADAPTER.xtc(reader));
                        break;
                    }
                    case 8: {
                        builder.setScmType(ymn.xtc(reader));
                        break;
                    }
                    case 9: {
                        builder.setVcmFlag(zee_4.xtc(reader));
                        break;
                    }
                    case 10: {
                        builder.setCasFlag(zee_4.xtc(reader));
                        break;
                    }
                    case 11: {
                        builder.setShortSellFlag(zee_4.xtc(reader));
                        break;
                    }
                    case 12: {
                        try {
                            builder.setGreyFlag(GreyFlag.ADAPTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 13: {
                        try {
                            builder.setStc(Stc.ADAPTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 14: {
                        try {
                            builder.setListSector(ListingSegment.CONVERTER.xtc(reader));
                        } catch (mfg_2.xtc_2 e) {
                            builder.zee(nextTag, epe.epe.zee.xtc_2.VARINT, (long) e.nal);
                        }
                        break;
                    }
                    case 15: {
                        builder.setMargin(xtc.xtc(reader));
                        break;
                    }
                    case 16: {
                        builder.setMarginRatio(ewn_2.xtc(reader));
                        break;
                    }
                    case 17: {
                        builder.setDailyMargin(zee_4.xtc(reader));
                        break;
                    }
                    case 18: {
                        builder.setDailyMarginGearing(ewn_2.xtc(reader));
                        break;
                    }
                    case 19: {
                        builder.setAStockFlag(xtc.xtc(reader));
                        break;
                    }
                    case 20: {
                        builder.setHkSecuFlag(xtc.xtc(reader));
                        break;
                    }
                    case 21: {
                        builder.setStock(Stock.ADAPTER.xtc(reader));
                        break;
                    }
                    case 22: {
                        builder.setFund(Fund.ADAPTER.xtc(reader));
                        break;
                    }
                    case 23: {
                        builder.setBond(Bond.ADAPTER.xtc(reader));
                        break;
                    }
                    case 24: {
                        builder.setWarrant(Warrant.ADAPTER.xtc(reader));
                        break;
                    }
                    case 25: {
                        builder.setIndex(Index.ADAPTER.xtc(reader));
                        break;
                    }

                    case 26: {
                        builder.setSector(Sector.ADAPTER.xtc(reader));
                        break;
                    }
                    case 27: {
                        builder.setOption(OptionContract.ADAPTER.xtc(reader));
                        break;
                    }
                    case 28: {
                        builder.setSpreadTab(qt_2.xtc(reader));
                        break;
                    }
                    default:
                        // Tags outside 1 to 28 are passed to the reader instead of being set on
                        // the builder.
                        reader.ewn(nextTag);
                        break;
                }
            }
            builder.xtc(reader.ngy(token));
            return builder.yqs();
        }

    }


    /**
     * Setters only assign and return this so that calls chain; none of them checks or rejects
     * null. secuNames has no setter and is added to directly, as the parser does.
     */
    public static final class Builder extends epe_2.zee<SecuInfo, Builder> {
        public String name;

        public Exchange exchange;

        public PrimaryType primaryType;

        public SecondaryType secondaryType;

        public SecurityType tertiaryType;

        public ListStatus listStatus;
        public List<SecuName> secuNames = epe.epe.zee.xws.xtc_2.epe();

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

        public Builder() {
        }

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
        public SecuInfo yqs() {
            return new SecuInfo(this, super.ymn());
        }
    }
}
