/*
 * Decides how to react to an update-check response and keeps per-version state in shared
 * preferences as Gson JSON. handleUpdate branches on updateMode: it shows the update dialog at
 * once or once the app is in front, limits the dialog by a stored show count and interval, or only
 * raises a notice through UpdateHelper and the reminder manager. The mode 3 path, a limited mode 2
 * response and a response without an update end the check with UpdateChecker.checkComplete.
 * finish, from UpdateHandler, sets the stored notice flag for the current version to false while
 * the checking flag is set.
 */
package com.fentalor.stock.module.update

import android.content.Context
import android.text.TextUtils
import com.fentalor.stock.reminder.MsgReminderManager
import com.fentalor.stock.module.update.api.CheckUpdateResponse
import com.fentalor.stock.module.update.view.UpdateDialogActivity
import com.yx.basic.base.BaseApplication
import com.yx.basic.common.SingleManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.value.BooleanPair
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class UpdateChecker2(ctx: Context) : UpdateHandler {

    /**
     * Only the application context is kept, and it is the context the dialog is shown from.
     */
    private var appContext: Context = ctx.applicationContext

    override fun handleUpdate(response: CheckUpdateResponse?) {
        // A null response returns here without calling checkComplete.
        if (response == null) return
        if (response.update) {
            // Modes other than 1, 2 and 3 take no action and do not call checkComplete.
            when (response.updateMode) {
                1 -> {
                    // Mode 1 shows the dialog without the stored count and interval check.
                    showUpdateWhenReady(response, UpdateDialogActivity.pageModeTip, UpdateDialogActivity::show)
                }
                2 -> {
                    // Mode 2 marks the update as forced before deciding; when the dialog is held
                    // back, the check just completes.
                    UpdateHelper.getInstance().setForceUpdate(true)
                    if (shouldShowUpdate(response)) {
                        showUpdateWhenReady(response, UpdateDialogActivity.pageModeTip, UpdateDialogActivity::show)
                    } else {
                        UpdateChecker.checkComplete()
                    }
                }
                3 -> {
                    UpdateHelper.getInstance().setForceUpdate(true)
                    // Mode 3 shows no dialog; the checking flag records whether this version's
                    // notice is still to be shown, and finish reads it.
                    UpdateHelper.getInstance().setChecking(shouldShowNotice(response))
                    if (UpdateHelper.getInstance().isChecking()) {
                        MsgReminderManager.instance.refreshType("msg_update")
                    }
                    UpdateChecker.checkComplete()
                }
            }
        } else {
            UpdateChecker.checkComplete()
        }
    }

    /**
     * Limits the mode 2 dialog per version. The first time a version is seen it stores count 1 and
     * shows. For the same version it shows again only when at least response.seconds have passed
     * since the stored time and the stored count is below response.times, then raises the count.
     * Example: stored count 1 at time 1000, and a response with systemTime 5000, seconds 3600 and
     * times 3. Since 4000 >= 3600 and 3 > 1, it stores count 2 at 5000 and returns true.
     */
    private fun shouldShowUpdate(response: CheckUpdateResponse): Boolean {
        val infoJson = SharedPrefsHolder.getPrefs().getString(UPDATE_INFO)
        var shouldShow = true
        if (TextUtils.isEmpty(infoJson)) {
            SharedPrefsHolder.getPrefs()
                    .putString2(UPDATE_INFO, SingleManager.getGson()
                            .toJson(UpdateInfo(response.versionNo, 1, response.systemTime)))
        } else {
            val info = SingleManager.getGson().fromJson(infoJson, UpdateInfo::class.java)
            if (TextUtils.equals(info.mVersionNo, response.versionNo)) {
                if (response.systemTime - info.mPreTimes >= response.seconds
                        && response.times > info.mTimes) {
                    SharedPrefsHolder.getPrefs()
                            .putString2(UPDATE_INFO, SingleManager.getGson()
                                    .toJson(UpdateInfo(response.versionNo, info.mTimes + 1, response.systemTime)))
                } else {
                    shouldShow = false
                }
            } else {
                // A different version number resets the count to 1 and shows.
                SharedPrefsHolder.getPrefs()
                        .putString2(UPDATE_INFO, SingleManager.getGson()
                                .toJson(UpdateInfo(response.versionNo, 1, response.systemTime)))
            }
        }
        return shouldShow
    }

    /**
     * For the same version it returns the stored show flag; an empty store or a new version writes
     * a fresh true record and returns true.
     */
    private fun shouldShowNotice(response: CheckUpdateResponse): Boolean {
        var isShow = true
        val noticeJson = SharedPrefsHolder.getPrefs().getString(UPDATE_NOTICE)
        if (TextUtils.isEmpty(noticeJson)) {
            SharedPrefsHolder.getPrefs().putString2(UPDATE_NOTICE, SingleManager.getGson()
                    .toJson(UpdateNotice(response.versionNo, true)))
        } else {
            val updateNotice = SingleManager.getGson().fromJson(noticeJson, UpdateNotice::class.java)
            if (TextUtils.equals(response.versionNo, updateNotice.mVersionNo)) {
                // Once finish stores false, this version's notice stays hidden.
                isShow = updateNotice.mIsShow
            } else {
                SharedPrefsHolder.getPrefs().putString2(UPDATE_NOTICE, SingleManager.getGson()
                        .toJson(UpdateNotice(response.versionNo, true)))
            }
        }
        return isShow
    }

    // Shows the dialog now if the app is in front, otherwise waits for it to come to the front
    private fun showUpdateWhenReady(response: CheckUpdateResponse, mode: Int,
                                    shower: (ctx: Context, CheckUpdateResponse, Int) -> Unit) {
        // Any earlier interval or bus subscription is dropped first, so only one waiter is active
        // at a time.
        UpdateDialogActivity.downloadDisposable?.dispose()
        if (BaseApplication.isAppForeground()) {
            shower(appContext, response, mode)
            // Every 2 seconds, once the dialog is no longer showing, the whole method runs again,
            // which disposes this interval and shows the dialog again.
            UpdateDialogActivity.downloadDisposable =
                    Observable.interval(2, TimeUnit.SECONDS)
                            .subscribe {
                                if (!UpdateDialogActivity.isShowing) {
                                    showUpdateWhenReady(response, mode, UpdateDialogActivity::show)
                                }
                            }
        } else {
            // Waits for a BooleanPair on the RxBus whose value is true, then starts again from the
            // top.
            UpdateDialogActivity.downloadDisposable =
                    SingleManager.getRxBus().toObservable(BooleanPair::class.java)
                            .subscribe {
                                if (it.value) {
                                    showUpdateWhenReady(response, mode, UpdateDialogActivity::show)
                                }
                            }
        }
    }

    override fun finish() {
        if (UpdateHelper.getInstance().isChecking()) {
            val json = SharedPrefsHolder.getPrefs().getString(UPDATE_NOTICE)
            if (!TextUtils.isEmpty(json)) {
                val notice = SingleManager.getGson().fromJson(json, UpdateNotice::class.java)
                SharedPrefsHolder.getPrefs().putString2(UPDATE_NOTICE, SingleManager.getGson()
                        .toJson(UpdateNotice(notice.mVersionNo, false)))
            }
            UpdateHelper.getInstance().setChecking(false)
        }
    }

    /**
     * Gson writes these field names as JSON keys, so renaming them would stop already stored
     * records from being read back.
     */
    data class UpdateInfo(val mVersionNo: String, val mTimes: Int, val mPreTimes: Long)

    data class UpdateNotice(val mVersionNo: String, val mIsShow: Boolean)

    companion object {
        private const val UPDATE_INFO = "update_info"
        private const val UPDATE_NOTICE = "update_notice"
    }
}
