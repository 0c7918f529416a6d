/*
 * Wraps one MessageResponse.AssetChange value, and equality compares that wrapped value.
 */
package com.fentalor.stock.bean.event

import com.yx.basic.model.http.api.user.response.MessageResponse

data class AssetChangeEvent(val change: MessageResponse.AssetChange)
