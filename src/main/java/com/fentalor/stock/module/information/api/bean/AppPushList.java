/*
 * An empty model with no fields; @Keep retains it through shrinking.
 */
package com.fentalor.stock.module.information.api.bean;

import androidx.annotation.Keep;

@Keep
public class AppPushList {
}
