/*
 * Shows a chip distribution summary panel: parseData copies four texts from a
 * ChipDistributionData.ListData into labels, the title opens a web page, and the tap area opens
 * ChipDetailActivity for the stock held by the assigned viewModel. The tap area switches between
 * two handlers. showLevelGuide shows the level group and sends taps to a login check, and
 * dismissLevelGuide hides the group and restores the detail handler. The caller must set
 * viewModel, because while it or its stock is null a logged-in tap does nothing.
 */
package com.fentalor.stock.cryptos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockChipCryptosBinding
import com.fentalor.stock.module.quote.stockquote.ChipDetailActivity
import com.fentalor.stock.module.user.LoginActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData

class StockChipView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {

    /**
     * Inflating with this as the parent attaches the layout's views straight into this
     * ConstraintLayout.
     */
    private val mViewBinding = ViewStockChipCryptosBinding.inflate(LayoutInflater.from(context), this)

    var viewModel: BaseDetailViewModel? = null


    init{
        // 设置背景颜色
        setBackgroundColor(ResUtils.getColor(context, R.color.colorForeground))
        // 设置筹码分布的跳转
        mViewBinding.tvChipTitle.setOnSafeClick  {
            CommonWebViewActivity.openTitledUrl(
                context,
                "",
                ServerUrls.buildTradeUrl("/webapp/market/generator.html?key=Chip_Distribution&intel_source=1")
            )
        }
        // 设置筹码分析的跳转
        mViewBinding.viewClick.setOnSafeClick { onChipClick() }
    }

    /**
     * A logged-out user is sent to login. A logged-in user reaches the detail screen only when the
     * quote permission for the stock's market is non-zero, so with permission 0 the tap does
     * nothing.
     */
    private fun onChipClick() {
        run {
            if (!SingleManager.getUserInfo().isLogin()) {
                LoginActivity.startLogin(context)
            } else {
                viewModel?.stock?.let {
                    if (SingleManager.getUserInfo().getQuotePermission(it.market) != 0) {
                        ChipDetailActivity.start(context, it)
                    }
                }

            }
        }
    }


    /**
     * Acts only for logged-out users, so while the guide is shown a logged-in user's tap has no
     * effect here.
     */
    private fun updatePermissions() {
        if (!SingleManager.getUserInfo().isLogin()) {
            LoginActivity.startLogin(context)
        }
    }

    fun dismissLevelGuide() {
        mViewBinding.chipLevelGroup.visibility = View.GONE
        // Reinstalls the same handler that init sets, replacing the plain listeners that
        // showLevelGuide installs.
        mViewBinding.viewClick.setOnSafeClick { onChipClick() }
    }

    fun parseData(chipData: ChipDistributionData.ListData) {
        mViewBinding.tvChipWinRate.text = chipData.getProfitRatioText()
        mViewBinding.tvChipAverage.text = chipData.getAverageText()
        mViewBinding.tvChipSupport.text = chipData.getSupportText()
        mViewBinding.tvChipPressure.text = chipData.getPressureText()
    }

    fun showLevelGuide() {
        mViewBinding.chipLevelGroup.visibility = View.VISIBLE
        // The button label follows login state at the moment the guide is shown and is not
        // refreshed later.
        if (SingleManager.getUserInfo().isLogin()) {
            mViewBinding.chipLevelBtn.text =
                ResUtils.getAppString(R.string.chip_distribution_level_upgrade)
        } else {
            mViewBinding.chipLevelBtn.text =
                ResUtils.getAppString(R.string.go_to_login)
        }
        // This replaces the listener set in init, so while the guide is shown a tap never
        // opens the chip detail. dismissLevelGuide hides the group and restores that
        // listener.
        mViewBinding.viewClick.setOnClickListener {
            updatePermissions()
        }
        // The button and the tap area share one handler while the guide is visible.
        mViewBinding.chipLevelBtn.setOnClickListener {
            updatePermissions()
        }
    }
}
