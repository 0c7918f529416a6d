/*
 * Lets the user move funds between two of their fund accounts in one currency. launch maps a
 * market code to a currency, onCreate wires the pickers and the amount watcher, and
 * loadFundAccounts fetches that currency's accounts. Three SelectionPopup instances hold the
 * chosen currency and the out and in accounts; the selected accounts are read straight from the
 * pickers, and each account picker hides the account chosen in the other. The amount field is
 * reformatted as it is typed, and each change re-checks the submit button against the out
 * account's withdrawable balance. Submitting passes through a trade-password dialog or password
 * setup, then sends ApplyAllocateRequest and, on success, opens the result screen and finishes.
 */
package com.fentalor.stock.module.trade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityFundAllotBinding
import com.fentalor.stock.module.trade.api.TradeLoader
import com.fentalor.stock.module.trade.api.response.ApplyAllocateResponse
import com.fentalor.stock.module.trade.api.response.FundAllocateInfoResponse
import com.fentalor.stock.module.trade.api.response.FundAllocateInfoResponse.FundAllocateAccount
import com.fentalor.stock.module.trade.api.response.extractFundAccount
import com.fentalor.stock.module.trade.views.TradeBubblePopup
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.AuthCallbackHelper
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.UserUtil
import com.fentalor.stock.utils.dialog.DialogHelper
import com.fentalor.stock.views.recycler.SlimAdapter
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.TipTransformer
import com.yx.basic.model.http.api.user.request.ApplyAllocateRequest
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.model.http.api.user.response.TradeTokenResponse
import java.text.DecimalFormat

/**
 * 资金调拨页面。
 */
class FundAllocationActivity : BaseBindActivity<ActivityFundAllotBinding>() {

    companion object {
        /**
         * Maps the market code to the currency the screen opens with. For example "usoption" gives
         * USD, "sz" gives CNY, and any unlisted code falls back to HKD, the same default onCreate
         * uses when the extra is missing.
         */
        fun launch(context: Context, market: String) {
            val currency = when (market) {
                "us", "usoption", "cryptoosl" -> "USD"
                "hk" -> "HKD"
                "sh", "hs", "sz" -> "CNY"
                else -> "HKD"
            }
            context.startActivity(
                Intent(context, FundAllocationActivity::class.java)
                    .putExtra("PARAMS_CURRENCY", currency)
            )
        }
    }

    // ======================== 内部类 ========================

    class SelectionPopup<T>(context: Context) : TradeBubblePopup<T>(context) {

        /**
         * The item that gets the check mark; null means no row is checked. It also serves as the
         * selected account or currency that the activity reads back through getSelected.
         */
        private var selected: T? = null
        /**
         * Full list last passed to setData, kept so updateExcluding can rebuild the visible rows
         * after an item has been filtered out.
         */
        private val allItems: MutableList<T> = ArrayList()

        /**
         * One adapter serves both popup types: FundAllocateAccount rows show the extracted account
         * text and String rows show the currency name, both in the same row layout.
         */
        private val adapterHolder by lazy {
            SlimAdapter.create()
                .register(R.layout.item_fund_allocate_pop, FundAllocateAccount::class.java) {
                        // A row is checked when the item at its position in the visible data
                        // equals selected, so the check mark follows equality rather than the row
                        // index.
                        data, holder ->
                    holder.setVisibility(
                        R.id.iv_check,
                        if (selected == mData.getOrNull(holder.position)) View.VISIBLE else View.INVISIBLE
                    )
                    holder.setText(R.id.tv_name, data.extractFundAccount())
                    // Tapping a row reports its position within the currently visible list, which
                    // can be filtered, together with the item, and then closes the popup.
                    holder.setOnClickListener(R.id.tv_name) { v ->
                        mCallback?.onItemSelected(holder.position, data as T)
                        dismiss()
                    }
                }
                .register(R.layout.item_fund_allocate_pop, String::class.java) {
                        data, holder ->
                    holder.setVisibility(
                        R.id.iv_check,
                        if (selected == mData.getOrNull(holder.position)) View.VISIBLE else View.INVISIBLE
                    )
                    holder.setText(R.id.tv_name, AccountUtils.getCurrencyName(data))
                    holder.setOnClickListener(R.id.tv_name) {
                        mCallback?.onItemSelected(holder.position, data as T)
                        dismiss()
                    }
                }
                .data(mData)
        }

        private val adapter: SlimAdapter
            get() = adapterHolder

        /**
         * Assigning the adapter here creates the lazy adapter as soon as the popup is built, so
         * the list is bound before any data arrives.
         */
        init {
            mRecyclerView.adapter = adapter
        }

        fun getSelected(): T? = selected

        /**
         * The item list is copied into allItems as well, so a later updateExcluding filters from
         * the full set and not from an already filtered one.
         */
        override fun setData(data: MutableList<T>) {
            super.setData(data)
            allItems.clear()
            allItems.addAll(data)
        }

        /**
         * Only the check mark and the value returned by getSelected change; the visible rows stay
         * the same.
         */
        fun setSelected(t: T?) {
            selected = t
            adapter.notifyDataSetChanged()
        }

        /**
         * Rebuilds the visible rows as allItems minus every item equal to excluded. A null
         * excluded drops nothing, unless the list itself holds nulls.
         */
        fun updateExcluding(excluded: T?) {
            mData.clear()
            mData.addAll(allItems.filter { it != excluded })
            adapter.notifyDataSetChanged()
        }
    }

    // ======================== 选择器 ========================

    private val currencyPicker by lazy { SelectionPopup<String>(this) }
    /**
     * Each account picker is both the dropdown and the store of its account selection; outAccount
     * and inAccount below read from them.
     */
    private val outAccountPickerHolder by lazy { SelectionPopup<FundAllocateAccount>(this) }
    private val inAccountPickerHolder by lazy { SelectionPopup<FundAllocateAccount>(this) }

    private val outAccountPicker: SelectionPopup<FundAllocateAccount>
        get() = outAccountPickerHolder
    private val inAccountPicker: SelectionPopup<FundAllocateAccount>
        get() = inAccountPickerHolder
    private val currencyPickerView: SelectionPopup<String>
        get() = currencyPicker

    // ======================== 数据 ========================

    private val currencies: MutableList<String> = ArrayList()
    /**
     * These are var because swapAccounts exchanges the two list references.
     */
    private var outAccounts: MutableList<FundAllocateAccount> = ArrayList()
    private var inAccounts: MutableList<FundAllocateAccount> = ArrayList()

    /**
     * Currency used for the account request and for submission; onCreate and onCurrencySelected
     * overwrite it.
     */
    private var currency: String = "HKD"

    private val tradeLoader by lazy { TradeLoader.get() }

    /** 选中的调出账户 */
    private val outAccount: FundAllocateAccount?
        get() = outAccountPicker.getSelected()

    /** 选中的调入账户 */
    private val inAccount: FundAllocateAccount?
        get() = inAccountPicker.getSelected()

    // 金额格式化："#,###.##"
    private val amountFormat = DecimalFormat("#,###.##")

    // ======================== 生命周期 ========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is written by launch; HKD is used when the activity is started without it.
        val currencyParam = intent.getStringExtra("PARAMS_CURRENCY")
        currency = currencyParam ?: "HKD"

        // loadFundAccounts, called at the end of onCreate, disables the button again until the
        // accounts have loaded and a valid amount is entered.
        mViewBinding.btnSubmit.isEnabled = true

        val vb = mViewBinding

        vb.tvTransferRecords.setOnClickListener { onTransferRecordsClick(it) }

        // Picker callbacks route taps to the selection handlers, which update the labels and the
        // exclusions in the other picker.
        currencyPickerView.setCallback { pos, item -> onCurrencySelected(pos, item) }
        outAccountPicker.setCallback { pos, item -> onOutAccountSelected(pos, item) }
        inAccountPicker.setCallback { pos, item -> onInAccountSelected(pos, item) }

        vb.tvTransferCurrency.setOnClickListener { onCurrencyClick(it) }
        vb.tvOutAccount.setOnClickListener { onOutAccountClick(it) }
        vb.tvInAccount.setOnClickListener { onInAccountClick(it) }
        vb.ivSwapAccounts.setOnClickListener { onSwapClick(it) }
        vb.btnSubmit.setOnClickListener { onSubmitClick(it) }

        // 金额输入格式化
        vb.etTransferAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Emptying the field shows "0" and skips the reformatting; the button is still
            // re-checked so it turns off.
            override fun afterTextChanged(s: Editable?) {
                val string = s?.toString() ?: ""
                if (string.isEmpty()) {
                    vb.tvFormattedAmount.text = "0"
                    updateSubmitButton()
                    return
                }

                // The watcher detaches itself before calling setText so its own edits do not
                // re-enter afterTextChanged; it reattaches after the when block.
                vb.etTransferAmount.removeTextChangedListener(this)
                val dotCount = string.count { it == '.' }

                when {
                    // More than one dot strips every dot, so "1.2.3" becomes "123".
                    dotCount > 1 -> {
                        val raw = string.replace(".", "")
                        vb.etTransferAmount.setText(raw)
                        vb.etTransferAmount.setSelection(raw.length)
                    }
                    // A trailing dot is kept as typed so the user can go on to enter decimals;
                    // formatting would drop it.
                    string.lastOrNull() == '.' -> {
                        vb.etTransferAmount.setText(string)
                        vb.etTransferAmount.setSelection(string.length)
                    }
                    // Decimals ending in zero, up to two places, are left as typed so entries like
                    // "1.0" can continue to "1.05". The formatted value is still mirrored into tvFormattedAmount.
                    string.substringAfter('.', "").let { it.isNotEmpty() && it.length <= 2 && it.endsWith('0') } -> {
                        vb.tvFormattedAmount.text = amountFormat.format(parseAmount(vb.etTransferAmount))
                    }
                    else -> {
                        // The value is reformatted with grouping and at most two decimals. For
                        // example, "1234.567" becomes "1,234.57". The same text is mirrored into
                        // tvFormattedAmount.
                        val value = parseAmount(vb.etTransferAmount)
                        val formatted = amountFormat.format(value)
                        vb.etTransferAmount.setText(formatted)
                        vb.etTransferAmount.setSelection(formatted.length)
                        vb.tvFormattedAmount.text = formatted
                    }
                }
                vb.etTransferAmount.addTextChangedListener(this)
                updateSubmitButton()
            }
        })

        currencies.add("HKD")
        currencies.add("USD")
        currencies.add("CNY")
        currencyPickerView.setData(currencies)
        currencyPickerView.setSelected(currency)
        vb.tvTransferCurrency.text = AccountUtils.getCurrencyName(currency)

        loadFundAccounts()
    }

    // ======================== 工具方法 ========================

    private fun parseAmount(txtAmount: EditText): Double {
        // Grouping commas and any other non-numeric characters are removed first, so "1,234.5"
        // parses as 1234.5. Empty text or a lone "." fails to parse and yields 0.0.
        val raw = txtAmount.text.toString().replace("[^0-9.]".toRegex(), "")
        var value = 0.0
        try {
            value = raw.toDouble()
        } catch (e: Exception) {
            // ignore
        }
        return value
    }

    private fun swapAccounts() {
        // A swap needs loaded accounts; before a successful load both lists are empty and nothing
        // happens.
        if (outAccounts.isEmpty() || inAccounts.isEmpty()) return
        val vb = mViewBinding
        // The amount is cleared because the new out account has a different balance; the watcher's
        // empty branch resets the formatted amount and the button.
        vb.etTransferAmount.setText("")
        vb.etTransferAmount.clearFocus()

        val tempOut = outAccounts
        outAccounts = inAccounts
        inAccounts = tempOut

        // Both selections are captured before either picker is changed, because setSelected on one
        // picker would otherwise overwrite the value read for the other.
        val tempIn = inAccountPicker.getSelected()
        val tempOutSel = outAccountPicker.getSelected()

        // The out picker takes the former in selection and hides the former out selection, which
        // is about to become the in selection. The in picker mirrors this below.
        outAccountPicker.setData(outAccounts)
        outAccountPicker.setSelected(tempIn)
        outAccountPicker.updateExcluding(tempOutSel)

        inAccountPicker.setData(inAccounts)
        inAccountPicker.setSelected(tempOutSel)
        inAccountPicker.updateExcluding(tempIn)

        // Labels and the available balance are recomputed from the new out account; a missing or
        // unparseable withdrawBalance shows as 0.
        vb.tvOutAccount.text = outAccount?.extractFundAccount() ?: "--"
        vb.tvInAccount.text = inAccount?.extractFundAccount() ?: "--"
        val outAmount = outAccount?.withdrawBalance?.toDoubleOrNull() ?: 0.0
        vb.tvAvailableBalance.text = amountFormat.format(outAmount)
    }

    /**
     * Picking an out account hides it from the in picker, so the same account cannot be chosen on
     * both sides.
     */
    private fun onOutAccountSelected(position: Int, item: FundAllocateAccount) {
        outAccountPicker.setSelected(item)
        inAccountPicker.updateExcluding(item)
        mViewBinding.tvOutAccount.text = item.extractFundAccount()
        mViewBinding.tvAvailableBalance.text = amountFormat.format(
            item.withdrawBalance?.toDoubleOrNull() ?: 0.0
        )
        // The amount is cleared because the balance it is checked against has changed. The watcher
        // then resets tvFormattedAmount and re-evaluates the button.
        mViewBinding.etTransferAmount.setText("")
        mViewBinding.etTransferAmount.clearFocus()
    }

    /**
     * Only the in side changes, so the balance and the amount are left as they are.
     */
    private fun onInAccountSelected(position: Int, item: FundAllocateAccount) {
        inAccountPicker.setSelected(item)
        outAccountPicker.updateExcluding(item)
        mViewBinding.tvInAccount.text = item.extractFundAccount()
    }

    /**
     * A new currency reloads the accounts, which resets both selections, the labels and the
     * amount.
     */
    private fun onCurrencySelected(position: Int, item: String) {
        currency = item
        currencyPickerView.setSelected(item)
        mViewBinding.tvTransferCurrency.text = AccountUtils.getCurrencyName(item)
        loadFundAccounts()
    }

    // ======================= 点击事件 ===========================

    private fun onCurrencyClick(view: View) {
        // The empty checks stop a dropdown from opening before its list has data; the account
        // lists stay empty until a load returns two or more accounts.
        if (currencies.isEmpty()) return
        currencyPickerView.showAsDropDown(view)
    }

    private fun onInAccountClick(view: View) {
        if (inAccounts.isEmpty()) return
        inAccountPicker.showAsDropDown(view)
    }

    private fun onOutAccountClick(view: View) {
        if (outAccounts.isEmpty()) return
        outAccountPicker.showAsDropDown(view)
    }

    private fun onSwapClick(view: View) {
        swapAccounts()
    }

    private fun onSubmitClick(view: View) {
        checkTradePasswordThenSubmit()
    }

    private fun onTransferRecordsClick(view: View) {
        CommonWebViewActivity.openTitledUrl(
            this,
            ResUtils.getAppString(R.string.funds_transfer_records),
            ServerUrls.buildTradeUrl("/hqzx/market/fund-transfer-record.html")
        )
    }

    // ======================== 交易密码 ==========================

    /**
     * 设置交易密码的回调，成功时调用 [submitApplication]；其余情况交由 [AuthCallbackHelper] 处理。
     */
    private inner class TradePasswordCallback : UserUtil.TradeCallback {

        /**
         * Handles the result of the trade-password setup dialog: success submits straight away,
         * and the other outcomes go to AuthCallbackHelper.
         */
        override fun onFailed(i: Int, e: String) {
            AuthCallbackHelper.handleFailed(this, i, e)
        }

        override fun onSuccess() {
            submitApplication()
        }

        override fun onTokenSuccess(data: BaseResponse<TradeTokenResponse>) {
            AuthCallbackHelper.handleTokenSuccess(this, data)
        }

        override fun shouldToastError(): Boolean {
            return AuthCallbackHelper.handleShouldToastError(this)
        }
    }

    /** 跳转交易密码设置页面 */
    private fun openTradePasswordSetting() {
        UserUtil.showSetTradePwdDialog(this, TradePasswordCallback())
    }

    /**
     * Enabled only when both accounts are chosen and 0 < amount ≤ withdrawable balance. For
     * example, with balance "500.00", an amount of 600 disables it and 500 enables it. An
     * unparseable balance counts as 0, which disables any amount.
     */
    private fun updateSubmitButton() {
        val amount = parseAmount(mViewBinding.etTransferAmount)
        val balance = outAccount?.withdrawBalance?.toDoubleOrNull() ?: 0.0
        val isValid = outAccount != null
                && inAccount != null
                && amount > 0
                && amount <= balance
        mViewBinding.btnSubmit.isEnabled = isValid
    }

    private fun checkTradePasswordThenSubmit() {
        // Users who have a trade password confirm it in a dialog that is given the out account;
        // others are offered setup first, and TradePasswordCallback submits once setup succeeds.
        if (SingleManager.getUserInfo().isTradePassword) {
            UserUtil.showFundAllocatePwdDialog(this, outAccount, object : UserUtil.TradeCallback {
                override fun onFailed(i: Int, e: String) {
                    AuthCallbackHelper.handleFailed(this, i, e)
                }

                override fun onSuccess() {
                    AuthCallbackHelper.handleSuccess(this)
                    submitApplication()
                }

                override fun onTokenSuccess(data: BaseResponse<TradeTokenResponse>) {
                    AuthCallbackHelper.handleTokenSuccess(this, data)
                }

                override fun shouldToastError(): Boolean {
                    return AuthCallbackHelper.handleShouldToastError(this)
                }
            })
        } else {
            DialogHelper.showConfirmDialog(
                this,
                getString(R.string.no_trade_password),
                { openTradePasswordSetting() },
                getString(R.string.ok)
            )
        }
    }

    private fun submitApplication() {
        val request = ApplyAllocateRequest().apply {
            // The amount is sent as Double.toString of the parsed field, so "1,234.50" is sent as
            // "1234.5".
            amount = parseAmount(mViewBinding.etTransferAmount).toString()
            // A missing account is sent as empty strings; the button check normally keeps both
            // accounts present before this point.
            inAccountNo = inAccount?.fundAccount ?: ""
            inAccountType = inAccount?.assetProp ?: ""
            outAccountNo = outAccount?.fundAccount ?: ""
            outAccountType = outAccount?.assetProp ?: ""
            currencyLocal = currency
        }

        // bindToLifecycle ties the request to this activity's lifecycle. On success the result
        // screen opens with the response data and this page finishes; otherwise the server message
        // is shown.
        tradeLoader.applyFundAllocate(request)
            .compose(bindToLifecycle())
            .compose(TipTransformer(this))
            .subscribe { response: BaseResponse<ApplyAllocateResponse> ->
                if (response.isSuccess) {
                    FundAllocateApplyResultActivity.launch(this, response.data)
                    finish()
                } else {
                    DialogHelper.showMessage(response.msg)
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun loadFundAccounts() {
        // Everything is reset before the request, so a failed or short response leaves the page
        // with no accounts, "--" labels and a disabled button.
        outAccounts.clear()
        inAccounts.clear()
        outAccountPicker.setData(outAccounts)
        inAccountPicker.setData(inAccounts)

        val vb = mViewBinding

        vb.tvAvailableBalance.text = "--"
        vb.tvInAccount.text = "--"
        vb.tvOutAccount.text = "--"
        vb.btnSubmit.isEnabled = false
        vb.etTransferAmount.setText("")
        vb.etTransferAmount.clearFocus()

        // The same bracketed currency name labels both the balance and the amount, and the input
        // suffix shows the bare name.
        val currencyLabel = "(" + AccountUtils.getCurrencyName(currency) + ")"
        vb.tvAvailableCurrency.text = currencyLabel
        vb.tvAmountCurrency.text = currencyLabel
        vb.tvInputCurrency.text = AccountUtils.getCurrencyName(currency)

        tradeLoader.requestFundAllocateInfo(currency)
            .compose(bindToLifecycle())
            .compose(TipTransformer(this))
            .subscribe { response: BaseResponse<FundAllocateInfoResponse> ->
                if (!response.isSuccess) {
                    DialogHelper.showMessage(response.msg)
                    return@subscribe
                }

                val fetchedData = response.data
                // Fewer than two accounts leave nothing to transfer between, so the page stays in
                // its reset state.
                if (fetchedData.list.size < 2) return@subscribe

                // Both sides start from the same account list; the exclusions below keep the two
                // selections apart.
                outAccounts.addAll(fetchedData.list)
                inAccounts.addAll(fetchedData.list)

                // Default pairing: the first account is out and the second is in, and each picker
                // hides the other's choice.
                val firstOut = outAccounts.getOrNull(0)
                val secondOut = outAccounts.getOrNull(1)

                outAccountPicker.setData(outAccounts)
                outAccountPicker.setSelected(firstOut)
                outAccountPicker.updateExcluding(secondOut)

                inAccountPicker.setData(inAccounts)
                inAccountPicker.setSelected(secondOut)
                inAccountPicker.updateExcluding(firstOut)

                vb.tvOutAccount.text = outAccount?.extractFundAccount() ?: "--"
                vb.tvInAccount.text = inAccount?.extractFundAccount() ?: "--"
                vb.tvAvailableBalance.text = amountFormat.format(outAccount?.withdrawBalance?.toDoubleOrNull() ?: 0.0)

                // 超过两个账户时可点选并显示下拉箭头，否则移除
                val shouldShowArrow = fetchedData.list.size > 2
                val arrow = if (shouldShowArrow) {
                    ResUtils.getAppDrawable(R.drawable.ic_drop_down)
                } else null
                vb.tvOutAccount.isClickable = shouldShowArrow
                vb.tvInAccount.isClickable = shouldShowArrow
                vb.tvOutAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
                vb.tvInAccount.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)

                // The amount field was cleared above, so this keeps the button disabled until the
                // user enters a valid amount.
                updateSubmitButton()
            }
    }
}
