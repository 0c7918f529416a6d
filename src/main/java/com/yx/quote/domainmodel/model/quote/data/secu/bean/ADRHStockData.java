package com.yx.quote.domainmodel.model.quote.data.secu.bean;

/**
 * An ADR and its H-share (or the other way round): the related quote, and the price of this
 * security converted into the related one's currency and units.
 */
public class ADRHStockData extends RelativeStockData {
    public String display_name;
    /** This security's price converted. */
    public double conv_price;
    /** Difference and percent difference of the converted price against the related price. */
    public double rela_netchng;
    public double rela_pctchng;
    public double premium;
}
