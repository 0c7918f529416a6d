/*
 * Text view that shows one field of a stock row, with text and color both produced by
 * PickerQuoteUtil for the key resolved from the bound item.
 */
package com.fentalor.stock.module.quote.stockpicker.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fentalor.stock.module.quote.stockpicker.PickerQuoteUtil
import com.yx.basic.model.http.api.stock.picker.response.ItemsBean
import com.yx.basic.model.http.api.stock.picker.response.QueryResponse

class IndexItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Must be set through bindItem before setData is called, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: ItemsBean

    fun bindItem(item: ItemsBean) {
        this.item = item
    }

    fun setData(stockItem: QueryResponse.StockItem?) {
        // The real key is resolved twice: once for the text and once for the color.
        text = PickerQuoteUtil.formatFieldValue(stockItem, PickerQuoteUtil.getRealKey(item))
        setTextColor(PickerQuoteUtil.getValueColor(stockItem, PickerQuoteUtil.getRealKey(item)))
    }
}
