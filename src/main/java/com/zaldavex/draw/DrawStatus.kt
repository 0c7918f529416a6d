package com.zaldavex.draw

/**
 * Three singleton states that are passed, together with a shape, to DrawHandler and DrawListener.
 */
sealed class DrawStatus {

    /**
     * 未选中
     */
    object Idle : DrawStatus()

    /**
     * 选中状态
     */
    object Drawing : DrawStatus()

    /**
     * 拖动状态
     */
    object Moving : DrawStatus()
}
