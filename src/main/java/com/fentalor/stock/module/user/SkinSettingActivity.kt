/*
 * Lets the user choose among the white, night and follow-system skins and stores the choice as
 * key_skin_mode. A tap resets all three icons to their plain drawables and hands the mode to
 * chooseSkinMode. chooseSkinMode either stores the mode at once and highlights it, or asks
 * SkinManager to switch skins and stores the mode only when loading succeeds. A successful load
 * also posts a CountHolder on the RxBus. onSkinChanged rereads the stored mode to highlight it.
 */
package com.fentalor.stock.module.user

import android.content.Context
import android.content.Intent
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivitySkinSettingBinding
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.util.SharedPrefsHolder
import com.yx.basic.util.WindowUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.value.CountHolder
import app.skin.loader.SkinManager
import app.skin.core.loader.res.SkinResources
import app.skin.core.loader.common.SkinLoadCallback

// Skin modes: 0 white, 1 night, 2 follow system
class SkinSettingActivity : BaseBindActivity<ActivitySkinSettingBinding>() {
    override fun initBaseView() {
        super.initBaseView()

        // The highlight follows the stored mode, not whichever skin is loaded at the moment.
        updateSkinSelection(SharedPrefsHolder.getPrefs().getInt("key_skin_mode"))
        mViewBinding.followSysSkinIcon.setOnClickWithDelay {
            // updateSkinSelection only sets one icon to its selected drawable. The other two must
            // be cleared first, or an earlier highlight would stay.
            setSkinIconDrawables()
            chooseSkinMode(2)
        }

        mViewBinding.nightSkinIcon.setOnClickWithDelay {
            setSkinIconDrawables()
            chooseSkinMode(1)
        }

        mViewBinding.whiteSkinIcon.setOnClickWithDelay {
            setSkinIconDrawables()
            chooseSkinMode(0)
        }
    }

    override fun onSkinChanged(isNight: Boolean) {
        super.onSkinChanged(isNight)
        // Rereads prefs instead of using isNight, so follow-system stays selected even while the
        // night skin is active.
        updateSkinSelection(SharedPrefsHolder.getPrefs().getInt("key_skin_mode"))
    }

    private fun setSkinIconDrawables() {
        mViewBinding.followSysSkinIcon.setImageDrawable(
            ResUtils.getAppDrawable(R.drawable.ic_follow_sys_skin)
        )
        mViewBinding.nightSkinIcon.setImageDrawable(
            ResUtils.getAppDrawable(R.drawable.ic_night_skin)
        )
        mViewBinding.whiteSkinIcon.setImageDrawable(
            ResUtils.getAppDrawable(R.drawable.ic_white_skin)
        )
    }

    /**
     * path and loadStrategy go straight to SkinManager. type is posted as CountHolder(type) only
     * on success, and skinMode is saved only at that point.
     */
    private fun loadSkinPlugin(path: String, type: Int, loadStrategy: Int, skinMode: Int) {
        SkinManager.getInstance().loadSkin(path, object : SkinLoadCallback {
            override fun onStart() {
                AppLog.logInfo(TAG, "load skin start.")
            }

            override fun onFailed(errMsg: String) {
                // A failed load only logs. key_skin_mode keeps its previous value, and the icons
                // stay as setSkinIconDrawables left them, with none selected.
                AppLog.logError(TAG, "load skin failed: $errMsg")
            }

            override fun onSuccess() {
                AppLog.logInfo(TAG, "load skin success.")
                // This callback does not update the icons itself.
                SharedPrefsHolder.getPrefs().putInt("key_skin_mode", skinMode)
                SingleManager.getRxBus().post(CountHolder(type))
            }
        }, loadStrategy)
    }

    /**
     * Each mode either stores itself directly or loads a skin: "night.skin" with strategy 0, or an
     * empty path with strategy -1. For example, mode 2 in system dark mode loads "night.skin" when
     * SkinResources.getInstance().isDefaultSkin() is true, and stores 2 directly when it is false.
     */
    private fun chooseSkinMode(skinMode: Int) {
        when (skinMode) {
            0 -> {
                // For white, if the default skin is already in use, only the mode is saved.
                // Otherwise an empty path is loaded with strategy -1, and the mode is saved on
                // success.
                if (SkinResources.getInstance().isDefaultSkin()) {
                    SharedPrefsHolder.getPrefs().putInt("key_skin_mode", skinMode)
                    updateSkinSelection(skinMode)
                } else {
                    loadSkinPlugin("", type = 1, loadStrategy = -1, skinMode = skinMode)
                }
            }

            2 -> {
                // Follow-system resolves to night or white from WindowUtils.isDarkMode at the
                // moment of the tap. It then acts like mode 1 or mode 0 but still saves 2.
                if (WindowUtils.isDarkMode(this)) {
                    if (SkinResources.getInstance().isDefaultSkin()) {
                        loadSkinPlugin(
                            "night.skin",
                            type = 0,
                            loadStrategy = 0,
                            skinMode = skinMode
                        )
                    } else {
                        SharedPrefsHolder.getPrefs().putInt("key_skin_mode", skinMode)
                        updateSkinSelection(skinMode)
                    }
                } else {
                    if (SkinResources.getInstance().isDefaultSkin()) {
                        SharedPrefsHolder.getPrefs().putInt("key_skin_mode", skinMode)
                        updateSkinSelection(skinMode)
                    } else {
                        loadSkinPlugin(
                            "",
                            type = 1,
                            loadStrategy = -1,
                            skinMode = skinMode
                        )
                    }
                }
            }

            1 -> {
                // For night, a default skin in use means night.skin must be loaded. Any other skin
                // is treated as already being night.
                if (SkinResources.getInstance().isDefaultSkin()) {
                    loadSkinPlugin("night.skin", type = 0, loadStrategy = 0, skinMode = skinMode)
                } else {
                    SharedPrefsHolder.getPrefs().putInt("key_skin_mode", skinMode)
                    updateSkinSelection(skinMode)
                }
            }

            else -> {
                // Any other value is handled the same way as 0.
                if (SkinResources.getInstance().isDefaultSkin()) {
                    SharedPrefsHolder.getPrefs().putInt("key_skin_mode", skinMode)
                    updateSkinSelection(skinMode)
                } else {
                    loadSkinPlugin("", type = 1, loadStrategy = -1, skinMode = skinMode)
                }
            }
        }
    }

    private fun updateSkinSelection(skinMode: Int) {
        // Values other than 1 and 2 highlight white, including whatever getInt returns for a
        // missing key.
        when (skinMode) {
            2 -> {
                mViewBinding.followSysSkinIcon.setImageDrawable(
                    ResUtils.getAppDrawable(R.drawable.ic_follow_sys_skin_selected)
                )
            }

            1 -> {
                mViewBinding.nightSkinIcon.setImageDrawable(
                    ResUtils.getAppDrawable(R.drawable.ic_night_skin_selected)
                )
            }

            else -> {
                mViewBinding.whiteSkinIcon.setImageDrawable(
                    ResUtils.getAppDrawable(R.drawable.ic_white_skin_selected)
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SkinSettingActivity::class.java))
        }
    }
}
