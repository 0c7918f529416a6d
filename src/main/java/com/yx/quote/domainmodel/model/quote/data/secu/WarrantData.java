package com.yx.quote.domainmodel.model.quote.data.secu;

/**
 * Quote part of a warrant: its underlying is the relative stock.
 */
public class WarrantData extends StockData {
}
