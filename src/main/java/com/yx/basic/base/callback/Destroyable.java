/*
 * Contract for objects that free their resources during SingleManager teardown.
 */
package com.yx.basic.base.callback;

/**
 * 资源销毁的回调函数 <br>
 */

public interface Destroyable {

	void destroy();
}
