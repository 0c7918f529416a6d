/*
 * An empty request model; @Keep retains it through shrinking.
 */
package com.fentalor.stock.module.information.api.request;

import androidx.annotation.Keep;

@Keep
public class CollectionRequest {
}
