package com.yx.basic.base.qwe;

public final class Releaser {

	/**
	 * Receives a Destroyable being released; SnowflakeIdTools.destroy passes itself here.
	 */
	public static void release(Destroyable resource) {

	}
}
