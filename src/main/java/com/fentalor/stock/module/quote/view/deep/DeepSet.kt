package com.fentalor.stock.module.quote.view.deep

/**
 * One switch of the depth settings popup: id 0 price colours, 1 sizes, 2 merged orders, 3 the
 * depth chart.
 */
data class DeepSet(val id: Int, val name: String, var check: Boolean)
