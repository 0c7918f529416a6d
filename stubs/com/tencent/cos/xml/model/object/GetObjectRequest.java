/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * GetObjectRequest: the download of a key into a local folder.
 */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {
    public final String cosPath;
    public final String savePath;
    public final String saveFileName;

    public GetObjectRequest(String bucket, String cosPath, String savePath, String saveFileName) {
        this.cosPath = cosPath;
        this.savePath = savePath;
        this.saveFileName = saveFileName;
    }
}
