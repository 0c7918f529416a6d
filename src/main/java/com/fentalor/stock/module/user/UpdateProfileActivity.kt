/*
 * Edits the user's short introduction and saves it to the server. A text watcher keeps
 * profileText, the save button's enabled state and the "n/30" counter in step with the input. The
 * field is prefilled from the cached user info. A successful save reports RESULT_OK back to the
 * screen that launched it through launch.
 */
package com.fentalor.stock.module.user

import android.content.Intent
import android.text.Editable
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityUpdateProfileBinding
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.SimpleTextWatcher
import com.yx.basic.base.ActivityResultListener
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.api.user.request.UpdateBaseUserInfoRequestBody
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.log.AppLog
import java.util.Locale

class UpdateProfileActivity : BaseBindActivity<ActivityUpdateProfileBinding>() {
    private val userLoader by lazy { UserLoader() }
    /**
     * Created once and reused, so each save overwrites its profile field.
     */
    private val request by lazy { UpdateBaseUserInfoRequestBody() }
    /**
     * Only the text watcher fills this. Because the watcher is added before the stored profile is
     * put into the field, a prefilled profile also lands here.
     */
    private var profileText: String? = null

    companion object {
        // 简介最大字数
        private const val PROFILE_LENGTH = 30

        @JvmStatic
        fun launch(activity: BaseActivity, listener: ActivityResultListener<*>) {
            activity.startActivityForResult(
                Intent(activity, UpdateProfileActivity::class.java),
                listener
            )
        }
    }

    override fun finish() {
        super.finish()
        // The keyboard is hidden after finishing so it does not stay open over the previous
        // screen.
        hideKeyboard(mViewBinding.evIntroduce)
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.titleBar.rightView
            .setTextColor(
                ResUtils.getColorStateList(
                    this,
                    R.color.selector_send_comment_text_color
                )
            )
        // The counter starts at "0/30" until either the watcher or the stored profile replaces it.
        mViewBinding.tvInputNum.text =
            String.format(Locale.CHINA, "0/%d", PROFILE_LENGTH)
        mViewBinding.titleBar.rightView.setOnClickListener { saveProfile() }
        mViewBinding.evIntroduce.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                profileText = s.toString()
                mViewBinding.titleBar.rightView.isEnabled =
                    !s.isNullOrEmpty()
                if (s.isNullOrEmpty()) {
                    mViewBinding.tvInputNum.text =
                        String.format(Locale.CHINA, "0/%d", PROFILE_LENGTH)
                } else {
                    // The count is the raw length, for example "12/30"; nothing in this code stops
                    // it going past 30.
                    mViewBinding.tvInputNum.text =
                        String.format(
                            Locale.CHINA,
                            "%d/%d",
                            s.length,
                            PROFILE_LENGTH
                        )
                }
            }
        })
        val profile: String? = SingleManager.getUserInfo().profile
        if (profile.isNullOrEmpty()) {
            // With no stored profile the button starts disabled, because setting no text does not
            // trigger the watcher.
            mViewBinding.titleBar.rightView?.isEnabled = (false)
        } else {
            mViewBinding.tvInputNum.text = String.format(
                Locale.CHINA,
                "%d/%d",
                profile.length,
                PROFILE_LENGTH
            )
            mViewBinding.evIntroduce.setText(profile)
            mViewBinding.evIntroduce.setSelection(
                if (profile.length <= PROFILE_LENGTH) profile.length else PROFILE_LENGTH
            )
        }
        mViewBinding.evIntroduce.requestFocus()
    }

    private fun saveProfile() {
        request.profile = profileText
        // bindToLifecycle ties the request to this screen's lifecycle, and TipTransformer is
        // applied to the stream before the handler subscribes.
        userLoader.updateBaseUserInfo(request)
            .compose(bindToLifecycle())
            .compose(TipTransformer(this))
            .subscribe(object : NetworkErrorHandler<BaseResponse<Any>>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The error is logged after NetworkErrorHandler's own handling.
                    AppLog.logErrorWithThrowable(TAG, "修改简介错误", e)
                }

                override fun onNext(data: BaseResponse<Any>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        DialogHelper.showErrorToast(getString(R.string.save_success))
                        // RESULT_OK tells the launching screen that the profile was saved.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        // On failure the screen stays open and shows the server's message.
                        DialogHelper.showErrorToast(data.msg)
                    }
                }
            })
    }
}
