package com.yx.quote.domainmodel.model.quote.data.secu;

/**
 * Quote part of fund securities.
 */
public class FundData extends SecuData {
}
