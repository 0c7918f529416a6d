/*
 * Shows the quote detail ("pankou") area of a stock page as a three-column grid of label/value
 * cells under a StockBasicView, with a collapse arrow and a currency conversion dialog. The
 * viewModel setter picks a QuoteDetailSource for the stock. notifyStrategyChanged rebuilds
 * pankouItems from that source's row ids, and notifyDataChanged copies those rows into grid cells,
 * reusing existing children. The three observers feed quote, ADR and currency-ratio updates into
 * the same rows or cells. The grid height is derived from the row count and the expand state,
 * which is stored in gridLayout.tag and persisted under key_handicap_expand.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.cache.SettingsCache
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.api.response.CurrencyRatioResponse
import com.fentalor.stock.module.quote.stockquote.detail.QuoteStrategyFactory
import com.fentalor.stock.module.quote.stockquote.isUsIndexStock
import com.fentalor.stock.module.quote.stockquote.views.PankouInfoView
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailRow
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.dialog.DialogHelper
import com.yx.basic.common.SingleManager
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DecimalUtil
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout
import org.json.JSONObject
import kotlin.math.ceil
import kotlin.math.min

/**
 * 个股详情页 - 盘口区域
 */
class StockPankouView(context: Context, attr: AttributeSet): SkinCompatConstraintLayout(context, attr) {

    val logTag = "StockPankouView"

    /**
     * Row model keyed by string resource id. LinkedHashMap keeps the order given by initModel, and
     * that order is the cell order in the grid.
     */
    private val pankouItems = LinkedHashMap<Int, QuoteDetailRow>()
    /**
     * Row ids in display order. Observers use indexOf on this array to find the grid cell for one
     * specific row.
     */
    private var modelIds = intArrayOf()
    private var strategy: QuoteDetailSource? = null

    /**
     * Order matters: the strategy is built first, then the rows are rebuilt and copied into views,
     * and finally the height is forced to match the new row count.
     */
    var viewModel: StockDetailViewModel? = null
        set(value) {
            field = value
            strategy = QuoteStrategyFactory.createStrategy(value?.stock)
            this.notifyStrategyChanged()
            this.notifyDataChanged()
            this.updateHeight(true)
        }

    private val itemHeight = context.resources.getDimension(R.dimen.handicap_item_height)
    /**
     * Screen width minus 12dp, split evenly so three cells fill one grid row.
     */
    private val itemWidth = (context.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(12F)) / 3

    private val inflater = LayoutInflater.from(context)
    private val gridLayout: GridLayout
    private val arrowView: ImageView
    val stockBasicView: StockBasicView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_stock_pankou, this, true)
        gridLayout = findViewById(R.id.pankou_grid_layout)
        arrowView = findViewById(R.id.pankou_arrow_iv)
        stockBasicView = findViewById(R.id.stock_basic_view)
        // Tapping anywhere on the view expands or collapses the grid.
        setOnClickListener {
            toggle()
        }

    }

    @SuppressLint("SetTextI18n")
    val quoteInfoObserver = Observer<QuoteInfo?> {
        // The strategy is replaced only when the new one is a different class, so regular quote
        // ticks for the same kind of stock do not reset the rows.
        if (null != it && null != it.stock){
            val newStrategy = QuoteStrategyFactory.createStrategy(it.stock)
            if (newStrategy.javaClass != strategy?.javaClass) {
                strategy = newStrategy
                notifyStrategyChanged()
            }
        }

        val usIndexQuotePermission =
            SingleManager.getUserInfo().usIndexQuotePermission
        // For a US index stock with usIndexQuotePermission below 2, the update is dropped before
        // any row changes.
        if (it?.stock.isUsIndexStock() && usIndexQuotePermission < 2) {
            return@Observer
        }

        strategy?.processData(it, pankouItems)


        notifyDataChanged(it)
    }
    val adrObserver = Observer<ADRHStockData?> {
        // Only the entity-ratio cell is refreshed here. Its grid index is its model position plus
        // the leading static children. If the id is absent, indexOf gives -1, which yields 0 or
        // -1, and both fail the bounds check.
        val row = strategy?.processData(it, pankouItems)
        if (row != null) {
            val index = modelIds.indexOf(R.string.stock_detail_ent_ratio) + getStaticCount()
            if (index > 0 && index < gridLayout.childCount) {
                val pankouInfo = gridLayout.getChildAt(index) as PankouInfoView
                pankouInfo.setValue(row.value)
            }
        }
    }

    val currencyRatioObserver = Observer<CurrencyRatioResponse?> {
        // Market-cap cell lookup uses the same offset as in adrObserver. The dialog listener is
        // attached only once, because hasOnClickListeners stops repeats on every ratio update.
        val index = modelIds.indexOf(R.string.stock_detail_mkt_cap) + getStaticCount()
        if (index > 0 && index < gridLayout.childCount) {
            val pankouInfo = gridLayout.getChildAt(index) as PankouInfoView
            if (!pankouInfo.getKeyTv().hasOnClickListeners()) {
                pankouInfo.getKeyTv().setOnClickListener {
                    showCurrencyDialog()
                }
            }
        }
    }

    /**
     * Opens a dialog that converts the current price into two other currencies using the cached
     * ratio list, then always asks the view model to reload the ratios. The reload is skipped only
     * when the dialog itself comes back null.
     */
    private fun showCurrencyDialog() {
        val ratio = viewModel?.getCurrencyRatioLiveData()?.value
        val quoteInfo = viewModel?.getQuoteInfoLiveData()?.value
        if (null != quoteInfo && !ratio?.list.isNullOrEmpty() && context is Activity) {
            // These defaults are used for any currency that the list does not override.
            var usdRatio = 6.4494
            var hkdRatio = 0.8291
            try {
                ratio!!.list.forEach {
                    // Each entry's rate field is parsed as JSON. The pjUSD or pjHKD array must
                    // have more than three elements; element 2 is then divided by 100. A parse
                    // error is logged, and whatever ratios were set before the error are kept.
                    val rateObj = JSONObject(it.rate)
                    when {
                        TextUtils.equals(it.currency, "USD") -> {
                            val pajUSD = rateObj.optJSONArray("pjUSD")
                            if (pajUSD != null && pajUSD.length() > 3) {
                                val pj = pajUSD.optDouble(2, 0.0) / 100
                                usdRatio = pj
                            }
                        }
                        TextUtils.equals(it.currency, "HKD") -> {
                            val pajHKD = rateObj.optJSONArray("pjHKD")
                            if (pajHKD != null && pajHKD.length() > 3) {
                                val pj = pajHKD.optDouble(2, 0.0) / 100
                                hkdRatio = pj
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.logException(logTag, e)
            }


            // A null dialog returns from the whole method, so loadCurrencyRatio below is not
            // reached in that case.
            val dialog = DialogHelper.showLayoutDialog(
                context as Activity,
                R.layout.dialog_currency_ratio,
                false
            ) ?: return
            dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener { view ->
                dialog.dismiss()
            }
            val price = QuoteFormatter.getPriceValue(quoteInfo)

            val ivTopCurrency = dialog.findViewById<ImageView>(R.id.iv_top_currency)
            val tvTopAmount = dialog.findViewById<TextView>(R.id.tv_top_amount)
            val ivMiddleCurrency = dialog.findViewById<ImageView>(R.id.iv_middle_currency)
            val tvMiddleAmount = dialog.findViewById<TextView>(R.id.tv_middle_amount)
            val tvMiddleDesc = dialog.findViewById<TextView>(R.id.tv_middle_desc)
            val ivBottomCurrency = dialog.findViewById<ImageView>(R.id.iv_bottom_currency)
            val tvBottomAmount = dialog.findViewById<TextView>(R.id.tv_bottom_amount)
            val tvBottomDesc = dialog.findViewById<TextView>(R.id.tv_bottom_desc)
            if (null != quoteInfo.stock?.info) {
                // Currency code 1 shows the price in stock_unit_cny and converts it with
                // 1/hkdRatio and 1/usdRatio. Code 2 uses usdRatio/hkdRatio and usdRatio. Any other
                // code uses hkdRatio/usdRatio and hkdRatio.
                when (quoteInfo.stock.info.currency) {
                    1 -> {
                        ivTopCurrency.setImageResource(R.drawable.ic_currency_cn)
                        ivMiddleCurrency.setImageResource(R.drawable.ic_currency_hk)

                        tvTopAmount.text = String.format("%s %s", QuoteFormatter.getPriceText(quoteInfo), ResUtils.getAppString(R.string.stock_unit_cny))

                        var ratio = DecimalUtil.divide2(1.0, hkdRatio)
                        tvMiddleDesc.text = String.format("1 %s=%s %s", ResUtils.getAppString(R.string.stock_unit_cny),CommonUtils.formatTruncate(4, ratio), ResUtils.getAppString(R.string.hk_dollar))
                        tvMiddleAmount.text = String.format("%s %s", QuoteFormatter.formatAmount(DecimalUtil.multiply2(price, ratio)), ResUtils.getAppString(R.string.hk_dollar))


                        ivBottomCurrency.setImageResource(R.drawable.ic_currency_us)
                        ratio = DecimalUtil.divide2(1.0, usdRatio)
                        tvBottomDesc.text = String.format("1 %s=%s %s", ResUtils.getAppString(R.string.stock_unit_cny),CommonUtils.formatTruncate(4, ratio), ResUtils.getAppString(R.string.us_dollar))
                        tvBottomAmount.text = String.format("%s %s", QuoteFormatter.formatAmount(DecimalUtil.multiply2(price, ratio)), ResUtils.getAppString(R.string.us_dollar))
                    }
                    2 -> {
                        ivTopCurrency.setImageResource(R.drawable.ic_currency_us)
                        ivMiddleCurrency.setImageResource(R.drawable.ic_currency_hk)

                        tvTopAmount.text = String.format("%s %s", QuoteFormatter.getPriceText(quoteInfo), ResUtils.getAppString(R.string.us_dollar))

                        // For example, with usdRatio 7.0 and hkdRatio 0.9, one US dollar shows as
                        // about 7.7778 HK dollars, and the middle amount is the price times that
                        // value.
                        var ratio = DecimalUtil.divide2(usdRatio, hkdRatio)
                        tvMiddleDesc.text = String.format("1 %s=%s %s", ResUtils.getAppString(R.string.us_dollar),CommonUtils.formatTruncate(4, ratio), ResUtils.getAppString(R.string.hk_dollar))
                        tvMiddleAmount.text = String.format("%s %s", QuoteFormatter.formatAmount(DecimalUtil.multiply2(price, ratio)), ResUtils.getAppString(R.string.hk_dollar))


                        ivBottomCurrency.setImageResource(R.drawable.ic_currency_cn)
                        ratio = usdRatio
                        tvBottomDesc.text = String.format("1 %s=%s %s", ResUtils.getAppString(R.string.us_dollar),CommonUtils.formatTruncate(4, ratio), ResUtils.getAppString(R.string.stock_unit_cny))
                        tvBottomAmount.text = String.format("%s %s", QuoteFormatter.formatAmount(DecimalUtil.multiply2(price, ratio)), ResUtils.getAppString(R.string.stock_unit_cny))
                    }
                    else -> {
                        ivTopCurrency.setImageResource(R.drawable.ic_currency_hk)
                        tvTopAmount.text = String.format("%s %s", QuoteFormatter.getPriceText(quoteInfo), ResUtils.getAppString(R.string.hk_dollar))

                        ivMiddleCurrency.setImageResource(R.drawable.ic_currency_us)
                        var ratio = DecimalUtil.divide2(hkdRatio, usdRatio)
                        tvMiddleDesc.text = String.format("1 %s=%s %s", ResUtils.getAppString(R.string.hk_dollar),CommonUtils.formatTruncate(4, ratio), ResUtils.getAppString(R.string.us_dollar))
                        tvMiddleAmount.text = String.format("%s %s", QuoteFormatter.formatAmount(DecimalUtil.multiply2(price, ratio)), ResUtils.getAppString(R.string.us_dollar))


                        ivBottomCurrency.setImageResource(R.drawable.ic_currency_cn)
                        ratio = hkdRatio
                        tvBottomDesc.text = String.format("1 %s=%s %s", ResUtils.getAppString(R.string.hk_dollar),CommonUtils.formatTruncate(4, ratio), ResUtils.getAppString(R.string.stock_unit_cny))
                        tvBottomAmount.text = String.format("%s %s", QuoteFormatter.formatAmount(DecimalUtil.multiply2(price, ratio)), ResUtils.getAppString(R.string.stock_unit_cny))
                    }
                }
            }
            dialog.show()

        }
        viewModel?.loadCurrencyRatio()

    }

    /**
     * Measures with UNSPECIFIED specs so the natural height is available even before the view has
     * been laid out.
     */
    private fun getBasicViewHeight(): Int {
        stockBasicView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return stockBasicView.measuredHeight
    }

    /**
     * Column alignment: the grid index, shifted by one when there is no static child, is taken
     * modulo 3. With one static child, index 0 and index 3 align END, and indices 1 and 2 align
     * START.
     */
    private fun getChildGravity(index: Int) = if ((index + if (getStaticCount() == 0) 1 else 0) % 3  == 0) {
        Gravity.END
    } else {
        Gravity.START
    }

    @Keep
    private fun setGridHeight(value: Float) {
        // Reassigning layoutParams, rather than only mutating them, is what makes the grid
        // re-layout on each animation frame.
        gridLayout.layoutParams = gridLayout.layoutParams.apply {
            height = value.toInt()
        }
    }

    @Keep
    private fun getGridHeight(): Float {
        return gridLayout.layoutParams.height.toFloat()
    }

    /**
     * Number of leading grid children that are not rows: 0 when the stock has the grey flag with
     * greyStyle 2, otherwise 1 for stockBasicView.
     */
    private fun getStaticCount(): Int {
        return if (viewModel?.stock?.isGrey_flag == true && viewModel?.stock?.greyStyle == 2) {
            0
        }else {
            1
        }
    }

    /**
     * The loop variable quoteInfo is a QuoteDetailRow and shadows the parameter of the same name.
     */
    private fun notifyDataChanged(quoteInfo: QuoteInfo? = null) {
        if (getStaticCount() == 0) {
            gridLayout.removeView(stockBasicView)
        }
        // The arrow is shown only when there are 11 or more rows.
        arrowView.visibility = if (pankouItems.size < 11) View.GONE else View.VISIBLE
        // childCount is captured before the loop, so cells appended during the loop are not
        // treated as reusable.
        val childCount = gridLayout.childCount
        val insertIndex = gridLayout.childCount - getStaticCount()
        pankouItems.values.forEachIndexed { index, quoteInfo ->
            val viewIndex = index + getStaticCount()
            val tv = if (viewIndex < childCount) {
                (gridLayout.getChildAt(viewIndex) as PankouInfoView).apply {
                    setContentGravity(getChildGravity(viewIndex))
                }
            } else {
                (inflater.inflate(R.layout.item_pankou, gridLayout, false) as PankouInfoView).apply {
                    setContentGravity(getChildGravity(viewIndex))
                    // Newly inflated cells get the fixed one-third width. Reused cells keep the
                    // width they already have.
                    layoutParams = (layoutParams as GridLayout.LayoutParams).apply {
                        width = itemWidth
                    }
                }
            }
            tv.setTitle(quoteInfo.title)
            tv.setValue(quoteInfo.value)
            tv.setColor(quoteInfo.color)
            tv.setIcon(quoteInfo.iconRes)
            // A null listener leaves any listener already on the reused cell in place.
            if (null != quoteInfo.onClickListener) {
                tv.getKeyTv().setOnClickListener(quoteInfo.onClickListener)
            }
            if (viewIndex >= childCount) {
                gridLayout.addView(tv)
            }
        }

        // Leftover cells are trimmed. For example, with 13 children, one static child and 9 rows,
        // insertIndex is 12, so 3 views are removed starting at index 10.
        if (pankouItems.size < insertIndex) {
            gridLayout.removeViews(pankouItems.size + getStaticCount(), insertIndex - pankouItems.size)
        }
    }

    /**
     * Every row is reset to an empty QuoteDetailRow for its id. Values appear only after the next
     * processData and notifyDataChanged.
     */
    private fun notifyStrategyChanged() {
        val source = strategy ?: return
        modelIds = source.initModel()
        pankouItems.clear()
        modelIds.forEach {
            pankouItems[it] = QuoteDetailRow(it)
        }
        updateHeight(true)
    }

    /**
     * Grids with fewer than 9 children do not toggle. This relies on updateHeight having already
     * set gridLayout.tag to a Boolean.
     */
    private fun toggle() {
        if (gridLayout.childCount < 9) {
            return
        }
        val enable = !(gridLayout.tag as Boolean)
        arrowView.setImageDrawable(
            ResUtils.getAppDrawable(
                if (enable) R.drawable.ic_market_arrow_up else R.drawable.ic_market_arrow_down
            )
        )
        // Animates from the height of the old state to the height of the new one. The tag is
        // updated only afterwards, so !enable still describes the current state here.
        ValueAnimator.ofFloat(
            getGridHeight(!enable),
            getGridHeight(enable)
        ).apply {
            addUpdateListener { setGridHeight(it.animatedValue as Float) }
        }.start()
        gridLayout.tag = enable
        SettingsCache.getSettings().putBoolean("key_handicap_expand", enable)
    }

    /**
     * Reapplies the persisted expand state only when forced, when no state has been applied yet,
     * or when the stored value differs from the tag. A change saved through another instance is
     * therefore picked up on the next call.
     */
    fun updateHeight(force: Boolean = false) {
        val currentExpand = SettingsCache.getSettings().getBoolean("key_handicap_expand")
        if (force || gridLayout.tag == null || currentExpand != gridLayout.tag) {
            gridLayout.tag = currentExpand
            arrowView.setImageDrawable(
                ResUtils.getAppDrawable(
                    if (currentExpand) R.drawable.ic_market_arrow_up else R.drawable.ic_market_arrow_down
                )
            )
            setGridHeight(getGridHeight(currentExpand))
        }
    }

    /**
     * Rows are ceil((n + 2) / 3), capped at 3 when collapsed. For example, 10 items give 4 rows
     * expanded and 3 collapsed, and 7 items give 3 rows either way. The StockBasicView height is
     * added on top.
     */
    fun getGridHeight(expand: Boolean): Float {
        var row = ceil((pankouItems.size + 2) / 3.0F)
        if (!expand) {
            row = min(3F, row)
        }
        return row * itemHeight + getBasicViewHeight()
    }

}
