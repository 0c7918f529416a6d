/*
 * Same shape as HandicapCryptosInfoView but inflating view_info_item. Both PankouInfoView hooks
 * are overridden: one attaches that layout to this view, the other sets vertical orientation.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView

class HandicapInfoView(context: Context, attrs: AttributeSet? = null) :
    PankouInfoView(context, attrs) {


    override fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_info_item, this, true)

    }

    override fun setOrientation() {
        setOrientation(VERTICAL)

    }
}
