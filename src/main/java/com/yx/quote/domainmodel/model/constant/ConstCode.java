package com.yx.quote.domainmodel.model.constant;

/**
 * Builds the board codes that rank streams (QuoteManager.buildMultipleRankStream) ask for.
 */
public final class ConstCode {

    private ConstCode() {
    }

    /** Constituents of a concept board. */
    public static String getConceptStocksCode(String conceptCode) {
        return conceptCode + "_ALL";
    }

    /** ETFs that track an index, e.g. "HSI". */
    public static String getEtfStocksCode(String indexCode) {
        return "IndexEtf_" + indexCode;
    }

    /** All ETFs of a first-level ETF category. */
    public static String getEtfFirstConsCode(String firstCode) {
        return firstCode + "_ALL";
    }

    /** The ETFs of a second-level ETF category. */
    public static String getEtfSecondConsCode(String secondCode) {
        return secondCode + "_ALL";
    }

    /** The second-level categories of a first-level ETF category. */
    public static String getEtfSecondCode(String firstCode) {
        return firstCode + "_SUB";
    }
}
