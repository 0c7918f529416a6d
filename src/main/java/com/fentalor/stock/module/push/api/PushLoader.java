/*
 * Declares an empty subclass of BaseLoader that adds no members of its own.
 */
package com.fentalor.stock.module.push.api;

import com.yx.basic.model.http.engine.base.BaseLoader;

public class PushLoader extends BaseLoader {
}
