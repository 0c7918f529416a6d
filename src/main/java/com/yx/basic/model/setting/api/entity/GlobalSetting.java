/*
 * Holds the app-wide network configuration: a settings version, TCP connect IPs, six named server
 * URL slots and a parameter block, mapped from JSON by the SerializedName keys. readDefaultSetting
 * fills an instance from the built-in config for the current environment. mergeData then overlays
 * a server response field by field, keeping the current values wherever the response leaves an
 * entry null or empty. mergeData writes into the existing serverUrls object, so readDefaultSetting
 * or setServerUrls must have set it before a response with server URLs is merged.
 */
package com.yx.basic.model.setting.api.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.yx.basic.common.AppEnv;
import com.yx.basic.config.url.ProdUrlConfig;
import com.yx.basic.config.url.SitUrlConfig;
import com.yx.basic.config.url.UatUrlConfig;
import com.yx.basic.util.CheckUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class GlobalSetting {
    private static final String TAG = "GlobalSetting";
    @SerializedName("version")
    private int version = 0;

    @SerializedName("tcp_connect_ips")
    private List<IpBean> tcpConnectIps;

    @SerializedName("server_urls")
    private ServerUrls serverUrls;

    @SerializedName("parameter")
    private ParamConfig paramConfig;

    /**
     * Only the IP list gets a non-null start value; serverUrls and paramConfig stay null until
     * readDefaultSetting or a setter assigns them, or mergeData assigns paramConfig.
     */
    public GlobalSetting() {
        tcpConnectIps = new ArrayList<>();
    }

    public ParamConfig getParamConfig() {
        return paramConfig;
    }

    public ServerUrls getServerUrls() {
        return serverUrls;
    }

    public List<IpBean> getTcpConnectIps() {
        return tcpConnectIps;
    }

    public int getVersion() {
        return version;
    }

    /**
     * A null response changes nothing. paramConfig is replaced whole when the response has one.
     * Each URL slot is replaced only when the response's slot exists and its url is non-empty, so
     * a response whose jyCenter.url is "" keeps the current jyCenter.
     */
    public void mergeData(GlobalSetting response) {
        if (response == null) {
            return;
        }
        if (response.getParamConfig() != null) {
            paramConfig = response.getParamConfig();
        }

        if (null != response.serverUrls) {
            if (null != response.serverUrls.jyCenter &&
                    !TextUtils.isEmpty(response.serverUrls.jyCenter.url)) {
                serverUrls.jyCenter = response.serverUrls.jyCenter;
            }
            if (null != response.serverUrls.jyCenterInner &&
                    !TextUtils.isEmpty(response.serverUrls.jyCenterInner.url)) {
                serverUrls.jyCenterInner = response.serverUrls.jyCenterInner;
            }
            if (null != response.serverUrls.quoteInfoCenter &&
                    !TextUtils.isEmpty(response.serverUrls.quoteInfoCenter.url)) {
                serverUrls.quoteInfoCenter = response.serverUrls.quoteInfoCenter;
            }
            if (null != response.serverUrls.wjCenter &&
                    !TextUtils.isEmpty(response.serverUrls.wjCenter.url)) {
                serverUrls.wjCenter = response.serverUrls.wjCenter;
            }
            if (null != response.serverUrls.webCenter &&
                    !TextUtils.isEmpty(response.serverUrls.webCenter.url)) {
                serverUrls.webCenter = response.serverUrls.webCenter;
            }
            if (null != response.serverUrls.webCenterInner &&
                    !TextUtils.isEmpty(response.serverUrls.webCenterInner.url)) {
                serverUrls.webCenterInner = response.serverUrls.webCenterInner;
            }
        }

        // A null or empty IP list in the response keeps the current list instead of wiping it.
        if (CheckUtils.isCollectionNotEmpty(response.tcpConnectIps)) {
            tcpConnectIps = response.tcpConnectIps;
        }
        // Unlike the other fields, version is copied unconditionally; a response whose JSON omits
        // version still carries the 0 initializer, and that 0 is copied.
        version = response.version;
    }

    /**
     * Replaces every field: "uat" and "prd" use their own builders, and any other environment
     * value falls to the Sit builder.
     */
    public void readDefaultSetting() {
        GlobalSetting globalSetting;
        String env = AppEnv.getEnv();
        switch (env) {
            case "uat":
                globalSetting = UatUrlConfig.INSTANCE.buildGlobalSetting();
                break;
            case "prd":
                globalSetting = ProdUrlConfig.INSTANCE.buildGlobalSetting();
                break;
            default:
                globalSetting = SitUrlConfig.INSTANCE.buildGlobalSetting();
                break;
        }
        // The list and ServerUrls object are shared with the built instance rather than copied, so
        // later merges write into the objects the builder returned.
        version = globalSetting.version;
        tcpConnectIps = globalSetting.tcpConnectIps;
        serverUrls = globalSetting.serverUrls;
        // paramConfig is a fresh ParamConfig, not taken from the built setting, so getParamConfig
        // is non-null after this call.
        paramConfig = new ParamConfig();
    }

    public void setServerUrls(ServerUrls serverUrls) {
        this.serverUrls = serverUrls;
    }

    public void setTcpConnectIps(List<IpBean> tcpConnectIps) {
        this.tcpConnectIps = tcpConnectIps;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Keep
    public static class IpBean {
        @SerializedName("ip")
        private String ip;

        @SerializedName("name_cn")
        private String name_cn;

        @SerializedName("name_tc")
        private String name_tc;

        @SerializedName("name_en")
        private String name_en;

        public String getIp() {
            return ip;
        }

        // lan 3 selects the English name, 2 the traditional Chinese one
        public String getName(int lan) {
            // Falls back in a fixed order: the requested language's name if non-empty, else
            // name_cn; if that is empty too, name_tc, then name_en. For lan 3 with empty name_en
            // and empty name_cn, the result is name_tc. Any lan other than 2 or 3 starts at
            // name_cn. When all three names are empty, name_en is returned as it is.
            String name = name_cn;
            if (lan == 3) {
                if (!TextUtils.isEmpty(name_en)) {
                    name = name_en;
                }
            } else if (lan == 2) {
                if (!TextUtils.isEmpty(name_tc)) {
                    name = name_tc;
                }
            }
            if (TextUtils.isEmpty(name)) {
                name = name_tc;
                if (TextUtils.isEmpty(name)) {
                    name = name_en;
                }
            }

            return name;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }

    @Keep
    public static class UrlBean {
        @SerializedName("url")
        private String url;

        /**
         * The initializer makes getIps return an empty, unmodifiable list rather than null when
         * the JSON has no ips field.
         */
        @SerializedName("ips")
        private List<IpBean> ips = Collections.emptyList();

        public UrlBean() {
        }

        public UrlBean(String url) {
            this.url = url;
        }

        public String getDomain() {
            if (url.contains("https://")) {
                return url.replace("https://", "");
            }
            if (url.contains("http://")) {
                return url.replace("http://", "");
            }
            return url;
        }

        public List<IpBean> getIps() {
            return ips;
        }

        public String getUrl() {
            return url;
        }

        public void setIps(List<IpBean> ips) {
            this.ips = ips;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Six optional endpoint slots that mergeData replaces independently; the two web slots map
     * from the static_page keys rather than from keys matching their field names.
     */
    @Keep
    public static class ServerUrls {

        @SerializedName("quote_info_center")
        private UrlBean quoteInfoCenter;

        @SerializedName("jy_center")
        private UrlBean jyCenter;

        @SerializedName("jy_center_inner")
        private UrlBean jyCenterInner;

        @SerializedName("wj_center")
        private UrlBean wjCenter;

        @SerializedName("static_page")
        private UrlBean webCenter;

        @SerializedName("static_page_inner")
        private UrlBean webCenterInner;


        public UrlBean getJyCenter() {
            return jyCenter;
        }

        public UrlBean getJyCenterInner() {
            return jyCenterInner;
        }

        public UrlBean getQuoteInfoCenter() {
            return quoteInfoCenter;
        }

        public UrlBean getWebCenter() {
            return webCenter;
        }

        public UrlBean getWebCenterInner() {
            return webCenterInner;
        }

        public UrlBean getWjCenter() {
            return wjCenter;
        }

        public void setJyCenter(UrlBean jyCenter) {
            this.jyCenter = jyCenter;
        }

        public void setJyCenterInner(UrlBean jyCenterInner) {
            this.jyCenterInner = jyCenterInner;
        }

        public void setQuoteInfoCenter(UrlBean quoteInfoCenter) {
            this.quoteInfoCenter = quoteInfoCenter;
        }

        public void setWebCenter(UrlBean webCenter) {
            this.webCenter = webCenter;
        }

        public void setWebCenterInner(UrlBean webCenterInner) {
            this.webCenterInner = webCenterInner;
        }

        public void setWjCenter(UrlBean wjCenter) {
            this.wjCenter = wjCenter;
        }
    }
}
