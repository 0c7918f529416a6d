/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * CosXmlProgressListener: told how many bytes of a transfer are done.
 */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
