package com.yx.basic.base.callback;

/**
 * 网络状态监听器
 */

public interface NetStateListener {

	/**
	 * @param isConnected 网络是否可用
	 */
	void onNetStateChanged(boolean isConnected);
}
