/*
 * Supplies the UAT host set of UrlConfig, all on port 6443 except possibly the quote address,
 * which a feature flag chooses on each read.
 */
package com.yx.basic.config.url

import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

object UatUrlConfig : UrlConfig() {
    /**
     * The flag is checked on every read, not cached. Without STOCK_QUOTE_UAT the quote address is
     * the production quote host; with it, the UAT quote host on port 6443.
     */
    override val quoteInfoCenterUrl: String
        get() = if (!SingleManager.getFeatureStrategy().hasFeature(Feature.STOCK_QUOTE_UAT))
            "https://hz.mainsite.example" else "https://hz-uat.mainsite.example:6443"
    override val jyCenterInnerUrl: String
        get() = "https://jy-uat.mainsite.example:6443"
    override val webCenterInnerUrl: String
        get() = "https://m-partner-uat.mainsite.example:6443"
    override val jyCenterUrl: String
        get() = "https://jy-partner-uat.mainsite.example:6443"
    override val wjCenterUrl: String
        get() = "https://wj-uat.mainsite.example:6443"
    override val webCenterUrl: String
        get() = "https://m-broker-uat.mainsite.example:6443"
}
