package com.fentalor.stock.common.storage.cache

/**
 * When a dismissible notice of the quote page was closed: a closed notice stays closed for the
 * rest of that day.
 */
class CloseRecords {
    data class Record(val closeTime: Long)
}
