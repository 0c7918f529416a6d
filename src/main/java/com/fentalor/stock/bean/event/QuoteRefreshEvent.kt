package com.fentalor.stock.bean.event

/**
 * The quotes must be loaded again (the stock page reloads on its next resume). Posted as a DelayQuoteEvent.
 */
interface QuoteRefreshEvent
