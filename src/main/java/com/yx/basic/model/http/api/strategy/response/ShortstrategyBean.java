/*
 * Declares nothing beyond BaseStrategy, and @Keep keeps the class through code shrinking.
 */
package com.yx.basic.model.http.api.strategy.response;

import androidx.annotation.Keep;

@Keep
public class ShortstrategyBean extends BaseStrategy {
}
