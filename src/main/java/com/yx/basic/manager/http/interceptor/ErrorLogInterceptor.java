/*
 * Stores API failures as ApiError entries through ElkLogDao, and also writes them to the app log.
 * Exceptions from the call are logged and rethrown. HTTP 4xx/5xx responses are parsed as
 * BaseResponse and stored with either the server's business code or the HTTP status. Other
 * responses are stored only when their business code is outside ignoredCodes. Bodies are read from
 * a cloned, fully buffered copy, so the response still reaches downstream readers unconsumed. The
 * log-upload URL is excluded on both paths, so its own failures are not stored again.
 */
package com.yx.basic.manager.http.interceptor;

import com.yx.basic.common.SingleManager;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.utils.log.ElkLogDao;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

public class ErrorLogInterceptor implements Interceptor {

    // 不需要记录错误日志的返回码
    private List<Integer> ignoredCodes;

    public ErrorLogInterceptor() {

        // Only the non-error path checks this list; HTTP 4xx/5xx responses are stored whatever
        // their body code. The int codes are boxed for the contains check.
        ignoredCodes = Arrays.asList(0,  //成功
                806901,
                806916,
                800002, 800000,
                102127,
                818007,
                300101, // Token失效
                300302,
                406451,
                410202,
                301003,
                409984,
                409978
        );
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        try {
            // The failure is rethrown after logging, so callers still receive the original
            // exception.
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            AppLog.logError("XlogInterceptor", "Api异常：[url=" + chain.request().url() + "] " + e.getMessage());
            throw e;
        }
        HttpUrl url = chain.request().url();
        String host = url.host();

        // Covers statuses 400 to 599 inclusive; this branch always returns without reaching the
        // business-code check below.
        if (response.code() >= 400 && response.code() < 600) {
            //http error 需要插入数据库
            try {
                String urler = url.toString();
                if (!urler.contains("/quotes-applogupload/api/v1/logjson")) {
                    ResponseBody responseBody = response.body();
                    String body = "";
                    if (responseBody != null) {
                        okio.BufferedSource bufferedSource = responseBody.source();
                        // request(Long.MAX_VALUE) loads the whole body into the source's buffer,
                        // and the clone is read instead of the buffer itself, leaving the bytes
                        // for the converter.
                        bufferedSource.request(Long.MAX_VALUE);
                        body = bufferedSource.getBuffer().clone().readString(StandardCharsets.UTF_8);
                    }

                    try {
                        // Gson returns null for an empty body, so getCode throws and the catch
                        // below stores the HTTP status with the raw body instead.
                        BaseResponse baseResponse = SingleManager.getGson().fromJson(body, BaseResponse.class);
                        // A non-zero body code wins. For example, a 500 whose body has code 806901
                        // is stored as "806901" with its msg, while a 500 whose body has code 0 is
                        // stored as "500" with the whole body.
                        if (baseResponse.getCode() != 0) {
                            logApiError(String.valueOf(baseResponse.getCode()), baseResponse.getMsg(), urler, host);
                        } else {
                            logApiError(String.valueOf(response.code()), body, urler, host);
                        }

                    } catch (Throwable throwable) {
                        logApiError(String.valueOf(response.code()), body, urler, host);
                    }

                    AppLog.logError("XlogInterceptor", "Api异常 【url:" + urler + "; code:" + response.code() + "; Decs: " + body + "]");
                }
            }catch (Exception e) {
                AppLog.logException("XlogInterceptor", e);
            }

            return response;
        }

        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                okio.BufferedSource bufferedSource = responseBody.source();
                bufferedSource.request(Long.MAX_VALUE);
                okio.Buffer buffer = bufferedSource.getBuffer();

                // A missing or unparsable body raises an exception here, which the outer catch
                // only logs; the response is returned either way.
                BaseResponse baseResponse = SingleManager.getGson().fromJson(buffer.clone().readString(StandardCharsets.UTF_8), BaseResponse.class);
                String urler = chain.request().url().toString();

                // This path also skips the guess-stock-info URL in addition to the log-upload URL.
                if (!ignoredCodes.contains(baseResponse.getCode()) && !urler.contains("/quotes-applogupload/api/v1/logjson") && !urler.contains("/activity-server/api/get-guess-stock-info/v1")) {
                    logApiError(String.valueOf(baseResponse.getCode()), baseResponse.getMsg(), urler, host);
                    AppLog.logError("XlogInterceptor", "Http正常 Api异常 【url:" + urler + "; code:" + baseResponse.getCode() + "; Decs: " + baseResponse.getMsg() + "]");
                }

            }
        } catch (Exception e) {
            AppLog.logException("XlogInterceptor", e);
        }

        return response;
    }

    /**
     * The insert runs on the shared thread pool, so the database write stays off the network
     * thread, and the returned row id is logged there.
     */
    private void logApiError(String code, String decs, String url, String host) {
        SingleManager.getThreadPool().execute(() -> {
            ElkLog log = new ElkLog();
            log.setType("ApiError");
            log.setCode(code);
            log.setDesc(decs);
            log.setUrl(url);
            AppLog.logInfo("XlogInterceptor", "插入log，id=" + ElkLogDao.insertLog(log));
        });
    }
}
