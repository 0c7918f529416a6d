/*
 * Holds the intraday minute series of several securities, keyed by market followed by symbol. A
 * response replaces the whole map. A push arrives as another instance of this class and is merged
 * into a copy of the map; the copy replaces the held map only when at least one pushed key was
 * already held. Subscription keys come from the same ids that the request sends, one key per id.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.response.MultipleTimeSharingResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.model.quote.data.TimeSharingData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

/**
 * The intraday trends of several securities, by stock id. A push adds its minutes to the held
 * series (a pushed minute replaces the held one of the same time), so every update carries whole
 * series.
 */
public class MultipleTimeSharingStream extends SubscribableStream {

    private Collection<StockID> ids = new ArrayList<>();
    private int days = 1;
    private Map<String, List<TimeSharingData>> dataInfos = new LinkedHashMap<>();

    public MultipleTimeSharingStream() {
        super(0, false);
    }

    public MultipleTimeSharingStream(Collection<StockID> ids, int days, int quoteLevel) {
        super(quoteLevel, quoteLevel >= 2);
        this.ids = ids;
        this.days = days;
    }

    @Override
    public Observable<QuoteHttpResponse<MultipleTimeSharingResponse>> query(QuoteHttpLoader loader) {
        return loader.queryMultipleTimeSharing(ids, String.valueOf(days), 0);
    }

    @Override
    protected void onResponse(Object data) {
        MultipleTimeSharingResponse response = (MultipleTimeSharingResponse) data;
        Map<String, List<TimeSharingData>> map = new LinkedHashMap<>();
        // A null response or list gives an empty map, and with an empty map every later push
        // matches nothing until a response fills it.
        if (response != null && response.list != null) {
            for (MultipleTimeSharingResponse.Item item : response.list) {
                // Keys join market and symbol with no separator. If a key repeats in the list, the
                // later item's minutes win but the key keeps the position of its first insertion.
                map.put(item.market + item.symbol, item.list == null ? new ArrayList<>() : item.list);
            }
        }
        dataInfos = map;
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        // The merge works on a copy, so the map that readers already hold is not changed by this
        // method.
        Map<String, List<TimeSharingData>> merged = new LinkedHashMap<>(dataInfos);
        boolean matched = false;
        for (Map.Entry<String, List<TimeSharingData>> entry : ((MultipleTimeSharingStream) pushed).dataInfos.entrySet()) {
            List<TimeSharingData> held = merged.get(entry.getKey());
            // Pushed securities that this stream does not hold are dropped and never added.
            if (held == null) {
                continue;
            }
            merged.put(entry.getKey(), mergeMinutes(held, entry.getValue()));
            matched = true;
        }
        if (matched) {
            dataInfos = merged;
        }
        // Returns false when no pushed key matched; dataInfos is then left as it was.
        return matched;
    }

    /** Pushed minutes replace held minutes of the same time, later ones are appended. */
    static List<TimeSharingData> mergeMinutes(List<TimeSharingData> held, List<TimeSharingData> pushed) {
        // Each pushed minute is placed by scanning backward from the end of the list, so held must
        // already be sorted by ascending time. For example, held times 1,2,4 with pushed 3 then 4:
        // for 3 the scan stops at index 1 (time 2) and inserts at index 2, giving 1,2,3,4; then 4
        // matches index 3 and replaces that entry.
        List<TimeSharingData> result = new ArrayList<>(held);
        for (TimeSharingData data : pushed) {
            int i = result.size() - 1;
            while (i >= 0 && result.get(i).time > data.time) {
                i--;
            }
            if (i >= 0 && result.get(i).time == data.time) {
                result.set(i, data);
            } else {
                result.add(i + 1, data);
            }
        }
        return result;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_MULTI_TIME_SHARING;
    }

    @Override
    public List<String> getSubscribeKeys() {
        List<String> keys = new ArrayList<>();
        for (StockID id : ids) {
            // Each key is the id, "@" and the grey market, with no suffix, unlike the K-line and
            // time-sharing keys.
            keys.add(id.getId() + "@" + id.getGreyMarket());
        }
        return keys;
    }

    public Collection<StockID> getIds() {
        return ids;
    }

    /** Minute series by stock id ("hk00700"). */
    public Map<String, List<TimeSharingData>> getDataInfos() {
        return dataInfos;
    }
}
