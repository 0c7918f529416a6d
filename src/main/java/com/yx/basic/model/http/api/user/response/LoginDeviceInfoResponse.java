/*
 * Lists the devices that hold a login token, together with a maximum login count. Each device
 * entry can be written to and rebuilt from an Android Parcel, so it can be passed between
 * components. The array is null when absent.
 */
package com.yx.basic.model.http.api.user.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginDeviceInfoResponse {
    private int maxLoginCount;
    private TokenRespV0Model[] tokenRespVOList;

    public int getMaxLoginCount() {
        return maxLoginCount;
    }

    public TokenRespV0Model[] getTokenRespVOList() {
        return tokenRespVOList;
    }

    /**
     * One device holding a login token; handed to the device detail screen as a Parcelable.
     */
    public static class TokenRespV0Model implements Parcelable {
        private String createTime;
        private String deviceID;
        private String deviceInfo;
        private String deviceName;
        private String ippDetails;

        /**
         * Reads the five strings in exactly the order writeToParcel writes them; reordering either
         * side alone would put each value into the wrong field.
         */
        protected TokenRespV0Model(Parcel in) {
            createTime = in.readString();
            deviceID = in.readString();
            deviceInfo = in.readString();
            deviceName = in.readString();
            ippDetails = in.readString();
        }

        /**
         * Entry point for the Parcel framework: createFromParcel delegates to the protected
         * constructor, and newArray returns a null-filled array of the requested size.
         */
        public static final Creator<TokenRespV0Model> CREATOR = new Creator<TokenRespV0Model>() {
            @Override
            public TokenRespV0Model createFromParcel(Parcel in) {
                return new TokenRespV0Model(in);
            }

            @Override
            public TokenRespV0Model[] newArray(int size) {
                return new TokenRespV0Model[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(createTime);
            dest.writeString(deviceID);
            dest.writeString(deviceInfo);
            dest.writeString(deviceName);
            dest.writeString(ippDetails);
        }

        /**
         * Returns 0 because the entry writes only strings and no file descriptors, so there are no
         * special contents to report.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeviceID() {
            return deviceID;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * deviceName is the only value of a device entry that can be changed after the entry is
         * built.
         */
        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getIppDetails() {
            return ippDetails;
        }
    }
}
