/*
 * Defines the closed set of environment host configurations and turns the chosen one into a
 * GlobalSetting. Each subclass supplies six address getters. buildGlobalSetting reads each getter
 * once, wraps its value in a UrlBean and adds a fixed list of two TCP endpoints, so switching
 * environment only means picking a different subclass.
 */
package com.yx.basic.config.url

import com.yx.basic.model.setting.api.entity.GlobalSetting

/**
 * 服务地址配置
 */
sealed class UrlConfig {
    /**
     * 内部api地址
     */
    abstract val jyCenterInnerUrl: String

    /**
     * web内部api地址
     */
    abstract val webCenterInnerUrl: String

    /**
     * 行情api地址
     */
    abstract val quoteInfoCenterUrl: String

    /**
     * api地址
     */
    abstract val jyCenterUrl: String

    /**
     * wj api地址
     */
    abstract val wjCenterUrl: String

    /**
     * web api地址
     */
    abstract val webCenterUrl: String

    /**
     * 构建全局配置，包含各服务地址及 TCP 连接地址
     */
    fun buildGlobalSetting(): GlobalSetting {
        // run makes the new GlobalSetting the receiver, so the assignments below write its fields,
        // and the block hands it back through this.
        return GlobalSetting().run {
            serverUrls = GlobalSetting.ServerUrls()
            serverUrls.jyCenterInner = GlobalSetting.UrlBean(jyCenterInnerUrl)
            serverUrls.jyCenter = GlobalSetting.UrlBean(jyCenterUrl)
            serverUrls.quoteInfoCenter = GlobalSetting.UrlBean(quoteInfoCenterUrl)
            serverUrls.wjCenter = GlobalSetting.UrlBean(wjCenterUrl)
            serverUrls.webCenterInner = GlobalSetting.UrlBean(webCenterInnerUrl)
            serverUrls.webCenter = GlobalSetting.UrlBean(webCenterUrl)

            // The TCP endpoints are not abstract members, so every environment gets the same two.
            tcpConnectIps = listOf( GlobalSetting.IpBean().apply {
                ip = "203.0.113.16:36000"
            }, GlobalSetting.IpBean().apply {
                ip = "203.0.113.105:36000"
            })

            this
        }
    }
}
