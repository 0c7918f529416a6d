/*
 * Data holder for one filter indicator: its group, key, name, query type, unit type, available
 * query values and a mutable selectedParameter list that defaults to null.
 */
package com.fentalor.stock.module.quote.stockpicker.vfm

import com.yx.basic.model.http.api.stock.picker.response.QueryValueListBean

/**
 * 筛选指标元素
 */
data class PickerElement(
    val groupKey: String,
    val key: String,
    val name: String,
    val queryType: Int,
    val unitType: Int,
    var selectedParameter: List<QueryValueListBean>? = null,
    val queryValues: List<QueryValueListBean>?,
) {
    /**
     * Prints the label PickerElementBean, not the class name.
     */
    override fun toString() =
        "PickerElementBean(groupKey=$groupKey, key=$key, name=$name, queryType=$queryType, unitType=$unitType, selectedParameter=$selectedParameter, queryValues=$queryValues)"
}
