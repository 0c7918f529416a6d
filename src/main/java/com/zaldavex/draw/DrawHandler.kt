package com.zaldavex.draw

import android.graphics.Canvas
import com.zaldavex.draw.shape.Shape

/**
 * Host-side operations: persistence keyed by symbol, period and type, coordinate conversion,
 * drawing and the input dialog.
 */
interface DrawHandler {
    /**
     * 删除某个绘图对象
     * @param shape 绘图对象
     */
    fun delete(shape: Shape?)

    /**
     * 分发绘图状态
     */
    fun drawStatus(status: DrawStatus, shape: Shape?)

    /**
     * 调用外部事件
     */
    fun outside()

    /**
     * 保存回调
     * @param shape 绘图对象
     */
    fun save(shape: Shape?)

    /**
     * 查询画线
     * @param symbol
     * @param period
     * @param type
     */
    fun query(symbol: String, period: String, type: Int): List<Shape>


    /**
     * 删除某个画线集合
     * @param symbol
     * @param period
     * @param type
     */
    fun delete(symbol: String, period: String, type: Int)

    /**
     * 画线
     * @param canvas Canvas
     */
    fun drawShape(canvas: Canvas)

    /**
     * 显示输入框
     * @param callback InputCallback
     * @param errorMsg String
     */
    fun showInputDialog(callback: InputCallback, errorMsg: String?)

    /**
     * 坐标转化
     * @param origin DrawPoint
     * @param magnet Boolean
     * @return DrawPoint
     */
    fun dataConvertXY(origin: DrawPoint, magnet: Boolean): DrawPoint

    /**
     * Takes a drag offset dx, dy along with the point; magnet is passed as in dataConvertXY.
     */
    fun dataConvertMove(origin: DrawPoint, dx: Float, dy: Float, magnet: Boolean): DrawPoint

    /**
     * 值解析
     * @param origin DrawPoint
     * @param magnet Boolean
     * @return DrawPoint
     */
    fun dataConvertValue(origin: DrawPoint, magnet: Boolean): DrawPoint

    fun invalidateBg()
}
