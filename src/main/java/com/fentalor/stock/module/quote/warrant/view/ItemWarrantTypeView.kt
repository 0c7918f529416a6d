/*
 * A row showing the top warrant for one category. The categories are call, put, bull or bear. bind
 * stores the type and bean, sets the label and colours, and fills the price lines. Stored prices
 * are integers scaled by 10^priceBase. The same two text views show recovery price and leverage
 * for bull/bear, or implied volatility and effective gearing for calls/puts. The constructor
 * attaches two click handlers, which read the fields that bind stored. A tap on the row opens the
 * stock detail screen for the bean. A tap on "more" posts the current type on the RxBus.
 */
package com.fentalor.stock.module.quote.warrant.view

import android.app.Activity
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.WarrantTypeEvent
import com.fentalor.stock.databinding.ItemWarrantTypeBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.warrant.api.bean.WarrantTopResponse
import com.fentalor.stock.utils.ClickGuard
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CommonUtils
import java.util.Locale
import kotlin.math.pow

class ItemWarrantTypeView : ConstraintLayout {
    private var mSubtitle: String?=null
    /**
     * Set by bind and read by postTypeClick; it stays 0 until the first bind.
     */
    var mWarrantType: Int = 0
    /**
     * The bean from the last bind, possibly null; openStockDetail does nothing while it is null.
     */
    var mData: WarrantTopResponse.WarrantBean? = null
    /**
     * The layout is inflated with this view as parent; the constructor's first read of
     * binding.more triggers it.
     */
    private val binding: ItemWarrantTypeBinding by lazy {
        ItemWarrantTypeBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    /**
     * HTML text for the statement dialog, parsed with Html.fromHtml when the badge is tapped.
     */
    var cbAdDes: String? = ResUtils.getAppString(R.string.warrant_ad_cb_tip)

    /**
     * A type outside 1 to 4 leaves the label, its colour and the background as the previous bind
     * set them. isShowAd only gates the ad badge.
     */
    fun bind(data: WarrantTopResponse.WarrantBean?, warrantType: Int, subtitle: String?,isShowAd:Boolean) {
        mSubtitle = subtitle
        mWarrantType = warrantType
        // 1: call, 2: put, 3: bull, 4: bear
        when (mWarrantType) {
            3 -> {
                binding.type.text = ResUtils.getAppString(R.string.ibbc_bull)
                binding.type.setTextColor(QuoteFormatter.textColorFor(1.0))
                setBackgroundColor(QuoteFormatter.backgroundFor(1.0))
            }

            4 -> {
                binding.type.text = ResUtils.getAppString(R.string.ibbc_bear)
                binding.type.setTextColor(QuoteFormatter.textColorFor(-1.0))
                setBackgroundColor(QuoteFormatter.backgroundFor(-1.0))
            }

            1->{
                binding.type.text = ResUtils.getAppString(R.string.long_call)
                binding.type.setTextColor(QuoteFormatter.textColorFor(1.0))
                setBackgroundColor(QuoteFormatter.backgroundFor(1.0))
            }

            2->{
                binding.type.text = ResUtils.getAppString(R.string.long_put)
                binding.type.setTextColor(QuoteFormatter.textColorFor(-1.0))
                setBackgroundColor(QuoteFormatter.backgroundFor(-1.0))
            }
        }
        mData = data
        if (data != null) {
            binding.warrantName.text = data.name
            // The code text is symbol plus "." plus the upper-cased market, e.g. symbol 12345 and
            // market hk give "12345.HK".
            var marketUpperCase = data.market
            marketUpperCase = marketUpperCase.uppercase(Locale.getDefault())
            val code = String.format(
                "%s.%s",
                data.symbol, marketUpperCase
            )
            binding.warrantCode.text = code

            // The badge and listener are cleared in the other branch, so a re-bound view does not
            // keep a previous badge or click target.
            if (isShowAd && data.isCitibankAd()) {
                ResUtils.setRightDrawable(context, binding.warrantCode, R.drawable.ic_cb_ad, DensityUtils.dpToPx(22f), DensityUtils.dpToPx(15f))
                binding.warrantCode.setOnClickListener { v ->  showStatement(v) }
            } else {
                binding.warrantCode.setCompoundDrawables(null, null, null, null)
                binding.warrantCode.setOnClickListener(null)
            }

            // An exercisePrice of zero shows "--". Otherwise it is scaled and formatted with
            // priceBase: 1250 with priceBase 2 gives 12.5.
            binding.exercisePrice.text = (ResUtils.getAppString(R.string.underlying_exercise_price)
                    + (if (data.exercisePrice == 0) "--" else CommonUtils.formatNullable(
                data.priceBase,
                data.exercisePrice / 10.0.pow(
                    data.priceBase.toDouble()
                ), "--"
            )))
            // Every type except 1 and 2 takes this branch, including unknown ones. Gearing is also
            // divided by 10^priceBase but shown with two decimals: 523 with priceBase 2 gives
            // 5.23.
            if (mWarrantType != 1 && mWarrantType != 2) {
                binding.callPrice.text = (ResUtils.getAppString(R.string.recycle_price)
                        + (if (data.recoveryPrice == 0) "--" else CommonUtils.formatNullable(
                    data.priceBase,
                    data.recoveryPrice / 10.0.pow(data.priceBase.toDouble()), "--"
                )))
                binding.actualLever.text = (ResUtils.getAppString(R.string.lever_rate)
                        + (if (data.gearing == 0) "--" else CommonUtils.formatDecimal(
                    2, data
                        .gearing / 10.0.pow(data.priceBase.toDouble())
                )))
            }else {
                // For calls and puts, callPrice holds implied volatility, and actualLever holds
                // effective gearing with the same scaling.
                binding.callPrice.text = ResUtils.getAppString(R.string.implied_volatility_key) + (if (data.impliedVolatility == 0) "--" else CommonUtils.formatNullable(data.priceBase, data.impliedVolatility / 10.0.pow(data.priceBase.toDouble()),"--"))
                binding.actualLever.text = ResUtils.getAppString(R.string.actual_lever) + (if (data.effectiveGearing == 0) "--" else CommonUtils.formatDecimal(2, data.effectiveGearing / 10.0.pow(data.priceBase.toDouble())))
            }
        } else {
            // Placeholders for a missing bean also clear the badge and its listener.
            binding.warrantName.text = "--"
            binding.warrantCode.text = "--"
            binding.warrantCode.setCompoundDrawables(null, null, null, null)
            binding.warrantCode.setOnClickListener(null)
            binding.exercisePrice.text = (ResUtils.getAppString(R.string.underlying_exercise_price)
                    + "--")
            binding.callPrice.text = (ResUtils.getAppString(R.string.recycle_price)
                    + "--")
            // The labels still follow the type, so calls/puts show the volatility and
            // effective-gearing captions.
            if (mWarrantType != 1 && mWarrantType != 2) {
                binding.callPrice.text = (ResUtils.getAppString(R.string.recycle_price)
                        + "--")
                binding.actualLever.text = (ResUtils.getAppString(R.string.lever_rate)
                        + "--")
            }else {
                binding.actualLever.text = ResUtils.getAppString(R.string.actual_lever) + "--"
                binding.callPrice.text = ResUtils.getAppString(R.string.implied_volatility_key) + "--"
            }
        }
    }

    /**
     * The view's context must be an Activity, or the cast throws.
     */
    private fun showStatement(v: View?) {
        DialogHelper.showConfirmDialogBase(context as Activity,
            ResUtils.getAppString(R.string.statement),   Html.fromHtml(cbAdDes),ResUtils.getAppString(R.string.i_know),null, "",null,0,false,Gravity.START)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Listeners are attached once here; they read mData and mWarrantType at tap time, so later
        // binds change their target.
        binding.more.setOnClickListener { v -> postTypeClick(v) }
        setOnClickListener { v -> openStockDetail(context, v) }
    }

    /**
     * Exits when the bean, its market or its symbol is null. Navigation also happens only when
     * ClickGuard.isClickAllowed() returns true.
     */
    private fun openStockDetail(context: Context, v: View){
        val data = mData
        if (data == null || data.market == null || data.symbol == null) {
            return
        }
        if (ClickGuard.isClickAllowed()) {
            StockDetailActivity.startActivityByCode(context, data.market, data.symbol)
        }
    }

    /**
     * Posts the type from the last bind, or 0 before any bind.
     */
    private fun postTypeClick(v: View) {
        SingleManager.getRxBus().post(WarrantTypeEvent(mWarrantType))
    }
}
