/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlRequest: a request on an object; as nothing is sent, its headers go nowhere.
 */
package com.tencent.cos.xml.model;

public abstract class CosXmlRequest {
    public void setRequestHeaders(String key, String value, boolean isUnsafe) {
    }
}
