/*
 * Uploads files to and downloads files from Tencent Cloud COS. It first fetches a credential from
 * a backend, then builds a COS client and transfer manager from it. Each public transfer cancels
 * any pending token request held in the shared disposable, calls onStart2, and requests a token
 * for the object's COS path, bucket and region. On success it calls initCosService, which replaces
 * cosService and transferManager, and then starts the SDK task. Progress, results and token errors
 * all go to the TransferCallback. Static helpers build bucket names from the environment or parse
 * bucket and region out of COS URLs.
 */
package com.yx.basic.utils.cos;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.utils.DigestUtils;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.AppEnv;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.api.user.response.CosTokenResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.ImageUtils;
import com.yx.basic.utils.log.AppLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p>
 * 腾讯云对象存储cos
 * <p>
 */
@SuppressWarnings(value = {"rawtypes", "unchecked"})
public class CosManager {

    // Tencent Cloud APPID
    private final String appId = "YOUR_COS_APPID";
    // Rebuilt by initCosService on every successful token and null until the first one;
    // getObjectUrl catches the resulting exception and returns "" while it is null.
    private CosXmlService cosService;
    private TransferConfig transferConfig;
    private TransferManager transferManager;
    private String region;
    private String bucket;
    // Holds only the latest token subscription. cancelPending disposes it, so a new transfer
    // abandons an earlier one still waiting for its token, but not SDK tasks that were already
    // started.
    private Disposable disposable;

    private TokenLoader tokenLoader;

    public String appTag;

    // Takes its region from getRegion.
    public CosManager(String bucket, String appTag) {
        this(bucket, getRegion(), appTag);
    }

    public CosManager(String bucket, String region, String appTag) {
        this.region = region;
        this.bucket = bucket;
        this.appTag = appTag;
        // One TransferConfig built with defaults is reused by every TransferManager that
        // initCosService creates.
        this.transferConfig = new TransferConfig.Builder().build();
        this.tokenLoader = new TokenLoader();
    }

    // Keeps what follows the endpoint suffix, leading slash included. With suffix S, "x.S/a/b.png"
    // becomes "/a/b.png", and keys without the suffix pass through. It reads cosService, so it is
    // only reached after initCosService.
    private String trimEndpointSuffix(String objectKey) {
        if (TextUtils.isEmpty(objectKey)) {
            return objectKey;
        }
        int index = objectKey.indexOf(cosService.getConfig().getEndpointSuffix());
        if (index != -1) {
            return objectKey.substring(index + cosService.getConfig().getEndpointSuffix().length());
        }
        return objectKey;
    }

    // Only the exact "prd" value picks the production prefix; every other value, "sit" included,
    // gets the same non-production prefix.
    private static String getBucketPrefix() {
        String env = AppEnv.getEnv();
        if (CheckUtils.equalsSafe(env, "prd")) {
            return String.format("%s-prd-hongkong", "acme");
        } else if (CheckUtils.equalsSafe(env, "sit")) {
            return String.format("%s-uat-hongkong", "globex");

        } else {
            return String.format("%s-uat-hongkong", "globex");
        }
    }

    // Any value other than "sit" or "uat" counts as PRD; env must be non-null because equals is
    // called on it.
    public static String getEnvType() {
        String env = AppEnv.getEnv();
        if (!env.equals("sit") && !env.equals("uat")) {
            return "PRD";
        }
        return "DEV";
    }

    // getFullBucketName, getDefaultBucket and getWebStaticBucket build the same string from the
    // web-static prefix, the environment bucket prefix and the app id.
    public static String getFullBucketName() {
        return String.format("web-static-%s-%s", getBucketPrefix(), "YOUR_COS_APPID");
    }

    public static String getDefaultBucket() {
        return String.format("web-static-%s-%s", getBucketPrefix(), "YOUR_COS_APPID");
    }

    // Unlike the other bucket names, this one has no environment prefix.
    public static String getStaticBucketName() {
        return String.format("web-static-%s","YOUR_COS_APPID");
    }

    /**网页静态文件的bucket*/
    public static String getWebStaticBucket() {
        return String.format("web-static-%s-%s", getBucketPrefix(), "YOUR_COS_APPID");
    }

    /**
     * 获取默认Region
     *
     * @return
     */
    public static String getRegion() {
        if (CheckUtils.equalsSafe(AppEnv.getEnv(), "prd")) {

        } else {

        }
        return "ap-hongkong";
    }

    /**
     * http://{bucket}.cos.{region}.myqcloud.com/
     */
    public static String parseBucket(String url) {
        if  (TextUtils.isEmpty(url)) {
            return CosManager.getDefaultBucket();
        }
        Pattern p = Pattern.compile("://(.+).cos");
        Matcher m = p.matcher(url);
        if (m.find()) {
            return m.group(1);
        }
        return CosManager.getDefaultBucket();
    }

    /**
     * http://{bucket}.cos.{region}.myqcloud.com/
     */
    public static String parseRegion(String url) {
        if  (TextUtils.isEmpty(url)) {
            return CosManager.getRegion();
        }
        Pattern p = Pattern.compile("cos.(.+).myqcloud");
        Matcher m = p.matcher(url);
        if (m.find()) {
            return m.group(1);
        }
        return CosManager.getRegion();
    }

    // Quotes are stripped from the remote value before the comparison, so a remote "\"abc\""
    // matches a local hash abc. If hashing throws, the local value stays "" and will not match a
    // real hash. remoteMD5 must be non-null.
    public static boolean isMd5Equal(String remoteMD5, File localFile) {
        String localMd5 = "";
        try {
            localMd5 = DigestUtils.getMD5(localFile.getAbsolutePath());
        } catch (CosXmlClientException e) {
            e.printStackTrace();
        }
        return TextUtils.equals(localMd5, remoteMD5.replace("\"", ""));
    }

    // Uses the same pattern as parseBucket, but falls back to this manager's bucket instead of the
    // default bucket.
    public String getBucketName(String objectUrl) {
        if  (TextUtils.isEmpty(objectUrl)) {
            return bucket;
        }
        Pattern p = Pattern.compile("://(.+).cos");
        Matcher m = p.matcher(objectUrl);
        if (m.find()) {
            return m.group(1);
        }
        return bucket;
    }

    // Uses the same pattern as parseRegion, but falls back to this manager's region.
    public String getRegionFromUrl(String objectUrl) {
        if  (TextUtils.isEmpty(objectUrl)) {
            return region;
        }
        Pattern p = Pattern.compile("cos.(.+).myqcloud");
        Matcher m = p.matcher(objectUrl);
        if (m.find()) {
            return m.group(1);
        }
        return region;
    }

    // Any exception, including a null cosService before the first token, yields "", so failure
    // callbacks can receive an empty URL.
    public String getObjectUrl(String bucket, String objectKey) {
        try {
            return cosService.getConfig().getUrlPath(bucket, objectKey);
        } catch (Exception e) {
        }
        return "";
    }

    // Reduces a URL or key to the path sent with the token request. Once cosService exists,
    // everything after the endpoint suffix and one further character is kept: with suffix S,
    // "x.S/a/b.png" gives "a/b.png".
    private String toCosPath(String url) {
        if  (TextUtils.isEmpty(url)) {
            return url;
        }
        if (null != cosService) {
            int index = url.indexOf(cosService.getConfig().getEndpointSuffix());
            if (index != -1) {
                return url.substring(index + this.cosService.getConfig().getEndpointSuffix().length() + 1);
            }
        }
        int last = url.lastIndexOf("/");
        if (url.endsWith("/")) {
            int i = url.indexOf("/");
            if (i == 0 && i != last) {
                return url.substring(i + 1) + "*";
            }
            return url + "*";
        }
        // A leading slash on a file path is dropped only when another slash follows: "/a/b.png"
        // becomes "a/b.png", while "/a.png" reaches the pattern below unchanged.
        if (url.startsWith("/")) {
            int i = url.indexOf("/");
            if (i != last) {
                return url.substring(i+1);
            }
        }

        // As a last step, everything up to and including the COS host's trailing slash is cut off.
        Pattern pattern = Pattern.compile("cos.(.+).myqcloud.com/");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            url = url.substring(matcher.end());
        }
        return url;
    }

    // -------------------------------------------------------------------------------------
    // Upload operator
    public void upload(String bucket, String objectKey,
                       String filePath, String objectTag, final TransferCallback callback) {
        // The transfer does not start here; uploadAfterToken starts it once the token response for
        // the key's COS path arrives.
        cancelPending();
        if (null != callback) {
            callback.onStart2();
        }
        disposable = tokenLoader.getCosToken(toCosPath(objectKey), this.bucket, region)
                .subscribe(response -> uploadAfterToken(objectKey, filePath, objectTag, callback, response),
                        throwable -> onTokenError(callback, objectKey, throwable));
    }

    // On success, the token string is turned into a fresh client before the put request is built,
    // and the running task is stored in the public uploadTask field. A non-success response is
    // reported through onFailure with the server message and no exceptions.
    private void uploadAfterToken(String objectKey, String filePath, String objectTag, final TransferCallback callback, BaseResponse response) throws Throwable {
        if (response.isSuccess()) {
            String token = (String) response.getData();
            initCosService(token);
            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, objectKey, filePath);
            putObjectRequest.setRequestHeaders("Referer", "*.brokerage.example", false);
            uploadTask = transferManager.upload(putObjectRequest, objectTag);
            uploadTask.setCosXmlProgressListener((complete, target) -> {
                if (null != callback) {
                    callback.onProgress(complete, target);
                }
            });
            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    if (null != callback) {
                        callback.onSuccess2(result);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException ce, CosXmlServiceException se) {
                    if (null != callback) {
                        // The failure URL is built from this manager's bucket and is "" if
                        // building it throws.
                        callback.onFailure(getObjectUrl(CosManager.this.bucket, objectKey), ce, se, "");
                    }
                }
            });
        } else {
            if (null != callback) {
                callback.onFailure(getObjectUrl(CosManager.this.bucket, objectKey), null, null, response.getMsg());
            }
        }
    }

    public COSXMLUploadTask uploadTask;

    // Logs the token request error, then reports it without COS exceptions, using the throwable's
    // localized message.
    private void onTokenError(TransferCallback callback, String objectKey, Throwable throwable) throws Throwable {
        AppLog.logException(TAG, throwable);
        if (null != callback) {
            callback.onFailure(getObjectUrl(CosManager.this.bucket, objectKey), null, null,
                    throwable.getLocalizedMessage());
        }
    }

    // Uploads several files under one token: the token response is flatMapped into one emission
    // per file path, and each emission starts its own upload task. A null or empty array fails at
    // once with a message and requests no token. Each file reports separately, so onSuccess2 and
    // onFailure can fire once per file.
    public void uploadFiles(String bucket, final String[] files, final String objectPrefix, final TransferCallback callback) {
        AtomicInteger counter = new AtomicInteger(0);
        cancelPending();
        if (null != callback) {
            callback.onStart2();
        }

        if (null != files && files.length > 0) {
            final List<COSXMLUploadTask> taskList = new CopyOnWriteArrayList<>();
            //第一步，获取腾讯云cos访问token
            disposable = tokenLoader.getCosToken(toCosPath(objectPrefix), this.bucket, this.region)
                    //第二步，通过token 构建cosService和TransferManager
                    .flatMap(response -> buildCredentials(files, response))
                    //第三步，遍历并上传文件
                    .subscribe(filePath -> uploadBatchItem(counter, objectPrefix, taskList, callback, filePath),
                            throwable -> onBatchUploadError(taskList, callback, throwable));
        } else {
            if (null != callback) {
                callback.onFailure(this.bucket, null, null, "上传文件为空");
            }
        }
    }

    // counter numbers the files in emission order, so keys made in the same millisecond still
    // differ. The key is prefix + millis + index + optional _WxH + the original extension; prefix
    // "img/", millis 1000, index 2, size 40x30 and "a.jpg" give "img/10002_40x30.jpg". The
    // compressed file is what gets uploaded. A null compressed path reports "file path error" for
    // that file only.
    private void uploadBatchItem(AtomicInteger counter, String objectPrefix, List taskList, TransferCallback callback, String filePath) throws Throwable {
        int pos = counter.getAndIncrement();
        String objectKey = "" + System.currentTimeMillis() + pos;
        String newPath = ImageUtils.compressImage(filePath);
        if (newPath != null) {
            int[] size = ImageUtils.getImageSize(newPath);
            objectKey = objectPrefix + objectKey + ((size != null) ? ("_" + size[0] + "x" + size[1]) : "") + filePath.substring(filePath.lastIndexOf('.'));
            PutObjectRequest request = new PutObjectRequest(
                    this.bucket, objectKey, newPath);
            request.setRequestHeaders("Referer", "*.brokerage.example", false);
            COSXMLTask cosxmlTask = transferManager.upload(request, null);
            // Collected so that onBatchUploadError can cancel the uploads already started.
            taskList.add(cosxmlTask);
            cosxmlTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    if (null != callback) {
                        callback.onSuccess2(result);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException ce,
                                   CosXmlServiceException se) {
                    if (null != callback) {
                        callback.onFailure(CosManager.this.bucket, null, null, "upload failed");
                    }
                }
            });
        } else {
            if (null != callback) {
                callback.onFailure(this.bucket, null, null, "file path error");
            }
        }
    }

    // A failed token response throws here, which sends the stream to onBatchUploadError before any
    // file is emitted.
    private ObservableSource<String> buildCredentials(String[] files, BaseResponse response) throws Throwable {
        if (response.isSuccess()) {
            String token = (String) response.getData();
            initCosService(token);
            return Observable.fromArray(files);
        } else {
            throw new IllegalStateException(" get token error");
        }
    }

    // Reached on a token failure, or when the per-file handler throws, since RxJava then disposes
    // the stream and stops the remaining files. It cancels every task started so far and reports
    // one failure.
    private void onBatchUploadError(List<COSXMLUploadTask> taskList, TransferCallback callback, Throwable throwable) throws Throwable {
        for (COSXMLUploadTask task : taskList) {
            task.cancel();
        }
        if (null != callback) {
            callback.onFailure(CosManager.this.bucket, null, null, throwable.getLocalizedMessage());
        }
    }

    // Disposes only the token subscription; tasks already handed to the transfer manager keep
    // running.
    public void cancelPending() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public COSXMLDownloadTask downloadTask;

    // The bucket and region for the token are parsed from objectKey itself, so objectKey may be a
    // full object URL or a bare key.
    public void download(Context context, String objectKey,
                         String savePath, String savedName,
                         final TransferCallback callback) {

        // Any leftover savedName_temp file is removed first, because the success listener renames
        // that file over savedName.
        String tempFile = savedName + "_temp";
        File file = new File(savePath, tempFile);
        if (file.exists()) {
            file.delete();
        }
        cancelPending();
        if (null != callback) {
            callback.onStart2();
        }
        disposable = tokenLoader.getCosToken(toCosPath(objectKey), getBucketName(objectKey), getRegionFromUrl(objectKey))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        String token = response.getData();
                        initCosService(token);
                        // The bucket is parsed from objectKey, and the key is trimmed to what
                        // follows the endpoint suffix.
                        GetObjectRequest getObjectRequest = new GetObjectRequest(getBucketName(objectKey),trimEndpointSuffix(objectKey), savePath, savedName);
                        getObjectRequest.setRequestHeaders("Referer", "*.brokerage.example", false);
                        downloadTask = transferManager
                                .download(context, getObjectRequest);
                        downloadTask.setCosXmlProgressListener((complete, target) -> {
                            if (null != callback) {
                                callback.onProgress(complete, target);
                            }
                        });
                        downloadTask.setCosXmlResultListener(new CosXmlResultListener() {
                            @Override
                            public void onSuccess(CosXmlRequest request,
                                                  CosXmlResult result) {
                                // Renames savedName_temp, if it exists, to savedName before
                                // reporting success.
                                File file = new File(savePath, savedName);
                                File fileTemp = new File(savePath, savedName + "_temp");
                                fileTemp.renameTo(file);
                                if (null != callback) {
                                    callback.onSuccess2(result);
                                }
                            }

                            @Override
                            public void onFail(CosXmlRequest request, CosXmlClientException ce,
                                               CosXmlServiceException se) {
                                if (null != callback) {
                                    // The failure URL uses this manager's bucket, not the one
                                    // parsed from objectKey.
                                    callback.onFailure(getObjectUrl(CosManager.this.bucket, objectKey), ce, se, null);
                                }
                            }
                        });
                    } else {
                        if (null != callback) {
                            callback.onFailure(getObjectUrl(CosManager.this.bucket, objectKey), null, null, response.getMsg());
                        }
                    }
                }, throwable -> onDownloadError(callback, objectKey, throwable));
    }

    // Logs the error and reports it like onTokenError, with the URL built from this manager's
    // bucket.
    private void onDownloadError(TransferCallback callback, String objectKey, Throwable throwable) throws Throwable {
        AppLog.logException(TAG, throwable);
        if (null != callback) {
            callback.onFailure(getObjectUrl(bucket, objectKey), null, null, throwable.getLocalizedMessage());
        }
    }

    private static final String TAG = "CosManager";

    // Decodes the Base64 token into JSON and parses it as CosTokenResponse. It then builds an
    // HTTPS client for appId and this manager's region, with a credential provider wrapping that
    // token, and a transfer manager on top. Malformed Base64 or JSON throws inside the token
    // subscriber, which routes the error to the calling transfer's error handler.
    private void initCosService(String cosTokenStr) {
        cosTokenStr = new String(Base64.decode(cosTokenStr, Base64.NO_WRAP));
        CosTokenResponse token = SingleManager.getGson().fromJson(cosTokenStr, CosTokenResponse.class);
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appId, region)
                .isHttps(true)
                .setDebuggable(GlobalConfig.isDebug())
                .builder();
        cosService = new CosXmlService(BaseApplication.getInstance(), serviceConfig, new CosCredentialProvider(token));
        transferManager = new TransferManager(cosService, transferConfig);
    }

    // Retrofit client for the credential endpoints; the transfer methods use only the
    // three-argument getCosToken, which sets no scheduler of its own.
    public static class TokenLoader extends BaseLoader<TokenLoader.TokenService> {
        interface TokenService {
            @Deprecated
            @GET("{pathSuffix}")
            @Headers({"Content-Type: application/json; charset=utf-8",
                    "Domain-Name: trade_center_inner"})
            Observable<BaseResponse<CosTokenResponse>> requestCosToken(
                    @Path(value = "pathSuffix", encoded = true) String pathSuffix,
                    @Query(value = "appIndentifier") String appIndentifier);

            @Deprecated
            @POST("{pathSuffix}")
            @Headers({"Content-Type: application/json; charset=utf-8",
                    "Domain-Name: trade_center_inner"})
            Observable<BaseResponse<CosTokenResponse>> postCosToken(
                    @Path(value = "pathSuffix", encoded = true) String pathSuffix,
                    @Query(value = "appIndentifier") String appIndentifier);

            /**
             * Sends the object key, bucket and region as the request body and returns the Base64
             * token string that initCosService decodes.
             */
            @POST("/config-manager/api/get-file-cred-app/v2")
            @Headers({"Content-Type: application/json; charset=utf-8",
                    "Domain-Name: trade_center_inner"})
            Observable<BaseResponse<String>> fetchCosToken(
                    @Body CosTokenRequest objectKey);
        }

        /**
         * Uses POST only when method equals "post" and GET otherwise, sending getEnvType as the
         * query value.
         */
        @Deprecated
        public Observable<BaseResponse<CosTokenResponse>> getCosToken(String pathSuffix, String method) {
            if (TextUtils.equals(method, "post")) {
                return mBaseServices.postCosToken(pathSuffix, CosManager.getEnvType()).subscribeOn(Schedulers.io());
            } else {
                return mBaseServices.requestCosToken(pathSuffix, CosManager.getEnvType()).subscribeOn(Schedulers.io());
            }
        }

        public Observable<BaseResponse<String>> getCosToken(String objectKey, String bucketName, String region) {
            return mBaseServices.fetchCosToken(new CosTokenRequest(objectKey, bucketName, region));
        }
    }

    // onStart2 fires before the token request. onProgress fires only for single uploads and
    // downloads, and it does nothing by default. onFailure gets non-null COS exceptions only when
    // a single upload or download fails inside the SDK; token and batch failures pass null.
    public interface TransferCallback {
        void onStart2();

        void onSuccess2(CosXmlResult result);

        void onFailure(String objectUrl, CosXmlClientException exception, CosXmlServiceException serviceException, String msg);

        default void onProgress(long complete, long target) {
        }
    }
}
