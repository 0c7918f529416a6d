package com.fentalor.stock.module.quote.api.bean;

import androidx.annotation.Keep;

/**
 * ECM compensation reward.
 */
@Keep
public class EcmRewardBean {
}
