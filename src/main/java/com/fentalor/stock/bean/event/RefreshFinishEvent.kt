package com.fentalor.stock.bean.event

/**
 * Ends the pull-to-refresh of the Me page. No fields.
 */
class RefreshFinishEvent
