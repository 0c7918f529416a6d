/*
 * Shows a guide banner to logged-in users. Depending on bit 0x2 of the user's extendStatus, the
 * banner offers either a statement screen or a trade web page. setDepositData or refreshState
 * fills the tip and action texts and wires both the banner and its action button to toDeposit.
 * toDeposit reads the same bit again, and when the statement screen returns it calls refreshState
 * so the texts follow the new status.
 */
package com.fentalor.stock.module.quote.stockquote.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.fentalor.stock.R
import com.fentalor.stock.databinding.LayoutStockOpenBinding
import com.fentalor.stock.module.user.UsQuoteStatementActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import io.reactivex.rxjava3.disposables.Disposable

class StallGuideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttributes: Int = 0
) : SkinCompatConstraintLayout(context, attributeSet, defStyleAttributes) {
    private val binding: LayoutStockOpenBinding

    init {
        binding = LayoutStockOpenBinding.inflate(LayoutInflater.from(context), this)
    }

    private var firstBind = true
    private var disposable: Disposable? = null

    //行情页的levelType参数
    private var declareStatus = 0
    /**
     * With the bit clear, the statement screen opens. With it set, the trade URL carries
     * declareStatus as levelType, which is 2 after setDepositData and 0 after refreshState.
     */
    private fun toDeposit() {
        //需要订购权益
        if (SingleManager.getUserInfo().extendStatus and 0x2 != 0x2) {
            UsQuoteStatementActivity.start(context) { position, obj, resultCode, s -> refreshState() }
        } else {
            CommonWebViewActivity.openTitledUrl(
                context,
                "",
                ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index?market=us&levelType=$declareStatus")
            )
        }
    }

    override fun onDetachedFromWindow() {
        if (disposable == null || disposable!!.isDisposed) {
        } else {
            disposable!!.dispose()
        }
        super.onDetachedFromWindow()
    }

    /**
     * 美股流水声明后业务逻辑
     */
    fun setDepositData() {
        if (!SingleManager.getUserInfo().isLogin) {
            return
        }
        // A usdaQuotePermission of 2 or more leaves the banner untouched, with no click listeners
        // set.
        if (SingleManager.getUserInfo().usdaQuotePermission >= 2) {
            return
        }
        setOnClickListener { toDeposit() }
        binding.tvGuideAction.setOnClickListener { toDeposit() }
        //需要订购
        if (SingleManager.getUserInfo().extendStatus and 0x2 != 0x2) {
            binding.tvGuideTips.text = ResUtils.getAppString(R.string.quote_declare_tips)
            binding.tvGuideAction.text = ResUtils.getAppString(R.string.quote_declare)
        } else {
            //已订购
            binding.tvGuideTips.text = ResUtils.getAppString(R.string.no_deep_arca_permision)
            binding.tvGuideAction.text = ResUtils.getAppString(R.string.quote_get)
            declareStatus = 2
        }
    }

    /**
     * Unlike setDepositData, this does not check usdaQuotePermission, and it shows the
     * us_nasdaq_guide tip when the bit is set.
     */
    fun refreshState() {
        if (!SingleManager.getUserInfo().isLogin) {
            return
        }
        var declaredUSDAQuote =
            SingleManager.getUserInfo().extendStatus and 0x2 == 0x2
        setOnClickListener { toDeposit() }
        binding.tvGuideAction.setOnClickListener { toDeposit() }
        //需要订购
        if (!declaredUSDAQuote) {
            binding.tvGuideTips.text = ResUtils.getAppString(R.string.quote_declare_tips)
            binding.tvGuideAction.text = ResUtils.getAppString(R.string.quote_declare)
        } else {
            //已订购
            SingleManager.getUserInfo().isAllUSQuoteAccess
            binding.tvGuideTips.text = ResUtils.getAppString(R.string.us_nasdaq_guide)
            binding.tvGuideAction.text = ResUtils.getAppString(R.string.quote_get)
            declareStatus = 0
        }
    }
}
