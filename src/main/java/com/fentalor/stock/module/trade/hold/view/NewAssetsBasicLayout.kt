/*
 * Shows an account's asset summary for one market: a currency-labelled total asset, position and
 * today's profit, and one or two rows of grid items whose layout depends on whether the account is
 * a margin account. The host activity must be passed to bind before anything else, because the
 * grid model and every listener read it. bind sets the header label, builds the rows, then
 * subscribes to the activity's fold, hide and assets LiveData. Clicks on the fold and eye icons
 * only write LiveData, and the observers then update the icons, rows and values.
 */
package com.fentalor.stock.module.trade.hold.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.ShowStatusChange
import com.fentalor.stock.databinding.LayoutNewAssetsBasicBinding
import com.fentalor.stock.feature.strategy.checkFeature as isFeatureEnabled
import com.fentalor.stock.module.trade.api.response.AccountAssetsResponse
import com.fentalor.stock.module.trade.hold.AccountActivity
import com.fentalor.stock.module.trade.hold.model.AssetsGridItems
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.AccountUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.setOnSafeClick
import com.yx.basic.common.ServerUrls
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.CommonUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements Function1<View, Unit> so the view itself can be handed to setOnSafeClick as the click
 * callback.
 */
class NewAssetsBasicLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), Function1<View, Unit> {
    /**
     * Inflating with this as the parent attaches the layout's views directly to this LinearLayout
     * on first access.
     */
    private val binding by lazy { LayoutNewAssetsBasicBinding.inflate(LayoutInflater.from(context), this) }
    lateinit var mAccountActivity: AccountActivity
    /**
     * Zero width with weight 1 gives each grid item an equal share of its row's width; the same
     * params are used for every addView below.
     */
    val lp = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.toFloat())
    /**
     * Lazy because it needs the activity's market, which exists only after bind has set
     * mAccountActivity; updateGridItems is the first to touch it.
     */
    private val mIndexModel by lazy { AssetsGridItems(context, mAccountActivity.market) }

    init {
        // The click writes the icon's current selected state as the new fold value, and the fold
        // observer then sets selected to the opposite. A selected (expanded) icon therefore folds
        // the second row, and an unselected one expands it.
        binding.moreImage.setOnClickListener { view: View? ->
            //显示隐藏
            mAccountActivity.assetsStateModelOf.foldLiveData.value =
                binding.moreImage.isSelected

        }
        //点击开户详细信息
        binding.accountDetailLayout.setOnSafeClick(callback = this)
        //点击其他显示状态
        binding.showStateImage.setOnSafeClick(callback = this)
    }

    /**
     * Delegates the safe-click callback to onClick, which tells the two clickable views apart by
     * identity.
     */
    override fun invoke(view: View) {
        onClick(view)
    }


    fun onClick(view: View) {
        when (view) {
            // Toggles masking: selected means values are hidden, so the new hide value is the
            // inverse, and the hide observer then syncs the icon.
            binding.showStateImage -> {
                mAccountActivity.assetsStateModelOf.hideLiveData.value =
                    !view.isSelected
            }
            binding.accountDetailLayout -> {
                // Case-sensitive replacement, so "hs" becomes "cn" in the query, e.g.
                // "…assets-detail-sg?market=cn"; other markets pass through unchanged.
                val market: String = mAccountActivity.market.replace("hs", "cn", false)
                val url = String.format(
                    "/acct/open-account/index.html#/assets-detail-sg?market=%s",
                    market
                )
                CommonWebViewActivity.openTitledUrl(context, "", ServerUrls.buildTradeUrl(url))
            }
        }
    }

    /**
     * Call once the activity's market and state models are ready; the order matters, since the
     * grid must exist before observers start pushing values into it.
     */
    fun bind(activity: AccountActivity) {
        mAccountActivity = activity
        // Only "hk", "us" and "usoption" get their own label; any other market falls through to
        // the China A-share and yuan wording. "usoption" alone uses the net liquidation value
        // pattern instead of total asset.
        binding.moneyTypeText.text =
            when (mAccountActivity.market) {
                "hk" -> ResUtils.getAppFormattedString(
                    R.string.total_asset,
                    ResUtils.getAppString(R.string.hold_hk_stock),
                    ResUtils.getAppString(R.string.hk_dollar)
                )
                "us" -> ResUtils.getAppFormattedString(
                    R.string.total_asset,
                    ResUtils.getAppString(R.string.hold_us_stock),
                    ResUtils.getAppString(R.string.us_dollar)
                )
                "usoption" -> ResUtils.getAppFormattedString(
                    R.string.market_value_pattern,
                    context.getString(R.string.net_liquidation_value),
                    ResUtils.getAppString(R.string.us_dollar)
                )
                else -> ResUtils.getAppFormattedString(
                    R.string.total_asset,
                    ResUtils.getAppString(R.string.cn_shares_all),
                    ResUtils.getAppString(R.string.chinese_yuan)
                )
            }
        updateGridItems()
        observeData()
    }

    private fun observeData() {
        // The fold value hides or shows only the second row; the icon is selected while the row is
        // expanded.
        mAccountActivity.assetsStateModelOf.foldLiveData
            .observe(mAccountActivity) { isHide: Boolean ->
                binding.moreImage.isSelected = !isHide
                binding.desirableAmount2Layout.setVisibility(if (isHide) View.GONE else View.VISIBLE)
            }
        // Hiding or revealing repaints every value from the latest assets data and broadcasts
        // ShowStatusChange on the app bus so other screens can follow the same state.
        mAccountActivity.assetsStateModelOf.hideLiveData
            .observe(mAccountActivity) { isHide: Boolean ->
                binding.showStateImage.isSelected = isHide
                updateAssetValues(
                    mAccountActivity.assetsModel.assetsLiveData.value,
                    isHide
                )
                SingleManager.getRxBus().post(ShowStatusChange(isHide))
            }
        // Each new assets response is drawn using the current hide value, so masked values stay
        // masked when fresh data arrives.
        mAccountActivity.assetsModel.assetsLiveData.observe(
            mAccountActivity
        ) { data: AccountAssetsResponse? ->
            updateAssetValues(
                data,
                mAccountActivity.assetsStateModelOf.hideLiveData.value!!
            )
        }
    }


    private fun updateGridItems() {
        // Margin layout is used only when the user has a margin account for this market and the
        // margin feature is enabled; otherwise the cash layout is used.
        if (SingleManager.getUserInfo().isMarginAccount(mAccountActivity.market)
            && isFeatureEnabled(Feature.ACCOUNT_MARGIN)
        ) {

            // Clearing both rows first keeps a repeated call from adding the same items twice.
            binding.desirableAmountLayout.removeAllViews()
            binding.desirableAmount2Layout.removeAllViews()
            // Compared ignoring case; for US options no grid items are added, leaving just the
            // header values.
            if (!"usoption".equals(
                    mAccountActivity.market,
                    true
                )
            ) {
                // The margin first row shows stock market value, max buying power and risk level,
                // with the titles of the first and last set here.
                binding.desirableAmountLayout.addView(
                    mIndexModel.getStockMarketValueItem().apply { setTitle(R.string.stock_market_value) },
                    lp
                )
                binding.desirableAmountLayout.addView(mIndexModel.getMaxBuyPowerItem(), lp)
                binding.desirableAmountLayout.addView(
                    mIndexModel.getRiskLevelItem().apply { setTitle(R.string.risk_level) },
                    lp
                )
                // The foldable second row holds withdrawable cash, debt and frozen capital, and
                // the fold icon is shown only because this row exists.
                binding.desirableAmount2Layout.addView(mIndexModel.getDesirableCashItem(), lp)
                binding.desirableAmount2Layout.addView(mIndexModel.debtAmount, lp)
                binding.desirableAmount2Layout.addView(mIndexModel.getFrozenCapitalItem(), lp)
                binding.moreImage.visibility = View.VISIBLE
                binding.arrowRightImage.visibility = View.VISIBLE
            } else {
                binding.moreImage.visibility = View.GONE
                binding.arrowRightImage.visibility = View.GONE
            }

            binding.marginLogoImage.setImageResource(
                AccountUtils.getAccountIcon(
                    mAccountActivity.market
                )
            )
            binding.totalHoldLayout.visibility = View.VISIBLE
        } else {

            // The cash layout has a single row of withdrawable cash, available cash and stock
            // market value, so the fold icon is always hidden.
            binding.desirableAmountLayout.removeAllViews()
            binding.desirableAmount2Layout.removeAllViews()
            if (!"usoption".equals(
                    mAccountActivity.market,
                    true
                )
            ) {
                binding.desirableAmountLayout.addView(
                    mIndexModel.getDesirableCashItem(), lp
                )
                binding.desirableAmountLayout.addView(mIndexModel.getAvailableCashItem(), lp)
                binding.desirableAmountLayout.addView(mIndexModel.getStockMarketValueItem(), lp)
                binding.arrowRightImage.visibility = View.VISIBLE
            } else {
                binding.arrowRightImage.visibility = View.GONE
            }
            binding.moreImage.visibility = View.GONE
            binding.marginLogoImage.setImageResource(
                AccountUtils.getAccountIcon(
                    mAccountActivity.market
                )
            )
            binding.totalHoldLayout.visibility = View.VISIBLE
        }
    }

    private fun updateAssetValues(data: AccountAssetsResponse?, isHide: Boolean) {
        // Three cases: hidden shows the activity's mask text everywhere, missing data shows its
        // empty text, and otherwise each field is formatted from the response. Every item is
        // written even when it is not in the current rows.
        if (isHide) {
            binding.totalAssetText.text = (mAccountActivity.maskText)
            binding.positionProfitText.text = (mAccountActivity.maskText)
            binding.todayProfitText.text = (mAccountActivity.maskText)
            mIndexModel.getStockMarketValueItem().setValueOne(mAccountActivity.maskText)
            mIndexModel.getAvailableCashItem().setValueOne(mAccountActivity.maskText)
            mIndexModel.getFrozenCapitalItem().setValueOne(mAccountActivity.maskText)
            mIndexModel.getDesirableCashItem().setValueOne(mAccountActivity.maskText)

            mIndexModel.debtAmount.setValueOne(mAccountActivity.maskText)
            mIndexModel.getMaxBuyPowerItem().setValueOne(mAccountActivity.maskText)
            // Clears the risk status line so no status text remains next to the masked value.
            mIndexModel.getRiskLevelItem().setValueOne(mAccountActivity.maskText).setValueTwo(null)
        } else {
            if (data == null) {

                binding.totalAssetText.text = (mAccountActivity.emptyText)
                binding.positionProfitText.text = (mAccountActivity.emptyText)
                binding.todayProfitText.text = (mAccountActivity.emptyText)
                mIndexModel.getStockMarketValueItem().setValueOne(mAccountActivity.emptyText)
                mIndexModel.getAvailableCashItem().setValueOne(mAccountActivity.emptyText)
                mIndexModel.getFrozenCapitalItem().setValueOne(mAccountActivity.emptyText)
                mIndexModel.getDesirableCashItem().setValueOne(mAccountActivity.emptyText)
                mIndexModel.debtAmount.setValueOne(mAccountActivity.emptyText)
                mIndexModel.getMaxBuyPowerItem().setValueOne(mAccountActivity.emptyText)
                mIndexModel.getRiskLevelItem().setValueOne(mAccountActivity.emptyText)

            } else {
                // Only the total asset uses the server's preformatted local string; the other
                // figures are formatted here with two decimals.
                binding.totalAssetText.text = (if (TextUtils.isEmpty(data.totalAssetLocal)) mAccountActivity.emptyText else data.totalAssetLocal)

                //总持仓盈亏
                binding.positionProfitText.text =
                    (CommonUtils.formatSigned(2, data.totalHoldingBalance, true))

                //今日盈亏
                binding.todayProfitText.text =
                    (CommonUtils.formatSigned(2, data.totalTodayProfitLocal, true))

                //股票市值
                mIndexModel.getStockMarketValueItem().setValueOne(
                    CommonUtils.formatSigned(
                        2,
                        data.marketValue,
                        false
                    )
                )

                //可用资金
                mIndexModel.getAvailableCashItem().setValueOne(
                    CommonUtils.formatSigned(
                        2,
                        data.availableBalance,
                        false
                    )
                )

                //冻结资金
                mIndexModel.getFrozenCapitalItem().setValueOne(
                    CommonUtils.formatSigned(
                        2,
                        data.frozenBalance,
                        false
                    )
                )

                //可取现金
                mIndexModel.getDesirableCashItem().setValueOne(
                    CommonUtils.formatSigned(
                        2,
                        data.withdrawBalance,
                        false
                    )
                )

                //债务金额
                mIndexModel.debtAmount.setValueOne(
                    CommonUtils.formatSigned(
                        2,
                        data.debitBalance,
                        false
                    )
                )

                //最大可买
                mIndexModel.getMaxBuyPowerItem().setValueOne(
                    CommonUtils.formatSigned(
                        2,
                        data.purchasePower,
                        false
                    )
                )

                //风险度
                mIndexModel.getRiskLevelItem().setValueOne(
                    if (data.mv != null) BigDecimal.valueOf(
                        data.mv!!
                    ).multiply(
                        BigDecimal("100")
                    )
                        .setScale(2, RoundingMode.HALF_UP)
                        .toPlainString() + "%" else mAccountActivity.emptyText
                ).setValueTwo(data.riskStatusName)
            }
        }
    }
}
