package com.fentalor.stock.feature.strategy

import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature

/** Whether the broker's configuration turns [feature] on. */
fun checkFeature(feature: Feature): Boolean = SingleManager.getFeatureStrategy().hasFeature(feature)

/** Whether every one of [features] is on. */
fun checkFeatures(vararg features: Feature): Boolean = SingleManager.getFeatureStrategy().containsAll(*features)
