/*
 * Read-only pair of an int productCode and a shorterName. With no setters, the fields can only be
 * filled directly.
 */
package com.yx.basic.model.http.api.user;

public class QuotePermission {
    private int productCode;
    private String shorterName;

    public int getProductCode() {
        return productCode;
    }

    public String getShorterName() {
        return shorterName;
    }
}
