/*
 * Builds three Retrofit clients once, inside a lazily created singleton, and hands out API proxies
 * from them. All three share the 10-second timeouts, the body-logging interceptor, the RxJava3
 * call adapter, the Gson converter and a builder wrapped by RetrofitUrlManager, where setDomain
 * registers keyed URLs. apiClient uses that base builder as is. apiClientWithToken adds the
 * application's extra interceptors, then header, token and error-log interceptors, with logging
 * moved to the end. apiClientPlain is built from a copy of that same configured builder, so it
 * runs the same interceptor chain.
 */
package com.yx.basic.manager.http;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.manager.http.interceptor.ErrorLogInterceptor;
import com.yx.basic.manager.http.interceptor.HeaderInterceptor;
import com.yx.basic.manager.http.interceptor.TokenInterceptor;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.internal.platform.Platform;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public class HttpClientManager {
    // 单例模式
    public static HttpClientManager getInstance() {
        // The holder class is initialised on the first call only, and JVM class initialisation
        // makes that creation happen once across threads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized on the class, so concurrent registrations go to RetrofitUrlManager one at a
     * time.
     */
    public static synchronized void setDomain(String key, String url) {
        RetrofitUrlManager.getInstance().putDomain(key, url);
    }


    /**
     * 获取 Api 接口实例
     * 提供统一的接口调用入口
     */
    public <T> T createApi(Class<T> apiClass) {
        return apiClient.create(apiClass);
    }

    /**
     * Requests through this client get the extra headers, the business-code token check and the
     * error logging added below.
     */
    public <T> T createApiWithToken(Class<T> apiClass) {
        return apiClientWithToken.create(apiClass);
    }

    /**
     * apiClientPlain's OkHttp client is copied from the token client's builder, so calls made here
     * pass through the same interceptors.
     */
    public <T> T createPlainApi(Class<T> apiClass) {
        return apiClientPlain.create(apiClass);
    }

    private HttpClientManager() {
        BaseApplication application = BaseApplication.getInstance();
        // The callback checks the log flag again on every message, so output stops if logging is
        // turned off after construction, even though the level stays BODY.
        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(message -> {
            if (AppLog.isLogEnabled()) {
                Platform.get().log(message, 4, null);
            }
        });
        // The level is chosen once here, so turning logging on later still logs nothing for these
        // clients.
        if (AppLog.isLogEnabled()) {
            interceptor.level(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        } else {
            interceptor.level(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        }

        // 创建 okHttp 构造器
        OkHttpClient.Builder okHttpClientBuilder = RetrofitUrlManager.getInstance()
                .with(new OkHttpClient.Builder())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(interceptor);
        // With no stored value, the debug flag decides: a release build gets NO_PROXY and connects
        // directly, ignoring any system proxy.
        boolean proxyEnabled = SharedPrefsHolder.getPrefs().getBoolean("KEY_PROXY", GlobalConfig.isDebug());
        if (!proxyEnabled) {
            okHttpClientBuilder.proxy(Proxy.NO_PROXY);
        }


        // 没有Token的请求
        apiClient = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api-sit.example")
                .build();

        // 带有Token的请求
        HeaderInterceptor headerInterceptor = new HeaderInterceptor.Builder()
                .addHeader("X-Ver", AppUtils.getAppId(application))
                .addHeader("X-Dt", "t1")
                .addIntHeader("X-Type", GlobalConfig.getTargetSdk())
                .build();

        // 创建 okHttp 构造器
        okHttpClientBuilder = okHttpClientBuilder.build().newBuilder();


        // Application interceptors are added before the header interceptor, so they see each
        // request before the extra headers are applied.
        List<Interceptor> interceptors = BaseApplication.getInstance().getInterceptors();
        if (CheckUtils.isCollectionNotEmpty(interceptors)) {
            for (Interceptor interceptor1 : interceptors) {
                okHttpClientBuilder.addInterceptor(interceptor1);
            }
        }

        // Application interceptors run in the order they are added, so requests pass header, then
        // token, then error-log; responses come back through them in reverse.
        okHttpClientBuilder.addInterceptor(headerInterceptor)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new ErrorLogInterceptor());


        // 将日志拦截器移到拦截器链的末尾
        okHttpClientBuilder.interceptors().remove(interceptor);
        // Removing and re-adding the interceptor moves logging to the last position, so it prints
        // requests with every header already set. Left first, it would log requests as they were
        // before those headers were added.
        okHttpClientBuilder.addInterceptor(interceptor);


        apiClientWithToken = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api-sit.example")
                .build();

        // The client is rebuilt into a new builder, so the plain Retrofit gets its own
        // OkHttpClient with the same settings and interceptors.
        okHttpClientBuilder = okHttpClientBuilder.build().newBuilder();
        apiClientPlain = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("http://api-sit.example")
                .build();
    }

    /**
     * 单例模式持有实体
     */
    private static class SingletonHolder {
        private static final HttpClientManager INSTANCE = new HttpClientManager();
    }

    /**
     * All three are assigned once in the constructor and shared by every caller of the singleton.
     */
    private final Retrofit apiClientWithToken;
    private final Retrofit apiClient;
    private final Retrofit apiClientPlain;
}
