/*
 * Supplies the SIT host set of UrlConfig as fixed strings that buildGlobalSetting copies into the
 * server address entries of the global settings.
 */
package com.yx.basic.config.url

object SitUrlConfig : UrlConfig() {
    override val jyCenterInnerUrl: String
        get() = "https://jy-sit.mainsite.example"
    override val webCenterInnerUrl: String
        get() = "https://m-broker-sit.mainsite.example"
    /**
     * This quote address is the same one UatUrlConfig returns when the STOCK_QUOTE_UAT feature is
     * on.
     */
    override val quoteInfoCenterUrl: String
        get() = "https://hz-uat.mainsite.example:6443"
    override val jyCenterUrl: String
        get() = "https://jy-broker-sit.mainsite.example"
    override val wjCenterUrl: String
        get() = "https://wj-sit.mainsite.example"
    override val webCenterUrl: String
        get() = "https://m-broker-sit.mainsite.example"
}
