package com.fentalor.stock.module.trade.hold

import com.fentalor.stock.module.trade.api.response.AssetsResponse

/**
 * 持仓item
 */
class HoldItem(val name: String, val market: String, val assetDetail: AssetsResponse.HoldAssetItem)
