/*
 * Read-only flag that is false when absent, so a missing value reads as not registered.
 */
package com.yx.basic.model.http.api.user.response;

public class ValidatePhoneResponse {
    private boolean registered;

    public boolean isRegistered() {
        return registered;
    }
}
