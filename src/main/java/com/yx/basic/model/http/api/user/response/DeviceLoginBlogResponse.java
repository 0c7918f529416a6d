/*
 * Lists device login entries, each holding time, device, IP and name strings plus one display
 * flag; the list itself is null when absent.
 */
package com.yx.basic.model.http.api.user.response;

import java.util.List;

public class DeviceLoginBlogResponse {
    private List<DeviceLoginBlogResponse.DeviceLoginDetailModel> list;

    public List<DeviceLoginBlogResponse.DeviceLoginDetailModel> getList() {
        return list;
    }

    public static class DeviceLoginDetailModel {
        private String createTime;
        private String deviceID;
        private String deviceInfo;
        private String ipDetails;
        private String name;
        private boolean showDateTitle;

        public String getCreateTime() {
            return createTime;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public String getIpDetails() {
            return ipDetails;
        }

        public String getName() {
            return name;
        }

        public boolean getShowDateTitle() {
            return showDateTitle;
        }

        /**
         * showDateTitle is the only field of an entry that has a setter, so it can be flipped on
         * an entry already received; it stays false until set.
         */
        public void setShowDateTitle(boolean showDateTitle) {
            this.showDateTitle = showDateTitle;
        }
    }
}
