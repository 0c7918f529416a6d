/*
 * An empty response model; @Keep retains it through shrinking.
 */
package com.fentalor.stock.module.information.api.response;

import androidx.annotation.Keep;

@Keep
public class RoundSowingResponse {
}
