/*
 * Overlays a chart with user-drawn shapes and runs their life cycle from touch input: setDrawType
 * starts a new shape, taps in DrawStatus.Idle add its points through addPoint2, and once the shape
 * reports isDrawDone it is either saved and replaced by a fresh one or activated for adjustment in
 * DrawStatus.Drawing. In Drawing, a down on one of its points or on its path lets ACTION_MOVE drag
 * that point or the whole shape, while a down elsewhere saves it and returns to DrawStatus.Moving,
 * where handleSelectTouch can pick a shape again. Every save, delete, query, coordinate
 * conversion, dialog and status report goes through the DrawHandler passed in. The shape list is
 * reloaded when the stock or kLineType changes, and drawShapes or drawAll convert stored points to
 * screen positions again after resetState or when chart parameters differ.
 */
package com.zaldavex.draw.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.zaldavex.draw.ConfigProvider
import com.zaldavex.draw.DrawConfig
import com.zaldavex.draw.DrawHandler
import com.zaldavex.draw.DrawManager
import com.zaldavex.draw.DrawPoint
import com.zaldavex.draw.DrawStatus
import com.zaldavex.draw.DrawUtils
import com.zaldavex.draw.InputCallback
import com.zaldavex.draw.Magnifier
import com.zaldavex.draw.shape.Shape
import com.zaldavex.draw.shape.TextShape
import com.zaldavex.draw.shape.DrawType10Shape
import com.zaldavex.draw.shape.DrawType6Shape
import com.zaldavex.draw.shape.DrawType7Shape
import com.zaldavex.draw.shape.DrawType8Shape
import com.zaldavex.draw.shape.DrawType9Shape
import com.zaldavex.draw.shape.common.DrawType1Shape
import com.zaldavex.draw.shape.common.DrawType12Shape
import com.zaldavex.draw.shape.common.DrawType13Shape
import com.zaldavex.draw.shape.common.DrawType14Shape
import com.zaldavex.draw.shape.common.DrawType15Shape
import com.zaldavex.draw.shape.common.DrawType16Shape
import com.zaldavex.draw.shape.common.DrawType2Shape
import com.zaldavex.draw.shape.common.DrawType3Shape
import com.zaldavex.draw.shape.common.DrawType4Shape
import com.zaldavex.draw.shape.special.DrawType11Shape
import com.zaldavex.draw.shape.special.DrawType19Shape
import com.zaldavex.draw.shape.special.DrawType20Shape
import com.zaldavex.draw.shape.extra.DrawType17Shape
import com.zaldavex.draw.shape.extra.DrawType18Shape
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

/**
 * Implements InputCallback so the text dialog opened through mCallback.showInputDialog(this, ...)
 * reports back through onConfirm or cancel.
 */
class DrawingView(context: Context, private val mCallback: DrawHandler) : View(context),
    InputCallback {
    private var coroutineScope: CoroutineScope
    private var updateJob: Job? = null
    private var lastX = 0f
    private var lastY = 0f
    private var currentShape: Shape? = null
    private var drawType = 1
    private var drawEnabled = false
    private var kLineType = -1
    private var config: ConfigProvider = DrawManager.getInstance().config
    /**
     * Set on ACTION_DOWN and returned for later events of the same gesture, so MOVE and other
     * actions answer the way the down did.
     */
    private var touchHandled = false
    /**
     * "-1" means no stock has been set yet; setKLineTypeValue skips reloading while it holds.
     */
    private var code = "-1"
    private var market = "HK"
    private var drawStatus: DrawStatus = DrawStatus.Moving;
    private var inRectOnly = false
    private var shapes = mutableListOf<Shape>()
    private val displayRect = Rect()
    /**
     * View-level style; createShape gives each new shape its own DrawConfig built from it.
     */
    private var drawConfig = DrawConfig(config.lineColor, config.stockWidth)
    /**
     * False forces drawShapes to convert every shape's points once; resetState clears it again.
     */
    private var pointsConverted = false


    /**
     * The -1 values can never match real chart parameters, so the first drawAll after resetState
     * converts every shape.
     */
    private var lastStart = -1
    private var lastOffset = -1
    private var lastEnd = -1
    private var lastScale = -1f

    init {
        coroutineScope = CoroutineScope(Dispatchers.Main)
    }


    /**
     * Nothing happens when code and market are both unchanged, so inRectOnly is only stored on a
     * real switch of stock.
     */
    fun setStock(code: String, market: String, inRectOnly: Boolean) {
        if (this.code != code || market != this.market) {
            resetState()
            currentShape = null
            setDrawStatus(DrawStatus.Moving)
            this.code = code
            this.market = market
            this.inRectOnly = inRectOnly;
            updateData()
        }
    }


    /**
     * Called whenever the chart mapping may have changed, so both drawShapes and drawAll convert
     * the points again on their next call.
     */
    private fun resetState() {
        lastStart = -1
        lastEnd = -1
        lastOffset = -1
        lastScale = -1f
        pointsConverted = false
    }


    fun setDrawType(drawType: Int, drawConfig: DrawConfig) {
        this.drawConfig.copy(drawConfig)
        // Choosing the same type again while points are still being placed keeps the shape in
        // progress instead of starting a new one.
        if (isEditing() && this.drawType == drawType) {
            return
        }
        this.drawType = drawType
        // In Idle the last shape is the one being placed: a finished one is deactivated and saved,
        // an unfinished one is dropped so no partial shape stays in the list.
        if (drawStatus == DrawStatus.Idle) {
            if (shapes.size > 0) {
                val lastShape = shapes.last()
                if (lastShape.isDrawDone) {
                    lastShape.isActive = false
                    saveShape(lastShape)
                } else {
                    shapes.remove(lastShape)
                }
            }
        } else if (drawStatus == DrawStatus.Drawing) {
            // A shape being adjusted is committed before the new tool takes over.
            currentShape?.run {
                isActive = false
                saveShape(currentShape)
            }
        }
        // The new empty shape is appended, so while in Idle the shape in progress is always
        // shapes.last(); addPoint2 and cancelActive rely on this.
        shapes.add(createShape(this.drawType))
        currentShape = shapes.last()
        setDrawStatus(DrawStatus.Idle)
        refresh()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun handleTouch(event: MotionEvent): Boolean {
        if (!drawEnabled) {
            return false
        }
        val eventY = event.y
        val x = event.x
        val isInside: Boolean = DrawUtils.isInside(displayRect, x, eventY)

        // Outside editing and adjusting, every touch is handled here; during them only touches
        // inside displayRect are, and other ones fall to the outside branch at the end.
        if (!(isEditing() || isDrawing()) || isInside) {
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    Log.d(TAG, "onTouchEvent: down")
                    lastX = x
                    lastY = eventY
                    if (isDrawing()) {
                        // A down within reach of a point selects it as curPoint, so the following
                        // moves drag that single point.
                        if (hitTestPoint(x, eventY, currentShape)) {
                            return true.also { touchHandled = it }
                        }
                        // A down on the finished shape's path leaves curPoint null, so the
                        // following moves translate every point.
                        if (hitTestShape(currentShape, x, eventY) != null) {
                            return true.also { touchHandled = it }
                        }

                        // A down that misses the active shape commits it and leaves adjustment
                        // mode.
                        setDrawStatus(DrawStatus.Moving)
                        currentShape?.isActive = false
                        saveShape(currentShape)
                        touchHandled = true
                    }

                    if (isEditing()) {
                        touchHandled = true
                    }

                    touchHandled
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves only change anything while a shape is being adjusted, and a locked
                    // shape ignores them but still consumes the event.
                    if (!isDrawing()) return touchHandled
                    if (currentShape?.drawConfig?.lock == false) {
                        val currentX = event.x
                        val currentY = event.y

                        val deltaX = currentX - lastX
                        val deltaY = currentY - lastY

                        // A move event with no displacement is consumed without touching the shape
                        // or the magnifier.
                        if (deltaX == 0f && deltaY == 0f) return true

                        var transformedY: Float
                        var transformedX: Float

                        val curPoint = currentShape?.curPoint
                        if (curPoint != null) {
                            // The delta is clamped against displayRect before conversion, then
                            // dataConvertMove maps it with the shape's magnet flag; the magnifier
                            // follows the converted position, not the raw finger.
                            val clamped =
                                DrawUtils.clampToRect(deltaX, deltaY, curPoint, displayRect)

                            val moveConverted = convertMove(
                                curPoint, clamped.x, clamped.y, currentShape?.drawConfig?.magnet
                                    ?: false
                            )
                            transformedX = moveConverted.x
                            transformedY = moveConverted.y

                            currentShape?.movePoint(moveConverted)
                        } else {
                            // Whole-shape drag: each point is shifted by the same delta, e.g. a
                            // point at (100, 50) with a delta of (5, -3) ends at (105, 47), then
                            // passed to convertValue.
                            currentShape?.points?.forEach { point ->
                                point.x += deltaX
                                point.y += deltaY

                                convertValue(point, false)
                            }
                            transformedY = currentY
                            transformedX = currentX
                        }


                        // Deltas are taken between consecutive move events, so the last position
                        // is updated on every step.
                        lastX = currentX
                        lastY = currentY

                        DrawUtils.logDebug(TAG, "onTouchEvent:move  start croppedBitmap lastX= $lastX  lastY$lastY")
                        (parent as? View)?.let {
                            Magnifier.capture(
                                it, transformedX, transformedY
                            )
                        }
                        DrawUtils.logDebug(TAG, "onTouchEvent:move  end croppedBitmap  = eventX ${event.x}  eventY ${event.y}")
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Points are added on finger up, not down, and only while editing and inside
                    // displayRect.
                    if (isEditing() && isInDisplayRect(x, eventY)) {
                        addPoint2(x, eventY)

                        // The new point may have completed the shape; with continueDraw it is
                        // saved and an empty shape of the same type is queued, otherwise the
                        // finished shape becomes active for adjustment.
                        if (shapes.last().isDrawDone) {
                            if (drawConfig.continueDraw) {
                                saveShape(shapes.last())

                                val shape = createShape(drawType)
                                shapes.add(shape)
                                currentShape = shapes.last()
                                setDrawStatus(DrawStatus.Idle)

                            } else {
                                shapes.last().isActive = true
                                currentShape = shapes.last()
                                setDrawStatus(DrawStatus.Drawing)
                            }
                        }
                        // Reported even when the status did not change, so the handler also hears
                        // about every added point.
                        mCallback.drawStatus(drawStatus, currentShape)



                        // Type 5 is built as a TextShape by createShape; its text is asked for
                        // right after a point is placed.
                        if (currentShape?.drawType == 5) {
                            showInputDialog()
                        }
                        return true
                    }
                    // Ends any point drag: the magnifier is cleared and curPoint reset, so the
                    // next move without a hit moves the whole shape.
                    Magnifier.setMagnifierBitmap(null)
                    currentShape?.syncCurPoint()
                    currentShape?.curPoint = null
                    if (isEditing() || isDrawing()) return true
                    // Reaching this line means neither state holds, so it returns false and clears
                    // touchHandled.
                    return isDrawing() || isEditing().also { touchHandled = it }
                }

                else -> touchHandled
            }
        }

        // 点击区域不在可显示矩形中
        Magnifier.setMagnifierBitmap(null)
        // Only the down of an outside gesture notifies the handler, so one gesture triggers
        // outside once; every outside event is still consumed.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            mCallback.outside()
        }

        return true
    }

    /**
     * Every status change is reported to the handler together with the current shape, which may be
     * null.
     */
    private fun setDrawStatus(status: DrawStatus) {
        drawStatus = status;
        mCallback.drawStatus(drawStatus, currentShape);
    }


    /**
     * Redraws this view and asks the handler to redraw the background as well.
     */
    private fun refresh() {
        postInvalidate()
        mCallback.invalidateBg()
    }


    /**
     * Copies the bounds rather than keeping the caller's Rect, then forces all points to be
     * converted again for the new area.
     */
    fun setDisplayRect(rect: Rect) {
        with(displayRect) {
            left = rect.left
            top = rect.top
            right = rect.right
            bottom = rect.bottom
        }
        resetState()

        DrawUtils.logDebug(
            TAG, "updateDisplayRect" + " left = ${displayRect.left}" + " right = ${displayRect.right}" + " top= ${displayRect.top}" + " bottom= ${displayRect.bottom}"
        )
    }

    /**
     * Converts points again only when offset, scrollX, end or scale differ from the last call,
     * then remembers them; the first call after resetState always converts.
     */
    fun drawAll(canvas: Canvas, offset: Int, scrollX: Int, end: Int, scale: Float, scaleX: Float) {
        canvas.save()
        canvas.clipRect(displayRect)
        shapes.forEach { shape ->
            // Re-convert the points only when the chart position or scale changed
            if (paramsChanged(offset, scrollX, end, scale)) {

                // Points are copied out and re-added so addPoint sees each converted point as a
                // fresh addition.
                val oldPoints = ArrayList<DrawPoint>()
                oldPoints.addAll(shape.points)
                shape.points.clear()

                oldPoints.forEach { point ->
                    convertXY(point, shape.drawConfig.magnet)
                    shape.addPoint(point)
                }

            }
            shape.draw(canvas, displayRect)
        }
        canvas.restore()
        lastStart = scrollX
        lastEnd = end
        lastScale = scale
        lastOffset = offset

    }

    /**
     * Float scale is compared exactly, so any change in scale counts as a change.
     */
    private fun paramsChanged(offset: Int, scrollX: Int, end: Int, scale: Float): Boolean {
        return lastStart != scrollX || lastEnd != end || lastScale != scale || lastOffset != offset
    }


    private fun drawBackground(canvas: Canvas) {
        (parent as? View)?.let { Magnifier.draw(canvas, it) }
    }

    /**
     * Does nothing when no shape is current; otherwise removes it here and through the handler,
     * then returns to Moving.
     */
    fun deleteCurrent() {
        currentShape?.let {
            shapes.remove(it)
            deleteShape(it)
            currentShape = null
            setDrawStatus(DrawStatus.Moving)
            refresh()
        }
    }

    fun editText() {
        showInputDialog()
    }

    /**
     * While editing the shape in progress is the last one in the list, so it is dropped unsaved;
     * an active shape is saved before deselecting.
     */
    fun cancelActive() {
        when {
            isEditing() -> {
                shapes.removeLast()
                currentShape = null
            }

            isDrawing() -> {
                currentShape?.isActive = false
                saveShape(currentShape)
                currentShape = null
            }
        }
        setDrawStatus(DrawStatus.Moving);
        refresh()
    }

    /**
     * Dialog cancel: an unfinished shape is discarded, a finished one only deactivated, and a
     * newly added shape with continueDraw queues another empty shape of the same type.
     */
    override fun cancel() {
        val isAdd = currentShape?.isAdd == true
        if (currentShape?.isDrawDone == false) {
            shapes.remove(currentShape)
            currentShape = null
        } else {
            currentShape?.isActive = false
        }
        if (isAdd && drawConfig.continueDraw) {
            shapes.add(createShape(drawType))
            currentShape = shapes.last()
            setDrawStatus(DrawStatus.Idle)
        } else {
            setDrawStatus(DrawStatus.Moving)
        }
        refresh()
    }

    /**
     * Applies the style to the view default and to the current shape; redraw happens only when a
     * shape is being placed or adjusted.
     */
    fun updateDrawConfig(drawConfig: DrawConfig) {
        this.drawConfig.copy(drawConfig)
        currentShape?.drawConfig?.copy(drawConfig)
        if (drawStatus != DrawStatus.Moving) {
            refresh()
        }
    }

    private fun deleteShape(shape: Shape?) {
        mCallback.delete(shape)
    }

    /**
     * The view paints only during editing or adjusting; the handler draws the shapes and the
     * magnifier is drawn on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isDrawing() || isEditing()) {
            mCallback.drawShape(canvas)
            drawBackground(canvas)
        }
    }


    /**
     * If the handler throws, the error is logged and the input point is returned unchanged, so a
     * failed conversion never stops the touch flow; convertXY and convertMove follow the same
     * rule.
     */
    private fun convertValue(point: DrawPoint, converted: Boolean): DrawPoint {
        try {
            return mCallback.dataConvertValue(point, converted)
        } catch (e: Exception) {
            DrawUtils.logDebug(TAG, "dataConvertValue " + e)
        }
        return point
    }

    private fun convertXY(point: DrawPoint, converted: Boolean): DrawPoint {
        try {
            return mCallback.dataConvertXY(point, converted)
        } catch (e: Exception) {
            DrawUtils.logDebug(TAG, "dataConvertXY " + e)
        }
        return point
    }

    private fun convertMove(point: DrawPoint, x: Float, y: Float, converted: Boolean): DrawPoint {
        try {
            return mCallback.dataConvertMove(point, x, y, converted)
        } catch (e: Exception) {
            DrawUtils.logDebug(TAG, "dataConvertMove  " + e.toString())
        }
        return point
    }


    fun hasShapes(): Boolean {
        return shapes.isNotEmpty()
    }

    fun setDrawEnable(enable: Boolean) {
        drawEnabled = enable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any consumed touch triggers refresh of both this view and the background.
        return handleTouch(event).also { if (it) refresh() }
    }


    private fun queryShapes(code: String, market: String, kLineType: Int): List<Shape> {
        return mCallback.query(code, market, kLineType)
    }


    /**
     * A newer request cancels the previous job, so a slow load cannot overwrite the list after the
     * stock or kLineType changed; the list is replaced only once the query returns.
     */
    private fun updateData() {
        updateJob?.cancel()
        updateJob = coroutineScope.async {
            val list = queryShapes(code, market, kLineType)
            shapes.clear()
            shapes.addAll(list)
        }
    }


    /**
     * The first point within reach wins and becomes curPoint, so overlapping points resolve in
     * list order.
     */
    private fun hitTestPoint(x: Float, y: Float, currentShape: Shape?): Boolean {
        if (currentShape == null) return false
        currentShape.points.forEach { point ->
            if (isWithinRadius(x, y, point.x, point.y)) {
                currentShape.curPoint = point
                return true
            }
        }
        return false
    }

    /**
     * Reach is half of config.shadowWidth: with a width of 40, a touch at (110, 100) is 10 from a
     * point at (100, 100), under 20, so it hits.
     */
    private fun isWithinRadius(x: Float, y: Float, centerX: Float, centerY: Float): Boolean {
        return Math.sqrt(Math.pow((x - centerX).toDouble(), 2.0) + Math.pow(
            (y - centerY).toDouble(), 2.0
        )) < (config.shadowWidth / 2)
    }

    private fun showInputDialog() {
        mCallback.showInputDialog(this, currentShape?.drawText)
    }

    /**
     * Empty or null text removes the shape, as cancel does for a new one; otherwise the text is
     * stored and the shape is saved or activated by the same continueDraw rule as after a finished
     * shape.
     */
    override fun onConfirm(text: String?) {
        currentShape?.let {
            val isAdd = it.isAdd
            if (text.isNullOrEmpty()) {
                shapes.remove(currentShape)
                currentShape = null
                if (isAdd && drawConfig.continueDraw) {
                    val shape = createShape(drawType)
                    shapes.add(shape)
                    currentShape = shapes.last()
                    setDrawStatus(DrawStatus.Idle)
                } else {
                    setDrawStatus(DrawStatus.Moving)
                }

            } else {
                it.apply {
                    // A new text shape gets its second point at the right end of its text: first
                    // point x 50 with textWidth 80 adds (130, 50).
                    if (isAdd && this is TextShape) {
                        val x: Float = this.points[0].x + this.textWidth()
                        val y = this.points[0].y
                        addPoint2(x, y)
                    }

                    currentShape?.drawText = text
                    if (isAdd && this@DrawingView.drawConfig.continueDraw) {
                        saveShape(currentShape)
                        val shape = createShape(this@DrawingView.drawType)
                        shapes.add(shape)
                        currentShape = shapes.last()
                        setDrawStatus(DrawStatus.Idle)
                    } else {
                        currentShape?.isActive = true
                        setDrawStatus(DrawStatus.Drawing)
                    }
                }
            }
            refresh()
        }
    }

    /**
     * Only finished shapes are tested against their path; an unfinished or null shape never hits.
     */
    private fun hitTestShape(currentShape: Shape?, eventX: Float, eventY: Float): Shape? {
        if (currentShape == null) return currentShape
        if (currentShape.isDrawDone && currentShape.checkInPath(eventX, eventY)) {
            return currentShape
        }
        return null
    }


    companion object {
        private const val TAG = "DrawingView"
    }


    /**
     * Drawing is the state where a finished shape is active and its points can be dragged.
     */
    fun isDrawing(): Boolean {
        return drawStatus == DrawStatus.Drawing;
    }

    /**
     * True in DrawStatus.Idle, the state where taps add points to the shape in progress.
     */
    fun isEditing(): Boolean {
        return drawStatus == DrawStatus.Idle;
    }

    /**
     * True in DrawStatus.Moving, where no shape is being placed or adjusted and handleSelectTouch
     * can select one.
     */
    fun isIdle(): Boolean {
        return drawStatus == DrawStatus.Moving;
    }

    private fun isInDisplayRect(x: Float, y: Float): Boolean {
        // Bounds are inclusive and coordinates are truncated first: with left 100 and right 200, x
        // 99.9 gives 99 and is outside, x 200.7 gives 200 and is inside.
        return x.toInt() >= displayRect.left && x.toInt() <= displayRect.right && y.toInt() >= displayRect.top && y.toInt() <= displayRect.bottom
    }

    private fun addPoint2(x: Float, y: Float) {
        // An empty list or a finished last shape starts a new shape for the point; otherwise the
        // point joins the unfinished last shape.
        if (shapes.isEmpty() || shapes.last().isDrawDone) {
            val shape = createShape(drawType)
            shape.addPoint(convertValue(DrawPoint(x, y), drawConfig.magnet))
            shapes.add(shape)
        } else {
            shapes.last().addPoint(convertValue(DrawPoint(x, y), drawConfig.magnet))
        }
    }

    private fun createShape(drawType: Int): Shape {
        // Any type without its own case, including 1 and values outside 2 to 20, produces
        // DrawType1Shape.
        val shape: Shape = when (drawType) {
            2 -> DrawType2Shape()
            3 -> DrawType3Shape()
            4 -> DrawType4Shape()
            5 -> TextShape()
            6 -> DrawType6Shape()
            7 -> DrawType7Shape()
            8 -> DrawType8Shape()
            9 -> DrawType9Shape()
            10 -> DrawType10Shape()
            11 -> DrawType11Shape()
            12 -> DrawType12Shape()
            13 -> DrawType13Shape()
            14 -> DrawType14Shape()
            15 -> DrawType15Shape()
            16 -> DrawType16Shape()
            17 -> DrawType17Shape()
            18 -> DrawType18Shape()
            19 -> DrawType19Shape()
            20 -> DrawType20Shape()
            else -> DrawType1Shape()
        }
        // The shape holds its own copy of the view's drawConfig.
        shape.drawConfig = DrawConfig(config.lineColor, config.stockWidth).apply {
            copy(this@DrawingView.drawConfig)
        }

        // Each new shape is tagged with the current stock, market and kLineType, and isAdd marks
        // it as not yet finished by the user.
        shape.apply {
            setCode(this@DrawingView.code)
            setMarket(this@DrawingView.market)
            setKLineType(this@DrawingView.kLineType)
            isAdd = true
        }
        return shape
    }


    /**
     * Returns the first shape in list order whose path is hit and that lies fully inside the
     * display area.
     */
    private fun findShapeAt(x: Float, y: Float): Shape? {
        shapes.forEach {
            val shape = hitTestShape(it, x, y)
            if (shape != null && shape.inRect) {
                return shape
            }
        }
        return null
    }

    // 选择操作
    fun handleSelectTouch(event: MotionEvent): Boolean {
        if (!drawEnabled) return false

        // Selection happens only on finger up in Moving, inside displayRect; a hit activates that
        // shape for adjustment.
        if (event.actionMasked == MotionEvent.ACTION_UP && isIdle() && isInDisplayRect(
                event.x, event.y
            )
        ) {
            val shape = findShapeAt(event.x, event.y)
            if (shape != null) {
                currentShape = shape
                shape.isActive = true;
                setDrawStatus(DrawStatus.Drawing);
                refresh()
                return true
            }
        }

        return false
    }


    /**
     * Converts points at most once until resetState and marks a shape inRect only when every point
     * falls inside displayRect; shapes outside are skipped.
     */
    fun drawShapes(canvas: Canvas) {
        val startTime = System.currentTimeMillis()
        canvas.save()
        canvas.clipRect(displayRect)
        shapes.forEach shape@{ shape ->
            if (shape == null) return@shape
            var inRect = true
            // Points are converted only once until the state is reset
            if (!pointsConverted) {

                val oldPoints = ArrayList<DrawPoint>()
                oldPoints.addAll(shape.points)
                shape.points.clear()

                for (oldPoint in oldPoints) {
                    convertXY(oldPoint, shape.drawConfig.magnet);
                    shape.addPoint(oldPoint)

                    // The check stops after the first point found outside, so one point outside
                    // leaves the whole shape hidden.
                    if (inRect) {
                        inRect = isInDisplayRect(oldPoint.x, oldPoint.y);
                    }
                }

                shape.inRect = inRect
            }

            if (shape.inRect) {
                shape.draw(canvas, displayRect)
            }
        }

        // Set after the loop, so every shape gets its conversion in the same pass.
        pointsConverted = true

        canvas.restore()
        DrawUtils.logDebug(TAG, "drawShape time= " + (System.currentTimeMillis() - startTime))
    }


    /**
     * Deletes all shapes stored for the current stock, market and kLineType through the handler
     * before clearing the local list.
     */
    fun clearAll() {
        mCallback.delete(code, market, kLineType)
        shapes.clear()
        currentShape = null
        setDrawStatus(DrawStatus.Moving)
        refresh()
    }

    /**
     * The type is always stored, but shapes are reloaded only once a stock has been set.
     */
    fun setKLineTypeValue(kLineType: Int) {
        resetState()

        this@DrawingView.kLineType = kLineType
        if ("-1" != this@DrawingView.code) {
            updateData()
            refresh()
        }
    }

    fun saveShape(currentShape: Shape?) {
        mCallback.save(currentShape)
    }


}
