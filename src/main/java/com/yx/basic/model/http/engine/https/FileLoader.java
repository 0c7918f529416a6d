package com.yx.basic.model.http.engine.https;

import com.yx.basic.model.http.engine.base.BaseAloneLoader;

import mfg.zee.zee.zee.ygq_2;

import ygq.yug.mfg_2;
import ygq.yug.nmi;

import zhx.mjo;

public class FileLoader extends BaseAloneLoader<FileLoader.FileService> {

    interface FileService {
        @mfg_2
        ygq_2<mjo> downloadFile(@nmi String fileUrl);
    }

    /**
     * Returned without observe(), so the caller must apply its own schedulers.
     */
    public ygq_2<mjo> downloadFile(String fileUrl) {
        return mBaseServices.downloadFile(fileUrl);
    }
}
