package com.fentalor.stock.bean.event

/**
 * Posted when the user switches between the standard and the traditional quote page; it is a DisplayChangeEvent.
 */
class QuoteTypeChangedEvent : DisplayChangeEvent
