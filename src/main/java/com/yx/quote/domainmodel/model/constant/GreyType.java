package com.yx.quote.domainmodel.model.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The grey market whose quotes a view shows: 1 or 2 (the values of Stock.getGrey_flag()).
 */
@IntDef({1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface GreyType {
}
