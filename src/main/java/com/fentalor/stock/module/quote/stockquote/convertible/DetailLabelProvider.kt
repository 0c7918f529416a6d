/*
 * Chooses which label id array to show for a quote from its market, category and gearing flag.
 * Each array comes from an object used as a lazy initializer, so it is built at most once per
 * provider.
 */
package com.fentalor.stock.module.quote.stockquote.convertible

import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource

class DetailLabelProvider : QuoteDetailSource {

    /**
     * The same cached array is returned on every later call, so callers share it and any change to
     * it shows up in later results.
     */
    private val gearingLabels: IntArray by lazy(GearingLabels)
    private val basicLabels: IntArray by lazy(BasicLabels)
    /** 默认使用的全部标签集合 */
    private val fullLabels: IntArray by lazy(FullLabels)

    private val convertibleLabels: IntArray by lazy(ConvertibleLabels)
    private val warrantSpecLabels: IntArray by lazy(WarrantSpecLabels)
    private val callLabels: IntArray by lazy(CallLabels)

    /** 按市场、类别及是否含杠杆字段选择标签集合，其余情况用默认集合 */
    override fun computeModel(
        market: Int, category: Int, hasGearing: Boolean
    ) = if (market == 3 && category == 10) {
        callLabels
    } else if (market == 2) {
        if (hasGearing) {
            gearingLabels
        } else {
            convertibleLabels
        }
    } else if (market <= 1) {
        if (hasGearing) {
            warrantSpecLabels
        } else {
            basicLabels
        }
    } else {
        initModel()
    }

    override fun initModel(): IntArray = fullLabels

}
