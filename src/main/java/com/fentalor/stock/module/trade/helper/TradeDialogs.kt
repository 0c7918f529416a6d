/*
 * Gathers the trade screen's dialogs and pre-trade checks as static helpers on a companion object.
 * Per-user yes/no settings live in shared preferences, keyed by a fixed prefix plus a user id.
 * Network-backed checks first fetch SPAC or user info, then show at most one dialog that sends the
 * user to a web page. The BCAN agreement flow shares the spacCheckPending flag across calls:
 * setupCancelDoneDialog clears it, openBcanAgreement sets it, and setupAcceptSpacRiskDialog acts
 * only while it is set, clearing it as it does. shouldShowBestPriceTip reads the same per-user key
 * that showBestPriceTip's confirm button writes.
 */
package com.fentalor.stock.module.trade.helper

import android.app.Activity
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.trade.bean.PriceRangeBean
import com.fentalor.stock.module.trade.views.ExpiryDatePopup
import com.fentalor.stock.module.trade.views.OrderTypePopup
import com.fentalor.stock.module.trade.views.TradePositionPopup
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.AppConfigUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.utils.visible
import com.fentalor.stock.utils.visibleIf
import com.fentalor.stock.views.LimitDatePickView
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.base.BaseActivity
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.basic.model.http.api.user.UserLoader
import com.yx.basic.model.http.api.user.response.SpacInfoResp
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.util.SharedPrefsHolder
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * Holds no instance state of its own; every helper and shared flag sits in the companion object,
 * so callers use TradeDialogs.x() without an instance.
 */
class TradeDialogs {

    /**
     * One row of the price-type choice: the enum value plus a styled label. buildPriceTypeItems
     * always creates rows with isSelected set to false.
     */
    data class PriceTypeItem(
        val type: PriceType,
        val text: SpannedString,
        val isSelected: Boolean,
    )

    /**
     * Of these values, buildPriceTypeItems only produces FollowBid1, FollowAsk1 and FollowMarket;
     * it never adds Default.
     */
    enum class PriceType {
        Default,        // 默认
        FollowMarket,   // 跟随市场
        FollowBid1,     // 跟随买一价
        FollowAsk1,     // 跟随卖一价
    }

    /**
     * State here lives for the whole process and is shared by every caller, so the two SPAC flags
     * carry over between screens.
     */
    companion object {

        /**
         * Read by setupCancelDoneDialog to decide whether the BCAN prompt applies. It starts true
         * and is exposed read-only through isSpacEnabled.
         */
        private var spacEnabled = true
        /**
         * Set to true just before the BCAN page opens. setupAcceptSpacRiskDialog checks it and
         * clears it, so its follow-up check runs once for each visit to that page.
         */
        private var spacCheckPending = false

        val isSpacEnabled get() = spacEnabled
        var isSpacCheckPending: Boolean
            get() = spacCheckPending
            set(value) { spacCheckPending = value }

        /**
         * The key is "IS_MODIFY_DOUBLE_CHECK" plus the current user's XUid, so each logged-in user
         * keeps a separate value; isModifyDoubleCheck reads the same key.
         */
        fun setModifyDoubleCheck(isCheck: Boolean) {

            SharedPrefsHolder.getPrefs().putBoolean(
                "IS_MODIFY_DOUBLE_CHECK" + SingleManager.getUserInfo().getXUid(), isCheck
            )

        }

        fun isModifyDoubleCheck(): Boolean {

            // Falls back to true, so this returns true until a false value has been stored for the
            // current user.
            return SharedPrefsHolder.getPrefs().getBoolean(
                "IS_MODIFY_DOUBLE_CHECK" + SingleManager.getUserInfo().getXUid(),
                true
            )

        }

        @JvmStatic
        fun setCancelDoubleCheck(isCheck: Boolean) {

            SharedPrefsHolder.getPrefs().putBoolean(
                "IS_CANCEL_DOUBLE_CHECK" + SingleManager.getUserInfo().getXUid(), isCheck
            )

        }

        @JvmStatic
        fun isCancelDoubleCheck(): Boolean {

            // Same per-user pattern as the modify flag, with its own prefix and a default of true.
            return SharedPrefsHolder.getPrefs().getBoolean(
                "IS_CANCEL_DOUBLE_CHECK" + SingleManager.getUserInfo().getXUid(),
                true
            )
        }

        fun getDefaultCode(): String {
            // Uses the global setting when it is non-null; otherwise it returns the fixed literal.
            return GlobalSettingManager.getInstance().getQuotesBmpUpgradePrice() ?: "49"
        }

        fun setOrderDoubleCheck(isCheck: Boolean) {
            // These order flags are keyed by getXUid, while the best-price keys further down use
            // getUuid; both key families must keep using the same id to read back what was
            // written.
            SharedPrefsHolder.getPrefs().putBoolean(
                "IS_ORDER_DOUBLE_CHECK" + SingleManager.getUserInfo().getXUid(), isCheck
            )

        }

        fun isOrderDoubleCheck(): Boolean {

            return SharedPrefsHolder.getPrefs().getBoolean(
                "IS_ORDER_DOUBLE_CHECK" + SingleManager.getUserInfo().getXUid(),
                true
            )

        }

        /**
         * Fetches the user's SPAC info and always ends in exactly one dialog, either from the
         * first check that fails or a not-supported notice. A failed request also shows that
         * notice, and no path calls back into the caller.
         */
        @JvmStatic
        fun checkSpacTradeAccess(activity: Activity) {

            // Runs the checks in a fixed order and returns after the first one that fails. For
            // example, if the risk assessment has passed but expired and PI has not passed, only
            // the expiry dialog appears.
            fun checkResponse(baseResponse: BaseResponse<SpacInfoResp>) {

                val spacInfo = baseResponse.getData()

                // When getNoLicensed() returns false, the user gets only an acknowledgement notice
                // with no link to follow.
                if(!spacInfo.getNoLicensed()) {

                    DialogHelper.showConfirmWithCancel(
                        activity,
                        "",
                        ResUtils.getAppString(R.string.not_support_spac_trade),
                        null,
                        ResUtils.getAppString(R.string.i_know)
                    )

                    return

                }

                if(!spacInfo.getRiskAssessPass()) {
                    // Each gate dialog below has the same shape: a confirm button that opens a
                    // titled web page, and a cancel button with no action.
                    DialogHelper.showConfirmDialogFull(
                        activity,"",
                        ResUtils.getAppString(R.string.spac_trade_need_risk_assessment),
                        ResUtils.getAppString(R.string.risk_evaluation),
                        {
                            CommonWebViewActivity.openTitledUrl(
                                activity, "",
                                ServerUrls.buildTradeUrl("/wealth/fund/index.html#/assessment")
                            )
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return

                }

                // Reached only after the risk assessment has passed; an expired one sends the user
                // to the same assessment page as a missing one.
                if(spacInfo.getRiskAssessExpired()) {

                    DialogHelper.showConfirmDialogFull(
                        activity,"",
                        ResUtils.getAppString(R.string.spac_trade_risk_assessment_expired),
                        ResUtils.getAppString(R.string.re_risk_assessment),
                        {
                            CommonWebViewActivity.openTitledUrl(
                                activity, "",
                                ServerUrls.buildTradeUrl("/wealth/fund/index.html#/assessment")
                            )
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return

                }

                // Even with a valid, unexpired assessment, this check reopens the assessment page
                // unless getRiskAssessLv5() is true.
                if(!spacInfo.getRiskAssessLv5()) {

                    DialogHelper.showConfirmDialogFull(
                        activity,"",
                        ResUtils.getAppString(R.string.spac_trade_need_highest_risk_level),
                        ResUtils.getAppString(R.string.re_risk_assessment),
                        {
                            CommonWebViewActivity.openTitledUrl(
                                activity, "",
                                ServerUrls.buildTradeUrl("/wealth/fund/index.html#/assessment")
                            )
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return

                }

                // Any answer status other than 1, including 0 or an unknown value, leads to the
                // suitability page.
                if(1 != spacInfo.getAnswerStatus()) {
                    DialogHelper.showConfirmDialogFull(
                        activity,"",
                        ResUtils.getAppString(R.string.spac_trade_need_test),
                        ResUtils.getAppString(R.string.suitability_assessment),
                        {
                            CommonWebViewActivity.openTitledUrl(
                                activity, "",
                                ServerUrls.buildTradeUrl("/webapp/professional-investor/profession.html#/spac")
                            )
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return

                }

                // The PI checks come last and open the professional-investor page root instead of
                // its spac route.
                if(!spacInfo.getPiPassed()) {

                    DialogHelper.showConfirmDialogFull(
                        activity,"",
                        ResUtils.getAppString(R.string.spac_trade_need_pi),
                        ResUtils.getAppString(R.string.pi_certification),
                        {
                            CommonWebViewActivity.openTitledUrl(
                                activity, "",
                                ServerUrls.buildTradeUrl("/webapp/professional-investor/profession.html#/")
                            )
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return

                }

                // An expired PI gets the same destination as a missing one, with a different
                // message and button text.
                if(spacInfo.getPiExpired()) {
                    DialogHelper.showConfirmDialogFull(
                        activity,"",
                        ResUtils.getAppString(R.string.spac_trade_pi_expired),
                        ResUtils.getAppString(R.string.re_pi_certification),
                        {
                            CommonWebViewActivity.openTitledUrl(
                                activity, "",
                                ServerUrls.buildTradeUrl("/webapp/professional-investor/profession.html#/")
                            )
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return
                }

                // This point is reached only when every check has passed, and it still shows the
                // same not-supported notice as the first check.
                DialogHelper.showConfirmWithCancel(
                    activity,
                    "",
                    ResUtils.getAppString(R.string.not_support_spac_trade),
                    null,
                    ResUtils.getAppString(R.string.i_know)
                )

                return

            }

            val observable = UserLoader().getUserSpacInfo()
            // TipTransformer is built with the activity; the success path goes to checkResponse,
            // and the error consumer below handles every failure, including network errors.
            observable.compose(TipTransformer<BaseResponse<SpacInfoResp>>(activity))
                .subscribe(

                    Consumer { t: BaseResponse<SpacInfoResp> ->
                        checkResponse(t)
                    },
                    Consumer<Throwable> {

                        DialogHelper.showConfirmWithCancel(
                            activity, "",
                            ResUtils.getAppString(R.string.not_support_spac_trade),
                            null,
                            ResUtils.getAppString(R.string.i_know)
                        )

                    },
                )

        }

        fun showValidDateSelector(
            activity: Activity,
            cDate: String,
            callback: (String) -> Unit
        ) {
            // Opens a bottom sheet with a date picker. Confirming passes the picker's current date
            // string to callback; cancelling closes the sheet without a callback.
            val dialog = CommonDialog.with(activity)
                .setCustomLayout(R.layout.order_valid_date_selector)
                .setCancelable(true)
                .build()
            // Edits the window's attribute object in place to make the sheet full width with the
            // bottom slide animation, then pins it to the bottom edge.
            val height = dialog.window!!.attributes
            height.width = WindowManager.LayoutParams.MATCH_PARENT
            height.windowAnimations = R.style.bottom_dialog_anim_style
            dialog.window!!.setGravity(Gravity.BOTTOM)

            val datePickView = dialog.findViewById<LimitDatePickView>(R.id.date_picker_view)

            // One Date instance serves as both the lower bound and the base of the shift, so the
            // range starts at the same moment the upper bound is measured from.
            val date = Date()
            // shiftDateToCompact returns a compact string, which is parsed back with the matching
            // yyyyMMddHHmmss pattern to give the picker's upper bound.
            val canReserveDate = DateUtil.shiftDateToCompact(179, date)
            datePickView.setDateRange(
                date,
                DateUtil.parseLocalizedDate(canReserveDate, "yyyyMMddHHmmss")
            )

            datePickView.setCyclic(false)

            // An empty or null cDate leaves the picker at its own default. A non-empty one must be
            // in yyyy-MM-dd form, for example "2024-01-31".
            if (!TextUtils.isEmpty(cDate)) {
                datePickView.setCurrentDate(DateUtil.parseLocalizedDate(cDate, "yyyy-MM-dd"))
            }

            datePickView.setTextColors(
                ResUtils.getColorStateList(
                    activity,
                    R.color.selector_textcolor_date_dark
                ), 14, ResUtils.getAppColor(R.color.dividerColor)
            )

            dialog.findViewById<View>(R.id.cancel_tv).setOnClickListener { view: View? ->
                dialog.dismiss()
            }

            // The callback runs before dismiss, so it runs while the sheet is still on screen.
            dialog.findViewById<View>(R.id.confirm_tv).setOnClickListener { view: View? ->

                val newDate = datePickView.getCurrentDateString()
                callback.invoke(newDate)
                dialog.dismiss()

            }

            // Shown only after both buttons are wired, so a tap can never reach an unwired button.
            dialog.show()
        }

        fun showOrderConfirmDialog(
            activity: Activity, entrustSide: String, mStock: Stock,
            showPreAfter: Boolean, allowPreAfter: Boolean,
            mOrderType: OrderTypePopup.OrderType, positionDataBean: TradePositionPopup.PositionItem?,
            price: String, triggerPrice: String,stopSurplusTriggerPrice:String, stopLossTriggerPrice:String,
            count: String, totalPrice: String, currencyType: String,
            isReserved: Boolean,showValidDate:Boolean, expiryDateBean: ExpiryDatePopup.Expiry,
            expiryDate: String,
            onConfirmClick: (orderId: Long, reserve: Boolean, dialog: CommonDialog) -> Unit
        ) {

            // The id is generated once per dialog, and any confirm from this dialog passes that
            // same id to onConfirmClick.
            val orderId = SingleManager.getSnowflakeIdTools().nextId()

            // If the layout dialog cannot be created, the method returns silently and the
            // generated id goes unused.
            val confirmDialog = DialogHelper.showLayoutDialog(
                activity,
                R.layout.order_confrim_dialog,
                true
            ) ?: return

            // A null window returns before any field is filled or any listener is wired.
            val window = confirmDialog.window ?: return
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.windowAnimations = R.style.bottom_dialog_anim_style
            window.setGravity(Gravity.BOTTOM)
            val titleTv = confirmDialog.findViewById<TextView>(R.id.title_tv)
            val stockTypeTv = confirmDialog.findViewById<TextView>(R.id.dialog_stock_type_tv)
            val stockNameTv = confirmDialog.findViewById<TextView>(R.id.dialog_stock_name_tv)

            // Non-condition orders keep the title set in the layout.
            if (mOrderType.isCondition){
                titleTv.setText(R.string.confirm_condition_order)
            }

            // The market match ignores case, so "USOPTION" and "usoption" both take the option
            // branch. Other markets show the name with the code, for example "Name (CODE)".
            if ("usoption".equals(mStock.getMarket(), ignoreCase = true)) {
                stockTypeTv.text = ResUtils.getAppString(R.string.option_name)
                stockNameTv.text = mStock.getName()
            } else {
                stockTypeTv.text = ResUtils.getAppString(R.string.stock_symbol)
                stockNameTv.text = String.format("%s (%s)", mStock.getName(), mStock.getCode())
            }

            val typeTv = confirmDialog.findViewById<TextView>(R.id.dialog_order_type_tv)

            // Only "B" and "S" are handled here. Any other side leaves the order type text and
            // colour as the layout sets them. The label is put into the buy or sell format string.
            if ("B" == entrustSide) {
                val buyStr = activity.getString(R.string.buy_str)
                val name = String.format(buyStr, mOrderType.label)
                typeTv.text = name
                typeTv.setTextColor(activity.resources.getColor(R.color.buy))
            } else if ("S" == entrustSide) {
                val sellStr = activity.getString(R.string.sale_str)
                val name = String.format(sellStr, mOrderType.label)
                typeTv.text = name
                typeTv.setTextColor(activity.resources.getColor(R.color.sell))
            }

            // The pre/after-hours row is shown only when showPreAfter is true; allowPreAfter then
            // picks the allow or not-allow text.
            if (showPreAfter) {
                confirmDialog.findView<View>(R.id.allow_pre_after_layout).setVisibility(View.VISIBLE)

                if (allowPreAfter) {
                    (confirmDialog.findView<TextView>(R.id.dialog_allow_pre_after)).setText(R.string.allow)


                } else {
                    (confirmDialog.findView<TextView>(R.id.dialog_allow_pre_after)).setText(R.string.not_allow)


                }

            }


            val entrustPriceTv = confirmDialog.findViewById<TextView>(R.id.dialog_entrust_price_tv)
            val orderMoneyTv = confirmDialog.findViewById<TextView>(R.id.dialog_order_money)
            val opSellTipTv = confirmDialog.findViewById<TextView>(R.id.trade_tip3)

            // "AM" shows greyed dashes for both price and amount. "MKT" shows the market-price
            // text and hides the price layout. Any other code joins value and currency with no
            // separator, for example "12.50" and "USD" give "12.50USD".
            if ("AM" == mOrderType.code) {
                entrustPriceTv.setText("--")
                orderMoneyTv.setText("--")
                entrustPriceTv.setTextColor(ResUtils.getAppColor(R.color.informationTextColorHalf))
                orderMoneyTv.setTextColor(ResUtils.getAppColor(R.color.informationTextColorHalf))
            } else if ("MKT" == mOrderType.code) {
                entrustPriceTv.setText(R.string.market_price)
                confirmDialog.findView<View>(R.id.order_price_layout).visibility = View.GONE
            } else {

                entrustPriceTv.text = String.format("%s%s", price, currencyType)
                orderMoneyTv.text = String.format("%s%s", totalPrice, currencyType)

            }

            // The tip is visible exactly when showValidDate is false.
            opSellTipTv.visibleIf(!showValidDate)

            val countTv = confirmDialog.findViewById<TextView>(R.id.dialog_entrust_count_tv)

            // The count goes through formatKeepDecimals first, then into the unit pattern: the
            // option unit for usoption and the stock unit for every other market.
            val countStr = if ("usoption"
                    .equals(mStock.getMarket(), ignoreCase = true)
            ) activity.getString(R.string.option_trade_unit2) else activity.getString(R.string.stock_unit_str)

            countTv.text = String.format(countStr, CommonUtils.formatKeepDecimals(count))
            val layoutExpiryDate = confirmDialog.findViewById<View>(R.id.valid_date_layout)
            val expiryDateTypeTv = confirmDialog.findViewById<TextView>(R.id.expiry_date_type_tv)

            val validDateTv = confirmDialog.findViewById<TextView>(R.id.valid_date_tv)

            // The valid-date row is visible only for code "GTD", but its text fields are filled
            // for every expiry type.
            layoutExpiryDate.visibility =
                if ("GTD" == expiryDateBean.code) View.VISIBLE else View.GONE

            validDateTv.text = expiryDate
            expiryDateTypeTv.text = expiryDateBean.label

            val layoutTriggerPrice = confirmDialog.findViewById<View>(R.id.layout_trigger_price)
            val layoutStopSurplusPrice = confirmDialog.findViewById<View>(R.id.layout_stop_surplus_trigger_price)
            val layoutStopLossPrice = confirmDialog.findViewById<View>(R.id.layout_stop_loss_trigger_price)

            val tvStopSurplusPrice = confirmDialog.findViewById<TextView>(R.id.tv_stop_surplus_trigger_price)
            val tvStopLossPrice = confirmDialog.findViewById<TextView>(R.id.tv_stop_loss_trigger_price)
            val tvStopLossEntrustPriceTitle = confirmDialog.findViewById<TextView>(R.id.tv_stop_loss_entrust_price_title)

            val tvConditionPrice = confirmDialog.findViewById<TextView>(R.id.tv_trigger_price)

            // Only condition orders get a trigger row. Two-way limits show the take-profit and
            // stop-loss rows with their own prices; all others show the single trigger price,
            // formatted as price plus currency.
            if(mOrderType.isCondition){
                if (mOrderType.isTwoWayLimit){
                    layoutStopSurplusPrice.visible()
                    layoutStopLossPrice.visible()

                    tvStopLossEntrustPriceTitle.setText(ResUtils.getAppString(R.string.stop_entrust_price))

                    val stopSurplusTriggerPriceStr = String.format(
                        "%s%s", stopSurplusTriggerPrice, currencyType
                    )
                    tvStopSurplusPrice.setText(stopSurplusTriggerPriceStr)

                    val stopLossTriggerPriceStr = String.format(
                        "%s%s", stopLossTriggerPrice, currencyType
                    )
                    tvStopLossPrice.setText(stopLossTriggerPriceStr)

                }else{
                    layoutTriggerPrice.visible()

                    val triggerPriceStr = String.format(
                        "%s%s", triggerPrice, currencyType
                    )
                    tvConditionPrice.setText(triggerPriceStr)
                }
            }

            val confirmBtn = confirmDialog.findViewById<TextView>(R.id.confirm_btn)
            // The button text treats every side other than "B" as sell, while the background below
            // is set only for "B" or "S".
            confirmBtn.setText(
                if ("B" == entrustSide) R.string.confirm_buy
                else R.string.confirm_sell
            )

            if ("B" == entrustSide) {
                confirmBtn.setBackgroundResource(R.drawable.selector_buy_btn)
            } else if ("S" == entrustSide) {
                confirmBtn.setBackgroundResource(R.drawable.selector_sell_btn)
            }

            val tradePositionLayout = confirmDialog.findViewById<View>(R.id.trade_position_layout)
            val positionTv = confirmDialog.findViewById<TextView>(R.id.trade_position_tv)

            val checkedLayout = confirmDialog.findViewById<View>(R.id.layout_checked)
            val ivCheck = confirmDialog.findViewById<ImageView>(R.id.iv_check)

            // The position row is shown only when a position item was passed in, and it shows that
            // item's title.
            if (null != positionDataBean) {
                tradePositionLayout.visible()
                positionTv.text = positionDataBean.title
            }

            // Each tap flips ivCheck's selected state. That state is read when confirm fires and
            // passed as the reserve argument.
            checkedLayout.setOnClickListener { v: View? ->
                toggleCheckBox(
                    ivCheck
                )
            }

            // Ignore repeated clicks on the confirm button within 500 ms
            confirmBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : NextObserver<Unit>() {
                    // The dialog is dismissed before onConfirmClick runs, so the callback receives
                    // an instance that is already dismissed.
                    override fun onNext(unit: Unit) {
                        confirmDialog.dismiss()
                        onConfirmClick(orderId, ivCheck.isSelected, confirmDialog)
                    }
                })

            // The cancel button and the close icon both just dismiss the dialog, without calling
            // onConfirmClick.
            confirmDialog.findViewById<View>(R.id.cancel_buy_btn)
                .setOnClickListener { v: View? ->
                    dismissConfirmDialog(
                        confirmDialog
                    )
                }

            confirmDialog.findViewById<View>(R.id.close_iv).setOnClickListener { v: View? ->
                dismissOnClose(
                    confirmDialog
                )
            }
        }

        /**
         * Returns true only if the tip has not been suppressed for this side and user, a quote
         * exists, the price text is non-empty, and the price is worse than the current price. For
         * example, with a current price of 10.2, a buy at 10.5 gives true and a sell at 10.5 gives
         * false.
         */
        fun shouldShowBestPriceTip(entrustSide: String, priceText: String, quoteInfo: QuoteInfo?): Boolean {
            val buyStGorage =
                if ("B" == entrustSide) "key_user_trade_buy_best_price" + SingleManager.getUserInfo().getUuid()
                else "key_user_trade_sell_best_price" + SingleManager.getUserInfo().getUuid()

            // The same key is written by confirmBestPriceTip, so a stored true suppresses the tip
            // for that side from then on.
            val hasShow = SharedPrefsHolder.getPrefs().getBoolean(buyStGorage)


            if (!hasShow && quoteInfo != null) {

                // During simple-quote hours the current price comes from the simple quote.
                // Otherwise it comes from quote_data, and missing quote_data returns false.
                val currentPrice = if (quoteInfo.isSimpleQuoteHours) {
                    quoteInfo.getSimple_quote().getNow()
                } else {
                    quoteInfo.getQuote_data()?.getNow() ?: return false
                }

                // 最优价
                if (TextUtils.isEmpty(priceText)) return false

                val entrustPrice = priceText.toDouble()

                // 买
                if ("B" == entrustSide && entrustPrice > currentPrice) {
                    return true
                }

                // 卖
                if ("S" == entrustSide && entrustPrice < currentPrice) {
                    return true
                }
            }
            return false
        }

        private fun openBcanAgreement(activity: Activity) {
            // The flag is set before the page opens, so a later call to setupAcceptSpacRiskDialog
            // knows the user came back from the agreement page.
            TradeDialogs.isSpacCheckPending = true
            CommonWebViewActivity.openTitledUrl(
                activity, "",
                ServerUrls.buildTradeUrl("/webapp/hz-stock/bcan.html")
            )
        }

        /**
         * Clears any pending SPAC check first. For the "hk" market (exact, case-sensitive match)
         * with SPAC enabled and BCAN not yet agreed, it shows the agreement prompt and returns
         * without calling callback; in every other case callback runs at once, for example for
         * market "us".
         */
        fun setupCancelDoneDialog(activity: Activity, market: String, callback: () -> Unit) {

            TradeDialogs.isSpacCheckPending = false

            if ("hk" == market && isSpacEnabled) {

                if (!SingleManager.getUserInfo().isBCANStatementAgreed) {

                    DialogHelper.showConfirmDialogFull(
                        activity,
                        "",
                        ResUtils.getAppFormattedString(
                            R.string.bcan_dialog_content_pattern,
                            AppConfigUtils.getConfig().shortName
                        ),
                        ResUtils.getAppString(R.string.agree_now),
                        {
                            // Only choosing to agree sets the pending flag; cancelling leaves it
                            // false, so no follow-up check will run.
                            openBcanAgreement(activity)
                        },
                        ResUtils.getAppString(R.string.cancel),
                        null,
                        false
                    )

                    return

                }

            }

            callback.invoke()

        }

        /**
         * Does nothing unless a BCAN visit is pending. It clears the flag before the fetch, so
         * repeated calls start only one user-info request.
         */
        fun setupAcceptSpacRiskDialog(activity: Activity, callback : () -> Unit) {

            if(!TradeDialogs.isSpacCheckPending) return
            TradeDialogs.isSpacCheckPending = false

            UserUtil.fetchUserInfo(activity as? BaseActivity, object : UserUtil.UserInfoCallback {

                override fun onSucceeded() {

                    // Uses the freshly fetched user info, so agreeing on the web page is seen
                    // here. Only an agreed user reaches callback; everyone else gets an
                    // acknowledgement notice.
                    if(SingleManager.getUserInfo().isBCANStatementAgreed) {
                        callback.invoke()
                        return
                    }

                    val content = ResUtils.getAppFormattedString(
                        R.string.bcan_disagree_dialog_content_pattern,
                        AppConfigUtils.getConfig().shortName
                    )
                    DialogHelper.showConfirmWithCancel(
                        activity, "", content,
                        null,
                        ResUtils.getAppString(R.string.i_know)
                    )

                }

                // A failed fetch shows nothing and skips callback, and since the flag is already
                // cleared, later calls will not retry.
                override fun onFailed(code: Int, msg: String?) {}
            })

        }


        /**
         * Builds the tip from the side: "B" gets the buy text, and any other side gets the sell
         * text and key. The key matches the one shouldShowBestPriceTip reads. Cancel dismisses
         * without calling callback.
         */
        fun showBestPriceTip(activity: Activity, entrustSide: String, callback: () -> Unit) {
            val yxDialog =
                DialogHelper.showLayoutDialog(activity, R.layout.best_price_tip_dialog, false)
                    ?: return

            val tipTv: TextView = yxDialog.findView(R.id.best_price_tip_tv)

            val spKey: String
            if ("B" == entrustSide) {
                tipTv.setText(R.string.trading_buy_up_best_price)
                spKey = "key_user_trade_buy_best_price" + SingleManager.getUserInfo().getUuid()
            } else {
                tipTv.setText(R.string.trading_sell_down_best_price)
                spKey = "key_user_trade_sell_best_price" + SingleManager.getUserInfo().getUuid()
            }

            val cancelTv: View = yxDialog.findView(R.id.cancel_tv)
            val confirmTv: View = yxDialog.findView(R.id.confirm_tv)

            cancelTv.setOnClickListener { v: View? -> dismissYxDialog(yxDialog) }

            confirmTv.setOnClickListener { v: View? ->
                confirmBestPriceTip(
                    yxDialog,
                    spKey,
                    callback
                )
            }
        }

        private fun toggleCheckBox(ivCheck: ImageView) {
            ivCheck.isSelected = !ivCheck.isSelected
        }

        /**
         * Returns null when the stock or market is missing, or when the user's quote permission
         * for that market is 0, 1 or 6. Otherwise it returns three unselected rows in this order:
         * bid, ask, latest. For example, permission 2 yields the list and permission 6 yields
         * null.
         */
        fun buildPriceTypeItems(mStock: Stock?, quoteInfo: QuoteInfo?): MutableList<PriceTypeItem>? {
            val market = mStock?.getMarket()

            // Items are only offered when the user has a quote level above 0, 1 and 6 for the market
            val shouldShowItem = if (!TextUtils.isEmpty(market)) {
                // Despite the variable name, this holds the user's quote permission level for the
                // market.
                val tradeBidPrice = SingleManager.getUserInfo().getQuotePermission(market)
                !(tradeBidPrice == 0
                        || tradeBidPrice == 1
                        || tradeBidPrice == 6)
            } else {
                false
            }

            if (!shouldShowItem) return null

            var priceTypeItems = mutableListOf<PriceTypeItem>()

            run {
                val priceType = PriceType.FollowBid1

                val builder = SpannableStringBuilder()
                builder.append(ResUtils.getAppString(R.string.follow_bid_price_title))
                builder.append(" ")

                // AbsoluteSizeSpan with dip set to true sizes the price at 12dp, independent of
                // screen density.
                val sizeSpan = AbsoluteSizeSpan(12, true)
                val start = builder.length
                // Prices are formatted to 3 decimals, for example 12.3 becomes "12.300".
                builder.append(formatScaled(getBidPrice(quoteInfo), 3))
                // The span covers only the appended price, from just after the title and space to
                // the end, so the title keeps the row's normal size.
                builder.setSpan(sizeSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                priceTypeItems.add(
                    PriceTypeItem(
                        priceType,
                        SpannedString(builder),
                        false
                    )
                )
            }

            run {
                val priceType = PriceType.FollowAsk1

                val builder = SpannableStringBuilder()
                builder.append(ResUtils.getAppString(R.string.follow_ask_price_title))
                builder.append(" ")

                val sizeSpan = AbsoluteSizeSpan(12, true)
                val start = builder.length
                // The ask row is built exactly like the bid row; only the title and the price
                // source differ.
                builder.append(formatScaled(getAskPrice(quoteInfo), 3))
                builder.setSpan(sizeSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                priceTypeItems.add(
                    PriceTypeItem(
                        priceType,
                        SpannedString(builder),
                        false
                    )
                )
            }

            run {
                val priceType = PriceType.FollowMarket

                val builder = SpannableStringBuilder()
                builder.append(ResUtils.getAppString(R.string.follow_latest_price_title))
                builder.append(" ")

                val sizeSpan = AbsoluteSizeSpan(12, true)
                val start = builder.length
                // The latest-price row comes last, so FollowMarket sits at index 2 of the returned
                // list.
                builder.append(formatScaled(getNowPrice(quoteInfo), 3))
                builder.setSpan(sizeSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                priceTypeItems.add(
                    PriceTypeItem(
                        priceType,
                        SpannedString(builder),
                        false
                    )
                )
            }

            return priceTypeItems
        }

        /**
         * Returns null when quote_data or the position data is missing, or the position list is
         * null or empty. Otherwise only the first entry is used: its bid price becomes the lower
         * bound and its ask price the upper bound.
         */
        fun buildPositionData(quoteInfo: QuoteInfo): PriceRangeBean? {
            if (null == quoteInfo.getQuote_data()
                || null == QuoteFormatter.getPositionData(quoteInfo)
            ) {
                return null
            }
            val positionList = QuoteFormatter.getPositionData(quoteInfo)
                .getPosition_list()
            if (null == positionList || 0 == positionList.size) return null

            val item = positionList[0]

            val positionInfo = PriceRangeBean()
            positionInfo.setLowerPrice(item.getBid_price())
            positionInfo.setUpperPrice(item.getAsk_price())

            return positionInfo
        }


        /**
         * Stores the checkbox state under the side's key, so a checked box stops
         * shouldShowBestPriceTip from returning true for that side. The callback runs before
         * dismiss.
         */
        private fun confirmBestPriceTip(
            yxDialog: CommonDialog,
            spKey: String,
            callback: () -> Unit,
        ) {
            val cb = yxDialog.findView<CheckBox>(R.id.not_tip_later_cb)
            val isCheck = cb.isChecked
            SharedPrefsHolder.getPrefs().putBoolean(spKey, isCheck)
            callback.invoke()
            yxDialog.dismiss()
        }


        /**
         * The cancel-button path; it has the same effect as dismissOnClose, which the close icon
         * uses.
         */
        private fun dismissConfirmDialog(confirmDialog: CommonDialog) {
            confirmDialog.dismiss()
        }

        private fun dismissYxDialog(yxDialog: CommonDialog) {
            yxDialog.dismiss()
        }

        private fun dismissOnClose(confirmDialog: CommonDialog) {
            confirmDialog.dismiss()
        }

    }

}
