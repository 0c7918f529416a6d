/*
 * Acts as the drawing library's DrawHandler on behalf of a DrawingView that it creates and hands
 * itself to. Shape loading, saving and deletion go to the shared DrawDataManager, keyed by stock
 * code, market and minute period. Status changes and out-of-area touches go to one optional
 * DrawListener, and text entry goes through a dialog that is created on first use. The open
 * methods are thin pass-throughs to drawingView, so initDrawingView must run first; reading a
 * lateinit property before assignment throws.
 */
package com.fentalor.stock.module.quote.view.drawing

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.view.drawLine.db.DrawDataManager
import com.fentalor.stock.utils.ResUtils
import com.zaldavex.draw.DrawConfig
import com.zaldavex.draw.DrawHandler
import com.zaldavex.draw.DrawListener
import com.zaldavex.draw.InputCallback
import com.zaldavex.draw.DrawStatus
import com.zaldavex.draw.shape.Shape
import com.zaldavex.draw.views.DrawingView

abstract class AbstractDrawView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    View(context, attrs, defStyleAttr), DrawHandler {
    /**
     * Assigned only in initDrawingView; subclasses reach the DrawingView through this property.
     */
    lateinit var drawingView: DrawingView
    /**
     * Built on the first showInputDialog call and reused after that, so it keeps the callback from
     * that first call.
     */
    private var inputDialog: DrawInputTextDialog? = null
    private var statusListener: DrawListener? = null
    private var drawn = false

    /**
     * Returns the saved shapes for one stock code, market and minute period, as the DrawingView
     * requests them.
     */
    override fun query(code: String, market: String, minute: Int): List<Shape> {
        return DrawDataManager.instance.loadShapes(code, market, minute)
    }

    override fun save(s: Shape?) {
        DrawDataManager.instance.saveShape(s)
    }

    override fun delete(shape: Shape?) {
        DrawDataManager.instance.deleteShape(shape)
    }

    override fun delete(code: String, market: String, minute: Int) {
        DrawDataManager.instance.deleteShapes(code, market, minute)
    }

    /**
     * If no listener is set, the status change is dropped without notice.
     */
    override fun drawStatus(drawStatus: DrawStatus, shape: Shape?) {
        statusListener?.onDrawStatusChange(drawStatus, shape)
    }

    /**
     * Later calls reuse the existing dialog and only refresh its text with initText.
     */
    override fun showInputDialog(callBack: InputCallback, initText: String?) {
        if (inputDialog == null) {
            inputDialog = DrawInputTextDialog(context, callBack)
        }
        inputDialog?.showWithText(initText)
    }

    /**
     * Sends the app's drawing tip string to the listener so that it can show the tip.
     */
    override fun outside() {
        statusListener?.outside(ResUtils.getAppString(R.string.drawing_line_tip))
    }

    fun initDrawingView() {
        // Passing this as the handler sends the DrawingView's query, save, delete and dialog
        // requests back through the overrides above.
        drawingView = DrawingView(getContext(), this)
    }

    open fun setDefaultConfig(drawConfig: DrawConfig) {
        drawingView?.updateDrawConfig(drawConfig)
    }

    open fun setDrawEnable(u: Boolean) {
        drawingView?.setDrawEnable(u)
    }

    open fun updateConfig(lineType: Int, drawConfig: DrawConfig) {
        drawingView?.setDrawType(lineType, drawConfig)
    }

    open fun cancelDrawing() {
        drawingView?.clearAll()
    }

    open fun finishDrawing() {
        drawingView?.deleteCurrent()
    }

    open fun setDrawType(value: Int) {
        drawingView?.setKLineTypeValue(value)
    }

    open fun clearDrawing() {
        drawingView?.editText()
    }

    /**
     * Passing null stops status and outside events from being forwarded.
     */
    open fun setOnDrawStatusChangeListener(l: DrawListener?) {
        statusListener = l
    }

    open fun refreshDrawing() {
        drawingView?.cancelActive()
    }

    open fun loadStock(code: String, market: String, isHk: Boolean) {
        drawingView?.setStock(code, market, isHk)
    }

    open fun setBounds(rect: Rect) {
        drawingView?.setDisplayRect(rect)
    }

    protected fun isDrawn(): Boolean {
        return drawn
    }

    protected fun setDrawn(drawn: Boolean) {
        this.drawn = drawn
    }
}
