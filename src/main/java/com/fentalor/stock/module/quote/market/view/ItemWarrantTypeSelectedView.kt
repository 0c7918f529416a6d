/*
 * Binds one warrant pick into a tappable row. bindData (or bind, which forwards to it) stores the
 * bean, sets the labels and background from the warrant type, and writes the figures after
 * dividing them by a power of ten. The row and code-label listeners read the stored bean when
 * tapped, so they act on whichever pick was bound last. setCbAdDes replaces the statement text,
 * which is read only when the dialog opens.
 */
package com.fentalor.stock.module.quote.market.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ItemWarrantTypeSelectedBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse
import com.fentalor.stock.utils.ClickGuard
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.util.CommonUtils
import java.util.Locale
import kotlin.math.pow

/**
 * One pick of the selected warrants: a call (1), put (2), bull (3) or bear (4) of the underlying,
 * with its exercise price, its recovery price or implied volatility and its gearing. A tap opens
 * the warrant; a sponsored pick shows the statement icon.
 */
class ItemWarrantTypeSelectedView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ItemWarrantTypeSelectedBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Last bound pick. While it is null, or lacks a market or symbol, a tap on the row or on the
     * code does nothing.
     */
    private var data: WarrantTopResponse.WarrantBean? = null
    /**
     * Statement text, parsed as HTML each time the dialog is shown.
     */
    private var cbAdDes: String = ResUtils.getAppString(R.string.warrant_ad_cb_tip)

    init {
        setOnClickListener {
            val bean = data
            // ClickGuard is asked last, so only a tap that can open a warrant reaches it.
            if (bean?.market != null && bean.symbol != null && ClickGuard.isClickAllowed()) {
                StockDetailActivity.startActivityByCode(context, bean.market, bean.symbol)
            }
        }
        // The code of a sponsored pick opens its statement; any other pick's code opens the warrant, as the row does.
        binding.warrantCodeLabel.setOnClickListener {
            if (data?.isCitibankAd() == true) {
                // The view's context must be an Activity here, because the cast throws for any
                // other context.
                DialogHelper.showConfirmDialogBase(context as Activity, ResUtils.getAppString(R.string.statement),
                    Html.fromHtml(cbAdDes), ResUtils.getAppString(R.string.i_know), null, "", null, 0, false, Gravity.START)
            } else {
                performClick()
            }
        }
    }

    fun setCbAdDes(desc: String?) {
        // A null description keeps the current text.
        desc?.let { cbAdDes = it }
    }

    fun bind(bean: WarrantTopResponse.WarrantBean?, warrantType: Int, quoteCode: String?, isOpenMarket: Boolean) {
        bindData(bean, warrantType, quoteCode)
    }

    fun bindData(bean: WarrantTopResponse.WarrantBean?, warrantType: Int, nominalPrice: String?) {
        data = bean
        // Types 1 and 3 take the rise background and every other value takes the fall one.
        // backgroundFor receives only a sign.
        val rise = warrantType == 1 || warrantType == 3
        setBackgroundColor(QuoteFormatter.backgroundFor(if (rise) 1.0 else -1.0))
        // Types 1 and 2 show implied volatility and effective gearing. Every other type shows
        // recovery price and plain gearing.
        val callPut = warrantType == 1 || warrantType == 2
        binding.callPriceLabel.setText(if (callPut) R.string.implied_volatility_key else R.string.recycle_price)
        binding.actualLeverLabel.setText(if (callPut) R.string.actual_lever else R.string.lever_rate)
        binding.exercisePriceLabel.setText(R.string.underlying_exercise_price)
        // The labels are set before this check, so a null pick still gets the captions for its
        // type.
        if (bean == null) {
            binding.warrantNameLabel.text = "--"
            binding.warrantCodeLabel.text = "--"
            binding.valueExercisePrice.text = "--"
            binding.valueCallPrice.text = "--"
            binding.valueActualLever.text = "--"
            binding.valueEffectiveDate.text = "--"
            return
        }
        // Figures arrive as integers with priceBase implied decimals. For example, priceBase 3 and
        // exercisePrice 12345 give 12345 / 1000 = 12.345, formatted with 3 decimals.
        val scale = 10.0.pow(bean.priceBase.toDouble())
        binding.warrantNameLabel.text = bean.name
        binding.warrantCodeLabel.text = String.format("%s.%s", bean.symbol, bean.market?.uppercase(Locale.getDefault()))
        if (bean.isCitibankAd()) {
            ResUtils.setRightDrawable(context, binding.warrantCodeLabel, R.drawable.ic_cb_ad, DensityUtils.dpToPx(22f), DensityUtils.dpToPx(15f))
        } else {
            // Clears an icon that an earlier sponsored pick bound to this view may have left.
            binding.warrantCodeLabel.setCompoundDrawables(null, null, null, null)
        }
        // A zero figure stands for no value and shows a dash. The same rule applies to the other
        // figures below.
        binding.valueExercisePrice.text = if (bean.exercisePrice == 0) "--" else CommonUtils.formatNullable(bean.priceBase, bean.exercisePrice / scale, "--")
        binding.valueCallPrice.text = if (callPut) {
            if (bean.impliedVolatility == 0) "--" else CommonUtils.formatNullable(bean.priceBase, bean.impliedVolatility / scale, "--")
        } else {
            if (bean.recoveryPrice == 0) "--" else CommonUtils.formatNullable(bean.priceBase, bean.recoveryPrice / scale, "--")
        }
        val gearing = if (callPut) bean.effectiveGearing else bean.gearing
        // Gearing uses the same price scale but always gets 2 decimals. For example, 5230 with
        // priceBase 3 shows 5.23.
        binding.valueActualLever.text = if (gearing == 0) "--" else CommonUtils.formatDecimal(2, gearing / scale)
        // The pick carries no maturity date.
        binding.valueEffectiveDate.text = "--"
    }
}
