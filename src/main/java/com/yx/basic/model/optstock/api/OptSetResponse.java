/*
 * Public version number; @Keep stops code shrinking from removing or renaming the class.
 */
package com.yx.basic.model.optstock.api;

import androidx.annotation.Keep;

@Keep
public class OptSetResponse {
    public int version;
}
