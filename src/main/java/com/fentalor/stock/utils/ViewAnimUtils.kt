/*
 * Rotates a view about its centre. Once markTagged sets the view's plain tag to true, the rotation
 * is cancelled at its next repeat.
 */
package com.fentalor.stock.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

// 标记停止旋转：动画下一次重复时会被取消
fun View.markTagged() {
    tag = true
}

fun View.startRotateAnimation(
    fromDegrees: Float,
    toDegrees: Float,
    duration: Long,
    repeatCount: Int
) {
    // The animation is cached under the view's id as a keyed tag and reused. Later calls therefore
    // change only the duration and repeat count, not the angles.
    val animation = (getTag(id) as? RotateAnimation)
        ?: RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
    animation.duration = duration
    animation.repeatCount = repeatCount
    // Clears any earlier stop request so that a restart is not cancelled at its first repeat.
    tag = false
    animation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
        override fun onAnimationStart(anim: android.view.animation.Animation?) {}
        override fun onAnimationRepeat(anim: android.view.animation.Animation?) {
            if ((this@startRotateAnimation.tag as? Boolean) == true) {
                anim?.cancel()
            }
        }

        override fun onAnimationEnd(anim: android.view.animation.Animation?) {}
    })
    setTag(id, animation)
    startAnimation(animation)
}
