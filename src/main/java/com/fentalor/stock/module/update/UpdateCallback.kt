/*
 * Listener interface whose single onComplete method takes no arguments and returns nothing.
 */
package com.fentalor.stock.module.update

interface UpdateCallback {

    fun onComplete()

}
