/*
 * Image view that reports either a click or a long press through an ImageClickListener, using its
 * own touch handling. When longClickEnable is set, DOWN schedules a runnable after the system
 * long-press timeout. If the runnable fires before UP, the start and end of the press go through
 * onPressChanged; otherwise UP reports onClick.
 */
package com.fentalor.stock.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.brirotix.support.skin.widget.SkinCompatImageView

class YXImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Set only by the delayed runnable; it tells UP and CANCEL to end a press instead of clicking.
     */
    private var longPressTriggered = false

    var longClickEnable = false

    private val longPressRunnable = Runnable {
        longPressTriggered = true
        this.clicker?.onPressChanged(this, true)
    }

    var clicker: ImageClickListener? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (longClickEnable) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout().toLong())
                }
                // Claiming DOWN is what lets the view receive the following UP or CANCEL.
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (longPressTriggered) {
                    longPressTriggered = false
                    this.clicker?.onPressChanged(this, false)
                } else {
                    // Removing the pending runnable keeps a quick tap from later turning into a
                    // press.
                    removeCallbacks(longPressRunnable)
                    this.clicker?.onClick(this)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressRunnable)
                if (longPressTriggered) {
                    longPressTriggered = false
                    this.clicker?.onPressChanged(this, false)
                }
            }
        }
        // UP, CANCEL and MOVE all end here; movement does not cancel a pending long press.
        return false
    }

}
