/*
 * Sets a small chip bearing the grey-flag text as a TextView's left drawable.
 */
@file:JvmName("GreyFlagHelper")

package com.fentalor.stock.module.trade.summary

import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.hold.view.FlagChip
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.GlobalConfig
import com.yx.basic.util.LanguagePrefs
import com.yx.basic.util.WindowUtils

/** 灰色牌 flag 渲染。 */
fun TextView.applyGreyFlag() {
    // Built with empty text; the label is set afterwards.
    val flag = FlagChip(
        WindowUtils.spToPx(8f),
        ResUtils.getAppColor(R.color.default_text_color_dark),
        ResUtils.getAppColor(R.color.chip_title),
        WindowUtils.dpToPx(2f),
        "",
    )
    flag.setText(ResUtils.getAppString(R.string.flag_grey))
    // The first bound is 25dp when GlobalConfig.getLogLevel() equals LANG_TYPE_EN, otherwise 13dp.
    val offsetDp = if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) 25f else 13f
    ResUtils.setLeftDrawableWithBounds(
        context,
        this,
        flag,
        WindowUtils.dpToPx(offsetDp),
        WindowUtils.dpToPx(12f),
    )
}
