/*
 * Tencent COS stand-in (com.tencent.cos.xml, cloud object storage, not served here). No cloud storage
 * is reachable from this build: transfers fail with a CosXmlClientException, the rest works locally.
 * COSXMLTask: a transfer. Once a result listener is set, it is told, on the main thread, that the
 * transfer failed because no cloud storage is reachable, unless the task was cancelled first.
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public abstract class COSXMLTask {
    private final CosXmlRequest request;
    private volatile boolean cancelled;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled && listener != null) {
                listener.onFail(request, new CosXmlClientException("Tencent COS is not reachable from this build"), null);
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
