/*
 * Read-only public IP string, null when absent.
 */
package com.yx.basic.model.http.api.user.response;

public class PublicIPResponse {
    private String ip;

    public String getIp() {
        return ip;
    }
}
