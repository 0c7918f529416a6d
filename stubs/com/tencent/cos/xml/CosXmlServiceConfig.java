/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlServiceConfig: the region and scheme that object URLs are made of.
 */
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
    private final String region;
    private final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        this.region = builder.region;
        this.https = builder.https;
    }

    public String getEndpointSuffix() {
        return "cos." + region + ".myqcloud.com";
    }

    public String getUrlPath(String bucket, String cosPath) {
        String path = cosPath.startsWith("/") ? cosPath : "/" + cosPath;
        return (https ? "https" : "http") + "://" + bucket + "." + getEndpointSuffix() + path;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setAppidAndRegion(String appid, String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean isHttps) {
            this.https = isHttps;
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
