/*
 * Draws a two-option vote as one horizontal bar and reports taps on it. Before the user votes, it
 * shows two equal, slanted halves with the option names, and a tap on either half sends that
 * option through voteListener. After voting, the bar splits in proportion to the counts, with
 * percentages inside, the picked side taller, and labels with an icon below. setVote stores the
 * data and precomputes counts, percentages and labels. layoutUnvoted and layoutVoted turn that
 * data and the current width into paths, gradients, baselines and truncated text, and
 * onSizeChanged reruns them. onDraw only paints what the layout methods prepared, so both layout
 * methods must run after any change of data or size.
 */
package com.fentalor.stock.module.information.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.util.Consumer
import com.fentalor.stock.R
import com.fentalor.stock.module.information.api.response.Vote
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog

/**
 * 观点投票视图
 */
class TopicVoteView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : View(context, attributeSet) {

    val logTag = "TopicVoteView"
    private var gestureDetector: GestureDetector

    /**
     * Appended after a name is cut to fit; one extra character is dropped to make room for it.
     */
    private val ellipsis = "..."

    private val fillPaint = Paint()
    private val textPaint = TextPaint()

    /**
     * Exposes the shared fill paint, whose shader and shadow layer are reset on every draw call.
     */
    val paint: Paint
        get() = fillPaint

    /**
     * Each pair gives the top and bottom stops of a vertical gradient: the positive colours fill
     * the first option and the negative colours fill the second.
     */
    private val positiveStartColor = ResUtils.getAppColor(R.color.topicPositiveStart)
    private val positiveEndColor = ResUtils.getAppColor(R.color.topicPositiveEnd)
    private val negativeStartColor = ResUtils.getAppColor(R.color.topicNegativeStart)
    private val negativeEndColor = ResUtils.getAppColor(R.color.topicNegativeEnd)
    private val whiteColor = ResUtils.getAppColor(R.color.white)
    private val votedTextColor = ResUtils.getAppColor(R.color.topicVotedText)
    private val unvotedTextColor = ResUtils.getAppColor(R.color.topicUnVotedText)
    private val shadowColor = ResUtils.getAppColor(R.color.topicShadowColor)

    /**
     * Geometry of the bar before voting; centerY is the vertical middle of that bar.
     */
    private val barTop = WindowUtils.dpToPx(12f).toFloat()
    private val centerY: Float
    /**
     * Geometry of the row after voting; the picked side uses the full rowHeight and the other side
     * uses shortBarHeight.
     */
    private val rowTop = WindowUtils.dpToPx(14f).toFloat()

    private val barHeight = WindowUtils.dpToPx(30f).toFloat()
    private val rowHeight = WindowUtils.dpToPx(30f).toFloat()
    private val shortBarHeight = WindowUtils.dpToPx(18f).toFloat()

    /**
     * 15dp is half of the 30dp bar height, so the end caps become full semicircles.
     */
    private val barCornerRadius = WindowUtils.dpToPx(15f).toFloat()
    private val rowCornerRadius = WindowUtils.dpToPx(15f).toFloat()
    private val smallPadding = WindowUtils.dpToPx(9f).toFloat()

    private val shadowRadius = WindowUtils.dpToPx(4f).toFloat()
    private val shadowOffsetY = WindowUtils.dpToPx(3f).toFloat()

    private val iconGap = WindowUtils.dpToPx(4f).toFloat()

    /**
     * Recomputed from the width in layoutUnvoted; the 60dp value applies only until the first
     * layout.
     */
    private var textMaxWidth = WindowUtils.dpToPx(60f).toFloat()
    private var textSizeLarge = WindowUtils.spToPx(14f).toFloat()
    private var textSizeSmall = WindowUtils.spToPx(14f).toFloat()


    /**
     * These per-side values are overwritten on each layoutVoted pass according to which option was
     * picked.
     */
    private var selectedTextSize: Float = WindowUtils.dpToPx(20f).toFloat()
    private var unselectedTextSize: Float = WindowUtils.dpToPx(14f).toFloat()

    private var positiveInset: Float = WindowUtils.dpToPx(15f).toFloat()
    private var negativeInset: Float = WindowUtils.dpToPx(9f).toFloat()

    private var positiveBarHeight: Float = WindowUtils.dpToPx(30f).toFloat()
    private var negativeBarHeight: Float = WindowUtils.dpToPx(18f).toFloat()

    private var positiveBarTop: Float = WindowUtils.dpToPx(14f).toFloat()
    private var negativeBarTop: Float = WindowUtils.dpToPx(20f).toFloat()
    private var positiveTextY: Float = 0f
    private var negativeTextY: Float = 0f
    private var bottomTextY: Float = 0f

    /**
     * Horizontal offset of the slanted gap between the two halves before voting.
     */
    private val centerGap = WindowUtils.dpToPx(10f).toFloat()
    /**
     * Width of the slanted gap at the divide after voting: 10dp on the picked side's edge and 6dp
     * on the other.
     */
    private val pickedPadding = WindowUtils.dpToPx(10f).toFloat()
    private val unpickedPadding = WindowUtils.dpToPx(6f).toFloat()

    /**
     * The format takes the option name; selectedLabel applies it to an empty name and is measured
     * only to reserve room for the format's own text.
     */
    private val selectedFormat = ResUtils.getAppString(R.string.topic_option_selected)
    private val selectedLabel = String.format(selectedFormat, "")
    private val positiveIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_vote_positive)
    private val negativeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_vote_negative)

    private val leftPath = Path()
    private val rightPath = Path()

    private val positivePath = Path()
    private val negativePath = Path()

    /**
     * Receives "topicId_itemId" for the half that was tapped.
     */
    var voteListener: Consumer<String>? = null

    private var vote: Vote? = null
    private var topicId: String? = null
    /**
     * True when the first option carries is_pick; otherwise the second option is treated as the
     * picked one.
     */
    private var picked = false
    private var positiveCount = 0
    private var negativeCount = 0
    private var totalVotes = 0

    /**
     * Vertical gradients spanning the pre-vote bar; the x coordinates are both 0, so colour
     * changes only with height.
     */
    private var leftGradient: LinearGradient? = LinearGradient(
        0f, barTop, 0f, barTop + barHeight, intArrayOf(positiveStartColor, positiveEndColor), null,
        Shader.TileMode.CLAMP
    )
    private var rightGradient: LinearGradient? = LinearGradient(
        0f, barTop, 0f, barTop + barHeight, intArrayOf(negativeStartColor, negativeEndColor), null,
        Shader.TileMode.CLAMP
    )
    /**
     * Built in layoutVoted so that each gradient spans its own bar's top and height.
     */
    private var positiveGradient: LinearGradient? = null
    private var negativeGradient: LinearGradient? = null

    private var positiveName = ""
    private var negativeName = ""
    private var leftDisplayName = ""
    private var rightDisplayName = ""
    private var positiveLabel = ""
    private var negativeLabel = ""
    private var positivePercent = ""
    private var negativePercent = ""
    private var positiveDisplayText = ""
    private var negativeDisplayText = ""

    init {
        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        textPaint.apply {
            style = Paint.Style.FILL
            strokeWidth = WindowUtils.dpToPx(1f).toFloat()
            textSize = textSizeLarge
            isAntiAlias = true
            typeface = ResUtils.loadFont(context, R.font.dinpro_regular)
        }
        // Taps count only before a vote exists, when there are items and a topicId; the half is
        // chosen by x, so a tap at x=200 in a 300px view sends the second item's id.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return vote?.takeIf { it.vote_item != null && !it.has_vote && topicId != null }?.let {
                    val leftId = it.vote_item?.getOrNull(0)?.id
                    val rightId = it.vote_item?.getOrNull(1)?.id
                    if (e.x > width / 2) {
                        voteListener?.accept("${topicId}_${rightId}")
                    } else {
                        voteListener?.accept("${topicId}_${leftId}")
                    }
                    true
                } ?: false
            }
        })
        // Midpoint of the pre-vote bar, for example 12dp + 15dp = 27dp.
        centerY = barTop + barHeight.div(2f)
        val top = textPaint.fontMetrics.top
        val bottom = textPaint.fontMetrics.bottom
    }

    /**
     * Paints nothing until the view has a size and exactly two items, then picks the mode from
     * has_vote.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        AppLog.logDebug(logTag, "onDraw")
        val vote = vote?.takeIf {
            width != 0 && height != 0 && it.vote_item != null && it.vote_item?.size == 2
        } ?: return
        when {
            vote.has_vote ->
                drawVoted(canvas)
            !vote.has_vote ->
                drawUnvoted(canvas)
        }
    }

    /**
     * Paths, truncation and the split position all depend on width, so both layouts are rebuilt
     * here; they return early when no vote has been set yet.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutUnvoted()
        layoutVoted()
    }

    /**
     * Returns true even when the detector declines, so that this view keeps receiving the rest of
     * the gesture after ACTION_DOWN, which the tap detector needs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        super.onTouchEvent(event)
        return true
    }

    /**
     * Stores the vote and derives the counts, percentages and labels; it then lays out for the
     * current size and requests a redraw, which postInvalidate allows from any thread.
     */
    fun setVote(vote: Vote, topicId: String) {
        this.vote = vote
        this.topicId = topicId
        // A missing count defaults to 1 here, while layoutVoted reads a missing count as 0.
        positiveCount = vote.vote_item?.getOrNull(0)?.count ?: 1
        negativeCount = vote.vote_item?.getOrNull(1)?.count ?: 1
        picked = vote.vote_item?.getOrNull(0)?.is_pick ?: false
        totalVotes = negativeCount.plus(positiveCount)
        // Keeps the divisions below from dividing by zero. For example, counts of 3 and 1 give a
        // total of 4, so the values 75.0 and 25.0 go to formatDecimal.
        if (totalVotes == 0) {
            totalVotes = 1
        }
        val leftPercent = CommonUtils.formatDecimal(2, positiveCount.times(100.0).div(totalVotes))
        val rightPercent = CommonUtils.formatDecimal(2, negativeCount.times(100.0).div(totalVotes))
        // A side with zero votes gets no percentage and no label, so nothing is drawn for its
        // text.
        positivePercent = if (positiveCount == 0) "" else "$leftPercent%"
        negativePercent = if (negativeCount == 0) "" else "${rightPercent}%"
        positiveName = vote.vote_item?.getOrNull(0)?.name ?: ""
        negativeName = vote.vote_item?.getOrNull(1)?.name ?: ""
        // Only the picked side's name is wrapped in selectedFormat: the first option's when picked
        // is true, otherwise the second option's.
        positiveLabel = if (positiveCount == 0) "" else if (picked) {
            String.format(selectedFormat, positiveName)
        } else {
            positiveName
        }
        negativeLabel = if (negativeCount == 0) "" else if (picked) {
            negativeName
        } else {
            String.format(selectedFormat, negativeName)
        }
        layoutUnvoted()
        layoutVoted()
        postInvalidate()
    }

    /**
     * Builds the two halves of the pre-vote bar and fits each name into its half.
     */
    private fun layoutUnvoted() {
        width.takeIf { it != 0 } ?: return
        height.takeIf { it != 0 } ?: return
        vote?.takeIf { it != null } ?: return

        // The left half has a flat top ending at the centre, a semicircular left cap, and a bottom
        // edge ending centerGap short of the centre, which gives it a slanted right edge.
        leftPath.reset()
        leftPath.moveTo(width / 2f, barTop)
        leftPath.lineTo(barCornerRadius, barTop)
        leftPath.arcTo(0f, barTop, barCornerRadius * 2, barTop + barHeight, 270f, -180f, false)
        leftPath.lineTo(width / 2f - centerGap, barTop + barHeight)
        leftPath.close()

        // The right half mirrors the left: its top starts centerGap past the centre and its bottom
        // starts at the centre, so the gap between the halves is a parallel slant.
        rightPath.reset()
        rightPath.moveTo(width / 2f + centerGap, barTop)
        rightPath.lineTo(width - barCornerRadius, barTop)
        rightPath.arcTo(
            width - barCornerRadius * 2f, barTop, width.toFloat(), barTop + barHeight,
            270f, 180f, false
        )
        rightPath.lineTo(width / 2f, barTop + barHeight)
        rightPath.close()

        // Room for one name, measured from a cap to the gap: in a 300px view with a 10px gap and a
        // 15px radius, that is 125px.
        textMaxWidth = width / 2f - centerGap - barCornerRadius
        textPaint.textSize = textSizeLarge
        // breakText counts the characters that fit. For example, if 6 of 10 fit, 5 are kept plus
        // the ellipsis; at least 1 character is always kept.
        val leftCount = textPaint.breakText(positiveName, true, textMaxWidth, null)
        leftDisplayName = if (leftCount < positiveName.length) {
            positiveName.substring(0, (leftCount - 1).coerceAtLeast(1)) + ellipsis
        } else {
            positiveName
        }
        val rightCount = textPaint.breakText(negativeName, true, textMaxWidth, null)
        rightDisplayName = if (rightCount < negativeName.length) {
            negativeName.substring(0, (rightCount - 1).coerceAtLeast(1)) + ellipsis
        } else {
            negativeName
        }
    }

    /**
     * Lays out the voted row: bar heights and tops, the divide position, the paths, the gradients,
     * the percentage baselines and the labels below.
     */
    private fun layoutVoted() {
        width.takeIf { it != 0 } ?: return
        height.takeIf { it != 0 } ?: return
        val vote = vote?.takeIf { it != null && it.vote_item != null && it.vote_item?.size == 2 } ?: return

        val posCount = vote.vote_item?.getOrNull(0)?.count ?: 0
        picked = vote.vote_item?.getOrNull(0)?.is_pick ?: false
        val negCount = vote.vote_item?.getOrNull(1)?.count ?: 0
        val totalVotes = posCount + negCount

        // The picked side spans 14–44dp and the other spans 20–38dp, so both share the 29dp
        // midline.
        positiveBarHeight = if (picked) rowHeight else shortBarHeight
        negativeBarHeight = if (picked) shortBarHeight else rowHeight

        val pickedAlpha = if (picked) pickedPadding else unpickedPadding
        val unpickedAlpha = if (picked) unpickedPadding else pickedPadding

        positiveBarTop = if (picked) rowTop else rowTop + WindowUtils.dpToPx(6f).toFloat()
        negativeBarTop = if (picked) rowTop + WindowUtils.dpToPx(6f).toFloat() else rowTop

        // Each inset equals half of its bar height (15 for 30, 9 for 18), making every end cap a
        // full semicircle.
        positiveInset = if (picked) rowCornerRadius else smallPadding
        negativeInset = if (picked) smallPadding else rowCornerRadius

        selectedTextSize = if (picked) textSizeLarge else textSizeSmall
        unselectedTextSize = if (picked) textSizeSmall else textSizeLarge

        textPaint.textSize = selectedTextSize
        // The percentage widths are measured at the size each side will be drawn with, because
        // they limit how far the divide can move.
        val leftCount = textPaint.measureText(positivePercent)
        // Centres the text vertically: fontMetrics.top is negative, so subtracting the average of
        // top and bottom puts the glyph middle on the bar's middle.
        positiveTextY = positiveBarTop + positiveBarHeight / 2f -
                textPaint.fontMetrics.top / 2 - textPaint.fontMetrics.bottom / 2

        textPaint.textSize = textSizeSmall
        // Places the top of the label text 12dp below the row.
        bottomTextY = rowTop + rowHeight + WindowUtils.dpToPx(12f).toFloat() - textPaint.fontMetrics.top

        textPaint.textSize = unselectedTextSize
        val rightCount = textPaint.measureText(negativePercent)
        negativeTextY = negativeBarTop + negativeBarHeight / 2f -
                textPaint.fontMetrics.top / 2 - textPaint.fontMetrics.bottom / 2

        // Split proportional to the votes: in a 300px view, 3 votes against 1 put the divide at
        // 225px.
        val splitPosition = width.toFloat() * posCount / totalVotes
        // The divide moves right until the left percentage and cap fit, and then left until the
        // right percentage and cap fit; if both cannot fit, the right side wins.
        val leftMargin = splitPosition.coerceAtLeast(leftCount + pickedAlpha / 2f + positiveInset)
        val rightMargin = leftMargin.coerceAtMost(width - unpickedAlpha / 2f - rightCount - negativeInset)

        positivePath.reset()
        if (posCount != 0) {
            // The top edge ends half a gap right of the divide and the bottom edge half a gap left
            // of it, so the positive bar ends in a slant.
            positivePath.moveTo(rightMargin + pickedAlpha / 2f, positiveBarTop)
            positivePath.lineTo(positiveInset, positiveBarTop)
            positivePath.arcTo(
                0f, positiveBarTop, positiveInset * 2f, positiveBarTop + positiveBarHeight,
                270f, -180f, false
            )
            positivePath.lineTo(rightMargin - pickedAlpha / 2f, positiveBarTop + positiveBarHeight)
            positivePath.close()
        }

        if (negCount != 0) {
            negativePath.reset()
            // The negative bar starts on the same slant, offset by half of its own padding,
            // leaving the gap between the two bars.
            negativePath.moveTo(rightMargin + unpickedAlpha / 2f, negativeBarTop)
            negativePath.lineTo(width - negativeInset, negativeBarTop)
            negativePath.arcTo(
                width - negativeInset * 2f, negativeBarTop, width.toFloat(),
                negativeBarTop + negativeBarHeight, 270f, 180f, false
            )
            negativePath.lineTo(rightMargin - unpickedAlpha / 2f, negativeBarTop + negativeBarHeight)
            negativePath.close()
        }

        positiveGradient = LinearGradient(
            0f, positiveBarTop, 0f, positiveBarTop + positiveBarHeight,
            intArrayOf(positiveStartColor, positiveEndColor),
            null, Shader.TileMode.CLAMP
        )
        negativeGradient = LinearGradient(
            0f, negativeBarTop, 0f, negativeBarTop + negativeBarHeight,
            intArrayOf(negativeStartColor, negativeEndColor),
            null, Shader.TileMode.CLAMP
        )

        textPaint.textSize = textSizeSmall
        // The picked side's label must leave room for the icon and the format text within half the
        // width; when cut, it is re-wrapped in selectedFormat around the shortened name.
        if (picked) {
            val leftCount = textPaint.breakText(
                positiveName, true,
                width / 2f - textPaint.measureText(selectedLabel) - positiveIcon.width,
                null
            )
            // Truncation applies only when more than one character fits but not all; otherwise the
            // full label is kept.
            positiveDisplayText = if (leftCount > 1 && leftCount < positiveName.length) {
                String.format(selectedFormat, positiveName.substring(0, (leftCount - 1).coerceAtLeast(1)) + ellipsis)
            } else {
                positiveLabel
            }
            // The other side's label only has to fit in half the width.
            val rightCount = textPaint.breakText(negativeLabel, true, width / 2f, null)
            negativeDisplayText = if (rightCount > 1 && rightCount < negativeLabel.length) {
                negativeLabel.substring(0, rightCount - 1) + ellipsis
            } else {
                negativeLabel
            }
        } else {
            val rightCount = textPaint.breakText(
                negativeName, true,
                width / 2f - textPaint.measureText(selectedLabel) - negativeIcon.width,
                null
            )
            negativeDisplayText = if (rightCount > 1 && rightCount < negativeName.length) {
                String.format(selectedFormat, negativeName.substring(0, (rightCount - 1).coerceAtLeast(1)) + ellipsis)
            } else {
                negativeLabel
            }
            val leftCount = textPaint.breakText(positiveLabel, true, width / 2f, null)
            positiveDisplayText = if (leftCount > 1 && leftCount < positiveLabel.length) {
                positiveLabel.substring(0, leftCount - 1) + ellipsis
            } else {
                positiveLabel
            }
        }
    }

    /**
     * Fills each half with its gradient and a drop shadow, then centres each name over its half at
     * one quarter and three quarters of the width.
     */
    private fun drawUnvoted(canvas: Canvas) {
        fillPaint.shader = leftGradient
        fillPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
        canvas.drawPath(leftPath, fillPaint)

        fillPaint.shader = rightGradient
        fillPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
        canvas.drawPath(rightPath, fillPaint)

        // Cleared so that the text drawn next carries neither the gradient nor the shadow.
        fillPaint.shader = null
        fillPaint.clearShadowLayer()

        // Same baseline centring as in layoutVoted, using the text size that was last set on
        // textPaint.
        val centerY =
            barTop + barHeight / 2f - textPaint.fontMetrics.top / 2 - textPaint.fontMetrics.bottom / 2
        textPaint.color = whiteColor
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(leftDisplayName, width / 4f, centerY, textPaint)
        canvas.drawText(rightDisplayName, width * 3f / 4f, centerY, textPaint)
    }

    /**
     * With one count at zero, a single full-width row in the other option's gradient replaces the
     * two split paths.
     */
    private fun drawVoted(canvas: Canvas) {
        if (totalVotes == 0) {
            return
        }
        when {
            positiveCount == 0 -> {
                fillPaint.shader = negativeGradient
                fillPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
                canvas.drawRoundRect(
                    0f, rowTop, width.toFloat(), rowTop + rowHeight,
                    rowCornerRadius, rowCornerRadius, fillPaint
                )
            }
            negativeCount == 0 -> {
                fillPaint.shader = positiveGradient
                fillPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
                canvas.drawRoundRect(
                    0f, rowTop, width.toFloat(), rowTop + rowHeight,
                    rowCornerRadius, rowCornerRadius, fillPaint
                )
            }
            else -> {
                fillPaint.shader = positiveGradient
                fillPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
                canvas.drawPath(positivePath, fillPaint)

                fillPaint.shader = negativeGradient
                fillPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)
                canvas.drawPath(negativePath, fillPaint)
            }
        }

        fillPaint.shader = null
        fillPaint.clearShadowLayer()

        // The first percentage is drawn left-aligned after its cap; the second is drawn
        // right-aligned before its cap.
        textPaint.textSize = selectedTextSize
        textPaint.color = whiteColor
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(positivePercent, positiveInset, positiveTextY, textPaint)

        textPaint.textSize = unselectedTextSize
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(negativePercent, width - negativeInset, negativeTextY, textPaint)

        textPaint.textSize = textSizeSmall
        textPaint.color = votedTextColor
        textPaint.textAlign = Paint.Align.LEFT
        // When the first option is picked, the icon goes before its label and the text is shifted
        // right by the icon width plus iconGap.
        var offsetX = 0f
        if (picked) {
            canvas.drawBitmap(
                positiveIcon, offsetX, bottomTextY + textPaint.fontMetrics.top, fillPaint
            )
            offsetX += positiveIcon.width + iconGap
        }
        // The bitmap's top is aligned with the text top because fontMetrics.top is added to the
        // baseline.
        canvas.drawText(positiveDisplayText, offsetX, bottomTextY, textPaint)

        textPaint.textSize = textSizeSmall
        textPaint.color = unvotedTextColor
        textPaint.textAlign = Paint.Align.RIGHT
        // The second label is right-aligned to the view's edge, so its icon sits to the left of
        // the measured text width.
        offsetX = width.toFloat()
        canvas.drawText(negativeDisplayText, offsetX, bottomTextY, textPaint)
        if (!picked) {
            offsetX -= textPaint.measureText(negativeDisplayText) + negativeIcon.width + iconGap
            canvas.drawBitmap(
                negativeIcon, offsetX, bottomTextY + textPaint.fontMetrics.top, fillPaint
            )
        }
    }
}
