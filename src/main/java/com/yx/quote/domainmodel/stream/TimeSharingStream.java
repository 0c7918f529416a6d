/*
 * Loads and keeps one security's time-sharing minutes. query sends the id, days and quote level,
 * plus the type and date held on the stream. onResponse fills in the id if it is unset, then the
 * price base, type and minute list from the reply. onPush adopts the list of a pushed stream for
 * the same id. The type sent is the one the previous reply set, 0 before any reply.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.TimeSharingResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The time-sharing chart of one security over `days` days. A request brings every minute; a
 * push brings the new or changed minutes only.
 */
public class TimeSharingStream extends SubscribableStream {

    private StockID id;
    private int days = 1;
    private Long date;
    private int price_base;
    private int type;
    private List<TimeSharingData> datas;

    /**
     * With this form the id stays null until the first response supplies it, and the quote level
     * is 0.
     */
    public TimeSharingStream() {
        super(0, false);
    }

    public TimeSharingStream(StockID id, int days, int quoteLevel) {
        // The second super argument is true from quote level 2 upward, so level 2 gives true and
        // level 1 gives false.
        super(quoteLevel, quoteLevel >= 2);
        this.id = id;
        this.days = days;
    }

    @Override
    public Observable<QuoteHttpResponse<TimeSharingResponse>> query(QuoteHttpLoader loader) {
        return loader.queryTimeSharing(id, String.valueOf(days), getQuoteLevel(), type, date);
    }

    @Override
    protected void onResponse(Object data) {
        TimeSharingResponse response = (TimeSharingResponse) data;
        // A null reply leaves an empty list rather than null, so getDatas callers can iterate; the
        // id, price base and type keep their old values.
        if (response == null) {
            datas = Collections.emptyList();
            return;
        }
        if (id == null) {
            id = new StockID(response.market, response.symbol, response.greyMarket);
        }
        price_base = response.price_base;
        type = response.type;
        datas = response.list == null ? Collections.emptyList() : response.list;
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        TimeSharingStream other = (TimeSharingStream) pushed;
        // A pushed stream with no id, or with another security's id, is refused with false and its
        // minutes are not taken.
        if (other.id == null || !other.id.equals(id)) {
            return false;
        }
        datas = other.datas;
        return true;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_TIME_SHARING;
    }

    @Override
    public List<String> getSubscribeKeys() {
        return Collections.singletonList(id.getId() + "@" + id.getGreyMarket());
    }

    /** The day to show (yyyyMMdd); null means the latest days. */
    public void setDate(Long date) {
        this.date = date;
    }

    public StockID getId() { return id; }
    public int getDays() { return days; }
    public int getPrice_base() { return price_base; }
    public int getType() { return type; }
    public List<TimeSharingData> getDatas() { return datas; }

    public boolean isFX() {
        return id != null && "fx".equals(id.getMarket());
    }
}
