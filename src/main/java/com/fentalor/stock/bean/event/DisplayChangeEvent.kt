package com.fentalor.stock.bean.event

/**
 * The quote display changed (the quote page re-reads what it shows). Posted as a QuoteTypeChangedEvent.
 */
interface DisplayChangeEvent
