/*
 * Builds request URLs from the center addresses held by GlobalSettingManager. Each getter reads
 * the settings again on every call, so results follow the currently loaded settings rather than a
 * cached copy.
 */
package com.yx.basic.common;

import android.net.Uri;

import com.yx.basic.manager.http.HttpClientManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.value.Pair2;

public class ServerUrls {

    public static String getApiPrefix(){
        return "";
    }

    /**
     * 接口前缀
     */
    public static String getTradeBaseUrl(){
        return GlobalSettingManager.getInstance().getWebCenterInner2().getUrl();
    }

    /**
     * 注册各中心接口映射
     */
    public static void registerCenterUrls(){
        // Reads each center URL now and passes it to HttpClientManager.setDomain under a fixed
        // name.
        HttpClientManager.setDomain("trade_center", ServerUrls.getTradeCenterUrl());
        HttpClientManager.setDomain("trade_center_inner", ServerUrls.getTradeCenterInnerUrl());
        HttpClientManager.setDomain("quote_info_center", ServerUrls.getQuoteInfoUrl());
        HttpClientManager.setDomain("wj_center",ServerUrls.getWjUrl());
    }

    /**
     * 交易中心接口
     */
    public static String getTradeCenterUrl(){
        return GlobalSettingManager.getInstance().getJyCenter2().getUrl();
    }

    /**
     * 交易中心接口 内部
     */
    public static String getTradeCenterInnerUrl(){
        return GlobalSettingManager.getInstance().getJyCenterInner2().getUrl();
    }

    /**
     * 报价信息中心接口
     */
    public static String getQuoteInfoUrl(){
        return GlobalSettingManager.getInstance().getQuoteInfoCenter2().getUrl();
    }

    /**
     * 获取问卷中心
     */
    public static String getWjUrl(){
        return GlobalSettingManager.getInstance().getWjCenter2().getUrl();
    }

    /**
     * 将参数拼接到链接上
     */
    public static String appendParams(String baseUrl, Pair2<String,String>... params){
        // With null or no params, the base URL comes back untouched. Otherwise the Uri builder
        // adds each pair in order and encodes it: a base of .../list with the pair (id, 5) gives
        // .../list?id=5.
        String url = baseUrl;
        if (params != null && params.length > 0){
            Uri uri = Uri.parse(baseUrl);
            Uri.Builder builder = uri.buildUpon();

            for (Pair2<String,String> p : params){
                builder.appendQueryParameter(p.key,p.value);
            }
            url = builder.toString();
        }
        return url;
    }

    /**
     * 组装接口地址
     * @param path 接口
     * @param params 参数
     */
    public static String buildTradeUrl(String path,Pair2<String,String>... params){
        // The path is appended by plain concatenation, so it must match whether the base URL ends
        // in a slash.
        String url = getTradeBaseUrl()+path;
        url = appendParams(url,params);
        return url;
    }

    public static String buildApiUrl(String path,Pair2<String,String>... params){
        // getApiPrefix returns an empty string, so the result is just the path plus any query.
        String url = getApiPrefix()+path;
        url = appendParams(url,params);
        return url;
    }
}
