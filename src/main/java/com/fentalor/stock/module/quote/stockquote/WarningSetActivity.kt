/*
 * Sets up one stock alert, either a new one or an edit of an existing one, and shows a live quote
 * strip for that stock. Intent extras fill lazy fields, and initBaseView builds the input watcher
 * before its first refreshUi call, which reads that watcher. refreshUi uses conditionType to
 * decide whether the value row is shown. That row's visibility later picks the request fields and
 * the endpoint in saveWarning. The quote subscription is kept in the shared disposable field:
 * onResume starts it through refreshQuote and watchRealtime, and onPause disposes it.
 */
package com.fentalor.stock.module.quote.stockquote

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityWarningSetBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.optional.util.StringWidthUtil
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader
import com.fentalor.stock.module.quote.stockquote.model.StockWarningHelper
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnClickWithDelay
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.DecimalTextWatcher
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.model.http.api.stock.remind.request.AddStockRemindRequestBody
import com.yx.basic.model.http.api.stock.remind.request.ModifyStockRemindRequestBody
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.quote.http.StreamManager
import com.yx.basic.util.NetworkUtils
import com.yx.basic.utils.log.AppLog
import com.yx.basic.manager.setting.GlobalSettingManager
import com.yx.quote.domainmodel.manager.QuoteManager
import com.yx.quote.domainmodel.model.Stock
import com.yx.quote.domainmodel.stream.RealtimeStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The screen state is conditionType, notifyType and the quote subscription; everything else is
 * read once from the launching intent.
 */
class WarningSetActivity : BaseBindActivity<ActivityWarningSetBinding>() {

    /**
     * The stock passed in by the companion start; when it is absent, initBaseView finishes the
     * screen before building any views.
     */
    private val stock: Stock? by lazy { intent.getParcelableExtra(StockWarningActivity.EXTRA_STOCK_ID) }

    /**
     * Defaults to 1, then is replaced from the intent in initBaseData and again by the type
     * picker's result; it drives the unit, hint, input bounds, value scale and row visibility.
     */
    private var conditionType: Int = 1

    /**
     * Built by start from the passed types minus the current one, then forwarded to the type
     * picker.
     */
    private val conditionFilter: IntArray? by lazy { intent.getIntArrayExtra("key_condition_filter") }

    /**
     * Holds the latest quote_data.now from each quote that passes the null checks.
     */
    private var currentPrice = 0.0

    /**
     * Non-null means edit mode: the title changes, saveWarning sends a modify request with this
     * id, and the picker gets fixed filter lists.
     */
    private val warningId: String? by lazy { intent.getStringExtra("key_warning_id") }

    /**
     * Written into the input at the end of initBaseView, after the text watcher is attached, so
     * the watcher sees it.
     */
    private val conditionValue by lazy { intent.getStringExtra("key_condition_value") }

    /**
     * Falls back to 1 when the extra is absent; it is copied unchanged into both request kinds.
     */
    private val status: Int by lazy { intent.getIntExtra("key_waring_status", 1) }

    private val newsLoader: NewsHttpLoader by lazy {
        NewsHttpLoader()
    }

    /**
     * Holds 1, 2 or 3, matching the once, daily and always rows marked by selectNotifyType.
     */
    private var notifyType = 1

    /**
     * Both branches build the same fields, except that only the modify branch carries the id. The
     * result handler hides the keyboard, shows a message and closes the screen on success;
     * otherwise it toasts the server message.
     */
    private fun saveWarning() {
        val observer = object : NetworkErrorHandler<BaseResponse<Any?>>() {
            override fun onNext(it: BaseResponse<Any?>) {
                super.onNext(it)
                if (it.isSuccess) {
                    hideKeyboard2()
                    DialogHelper.showMessageRes(R.string.warning_save_success)
                    finish()
                } else {
                    DialogHelper.showErrorToast(it.msg)
                }
            }
        }
        if (warningId != null) {
            val request = ModifyStockRemindRequestBody()
            request.stockCode = stock?.code
            request.stockMarket = stock?.market
            request.id = warningId
            request.notifyType = notifyType
            request.status = status
            // A visible value row means a numeric condition: the show type and a scaled value are
            // sent. Otherwise only formShowType is set.
            if (mViewBinding.conditionValueLayout.visibility == View.VISIBLE) {
                request.conditionShowType = conditionType
                // The typed text is multiplied by the type's scale; if getScale returned 100, an
                // input of 1.5 would be sent as 150.0. The save click handler rejects empty text
                // before this runs.
                request.conditionValue = mViewBinding.editInput.text.toString()
                    .toDouble() * StockWarningHelper.getScale(conditionType)
            } else {
                request.formShowType = conditionType
            }
            // The endpoint follows the same visibility check: a hidden row goes to
            // stockFormWarning and a visible row to stockPriceWarning.
            val hc = if (mViewBinding.conditionValueLayout.visibility != View.VISIBLE) {
                newsLoader.stockFormWarning(request)
            } else {
                newsLoader.stockPriceWarning(request)
            }
            hc.subscribe(observer)
        } else {
            // New alert: the same fields as the modify request, but with no id.
            val request = AddStockRemindRequestBody()
            request.stockCode = stock?.code
            request.stockMarket = stock?.market
            request.notifyType = notifyType
            request.status = status
            if (mViewBinding.conditionValueLayout.visibility == View.VISIBLE) {
                request.conditionShowType = conditionType
                request.conditionValue = mViewBinding.editInput.text.toString()
                    .toDouble() * StockWarningHelper.getScale(conditionType)
            } else {
                request.formShowType = conditionType
            }
            val hc = if (mViewBinding.conditionValueLayout.visibility != View.VISIBLE) {
                newsLoader.stockFormWarning(request)
            } else {
                newsLoader.stockPriceWarning(request)
            }
            hc.subscribe(observer)
        }
    }


    /**
     * Sets the field and shows the check icon on exactly one row; a type outside 1 to 3 changes
     * nothing.
     */
    private fun selectNotifyType(type: Int) {
        when (type) {
            1 -> {
                notifyType = 1
                mViewBinding.remindOnceIv.setImageResource(R.drawable.ic_remind_selected)
                mViewBinding.remindDailyIv.setImageDrawable(null)
                mViewBinding.remindAlwaysIv.setImageDrawable(null)
            }

            2 -> {
                notifyType = 2
                mViewBinding.remindDailyIv.setImageResource(R.drawable.ic_remind_selected)
                mViewBinding.remindOnceIv.setImageDrawable(null)
                mViewBinding.remindAlwaysIv.setImageDrawable(null)
            }

            3 -> {
                notifyType = 3
                mViewBinding.remindAlwaysIv.setImageResource(R.drawable.ic_remind_selected)
                mViewBinding.remindOnceIv.setImageDrawable(null)
                mViewBinding.remindDailyIv.setImageDrawable(null)
            }
        }
    }

    /**
     * The one quote subscription this screen keeps; onSubscribe replaces it and disposeStream
     * clears it.
     */
    private var disposable: Disposable? = null

    /**
     * The filter drops failed emissions, so onNext only receives successful ones, which are then
     * delivered on the main thread. Both the error path and the normal path end the
     * pull-to-refresh.
     */
    private fun watchRealtime(stream: RealtimeStream, freq: Int) {
        StreamManager.getInstance().beginWatchStream(stream, freq)//开始监听
            .filter { realtimeStream: RealtimeStream? ->
                if (realtimeStream!!.error != null) {
                    //收到订阅失败时，停止刷新，无网络时弹出错误信息
                    AppLog.logVerbose(TAG, "receive RealtimeStream error:" + realtimeStream.error)
                    mViewBinding.refreshLayout.finishRefresh()
                    // A failure only produces a toast when the device has no network; otherwise it
                    // is only logged.
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        DialogHelper.showErrorToast(getString(R.string.network_error))
                    }
                }
                // Only successful emissions reach onNext.
                realtimeStream.isSuccessed
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<RealtimeStream>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mViewBinding.refreshLayout.finishRefresh()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onNext(realtimeStream: RealtimeStream) {
                    super.onNext(realtimeStream)
                    // When singleInfo or quote_data is missing, nothing is updated except ending
                    // the refresh.
                    if (realtimeStream.singleInfo != null && realtimeStream.singleInfo.quote_data != null) {
                        val quoteInfo = realtimeStream.singleInfo
                        if (!TextUtils.isEmpty(quoteInfo.stock.name)) {
                            // The name is truncated to a width of 16 and is replaced only when it
                            // is non-empty, so a blank name keeps the previous text.
                            mViewBinding.stockNameTv.text =
                                StringWidthUtil.truncateByWidth(quoteInfo.stock.name, 16, true)
                        }
                        //以下为状态条数据
                        currentPrice = quoteInfo.quote_data.now
                        mViewBinding.stockPriceTv.text = QuoteFormatter.formatPrice(quoteInfo)
                        mViewBinding.stockPriceTv.setTextColor(QuoteFormatter.getPriceColor(quoteInfo))
                        mViewBinding.stockRisePriceTv.text = QuoteFormatter.formatChange(quoteInfo)
                        mViewBinding.stockRisePriceTv.setTextColor(QuoteFormatter.getPriceColor(quoteInfo))
                        mViewBinding.stockChgTv.text = QuoteFormatter.formatChangeRate(quoteInfo)
                        mViewBinding.stockChgTv.setTextColor(
                            QuoteFormatter.getChangeRateColor(
                                quoteInfo
                            )
                        )
                    }
                    mViewBinding.refreshLayout.finishRefresh()
                }
            })
    }

    /**
     * Returns early when the stock id is empty. Otherwise it disposes any earlier subscription
     * first, so repeated refreshes never stack streams.
     */
    private fun refreshQuote() {
        if (TextUtils.isEmpty(stock?.id)) return
        disposeStream()
        val permission = SingleManager.getUserInfo().getQuotePermission(stock?.market)

        // A level of 2 or more gets a full realtime stream, with 3 as the third argument for HK
        // stocks and 2 otherwise, at the global resend frequency.
        if (permission >= 2) {
            //用户有当前股票权限、发起实时订阅
            val realtimeStream = QuoteManager.buildRealtimeStream(
                stock,
                1,
                if (stock != null && stock!!.isHKStock()) 3 else 2
            )
            watchRealtime(realtimeStream, GlobalSettingManager.getInstance().getQuotesResendFreq())
        } else {
            // Any level below 2 shows the tip. Only levels 1 and 0 set its text and start a
            // stream; a negative level shows the tip and leaves the quote unwatched.
            mViewBinding.permissionTipTv.visibility = View.VISIBLE
            //用户无当前股票权限、根据无权限类型、来获取延时报价，或买卖盘报价
            val realtimeStream = QuoteManager.buildRealtimeStream(stock, 1, permission)
            when (permission) {
                1 -> {
                    //有买卖盘权限、只需要获取买卖盘
                    realtimeStream.setSubscribeEnable(false)
                    mViewBinding.permissionTipTv.setText(R.string.stock_bmp_tips)
                    // Subscription disabled and frequency 0 for level 1.
                    watchRealtime(realtimeStream, 0)
                }

                0 -> {
                    //无权限，获取延时报价
                    realtimeStream.setSubscribeEnable(false)
                    mViewBinding.permissionTipTv.setText(R.string.tip_quote_permission_delay)
                    // Level 0 also disables subscription, but polls at the delayed-quote
                    // frequency.
                    watchRealtime(realtimeStream, GlobalSettingManager.getInstance().getDelayQuoteRealtimeFreq())
                }

                else -> {}
            }
        }
    }

    /**
     * Runs before each new subscription and in onPause. The field is nulled only when it was still
     * live.
     */
    private fun disposeStream() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    /**
     * Reads the condition and notify types from the intent, each defaulting to 1, before
     * initBaseView uses them.
     */
    override fun initBaseData() {
        super.initBaseData()
        conditionType = intent.getIntExtra("key_condition_type", 1)
        notifyType = intent.getIntExtra("key_condition_notify", 1)

        // With the value row visible, an empty input shows a toast and does not save; with the row
        // hidden, saving needs no value.
        mViewBinding.titleBar.setRightViewOnClickListener {
            if (mViewBinding.conditionValueLayout.visibility == View.VISIBLE &&
                TextUtils.isEmpty(mViewBinding.editInput.text)
            ) {
                DialogHelper.showToastRes(R.string.please_input_warning_value)
                return@setRightViewOnClickListener
            }
            saveWarning()
        }
    }

    /**
     * Assigned in initBaseView before the first refreshUi, which reads it; using it any earlier
     * would throw.
     */
    private lateinit var mTextWatcherWrap: PriceTextWatcher

    /**
     * DecimalTextWatcher with 0 as its first argument. The subclass also shows the unit label only
     * while there is text, using INVISIBLE so the label keeps its space.
     */
    private inner class PriceTextWatcher(
        baseVolume: Long, typeCode: Int, editText: EditText, private val hintView: TextView
    ) : DecimalTextWatcher(0, baseVolume, typeCode, editText) {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            hintView.visibility = if (!TextUtils.isEmpty(s)) View.VISIBLE else View.INVISIBLE

            // The title action is recolored only while the value row is visible: dimmed when the
            // input is empty, primary otherwise.
            if (mViewBinding.conditionValueLayout.visibility == View.VISIBLE) {
                mViewBinding.titleBar.rightView.setTextColor(
                    ResUtils.getAppColor(
                        if (TextUtils.isEmpty(
                                s
                            )
                        ) R.color.dark_fourth_text_color
                        else R.color.textColorPrimary
                    )
                )
            }
        }

    }

    /**
     * Must finish without a stock, because the later listeners and the save request use its
     * fields.
     */
    override fun initBaseView() {
        super.initBaseView()
        if (stock == null) {
            finish()
            return
        }
        if (warningId != null) {
            mViewBinding.titleBar.setTitle(ResUtils.getAppString(R.string.edit_warning))
        }

        // The watcher starts with the intent's condition type; refreshUi updates its bounds
        // whenever the type changes.
        val baseVolume = StockWarningHelper.getBaseVolume(conditionType)
        val typeCode = StockWarningHelper.getTypeCode(conditionType)
        mTextWatcherWrap =
            PriceTextWatcher(baseVolume, typeCode, mViewBinding.editInput, mViewBinding.unitTv)

        mViewBinding.conditionTypeTv.setOnClickWithDelay {
            hideKeyboard2()
            val intent = Intent(this, WaringTypeActivity::class.java)
            intent.putExtra("key_condition_type", conditionType)
            intent.putExtra(StockWarningActivity.EXTRA_STOCK_ID, stock)
            if (mViewBinding.conditionValueLayout.visibility == View.VISIBLE) {
                // A new alert passes the launch filter, while editing a numeric alert passes this
                // fixed list instead.
                val filter = if (warningId == null) conditionFilter else intArrayOf(
                    15, 16, 17, 11, 12, 13, 14, 18
                )
                intent.putExtra(
                    "key_condition_filter",
                    filter
                )
            } else {
                val localFilter = intArrayOf(
                    0, 1, 2, 3, 4, 5, 6, 50, 51, 52, 53, 54, 55, 56
                )
                // Appends the launch filter when there is one; for example, a launch filter of [7]
                // yields the local list followed by 7. It is used only when editing.
                val list = conditionFilter?.let { localFilter + it } ?: localFilter

                intent.putExtra(
                    "key_condition_filter", if (warningId == null) conditionFilter else list
                )
            }
            intent.putExtra("key_condition_mode", 1)
            // On OK the new type is stored and the input is cleared before refreshUi, so no old
            // value is checked against the new bounds.
            startActivityForResult(intent) { _, _, resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    val filter = data.getIntExtra("key_condition_type", 1)
                    conditionType = filter

                    mViewBinding.editInput.setText("")
                    refreshUi()
                }
            }
        }
        refreshUi()

        mViewBinding.conditionValueLayout.setOnClickListener {
            mViewBinding.editInput.requestFocus()
            mViewBinding.editInput.setSelection(mViewBinding.editInput.length())
            showKeyboard2()
        }

        mViewBinding.remindOnceView.setOnClickListener {
            selectNotifyType(1)
        }
        // Marks the intent's notify type; a value outside 1 to 3 leaves every icon empty while
        // notifyType keeps that value.
        selectNotifyType(notifyType)
        mViewBinding.remindDailyView.setOnClickListener {
            selectNotifyType(2)
        }
        mViewBinding.remindAlwaysView.setOnClickListener {
            selectNotifyType(3)
        }


        mViewBinding.editInput.addTextChangedListener(mTextWatcherWrap)

        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshQuote()
        }

        // Runs after the watcher is attached and after refreshUi, so refreshUi's limit and decimal
        // trimming does not touch this preset value.
        if (conditionValue != null) {
            mViewBinding.editInput.setText((conditionValue ?: "").toString())
        }
    }

    /**
     * The parent call runs first and the keyboard is hidden afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard2()
    }

    /**
     * Updates the labels, the hint and the watcher bounds for conditionType. It then brings any
     * existing text within the new limits and sets the value row's visibility.
     */
    private fun refreshUi() {
        mViewBinding.conditionTypeTv.run {
            text = StockWarningHelper.getWarningText(
                conditionType
            )
            val drawable = StockWarningHelper.getIconDrawable(
                conditionType
            )
            val attachDrawable = ResUtils.getAppDrawable(R.drawable.arrow)
            this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, attachDrawable, null)
        }
        mViewBinding.unitTv.text = StockWarningHelper.getUnit(conditionType)
        mViewBinding.editInput.hint =
            StockWarningHelper.getInputHint(conditionType)

        mTextWatcherWrap.setBaseVolume(StockWarningHelper.getBaseVolume(conditionType))
        mTextWatcherWrap.setTypeCode(StockWarningHelper.getTypeCode(conditionType))

        if (mViewBinding.editInput.isFocused) {
            showKeyboard2()
        }
        if (!TextUtils.isEmpty(mViewBinding.editInput.text)) {
            val value = mViewBinding.editInput.text.toString().toDouble()
            // A value above the watcher's maximum is cleared; indexOf then returns -1, and the
            // decimal step is skipped.
            if (value > mTextWatcherWrap.maxValue) {
                mViewBinding.editInput.setText("")
            }
            val index = mViewBinding.editInput.text.indexOf(".")
            // Extra decimals are cut, not rounded. With 2 allowed places, "12.3456" has its dot at
            // 2 and length 7, giving 4 decimals, so characters 5 to 7 are deleted, leaving
            // "12.34". A leading dot at index 0 is not trimmed.
            if (index > 0) {
                val decimalPlaces = mViewBinding.editInput.text.length - index - 1
                if (decimalPlaces > mTextWatcherWrap.decimalPlaces) {
                    mViewBinding.editInput.text.delete(
                        index + mTextWatcherWrap.decimalPlaces + 1,
                        mViewBinding.editInput.text.length
                    )
                }
            }
        }

        // The helper returns a visibility constant, which is applied to both the label and the
        // input row.
        val flagValue = StockWarningHelper.getInsightName(conditionType)
        mViewBinding.labelConditionValue.visibility = flagValue
        mViewBinding.conditionValueLayout.visibility = flagValue
        // The action starts dimmed when a value is required and primary when none is; typing
        // recolors it through the watcher.
        mViewBinding.titleBar.rightView.setTextColor(
            ResUtils.getAppColor(
                if (flagValue == View.VISIBLE) R.color.dark_fourth_text_color
                else R.color.textColorPrimary
            )
        )

    }

    override fun isHideKeyboardOnOutEdit(): Boolean {
        return true
    }

    /**
     * Asks for the soft keyboard on the input and also toggles it forced, to open it from a click
     * or after a type change.
     */
    private fun showKeyboard2() {
        val view = mViewBinding.editInput
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * Hides the keyboard using the input's window token; this is called on save success, on picker
     * launch and on back.
     */
    private fun hideKeyboard2() {
        val view = mViewBinding.editInput
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) imm.hideSoftInputFromWindow(view.windowToken, 0) //隐藏键盘
        }
    }

    /**
     * Stops quote updates while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        disposeStream()
    }

    /**
     * Starts a fresh subscription each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        refreshQuote()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context, stock: Stock, warningId: String?, status: Int?,
            conditionType: Int?, conditionValue: String?, notifyType: Int?,
            vararg conditionTypes: Int
        ) {
            // Puts the stock, id, status, condition type, value and notify type into the intent
            // under the keys the lazy fields and initBaseData read.
            val intent = Intent(context, WarningSetActivity::class.java)
            intent.putExtra(StockWarningActivity.EXTRA_STOCK_ID, stock)
            intent.putExtra("key_warning_id", warningId)
            intent.putExtra("key_waring_status", status)
            intent.putExtra("key_condition_type", conditionType)
            intent.putExtra("key_condition_value", conditionValue)
            intent.putExtra("key_condition_notify", notifyType)
            val filter: MutableList<Int> = ArrayList()
            // Drops the current type from the list; for conditionType 3 and types 1, 3, 5 the
            // filter becomes [1, 5]. A null conditionType keeps every type.
            for (type in conditionTypes) {
                if (type != conditionType) {
                    filter.add(type)
                }
            }
            intent.putExtra("key_condition_filter", filter.toIntArray())
            context.startActivity(intent)
        }

        /**
         * Opens the screen for a new alert, passing a null id and status, with an optional preset
         * value.
         */
        fun launchWithValue(
            context: Context,
            stock: Stock,
            conditionType: Int?,
            conditionValue: String?,
            notifyType: Int?,
            vararg conditionTypes: Int
        ) {
            start(
                context,
                stock,
                null,
                null,
                conditionType,
                conditionValue,
                notifyType,
                *conditionTypes
            )
        }

        /**
         * Opens a new alert with no preset value and notify type 1.
         */
        fun launchWithFilter(
            context: Context,
            stock: Stock,
            conditionType: Int?,
            vararg conditionTypes: Int
        ) {
            launchWithValue(
                context, stock, conditionType, null, 1,
                *conditionTypes
            )
        }
    }
}
