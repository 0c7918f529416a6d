/*
 * Immutable holder of an object key, bucket name and region, set once in the constructor; the
 * class exposes no getters.
 */
package com.yx.basic.utils.cos;

public class CosTokenRequest {
    private final String objectKey;
    private final String bucketName;
    private final String region;

    public CosTokenRequest(String objectKey, String bucketName, String region) {
        this.objectKey = objectKey;
        this.bucketName = bucketName;
        this.region = region;
    }
}
