package market.data.model;

import java.io.IOException;
import java.util.List;
import market.data.common.BookId;

/**
 * All fields are final. CODEC writes fields with tags 1 to 8 and reads them back. asks and bids
 * are lists of PriceLevel; every other field is optional and may be null.
 */
public final class OrderBook extends epe.epe.zee.epe_2<OrderBook, OrderBook.OrderBookBuilder> {

    public static final epe.epe.zee.mfg_2<OrderBook> CODEC = new OrderBookAdapter();

    /**
     * DEFAULT_RECV_TIME and DEFAULT_SEND_TIME both resolve to DEFAULT_TIME, which is 0L. Nothing
     * in this file applies these defaults, so a field absent from the input stays null.
     */
    public static final Long DEFAULT_TIME = 0L;

    public static final Boolean DEFAULT_MERGE_FLAG = false;

    public static final Long DEFAULT_RECV_TIME = DEFAULT_TIME;

    public static final Long DEFAULT_SEND_TIME = DEFAULT_RECV_TIME;

    public static final Integer DEFAULT_PRICE_BASE = 0;

    public final BookId bookId;

    public final List<PriceLevel> asks;

    public final List<PriceLevel> bids;

    public final Long time;

    public final Boolean mergeFlag;

    public final Long recvTime;

    public final Long sendTime;

    public final Integer priceBase;

    public OrderBook(BookId bookId, List<PriceLevel> asks, List<PriceLevel> bids, Long time, Boolean mergeFlag, Long recvTime,
            Long sendTime, Integer priceBase, nyc.zhx_2 unknownFields) {
        super(CODEC, unknownFields);
        this.bookId = bookId;
        // asks and bids are used without a null check in equals, hashCode and toString. The code
        // therefore relies on the constructor leaving both non-null.
        this.asks = epe.epe.zee.xws.xtc_2.ymn("ask", asks);
        this.bids = epe.epe.zee.xws.xtc_2.ymn("bid", bids);
        this.time = time;
        this.mergeFlag = mergeFlag;
        this.recvTime = recvTime;
        this.sendTime = sendTime;
        this.priceBase = priceBase;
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
        return ((!this.xtc().equals(o.xtc())) ? false : ((!epe.epe.zee.xws.xtc_2.xtc(this.bookId, o.bookId)) ? false : ((!this.asks.equals(o.asks)) ? false : ((!this.bids.equals(o.bids)) ? false : ((!epe.epe.zee.xws.xtc_2.xtc(this.time, o.time)) ? false : ((!epe.epe.zee.xws.xtc_2.xtc(this.mergeFlag, o.mergeFlag)) ? false : ((!epe.epe.zee.xws.xtc_2.xtc(this.recvTime, o.recvTime)) ? false : ((!epe.epe.zee.xws.xtc_2.xtc(this.sendTime, o.sendTime)) ? false : epe.epe.zee.xws.xtc_2.xtc(this.priceBase, o.priceBase)))))))));
    }

    @Override
    public int hashCode() {
        // Computed once and cached in the message's hash field.
        int result = this.xws_3;
        // A result of 0 is treated as not yet computed, so a message whose hash works out to 0 is
        // recomputed on every call. A null field adds 0 before the next multiply by 37. Reordering
        // the terms changes every hash value.
        if (result == 0) {
            result = ((((((((this.xtc().hashCode() * 37 + ((this.bookId != null) ? this.bookId.hashCode() : 0)) * 37 + this.asks.hashCode()) * 37 + this.bids.hashCode()) * 37 + ((this.time != null) ? this.time.hashCode() : 0)) * 37 + ((this.mergeFlag != null) ? this.mergeFlag.hashCode() : 0)) * 37 + ((this.recvTime != null) ? this.recvTime.hashCode() : 0)) * 37 + ((this.sendTime != null) ? this.sendTime.hashCode() : 0)) * 37 + ((this.priceBase != null) ? this.priceBase.hashCode() : 0));
            this.xws_3 = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.bookId != null) {
            stringBuilder.append(", id=").append(this.bookId);
        }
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
        // Every part begins with ", " and replace(0, 2, ...) swaps the first one for the prefix.
        // With only bookId set this gives "OrderBook{id=...}". With nothing set the builder is
        // empty, the end index is clamped to 0, and the result is "OrderBook{}". The labels id,
        // ask and bid are not the field names.
        return stringBuilder.replace(0, 2, "OrderBook{").append('}').toString();
    }

    private static final class OrderBookAdapter extends epe.epe.zee.mfg_2<OrderBook> {

        public OrderBookAdapter() {
            super(epe.epe.zee.xtc_2.LENGTH_DELIMITED, OrderBook.class);
        }

        @Override
        public int zhx(OrderBook value) {
            // This must cover the same fields, tags and codecs as epe below, or the total will not
            // match what is written. asks and bids use PriceLevel.CODEC.zee() because each holds a
            // list.
            return BookId.CODEC.nyc(1, value.bookId) + PriceLevel.CODEC.zee().nyc(2, value.asks) + PriceLevel.CODEC.zee().nyc(3, value.bids) + epe.epe.zee.mfg_2.yqs_3.nyc(4, value.time) + epe.epe.zee.mfg_2.zee_4.nyc(5, value.mergeFlag) + epe.epe.zee.mfg_2.yqs_3.nyc(6, value.recvTime) + epe.epe.zee.mfg_2.yqs_3.nyc(7, value.sendTime) + epe.epe.zee.mfg_2.ymn.nyc(8, value.priceBase) + value.xtc().ekb();
        }

        @Override
        public void epe(epe.epe.zee.nyc_2 writer, OrderBook value) throws IOException {
            BookId.CODEC.yqs(writer, 1, value.bookId);
            PriceLevel.CODEC.zee().yqs(writer, 2, value.asks);
            PriceLevel.CODEC.zee().yqs(writer, 3, value.bids);
            epe.epe.zee.mfg_2.yqs_3.yqs(writer, 4, value.time);
            epe.epe.zee.mfg_2.zee_4.yqs(writer, 5, value.mergeFlag);
            epe.epe.zee.mfg_2.yqs_3.yqs(writer, 6, value.recvTime);
            epe.epe.zee.mfg_2.yqs_3.yqs(writer, 7, value.sendTime);
            epe.epe.zee.mfg_2.ymn.yqs(writer, 8, value.priceBase);
            writer.zee(value.xtc());
        }

        @Override
        public OrderBook xtc(epe.epe.zee.zhx_2 reader) throws IOException {
            OrderBook.OrderBookBuilder builder = new OrderBook.OrderBookBuilder();
            // The token from reader.epe() is kept until the loop ends and then passed to
            // reader.ngy. Its result goes to the builder, so these two calls must bracket the
            // whole field loop.
            long token = reader.epe();
            while (true) {
                int tag = reader.yqs();
                if (tag == -1) {
                    break;
                }
                // Tag numbers must match those in zhx and epe. If a scalar tag appears twice, the
                // last value wins. Each tag 2 or 3 appends one PriceLevel, so levels keep the
                // order in which they were read.
                switch (tag) {
                    case 1:
                        builder.setBookId(BookId.CODEC.xtc(reader));
                        break;
                    case 2:
                        builder.asks.add(PriceLevel.CODEC.xtc(reader));
                        break;
                    case 3:
                        builder.bids.add(PriceLevel.CODEC.xtc(reader));
                        break;
                    case 4:
                        builder.setTime(epe.epe.zee.mfg_2.yqs_3.xtc(reader));
                        break;
                    case 5:
                        builder.setMergeFlag(epe.epe.zee.mfg_2.zee_4.xtc(reader));
                        break;
                    case 6:
                        builder.setRecvTime(epe.epe.zee.mfg_2.yqs_3.xtc(reader));
                        break;
                    case 7:
                        builder.setSendTime(epe.epe.zee.mfg_2.yqs_3.xtc(reader));
                        break;
                    case 8:
                        builder.setPriceBase(epe.epe.zee.mfg_2.ymn.xtc(reader));
                        break;
                    // Any tag other than 1 to 8 goes to reader.ewn and sets no field here.
                    default:
                        reader.ewn(tag);
                }
            }
            builder.xtc(reader.ngy(token));
            return builder.ngy();
        }
    }

    public static final class OrderBookBuilder extends epe.epe.zee.epe_2.zee<OrderBook, OrderBookBuilder> {

        public BookId bookId;

        public Long sendTime;

        public Long recvTime;

        public Integer priceBase;

        public Long time;

        public Boolean mergeFlag;

        /**
         * The reader appends to these lists directly, because the builder has no setters for asks
         * or bids.
         */
        public List<PriceLevel> asks = epe.epe.zee.xws.xtc_2.epe();

        public List<PriceLevel> bids = epe.epe.zee.xws.xtc_2.epe();

        public OrderBookBuilder setBookId(BookId bookId) {
            this.bookId = bookId;
            return this;
        }

        public OrderBookBuilder setSendTime(Long sendTime) {
            this.sendTime = sendTime;
            return this;
        }

        /**
         * Arguments follow the constructor order, not the field order of this class. time,
         * recvTime and sendTime are all Long, so swapping two of them still compiles.
         */
        public OrderBook ngy() {
            return new OrderBook(this.bookId, this.asks, this.bids, this.time, this.mergeFlag, this.recvTime, this.sendTime,
                    this.priceBase, super.ymn());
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
