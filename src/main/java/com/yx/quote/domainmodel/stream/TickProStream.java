/*
 * Pages through the trades of one security using a page context object, keeping the latest page
 * and the next-page position that the server returns. query sends the id, the page context, the
 * quote level, the sort type and the count. onResponse records tradeTime, startSeqId and
 * pageSession only when the response carries a next-page context. pageContext itself is never
 * updated from a response; the next-page values are only exposed through the getters. A push
 * replaces datas when the pushed id string matches this stream's id.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.TickProRequest;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.TickProResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.model.quote.data.TickData;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The trades of one security across sessions (US): a page of count trades from a page context.
 * After a request, tradeTime/startSeqId/pageSession tell where the next page starts. A push
 * brings the new trades only.
 */
public class TickProStream extends SubscribableStream {

    private StockID id;
    private TickProRequest.PageContextBean pageContext;
    private int sortType;
    private int count;
    private int price_base;
    private long tradeTime;
    private long startSeqId;
    private int pageSession;
    private List<TickData> datas = Collections.emptyList();

    public TickProStream() {
        super(0, false);
    }

    public TickProStream(StockID id, TickProRequest.PageContextBean pageContext, int sortType, int count, int quoteLevel) {
        // Subscription is on only from quote level 2 up.
        super(quoteLevel, quoteLevel >= 2);
        this.id = id;
        this.pageContext = pageContext;
        this.sortType = sortType;
        this.count = count;
    }

    @Override
    public Observable<QuoteHttpResponse<TickProResponse>> query(QuoteHttpLoader loader) {
        return loader.queryTickPro(new TickProRequest(id.getMarket(), id.getSymbol(), pageContext,
                getQuoteLevel(), sortType, count));
    }

    @Override
    protected void onResponse(Object data) {
        TickProResponse response = (TickProResponse) data;
        if (response == null) {
            datas = Collections.emptyList();
            return;
        }
        if (id == null) {
            // Takes only market and symbol from the response, with no grey market.
            id = new StockID(response.market, response.symbol);
        }
        price_base = response.price_base;
        // Without a next-page context the previous tradeTime, startSeqId and pageSession stay in
        // place.
        if (response.nextPageContext != null) {
            tradeTime = response.nextPageContext.getFrom();
            startSeqId = response.nextPageContext.getSeq();
            pageSession = response.nextPageContext.getSession();
        }
        datas = response.list == null ? Collections.emptyList() : response.list;
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        TickProStream other = (TickProStream) pushed;
        // Compares only the getId() strings, so a difference in grey market does not stop a push
        // from being applied.
        if (other.id == null || !other.id.getId().equals(id.getId())) {
            return false;
        }
        // The pushed trades replace the held page; price_base and the next-page fields keep their
        // values.
        datas = other.datas;
        return true;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_TICK_PRO;
    }

    @Override
    public List<String> getSubscribeKeys() {
        // One key, "id@greyMarket", with no suffix.
        return Collections.singletonList(id.getId() + "@" + id.getGreyMarket());
    }

    public StockID getId() { return id; }
    public String getMarket() { return id == null ? null : id.getMarket(); }
    public int getPrice_base() { return price_base; }
    public long getTradeTime() { return tradeTime; }
    public long getStartSeqId() { return startSeqId; }
    public int getPageSession() { return pageSession; }
    public List<TickData> getDatas() { return datas; }
}
