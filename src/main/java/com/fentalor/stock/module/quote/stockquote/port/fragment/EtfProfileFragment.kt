/*
 * Shows the profile tab of an ETF on the stock detail screen, with a Hong Kong or a US layout
 * depending on the stock's market, plus an optional encyclopedia entry. initBaseView finds the
 * StockDetailViewModel shared with the enclosing StockDetailFragment. It inflates one of two
 * ViewStubs and caches that layout's views and list adapters in fields, then calls refresh.
 * refresh requests the matching profile, keeps only successful responses, and writes the result
 * into the cached views on the main thread. Fields of the layout that was not inflated stay null,
 * so the safe calls on them do nothing.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentalor.stock.R
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.stockquote.EtfCompositionActivity
import com.fentalor.stock.module.quote.stockquote.EtfCompositionChangeActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment
import com.fentalor.stock.module.quote.stockquote.StockDetailViewModel
import com.fentalor.stock.module.quote.stockquote.api.NewsHttpLoader
import com.fentalor.stock.module.quote.stockquote.api.bean.CurrencyType
import com.fentalor.stock.module.quote.stockquote.api.bean.StockWiki
import com.fentalor.stock.module.quote.stockquote.model.EtfIncome
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.navigation.errors.NetworkErrorHandler
import com.fentalor.stock.utils.GlideUtil
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.utils.StockUtils
import com.fentalor.stock.views.itemdivider.HorizontalDividerItemDecoration
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.fentalor.stock.views.state.StateLayout
import com.yx.basic.common.ServerUrls
import com.yx.basic.model.http.api.profile.ProfileHttpLoader
import com.yx.basic.model.http.api.profile.response.HkEtfProfileResponse
import com.yx.basic.model.http.api.profile.response.UsEtfProfileResponse
import com.yx.basic.model.http.engine.base.BaseResponse
import com.yx.basic.utils.log.AppLog
import com.yx.basic.util.CommonUtils
import com.yx.basic.util.DateUtil
import com.yx.basic.util.WindowUtils
import com.yx.quote.domainmodel.model.Stock
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Predicate
import kotlin.math.abs

/**
 * Tab fragment whose refresh can be called from outside to reload the profile and the wiki. Views
 * must be bound before any response arrives, because onNext writes into the cached fields and
 * adapters.
 */
class EtfProfileFragment : BaseStockTabFragment(), Refreshable {
    /**
     * A single loader instance serves both the Hong Kong and the US profile requests.
     */
    private val profileLoader = ProfileHttpLoader()

    /**
     * Set in initBaseView; everything that reads the stock goes through this shared model, so it
     * is null before the view is built.
     */
    private var stockDetailViewModel: StockDetailViewModel? = null

    /**
     * Root of the inflated US stub. It stays null for Hong Kong stocks, and then every US-only
     * field below also stays null.
     */
    private var usEtfView: View? = null
    /**
     * Filled from whichever stub was inflated; etfTypeView and targetIndexView are shared by both
     * layouts.
     */
    private var etfTypeView: TextView? = null
    private var custodianView: TextView? = null
    private var etfIntroductionView: TextView? = null
    private var targetIndexView: TextView? = null
    private var issueDateView: TextView? = null
    private var fiscalEndView: TextView? = null
    private var leverageView: TextView? = null
    private var rateFrequencyView: TextView? = null
    private var tradeUnitView: TextView? = null
    private var changeStateLayout: StateLayout? = null
    private var changeRecyclerView: RecyclerView? = null
    private var changeAdapter: SlimAdapter? = null
    private var compositionStateLayout: StateLayout? = null
    private var compositionStockView: TextView? = null
    private var compositionRecyclerView: RecyclerView? = null
    private var compositionAdapter: SlimAdapter? = null

    /**
     * Root of the inflated Hong Kong stub. It stays null for US stocks, and the Hong Kong-only
     * fields below stay null with it.
     */
    private var hkEtfView: View? = null
    private var stockNameView: TextView? = null
    private var netAssetView: TextView? = null
    private var publisherView: TextView? = null
    private var fundManagerView: TextView? = null
    private var fundScaleView: TextView? = null
    private var listingDateView: TextView? = null
    private var feeRatioView: TextView? = null
    private var dividendPolicyView: TextView? = null
    private var investmentObjectiveView: TextView? = null
    private var incomeStateLayout: StateLayout? = null
    private var incomeRecyclerView: RecyclerView? = null
    private var incomeAdapter: SlimAdapter? = null

    /**
     * Builds the tab once its view exists. The steps run in this order: resolve the view model,
     * inflate and bind one market layout, hook up the wiki click, then load the data.
     */
    override fun initBaseView(view: View) {
        super.initBaseView(view)

        // Walks up the parent chain starting at the direct parent, so this fragment itself is
        // never tested. The loop stops at the first StockDetailFragment; if there is none, the
        // variable ends as null.
        var parentFragment: Fragment? = this
        while (parentFragment != null) {
            parentFragment = parentFragment.parentFragment
            if (parentFragment is StockDetailFragment) {
                break
            }
        }
        // Scoping the model to StockDetailFragment shares one stock with the sibling tabs. If no
        // such ancestor exists, the model falls back to this fragment's own scope.
        stockDetailViewModel = ViewModelProvider(parentFragment ?: this).get(StockDetailViewModel::class.java)
        // A stock that is neither Hong Kong nor US gets no stub inflated, so only the wiki section
        // can fill in.
        stockDetailViewModel?.stock?.let {
            if (it.isHKStock) {
                hkEtfView = view.findViewById<ViewStub>(R.id.stub_hk_etf)?.inflate()
                bindHkEtfViews(hkEtfView)
            } else if (it.isUSStock) {
                usEtfView = view.findViewById<ViewStub>(R.id.stub_us_etf)?.inflate()
                bindUsEtfViews(usEtfView)
            }
        }
        bindWikiClick(view)

        // Must come after the binding above, otherwise the adapters would still be null when the
        // responses arrive.
        refresh()
    }

    /**
     * Picks the loader by market from the current stock. A missing model or stock skips the
     * profile, but the wiki is still requested whenever a stock is present.
     */
    override fun refresh() {
        val stockDetailViewModel = this.stockDetailViewModel
        val stock = stockDetailViewModel?.stock
        if (stockDetailViewModel != null && stock != null && stock.isHKStock) {
            loadHkEtfProfile()
        } else if (stockDetailViewModel != null && stock != null && stock.isUSStock) {
            loadUsEtfProfile()
        }

        loadStockWiki()
    }

    /**
     * Caches the Hong Kong layout's views and creates the income list adapter. A null stub result
     * leaves all of them null.
     */
    private fun bindHkEtfViews(hkEtfView: View?) {
        if (hkEtfView == null) return
        // The label reads "ETF" only when type3 equals the one code tested here; any other value
        // gives "ETN".
        stockDetailViewModel?.stock?.let { stock ->
            hkEtfView.findViewById<TextView>(R.id.tv_etf_type_label)?.setText(
                ResUtils.getAppFormattedString(
                    R.string.etf_type,
                    if (stock.type3 == 20102) "ETF" else "ETN"
                )
            )
        }
        etfTypeView = hkEtfView.findViewById(R.id.tv_etf_type)
        netAssetView = hkEtfView.findViewById<TextView>(R.id.tv_net_asset)
        publisherView = hkEtfView.findViewById<TextView>(R.id.tv_publisher)
        targetIndexView = hkEtfView.findViewById<TextView>(R.id.tv_target_index)
        fundManagerView = hkEtfView.findViewById<TextView>(R.id.tv_fund_manager)
        fundScaleView = hkEtfView.findViewById<TextView>(R.id.tv_fund_scale)
        listingDateView = hkEtfView.findViewById<TextView>(R.id.tv_listing_date)
        feeRatioView = hkEtfView.findViewById<TextView>(R.id.tv_fee_ratio)
        dividendPolicyView = hkEtfView.findViewById<TextView>(R.id.tv_dividend_policy)
        investmentObjectiveView = hkEtfView.findViewById<TextView>(R.id.tv_investment_objective_content)
        incomeStateLayout = hkEtfView.findViewById<StateLayout>(R.id.income_state_layout)
        incomeRecyclerView = hkEtfView.findViewById<RecyclerView>(R.id.income_recycler_view)
        // The name is set once at bind time from the current stock; later refreshes do not rewrite
        // it.
        stockNameView = hkEtfView.findViewById<TextView>(R.id.tv_stock_name)?.apply {
            this.text = stockDetailViewModel?.stock?.name
        }

        incomeRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        // Registers EtfIncome rows to item_etf_income, so updateData in loadHkEtfProfile must pass
        // EtfIncome objects.
        incomeAdapter = SlimAdapter.create()
            .register(R.layout.item_etf_income, EtfIncome::class.java) { item, holder -> bindIncomeItem(item, holder) }
            .attachTo(incomeRecyclerView)
    }

    /**
     * Fills one return row. Each of the two return strings is parsed to a double; a value that is
     * null or not a number shows "--" in the color used for zero.
     */
    private fun bindIncomeItem(item: EtfIncome, holder: SlimViewHolder<*>) {
        holder.text(R.id.tv_income_range, item.range)
        // For example, roc "3.5" parses to 3.5 and is shown as formatWithSign(2, 3.5) followed by
        // "%", colored by getPriceColorForApp(3.5).
        item.roc?.toDoubleOrNull()?.let { roc ->
            holder.text(R.id.tv_stock_roc, CommonUtils.formatWithSign(2, roc) + "%")
            holder.textColor(R.id.tv_stock_roc, StockUtils.getPriceColorForApp(roc))
        } ?: run {
            holder.text(R.id.tv_stock_roc, "--")
            holder.textColor(R.id.tv_stock_roc, StockUtils.getPriceColorForApp(0.0))
        }
        item.targetRoc?.toDoubleOrNull()?.let { targetRoc ->
            holder.text(R.id.tv_target_roc, CommonUtils.formatWithSign(2, targetRoc) + "%")
            holder.textColor(R.id.tv_target_roc, StockUtils.getPriceColorForApp(targetRoc))
        } ?: run {
            holder.text(R.id.tv_target_roc, "--")
            holder.textColor(R.id.tv_target_roc, StockUtils.getPriceColorForApp(0.0))
        }
    }

    /**
     * Caches the US layout's views and builds two adapters, one for holding changes and one for
     * top holdings, each with a link to its full-list activity.
     */
    private fun bindUsEtfViews(usEtfView: View?) {
        if (usEtfView == null) return
        stockDetailViewModel?.stock?.let { stock ->
            usEtfView.findViewById<TextView>(R.id.tv_etf_type_label)?.setText(
                ResUtils.getAppFormattedString(
                    R.string.etf_full_name,
                    if (stock.type3 == 20102) "ETF" else "ETN"
                )
            )
            // Uses the same type3 test as the type label, so both labels always name the same
            // product kind.
            usEtfView.findViewById<TextView>(R.id.tv_etf_introduction_label)?.setText(
                ResUtils.getAppFormattedString(
                    R.string.etf_introduction,
                    if (stock.type3 == 20102) "ETF" else "ETN"
                )
            )
        }
        etfTypeView = usEtfView.findViewById(R.id.tv_etf_type)
        custodianView = usEtfView.findViewById(R.id.tv_custodian)
        etfIntroductionView = usEtfView.findViewById(R.id.tv_etf_introduction)
        targetIndexView = usEtfView.findViewById(R.id.tv_target_index)
        issueDateView = usEtfView.findViewById(R.id.tv_issue_date)
        fiscalEndView = usEtfView.findViewById(R.id.tv_fiscal_end)
        leverageView = usEtfView.findViewById(R.id.tv_leverage)
        rateFrequencyView = usEtfView.findViewById(R.id.tv_rate_frequency)
        tradeUnitView = usEtfView.findViewById(R.id.tv_trade_unit)

        changeStateLayout = usEtfView.findViewById(R.id.change_state_layout)
        changeRecyclerView = usEtfView.findViewById(R.id.change_recycler_view)
        changeRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        // Only the change list gets divider lines; the composition list is attached without a
        // decoration.
        changeRecyclerView?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(mActivity)
                .colorResId(R.color.dividerColor)
                .sizeResId(R.dimen.divider_height)
                .build()
        )
        changeAdapter = SlimAdapter.create()
            .register(R.layout.item_etf_composition_change, UsEtfProfileResponse.ElementChangeInfoBean::class.java) { item, holder ->
                bindChangeItem(item, holder)
            }
            .attachTo(changeRecyclerView)
        // This lookup has no safe call, so the US layout must contain tv_composition_change.
        usEtfView.findViewById<View>(R.id.tv_composition_change).setOnClickListener {
            EtfCompositionChangeActivity.start(mActivity, stockDetailViewModel?.stock)
        }

        // The same text view both opens the full composition list and later shows the summed
        // weight set in loadUsEtfProfile.
        compositionStockView = usEtfView.findViewById<TextView>(R.id.tv_composition_stock)
        compositionStockView?.setOnClickListener {
            EtfCompositionActivity.start(mActivity, stockDetailViewModel?.stock)
        }
        compositionStateLayout = usEtfView.findViewById<StateLayout>(R.id.composition_state_layout)
        compositionRecyclerView = usEtfView.findViewById<RecyclerView>(R.id.composition_recycler_view)
        compositionRecyclerView?.layoutManager = LinearLayoutManager(mActivity)
        compositionAdapter = SlimAdapter.create()
            .register(R.layout.item_etf_composition, UsEtfProfileResponse.ElementInfoBean::class.java) { item, holder ->
                bindCompositionItem(item, holder)
            }
            .attachTo(compositionRecyclerView)
    }

    /**
     * Reduces the change timestamp from "yyyy-MM-dd HH:mm:ss" to its date part, and wraps the held
     * amount, formatted to two decimals, in the unit_amount string.
     */
    private fun bindChangeItem(item: UsEtfProfileResponse.ElementChangeInfoBean, holder: SlimViewHolder<*>) {
        holder.text(R.id.tv_change_date, DateUtil.reformatDate(item.dateChanged, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
        holder.text(R.id.tv_change_code, item.secuCodeElement)
        holder.text(R.id.tv_change_hold_amount, ResUtils.getAppFormattedString(R.string.unit_amount, QuoteFormatter.formatAmount(item.holderChanged, 2, true)))
    }

    /**
     * Draws one holding as a label, a horizontal bar, and a percentage; the bar length comes from
     * layout weights, not from fixed widths.
     */
    private fun bindCompositionItem(item: UsEtfProfileResponse.ElementInfoBean, holder: SlimViewHolder<*>) {
        // Produces a label of the form "[code] name" from the element code and element name.
        holder.text(R.id.tv_stock_name, String.format("[%s] %s", item.secuCodeElement, item.secuElement))
        holder.findViewById<View>(R.id.tv_pillar).apply {
            this.setBackgroundResource(R.drawable.shape_bg_progress_gradient_blue)
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            // The pillar's weight is the holding's own share, so a 10% holding gets weight 10.
            lp.horizontalWeight = item.investmentRationElement.toFloat()
            this.layoutParams = lp
        }
        // 占位宽度为首项（最大占比）与当前项占比之差
        holder.findViewById<View>(R.id.tv_holder).apply {
            val lp = this.layoutParams as ConstraintLayout.LayoutParams
            // Reads the adapter's first item on every bind, which assumes the list is non-empty
            // and that its first entry is a composition bean.
            val firstItem = compositionAdapter?.getData()?.get(0) as UsEtfProfileResponse.ElementInfoBean
            // With a first share of 30 and a current share of 10, the placeholder gets 20 against
            // the pillar's 10, so the pillar spans a third of the combined width. The code does
            // not sort, so the result is non-negative only while no later item exceeds the first.
            lp.horizontalWeight = firstItem.investmentRationElement - item.investmentRationElement
            this.layoutParams = lp
        }
        holder.text(R.id.tv_proportion, CommonUtils.formatFloat(2, item.investmentRationElement) + "%")
        // A tap opens the holding's own detail page only when isExist is set; otherwise the click
        // does nothing.
        holder.getItemView().setOnClickListener {
            if (item.isExist) {
                val stock = Stock.newStock(item.uniqueSecuCodeElement)
                StockDetailActivity.startActivityBySecuId(mActivity, stock)
            }
        }
    }

    /**
     * The wiki row opens a web page for the current stock; the row itself stays hidden until
     * loadStockWiki gets a summary.
     */
    private fun bindWikiClick(view: View) {
        view.findViewById<View>(R.id.layout_wiki).setOnClickListener {
            val title = ""
            // format puts the stock id into the single %s of the URL built by buildTradeUrl.
            val url = ServerUrls.buildTradeUrl("/hqzx/news/stock-encyc.html?code=%s#/")
                .format(stockDetailViewModel!!.stock.id)
            CommonWebViewActivity.openTitledUrl(mActivity, title, url)
        }
    }

    /**
     * Requests the US profile, then fills the basic fields, the change list and the composition
     * list. Each list's StateLayout is switched between empty and content on its own.
     */
    private fun loadUsEtfProfile() {
        // A stock with a null or empty id sends no request, and the state layouts keep whatever
        // they showed before.
        if (stockDetailViewModel?.stock != null && !TextUtils.isEmpty(stockDetailViewModel?.stock?.id)) {
            profileLoader.getUskEtfProfile(stockDetailViewModel?.stock?.id)
                .compose(bindToLifecycle())
                .filter(UsEtfSuccessPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetworkErrorHandler<BaseResponse<UsEtfProfileResponse>>() {
                    // A stream error marks both lists as empty; the basic text fields keep their
                    // previous text.
                    override fun onError(ex: Throwable) {
                        super.onError(ex)
                        changeStateLayout?.showEmpty()
                        compositionStateLayout?.showEmpty()
                    }

                    override fun onNext(response: BaseResponse<UsEtfProfileResponse>) {
                        super.onNext(response)
                        // A missing basicInfo, elementChangeInfo or elementInfo skips only its own
                        // section; the other sections are still filled.
                        response?.data?.let { data ->
                            data.basicInfo?.let { info ->
                                etfTypeView?.setText(if (info.etfName.isNullOrBlank()) "--" else info.etfName)
                                custodianView?.setText(if (info.custodian.isNullOrBlank()) "--" else info.custodian)
                                etfIntroductionView?.setText(if (info.etfIntroduction.isNullOrBlank()) "--" else info.etfIntroduction)
                                targetIndexView?.setText(if (info.publisher.isNullOrBlank()) "--" else info.publisher)
                                issueDateView?.setText(
                                    if (info.issueDate.isNullOrBlank()) "--" else DateUtil.reformatDate(info.issueDate, "yyyy/MM/dd", "yyyy/MM/dd")
                                )
                                fiscalEndView?.setText(if (info.endOfFiscalYear.isNullOrBlank()) "--" else info.endOfFiscalYear)
                                // The sign of leverage selects the string resource and abs removes
                                // the minus. For example, -2.0 becomes 2.0 inside
                                // brief_negative_lever, and exactly 0 shows leverage_no.
                                leverageView?.setText(
                                    if (info.leverage > 0) {
                                        String.format(ResUtils.getAppString(R.string.brief_positive_lever), CommonUtils.formatStripZeros(2, abs(info.leverage)))
                                    } else if (info.leverage < 0) {
                                        String.format(ResUtils.getAppString(R.string.brief_negative_lever), CommonUtils.formatStripZeros(2, abs(info.leverage)))
                                    } else {
                                        ResUtils.getAppString(R.string.leverage_no)
                                    }
                                )
                                rateFrequencyView?.setText(if (info.rateFrequency.isNullOrBlank()) "--" else info.rateFrequency)
                                // Always shows "--"; no response field feeds the trade unit.
                                tradeUnitView?.setText("--")
                            }
                            data.elementChangeInfo?.let { info ->
                                changeAdapter?.updateData(info)
                            }
                            // Shows the sum of the listed holdings' shares. For example, 30, 20
                            // and 10 add up to 60.0, which formatDecimal(2, …) places into
                            // composition_stock.
                            data.elementInfo?.let { info ->
                                compositionStockView?.setText(
                                    ResUtils.getAppFormattedString(R.string.composition_stock, CommonUtils.formatDecimal(2, info.sumOf { it.investmentRationElement.toDouble() }))
                                )
                                compositionAdapter?.updateData(info)
                            }
                        }
                        // The state is decided from the raw response after the adapters are
                        // updated, so a null or empty list shows the empty view even when other
                        // data arrived.
                        if (response?.data?.elementChangeInfo.isNullOrEmpty()) {
                            changeStateLayout?.showEmpty()
                        } else {
                            changeStateLayout?.showContent()
                        }
                        if (response?.data?.elementInfo.isNullOrEmpty()) {
                            compositionStateLayout?.showEmpty()
                        } else {
                            compositionStateLayout?.showContent()
                        }
                    }
                })
        }
    }

    /**
     * Requests the Hong Kong profile, then fills the basic fields and builds six return rows that
     * compare two series over the same periods.
     */
    private fun loadHkEtfProfile() {
        if (stockDetailViewModel?.stock != null && !TextUtils.isEmpty(stockDetailViewModel?.stock?.id)) {
            profileLoader.getHkkEtfProfile(stockDetailViewModel?.stock?.id)
                .compose(bindToLifecycle())
                .filter(HkEtfSuccessPredicate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetworkErrorHandler<BaseResponse<HkEtfProfileResponse>>() {
                    // A stream error marks only the income list as empty.
                    override fun onError(ex: Throwable) {
                        super.onError(ex)
                        incomeStateLayout?.showEmpty()
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onNext(response: BaseResponse<HkEtfProfileResponse>) {
                        super.onNext(response)
                        response?.data?.let { resp ->
                            resp.basicInfo?.let { info ->
                                etfTypeView?.setText(if (info.etfName.isNullOrBlank()) "--" else info.etfName)
                                // Appends the currency unit text to the formatted net value; an
                                // unknown currency adds nothing, not "null".
                                netAssetView?.setText(QuoteFormatter.formatBigNumber(info.unitNv) + (CurrencyType.getUnitText(info.unitNvCurr) ?: ""))
                                publisherView?.setText(if (info.publisher.isNullOrBlank()) "--" else info.publisher)
                                targetIndexView?.setText(if (info.targetIndex.isNullOrBlank()) "--" else info.targetIndex)
                                // Always shows "--"; no response field feeds the fund manager.
                                fundManagerView?.setText("--")
                                fundScaleView?.setText(QuoteFormatter.formatBigNumber(info.totalAssetnv) + (CurrencyType.getUnitText(info.totalAssetnvCurrency) ?: ""))
                                listingDateView?.setText(
                                    if (info.listedDate.isNullOrBlank()) "--" else DateUtil.reformatDate(info.listedDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")
                                )
                                // The ratio is multiplied by 100 before formatting, so 0.0075 is
                                // shown as 0.75 in fee_ratio_year. Zero or negative values show
                                // "--".
                                feeRatioView?.setText(
                                    if (info.totalFeeRatio > 0) {
                                        ResUtils.getAppFormattedString(R.string.fee_ratio_year, CommonUtils.formatDecimal(2, info.totalFeeRatio * 100))
                                    } else {
                                        "--"
                                    }
                                )
                                dividendPolicyView?.setText(if (info.dividendPolicy.isNullOrBlank()) "--" else info.dividendPolicy)
                                investmentObjectiveView?.setText(if (info.investTarget.isNullOrBlank()) "--" else info.investTarget)
                            }
                            // Needs exactly two entries. Each row takes one period's figure from
                            // info[0] and from info[1], in that order.
                            resp.returnsInfo?.let { info ->
                                if (info.size != 2) return
                                // The six rows are added in a fixed order, so the list always
                                // reads from the shortest period to the year-to-date figure.
                                val incomes = ArrayList<EtfIncome>()
                                incomes.add(
                                    EtfIncome(
                                        ResUtils.getAppString(R.string.seven_day),
                                        info[0].rrinSingleWeek,
                                        info[1].rrinSingleWeek
                                    )
                                )
                                incomes.add(
                                    EtfIncome(
                                        ResUtils.getAppString(R.string.thirty_day),
                                        info[0].rrinSingleMonth,
                                        info[1].rrinSingleMonth
                                    )
                                )
                                incomes.add(
                                    EtfIncome(
                                        ResUtils.getAppString(R.string.sixty_day),
                                        info[0].rrinThreeMonth,
                                        info[1].rrinThreeMonth
                                    )
                                )
                                incomes.add(
                                    EtfIncome(
                                        ResUtils.getAppString(R.string.hundred_twenty_day),
                                        info[0].rrinSixMonth,
                                        info[1].rrinSixMonth
                                    )
                                )
                                incomes.add(
                                    EtfIncome(
                                        ResUtils.getAppString(R.string.one_year),
                                        info[0].rrinSingleYear,
                                        info[1].rrinSingleYear
                                    )
                                )
                                incomes.add(
                                    EtfIncome(
                                        ResUtils.getAppString(R.string.year_to_date),
                                        info[0].rrSinceThisYear,
                                        info[1].rrSinceThisYear
                                    )
                                )
                                // Replaces the income list in one call, after all six rows are
                                // built.
                                incomeAdapter?.updateData(incomes)
                            }
                        }
                        // Like the US case, the income state comes from whether returnsInfo is
                        // null or empty, not from how many rows were built.
                        if (response?.data?.returnsInfo.isNullOrEmpty()) {
                            incomeStateLayout?.showEmpty()
                        } else {
                            incomeStateLayout?.showContent()
                        }
                    }
                })
        }
    }

    /**
     * Fetches the encyclopedia entry for any stock, whatever its market. The hidden wiki views are
     * revealed only when a successful response has a non-empty summary.
     */
    private fun loadStockWiki() {
        stockDetailViewModel?.stock?.let {
            // A new loader is created on each call, unlike the shared profileLoader.
            NewsHttpLoader()
                .getStockWiki(it.id)
                .compose(bindToLifecycle())
                .subscribe(object : NetworkErrorHandler<BaseResponse<StockWiki>>() {
                    override fun onError(ex: Throwable) {
                        super.onError(ex)
                        AppLog.logDebug(TAG, ex.message)
                    }

                    override fun onNext(response: BaseResponse<StockWiki>) {
                        super.onNext(response)
                        // The response can arrive after the view is destroyed; then this returns
                        // without touching anything.
                        val contentView = this@EtfProfileFragment.view ?: return
                        // A failed response or an empty summary is only logged, and the wiki
                        // divider and row stay in their layout-defined visibility.
                        if (!response.isSuccess || TextUtils.isEmpty(response.data.summary)) {
                            AppLog.logDebug(TAG, response.msg)
                            return
                        }
                        contentView.findViewById<View>(R.id.view_divider_wiki).visibility = View.VISIBLE
                        contentView.findViewById<View>(R.id.layout_wiki).visibility = View.VISIBLE
                        // Loads the icon with 4 dp rounded corners, and falls back to
                        // default_logo_gray when the icon cannot be shown.
                        GlideUtil.loadRoundedImageWithFallback(context,
                            response.data.icon,
                            WindowUtils.dpToPx(4F),
                            R.drawable.default_logo_gray,
                            contentView.findViewById<ImageView>(R.id.image_circle))
                        (contentView.findViewById<View>(R.id.text_slogan) as TextView).text = response.data.summary
                    }
                })
        }
    }

    /**
     * Layout that holds both ViewStubs and the wiki row used above.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_etf_profile
    }

    override val tabType: Int
        get() = 503

}

// 美股ETF概况-只保留请求成功的响应
private object UsEtfSuccessPredicate : Predicate<BaseResponse<UsEtfProfileResponse>> {
    /**
     * Because filter drops failed responses, neither onNext nor onError runs for them, and the
     * views keep their previous content; stream errors still reach onError.
     */
    override fun test(t: BaseResponse<UsEtfProfileResponse>): Boolean {
        return t.isSuccess
    }
}

// 港股ETF概况-只保留请求成功的响应
private object HkEtfSuccessPredicate : Predicate<BaseResponse<HkEtfProfileResponse>> {
    /**
     * A separate object is needed because Predicate is typed to its response class, so one
     * instance cannot serve both markets.
     */
    override fun test(t: BaseResponse<HkEtfProfileResponse>): Boolean {
        return t.isSuccess
    }
}
