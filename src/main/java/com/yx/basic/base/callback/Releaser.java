/*
 * Static release helper that accepts a Destroyable; SnowflakeIdTools.destroy calls it.
 */
package com.yx.basic.base.callback;

public final class Releaser {

	public static void release(Destroyable resource) {

	}
}
