/*
 * Holds a nullable list of NewsFlash items, null by default.
 */
package com.fentalor.stock.module.information.bean

import androidx.annotation.Keep

import com.fentalor.stock.module.information.api.bean.NewsFlash

@Keep
data class FlashNewsBean(
    var list: List<NewsFlash>? = null
)
