package com.fentalor.stock.module.quote.stockquote.model

/**
 * Desc: 禁用字段的排序
 */
data class DealDisableSort(
  val disablePosition: List<Int>,
  val sortType: Int,
  val sortMode: Int,
)
