/*
 * Holds one immutable order-book snapshot: a BookId, two lists of PriceLevel entries named asks
 * and bids, three Long times, a Boolean flag and an Integer price base. It converts the snapshot
 * to and from protobuf through the Wire library. OrderBookAdapter, held in CODEC, writes the
 * fields under tags 1 to 8. It reads them by filling an OrderBookBuilder, appending one PriceLevel
 * each time tag 2 or 3 appears, and then calling build. Unrecognised tags are kept as unknown
 * bytes, re-written after the known fields, and counted in equals and hashCode.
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
import java.util.List;
import market.data.common.BookId;

/**
 * Every field is final and set once in the constructor; changes go through newBuilder and build.
 */
public final class OrderBook extends Message<OrderBook, OrderBook.OrderBookBuilder> {

    /**
     * The first static field, so it is set before any constructor passes it to the superclass.
     */
    public static final ProtoAdapter<OrderBook> CODEC = new OrderBookAdapter();

    /**
     * DEFAULT_RECV_TIME and DEFAULT_SEND_TIME are chained from this constant, so all three time
     * defaults are 0L.
     */
    public static final Long DEFAULT_TIME = 0L;

    public static final Boolean DEFAULT_MERGE_FLAG = false;

    public static final Long DEFAULT_RECV_TIME = DEFAULT_TIME;

    public static final Long DEFAULT_SEND_TIME = DEFAULT_RECV_TIME;

    public static final Integer DEFAULT_PRICE_BASE = 0;

    public final BookId bookId;

    /**
     * equals, hashCode and toString call asks and bids directly with no null check, so both lists
     * are relied on to be non-null.
     */
    public final List<PriceLevel> asks;

    public final List<PriceLevel> bids;

    public final Long time;

    public final Boolean mergeFlag;

    public final Long recvTime;

    public final Long sendTime;

    public final Integer priceBase;

    public OrderBook(BookId bookId, List<PriceLevel> asks, List<PriceLevel> bids, Long time, Boolean mergeFlag, Long recvTime,
            Long sendTime, Integer priceBase, ByteString unknownFields) {
        super(CODEC, unknownFields);
        this.bookId = bookId;
        // The stored lists come from Internal.immutableCopyOf rather than being the builder's own
        // lists, so appending to the builder after build does not reach this message.
        this.asks = Internal.immutableCopyOf("ask", asks);
        this.bids = Internal.immutableCopyOf("bid", bids);
        this.time = time;
        this.mergeFlag = mergeFlag;
        this.recvTime = recvTime;
        this.sendTime = sendTime;
        this.priceBase = priceBase;
    }

    @Override
    public OrderBookBuilder newBuilder() {
        OrderBookBuilder builder = new OrderBookBuilder();
        builder.bookId = bookId;
        builder.sendTime = sendTime;
        builder.recvTime = recvTime;
        builder.priceBase = priceBase;
        builder.time = time;
        builder.mergeFlag = mergeFlag;
        // Internal.copyOf gives the builder its own mutable lists, because the message's lists are
        // immutable and the builder is filled with add calls.
        builder.asks = Internal.copyOf(asks);
        builder.bids = Internal.copyOf(bids);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OrderBook)) {
            return false;
        }
        OrderBook o = (OrderBook) other;
        // asks and bids compare with List.equals, so the same levels in a different order make two
        // books unequal.
        return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.bookId, o.bookId) && this.asks.equals(o.asks) && this.bids.equals(o.bids) && Internal.equals(this.time, o.time) && Internal.equals(this.mergeFlag, o.mergeFlag) && Internal.equals(this.recvTime, o.recvTime) && Internal.equals(this.sendTime, o.sendTime) && Internal.equals(this.priceBase, o.priceBase);
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the message's hash field.
        int result = this.hashCode;
        // Zero also means "not yet computed", so a hash that really is 0 is recomputed on each
        // call.
        if (result == 0) {
            // Null scalars add 0, but the lists always add List.hashCode, which is 1 for an empty
            // list, so an empty side still shifts the result.
            result = ((((((((this.unknownFields().hashCode() * 37 + ((this.bookId != null) ? this.bookId.hashCode() : 0)) * 37 + this.asks.hashCode()) * 37 + this.bids.hashCode()) * 37 + ((this.time != null) ? this.time.hashCode() : 0)) * 37 + ((this.mergeFlag != null) ? this.mergeFlag.hashCode() : 0)) * 37 + ((this.recvTime != null) ? this.recvTime.hashCode() : 0)) * 37 + ((this.sendTime != null) ? this.sendTime.hashCode() : 0)) * 37 + ((this.priceBase != null) ? this.priceBase.hashCode() : 0));
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.bookId != null) {
            stringBuilder.append(", id=").append(this.bookId);
        }
        // An empty list is left out, so the text cannot tell an empty side from one that was never
        // filled.
        if (!this.asks.isEmpty()) {
            stringBuilder.append(", ask=").append(this.asks);
        }
        if (!this.bids.isEmpty()) {
            stringBuilder.append(", bid=").append(this.bids);
        }
        if (this.time != null) {
            stringBuilder.append(", time=").append(this.time);
        }
        if (this.mergeFlag != null) {
            stringBuilder.append(", mergeFlag=").append(this.mergeFlag);
        }
        if (this.recvTime != null) {
            stringBuilder.append(", recvTime=").append(this.recvTime);
        }
        if (this.sendTime != null) {
            stringBuilder.append(", sendTime=").append(this.sendTime);
        }
        if (this.priceBase != null) {
            stringBuilder.append(", priceBase=").append(this.priceBase);
        }
        // With only mergeFlag = true set, ", mergeFlag=true" becomes "OrderBook{mergeFlag=true}".
        // bookId is printed under the label id.
        return stringBuilder.replace(0, 2, "OrderBook{").append('}').toString();
    }

    private static final class OrderBookAdapter extends ProtoAdapter<OrderBook> {

        @Override
        public OrderBook redact(OrderBook value) {
            return value;
        }

        public OrderBookAdapter() {
            // LENGTH_DELIMITED because a whole book is written as a length-prefixed byte run when
            // it is nested in another message.
            super(FieldEncoding.LENGTH_DELIMITED, OrderBook.class);
        }

        @Override
        public int encodedSize(OrderBook value) {
            // This must cover the same fields, tags and codecs as encode below, or the total will not
            // match what is written. asks and bids use PriceLevel.CODEC.asRepeated() because each holds a
            // list.
            return BookId.CODEC.encodedSizeWithTag(1, value.bookId) + PriceLevel.CODEC.asRepeated().encodedSizeWithTag(2, value.asks) + PriceLevel.CODEC.asRepeated().encodedSizeWithTag(3, value.bids) + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.time) + ProtoAdapter.BOOL.encodedSizeWithTag(5, value.mergeFlag) + ProtoAdapter.UINT64.encodedSizeWithTag(6, value.recvTime) + ProtoAdapter.UINT64.encodedSizeWithTag(7, value.sendTime) + ProtoAdapter.UINT32.encodedSizeWithTag(8, value.priceBase) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, OrderBook value) throws IOException {
            BookId.CODEC.encodeWithTag(writer, 1, value.bookId);
            // asRepeated writes one tag-2 record per PriceLevel, each with its own length prefix,
            // so two asks give two tag-2 entries and an empty list writes nothing.
            PriceLevel.CODEC.asRepeated().encodeWithTag(writer, 2, value.asks);
            PriceLevel.CODEC.asRepeated().encodeWithTag(writer, 3, value.bids);
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.time);
            // mergeFlag = true takes the key byte (5<<3)|0 = 40 plus one varint byte, two bytes in
            // all.
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.mergeFlag);
            ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.recvTime);
            ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.sendTime);
            // UINT32 writes the Integer's 32 bits as unsigned, so priceBase = -1 takes five varint
            // bytes and reads back as -1.
            ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.priceBase);
            // Unknown bytes go last, after all the known fields.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public OrderBook decode(ProtoReader reader) throws IOException {
            // The builder's lists start empty, so input with no tag 2 gives an empty asks list
            // rather than null.
            OrderBook.OrderBookBuilder builder = new OrderBook.OrderBookBuilder();
            // The token from reader.beginMessage() is kept until the loop ends and then passed to
            // reader.endMessageAndGetUnknownFields. Its result goes to the builder, so these two calls must bracket the
            // whole field loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 means the reader has reached the end of this message's bytes.
                if (tag == -1) {
                    break;
                }
                // Tag numbers must match those in encodedSize and encode. If a scalar tag appears twice, the
                // last value wins. Each tag 2 or 3 appends one PriceLevel, so levels keep the
                // order in which they were read.
                switch (tag) {
                    case 1:
                        builder.setBookId(BookId.CODEC.decode(reader));
                        break;
                    case 2:
                        builder.asks.add(PriceLevel.CODEC.decode(reader));
                        break;
                    case 3:
                        builder.bids.add(PriceLevel.CODEC.decode(reader));
                        break;
                    case 4:
                        builder.setTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.setMergeFlag(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 6:
                        builder.setRecvTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        builder.setSendTime(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8:
                        builder.setPriceBase(ProtoAdapter.UINT32.decode(reader));
                        break;
                    // Any tag other than 1 to 8 goes to reader.readUnknownField and sets no field here.
                    default:
                        reader.readUnknownField(tag);
                }
            }
            builder.addUnknownFields(reader.endMessageAndGetUnknownFields(token));
            // Scalar fields missing from the input come out null, and list fields missing from it
            // come out empty.
            return builder.build();
        }
    }

    /**
     * Scalars have chaining setters. The two lists have none: they start as empty mutable lists
     * and are appended to directly. build performs no validation.
     */
    public static final class OrderBookBuilder extends Message.Builder<OrderBook, OrderBookBuilder> {

        public BookId bookId;

        public Long sendTime;

        public Long recvTime;

        public Integer priceBase;

        public Long time;

        public Boolean mergeFlag;

        /**
         * Must stay a non-null mutable list, because decode calls add on it and the constructor
         * copies it.
         */
        public List<PriceLevel> asks = Internal.newMutableList();

        public List<PriceLevel> bids = Internal.newMutableList();

        public OrderBookBuilder setBookId(BookId bookId) {
            this.bookId = bookId;
            return this;
        }

        public OrderBookBuilder setSendTime(Long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        @Override
        public OrderBook build() {
            // The arguments follow the constructor's order. time, recvTime and sendTime are all
            // Long, so a swap among them still compiles.
            return new OrderBook(this.bookId, this.asks, this.bids, this.time, this.mergeFlag, this.recvTime, this.sendTime,
                    this.priceBase, buildUnknownFields());
        }

        public OrderBookBuilder setRecvTime(Long recvTime) {
            this.recvTime = recvTime;
            return this;
        }

        public OrderBookBuilder setTime(Long time) {
            this.time = time;
            return this;
        }

        public OrderBookBuilder setMergeFlag(Boolean mergeFlag) {
            this.mergeFlag = mergeFlag;
            return this;
        }

        public OrderBookBuilder setPriceBase(Integer priceBase) {
            this.priceBase = priceBase;
            return this;
        }
    }
}
