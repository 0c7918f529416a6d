/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlClientException: a failure on this side of a transfer.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
