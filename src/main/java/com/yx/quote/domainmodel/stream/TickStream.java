/*
 * Fetches one page of trades for a security and keeps it current through pushes. query uses the
 * crypto endpoint for the cryptoosl market and the general endpoint for every other market. Only
 * the general response sets price_base and nextSeqId; the crypto branch leaves both unchanged. A
 * stream built with no arguments takes its id from its first general response. A push is applied
 * only when the pushed id equals this stream's id.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.CryptosTickRequest;
import com.yx.quote.conduct.http.api.response.CryptosTickResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.TickResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.model.quote.data.TickData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The trades of one security: a page of count trades before seqId/tradeTime (0 for the latest).
 * A push brings the new trades only.
 */
public class TickStream extends SubscribableStream {

    private StockID id;
    private int marketStatus;
    private long seqId;
    private long tradeTime;
    private int count;
    private int price_base;
    private long nextSeqId;
    private List<TickData> datas = Collections.emptyList();

    public TickStream() {
        super(0, false);
    }

    public TickStream(StockID id, int marketStatus, long seqId, long tradeTime, int count, int quoteLevel) {
        super(quoteLevel, quoteLevel >= 2);
        this.id = id;
        this.marketStatus = marketStatus;
        this.seqId = seqId;
        this.tradeTime = tradeTime;
        this.count = count;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // Reads id.getMarket(), so query needs a stream built with an id. The crypto request uses
        // only tradeTime and count out of the paging fields.
        if ("cryptoosl".equals(id.getMarket())) {
            return loader.queryCryptosTick(new CryptosTickRequest(id.getMarket(), id.getSymbol(), tradeTime, count));
        }
        return loader.queryTick(id, seqId, tradeTime, count, getQuoteLevel(), marketStatus);
    }

    @Override
    protected void onResponse(Object data) {
        if (data instanceof CryptosTickResponse) {
            List<? extends TickData> list = ((CryptosTickResponse) data).list;
            // The list is copied into a new ArrayList so the wildcard-typed list fits
            // List<TickData>. On this branch, id, price_base and nextSeqId are not set.
            datas = list == null ? Collections.emptyList() : new ArrayList<>(list);
            return;
        }
        TickResponse response = (TickResponse) data;
        if (response == null) {
            datas = Collections.emptyList();
            return;
        }
        if (id == null) {
            // Only a stream built without an id takes market, symbol and grey market from the
            // response.
            id = new StockID(response.market, response.symbol, response.greyMarket);
        }
        price_base = response.price_base;
        // Kept exactly as the server sends it, including 0.
        nextSeqId = response.nextSeqId;
        datas = response.list == null ? Collections.emptyList() : response.list;
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        TickStream other = (TickStream) pushed;
        // Compares whole ids with StockID.equals, not just the id strings.
        if (other.id == null || !other.id.equals(id)) {
            return false;
        }
        // The pushed trades replace the held page; price_base and nextSeqId are not changed.
        datas = other.datas;
        return true;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_TICK;
    }

    @Override
    public List<String> getSubscribeKeys() {
        // One key, "id@greyMarket", so all trades of a security share a single subscription.
        return Collections.singletonList(id.getId() + "@" + id.getGreyMarket());
    }

    public StockID getId() { return id; }
    public int getPrice_base() { return price_base; }
    /** Where the next (older) page starts. */
    public long getNextSeqId() { return nextSeqId; }
    public String getMarket() { return id == null ? null : id.getMarket(); }
    public List<TickData> getDatas() { return datas; }
}
