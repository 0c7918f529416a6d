/*
 * Pairs one bid-side and one ask-side ItemData into a single position row.
 */
package com.fentalor.stock.module.quote.view.stockdetail

data class PositionItemData(val bidData: ItemData, val askData: ItemData)
