/*
 * Shows whether the system allows this app's notifications and sends the user to the app's system
 * settings page to change that. onResume rereads the permission through NotificationManagerCompat
 * each time, so the views catch up after the user comes back from settings. onCreate puts a
 * message icon in the title bar, registers it with MessageCenter for a badge, and opens
 * MessageCenterActivity when it is tapped. onDestroy removes that same badge registration.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityMessageSettingBinding
import com.fentalor.stock.message.MessageCenter
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.base.BaseBindActivity

class MessageSettingActivity : BaseBindActivity<ActivityMessageSettingBinding>() {
    /**
     * Both paths end at the app details settings page. When notifications are off, the user must
     * first confirm a dialog, and its cancel button has no action.
     */
    fun onClick(view: View) {
        if (!isNotificationEnabled()) {
            val activity = this
            DialogHelper.showConfirmDialogWithTitle(
                activity,
                getString(R.string.no_notification_permission_tip),
                getString(R.string.go_to_open),
                { activity.openAppDetailSettings() },
                getString(R.string.cancel),
                null
            )
            return
        }
        openAppDetailSettings()
    }

    private fun isNotificationEnabled(): Boolean {
        return NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()
        updateNotificationViews()
    }

    /**
     * Both states keep the right icon visible and the primary text color. They differ only in the
     * message text and in whether the closed tip or the settings container is shown.
     */
    private fun updateNotificationViews() {
        if (isNotificationEnabled()) {
            mViewBinding.mSwitchMessage.rightIcon.visibility = View.VISIBLE
            mViewBinding.mSwitchMessage.setMessage(getString(R.string.message_open))
            mViewBinding.mSwitchMessage.setMessageTextColor(
                ResUtils.getAppColor(
                    R.color.textColorPrimary
                )
            )
            mViewBinding.mTextCloseTip.visibility = View.GONE
            mViewBinding.mLayoutContainer.visibility = View.VISIBLE
            return
        }
        mViewBinding.mSwitchMessage.rightIcon.visibility = View.VISIBLE
        mViewBinding.mSwitchMessage.setMessageTextColor(
            ResUtils.getAppColor(
                R.color.textColorPrimary
            )
        )
        mViewBinding.mSwitchMessage.setMessage(getString(R.string.go_to_open))
        mViewBinding.mTextCloseTip.visibility = View.VISIBLE
        mViewBinding.mLayoutContainer.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding.mTitleBar.setRightImg(R.drawable.ic_message_black)
        MessageCenter.getInstance().addBadge(mViewBinding.mTitleBar.rightView)
        mViewBinding.mTitleBar.rightView.setOnClickListener {
            MessageCenterActivity.open(this)
        }
        // The system and news rows hide their right icon and draw their message text in
        // textColorThird at 12sp.
        mViewBinding.systemNoti.rightIcon.visibility = View.GONE
        mViewBinding.systemNoti.messageTv.setTextColor(resources.getColor(R.color.textColorThird))
        mViewBinding.systemNoti.messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        mViewBinding.newsNoti.rightIcon.visibility = View.GONE
        mViewBinding.newsNoti.messageTv.setTextColor(resources.getColor(R.color.textColorThird))
        mViewBinding.newsNoti.messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addBadge call made in onCreate, using the same rightView.
        MessageCenter.getInstance().removeBadge(mViewBinding.mTitleBar.rightView)
    }

    /**
     * The intent carries a package: URI built from this app's package name, so the application
     * details screen opens for this app and not some other one.
     */
    private fun openAppDetailSettings() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val packageURI = Uri.fromParts("package", packageName, null as String?)
        intent.data = packageURI
        startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageSettingActivity::class.java))
        }
    }
}
