/*
 * Shows the outcome of a fund allocation request using the response that launch puts into the
 * intent. The source and destination account numbers, the transfer amount and the fee are
 * displayed, with the money values formatted to two decimals and the currency name appended. The
 * top-right text opens the transfer record web page in a titled web view, and the complete button
 * closes the page.
 */
package com.fentalor.stock.module.trade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ActivityFundAllocateApplyResultBinding
import com.fentalor.stock.module.trade.api.response.ApplyAllocateResponse
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.base.BaseBindActivity
import com.yx.basic.common.ServerUrls
import java.text.DecimalFormat

/**
 * 基金调取申请结果页面
 */
class FundAllocateApplyResultActivity : BaseBindActivity<ActivityFundAllocateApplyResultBinding>() {


    /**
     * Groups thousands and always shows two decimals, e.g. 1234.5 becomes "1,234.50" and 0 becomes
     * "0.00".
     */
    private val amountFormat = DecimalFormat("#,##0.00")
    //声明变量 result，使用 lazy 进行延迟初始化
    private val result: ApplyAllocateResponse by lazy {
        //从启动当前页的intent中获取参数
        intent.getParcelableExtra(PARAMS_RESULT)!!
    }

    /**
     * 设置界面相关
     * **/
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The first read of result below runs the lazy getParcelableExtra; because of the !!,
        // starting this page without the PARAMS_RESULT extra throws here.
        super.onCreate(savedInstanceState)
        //添加点击事件，跳转到互转记录页面
        mViewBinding.tvRightTitle.setOnClickListener(::onTransferRecordsClick)
        //添加点击事件，关闭当前页
        mViewBinding.btComplete.setOnClickListener(::onCloseClick)
        //获取币种
        val currencyName = AccountUtils.getCurrencyName(result.moneyType)
        //获取转处账号
        val selectedFromAccountNo = selectAccountNo(result.outAccountType, result.outAccountNo)
        //获取转入账号
        val selectedToAccountNo = selectAccountNo(result.inAccountType, result.inAccountNo)
        //获取转账金额
        val moneyText = amountFormat.format(result.amount.toDoubleOrNull() ?: 0.0)
        //获取手续费
        val feeText = amountFormat.format(result.feeAmount.toDoubleOrNull() ?: 0.0)
        mViewBinding.tvAccountFrom.text = selectedFromAccountNo
        mViewBinding.tvAccountTo.text = selectedToAccountNo
        // Amount and fee strings that are not numbers show as "0.00"; the currency name follows
        // the number directly with no separator.
        mViewBinding.tvMoney.text = "$moneyText$currencyName"
        mViewBinding.tvFee.text = "$feeText$currencyName"
    }

    /**
     * 互转记录点击事件
     * 跳转到互转记录页面
     * **/
    private fun onTransferRecordsClick(view: View) {
        //跳转到互转记录页面
        CommonWebViewActivity.openTitledUrl(this,
            ResUtils.getAppString(R.string.funds_transfer_records),
            ServerUrls.buildTradeUrl("/hqzx/market/fund-transfer-record.html"))
    }

    /**
     * 关闭点击
     * **/
    private fun onCloseClick(view: View) {
        finish()
    }

    private fun selectAccountNo(type: String, accountNo: String): String {
        return accountNo
    }

    companion object {
        private const val PARAMS_RESULT = "PARAMS_RESULT"

        /**
         * Puts the response as a Parcelable extra under PARAMS_RESULT, the key result reads it
         * back from.
         */
        fun launch(context: Context, result: ApplyAllocateResponse) {
            val intent = Intent(context, FundAllocateApplyResultActivity::class.java)
                .putExtra(PARAMS_RESULT, result)
            context.startActivity(intent)
        }
    }
}
