/*
 * An eagerly created singleton that holds the Application context and the active ConfigProvider
 * for the drawing code.
 */
package com.zaldavex.draw

import android.app.Application
import android.content.Context

class DrawManager private constructor() {
    companion object {
        private val INSTANCE = DrawManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private lateinit var mContext: Application
    var config: ConfigProvider = DefaultConfig()
    /**
     * Must run before getContext(); otherwise reading the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    fun init(context: Application) {
        mContext = context
    }

    fun getContext(): Context {
        return mContext
    }
}
