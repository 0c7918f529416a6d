/*
 * Accepts a KeyboardCallback and does nothing with it.
 */
package com.fentalor.stock.views.keyboard;

/**
 * APP注册监听器
 */
public final class KeyboardCallbacks {

    public static void register(KeyboardManager.KeyboardCallback callback) {
        // 空实现
    }
}
