package com.fentalor.stock.bean.event

/**
 * The watchlist groups changed: the watchlist goes back to its first group. No fields.
 */
class GroupPositionResetEvent
