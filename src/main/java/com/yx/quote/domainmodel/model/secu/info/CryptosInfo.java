package com.yx.quote.domainmodel.model.secu.info;

/**
 * Details of a crypto trading pair.
 */
public class CryptosInfo extends BaseInfo {
    public String displayedSymbol;
    public String baseAsset;
    public String quoteAsset;
    public String iconUrl;
}
