/*
 * Downloads a file from a full URL as a raw ResponseBody, through the service BaseAloneLoader
 * creates with createApi. observe is not applied, so callers choose the threads.
 */
package com.yx.basic.model.http.engine.https;

import com.yx.basic.model.http.engine.base.BaseAloneLoader;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public class FileLoader extends BaseAloneLoader<FileLoader.FileService> {

    interface FileService {
        @GET
        Observable<ResponseBody> downloadFile(@Url String fileUrl);
    }

    public Observable<ResponseBody> downloadFile(String fileUrl) {
        return mBaseServices.downloadFile(fileUrl);
    }
}
