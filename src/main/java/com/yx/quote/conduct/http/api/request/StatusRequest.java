/*
 * Asks for the status of several securities at once, named by SecuID rather than StockID, at one
 * quote level.
 */
package com.yx.quote.conduct.http.api.request;

import com.yx.quote.domainmodel.model.secu.SecuID;

import java.util.Collection;

/**
 * Body of /quotes-dataservice-app/api/v2-1/status.
 */
public class StatusRequest {
    public Collection<SecuID> list;
    public int level;

    public StatusRequest(Collection<SecuID> list, int level) {
        this.list = list;
        this.level = level;
    }
}
