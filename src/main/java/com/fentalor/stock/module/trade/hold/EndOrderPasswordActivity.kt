/*
 * Shows and changes the language setting read and written through TradeLoader's end-order language
 * calls. At startup it queries the current setting and puts its display name into the
 * language_settings label. If the query fails, it shows a label chosen on the device instead.
 * Tapping the label opens a bottom picker with three languages, and picking one opens a confirm
 * dialog. Only confirming sends the modify request, and the label changes only when that request
 * succeeds; the label text and selectedLanguage are always written together, so the picker gets
 * the same name that is on screen.
 */
package com.fentalor.stock.module.trade.hold

import android.view.Gravity
import android.view.View

import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityEndOrderPasswordBinding
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.hold.adapter.LanguageAdapter
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.GlobalConfig
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.LanguagePrefs
import com.yx.basic.utils.log.AppLog

/**
 * Acts as its own click listener for both the language label and the tip view, and onClick chooses
 * the action by view id.
 */
class EndOrderPasswordActivity : BaseBindActivity<ActivityEndOrderPasswordBinding>(),
    View.OnClickListener {

    private val tradeLoader by lazy {
        TradeLoader.get()
    }

    /**
     * Holds the picker dialog so the item callback can dismiss it after opening the confirm step.
     */
    private var dialog: CommonDialog? = null

    /**
     * Holds the display name of the current setting, not a language code, and is passed to
     * LanguageAdapter along with the picker labels.
     */
    private var selectedLanguage: String? = null

    override fun initBaseData() {
        super.initBaseData()
        queryEndOrderLanguage()
    }

    override fun initBaseView() {
        super.initBaseView()
        mViewBinding.apply {
            languageSettings.setOnClickListener(this@EndOrderPasswordActivity)
            languageTip.setOnClickListener(this@EndOrderPasswordActivity)
        }
    }


    private fun queryEndOrderLanguage() {
        // bindToLifecycle ties the request to this activity's lifecycle so the callbacks do not
        // touch views after the activity ends.
        tradeLoader.queryEndOrderLangu()
            .compose(bindToLifecycle())
            .subscribe({
                if (it.isSuccess) {
                    // A successful response with null data leaves the label as it is, while a
                    // failed response falls back to the local label.
                    it.data?.let { resp ->
                        mViewBinding.languageSettings.text =
                            AccountUtils.getLanguageName(resp.languageStatement)
                        selectedLanguage = AccountUtils.getLanguageName(resp.languageStatement)
                    }
                }else {
                    updateLanguageText()
                }
            }, {
                updateLanguageText()
            })
    }

    private fun updateLanguageText() {
        // The fallback compares GlobalConfig.getLogLevel() with the LanguagePrefs traditional and
        // simplified Chinese constants; any other value shows English.
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW) {
            mViewBinding.languageSettings.text = getString(R.string.traditional_chinese)
            selectedLanguage = getString(R.string.traditional_chinese)
        }else if(GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN) {
            mViewBinding.languageSettings.text = getString(R.string.simplified_chinese)
            selectedLanguage = getString(R.string.simplified_chinese)
        }else {
            mViewBinding.languageSettings.text = getString(R.string.english)
            selectedLanguage = getString(R.string.english)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.language_settings -> {
                showLanguagePicker()
            }
            R.id.language_tip -> {
                DialogHelper.showConfirmDialogFull(
                    this,
                    ResUtils.getAppString(R.string.language_dialog_title_text),
                    getString(R.string.password_settings_dialog_tip),
                    getString(R.string.common_ok),
                    null,
                    null,
                    null,
                    true
                )
            }
        }
    }

    private fun showLanguagePicker() {
        // The order of these labels fixes the index the adapter passes back, and
        // showLanguageConfirm maps that index to a request code.
        val items =
            arrayOfNulls<CharSequence>(3).apply {
                this[0] = getString(R.string.traditional_chinese)
                this[1] = getString(R.string.simplified_chinese)
                this[2] = getString(R.string.english)
            }
        dialog = DialogHelper.showAdapterDialog(
            this,
            "",
            LanguageAdapter(this, selectedLanguage, items.requireNoNulls()) {
                showLanguageConfirm(it)
                dialog?.dismiss()
            },
            1,
            Gravity.BOTTOM,
            true,
        )
    }

    private fun showLanguageConfirm(index: Int) {
        // Each picker position maps to a code sent in the request: position 0 sends 2, position 1
        // sends 1, and any other index, including 2, sends 3.
        val language = when (index) {
            0 -> {
                2 // 中文（繁體）
            }
            1 -> {
                1 // 中文（简体）
            }
            else -> {
                3 // 英文
            }
        }

        val title = ResUtils.getAppString(R.string.language_dialog_confirm_text)
        val text = getString(
            R.string.password_settings_dialog_confirm, AccountUtils.getLanguageName(language)
        )
        DialogHelper.showConfirmDialogFull(
            this,
            title,
            String.format(text),
            getString(R.string.common_ok),
            {
                // The request is sent only from the OK action; cancelling leaves both the setting
                // and the label unchanged.
                modifyLanguage(language)
            },
            getString(R.string.cancel),
            null,
            true,
        )
    }

    private fun modifyLanguage(language: Int) {
        // On success, the label and selectedLanguage both take the name for the code that was
        // sent. A failed response shows its message as a toast, and a thrown error is only logged,
        // so in both failure cases the old label stays.
        this@EndOrderPasswordActivity.tradeLoader.modifyEndOrderLangu(language)
            .compose(this@EndOrderPasswordActivity.bindToLifecycle())
            .subscribe({ resp: BaseResponse<Any> ->
                if (resp.isSuccess) {
                    this@EndOrderPasswordActivity.mViewBinding.languageSettings.text =
                        AccountUtils.getLanguageName(language)
                    this@EndOrderPasswordActivity.selectedLanguage =
                        AccountUtils.getLanguageName(language)
                }else {
                    DialogHelper.showErrorToast(resp.msg)
                }
            })  { throwable: Throwable ->
                AppLog.logError(this@EndOrderPasswordActivity.TAG, throwable.message)

            }
    }

    companion object
}
