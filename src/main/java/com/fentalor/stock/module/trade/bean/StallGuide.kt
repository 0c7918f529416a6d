package com.fentalor.stock.module.trade.bean

import androidx.annotation.StringRes

/***
 * 五档区域右侧的
 */
data class StallGuide constructor(@StringRes val text: Int)
