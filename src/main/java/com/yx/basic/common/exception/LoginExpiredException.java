/*
 * IOException with a fixed login-expired message; NetworkErrorObserver logs it but shows no error
 * tip.
 */
package com.yx.basic.common.exception;

import java.io.IOException;

public class LoginExpiredException extends IOException {

    public LoginExpiredException() {
        super("Login information has expired. Please login again");
    }
}
