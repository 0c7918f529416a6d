package com.zaldavex.draw

import com.zaldavex.draw.shape.Shape

/**
 * 绘图回调
 */
interface DrawListener {

    /**
     * 分发状态,状态变化时调用
     * @param status 状态
     * @param shape 绘图对象
     */
    fun onDrawStatusChange(status: DrawStatus, shape: Shape?)

    /**
     * Receives an error message; unlike onDrawStatusChange, no shape is passed.
     */
    fun outside(errorMsg: String)
}
