/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlServiceException: a failure that the storage server reports.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
