/*
 * Wraps a ResponseBody so that reading it through source() reports the running byte total to a
 * ProgressListener. On its first call, source() wraps the inner source in a counting
 * ForwardingSource and buffers it. Every later call returns that same object, so one counter
 * covers the whole body. The listener runs on whatever thread reads the body.
 */
package com.yx.basic.model.http.engine.https;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Buffer;
import okio.Source;
import okio.Okio;
import okio.BufferedSource;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import com.yx.basic.utils.log.AppLog;

/**
 * contentLength() and contentType() are forwarded unchanged; this class only counts bytes as they are read.
 */
public class ProgressResponseBody extends ResponseBody {
    //实际的待包装响应体
    private final ResponseBody responseBody;
    //进度回调接口
    private final ProgressListener listener;
    //包装完成的BufferedSource
    private BufferedSource bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     进度回调接口
     */
    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Without this cache each call would wrap the source anew and restart the count at zero.
        if (bufferedSource == null) {
            //包装
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }


    /**
     * 读取，回调进度接口
     *
     * @param source 原始数据源
     * @return 包装后的数据源
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //当前读取字节数
            long totalBytesRead = 0L;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                AppLog.logDebug("ystest", "读取字节：" + bytesRead);
                //回调进度
                if (listener != null) {
                    // The length passed is the inner contentLength, which is -1 when unknown; done
                    // is true only on the read that reaches end of stream.
                    listener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
