/*
 * Supplies the production host set of UrlConfig as fixed strings; buildGlobalSetting reads these
 * getters to fill the server address entries.
 */
package com.yx.basic.config.url

object ProdUrlConfig :UrlConfig(){
    override val jyCenterInnerUrl: String
        get() = "https://jy.mainsite.example"
    /**
     * The inner and public web addresses return the same host here.
     */
    override val webCenterInnerUrl: String
        get() = "https://m-partner.altsite.example"
    override val quoteInfoCenterUrl: String
        get() = "https://hz.mainsite.example"
    override val jyCenterUrl: String
        get() = "https://jy-partner.mainsite.example"
    override val wjCenterUrl: String
        get() = "https://wj.mainsite.example"
    override val webCenterUrl: String
        get() = "https://m-partner.altsite.example"
}
