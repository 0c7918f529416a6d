/*
 * Shows one derivative's trend card. bindTrend fills the inflated layout from an AssetTrend,
 * picking rise or fall styling and one of two field pairs. getChangeColor chooses the background
 * from the user's lineColorHk setting. Prices and ratios come scaled by 10 to the priceBase power
 * and are divided back before formatting.
 */
package com.fentalor.stock.module.quote.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.fentalor.stock.R
import com.fentalor.stock.databinding.DerivativeItemViewBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.api.bean.AssetTrend
import com.fentalor.stock.utils.ResUtils
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil

import kotlin.math.pow

class DerivativeItemView : ConstraintLayout {
    
    /**
     * Inflates with this view as parent; the constructor reads binding.root so the child views
     * exist before any bind.
     */
    private val bindingLazy = lazy {
        DerivativeItemViewBinding.inflate(LayoutInflater.from(context), this)
    }
    
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding.root // 初始化
    }
    
    private val binding: DerivativeItemViewBinding get() = bindingLazy.value
    /**
     * With lineColorHk 1, a non-negative percent gets cbbc_bg_rise and a negative one gets
     * cbbc_bg_fall. Any other setting swaps them, so 0.0 then gives cbbc_bg_fall.
     */
    private fun getChangeColor(percent: Double): Int {
        var isReross = SingleManager.getUserInfo().lineColorHk == 1
        if (isReross) {
            return if (percent >= 0) {//红涨
                ResUtils.getAppColor(R.color.cbbc_bg_rise)
            } else {
                ResUtils.getAppColor(R.color.cbbc_bg_fall)
            }
        } else {
            return if (percent >= 0) {//绿涨
                ResUtils.getAppColor(R.color.cbbc_bg_fall)
            } else {
                ResUtils.getAppColor(R.color.cbbc_bg_rise)
            }
        }
    }
    fun bindTrend(trend: AssetTrend?, nowLever: Int, trendType: Int) {
        // A null trend blanks only the text values; labels, flag, trend text and background keep
        // whatever the last bind set.
        if (trend == null) {
            binding.tvName.text = "--"
            binding.tvCode.text = "--"
            binding.tvExercisePrice.text = "--"
            binding.tvFirstValue.text = "--"
            binding.tvSecondValue.text = "--"
            binding.tvMaturityDate.text = "--"
            return
        }
        var isReross = SingleManager.getUserInfo().lineColorHk == 1
        // Only trendType 1 is treated as rise, and every other value takes the fall branch. With
        // lineColorHk 1 the flag images are swapped and rotated 180 degrees.
        if (trendType == 1) {
            binding.ivTrendFlag.setImageDrawable(
                ResUtils.getAppDrawable(if (isReross) R.drawable.ic_flag_down else R.drawable.ic_flag_up)
            )
            binding.ivTrendFlag.rotation = if (isReross) 180f else 0f

            binding.tvTrend.setText(R.string.trend_rise)
            binding.tvTrend.setTextColor(QuoteFormatter.getChangeTextColor(1.0))
            setBackgroundColor(getChangeColor(1.0))
        } else {
            binding.ivTrendFlag.setImageDrawable(
                ResUtils.getAppDrawable(if (isReross)R.drawable.ic_flag_up  else R.drawable.ic_flag_down)
            )
            binding.ivTrendFlag.rotation = if (isReross) 180f else 0f
            binding.tvTrend.setText(R.string.trend_fall)
            binding.tvTrend.setTextColor(QuoteFormatter.getChangeTextColor(-1.0))
            setBackgroundColor(getChangeColor(-1.0))
        }

        // nowLever 1 shows recovery price and gearing; any other value shows effective gearing and
        // implied volatility. A zero shows --. For example, gearing 5230 with priceBase 3 becomes
        // 5.23 when formatted to 2 decimals.
        if (nowLever == 1) {//回收价
            binding.tvFirstKey.text = ResUtils.getAppString(R.string.recycle_price)
            binding.tvSecondKey.text = ResUtils.getAppString(R.string.lever_rate)
            binding.tvFirstValue.text = if (trend.recoveryPrice == 0.0) "--" else CommonUtils.formatNullable(
                trend.priceBase,
                trend.recoveryPrice / 10.0.pow(trend.priceBase.toDouble()),
                "--"
            )
            binding.tvSecondValue.text = if (trend.gearing == 0) "--" else CommonUtils.formatDecimal(
                2,trend.gearing/10.0.pow( trend.priceBase.toDouble())
            )
        } else {//实际杠杆
            binding.tvFirstKey.text = ResUtils.getAppString(R.string.actual_lever)
            binding.tvSecondKey.text = ResUtils.getAppString(R.string.implied_volatility_key)
            binding.tvSecondValue.text = if (trend.impliedVolatility == 0.0) "--" else CommonUtils.formatNullable(
                trend.priceBase,
                trend.impliedVolatility / 10.0.pow(trend.priceBase.toDouble()),
                "--"
            )
            binding.tvFirstValue.text = if (trend.effectiveGearing == 0) "--" else
                CommonUtils.formatDecimal(
                    2,trend.effectiveGearing / 10.0.pow(trend.priceBase.toDouble()),
                )
        }
        binding.tvName.text = trend.name
        // e.g. symbol 123 with market ab gives 123.AB.
        binding.tvCode.text = trend.symbol + "." + trend.market.uppercase()
        // The exercise price uses the same scale, e.g. 12345.0 with priceBase 3 becomes 12.345
        // before formatNullable.
        binding.tvExercisePrice.text = if (trend.exercisePrice == 0.0) "--" else CommonUtils.formatNullable(
            trend.priceBase,
            trend.exercisePrice / 10.0.pow(trend.priceBase.toDouble()),
            "--"
        )
        // The input is expected as yyyyMMddHHmmssSSS text and is shown as dd-MM-yyyy.
        binding.tvMaturityDate.text =
            DateUtil.reformatDate(trend.maturityDate, "yyyyMMddHHmmssSSS", "dd-MM-yyyy")
    }

    companion object

}
