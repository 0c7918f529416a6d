/*
 * Builds the extra-information area of the stock detail screen: one vertical list of lazily
 * inflated ViewStub sections for insight, related stocks, events, news, gold value, a simple
 * handicap, post-market data, AH and ADR tips. The init block inflates the binding into this
 * layout and registers an inflate listener on most stubs. Each listener either keeps the section's
 * TextViews or passes the shared viewModel to a custom child view. The three public observers push
 * quote, AH and ADR-H LiveData values into those TextViews. Safe calls skip any section whose stub
 * has not been inflated yet. Clicking an AH or ADR section opens the linked stock from the view
 * model's current LiveData value, and clicking a label shows an explanatory dialog.
 */
package com.fentalor.stock.module.quote.view.stockdetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fentalor.stock.R
import com.fentalor.stock.databinding.ViewStockAhTipsBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.quote.stockquote.views.SimpleHandicapLayout
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.dialog.CommonDialog
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import com.yx.quote.domainmodel.model.quote.data.secu.bean.ADRHStockData
import com.yx.quote.domainmodel.model.quote.data.secu.bean.AHStockData
import com.brirotix.support.skin.widget.SkinCompatLinearLayout

/**
 * The (Context, AttributeSet?) constructor lets the view be declared in XML layouts.
 */
class StockExtraTipView(
    context: Context,
    attr: AttributeSet?
) : SkinCompatLinearLayout(context, attr) {
    /**
     * These text fields stay null until their stub is inflated, so every update writes to them
     * through safe calls.
     */
    private var ahPriceTv: TextView? = null  //AH价格
    private var ahChangeTv: TextView? = null //AH涨跌
    private var ahChangeRateTv: TextView? = null
    private var premiumTv: TextView? = null //AH溢价
    private var conversionPriceTv: TextView? = null //ADR 隐含价格
    private var adrChangeTv: TextView? = null
    private var adrChangeRateTv: TextView? = null
    private var postPriceTv: TextView? = null //盘后价格
    private var postVolumeTv: TextView? = null //盘后成交量
    private var postAmountTv: TextView? = null //盘后成交额
    var ahTypeTv: TextView? = null
    /**
     * Declared without initializers and assigned in init from the binding, so they are non-null
     * once construction finishes.
     */
    var stockMarqueeNewStub: ViewStub
    var insightViewStub: ViewStub
    var relatedStockViewStub: ViewStub
    var eventStockViewStub: ViewStub
    val adrTipStub: ViewStub
    val ahTipStub: ViewStub
    val adrHViewStub: ViewStub
    /**
     * The inflate listeners copy this reference into child views only when inflation happens. It
     * must be set before a stub is inflated, because a later change does not reach children that
     * are already inflated.
     */
    var viewModel: StockDetailViewModel? = null
    /**
     * The owner registers these against its LiveData. Each observer only forwards the new value to
     * the matching private update method.
     */
    val quoteObserver = Observer<QuoteInfo?> { this.onQuoteChanged(it) }
    val ahObserver = Observer<AHStockData?> { this.updateAh(it) }
    val adrObserver = Observer<ADRHStockData?> { this.updateAdrH(it) }

    val goldValueViewStub: ViewStub
    /**
     * The first access, which is in init, inflates the generated layout with this view as parent,
     * so the stubs become part of this layout.
     */
    private val bindingLazy = lazy {
        ViewStockAhTipsBinding.inflate(LayoutInflater.from(context), this)
    }
    private val binding by bindingLazy

    val simpleHandicapStub: ViewStub
    val postFixedStub: ViewStub

    var stockEventView: StockEventView? = null
    var stockNewsView: StockNewsView? = null
    var goldValueView: com.fentalor.stock.module.quote.view.stockdetail.GoldValueView? = null
    var insightBriefView: InsightBriefView? = null
    var stockRelatedView: StockRelatedView? = null
    var simpleHandicapLayout: SimpleHandicapLayout? = null

    init {

        // Whether the divider is drawn between children depends on the LinearLayout showDividers
        // setting, which is not changed here.
        dividerDrawable = ResUtils.getAppDrawable(R.drawable.divider)


        binding.viewStubInsightBrief.run {

            insightViewStub = this

            // Hooked up before inflation, so the insight view gets the viewModel at the moment the
            // stub is first inflated.
            setOnInflateListener { stub, inflated ->
                onInsightInflated(stub, inflated)
            }
        }

        binding.viewStubStockRelated.run {
            relatedStockViewStub = this

            setOnInflateListener { stub, inflated ->
                onRelatedInflated(stub, inflated)
            }
        }

        binding.viewStubStockEvent.run {
            eventStockViewStub = this

            setOnInflateListener { stub, inflated ->
                onEventInflated(stub, inflated)
            }
        }

        binding.viewStubStockNews.run {
            stockMarqueeNewStub = this
            setOnInflateListener { stub, inflated ->
                onNewsInflated(stub, inflated)
            }
        }
        // The gold-value, post-market, AH, ADR and ADR-H stubs get listeners in the same way. The
        // simple handicap stub gets none, so simpleHandicapLayout must be assigned from outside.
        goldValueViewStub = binding.viewStubStockGoldValue
        goldValueViewStub.setOnInflateListener { stub, inflated ->
            onGoldValueInflated(stub, inflated)
        }
        simpleHandicapStub = binding.viewStubSimpleHandicap
        postFixedStub = binding.viewStubPostFixed
        postFixedStub.setOnInflateListener { stub, inflated ->
            onPostInflated(stub, inflated)
        }

        ahTipStub = binding.viewStubAhTips
        ahTipStub.setOnInflateListener { stub, inflated ->
            onAhInflated(context, stub, inflated)
        }

        adrTipStub = binding.viewStubAdrTips
        adrTipStub.setOnInflateListener { stub, inflated ->
            onAdrInflated(context, stub, inflated)
        }

        adrHViewStub = binding.viewStubAdrHTips
        adrHViewStub.setOnInflateListener { stub, inflated ->
            onAdrHInflated(context, stub, inflated)
        }
    }

    /**
     * Keeps the four ADR-H TextViews, which are declared further down, and makes the whole
     * inflated section a click target.
     */
    private fun onAdrHInflated(context: Context, stub: ViewStub, view: View) {
        adrHNameTv = view.findViewById(R.id.tv_adr_h_name)
        adrHPriceTv = view.findViewById(R.id.tv_adr_h_price)
        adrHChangeRateTv = view.findViewById(R.id.tv_adr_h_change_rate)
        adrHTimeTv = view.findViewById(R.id.tv_adr_h_time)
        view.setOnClickListener { openAdrHStock(context, it) }

    }

    /**
     * Reads adrLiveData at click time. Nothing happens when the LiveData, its value or its stock
     * is null.
     */
    private fun openAdrHStock(context: Context, view: View) {
        viewModel?.adrLiveData?.value?.stock?.let {
            StockDetailActivity.start(context, it)
        }
    }

    /**
     * The cast requires the stub's layout root to be a StockNewsView. The let block then passes
     * the current viewModel to it.
     */
    private fun onNewsInflated(stub: ViewStub, view: View?) {
        stockNewsView = view as StockNewsView
        stockNewsView?.let {
            it.viewModel = viewModel
        }
    }

    private fun onInsightInflated(stub: ViewStub, view: View?) {
        insightBriefView = view as InsightBriefView
        insightBriefView?.let {
            it.viewModel = viewModel
        }
    }

    /**
     * Keeps only the post-market TextViews. setPostData fills them with the next quote.
     */
    private fun onPostInflated(stub: ViewStub, view: View) {
        postPriceTv = view.findViewById(R.id.tv_post_price)
        postVolumeTv = view.findViewById(R.id.tv_post_volume)
        postAmountTv = view.findViewById(R.id.tv_post_amount)
    }

    private fun onEventInflated(stub: ViewStub, view: View?) {
        stockEventView = view as StockEventView
        stockEventView?.let {
            it.viewModel = viewModel
        }
    }

    private fun onGoldValueInflated(stub: ViewStub, view: View?) {
        goldValueView = view as GoldValueView
        goldValueView?.let {
            it.viewModel = viewModel
        }
    }

    private fun onRelatedInflated(stub: ViewStub, view: View?) {
        stockRelatedView = view as StockRelatedView
        stockRelatedView?.let {
            it.viewModel = viewModel
        }
    }

    /**
     * The premium label opens an explanation dialog, and the view_ah_tips area opens the AH
     * counterpart stock.
     */
    private fun onAhInflated(context: Context, stub: ViewStub, view: View) {
        ahTypeTv = view.findViewById(R.id.tv_ah_type)
        ahPriceTv = view.findViewById(R.id.tv_ah_price)
        ahChangeTv = view.findViewById(R.id.tv_ah_change)
        ahChangeRateTv = view.findViewById(R.id.tv_ah_change_rate)
        premiumTv = view.findViewById(R.id.tv_preium)
        view.findViewById<View>(R.id.tv_preium_label).setOnClickListener {
            showPremiumTips(context, it)
        }
        view.findViewById<View>(R.id.view_ah_tips).setOnClickListener {
            openAhStock(context,it)
        }
    }

    /**
     * The context is cast to Activity for CommonDialog, so this assumes the view sits in an
     * Activity. Title and cancel text are passed as empty strings and the message comes from
     * string resources.
     */
    private fun showPremiumTips(context: Context, view: View) {
        CommonDialog.with(context as Activity)
            .setTitle("")
            .setMessage(ResUtils.getAppString(R.string.stock_detail_premium_tips))
            .setConfirmText(ResUtils.getAppString(R.string.i_know))
            .setCancelText("")
            .setTextGravity(Gravity.CENTER)
            .build()
            .show()
    }

    /**
     * Same null-tolerant lookup as openAdrStock, but on ahLiveData.
     */
    private fun openAhStock(context: Context, it: View) {
        viewModel?.ahLiveData?.value?.stock?.let { StockDetailActivity.start(context, it) }
    }

    /**
     * Assigned in onAdrHInflated. They stay null when the ADR-H stub is never inflated, and the
     * updates then skip them.
     */
    private var adrHNameTv: TextView? = null
    private var adrHPriceTv: TextView? = null
    private var adrHChangeRateTv: TextView? = null
    private var adrHTimeTv: TextView? = null

    /**
     *  初始化adr
     * */
    private fun onAdrInflated(context: Context, stub: ViewStub, view: View) {
        // Keeps the ADR change and conversion-price fields. The price label shows a tip dialog,
        // and tapping the whole section opens the ADR stock.
        adrChangeTv = view.findViewById(R.id.tv_adr_change)
        adrChangeRateTv = view.findViewById(R.id.tv_adr_change_rate)
        conversionPriceTv = view.findViewById(R.id.tv_conversion_price)
        view.findViewById<View>(R.id.tv_conversion_price_label)?.setOnClickListener {
            showAdrTipDialog(context, it)
        }
        view.setOnClickListener {
            openAdrStock(context, it)
        }
        // hidden when the US news feature is not enabled
        if (!SingleManager.getFeatureStrategy().isEnabled(Feature.NEWS_US)) {
            view.visibility = View.GONE
        }
    }

    /**
     * Reads the current adrLiveData value at click time. Nothing is opened if that value or its
     * stock is null.
     */
    private fun openAdrStock(context: Context, view: View) {
        viewModel?.adrLiveData?.value?.stock?.let {
            StockDetailActivity.start(context, it)
        }

    }

    /**
     * Same dialog shape as showPremiumTips, with the ADR tip text as its message.
     */
    private fun showAdrTipDialog(context: Context, view: View) {
        CommonDialog.with(context as Activity)
            .setTitle("")
            .setMessage(ResUtils.getAppString(R.string.stock_detail_adr_tips))
            .setConfirmText(ResUtils.getAppString(R.string.i_know))
            .setCancelText("")
            .setTextGravity(Gravity.CENTER)
            .build()
            .show()
    }

    /**
     * A null quote is ignored. Otherwise the simple handicap, if one has been assigned, and the
     * post-market fields are refreshed from the same QuoteInfo.
     */
    private fun onQuoteChanged(it: QuoteInfo?) {
        it?.apply {
            simpleHandicapLayout?.setSimpleHandicap(this)
            setPostData(this)
        }
    }

    /**
     * Price, change amount and change rate all take one color from getAhChangeColor. Premium text
     * keeps its existing color. A null value leaves the previous display in place.
     */
    private fun updateAh(it: AHStockData?) {
        it?.apply {
            ahPriceTv?.setTextColor(StockMarketUtils.getAhChangeColor(it))
            ahChangeTv?.setTextColor(StockMarketUtils.getAhChangeColor(it))
            ahPriceTv?.text = StockMarketUtils.getAhNowText(it)  //AH价格
            ahChangeRateTv?.text = StockMarketUtils.getAhRocText(it)
            ahChangeRateTv?.setTextColor(StockMarketUtils.getAhChangeColor(it)) // AH涨跌幅
            ahChangeTv?.text = StockMarketUtils.getAhChangeText(it) //AH涨跌额
            premiumTv?.text = StockMarketUtils.getAhPremiumText(it) //AH 溢价
        }
    }

    /**
     * The conversion price and net change also depend on the view model's current quote, read here
     * rather than passed in, and that quote may be null.
     */
    private fun updateAdrH(it: ADRHStockData?) {
        it?.apply {
            val quoteInfo = viewModel?.getQuoteLiveData()?.value
            //adr
            conversionPriceTv?.text = StockMarketUtils.getConvPriceText(quoteInfo,it)  //ADR 隐含价
            adrChangeTv?.text = StockMarketUtils.getAdrhNetChangeText(quoteInfo,it) //ADR 涨跌
            adrChangeRateTv?.text = StockMarketUtils.getAdrhPctText(it)  //ADR 涨跌幅
            conversionPriceTv?.setTextColor(StockMarketUtils.getAdrhNetChangeColor(it))
            adrChangeTv?.setTextColor(StockMarketUtils.getAdrhNetChangeColor(it))
            adrChangeRateTv?.setTextColor(StockMarketUtils.getAdrhNetChangeColor(it))
            //adr-h
            if (viewModel?.stock?.isUSStock() == true) {
                adrHNameTv?.text=StockMarketUtils.getAdrhTitle(it)
                adrHPriceTv?.text=StockMarketUtils.getAdrhNowText(it)
                adrHChangeRateTv?.text= StockMarketUtils.getAdrhRocText(it)
                adrHPriceTv?.setTextColor(StockMarketUtils.getAdrhChangeColor(it))
                adrHChangeRateTv?.setTextColor(StockMarketUtils.getAdrhChangeColor(it))
                adrHTimeTv?.text = StockMarketUtils.getAdrhTimeText(it)
            }
        }
    }


    /**
     * Public and safe to call before the post-market stub is inflated, because every write goes
     * through a nullable field. The price text and its color both come from QuoteFormatter, while
     * volume and amount keep their existing color.
     */
    fun setPostData(quoteInfo: QuoteInfo) {
        postPriceTv?.text = QuoteFormatter.getPostPriceText(quoteInfo)
        postPriceTv?.setTextColor(QuoteFormatter.getPostPriceColor(quoteInfo))
        postVolumeTv?.text = QuoteFormatter.getPostVolumeText(quoteInfo)
        postAmountTv?.text = QuoteFormatter.getPostAmountText(quoteInfo)
    }


}
