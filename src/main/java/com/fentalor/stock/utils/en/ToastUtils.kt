/*
 * Builds and shows toast messages. show asks create for an AppToast, can move it to the centre or
 * near the top, and then shows it. showMessage and showToast both pass through show using the
 * application context. create picks how the toast is built from the notification setting and
 * whichever Activity is at hand, and returns null when neither applies, in which case show does
 * nothing.
 */
package com.fentalor.stock.utils.en

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.Toast
import com.yx.basic.base.BaseApplication
import com.yx.basic.util.AppUtils
import com.yx.basic.util.WindowUtils

/**
 * Toast显示管理
 *
 */
object ToastUtils {

    /**
     * Holds the toast that create last returned; each call to create replaces it.
     */
    private val toasts: MutableList<AppToast> = ArrayList()

    /**
     * Centre placement wins when both flags are set. With neither flag the toast keeps its default
     * gravity. The duration and type arguments are passed on unchanged or unused here.
     */
    @JvmStatic
    fun show(
        context: Context,
        text: CharSequence,
        center: Boolean,
        top: Boolean,
        duration: Int,
        type: Int
    ) {
        val toast = create(context, text, duration)
        // 居中展示优先级大于顶部展示
        if (center) {
            toast?.setGravity(Gravity.CENTER, 0, 0)
        } else if (top) {
            val topMarginPx = WindowUtils.dpToPx(100f)
            toast?.setGravity(Gravity.TOP, 0, topMarginPx)
        }
        toast?.show()
    }

    /** A short toast of the text, shown from the application. */
    @JvmStatic
    fun showMessage(text: CharSequence?) {
        // Null or empty text is dropped without building a toast.
        if (!text.isNullOrEmpty()) show(BaseApplication.getInstance(), text, false, false, 0, 0)
    }

    @JvmStatic
    fun showToast(resId: Int) {
        // The text comes from the application's resources, so an id that doesn't exist makes
        // getString throw.
        showMessage(BaseApplication.getInstance().getString(resId))
    }

    @JvmStatic
    fun create(
        context: Context,
        text: CharSequence,
        duration: Int = Toast.LENGTH_SHORT,
        type: Int = 0
    ): AppToast? {
        // Clearing first means the list holds at most the one toast returned by this call, or
        // nothing when null is returned.
        toasts.clear()
        return if (AppUtils.isNotificationEnabled(context)) {
            // 检测权限是否开启 -> 展示系统 Toast
            val temp = SystemToast.create(context, text, duration)
            toasts.add(temp)
            temp
        } else if (context is Activity) {
            // Activity 显示
            val temp = ActivityToast.create(
                context, text, duration
            )
            toasts.add(temp)
            temp
        } else {
            val topActivity = BaseApplication.getCurrentActivity()
            if (topActivity != null) {
                val temp =
                    ActivityToast.create(
                        topActivity, text, duration
                    )
                toasts.add(temp)
                temp
            } else {
                null
            }
        }

    }
}
