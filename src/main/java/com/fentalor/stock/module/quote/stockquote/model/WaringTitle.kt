/*
 * Wraps a nullable title string as a TitleModel by overriding mTitle.
 */
package com.fentalor.stock.module.quote.stockquote.model

data class WaringTitle(override var mTitle: String?) : TitleModel(mTitle)
