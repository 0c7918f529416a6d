package com.yx.basic.base.qwe;

/**
 * 资源销毁的回调函数 <br>
 */

public interface Destroyable {

	/**
	 * SingleManager calls this when an entry is replaced or on release.
	 */
	void destroy();
}
