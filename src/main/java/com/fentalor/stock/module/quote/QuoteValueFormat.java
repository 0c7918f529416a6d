/*
 * Converts quote figures given in a scope unit and picks a display unit label plus divisor for
 * them. Scope "1" multiplies by 1000, scope "2" by 1,000,000, and any other number leaves the
 * value unchanged. The value 999999.999999 is treated as invalid throughout. For English,
 * formatAmount steps through thousand, million and billion; for other languages it steps through
 * 10^4, 10^8 and 10^12.
 */
package com.fentalor.stock.module.quote;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.api.bean.FormattedValue;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.LanguagePrefs;

public class QuoteValueFormat {
    public static FormattedValue formatAmount(String scope, double... values) {
        String format = ResUtils.getAppString(R.string.stock_finance_unit_default);
        double divisor = 1;
        // A scope that is null or not an integer makes parseInt throw NumberFormatException.
        int unit = Integer.parseInt(scope);
        int base;
        switch (unit) {
            case 1:
                base = 1000;
                break;
            case 2:
                base = 1000000;
                break;
            default:
                base = 1;
                break;
        }

        double max = 0;
        for (int i = 0; i < values.length; i++) {
            // Taking the absolute value first means the negated sentinel is rejected too, and
            // negative values count by magnitude.
            double value = Math.abs(values[i]);
            if (isValidValue(value)) {
                if (value != 0) {
                    max = Math.max(value * base, max);
                }
            }
        }

        // 3 为英文环境
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            // The largest scaled value decides the unit: 2.5e9 gives the billion label and divisor
            // 1e9. The strict greater-than means exactly 1e9 gets million instead; the same holds
            // for 10^12 below.
            if (max / 1000000000.0 > 1.0) {
                format = ResUtils.getAppString(R.string.stock_finance_billion);
                divisor = 1000000000;
            } else if (max / 1000000 >= 1.0) {
                format = ResUtils.getAppString(R.string.stock_finance_million);
                divisor = 1000000;
            } else if (max / 1000 >= 1.0) {
                format = ResUtils.getAppString(R.string.stock_finance_thousand);
                divisor = 1000;
            }
        } else {
            if (max / 1000000000000L > 1.0) {
                format = ResUtils.getAppString(R.string.stock_finance_wanyi);
                divisor = 1000000000000L;
            } else if (max / 100000000 >= 1.0) {
                format = ResUtils.getAppString(R.string.stock_finance_yi);
                divisor = 100000000;
            } else if (max / 10000 >= 1.0) {
                format = ResUtils.getAppString(R.string.stock_finance_wam);
                divisor = 10000;
            }
        }
        FormattedValue value = new FormattedValue();
        value.setFormat(format);
        // The returned value holds the divisor, not a scaled number, so the caller must divide its
        // own values by it.
        value.setValue(divisor);
        return value;
    }

    public static boolean isValidValue(double value) {
        // This is an exact floating-point comparison with the sentinel, so only that exact value
        // is rejected.
        return value != 999999.999999;
    }


    /**
     * Returns divisor as a percentage of dividend: 1 and 4 give 25 before two-decimal formatting.
     * Either value equal to the sentinel, or a zero dividend, gives "--".
     */
    public static String formatPercent(double divisor, double dividend) {
        if (isValidValue(divisor) && isValidValue(dividend)) {
            if (dividend == 0) {
                return "--";
            }
            return CommonUtils.formatDecimal(2, divisor * 100 / dividend) + "%";
        }
        return "--";
    }

    public static String formatValue(double value, String scope) {
        if (isValidValue(value)) {
            return QuoteFormatter.formatNumber(scaleValue(value, scope));
        }
        return "--";
    }

    public static double scaleValue(double value, String scope) {
        if (!isValidValue(value)) {
            // The sentinel scales to 0 rather than passing through.
            return 0;
        }
        int unit = Integer.parseInt(scope);
        switch (unit) {
            case 1:
                return value * 1000;
            case 2:
                return value * 1000000;
            default:
                return value;
        }
    }
}
