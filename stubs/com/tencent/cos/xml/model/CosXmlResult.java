/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlResult: what a finished transfer reports.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public String accessUrl;
}
