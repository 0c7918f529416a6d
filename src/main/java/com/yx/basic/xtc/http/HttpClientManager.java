package com.yx.basic.xtc.http;

import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.xtc.http.interceptor.ErrorLogInterceptor;
import com.yx.basic.xtc.http.interceptor.HeaderInterceptor;
import com.yx.basic.xtc.http.interceptor.TokenInterceptor;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.SharedPrefsHolder;
import com.yx.basic.utils.log.AppLog;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import ygq.ekb;
import ygq.lqa.zee.zhx_2;
import ygq.yij.zee.zee;

import zhx.efj.xws.mfg_2;
import zhx.lbz;
import zhx.yij;

/**
 * Builds three clients from one base builder. apiClient carries only the logging interceptor,
 * while apiClientWithToken adds the app interceptors, headers, token check and error logging.
 */
public class HttpClientManager {
    // 单例模式
    public static HttpClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * synchronized, so concurrent domain registrations run one at a time.
     */
    public static synchronized void setDomain(String key, String url) {
        RetrofitUrlManager.getInstance().putDomain(key, url);
    }


    /**
     * 获取 Api 接口实例
     * 提供统一的接口调用入口
     */
    public <T> T createApi(Class<T> apiClass) {
        return apiClient.xtc(apiClass);
    }

    public <T> T createApiWithToken(Class<T> apiClass) {
        return apiClientWithToken.xtc(apiClass);
    }

    public <T> T createPlainApi(Class<T> apiClass) {
        return apiClientPlain.xtc(apiClass);
    }

    private HttpClientManager() {
        BaseApplication application = BaseApplication.getInstance();
        // The callback checks AppLog on every message, so logging that is turned off later still
        // goes silent. The BODY/NONE level below is fixed once, at construction.
        zhx.ngl.xtc_2 interceptor = new zhx.ngl.xtc_2(message -> {
            if (AppLog.isLogEnabled()) {
                mfg_2.xws().qwe(4, message, null);
            }
        });
        if (AppLog.isLogEnabled()) {
            interceptor.epe(zhx.ngl.xtc_2.zee.BODY);
        } else {
            interceptor.epe(zhx.ngl.xtc_2.zee.NONE);
        }

        // 创建 okHttp 构造器
        lbz.xtc_2 okHttpClientBuilder = RetrofitUrlManager.getInstance()
                .with(new lbz.xtc_2())
                .ygq(10L, TimeUnit.SECONDS)
                .ymn(10L, TimeUnit.SECONDS)
                .xws(10L, TimeUnit.SECONDS)
                .zee(interceptor);
        // The default follows the debug flag. Debug builds keep the system proxy unless KEY_PROXY
        // is false, and release builds bypass proxies unless it is true.
        boolean proxyEnabled = SharedPrefsHolder.getPrefs().getBoolean("KEY_PROXY", GlobalConfig.isDebug());
        if (!proxyEnabled) {
            okHttpClientBuilder.nal(Proxy.NO_PROXY);
        }


        // 没有Token的请求
        apiClient = new ekb.xtc_2()
                .yqs(okHttpClientBuilder.xtc())
                .zee(zhx_2.epe())
                .ymn("http://api-sit.example")
                .ngy();

        // 带有Token的请求
        HeaderInterceptor headerInterceptor = new HeaderInterceptor.Builder()
                .addHeader("X-Ver", AppUtils.getAppId(application))
                .addHeader("X-Dt", "t1")
                .addIntHeader("X-Type", GlobalConfig.getTargetSdk())
                .build();

        // 创建 okHttp 构造器
        okHttpClientBuilder = okHttpClientBuilder.xtc().mj();


        // Interceptors supplied by the application run before the header, token and error
        // interceptors.
        List<yij> interceptors = BaseApplication.getInstance().getInterceptors();
        if (CheckUtils.isCollectionNotEmpty(interceptors)) {
            for (yij interceptor1 : interceptors) {
                okHttpClientBuilder.zee(interceptor1);
            }
        }

        okHttpClientBuilder.zee(headerInterceptor)
                .zee(new TokenInterceptor())
                .zee(new ErrorLogInterceptor());


        // 将日志拦截器移到拦截器链的末尾
        okHttpClientBuilder.nyc().remove(interceptor);
        // Re-adding it last means it logs each request after the header and token interceptors
        // above have changed it.
        okHttpClientBuilder.zee(interceptor);


        apiClientWithToken = new ekb.xtc_2()
                .yqs(okHttpClientBuilder.xtc())
                .zee(zhx_2.epe())
                .xtc(zee.mfg())
                .ymn("http://api-sit.example")
                .ngy();

        okHttpClientBuilder = okHttpClientBuilder.xtc().mj();
        apiClientPlain = new ekb.xtc_2()
                .yqs(okHttpClientBuilder.xtc())
                .zee(zhx_2.epe())
                .xtc(zee.mfg())
                .ymn("http://api-sit.example")
                .ngy();
    }

    /**
     * 单例模式持有实体
     */
    private static class SingletonHolder {
        /**
         * The holder defers construction to the first getInstance call, and class initialization
         * makes this thread-safe without a lock.
         */
        private static final HttpClientManager INSTANCE = new HttpClientManager();
    }

    private final ekb apiClientWithToken;
    private final ekb apiClient;
    private final ekb apiClientPlain;
}
