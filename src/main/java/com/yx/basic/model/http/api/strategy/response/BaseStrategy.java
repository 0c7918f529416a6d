package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

/**
 * What every kind of strategy of StrategyBean has in common.
 */
@Keep
public class BaseStrategy {
}
