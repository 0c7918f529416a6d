package com.yx.quote.conduct.http.api.request;

import com.yx.quote.domainmodel.model.secu.SecuID;

/**
 * Body of /quotes-dataservice-app/api/v2-2/extquote: a stock and its ADR/H and A/H counterparts.
 */
public class ExtInfoRequest {
    public SecuID stock;
    public SecuID adrh;
    public SecuID ah;

    public ExtInfoRequest(SecuID stock, SecuID adrh, SecuID ah) {
        this.stock = stock;
        this.adrh = adrh;
        this.ah = ah;
    }
}
