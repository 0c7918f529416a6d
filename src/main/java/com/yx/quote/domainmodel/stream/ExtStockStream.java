/*
 * Asks the loader for the extra quotes linked to one stock in a single request, passing the
 * stock's id together with its ADR and A/H counterpart ids. The response handler splits the result
 * into the ADR/H bean and the A/H bean, which the getters expose. The class adds no push handling
 * of its own, so its data changes only when a new response arrives.
 */
package com.yx.quote.domainmodel.stream;

import com.yx.quote.conduct.http.QuoteHttpLoader;
import com.yx.quote.conduct.http.api.response.QuoteHttpResponse;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.conduct.http.api.response.ExtInfoResponse;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData;
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData;
import com.yx.quote.domainmodel.model.secu.SecuID;

import io.reactivex.rxjava3.core.Observable;

/**
 * The quotes of a stock's ADR/H-share and A/H-share counterparts.
 */
public class ExtStockStream extends DomainModelStream {

    private final SecuID stock;
    private final SecuID adr;
    private final SecuID ah;
    private ADRHStockData adrhStockData;
    private AHStockData ahStockData;

    public ExtStockStream(SecuID stock, SecuID adr, SecuID ah) {
        this.stock = stock;
        this.adr = adr;
        this.ah = ah;
    }

    @Override
    public Observable<? extends QuoteHttpResponse<?>> query(QuoteHttpLoader loader) {
        return loader.queryExtQuote(stock, adr, ah);
    }

    @Override
    protected void onResponse(Object data) {
        // A null response sets both beans to null instead of keeping the earlier values, so either
        // getter can return null after a failed or empty reply.
        ExtInfoResponse response = (ExtInfoResponse) data;
        adrhStockData = response == null ? null : response.adrh;
        ahStockData = response == null ? null : response.ah;
    }

    public SecuID getStock() { return stock; }
    public SecuID getAdr() { return adr; }
    public SecuID getAh() { return ah; }
    public ADRHStockData getADRHStockData() { return adrhStockData; }
    public AHStockData getAHStockData() { return ahStockData; }
}
