/*
 * Open base type for share rows, with no state of its own.
 */
package com.fentalor.stock.module.share

open class ShareItem {

    companion object {
    }

}
