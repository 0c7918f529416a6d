package com.yx.quote.conduct.http.api.response;

/**
 * Whether a security has dividend data.
 */
public class DividendValidResponse {
    public boolean valid;
}
