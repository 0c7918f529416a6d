package com.yx.quote.domainmodel.model.quote.data.secu;

/**
 * Quote part of option securities.
 */
public class OptionData extends SecuData {
}
