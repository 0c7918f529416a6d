package com.yx.basic.model.http.engine.https;

import androidx.annotation.NonNull;

import java.io.IOException;

import nyc.nal_2;
import nyc.ngy_2;
import nyc.nmi;
import nyc.qt;
import nyc.yqs_2;

import zhx.mjo;
import zhx.yug;

import com.yx.basic.utils.log.AppLog;

/**
 * qwe() and qir() are forwarded unchanged; this class only counts bytes as they are read.
 */
public class ProgressResponseBody extends mjo {
    //实际的待包装响应体
    private final mjo responseBody;
    //进度回调接口
    private final ProgressListener listener;
    //包装完成的BufferedSource
    private yqs_2 bufferedSource;

    /**
     * 构造函数，赋值
     *
     * @param responseBody 待包装的响应体
     * @param listener     进度回调接口
     */
    public ProgressResponseBody(mjo responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long qwe() {
        return responseBody.qwe();
    }

    @Override
    public yug qir() {
        return responseBody.qir();
    }

    @Override
    public yqs_2 nkn() {
        // Wrapped once and cached, so the running byte count survives repeated calls; wrapping
        // again would restart it from zero.
        if (bufferedSource == null) {
            //包装
            bufferedSource = qt.xtc(wrapSource(responseBody.nkn()));
        }
        return bufferedSource;
    }


    /**
     * 读取，回调进度接口
     *
     * @param source 原始数据源
     * @return 包装后的数据源
     */
    private nmi wrapSource(nmi source) {
        return new nal_2(source) {
            //当前读取字节数
            long totalBytesRead = 0L;

            @Override
            public long ngl(@NonNull ngy_2 sink, long byteCount) throws IOException {
                long bytesRead = super.ngl(sink, byteCount);
                //增加当前读取的字节数，如果读取完成了bytesRead会返回-1
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                AppLog.logDebug("ystest", "读取字节：" + bytesRead);
                //回调进度
                if (listener != null) {
                    // Called on the reading thread for every read, the end included. Reads of
                    // 8192, 8192 and 1000 bytes, then -1, report 8192, 16384, 17384 and 17384,
                    // with done true only on the last call.
                    listener.onProgress(totalBytesRead, responseBody.qwe(), bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
