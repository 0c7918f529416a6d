/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.yx.basic.common.exception;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
}
