package com.fentalor.stock.bean.event

/**
 * Posted when the user takes delayed quotes after losing a quote permission; the quote pages reload (QuoteRefreshEvent).
 */
class DelayQuoteEvent : QuoteRefreshEvent
