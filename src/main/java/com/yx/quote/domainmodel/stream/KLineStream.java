/*
 * Loads the K-line bars of one security and keeps them current through pushes. query uses the
 * crypto endpoint for the cryptoosl market and the general endpoint for every other market; the
 * general endpoint takes its numeric parameters as strings. onResponse unpacks whichever response
 * type arrives into datas and price_base. A stream built with no arguments takes its id and bar
 * type from its first general response. onPush compares a pushed instance with this stream by id
 * and type before it accepts the pushed bars.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.CryptosKLineRequest;
import com.yx.quote.conduct.http.api.response.CryptosKLineResponse;
import com.yx.quote.conduct.http.api.response.KLineResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.model.quote.data.KLineData;

import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The K-line of one security: count bars of a type (7 day, 8 week, ...) from start on. A push
 * brings the new or changed bars only.
 */
public class KLineStream extends SubscribableStream {

    private StockID id;
    private int type;
    private int direction;
    private long start;
    private int count;
    private int price_base;
    private List<KLineData> datas = Collections.emptyList();

    public KLineStream() {
        super(0, false);
    }

    public KLineStream(StockID id, int type, int direction, long start, int count, int quoteLevel) {
        // Subscription to pushes is on only when quoteLevel is 2 or more; levels 0 and 1 give a
        // stream that is only requested.
        super(quoteLevel, quoteLevel >= 2);
        this.id = id;
        this.type = type;
        this.direction = direction;
        this.start = start;
        this.count = count;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // The crypto request carries neither direction nor quote level, while the general request
        // sends both.
        if ("cryptoosl".equals(id.getMarket())) {
            return loader.queryCryptosKLine(new CryptosKLineRequest(id.getMarket(), id.getSymbol(), type, start, count));
        }
        return loader.queryKLineDatas(id, String.valueOf(type), String.valueOf(start),
                String.valueOf(direction), String.valueOf(count), getQuoteLevel());
    }

    @Override
    protected void onResponse(Object data) {
        // The crypto branch sets neither id nor type, so a stream built empty still has a null id
        // after a crypto response.
        if (data instanceof CryptosKLineResponse) {
            CryptosKLineResponse response = (CryptosKLineResponse) data;
            price_base = response.price_base;
            datas = response.list == null ? Collections.emptyList() : response.list;
            return;
        }
        KLineResponse response = (KLineResponse) data;
        if (response == null) {
            datas = Collections.emptyList();
            return;
        }
        // Only a stream built without an id takes the market, code, grey market and type from the
        // response; a stream built with an id keeps its own values.
        if (id == null) {
            id = new StockID(response.market, response.code, response.greyMarket);
            type = response.type;
        }
        price_base = response.price_base;
        datas = response.toKLineDatas();
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        KLineStream other = (KLineStream) pushed;
        // A pushed stream with no id, with another security or with another bar type is ignored,
        // and the returned false tells the caller that nothing changed.
        if (other.id == null || !other.id.equals(id) || other.type != type) {
            return false;
        }
        // The pushed list replaces the held bars as a whole and is not merged with them, so after
        // a push datas holds only the bars that push carried.
        datas = other.datas;
        return true;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_KLINE;
    }

    @Override
    public List<String> getSubscribeKeys() {
        // The key is the id, "@", the grey market, "#" and the bar type; for example an id whose
        // getId() is "hk00700", grey market 0 and type 7 give "hk00700@0#7".
        return Collections.singletonList(id.getId() + "@" + id.getGreyMarket() + "#" + type);
    }

    public StockID getId() { return id; }
    public int getType() { return type; }
    public int getPrice_base() { return price_base; }
    public List<KLineData> getDatas() { return datas; }

    /**
     * Returns 0 instead of throwing when datas is null, which can happen if toKLineDatas() or a
     * pushed stream supplies null.
     */
    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }
}
