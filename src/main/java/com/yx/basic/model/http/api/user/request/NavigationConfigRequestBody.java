/*
 * Immutable body holding an app type string and an int type, fixed at construction.
 */
package com.yx.basic.model.http.api.user.request;

public class NavigationConfigRequestBody {
    private final String appType;
    private final int type;

    public NavigationConfigRequestBody(String appType, int type) {
        this.appType = appType;
        this.type = type;
    }
}
