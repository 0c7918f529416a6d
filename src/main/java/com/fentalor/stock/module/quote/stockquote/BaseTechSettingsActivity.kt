/*
 * Base screen for editing one technical indicator's settings, named by the KEY_TECH_TYPE extra and
 * shown upper-cased in the title. Subclasses fill the two containers and record what they add in
 * the shared CheckBox and setting-view lists. At start, settings are reset and the UI refreshed,
 * and then the setting views are built. Restore empties the config and both lists before resetting
 * again. Finishing waits until every setting view validates; the settings are then saved and the
 * config notified.
 */
package com.fentalor.stock.module.quote.stockquote

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.stockquote.views.core.MaSettingItemView
import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.TitleBar
import com.yx.basic.base.BaseActivity
import java.util.Locale

/**
 * 技术指标设置的基类
 *
 */
abstract class BaseTechSettingsActivity :
    BaseActivity() {

    companion object {
        const val KEY_TECH_TYPE = "key_tech_type"
    }

    /**
     * 指标名称
     */
    private var techType = "ma"
        private set

    protected fun getTechType() = techType

    /**
     * 指标描述的标题
     */
    private val mTechDescText: TextView by lazy {
        findViewById(R.id.tech_desc_tv)
    }

    protected fun getTechDescText() = mTechDescText

    /**
     * 指标线的标题
     */
    private val techLineTv: TextView by lazy {
        findViewById(R.id.tech_line_tv)
    }

    /**
     * 指标线容器的LinearLayout，子view为[CheckBox]
     */
    private val mTechLineView: LinearLayout by lazy {
        findViewById(R.id.ll_tech_line)
    }

    protected fun getTechLineView() = mTechLineView

    /**
     * 存储指标线CheckBox的集合
     */
    private val checkBoxes: MutableList<CheckBox> = ArrayList()

    protected fun getCheckBoxes() = checkBoxes

    private val mTechSetTv: TextView by lazy {
        findViewById(R.id.tech_set_tv)
    }

    protected fun getSetTv() = mTechSetTv

    /**
     * 指标设置项容器的LinearLayout，子view为[MaSettingItemView]
     */
    private val mTechSetView: LinearLayout by lazy {
        findViewById(R.id.ll_tech_set)
    }

    protected fun getTechSetView() = mTechSetView

    /**
     * Declared with an in-projection, so elements read back come out as Any? and must be cast, as
     * areAllChecked does.
     */
    private val settingViews: MutableList<in MaSettingItemView<out CoreConfig, out MaSettingItemView.MaSettingItemConfig>> =
        ArrayList()

    protected fun getTechSettingViews() = settingViews


    /**
     * Config that is cleared on restore and notified after a successful save; when it is null,
     * both steps are skipped.
     */
    private var techListener: CoreConfig? = null

    protected fun getTechListener() = techListener

    protected fun setTechConfig(config: CoreConfig?) {
        techListener = config
    }

    override fun getLayoutId() = R.layout.activity_tech_settings

    val mTitleBar: TitleBar by lazy {
        findViewById(R.id.title_bar)
    }

    override fun initBaseView() {
        // A missing extra gives an empty name, replacing the initial value ma.
        techType = intent.getStringExtra(KEY_TECH_TYPE) ?: ""

        // 设置指标名称
        mTitleBar.setTitle(ResUtils.getAppFormattedString(R.string.tech_settings, techType.uppercase(Locale.getDefault())))

        mTitleBar.setRightViewOnClickListener {
            onRestoreClick()
        }

        resetAllSettings()
        refreshUI()

        initSettingViews()

    }

    /**
     * Removes only the tracked views, starting at index 1 so that each container's first child
     * stays; with three setting views, children 1 to 3 go.
     */
    private fun onRestoreClick() {

        //清除监听器的参数
        techListener?.apply { clearConfig() }


        //清除指标设置项
        mTechSetView.removeViewsInLayout(1, settingViews.size)
        // Each list is cleared only after the removal, because its size sets how many children are
        // removed.
        settingViews.clear()

        //清除指标线Check box
        mTechLineView.removeViewsInLayout(1, checkBoxes.size)
        checkBoxes.clear()

        //重新设置初始值并更新UI
        resetAllSettings()
        refreshUI()

        DialogHelper.showLongToastRes(R.string.kline_setting_restore_success)
    }

    /**
     * 初始化指标设置项
     */
    abstract fun initSettingViews()


    /**
     * If validation fails, finish returns early and the activity stays open.
     */
    override fun finish() {
        if (!saveIfValid()) {
            return
        }
        super.finish()
    }

    /**
     * 保存指标设置参数
     */
    abstract fun saveSettings()

    /**
     * 初始化所有的设置参数
     */
    abstract fun resetAllSettings()

    /**
     * 更新指标设置参数
     */
    abstract fun refreshUI()

    /**
     * 校验是否所有的设置参数都正确并且保存
     */
    private fun saveIfValid(): Boolean {
        // Nothing is saved or notified when any setting is invalid.
        val allChecked = areAllChecked()
        if (allChecked) {
            saveSettings()
            techListener?.notifyChanged()
        }
        return allChecked
    }

    /**
     * 校验指标设置的数据
     */
    private fun areAllChecked(): Boolean {
        // Stops at the first invalid view; an empty list counts as valid.
        settingViews.forEach {
            if (!(it as MaSettingItemView<*, *>).validate()) {
                return false
            }
        }
        return true
    }


}
