/*
 * Decides whether to show the derivatives risk-statement dialog before running a trade action,
 * then runs that action through the callback. showIfNeeded first reads a per-user timestamp from
 * TradeCacheHolder; if it falls on today the callback runs at once, otherwise the server is asked
 * through TradeLoader.queryNeedShowTips. A network error, or any answer other than an explicit
 * showTips of false, opens the dialog built by showRiskDialog. In the dialog the read-tips
 * checkbox drives whether the confirm button is enabled. Confirming dismisses the dialog, runs the
 * callback, may store today's timestamp and reports the choice back with checkRiskTips.
 */
package com.fentalor.stock.module.trade.helper

import android.app.Activity
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.QueryNeedShowTipsResp
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.AppConfigUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.DateUtil
import com.yx.basic.util.WindowUtils

class RiskTipsDialogHelper {

    companion object {

        /**
         * Returns without showing anything, and without running the callback, when DialogHelper
         * gives no dialog or the dialog has no window.
         */
        private fun showRiskDialog(activity: Activity, callback: () -> Unit) {
            val dialog = DialogHelper.showLayoutDialog(activity, R.layout.derivatives_dialog,
                false) ?: return
            val window = dialog.window ?: return
            val lp = window.attributes
            // Worked example: at density 3 the 32dp margin is 96 px, so a 1080 px wide screen
            // gives a dialog width of 1080 - 192 = 888.
            val px = WindowUtils.dpToPx(32f).toInt()
            // 宽度设置为屏幕宽度 - 两边边距
            val width = (WindowUtils.getScreenWidth(activity) - px*2)
            lp.width = width
            window.attributes = lp

            val shortName: String = AppConfigUtils.getConfig().shortName

            val riskStatementText: TextView = dialog.findViewById(R.id.tv_tip3)
            riskStatementText.text = ResUtils.getAppFormattedString(R.string.tips_3_pattern, shortName)
            dialog.findViewById<View>(R.id.cancel_btn).setOnSafeClick { dialog.dismiss() }

            // 风险提示
            val riskTipTv = dialog.findViewById<TextView>(R.id.risk_tip_tv)
            val tipCheckBox = dialog.findViewById<CheckBox>(R.id.read_tip_cb)

            // 常规化风险提示文案
            val riskTitle = ResUtils.getAppString(R.string.read_risk_tip)
            val ssb = SpannableStringBuilder(riskTitle)
            val content: String = ResUtils.getAppString(R.string.derivatives_trade_risk_tip)
            val riskContent = SpannableString(content)
            // LeadingMarginSpan.Standard(first, rest) requests a 20dp indent for the first line
            // and none for the lines after it.
            riskContent.setSpan( LeadingMarginSpan.Standard( WindowUtils.dpToPx(20f).toInt(), 0), 0, 0,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            ssb.append(riskContent)
            // Tapping the title text flips the checkbox, which goes through its change listener
            // and so also enables or disables the confirm button.
            val myClickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    tipCheckBox.isChecked = !tipCheckBox.isChecked
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.isUnderlineText = false
                }
            }
            // Tapping the risk content opens the agreement page in a web view and draws that text
            // in the primary colour without an underline.
            val myClickSpan1 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.openTitledUrl(activity, "", ServerUrls.buildTradeUrl
                                ("/webapp/market/generator.html?key=AGR0161"))
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.isUnderlineText = false
                    paint.color = ResUtils.getAppColor(R.color.colorPrimary)
                }
            }

            // The content was appended right after the title, so it is normally found at
            // riskTitle.length. For example, a 10-character title and 50-character content give
            // the range 10 to 60.
            val beginIndex: Int = ssb.toString().indexOf(riskContent.toString())
            val endIndex = beginIndex + riskContent.length
            ssb.setSpan(myClickSpan, 0, riskTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(myClickSpan1, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod; the
            // transparent highlight hides the press highlight.
            riskTipTv.movementMethod = LinkMovementMethod.getInstance()
            riskTipTv.highlightColor = ResUtils.getAppColor(R.color.transparent)
            riskTipTv.text = ssb

            val tipTv = dialog.findViewById<TextView>(R.id.tips_tv)
            // This checkbox is read only when confirm is tapped, and it counts only while it is
            // visible.
            val todayTipCb = dialog.findViewById<CheckBox>(R.id.today_not_tip_cb)

            val tvDesc = dialog.findViewById<TextView>(R.id.tv_desc)
            tvDesc.text = ResUtils.getAppFormattedString(R.string.derivatives_desc_pattern, shortName)
            val prefix = ResUtils.getAppFormattedString(R.string.tips_4_prefix_pattern, shortName)
            val middle =  ResUtils.getAppString(R.string.tips_4_middle)
            val totalStr = prefix + middle + ResUtils.getAppString(R.string.tips_4_suffix)
            val tips4Ssb = SpannableStringBuilder(totalStr)

            // middle is always part of totalStr, so start is never -1. It takes the first match,
            // which lands in the prefix if the prefix contains middle.
            val start = totalStr.indexOf(middle)
            val end = start + middle.length
            tips4Ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    CommonWebViewActivity.openTitledUrl(activity, "", ServerUrls.buildTradeUrl
                                ("/webapp/hz-stock/derivative.html"))
                }

                override fun updateDrawState(paint: TextPaint) {
                    super.updateDrawState(paint)
                    paint.color = ResUtils.getAppColor(R.color.colorAccent)
                    paint.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tipTv.text = tips4Ssb
            tipTv.movementMethod = LinkMovementMethod.getInstance()

            /**
             * 同意风险声明回调
             */
            val confirmBtn = dialog.findViewById<TextView>(R.id.confirm_btn)
            // The callback runs before the choice is stored or reported, so the trade action goes
            // ahead whatever the storing and reporting steps do.
            confirmBtn.setOnSafeClick {
                dialog.dismiss()
                callback()
                val todayClick = (
                    todayTipCb.visibility == View.VISIBLE && todayTipCb.isChecked
                )
                if (todayClick) {
                    // The key is scoped to the current user, and showIfNeeded compares this
                    // timestamp by calendar day. A "not today" choice therefore skips the dialog
                    // only until the date changes.
                    TradeCacheHolder.getCache().putLong2(TradeCacheHolder.buildUserKey("key_today_not_show_"),
                        System.currentTimeMillis())
                }
                // Subscribing with no observer starts the request and discards its result.
                TradeLoader.get().checkRiskTips(todayClick).subscribe()
            }

            // This listener fires only when the checked state changes, so the button's state
            // before the first change comes from the layout.
            tipCheckBox.setOnCheckedChangeListener(
                { buttonView: CompoundButton?, isChecked: Boolean ->
                    setEnabledOnCheck(
                        confirmBtn, buttonView, isChecked
                    )
                })
        }

        /**
         * Keeps the confirm button enabled exactly while the read checkbox is checked.
         */
        private fun setEnabledOnCheck(
            confirmBtn: TextView,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            confirmBtn.isEnabled = isChecked
        }

        /**
         * Public entry point; the callback runs either immediately, after the dialog is confirmed,
         * or when the server says no tips are needed.
         */
        fun showIfNeeded(activity: Activity, callback: () -> Unit) {
            // The contains check keeps getLong from being read for a key that was never stored, so
            // a user who never chose "not today" gets null here.
            val lastShowTimeStamp = TradeCacheHolder.getCache()
                .takeIf { it.contains(TradeCacheHolder.buildUserKey("key_today_not_show_"))
                }?.getLong(TradeCacheHolder.buildUserKey("key_today_not_show_"))
            // A timestamp stored this morning and checked this afternoon gives true and skips
            // everything. The same timestamp checked tomorrow gives false and leads to the server
            // query.
            val isShow = lastShowTimeStamp?.let { DateUtil.isSameDay(it, System.currentTimeMillis()) }
                ?: false

            if (isShow) {
                //今日已阅读风险提示，直接执行操作
                callback()
                return
            }
            TradeLoader.get().queryNeedShowTips()
                .compose(TipTransformer(activity))
                .subscribe(object : NetworkErrorHandler<BaseResponse<QueryNeedShowTipsResp>>() {
                    // On a failed query the dialog is shown rather than skipping the risk
                    // statement.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showRiskDialog(activity, callback)
                    }

                    override fun onNext(response: BaseResponse<QueryNeedShowTipsResp>) {
                        super.onNext(response)
                        // takeIf turns a failed response or one without data into null. Only a
                        // successful response with showTips false runs the callback without the
                        // dialog.
                        response.takeIf { it.isSuccess && it.data != null }?.data.apply {
                            // a failed or empty response also shows the dialog
                            if (this?.showTips != false) {
                                showRiskDialog(activity, callback)
                            } else {
                                callback()
                            }
                        }
                    }
                })
        }
    }
}
