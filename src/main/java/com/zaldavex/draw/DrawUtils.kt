/*
 * Gives price snapping, dp conversion, resource lookup and touch bounds helpers. Most of them read
 * the context held by DrawManager, so they need DrawManager.init first.
 */
package com.zaldavex.draw

import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import androidx.annotation.DimenRes
import kotlin.math.abs

internal object DrawUtils {
    /**
     * 取与y最接近的价格，超出上下限时返回上下限
     */
    @JvmStatic
    fun getClosestPrice(
        y: Double,
        upPrice: Double,
        downPrice: Double,
        ups: Double,
        xx: Double
    ): Double {
        // Values at or beyond either bound return that bound. Otherwise the result is whichever of
        // upPrice, downPrice, ups or xx lies nearest to y.
        if (y >= upPrice) {
            return upPrice
        }
        if (y <= downPrice) {
            return downPrice
        }
        // Strict comparisons keep the earlier candidate on a tie; for example, y=5 with bounds 10
        // and 0 keeps upPrice.
        var distance = if (abs(y - upPrice) > abs(y - downPrice)) {
            y - downPrice
        } else {
            y - upPrice
        }
        distance = if (abs(distance) > abs(y - ups)) {
            y - ups
        } else {
            distance
        }
        distance = if (abs(distance) > abs(y - xx)) {
            y - xx
        } else {
            distance
        }
        Log.d("DrawUtils", "getClosestPrice: $distance")
        Log.d(
            "DrawUtils",
            "getClosestPrice: $y  $upPrice  $downPrice  $ups  $xx"
        )
        // Example: y=5, upPrice=10, downPrice=0, ups=6, xx=3 gives distance -5, then -1, and xx
        // (distance 2) does not replace it, so the result is 6.
        return y - distance
    }

    fun dpToPx(dp: Float): Float {
        // Uses the application's display density, unlike the top-level dpToPx, which uses
        // Resources.getSystem().
        return dp * DrawManager.getInstance().getContext().resources.displayMetrics.density
    }

    fun getDimen(@DimenRes resId: Int): Float {
        return DrawManager.getInstance().getContext().resources.getDimension(resId)
    }

    fun isInside(rect: Rect, x: Float, y: Float): Boolean {
        // Truncation toward zero means x=-0.5 becomes 0 and counts as inside a rect with left 0.
        // All four edges are inclusive.
        val tempX = x.toInt()
        val tempY = y.toInt()
        return tempX >= rect.left && tempX <= rect.right && tempY >= rect.top && tempY <= rect.bottom
    }

    fun dpToPxRounded(dp: Float): Int {
        // Adding 0.5 before truncating rounds positive values; for example, 10dp at density 2.625
        // gives 26.25+0.5, which becomes 26.
        return (dp * DrawManager.getInstance().getContext().resources.displayMetrics.density + 0.5f).toInt()
    }

    fun logDebug(tag: String, msg: String) {
        // Logs only while the magnet setting is enabled.
        if (DrawManager.getInstance().config.isMagnetEnabled) {
            Log.d(tag, msg)
        }
    }

    /**
     * Returns a corrected offset, not a position: the offset is reduced so that point plus offset
     * stays within rect. Example: point.x=90, dx=20, right=100 gives 110, so dx becomes 10.
     */
    fun clampToRect(x: Float, y: Float, point: DrawPoint, rect: Rect): PointF {
        var dx = x
        var dy = y
        when {
            point.x + dx < rect.left -> {
                dx += rect.left - (point.x + dx)
            }
            point.x + dx > rect.right -> {
                dx -= point.x + dx - rect.right
            }
        }

        when {
            point.y + dy < rect.top -> {
                dy += rect.top - (point.y + dy)
            }
            point.y + dy > rect.bottom -> {
                dy -= point.y + dy - rect.bottom
            }
        }
        return PointF(dx, dy)
    }
}
