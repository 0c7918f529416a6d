/*
 * Callback for read progress, fed by ProgressResponseBody on each read.
 */
package com.yx.basic.model.http.engine.https;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
