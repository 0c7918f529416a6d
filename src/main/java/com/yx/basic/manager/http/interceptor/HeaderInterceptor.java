/*
 * Rewrites each outgoing request with identifying and authentication headers before passing it on.
 * It adds the fixed headers from the Builder, then user, device and network fields, a transaction
 * id, a request id and an X-Token signature. The signature comes from Safety.createXToken over
 * those same values. With no network connection, it throws NetworkNotConnectedException and no
 * call is made. An Authorization or X-Request-Id already set on the request is kept; otherwise
 * they come from the user token and a snowflake id. One instance serves every call through its
 * client, so requestSeq is updated only inside a synchronized method.
 */
package com.yx.basic.manager.http.interceptor;

import android.text.TextUtils;

import com.tencent.cos.xml.utils.SharePreferenceUtils;
import com.zaldavex.safety.Safety;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.UserInfo;
import com.yx.basic.model.http.engine.exception.NetworkNotConnectedException;
import com.yx.basic.util.AppUtils;
import com.yx.basic.util.NetworkUtils;
import com.yx.basic.util.SharedPrefsHolder;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

public class HeaderInterceptor implements Interceptor {

    /**
     * It is incremented only inside the synchronized generateTransId, so concurrent requests each
     * get a distinct sequence value.
     */
    private volatile long requestSeq; //请求序号
    /**
     * Filled only through the Builder, then read on every request.
     */
    private Map<String, String> extraHeaders = new HashMap<>();

    private HeaderInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance())) {
            throw new NetworkNotConnectedException();
        }
        BaseApplication application = BaseApplication.getInstance();
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        requestBuilder.method(original.method(), original.body());

        // header() replaces any header of the same name already on the request, so these values
        // override the caller's.
        if (extraHeaders.size() > 0) {
            for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
                requestBuilder.header(header.getKey(), header.getValue());
            }
        }

        UserInfo userInfo = SingleManager.getUserInfo();
        long xuid = userInfo.getXUid();
        String token = userInfo.getToken();
        String transId = generateTransId(xuid);
        long requestId = SingleManager.getSnowflakeIdTools().nextId();
        long currentTime = System.currentTimeMillis();
        String deviceId = AppUtils.getDeviceId(application);
        String deviceName = AppUtils.getDeviceName();
        String nettype = NetworkUtils.getNetworkType(application);
        int logLevel = GlobalConfig.getLogLevel();
        String userQuotaInfo = userInfo.getUserQuotaInfo();
        String clientId = userInfo.getClientId();
        String fundAccountID = userInfo.getFundAccount();
        // The signature uses the same transId, requestId and currentTime that go into the headers,
        // so the token and the headers describe one request.
        String encrypt = Safety.createXToken(application, GlobalConfig.isDebug(), GlobalConfig.getTargetSdk(),
                logLevel, xuid, token, AppUtils.getAppId(application),
                "t1", deviceId, deviceName, nettype,
                transId, requestId, currentTime
        ).toLowerCase();
        requestBuilder.header("X-Uid", String.valueOf(xuid))
                .header("X-Time", String.valueOf(currentTime))
                .header("X-Trans-Id", transId)
                .header("X-Net-Type", nettype)
                .header("X-Lang", String.valueOf(logLevel))
                .header("X-Dev-Info", deviceName)
                .header("X-Dev-Id", deviceId)
                .header("X-Dev-Name", getDevName())
                .header("X-Token", encrypt.toLowerCase());

        // A caller-supplied Authorization is kept; only when it is null or empty does the stored
        // user token fill it.
        String authorization = original.header("Authorization");
        if (!TextUtils.isEmpty(authorization)) {
            requestBuilder.header("Authorization", authorization);
        } else {
            requestBuilder.header("Authorization", token);
        }

        // The next three headers are optional and are added only when the user info has a
        // non-empty value.
        if (!TextUtils.isEmpty(userQuotaInfo)) {
            requestBuilder.header("X-QuotesToken", userQuotaInfo);
        }

        if (!TextUtils.isEmpty(clientId)) {
            requestBuilder.header("X-Client-Id", clientId);
        }

        if (!TextUtils.isEmpty(fundAccountID)) {
            requestBuilder.header("X-Fund-Account", fundAccountID);
        }

        // X-Net is sent only for this target SDK value, and only when a public IP string has been
        // stored in prefs.
        if (GlobalConfig.getTargetSdk() == 26) {
            String localNet = SharedPrefsHolder.getPrefs().getString("key_public_network_ip", "");
            if (!TextUtils.isEmpty(localNet)) {
                requestBuilder.header("X-Net", localNet);
            }
        }

        // A caller-supplied X-Request-Id wins; otherwise the snowflake requestId drawn above is
        // used.
        String initiatiedFrom = original.header("X-Request-Id");
        if (!TextUtils.isEmpty(initiatiedFrom)) {
            requestBuilder.header("X-Request-Id", initiatiedFrom);
        } else {
            requestBuilder.header("X-Request-Id", String.valueOf(requestId));
        }
        return chain.proceed(requestBuilder.build());
    }

    /**
     * The parts are joined with no separator. For example, xuid 123, time 1000 and seq 5 give
     * "12310005". With xuid 0, a fresh snowflake id takes the uid's place.
     */
    private synchronized String generateTransId(long xuid) {
        long snowflakeXuid = (xuid == 0 ? SingleManager.getSnowflakeIdTools().nextId() : xuid);
        StringBuilder builder = new StringBuilder(50);
        builder.append(snowflakeXuid).append(System.currentTimeMillis()).append(requestSeq++);
        return builder.toString();
    }

    /**
     * A stored name is returned URL-encoded. If no name is stored, or encoding fails, "Android" is
     * saved to prefs and returned.
     */
    private String getDevName() {
        String localDevName = SharePreferenceUtils.instance(BaseApplication.getInstance())
                .getValue("X-Dev-Name");
        if (localDevName != null) {
            try {
                return URLEncoder.encode(localDevName, "UTF-8");
            } catch (Exception ignored) {
                // 编码失败时使用默认名称
            }
        }

        localDevName = "Android";
        SharePreferenceUtils.instance(BaseApplication.getInstance())
                .updateValue("X-Dev-Name", localDevName);
        return localDevName;
    }

    /**
     * Each Builder wraps one new interceptor, and addHeader writes into it directly, so build
     * returns that same instance.
     */
    public static class Builder {
        HeaderInterceptor interceptor;

        public Builder() {
            interceptor = new HeaderInterceptor();
        }

        public Builder addHeader(String key, String val) {
            interceptor.extraHeaders.put(key, val);
            return this;
        }

        public HeaderInterceptor build() {
            return interceptor;
        }

        /**
         * The int is turned into its decimal string and stored like any other extra header.
         */
        public Builder addIntHeader(String key, int val) {
            return addHeader(key, String.valueOf(val));
        }
    }
}
