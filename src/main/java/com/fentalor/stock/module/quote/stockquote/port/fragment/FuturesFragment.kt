/*
 * Shows the index-futures web page: initData builds the URL from a trade path, and setupWindow
 * turns fullscreen off with a non-immersive status bar.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import com.fentalor.stock.module.web.CommonWebViewFragment
import com.yx.basic.common.ServerUrls

class FuturesFragment: CommonWebViewFragment() {

    override fun initData() {
        super.initData()
        url = ServerUrls.buildTradeUrl("/hqzx/smart/index-futures.html")
    }

    override fun setupWindow() {
        super.setupWindow()
        onFullscreenChanged(false)
    }

    override fun isImmersiveStatusBar() = false
}
