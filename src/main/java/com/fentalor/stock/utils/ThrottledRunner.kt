/*
 * Runs a task at most once per interval. A call that arrives too soon is moved to the end of the
 * interval through SingleManager's handler, and any earlier deferred call of the same runnable is
 * dropped.
 */
package com.fentalor.stock.utils

import com.yx.basic.common.SingleManager

class ThrottledRunner private constructor(
    private val intervalMs: Int
) {
    private var lastRunTime = 0L

    fun runThrottled(runnable: Runnable) {
        val now = System.currentTimeMillis()
        if (now - lastRunTime >= intervalMs) {
            SingleManager.getHandlerTools().removeCallbacks(runnable)
            lastRunTime = System.currentTimeMillis()
            runnable.run()
        } else {
            // 间隔未到时，移除已排队的任务并改为延迟执行
            SingleManager.getHandlerTools().removeCallbacks(runnable)
            // With 300 ms, a run at 1000 and a call at 1100 schedule the task for 1300. The
            // deferred run does not update lastRunTime.
            SingleManager.getHandlerTools().postDelayed(runnable, lastRunTime + intervalMs - now)
        }
    }

    companion object {
        @JvmStatic
        fun create(intervalMs: Int = 300) = ThrottledRunner(intervalMs)
    }
}
