package com.yx.quote.domainmodel.model.quote.data.secu;

/**
 * Quote part of sector securities.
 */
public class SectorData extends SecuData {
}
