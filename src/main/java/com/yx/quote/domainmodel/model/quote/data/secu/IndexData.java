package com.yx.quote.domainmodel.model.quote.data.secu;

/**
 * Quote part of an index: how many of its constituents rose, fell or stayed flat.
 */
public class IndexData extends SecuData {
    public int rise_num;
    public int fall_num;
    public int draw_num;
}
