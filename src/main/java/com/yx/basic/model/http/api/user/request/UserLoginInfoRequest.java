/*
 * Write-only holder for a device id and a device name, each set separately.
 */
package com.yx.basic.model.http.api.user.request;

public class UserLoginInfoRequest {
    private String deviceId;
    private String deviceName;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
