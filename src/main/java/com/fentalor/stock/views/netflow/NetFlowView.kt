/*
 * Draws the long series in the rise color and the short series in the fall color, each as a
 * stroked line over a filled area that fades to transparent. setData, a change of mBezierable, and
 * each onMeasure that has data rebuild four cached paths through updatePaths, which picks straight
 * or quadratic segments. onDraw only strokes and fills those paths, and onSizeChanged recreates
 * the gradients.
 */
package com.fentalor.stock.views.netflow

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.utils.ResUtils

class NetFlowView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private var riseColor = 0
    private var fallColor = 0

    private var strokeWidth = 1f
    private lateinit var linePaint: Paint
    private lateinit var fillPaint: Paint

    /**
     * Created in onSizeChanged. While still null, the fill is drawn without a shader.
     */
    private var riseGradient: LinearGradient? = null
    private var fallGradient: LinearGradient? = null

    private val longLinePath = Path()
    private val longFillPath = Path()
    private val shortLinePath = Path()
    private val shortFillPath = Path()

    init {
        readAttributes(context, attrs)
        initPaints()
    }

    private fun initPaints() {
        linePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@NetFlowView.strokeWidth
        }

        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            // This alpha modulates the gradient, so fills stay lighter than the lines.
            alpha = (255 * 0.4).toInt()
        }
    }

    /**
     * Drawable size inside the padding. It is 0 or negative before measuring, which makes
     * updatePaths return early.
     */
    private val realHeight: Int
        get() = measuredHeight - paddingTop - paddingBottom

    private val realWidth: Int
        get() = measuredWidth - paddingLeft - paddingRight

    /**
     * 两条曲线
     * 一条由 longDatas 计算得出，另一条由 shortDatas 计算得出
     */
    private var data: NetFlowData? = null

    fun setData(data: NetFlowData?) {
        this.data = data
        updatePaths()
        invalidate()
    }

    /**
     * The setter re-runs setData with the current data, so the paths are rebuilt in the new style
     * at once.
     */
    var mBezierable: Boolean = false
        set(value) {
            field = value
            setData(data)
        }

    private fun updatePaths() {
        val width = realWidth
        val height = realHeight

        // When unmeasured or empty, this returns before resetting, so the previous paths stay as
        // they were.
        if (width <= 0 || height <= 0 || (data?.longDatas?.size ?: 0) <= 0) {
            return
        }

        resetPaths()

        if (mBezierable) {
            buildBezierPaths(width, height)
        } else {
            buildLinePaths(width, height)
        }
    }

    private fun buildLinePaths(width: Int, height: Int) {
        val netFlowData = data ?: return
        // Written as a negation so that NaN also returns. Range is 0 only when every value is 0,
        // because the bounds start at 0 and are made symmetric.
        if (!(netFlowData.range > 0)) {
            return
        }

        var nodeX = 0f
        val fillBottom = height.toFloat()
        // Fill paths start at the bottom-left, follow the line, then drop back to the bottom at
        // the last x, which closes them as areas.
        longFillPath.moveTo(nodeX, fillBottom)
        shortFillPath.moveTo(nodeX, fillBottom)
        val longIterator = netFlowData.longDatas.iterator()
        val shortIterator = netFlowData.shortDatas.iterator()
        var index = 0
        while (longIterator.hasNext()) {
            // X advances by width/nodeCount per point, so a partial day covers only part of the
            // width. For example, width 500, nodeCount 100 and index 10 give x 50.
            nodeX = width * index++ / netFlowData.nodeCount.toFloat()
            // Puts upper at the top. With upper 3, range 6 and height 120, a value of 1.5 gives y
            // 30, and a value of 0 gives 60, the middle.
            val longNodeY = (netFlowData.upper - longIterator.next()) / netFlowData.range * height
            val shortNodeY = (netFlowData.upper - shortIterator.next()) / netFlowData.range * height
            // The index was already incremented, so 1 means the first point.
            if (index == 1) {
                longLinePath.moveTo(nodeX, longNodeY.toFloat())
                shortLinePath.moveTo(nodeX, shortNodeY.toFloat())
            } else {
                longLinePath.lineTo(nodeX, longNodeY.toFloat())
                shortLinePath.lineTo(nodeX, shortNodeY.toFloat())
            }
            longFillPath.lineTo(nodeX, longNodeY.toFloat())
            shortFillPath.lineTo(nodeX, shortNodeY.toFloat())
        }
        longFillPath.lineTo(nodeX, fillBottom)
        shortFillPath.lineTo(nodeX, fillBottom)
    }

    private fun resetPaths() {
        longLinePath.reset()
        longFillPath.reset()
        shortLinePath.reset()
        shortFillPath.reset()
    }

    /**
     * 使用贝塞尔曲线平滑连接各数据点
     */
    private fun buildBezierPaths(width: Int, height: Int) {
        val netFlowData = data ?: return
        if (!(netFlowData.range > 0)) {
            return
        }

        // Fewer than five points cannot feed the smoothing step, so they are drawn as straight
        // segments.
        if (netFlowData.longDatas.size < 5) {
            buildLinePaths(width, height)
            return
        }

        var nodeX = 0f
        // Screen points of the long and short series, in order. Only the last two are read at each
        // step.
        val latestNodeGroup = mutableListOf<Pair<Float, Float>>()
        val preNodeGroup = mutableListOf<Pair<Float, Float>>()
        val fillBottom = height.toFloat()
        longFillPath.moveTo(0f, fillBottom)
        shortFillPath.moveTo(0f, fillBottom)
        for (index in netFlowData.longDatas.indices) {
            nodeX = width * index / netFlowData.nodeCount.toFloat()
            val longNodeY = (netFlowData.upper - netFlowData.longDatas[index]) / netFlowData.range * height
            val shortNodeY = (netFlowData.upper - netFlowData.shortDatas[index]) / netFlowData.range * height
            latestNodeGroup += nodeX to longNodeY.toFloat()
            preNodeGroup += nodeX to shortNodeY.toFloat()
            // The first point starts both line paths and lifts both fill paths from the bottom
            // edge to it.
            if (index == 0) {
                longLinePath.moveTo(latestNodeGroup[0].first, latestNodeGroup[0].second)
                shortLinePath.moveTo(preNodeGroup[0].first, preNodeGroup[0].second)
                longFillPath.lineTo(latestNodeGroup[0].first, latestNodeGroup[0].second)
                shortFillPath.lineTo(preNodeGroup[0].first, preNodeGroup[0].second)
            }
            // From the fifth point on, each step curves toward the previous point and ends at the
            // midpoint between the previous and current points.
            if (index > 3) {
                val longNodes = latestNodeGroup.takeLast(2)
                val shortNodes = preNodeGroup.takeLast(2)
                val longCtlPoint = Pair(
                    (longNodes.sumOf { it.first.toDouble() } / 2).toFloat(),
                    (longNodes.sumOf { it.second.toDouble() } / 2).toFloat()
                )
                val shortCtlPoint = Pair(
                    (shortNodes.sumOf { it.first.toDouble() } / 2).toFloat(),
                    (shortNodes.sumOf { it.second.toDouble() } / 2).toFloat()
                )
                addQuadSegment(longNodes[0], longCtlPoint, longLinePath, longFillPath)
                addQuadSegment(shortNodes[0], shortCtlPoint, shortLinePath, shortFillPath)
            }
        }
        longFillPath.lineTo(nodeX, fillBottom)
        shortFillPath.lineTo(nodeX, fillBottom)
    }

    /**
     * Appends one quadratic curve from each path's current end. The first pair is quadTo's control
     * point and the second is its end point.
     */
    private fun addQuadSegment(startPoint: Pair<Float, Float>, controlPoint: Pair<Float, Float>, vararg paths: Path) {
        paths.forEach {
            it.quadTo(
                startPoint.first,
                startPoint.second,
                controlPoint.first,
                controlPoint.second
            )
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetFlowView)

        // Reads styled attributes at index 1, 2 and 0 for the rise color, fall color and stroke
        // width. The defaults are the app's rise and fall colors and 1dp.
        riseColor =
            typedArray.getColor(1, ResUtils.getColor(context, R.color.rise))
        fallColor =
            typedArray.getColor(2, ResUtils.getColor(context, R.color.fall))
        strokeWidth = typedArray.getDimension(
            0, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics
            )
        )

        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn without data, even if older paths remain.
        if (data?.longDatas.isNullOrEmpty()) {
            return
        }

        linePaint.pathEffect = null
        // 绘制 longLinePath
        linePaint.color = riseColor
        canvas.drawPath(longLinePath, linePaint)
        fillPaint.shader = riseGradient
        canvas.drawPath(longFillPath, fillPaint)

        // 绘制 shortLinePath
        linePaint.color = fallColor
        canvas.drawPath(shortLinePath, linePaint)
        fillPaint.shader = fallGradient
        canvas.drawPath(shortFillPath, fillPaint)
    }

    /**
     * Data set before layout can't build paths because the size is still 0, so this measure pass
     * is where they are first built.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (data != null) {
            updatePaths()
            invalidate()
        }
    }

    /**
     * Both gradients run from y 0 to the full view height, fading from the series color to
     * transparent.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val fraction = 0f
        riseGradient = LinearGradient(
            0f, fraction, 0f, height.toFloat(),
            riseColor, ResUtils.getAppColor(R.color.transparent), Shader.TileMode.CLAMP
        )
        fallGradient = LinearGradient(
            0f, fraction, 0f, height.toFloat(),
            fallColor, ResUtils.getAppColor(R.color.transparent), Shader.TileMode.CLAMP
        )
    }

}
