/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlService: the storage service of one configuration.
 */
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

public class CosXmlService {
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }
}
