/*
 * Skin-aware text view for a column title: bindTitle sets its text to the display name that
 * PickerQuoteUtil derives from the given item.
 */
package com.fentalor.stock.module.quote.stockpicker.view

import android.content.Context
import android.util.AttributeSet
import com.fentalor.stock.module.quote.stockpicker.PickerQuoteUtil
import com.yx.basic.model.http.api.stock.picker.response.ItemsBean
import com.brirotix.support.skin.widget.SkinCompatTextView

class IndexTitleItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SkinCompatTextView(context, attrs, defStyleAttr) {

    fun bindTitle(item: ItemsBean) {
        text = PickerQuoteUtil.getDisplayName(item)
    }
}
