/*
 * Describes one module entrance with its name, icon, jump method and address, and click listener,
 * plus an optional icon resource, new-message flag and second callback.
 */
package com.fentalor.stock.bean.market

import android.view.View
import androidx.annotation.Keep
import com.yx.basic.common.callback.PairConsumer

/**
 * JvmOverloads gives Java callers constructors that leave out the trailing defaulted parameters.
 */
@Keep
data class ModuleEntranceItem @JvmOverloads constructor(
    var moduleName: String,
    val icon: String,
    val jumpMethod: Int,
    val jumpAddress: String,
    val clickListener: View.OnClickListener,
    val iconResId: Int?=null,
    var showNewMsg:Boolean = false,
    val mBlock2: PairConsumer<Int, View>? = null,
)
