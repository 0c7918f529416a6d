/*
 * Static helpers that mask text, round and format numbers, check strings for number or URL form,
 * read NFC state, and convert between Base64, files and bitmaps. Rounding builds a BigDecimal from
 * the decimal text of the double. Grouped output uses DecimalFormat, whose separators follow the
 * default locale. Boxed or string inputs are unboxed or parsed, with null or bad input mapped to
 * zero or a default, then passed to formatDecimal or formatGrouped. Failures become false, 0, a
 * default string or null, and some are logged through AppLog.
 */
package com.yx.basic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {

    /**
     * With 11 or more chars it keeps 3 leading and 4 trailing, e.g. "abcdefghijk" → "abc****hijk".
     * With 7 to 10 chars it keeps the first 2 and everything from index 6, e.g. "1234567" →
     * "12****7". Shorter, null or empty text comes back unchanged.
     */
    public static String maskMiddle(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (text.length() >= 11) {
            return text.substring(0, 3) + "****" + text.substring(text.length() - 4);
        } else if (text.length() >= 7) {
            return text.substring(0, 2) + "****" + text.substring(6);
        }
        return text;
    }

    /**
     * Rounds away from zero: 1.231 at 2 places gives 1.24, and -1.231 gives -1.24.
     */
    public static double roundUp(double amount, int decimalPlaces) {
        if (decimalPlaces < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the short decimal text, so 0.1 stays 0.1 rather than its long
        // binary expansion.
        BigDecimal valueBd = new BigDecimal(Double.toString(amount));
        return valueBd.divide(new BigDecimal("1"), decimalPlaces, BigDecimal.ROUND_UP).doubleValue();
    }

    /**
     * Only a whole 64-bit signed value passes. Parse failures are logged before false is returned.
     */
    public static boolean isLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Long.parseLong(value);
            return true;
        } catch (Exception e) {
            AppLog.logException("Utils", e);
            return false;
        }
    }

    /**
     * Null or text that Double.parseDouble rejects yields defaultText. Otherwise the output is
     * grouped, e.g. "1234.5" at 2 places → "1,234.50".
     */
    public static String formatStringOrDefault(int decimalPlaces, String value, String defaultText) {
        try {
            double num = Double.parseDouble(value);
            return formatNullable(decimalPlaces, num, defaultText);
        } catch (Exception e) {
            return defaultText;
        }
    }

    /**
     * Truncates toward zero: 1.239 → 1.23, -1.239 → -1.23.
     */
    public static double roundDown(double amount, int decimalPlaces) {
        if (decimalPlaces < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal valueBd = new BigDecimal(Double.toString(amount));
        return valueBd.divide(new BigDecimal("1"), decimalPlaces, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * The sign comes from the raw value, not the rounded text, so 0.004 at 2 places gives "+0.00".
     * Zero gets no sign.
     */
    public static String formatWithSign(int decimalPlaces, double value) {
        String result = String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", value);
        if (Double.compare(value, 0) > 0) {
            result = "+" + result;
        }
        return result;
    }

    /**
     * Values within 1e-8 of zero show as "--". Other values always use a dot as the decimal
     * separator.
     */
    public static String formatOrDash(int decimalPlaces, double value) {
        if (isNearZero(value)) {
            return "--";
        }
        return String.format(Locale.ENGLISH, "%." + decimalPlaces + "f", value);
    }

    /**
     * 2.345 at 2 places gives 2.35, because the BigDecimal holds exactly "2.345" and not the
     * binary double.
     */
    public static double roundHalfUp(double amount, int decimalPlaces) {
        if (decimalPlaces < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal valueBd = new BigDecimal(Double.toString(amount));
        return valueBd.divide(new BigDecimal("1"), decimalPlaces, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns 0 for no context or no adapter, 1 when the adapter is enabled, and 2 when the
     * adapter is present but off.
     */
    public static int nfcStatus(Context context) {
        if (context == null) {
            return 0;
        }

        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);

        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        if (nfcAdapter != null) {
            if (nfcAdapter.isEnabled()) {
                return 1;
            } else {
                return 2;
            }
        }
        return 0;
    }

    public static String orDash(String value) {
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    /**
     * Null becomes 0. The float is widened to double first, so 0.1f at 10 places prints
     * "0.1000000015".
     */
    public static String formatFloat(int decimalPlaces, Float amount) {
        return formatDecimal(decimalPlaces, unboxFloat(amount));
    }

    /**
     * NaN and infinities come back as plain text because BigDecimal cannot hold them. Other values
     * round half up with no exponent: 1e-7 at 8 places → "0.00000010".
     */
    public static String formatDecimal(int decimalPlaces, double amount) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) {
            return String.valueOf(amount);
        }
        return new BigDecimal(String.valueOf(amount))
                .setScale(decimalPlaces, BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    /**
     * Keeps as many decimals as the text has after its first dot: "1234.50" → "1,234.50". A
     * leading dot counts as zero decimals. Unparseable text formats 0, e.g. "abc" → "0".
     */
    public static String formatKeepDecimals(String decimalText) {
        if (TextUtils.isEmpty(decimalText)) {
            return decimalText;
        }
        int pos = decimalText.indexOf(".");
        int decimalDigits = 0;
        if (pos > 0) {
            decimalDigits = decimalText.length() - pos - 1;
        }
        double num = 0;
        try {
            num = Double.parseDouble(decimalText);
        } catch (Exception e) {
        }
        return formatGrouped(decimalDigits, num);
    }

    /**
     * Matches the whole string against WEB_URL, not a substring.
     */
    public static boolean isWebUrl(String value) {
        return Patterns.WEB_URL
                .matcher(value)
                .matches();
    }

    /**
     * Null prints "0.00". DecimalFormat rounds half-even by default, so 0.125 → "0.12".
     */
    public static String formatTwoDecimals(Double amount) {
        return formatGrouped(2, amount);
    }

    /**
     * Rounds half up, then drops trailing zeros: 1.50f at 2 places → "1.5".
     */
    public static String formatStripZeros(int decimalPlaces, float amount) {
        return new BigDecimal(formatDecimal(decimalPlaces, amount))
                .stripTrailingZeros()
                .toString();
    }

    public static String formatDouble(int decimalPlaces, Double amount) {
        return formatDecimal(decimalPlaces, unboxOrZero(amount));
    }

    /**
     * NO_WRAP keeps the output on one line. If encoding throws, the error is logged and null is
     * returned.
     */
    public static String base64Encode(byte[] data) {
        try {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            AppLog.logException("Utils", e);
        }
        return null;
    }

    /**
     * Accepts integers with no leading zero ("-12") and the decimal forms in the second pattern
     * ("12.", "0.05", ".00", "0"). Rejects "01", "0.", ".5" and "1e5".
     */
    public static boolean isNumeric(String input) {
        Pattern pattern = Pattern.compile("^-?[1-9]\\d*$");
        Matcher isNum = pattern.matcher(input);
        Pattern pattern2 = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$");
        Matcher isNum2 = pattern2.matcher(input);
        return isNum.find() || isNum2.find();
    }

    /**
     * A null file yields "", while an IOException yields null. The buffer is sized by available()
     * and filled by one read. The stream is closed in finally on every path.
     */
    public static String readFileBase64(File imgFile) {

        if (null == imgFile) {
            return "";
        }
        String result = null;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(imgFile);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            result = base64Encode(buffer);
        } catch (IOException e) {
            AppLog.logException("Utils", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    AppLog.logException("Utils", e);
                }
            }
        }
        return result;
    }

    /**
     * Accepts whatever Double.parseDouble does, including "1e5", "NaN" and " 1.5 ". Rejected input
     * is logged.
     */
    public static boolean isDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            AppLog.logException("Utils", e);
            return false;
        }
    }

    /**
     * Only the 32-bit range passes: "2147483648" fails here although isLong accepts it.
     */
    public static boolean isInteger(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Integer.parseInt(value);
            return true;
        } catch (Exception e) {
            AppLog.logException("Utils", e);
            return false;
        }
    }

    /**
     * Builds "###,##0" plus a dot and one zero per place, so 2 places → "###,##0.00" and 1234.5 →
     * "1,234.50". With zero or negative places there is no fraction, and half-even rounding gives
     * "1,234".
     */
    public static String formatGrouped(int decimalPlaces, Double amount) {
        if (amount == null) {
            amount = 0d;
        }
        StringBuilder decimalPattern = new StringBuilder("###,##0");
        if (decimalPlaces > 0) {
            decimalPattern.append(".");
            for (int i = 0; i < decimalPlaces; i++) {
                decimalPattern.append("0");
            }
        }
        DecimalFormat formatter = new DecimalFormat(decimalPattern.toString());
        return formatter.format(amount);
    }

    public static double unboxOrZero(Double amount) {
        return amount != null ? amount : 0d;
    }

    public static boolean isNullOrZero(Double amount) {
        return isNearZero(unboxOrZero(amount));
    }

    /**
     * Empty input prints zero at the given scale ("0.00" for 2). Text that passes isNumeric is
     * rounded half up. Anything else, such as "1e5", is returned unchanged.
     */
    public static String formatStringDecimal(int decimalPlaces, String amount) {
        if (!TextUtils.isEmpty(amount)) {
            boolean flag = isNumeric(amount);
            if (flag) {
                return formatDecimal(decimalPlaces, Double.parseDouble(amount));
            } else {
                return amount;
            }
        } else {
            return formatDecimal(decimalPlaces, 0);
        }
    }

    public static String formatNullable(int decimalPlaces, Double amount, String nullDefault) {
        return amount != null ? formatGrouped(decimalPlaces, amount) : nullDefault;
    }

    /**
     * "+" is added only when sign is true and the value is positive: "1234.5", 2, true →
     * "+1,234.50". Text that isDouble rejects gives "--".
     */
    public static String formatSigned(int decimalPlaces, String amount, boolean sign) {
        return isDouble(amount)
                ? (((Double.parseDouble(amount) > 0 && sign ? "+" : "")
                + formatGrouped(decimalPlaces, Double.parseDouble(amount))))
                : "--";
    }

    /**
     * Truncates toward zero with no grouping: 1.999 at 2 places → "1.99". At 0 places, -0.7
     * formats as "-0", which is turned into "0".
     */
    public static String formatTruncate(int decimalPlaces, double amount) {
        StringBuilder decimalPattern = new StringBuilder("0");
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                decimalPattern.append(".");
            }
            decimalPattern.append("0");
        }
        DecimalFormat formatter = new DecimalFormat(decimalPattern.toString());
        formatter.setRoundingMode(RoundingMode.DOWN);
        String s = formatter.format(amount);
        if ("-0".equals(s)) {
            s = "0";
        }
        return s;
    }

    public static double parseDoubleSafe(String number) {
        try {
            return Double.parseDouble(number);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatLong(long amount) {
        return new DecimalFormat("###,##0").format(amount);
    }

    /**
     * Drops the text before the last comma, such as a data-URI header. Any exception, including
     * one from a null argument, is logged and null is returned. BitmapFactory also returns null
     * for bytes that are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String pic) {
        Bitmap bitmap = null;
        try {
            if (pic.contains(",")) {
                pic = pic.substring(pic.lastIndexOf(","));
            }
            byte[] bytes = Base64.decode(pic, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            AppLog.logException("Utils", e);
        }
        return bitmap;
    }

    public static float unboxFloat(Float amount) {
        return amount != null ? amount : 0f;
    }

    /**
     * The sign is lost and the value is scaled by 100,000,000 to two places: -250,000,000 →
     * "2.50". The default locale picks the separator.
     */
    public static String formatInHundredMillion(double amount) {
        double absValue = Math.abs(amount);
        //format to hundred million unit
        double inHundredMillion = absValue / 100000000;
        return String.format("%1$.2f", inHundredMillion);
    }

    /**
     * Open interval of ±1e-8, used as the zero test by formatOrDash and isNullOrZero.
     */
    public static boolean isNearZero(double value) {
        return value > -0.00000001 && value < 0.00000001;
    }
}
