/*
 * Gives a warrant's profile and handicap rows their texts and colours. Most methods pass straight
 * through to QuoteFormatter, so a quote with no value shows that class's DEFAULT text. The warrant
 * terms from StockWarrant are formatted here: a null warrant, an empty issuer or a zero or
 * negative term shows DEFAULT. Strike bounds take their decimals from the quote's price base.
 */
package com.fentalor.stock.module.quote;

import android.text.TextUtils;

import com.fentalor.stock.module.quote.stockquote.api.bean.StockWarrant;
import com.yx.basic.util.CommonUtils;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.secu.SecuID;

/**
 * Display values of an inline warrant's profile and of the K-line handicap: the underlying, the
 * warrant's terms, and volumes and amounts with their unit. Formatting follows QuoteFormatter.
 */
public final class DeepSetItem {

    private DeepSetItem() {
    }

    public static String formatNumWithUnitKeep2Decimal(double value) {
        return QuoteFormatter.formatNumWithUnitKeep2Decimal(value);
    }

    public static String formatNumWithUnitKeep2Decimal(long value) {
        return QuoteFormatter.formatNumWithUnitKeep2Decimal(value);
    }

    public static int getChangeColor(QuoteInfo quoteInfo) {
        return QuoteFormatter.getChangeColor(quoteInfo);
    }

    public static String getChangeText(QuoteInfo quoteInfo) {
        return QuoteFormatter.formatChange(quoteInfo);
    }

    /** The underlying's name. */
    public static String getName(QuoteInfo quoteInfo) {
        // Returns the name of the quote's related (underlying) stock, and shows "--" when the
        // quote carries no such data.
        return QuoteFormatter.formatNameControl(quoteInfo);
    }

    /** The security the name opens: the underlying. */
    public static SecuID getSecuId(QuoteInfo quoteInfo) {
        // Gives null only when neither an underlying stock nor the quote's own stock is known.
        return QuoteFormatter.toSecuId(quoteInfo);
    }

    public static String getStockCode(QuoteInfo quoteInfo) {
        return QuoteFormatter.formatCode(quoteInfo);
    }

    public static String getStockName(QuoteInfo quoteInfo) {
        return QuoteFormatter.getStockName(quoteInfo);
    }

    public static String getDeadline(QuoteInfo quoteInfo) {
        // Reads the expiry date from the option terms, and shows "--" when the terms are missing
        // or expDate is 0.
        return QuoteFormatter.formatDeadline(quoteInfo);
    }

    public static String getWarrantIssuer(StockWarrant warrant) {
        return warrant == null || TextUtils.isEmpty(warrant.getIssuer()) ? QuoteFormatter.DEFAULT : warrant.getIssuer();
    }

    public static String getPriceCeil(QuoteInfo quoteInfo, StockWarrant warrant) {
        // A zero strike means none. Decimals follow the quote's price base, or 3 when there is no
        // quote, so an upper strike of 25.5 with no quote is formatted to three decimals.
        return warrant == null || warrant.getUpper_strike() == 0 ? QuoteFormatter.DEFAULT
                : CommonUtils.formatDecimal(quoteInfo == null ? 3 : quoteInfo.getPrice_base(), warrant.getUpper_strike());
    }

    public static String getPriceFloor(QuoteInfo quoteInfo, StockWarrant warrant) {
        return warrant == null || warrant.getLower_strike() == 0 ? QuoteFormatter.DEFAULT
                : CommonUtils.formatDecimal(quoteInfo == null ? 3 : quoteInfo.getPrice_base(), warrant.getLower_strike());
    }

    public static String getRateExchange(StockWarrant warrant) {
        // The conversion ratio always gets two decimals, whatever the price base, and zero shows
        // "--".
        return warrant == null || warrant.getConversion_ratio() == 0 ? QuoteFormatter.DEFAULT
                : CommonUtils.formatDecimal(2, warrant.getConversion_ratio());
    }

    public static String getNumPublish(StockWarrant warrant) {
        // An issue size of zero or less shows "--"; any other size is scaled with its unit.
        return QuoteFormatter.formatPublishNum(warrant);
    }

    public static String getDateCome(StockWarrant warrant) {
        // The maturity date is shown as the warrant's own text, with no reformatting.
        return QuoteFormatter.formatDateCome(warrant);
    }

    public static String getSubplus(StockWarrant warrant) {
        // Negative remaining days show "--", while zero shows "0".
        return QuoteFormatter.formatSubplus(warrant);
    }
}
