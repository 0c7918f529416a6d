/*
 * Carries an id and whether it has just been liked or unliked.
 */
package com.fentalor.stock.cryptos

data class LikeEvent(val cid: String, val isLike:Boolean) {
}
