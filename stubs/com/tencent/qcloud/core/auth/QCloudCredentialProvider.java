/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * QCloudCredentialProvider: what hands the service its temporary credentials.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
