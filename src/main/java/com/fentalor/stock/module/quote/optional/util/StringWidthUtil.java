/*
 * Measures and cuts strings by display width. Each UTF-16 char in the range U+4E00 to U+9FA5
 * counts as two columns and every other char as one. truncateByWidth uses the same count;
 * trimLeadingSpaces is separate.
 */
package com.fentalor.stock.module.quote.optional.util;

import android.text.TextUtils;

public class StringWidthUtil {

    public static int getDisplayWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            // Example: "A中b" gives 1 + 2 + 1 = 4. A null text throws at text.length().
            if (text.substring(i, i + 1).matches("[\u4e00-\u9fa5]")) {
                width += 2;
            } else {
                width += 1;
            }
        }
        return width;
    }

    /**
     * Stops at the first char that would overflow: "ab中c" with maxWidth 3 counts a(1), b(2), 中(4 >
     * 3), giving "ab" or "ab...". The ellipsis goes past maxWidth, and null or "" comes back
     * unchanged.
     */
    public static String truncateByWidth(String text, int maxWidth, boolean addEllipsis) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder result = new StringBuilder();
        int currentWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            String character = text.substring(i, i + 1);
            if (character.matches("[\u4e00-\u9fa5]")) {
                currentWidth += 2;
            } else {
                currentWidth += 1;
            }
            if (currentWidth <= maxWidth) {
                result.append(character);
            } else {
                if (addEllipsis) {
                    result.append("...");
                }
                break;
            }
        }
        return result.toString();
    }

    public static String trimLeadingSpaces(String text) {
        // Only ' ' is removed, not tabs or other whitespace, and an all-space string becomes "".
        StringBuilder resultBuilder = new StringBuilder(text);
        int spaceCount = 0;
        for (int index = 0; index < resultBuilder.length(); index++) {
            if (resultBuilder.charAt(index) != ' ') {
                break;
            }
            spaceCount++;
        }
        if (spaceCount != 0) {
            resultBuilder.delete(0, spaceCount);
        }
        return resultBuilder.toString();
    }

    public static String truncateByWidthNoEllipsis(String text, int maxWidth) {
        return truncateByWidth(text, maxWidth, false);
    }
}
