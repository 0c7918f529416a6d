/*
 * Top-level shortcuts that forward multi-feature checks to the strategy held by SingleManager, so
 * callers need no checker instance.
 */
package com.fentalor.stock.feature.strategy

import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

fun containsAll(vararg features: Feature): Boolean {
    return SingleManager.getFeatureStrategy().containsAll(*features)
}

fun containsAny(vararg features: Feature): Boolean {
    return SingleManager.getFeatureStrategy().containsAny(*features)
}
