package com.yx.quote.domainmodel.base;

/**
 * Why a stream update carries no data: the quote server's error code and message, or a local
 * failure (code -1) such as a network error.
 */
public class DomainModelError {
    private final int errorCode;
    private final String errorMsg;

    public DomainModelError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "DomainModelError{" + errorCode + ", " + errorMsg + "}";
    }
}
