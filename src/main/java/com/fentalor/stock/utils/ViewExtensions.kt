/*
 * Kotlin view extensions, exposed to Java as ViewExtensions, for visibility, margins, compound
 * drawables, grid placement, clickable text spans and click debouncing. Debounced clicks use
 * either a time window kept per listener or the shared ClickGuard.
 */
@file:JvmName("ViewExtensions")

package com.fentalor.stock.utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.yx.basic.utils.log.AppLog

fun View.setVisibleOrInvisible(flag: Boolean = true) {
    visibility = if (flag) View.VISIBLE else View.INVISIBLE
}

fun TextView.setCompoundDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null,
) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/**
 * A click reaches callback only if the validator accepts it. With useClickGuard, the interval is
 * set on ClickGuard when the listener is registered, and ClickGuard decides on every click.
 */
fun <T : View> T.setOnSafeClick(
    noDoubleClickTime: Int = 500, useClickGuard: Boolean = false,
    callback: (T) -> Unit,
) {
    val validator = if (useClickGuard) {
        ClickGuard.setInterval(noDoubleClickTime); { ClickGuard.isValidClick() }
    } else {
        createClickValidator(noDoubleClickTime)
    }

    setOnClickListener {
        if (validator()) {
            callback(this)
        } else {
            return@setOnClickListener
        }
    }
}

// 返回一个校验器：距上次有效点击超过 noDoubleClickTime 毫秒才视为有效点击
fun createClickValidator(noDoubleClickTime: Int): () -> Boolean {
    // Each validator keeps its own lastClickTime, so listeners do not share a window. With 500 ms,
    // clicks at 1000, 1400 and 1501 are valid, invalid and valid, and a rejected click does not
    // move the window.
    var lastClickTime = 0L
    var validator = {
        val nowTime = System.currentTimeMillis()
        var isValid = false
        if (nowTime - lastClickTime > noDoubleClickTime) {
            lastClickTime = nowTime
            AppLog.logDebug("Click", "click is valid")
            isValid = true
        } else {
            AppLog.logDebug("Click", "click is invalid")
        }
        isValid
    }
    return validator
}

fun EditText.setEditTextEnabled(isEnable: Boolean) {
    isEnabled = isEnable
    isFocusable = isEnable
    isFocusableInTouchMode = isEnable
    // Only enabling takes focus. Disabling also clears focusability, so the field cannot be
    // focused by touch.
    if (isEnable) {
        requestFocus()
    }
}

fun AppBarLayout.setAppBarOffset(height: Int) {
    // Does nothing unless the bar sits in a CoordinatorLayout with an AppBarLayout.Behavior, which
    // receives height as its top and bottom offset.
    val params: ViewGroup.LayoutParams? = layoutParams
    (params as? CoordinatorLayout.LayoutParams)?.let { paramsV ->
        val behavior: CoordinatorLayout.Behavior<*>? = paramsV.getBehavior()
        (behavior as? AppBarLayout.Behavior)?.let {
            it.setTopAndBottomOffset(height)
        }
    }
}

fun View.setMargins(
    left: Int = Int.MIN_VALUE,
    top: Int = Int.MIN_VALUE,
    right: Int = Int.MIN_VALUE,
    bottom: Int = Int.MIN_VALUE,
) {
    // Int.MIN_VALUE marks a side to leave unchanged. Views without margin layout params are
    // skipped.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    if (left != Int.MIN_VALUE) {
        params.leftMargin = left
    }
    if (top != Int.MIN_VALUE) {
        params.topMargin = top
    }
    if (right != Int.MIN_VALUE) {
        params.rightMargin = right
    }
    if (bottom != Int.MIN_VALUE) {
        params.bottomMargin = bottom
    }
    // Assigning layoutParams back requests a new layout, so the changed margins take effect.
    layoutParams = params
}

fun View.setGoneOrVisible(flag: Boolean = true) {
    // true gives GONE and false gives VISIBLE, the reverse of visible().
    visibility = if (flag) View.GONE else View.VISIBLE
}

/**
 * Same as setOnSafeClick but uses ClickGuard by default.
 */
fun <T : View> T.setOnClickWithDelay(
    noDoubleClickTime: Int = 500,
    useClickGuard: Boolean = true,
    callback: (T) -> Unit,
) = setOnSafeClick(noDoubleClickTime, useClickGuard, callback)


fun View.setGridSpan(position: Int, span: Int = 1) {
    val params = layoutParams as? GridLayout.LayoutParams ?: return
    // Placement is row-major: with 3 columns, position 7 goes to row 2, column 1. span applies to
    // both the row and the column, with weight 1.
    val row = position.div((parent as GridLayout).columnCount)
    val column = position.rem((parent as GridLayout).columnCount)
    params.rowSpec = GridLayout.spec(row.toInt(), span, 1f)
    params.columnSpec = GridLayout.spec(column.toInt(), span, 1f)
    layoutParams = params
}

fun View.setTopMargin(topMargin: Int) {
    setMargins(top = topMargin)
}

fun View.setBottomMargin(bottomMargin: Int) {
    setMargins(bottom = bottomMargin)
}

fun TextView.setClickableText(clickText: String, color: Int, underline: Boolean, callback: (() -> Unit)?) {
    try {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // 是否添加下划线
                ds.isUnderlineText = underline
                ds.color = color
            }

            override fun onClick(widget: View) {
                callback?.let {
                    it.invoke()
                }
            }
        }
        // An existing SpannableString is reused so that earlier spans survive, and only the first
        // occurrence of clickText becomes clickable. If clickText is missing, indexOf gives -1,
        // setSpan throws and the catch leaves the text as it was.
        var spannableString: SpannableString = text as? SpannableString ?: SpannableString(text)
        val startIndex: Int = spannableString.indexOf(clickText)
        spannableString.setSpan(clickableSpan, startIndex, startIndex + clickText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the pressed-link background.
        movementMethod = LinkMovementMethod.getInstance()
        text = spannableString
    } catch (ignore: Throwable) {
    }
}

/** VISIBLE when [flag] holds (the default), GONE otherwise. */
fun View.visible(flag: Boolean = true) {
    visibility = if (flag) View.VISIBLE else View.GONE
}

fun View.visibleIf(condition: Boolean) = visible(condition)
