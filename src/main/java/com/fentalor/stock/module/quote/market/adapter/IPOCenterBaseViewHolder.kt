/*
 * Base view holder for IPO center lists. It builds its view binding by reflection from the
 * subclass's type arguments, and on bind it wires a throttled whole-row click that passes the
 * bound item to a callback.
 */
package com.fentalor.stock.module.quote.market.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxbinding4.view.clicks
import com.yx.basic.utils.log.AppLog
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit

/**
 * Receives the item handed over at click time, untyped as Any?.
 */
typealias BlockCallback = (Any?) -> Unit

open class IPOCenterBaseViewHolder<VB : ViewBinding, T> : RecyclerView.ViewHolder {

    private val simpleClassName = javaClass.simpleName

    val binding: VB

    constructor(view: View) : super(view) {
        // The binding class is the subclass's first type argument; it is bound through its static bind(View)
        val type: ParameterizedType = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        var vb: ViewBinding? = null
        try {
            val bindMethod = clazz.getDeclaredMethod("bind", View::class.java)
            vb = bindMethod.invoke(null, view) as VB
        } catch (e: Exception) {
            // A failed lookup or invoke is only logged, which leaves vb null for the assignment
            // below.
            AppLog.logException(simpleClassName, e)
        }
        binding = vb as VB
    }

    open fun bindData(data: T, clickClosure: BlockCallback?) {
        if (clickClosure == null) return
        // throttleFirst forwards the first click and ignores any further clicks for the next 500
        // ms.
        itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { clickClosure.invoke(data) }
    }
}
