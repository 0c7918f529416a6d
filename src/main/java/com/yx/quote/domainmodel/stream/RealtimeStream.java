/*
 * Fetches the quotes for a list of ids and folds pushes into them. query chooses the crypto
 * endpoint when the first id is in the cryptoosl market, so the first id alone decides the route
 * for the whole list. onResponse replaces infos. onPush copies the list, merges each pushed quote
 * into the held quote with the same key, and appends quotes for requested ids that were not yet
 * held. The copy replaces infos only when something changed. Both getSubscribeKeys and asks build
 * keys as "id@greyMarket", and these keys must equal QuoteInfo.getQuoteKey for new quotes to be
 * accepted.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.conduct.http.api.request.CryptosRealtimeRequest;
import com.yx.quote.conduct.http.api.response.CryptosRealtimeResponse;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.conduct.http.api.response.RealtimeResponse;
import com.yx.quote.conduct.packet.QuotePushInPacket;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.base.SubscribableStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

/**
 * The quotes of a list of securities. A push updates the held quote of each pushed security (see
 * QuoteInfo.merge), so every update carries complete quotes; a push that changes nothing is not
 * reported.
 */
public class RealtimeStream extends SubscribableStream {

    private List<StockID> ids = new ArrayList<>();
    private int type;
    private String extType;
    private List<QuoteInfo> infos;

    public RealtimeStream() {
        super(0, false);
    }

    public RealtimeStream(List<StockID> ids, int type, String extType, boolean subscribe, int quoteLevel) {
        // Here the caller chooses whether to subscribe; the other subscribable streams decide it
        // from the quote level.
        super(quoteLevel, subscribe);
        this.ids = ids;
        this.type = type;
        this.extType = extType;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        // The isEmpty check keeps get(0) from failing, and an empty list goes to the general
        // query.
        if (!ids.isEmpty() && "cryptoosl".equals(ids.get(0).getMarket())) {
            return loader.queryCryptosRealtimes(new CryptosRealtimeRequest(ids));
        }
        return loader.queryRealtimes(ids, extType, getQuoteLevel());
    }

    @Override
    protected void onResponse(Object data) {
        // The crypto type is checked first. Any other non-null data is cast to RealtimeResponse,
        // so data of another type throws ClassCastException.
        List<QuoteInfo> list = data instanceof CryptosRealtimeResponse ? ((CryptosRealtimeResponse) data).list
                : data == null ? null : ((RealtimeResponse) data).list;
        // A null list becomes an empty list, so infos stays null only until the first response
        // arrives or setInfos is given null.
        infos = list == null ? new ArrayList<>() : list;
    }

    protected void setInfos(List<QuoteInfo> infos) {
        this.infos = infos;
    }

    @Override
    protected boolean onPush(DomainModelStream pushed) {
        List<QuoteInfo> pushedInfos = ((RealtimeStream) pushed).infos;
        if (pushedInfos == null) {
            return false;
        }
        // The new list shares its QuoteInfo objects with the old one, and merge is called on those
        // shared objects.
        List<QuoteInfo> merged = infos == null ? new ArrayList<>() : new ArrayList<>(infos);
        boolean matched = false;
        for (QuoteInfo info : pushedInfos) {
            QuoteInfo held = find(merged, info.getQuoteKey());
            if (held != null) {
                // merge returns whether the held quote changed. Its second argument is read from
                // QuoteManager on every push.
                matched |= held.merge(info, QuoteManager.isMergeQuoteIgnoreTime());
            } else if (asks(info.getQuoteKey())) {
                merged.add(info);
                matched = true;
            }
        }
        if (matched) {
            infos = merged;
        }
        return matched;
    }

    /**
     * Linear search by quote key that returns the first match; if keys repeat, only the first
     * entry is merged.
     */
    private static QuoteInfo find(List<QuoteInfo> list, String key) {
        for (QuoteInfo info : list) {
            if (key.equals(info.getQuoteKey())) {
                return info;
            }
        }
        return null;
    }

    private boolean asks(String key) {
        for (StockID id : ids) {
            // Builds the key the same way getSubscribeKeys does, so a quote for any subscribed id
            // is accepted.
            if (key.equals(id.getId() + "@" + id.getGreyMarket())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getPushType() {
        return QuotePushInPacket.TYPE_REALTIME;
    }

    @Override
    public List<String> getSubscribeKeys() {
        List<String> keys = new ArrayList<>();
        for (StockID id : ids) {
            keys.add(id.getId() + "@" + id.getGreyMarket());
        }
        return keys;
    }

    public List<StockID> getIds() {
        return ids;
    }

    public int getType() {
        return type;
    }

    public String getExtType() {
        return extType;
    }

    public List<QuoteInfo> getInfos() {
        return infos;
    }

    public QuoteInfo getSingleInfo() {
        return infos == null || infos.isEmpty() ? null : infos.get(0);
    }

    /** The quote of the given grey market (GreyType), or null when the stream holds none. */
    public QuoteInfo getSingleInfo(int greyMarket) {
        if (infos != null) {
            for (QuoteInfo info : infos) {
                // Skips null entries and returns the first quote whose grey market matches.
                if (info != null && info.greyMarket == greyMarket) {
                    return info;
                }
            }
        }
        return null;
    }

    public StockID getSingleSecuID() {
        // The first requested id, or null when the list is empty.
        return ids.isEmpty() ? null : ids.get(0);
    }

    public boolean isSingleRequest() {
        return ids.size() == 1;
    }
}
