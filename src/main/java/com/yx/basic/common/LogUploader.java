/*
 * Uploads diagnostic logs on the shared thread pool in one of two modes. Mode 0 zips the local log
 * directory, sends the archive to object storage, then reports the storage access URL to the
 * server. Mode 1 sends the queued ELK records as one JSON batch and deletes them locally only
 * after a successful response. The ELK mode is throttled by a timestamp kept in a key-value store,
 * so at most one batch goes out per five minutes. Both modes only log their failures and do not
 * retry.
 */
package com.yx.basic.common;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.rx.BaseObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.cos.CosManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.utils.log.ElkLogDao;
import com.yx.basic.utils.log.ElkLogRequest;
import com.yx.basic.utils.log.LogLoader;
import com.yx.basic.utils.log.LogPathRequest;
import com.yx.basic.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class LogUploader {

  /**
   * Created on the first ELK check and kept for the process; it holds only the time of the last
   * ELK upload.
   */
  private static KvStore uploadPrefs;

  /**
   * Shared loader that sends both the log path report and the ELK JSON batch.
   */
  private final static LogLoader logLoader = new LogLoader();

  private static void uploadXlogFiles() {
    GlobalConfig.init(BaseApplication.getInstance());
    final String path = GlobalConfig.appDir + File.separator + "log";
    // The user's XUid and the current millis are joined with no separator, so XUid "42" at time
    // 123 gives "android_42123_log.zip", placed inside the log directory itself.
    final String zipFilePath =path + File.separator + "android_" + SingleManager.getUserInfo().getXUid() +System.currentTimeMillis()+ "_log.zip";
    File logDir = new File(path);
    if (!logDir.exists()) {
      return;
    }
    File[] files = logDir.listFiles();
    if (files == null || files.length == 0) {
      AppLog.logVerbose("LogUploadService", "log目录下无文件");
      return;
    }
    // The .xlog scan only decides whether to upload at all; the archive below is built from every
    // entry in files.
    List<File> xlogFiles = new ArrayList<>();
    for (File file : files) {
      if (file.getName().endsWith(".xlog")) {
        xlogFiles.add(file);
      }
    }
    if (xlogFiles.isEmpty()) {
      AppLog.logVerbose("LogUploadService", "log目录下无.xlog文件");
      return;
    }
    try {
      final File zipFile = new File(zipFilePath);
      ZipUtils.zipFiles(Arrays.asList(files), zipFile);
      CosManager cosManager = new CosManager(CosManager.getStaticBucketName(), "ap-shenzhen-fsi", "get");
      // The remote key is "/xlog/" followed by the user's uuid and the archive name.
      cosManager.upload("/config-manager/api/get-cred-app/v1", "/xlog/" + SingleManager.getUserInfo().getUuid() + zipFile.getName(), zipFile.getPath(), null, new CosManager.TransferCallback() {
        @Override
        public void onStart2() {

        }

        @Override
        public void onSuccess2(CosXmlResult result) {
          // The local archive is removed on success and on failure alike, so nothing is kept for a
          // later resend.
          zipFile.delete();
          AppLog.logInfo("LogUploadService", "上传xlog文件成功");
          LogPathRequest logPathRequest = new LogPathRequest();
          logPathRequest.setPath(result.accessUrl);
          // The access URL from the storage result is what gets reported; a failed report is only
          // logged, because the archive is already gone.
          logLoader.uploadLogPath(logPathRequest)
                  .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onError(Throwable t) {
                      super.onError(t);
                      AppLog.logError("LogUploadService", "上传log path失败: " + t.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Object> voidBaseResponse) {
                      if (voidBaseResponse.isSuccess()) {
                        AppLog.logInfo("LogUploadService", "上传log path成功");
                      } else {
                        AppLog.logError("LogUploadService", "上传log path失败: " + voidBaseResponse.getCode() + voidBaseResponse.getMsg());
                      }
                    }
                  });
        }

        @Override
        public void onFailure(String requestUrl, CosXmlClientException clientException, CosXmlServiceException serviceException, String headerString) {
          zipFile.delete();
          AppLog.logError("LogUploadService", "上传xlog文件失败");
        }

        @Override
        public void onProgress(long change, long fileLength) {

        }
      });

    } catch (Exception e) {
      // Exceptions from zipping or from starting the upload end here and are only logged.
      AppLog.logException("LogUploadService", e);
      AppLog.logError("LogUploadService", "上传log出错，error message:" + e.getMessage());
    }
  }

  private static void uploadElkLogs(final List<ElkLog> logs) {
    ElkLogRequest elkLogRequest = new ElkLogRequest();
    elkLogRequest.setList(logs);

    // observeOn(io) moves the callbacks, including the database deletion in onNext, onto an IO
    // thread.
    logLoader.uploadLogJson(elkLogRequest).observeOn(Schedulers.io())
            .subscribe(new BaseObserver<BaseResponse<Object>>() {

              @Override
              public void onError(Throwable t) {
                AppLog.logError("LogUploadService", "上传elk log失败，数量:" + logs.size());
              }

              @Override
              public void onNext(BaseResponse<Object> voidBaseResponse) {
                if (voidBaseResponse.isSuccess()) {
                  AppLog.logInfo("LogUploadService", "上传elk log成功，数量:" + logs.size());
                  // Only the list that was sent is deleted, so records queued after queryAllLogs
                  // wait for the next batch.
                  ElkLogDao.deleteLogs(logs);
                } else {
                  AppLog.logError("LogUploadService", "上传elk log失败，数量:" + logs.size());
                }
              }
            });
  }

  private static void uploadElkLogsIfDue() {
    if (uploadPrefs == null) {
      uploadPrefs = new KvStore("upload_log");
    }
    // Compared in millis against 5 * 60 * 1000 = 300000: a last upload at 1000000 and a current
    // time of 1200000 give 200000, which is under the limit, so the run is skipped.
    long lastTime = uploadPrefs.getLong("key_elklog_upload_time");
    // at most one upload every five minutes
    if (System.currentTimeMillis() - lastTime < 5 * 60 * 1000) {
      AppLog.logWarn("LogUploadService", "上次上传日志时间还在上传频率范围之内，跳过本次");
      return;
    }
    List<ElkLog> logs = ElkLogDao.queryAllLogs();
    if (logs.isEmpty()) {
      AppLog.logWarn("LogUploadService", "没有log");
      return;
    }
    // The time is stored before the request and whatever its result, so a failed batch still
    // blocks retries for five minutes.
    uploadPrefs.putLong2("key_elklog_upload_time", System.currentTimeMillis());
    uploadElkLogs(logs);
  }

  /**
   * uploadType 0 selects the xlog archive and 1 the ELK batch; any other value, or a non-release
   * build, returns without work. The work runs off the caller's thread so zipping and database
   * queries never block it.
   */
  public static void uploadLog(int uploadType) {
    if ((uploadType != 0 && uploadType != 1) || !GlobalConfig.isRelease()) {
      AppLog.logError("LogUploadService", "log上传类型不正确，uploadType=" + uploadType);
      return;
    }
    SingleManager.getThreadPool().execute(() -> {
      if (uploadType == 0) {
        uploadXlogFiles();
      } else {
        uploadElkLogsIfDue();
      }
    });
  }
}
