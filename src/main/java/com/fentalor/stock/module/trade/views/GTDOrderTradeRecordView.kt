/*
 * Inflates the OrderDetailGtdTradeRecordBinding layout into this ConstraintLayout when constructed
 * and keeps the binding, without binding any data itself.
 */
package com.fentalor.stock.module.trade.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.databinding.OrderDetailGtdTradeRecordBinding

class GTDOrderTradeRecordView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding = OrderDetailGtdTradeRecordBinding.inflate(LayoutInflater.from(context), this)

}
