package com.yx.quote.domainmodel.model.quote.data.secu.bean;

/**
 * The A-share of an H-share (or the other way round), with the price premium between them.
 */
public class AHStockData extends ADRHStockData {
}
