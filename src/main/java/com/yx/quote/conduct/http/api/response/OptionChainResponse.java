package com.yx.quote.conduct.http.api.response;

import com.yx.quote.domainmodel.model.quote.data.OptionChainData;

import java.util.List;

/**
 * Answer of /quotes-dataservice-app/api/v1/optionchain: calls and puts by strike, and the next page's first strike.
 */
public class OptionChainResponse {
    public double nextPageBegin;
    public List<OptionChainData> call;
    public List<OptionChainData> put;
}
