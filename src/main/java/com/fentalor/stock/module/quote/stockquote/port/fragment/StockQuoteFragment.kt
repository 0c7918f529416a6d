/*
 * Shows the quote tab of a stock detail page: a chart with a crosshair overlay, a handicap panel,
 * and many optional blocks that sit behind ViewStubs and are shown or hidden by flags in the page
 * model. onCreateView either reuses the view cached under key 800 by a StockDetailFragment host or
 * builds a new one. bindViews then stores into the StockQuoteViews holder whichever of each stub
 * or its already-inflated view it finds. onViewCreated sets the stub inflate listeners before it
 * observes the page model, so a stub that an update method makes visible fills its holder slot as
 * it inflates. Quote observers are removed in onPause and registered again in onResume, and
 * pull-to-refresh is enabled again whenever scroll position, crosshair state or a chart refresh
 * callback changes.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.fentalor.stock.R
import com.fentalor.stock.bean.event.CodedValue
import com.fentalor.stock.bean.event.DisplayChangeEvent
import com.fentalor.stock.bean.event.QuoteRefreshEvent
import com.fentalor.stock.databinding.FragmentStockQuoteBinding
import com.fentalor.stock.module.quote.stockquote.StockCashFlowFragment
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.quote.stockquote.StockDetailFragment
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils
import com.fentalor.stock.module.quote.stockquote.model.ExtTipModel
import com.fentalor.stock.module.quote.stockquote.model.StockPageModel
import com.fentalor.stock.module.quote.stockquote.model.TimeShareData
import com.fentalor.stock.module.quote.stockquote.model.TimeShareModel
import com.fentalor.stock.module.quote.stockquote.port.CrossSuspendPortLayout
import com.fentalor.stock.module.quote.stockquote.views.BaseQuoteChartView
import com.fentalor.stock.module.quote.stockquote.views.DeepLayout
import com.fentalor.stock.module.quote.stockquote.views.ObservableScrollView
import com.fentalor.stock.module.quote.stockquote.views.SimpleHandicapLayout
import com.fentalor.stock.module.quote.view.chart.KLineItem
import com.fentalor.stock.module.quote.view.stockdetail.BrokerView
import com.fentalor.stock.module.quote.view.stockdetail.GreyProgressView
import com.fentalor.stock.module.quote.view.stockdetail.IpoProgressView
import com.fentalor.stock.module.quote.view.stockdetail.StockCasView
import com.fentalor.stock.module.quote.view.stockdetail.StockDealView
import com.fentalor.stock.module.quote.view.stockdetail.StockExtraTipView
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingPoint
import com.fentalor.stock.utils.DensityUtils
import com.fentalor.stock.utils.ResUtils
import com.jakewharton.rxbinding4.view.clicks
import com.trello.rxlifecycle4.android.FragmentEvent
import com.yx.basic.common.SingleManager
import com.yx.basic.common.rx.NextObserver
import com.yx.basic.utils.log.AppLog
import com.yx.quote.domainmodel.model.constant.GreyType
import com.yx.quote.domainmodel.model.quote.QuoteInfo
import app.skin.core.loader.res.SkinResources
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StockQuoteFragment : BaseQuoteFragment<FragmentStockQuoteBinding>(),
    ViewPager.OnPageChangeListener {
    /**
     * Holds stubs and views for the page; a slot is filled by bindViews or by a stub's inflate
     * listener, so most slots stay null until their stub is inflated and every access goes through
     * safe calls.
     */
    internal var viewHolder: StockQuoteViews? = null
    /**
     * True while a crosshair is shown on the main chart or the simple handicap; while set,
     * notifyRefreshEnableChanged turns pull-to-refresh off.
     */
    private var chartMoving = false
    /**
     * Last vertical offset reported by scrollListener; zero or less counts as scrolled to the top.
     */
    private var scrollY = 0

    /**
     * 分时/盘口刷新回调关闭时禁止下拉刷新
     */
    private var refreshDisabled: Boolean = false
    /**
     * Set in onCreateView when CONSTITUENT_TYPE is non-zero; it keeps updateAnalyzeFragment from
     * adding an analyze fragment under the constituent list.
     */
    private var constituentMode = false
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance. The
     * lazy block runs on first access, which happens in the time-share callback set in
     * initChartView. Its two observers are then registered once, with the fragment as owner.
     */
    private val timeShareModel by lazy {
        ViewModelProvider(requireActivity())
            .get(TimeShareModel::class.java)
            .also { vm ->
                vm.index.observe(this) { index ->
                    viewHolder?.chartView?.setCrossIndex(index)
                }
                // Any payload change makes the chart reload its K-line data; the payload value
                // itself is not read here.
                vm.payload.observe(this) {
                    viewHolder?.chartView?.reloadKLine()
                }
            }
    }
    /**
     * Drives the floating quote panel (portLayout) from the main chart's crosshair. A null item or
     * point means the crosshair was dismissed, so the panel and the company action view are
     * hidden. Otherwise the panel is shown and bound to the point under the crosshair.
     */
    private val crossCallback: BaseQuoteChartView.CrossCallBack =
        object : BaseQuoteChartView.CrossCallBack {
            override fun onKLineTypeChanged(klineItem: KLineItem?, closePrice: Int) {
                if (klineItem == null) {
                    AppLog.logDebug(TAG, "onCrossKlineMoved:chartMoving=false")
                    chartMoving = false
                    viewHolder?.portStub?.visibility = View.GONE
                    viewHolder?.portLayout?.visibility = View.GONE
                    viewHolder?.companyActView?.visibility = View.GONE
                } else {
                    AppLog.logDebug(TAG, "onCrossKlineMoved:chartMoving=true")
                    chartMoving = true
                    // A null portLayout means the stub is not inflated yet. Making a ViewStub
                    // visible inflates it, and the listener from initCrossPort then sets
                    // portLayout in bindCrossPort, so the next line already reaches the new panel.
                    if (viewHolder?.portLayout == null) {
                        viewHolder?.portStub?.visibility = View.VISIBLE
                        viewHolder?.portLayout?.updateQuoteInfo(viewModel.getQuoteLiveData(greyType).value)
                    } else if (viewHolder?.portLayout?.visibility != View.VISIBLE) {
                        viewHolder?.portLayout?.visibility = View.VISIBLE
                    }
                    // The close price is handed to the panel along with the item, as reference for
                    // the item's values.
                    viewHolder?.portLayout?.bindQuote(klineItem, closePrice)
                }
                // Every crosshair change re-evaluates pull-to-refresh, since chartMoving has just
                // changed.
                notifyRefreshEnableChanged()

            }

            // Same show/hide flow as onKLineTypeChanged but for time-sharing points; chartMoving
            // is set before branching, so it is false exactly when the point is null.
            override fun onTimeSharingTypeChanged(po: TimeSharingPoint?, closePrice: Int) {
                chartMoving = po != null
                if (po == null) {
                    viewHolder?.portStub?.visibility = View.GONE
                    viewHolder?.portLayout?.visibility = View.GONE
                    viewHolder?.companyActView?.visibility = View.GONE
                } else {
                    if (viewHolder?.portLayout == null) {
                        viewHolder?.portStub?.visibility = View.VISIBLE
                        viewHolder?.portLayout?.updateQuoteInfo(viewModel.getQuoteLiveData(greyType).value)
                    } else if (viewHolder?.portLayout?.visibility != View.VISIBLE) {
                        viewHolder?.portLayout?.visibility = View.VISIBLE
                    }
                    viewHolder?.portLayout?.bindKlineData(po, closePrice)
                }
                notifyRefreshEnableChanged()

            }
        }

    /**
     * Crosshair callback for the simple handicap layout: it only tracks chartMoving for
     * pull-to-refresh and shows no floating panel.
     */
    private val simpleHandicapCallback: BaseQuoteChartView.CrossCallBack =
        object : BaseQuoteChartView.CrossCallBack {
            override fun onKLineTypeChanged(klineItem: KLineItem?, closePrice: Int) {
                chartMoving = klineItem != null
                notifyRefreshEnableChanged()
            }

            override fun onTimeSharingTypeChanged(po: TimeSharingPoint?, closePrice: Int) {
                chartMoving = po != null
                notifyRefreshEnableChanged()
            }
        }

    /**
     * Fans each non-null page model out to the update methods; a null emission is ignored and
     * leaves the current layout as it is.
     */
    private val pageModelObserver = Observer<StockPageModel?> { pageModel ->
        if (pageModel != null) {
            updateGreyProgress(pageModel)
            updateIpoProgress(pageModel)
            updateQuoteView(pageModel)
            // The extra-tip flags are shared by the four tip updates that follow.
            val tips = pageModel.extTips
            updateAhTip(tips)
            updateAdrViews(tips)
            updatePostMarket(tips)
            updateSimpleHandicap(tips)
            updateGoldValue(pageModel)
            updateInsight(pageModel)
            updateRelatedStock(pageModel)
            updateEventStock(pageModel)
            updateMarqueeNews(pageModel)
            updateDealView(pageModel)
            updateBrokerView(pageModel)
            updateStallGuide(pageModel)
            updateCashFlow(pageModel)
            updateNoPermissionLayout()

            // Runs last; once contentFragment is set, later page models do not replace it.
            updateAnalyzeFragment(pageModel)
        }
    }

    /**
     * Adds the analyze fragment at most once per instance: the early return stops repeats once
     * contentFragment is set. US stock options get OptionAnalyzeFragment, and all others get
     * AnalyzeFragment. commitNow makes the fragment attached before this method returns.
     */
    private fun updateAnalyzeFragment(pageModel: StockPageModel) {
        if (contentFragment != null) return
        if (!constituentMode && pageModel.showAnalyze) {
            contentFragment = if (viewModel.stock.isUSStockOpt) {
                OptionAnalyzeFragment()
            } else {
                AnalyzeFragment()
            }
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container_analyze,
                    contentFragment!!
                )
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Making the stub visible inflates it the first time, and the listener from initBrokerView
     * then fills brokerView, so the let below finds it. If the same observer is observed again
     * with the same owner, LiveData ignores the call, so repeated page models do not stack
     * observers.
     */
    private fun updateBrokerView(pageModel: StockPageModel) {
        if (pageModel.broker) {
            viewHolder?.brokerStub?.visibility = View.VISIBLE
            viewHolder?.brokerView?.let { bv ->
                viewModel.getQuoteLiveData(greyType)
                    .observe(viewLifecycleOwner, bv)
            }
        } else {
            viewHolder?.brokerStub?.visibility = View.GONE
        }
    }

    /**
     * Shows the depth layout when the page model asks for it. deepLayout is set by the deepStub
     * listener in initBrokerView, so it is non-null once the stub is shown.
     */
    private fun updateStallGuide(pageModel: StockPageModel) {
        if (pageModel.deeper) {
            viewHolder?.deepStub?.visibility = View.VISIBLE

            viewHolder?.deepLayout?.let { layout ->
                viewModel.getQuoteLiveData(greyType).observe(
                    viewLifecycleOwner,
                    layout
                )
            }
        } else {
            viewHolder?.deepStub?.visibility = View.GONE
        }
        // The guide view is shown when either check passes. With the first permission check
        // passing it refreshes its state. Otherwise it is shown, with deposit data, only for
        // stocks that pass the Arca book check.
        if (!StockMarketUtils.isUsPermission6(viewModel.stock)) {
            if (!StockMarketUtils.isArcaBookEligible(viewModel.stock)) {
                viewHolder?.guideView?.visibility = View.GONE
            } else {
                viewHolder?.guideView?.visibility = View.VISIBLE
                viewHolder?.guideView?.setDepositData()
            }
        } else {
            viewHolder?.guideView?.visibility = View.VISIBLE
            viewHolder?.guideView?.refreshState()
        }
    }

    /**
     * Keeps at most one cash-flow child fragment, found by the TAG_CASH tag. It is created on
     * first need, shown again if it is already present, and removed when the flag turns off.
     */
    private fun updateCashFlow(pageModel: StockPageModel) {
        viewHolder?.priceStub?.visibility = if (pageModel.cashFlow) View.VISIBLE else View.GONE
        viewHolder?.cashFlowView?.visibility = if (pageModel.cashFlow) View.VISIBLE else View.GONE
        // The tag lookup must come before the branch, because it alone decides between creating a
        // new fragment and showing an existing one.
        val fragment = childFragmentManager.findFragmentByTag("TAG_CASH")
        if (pageModel.cashFlow) {
            if (fragment == null) {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.container_cash_flow,
                        StockCashFlowFragment(),
                        "TAG_CASH"
                    )
                    .commitNowAllowingStateLoss()
            } else {
                childFragmentManager.beginTransaction()
                    .show(fragment)
                    .commitNowAllowingStateLoss()
            }
        } else if (!pageModel.cashFlow && fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * The post-market tip is filled from the current quote value; if no quote has arrived yet, the
     * tip is shown empty.
     */
    private fun updatePostMarket(tips: ExtTipModel) {
        if (tips.showPost) {
            viewHolder?.tipView?.postFixedStub?.visibility = View.VISIBLE
            viewModel.getQuoteLiveData(greyType).value?.let { info ->
                viewHolder?.tipView?.setPostData(info)
            }
        } else {
            viewHolder?.tipView?.postFixedStub?.visibility = View.GONE
        }
    }

    /**
     * Same pattern as updatePostMarket, using the US post-market flag to show the simple handicap
     * layout.
     */
    private fun updateSimpleHandicap(tips: ExtTipModel) {
        if (tips.showUSPost) {
            viewHolder?.tipView?.simpleHandicapStub?.visibility = View.VISIBLE
            viewModel.getQuoteLiveData(greyType).value?.let { info ->
                viewHolder?.tipView?.simpleHandicapLayout?.setSimpleHandicap(info)
            }
        } else {
            viewHolder?.tipView?.simpleHandicapStub?.visibility = View.GONE
        }
    }

    /**
     * After the stub is shown, the gold value view is expected to exist, and its observer is
     * attached to the gold value data.
     */
    private fun updateGoldValue(pageModel: StockPageModel) {
        if (pageModel.showGoldValue) {
            viewHolder?.tipView?.goldValueViewStub?.visibility = View.VISIBLE
            viewModel.getGoldValueLiveData()
                .observe(viewLifecycleOwner,
                    viewHolder?.tipView?.goldValueView!!.goldValueObserver)
        } else {
            viewHolder?.tipView?.goldValueViewStub?.visibility = View.GONE
        }
    }

    /**
     * Sets the A/H type label from the tips and attaches the tip view's observer to the A/H quote
     * data.
     */
    private fun updateAhTip(tips: ExtTipModel) {
        if (tips.showAh) {
            viewHolder?.tipView?.ahTipStub?.visibility = View.VISIBLE
            viewHolder?.tipView?.ahTypeTv?.setText(tips.ahType)
            viewModel.ahLiveData
                .observe(viewLifecycleOwner, viewHolder?.tipView!!.ahObserver)
        } else {
            viewHolder?.tipView?.ahTipStub?.visibility = View.GONE
        }
    }

    /**
     * The brief view reads from its own viewModel, which initStockViews points at this fragment's
     * viewModel; if that is still null, nothing is observed.
     */
    private fun updateInsight(pageModel: StockPageModel) {
        if (pageModel.showInsightBrief) {
            viewHolder?.tipView?.insightViewStub?.visibility = View.VISIBLE
            viewHolder?.tipView?.insightBriefView?.let { insightBriefView ->
                insightBriefView.viewModel?.getInsightBriefLiveData()
                    ?.observe(viewLifecycleOwner, insightBriefView)
            }
        } else {
            viewHolder?.tipView?.insightViewStub?.visibility = View.GONE
        }

    }

    /**
     * The related-quote observer comes from the related-stock view; if the view or its observer is
     * absent, only the stub visibility changes.
     */
    private fun updateRelatedStock(pageModel: StockPageModel) {
        if (pageModel.showRelatedStock) {
            viewHolder?.tipView?.relatedStockViewStub?.visibility = View.VISIBLE
            viewHolder?.tipView?.stockRelatedView?.relatedQuoteObserver?.let { related ->
                viewModel.relatedQuoteLiveData
                    .observe(viewLifecycleOwner, related)
            }
        } else {
            viewHolder?.tipView?.relatedStockViewStub?.visibility = View.GONE
        }
    }

    /**
     * The event view observes event tips through its own viewModel, set in initStockViews.
     */
    private fun updateEventStock(pageModel: StockPageModel) {
        if (pageModel.showEventTip) {
            viewHolder?.tipView?.eventStockViewStub?.visibility = View.VISIBLE
            viewHolder?.tipView?.stockEventView?.let { stockEventView ->
                stockEventView.viewModel?.eventTipLiveData
                    ?.observe(viewLifecycleOwner, stockEventView)
            }
        } else {
            viewHolder?.tipView?.eventStockViewStub?.visibility = View.GONE
        }
    }

    /**
     * The news marquee view observes marquee news through its own viewModel, set in
     * initStockViews.
     */
    private fun updateMarqueeNews(pageModel: StockPageModel) {
        if (pageModel.showNewsMarquee) {
            viewHolder?.tipView?.stockMarqueeNewStub?.visibility = View.VISIBLE
            viewHolder?.tipView?.stockNewsView?.let { stockNewsView ->
                stockNewsView.viewModel?.stockMarqueeNewsLiveData
                    ?.observe(viewLifecycleOwner, stockNewsView)
            }
        } else {
            viewHolder?.tipView?.stockMarqueeNewStub?.visibility = View.GONE
        }
    }

    /**
     * Both the stub and the view are toggled, because in a reused view the stub may already have
     * been replaced by the inflated progress view.
     */
    private fun updateIpoProgress(pageModel: StockPageModel) {
        if (pageModel.ipoBar) {
            viewHolder?.ipoStub?.visibility = View.VISIBLE
            viewHolder?.ipoProgressView?.visibility = View.VISIBLE
            viewModel.ipoLiveData.observe(viewLifecycleOwner,
                viewHolder?.ipoProgressView!!.ipoInfoObserver)
        } else {
            viewHolder?.ipoStub?.visibility = View.GONE
            viewHolder?.ipoProgressView?.visibility = View.GONE
        }
    }

    /**
     * The grey-market bar needs two sources: its quote observer follows quote data and its IPO
     * observer follows IPO data.
     */
    private fun updateGreyProgress(pageModel: StockPageModel) {
        if (pageModel.greyBar) {
            viewHolder?.greyStub?.visibility = View.VISIBLE
            viewHolder?.greyProgressView?.visibility = View.VISIBLE
            viewModel.getQuoteLiveData(greyType)
                .observe(viewLifecycleOwner, viewHolder?.greyProgressView!!.quoteObserver)
            viewModel.ipoLiveData.observe(viewLifecycleOwner,
                viewHolder?.greyProgressView!!.ipoObserver)
        } else {
            viewHolder?.greyStub?.visibility = View.GONE
            viewHolder?.greyProgressView?.visibility = View.GONE
        }

    }

    /**
     * The ADR and ADR-H stubs are shown independently, but one shared observer on the tip view
     * serves both, so it is attached when either one is shown.
     */
    private fun updateAdrViews(tips: ExtTipModel) {
        viewHolder?.tipView?.adrTipStub?.visibility = if (tips.showAdr) View.VISIBLE else View.GONE
        viewHolder?.tipView?.adrHViewStub?.visibility = if (tips.showAdrH) View.VISIBLE else View.GONE
        if (tips.showAdr || tips.showAdrH) {
            viewModel.adrLiveData
                .observe(viewLifecycleOwner, viewHolder?.tipView!!.adrObserver)
        }
    }

    /**
     * Shows the deal view and attaches its quote observer; dealView is filled by the listener from
     * initDealStub.
     */
    private fun updateDealView(pageModel: StockPageModel) {
        if (pageModel.dealGrade) {
            viewHolder?.dealStub?.visibility = View.VISIBLE
            viewHolder?.dealView?.quoteInfoObserver?.let { vo ->
                viewModel.getQuoteLiveData(greyType).observe(viewLifecycleOwner, vo)
            }
        } else {
            viewHolder?.dealStub?.visibility = View.GONE
        }
    }

    /**
     * Showing tickStub inflates a StockExtraTipView. The listener from initStockViews stores it as
     * tipView and sets its viewModel, so the observation below can find a non-null viewModel.
     */
    private fun updateQuoteView(pageModel: StockPageModel) {
        if (StockMarketUtils.hasAnyQuoteFlag(pageModel)) {
            viewHolder?.tickStub?.visibility = View.VISIBLE
            viewHolder?.tipView?.visibility = View.VISIBLE
            viewHolder?.tipView?.let { tipView ->
                tipView.viewModel?.getQuoteLiveData(greyType)
                    ?.observe(viewLifecycleOwner, tipView.quoteObserver)
            }
        } else {
            viewHolder?.tickStub?.visibility = View.GONE
            viewHolder?.tipView?.visibility = View.GONE
        }
    }

    /**
     * Returns the reused or newly created root. Both paths first decide between constituent mode
     * and the stock stub, then build the holder and bind views into it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val detailHost = findStockDetailHost()
        val detailFragment: StockDetailFragment? =
            detailHost as? StockDetailFragment
        // With no arguments this is 0, the stock quote mode. 1 selects ConstituentFragment, and
        // any other non-zero value selects PlateConstituentFragment.
        val constituentType = arguments?.getInt("CONSTITUENT_TYPE", 0) ?: 0
        if (detailFragment != null) {
            // 复用父页面缓存的视图
            val cachedViews = detailFragment.inflatedViews.viewCache
            // The cached view under this key is taken as-is, with no layout check, so it must come
            // from the same layout as this fragment.
            val cached = cachedViews[800]
            if (cached != null) {
                AppLog.logDebug(TAG, "onCreateView:复用视图,子tab缓冲池:$cachedViews")

                if (constituentType != 0) {
                    constituentMode = true
                    showConstituents(cached, constituentType)
                } else {
                    val stub = cached.findViewById<ViewStub>(R.id.stub_stock)
                    // An inflated ViewStub removes itself from its parent, so a null parent means
                    // the stub was already inflated for the cached view. ViewStub.inflate throws
                    // when there is no parent, so the check also keeps a second call from failing.
                    if (stub?.parent != null) stub.inflate()
                }
                // The holder must exist before bindViews, because bindViews writes every slot
                // through viewHolder.
                viewHolder = StockQuoteViews(cached)
                bindViews(cached)
                return cached
            }
        }
        AppLog.logDebug(TAG, "onCreateView:新建视图")
        // Without a reusable cached view, the base class builds the root.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        if (root != null) {
            if (constituentType != 0) {
                constituentMode = true
                showConstituents(root, constituentType)
            } else {
                val stub = root.findViewById<ViewStub>(R.id.stub_stock)
                if (stub?.parent != null) stub.inflate()
            }
            viewHolder = StockQuoteViews(root)
            bindViews(root)
        }
        return root
    }

    /**
     * Inflates the index stub once, using the same parent check as onCreateView, then puts the
     * constituent list fragment in its container at once.
     */
    private fun showConstituents(view: View, constituentType: Int) {
        val stub = view.findViewById<ViewStub>(R.id.stub_index)
        if (stub?.parent != null) stub.inflate()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container_constituents,
                if (constituentType == 1) ConstituentFragment() else PlateConstituentFragment()
            )
            .commitNowAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Calling setVisibility on a ViewStub that has already inflated hides the inflated view
     * instead of the stub. So the page's blocks are hidden before the view can be reused, and a
     * later VISIBLE shows them again without inflating a second time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewHolder?.tickStub?.visibility = View.GONE
        viewHolder?.greyStub?.visibility = View.GONE
        viewHolder?.ipoStub?.visibility = View.GONE
        viewHolder?.portStub?.visibility = View.GONE
        viewHolder?.priceStub?.visibility = View.GONE
        viewHolder?.noPermissionStub?.visibility = View.GONE
        viewHolder?.resetStub?.visibility = View.GONE
        // The cash-flow fragment is removed here so that updateCashFlow creates a fresh one for
        // the next view.
        val transaction = childFragmentManager.beginTransaction()
        val cashFragment = childFragmentManager.findFragmentByTag("TAG_CASH")
        if (cashFragment != null) {
            transaction.remove(cashFragment)
        }
        // Unlike the other transactions in this class, this commit is not immediate.
        transaction.commitAllowingStateLoss()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {

    }

    /**
     * Scroll state changes from the pager are passed on to the view model.
     */
    override fun onPageScrollStateChanged(state: Int) {
        viewModel.viewPagerState.setValue(state)
    }


    /**
     * Clears scroll and chart listeners and removes every observer registered with the view owner
     * on these LiveData, including the anonymous quote observer from onResume. onResume registers
     * them again, which keeps them from piling up on each resume.
     */
    override fun onPause() {
        super.onPause()
        viewHolder?.scrollView?.setOnScrollListener(null)
        viewHolder?.chartView?.onFragmentPause()
        viewHolder?.tipView?.simpleHandicapLayout?.clearData()
        val owner = viewLifecycleOwner
        viewModel.getQuoteLiveData(greyType).removeObservers(owner)
        viewModel.quoteSourceLiveData.removeObservers(owner)
        viewModel.ahLiveData.removeObservers(owner)
        viewModel.adrLiveData.removeObservers(owner)
        viewModel.relatedQuoteLiveData.removeObservers(owner)
        viewModel.getSupportGreyMarketsLiveData().removeObservers(owner)
        (mActivity as? StockDetailActivity)?.dismissTimeSharing()
        viewHolder?.deepLayout?.onPause()
    }

    /**
     * Undoes onPause: restores the scroll listener, resumes chart and depth views, and registers
     * the quote observers again. Broker, deal and related views get observers back only when they
     * are currently visible.
     */
    override fun onResume() {
        super.onResume()
        viewHolder?.scrollView?.setOnScrollListener(scrollListener)
        viewHolder?.pankouView?.updateHeight()
        viewHolder?.chartView?.reloadChart()
        viewHolder?.chartView?.onFragmentResume()
        viewHolder?.deepLayout?.onResume()

        val quoteLv = viewModel.getQuoteLiveData(greyType)
        viewHolder?.tipView?.let { tipView ->
            quoteLv.observe(viewLifecycleOwner, tipView.quoteObserver)
        }
        viewHolder?.greyProgressView?.let { greyView ->
            quoteLv.observe(viewLifecycleOwner, greyView.quoteObserver)
        }

        viewHolder?.pankouView?.stockBasicView?.quoteInfoObserver?.let { vo ->
            quoteLv.observe(viewLifecycleOwner, vo)
            // Passing true tells the handicap to update its height again once its basic-info
            // observer is in place.
            viewHolder?.pankouView?.updateHeight(true)
        }
        viewHolder?.pankouView?.quoteInfoObserver?.let { vo ->
            quoteLv.observe(viewLifecycleOwner, vo)
        }
        val lifecycleOwner = viewLifecycleOwner
        // A new lambda observer is created on each resume and removed by removeObservers in
        // onPause. It keeps the floating panel, the CAS block and the chart in step with each
        // quote.
        quoteLv.observe(lifecycleOwner) { info ->
            viewHolder?.portLayout?.updateQuoteInfo(info)
            updateCas(info)
            viewHolder?.chartView?.setQuoteInfo(info)
            viewHolder?.chartView?.setGreyType(info.greyMarket)
        }
        val quoteSourceLiveData = viewModel.quoteSourceLiveData
        viewHolder?.chartView?.quoteObserver?.let { vo ->
            quoteSourceLiveData.observe(viewLifecycleOwner, vo)
        }
        viewHolder?.tipView?.let { tipView ->
            viewModel.ahLiveData.observe(viewLifecycleOwner, tipView.ahObserver)
        }
        val adrLiveData = viewModel.adrLiveData
        viewHolder?.tipView?.adrObserver?.let { vo ->
            adrLiveData.observe(viewLifecycleOwner, vo)
        }
        viewHolder?.pankouView?.adrObserver?.let { vo ->
            adrLiveData.observe(viewLifecycleOwner, vo)
        }
        (viewHolder?.tipView?.stockRelatedView)?.let { v ->
            if (v.visibility == View.VISIBLE) {
                viewModel.relatedQuoteLiveData.observe(
                    viewLifecycleOwner, v
                        .relatedQuoteObserver
                )
            }
        }
        if (viewHolder?.brokerView?.visibility == View.VISIBLE) {
            viewHolder?.brokerView?.let { broker ->
                viewModel.getQuoteLiveData(greyType).observe(viewLifecycleOwner, broker)
            }
        }
        if (viewHolder?.dealView?.visibility == View.VISIBLE) {
            viewHolder?.dealView?.quoteInfoObserver?.let { quoteInfoObserver ->
                viewModel.getQuoteLiveData(greyType).observe(
                    viewLifecycleOwner, quoteInfoObserver
                )
            }
        }
        viewHolder?.pankouView?.currencyRatioObserver?.let { vo ->
            viewModel.getCurrencyRatioLiveData().observe(viewLifecycleOwner, vo
            )
        }
        // Registered with the fragment as owner rather than the view owner, so the removeObservers
        // calls in onPause do not clear it.
        viewModel.getSupportGreyMarketsLiveData().observe(
            this
        ) { level ->
            if (level and greyType != greyType) {
                greyType = level
                viewHolder?.chartView?.setGreyType(level)
                viewHolder?.chartView?.onFragmentResume()
            }
        }

        // Asks the view model to refresh the quote level each time the page resumes.
        viewModel.refreshQuoteLevel()
        // This subscription is disposed at PAUSE and made again on each resume, so refresh events
        // are handled while the page is resumed.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(
                this,
                QuoteRefreshEvent::class.java,
                FragmentEvent.PAUSE
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRefresh() }
    }

    /**
     * Stub inflate listeners and view-model bindings are set before the page model is observed,
     * because the update methods inflate stubs and depend on those listeners filling the holder.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPankouViewModel()
        initStockViews()
        initChartView()
        initCasStub()
        initGreyStub()
        initIpoStub()
        initCashFlowStub()
        initCrossPort()
        initDealStub()
        initBrokerView()
        initNoPermissionLayout()
        // The chart's tab observer follows the quote level data.
        val levelLiveData = viewModel.levelLiveData
        viewHolder?.chartView?.tabObserver?.let { vo ->
            levelLiveData.observe(viewLifecycleOwner, vo)
        }
        // Quote loading starts before the page model observer is attached, and data fetching
        // starts last, after every observer below is in place.
        viewModel.loadQuoteInfo()
        viewModel.pageModelLiveData.observe(viewLifecycleOwner, pageModelObserver)
        viewHolder?.greyProgressView?.let {
            viewModel.ipoLiveData.observe(viewLifecycleOwner, it.ipoObserver)
        }
        viewHolder?.ipoProgressView?.let {
            viewModel.ipoLiveData.observe(viewLifecycleOwner, it.ipoInfoObserver)
        }
        viewHolder?.tipView?.goldValueView?.let {
            viewModel.getGoldValueLiveData()
                .observe(
                    viewLifecycleOwner, it
                        .goldValueObserver
                )
        }
        (viewHolder?.tipView?.stockEventView)?.let { event ->
            if (event.visibility == View.VISIBLE) {
                viewModel.eventTipLiveData
                    .observe(viewLifecycleOwner, event)
            }
        }
        (viewHolder?.tipView?.stockNewsView)?.let { marqueeTv ->
            if (marqueeTv.visibility == View.VISIBLE) {
                viewModel.stockMarqueeNewsLiveData
                    .observe(viewLifecycleOwner, marqueeTv)
            }
        }
        viewHolder?.tipView?.insightBriefView?.let { insightBriefView ->
            insightBriefView.viewModel?.getInsightBriefLiveData()
                ?.observe(viewLifecycleOwner, insightBriefView)
        }
        // Each CodedValue event switches the chart tab to the event's value on the main thread.
        SingleManager.getRxBus().toAutoLifecycleObservable(this, CodedValue::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event -> viewHolder?.chartView?.setChartTab(event.value) }
        // A display change re-evaluates the insight and gold blocks from their current values.
        SingleManager.getRxBus()
            .toAutoLifecycleObservable(
                this,
                DisplayChangeEvent::class.java
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NextObserver<DisplayChangeEvent>() {
                override fun onNext(displayChange: DisplayChangeEvent) {
                    super.onNext(displayChange)
                    updateInsightAndGold()
                }
            })

        viewModel.fetchData()
        viewModel.loadExtraInfo()
    }

    /**
     * The handicap and its basic-info view share this fragment's view model.
     */
    private fun bindPankouViewModel() {
        viewHolder?.pankouView?.viewModel = viewModel
        viewHolder?.pankouView?.stockBasicView?.viewModel = viewModel
    }

    /**
     * When the no-permission stub inflates, the inflated view is kept as extraView. With a
     * non-default skin, the background image is replaced by the foreground color. Logged-in users
     * with an opened account who have not confirmed the quote statement get declaration text
     * instead. Clicks pass through at most once per 500 ms.
     */
    private fun initNoPermissionLayout() {
        viewHolder?.noPermissionStub?.setOnInflateListener { _, inflated ->
            viewHolder?.extraView = inflated
            val mBgIv = inflated.findViewById<ImageView>(R.id.bg_iv)
            mBgIv.setOnClickListener { view1 -> onBgClick(view1) }
            if (!SkinResources.getInstance().isDefaultSkin()) {
                mBgIv.setImageDrawable(null)
                mBgIv.setBackgroundColor(ResUtils.getAppColor(R.color.colorForeground))
            }
            val hasDeclared = SingleManager.getUserInfo().isConfirmQuoteStatement
            val mTipsTv = inflated.findViewById<TextView>(R.id.tips_tv)
            val btnTips = inflated.findViewById<TextView>(R.id.btn_tv)
            if (!hasDeclared && SingleManager.getUserInfo().isLogin
                && SingleManager.getUserInfo().isOpenedAccount
            ) {
                mTipsTv.text = ResUtils.getAppString(R.string.quote_declare_tips)
                btnTips.text = ResUtils.getAppString(R.string.quote_declare)
            }
            btnTips.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { obj -> onDeclareClicked(obj) }
        }
    }

    private fun onBgClick(view: View) {}

    /**
     * The click object is ignored; the work is handed to LoginCheckHandler.
     */
    private fun onDeclareClicked(o: Any) {
        LoginCheckHandler(this).invoke(Unit)
    }

    /**
     * Hides both the stub and its inflated view, because only one of the two may be in the holder.
     */
    fun hideNoPermissionView() {
        viewHolder?.noPermissionStub?.visibility = View.GONE
        viewHolder?.extraView?.visibility = View.GONE
    }

    /**
     * Nested listeners: inflating tickStub yields the tip view, and inflating the tip view's
     * handicap stub then attaches the crosshair and refresh callbacks and the stock.
     */
    private fun initStockViews() {
        //延迟绑定盘口数据
        viewHolder?.tickStub?.setOnInflateListener { _, inflated ->
            val tipsView = inflated as StockExtraTipView
            viewHolder?.tipView = tipsView
            viewHolder?.tipView?.viewModel = viewModel
            tipsView.simpleHandicapStub.setOnInflateListener { _, handicap ->
                tipsView.simpleHandicapLayout = handicap as SimpleHandicapLayout
                tipsView.simpleHandicapLayout?.setCrossCallBack(simpleHandicapCallback)
                tipsView.simpleHandicapLayout?.setRefreshCallback(::onRefreshChanged)
                val stock = viewModel.stock
                viewHolder?.tipView?.simpleHandicapLayout?.setStock(stock)
            }
        }
        // These lines cover a reused view where bindViews already found an inflated tip view; if
        // the tip view is not inflated yet, they do nothing.
        viewHolder?.tipView?.viewModel = viewModel
        viewHolder?.tipView?.simpleHandicapLayout?.setStock(viewModel.stock)
        viewHolder?.tipView?.goldValueView?.viewModel = viewModel
        viewHolder?.tipView?.insightBriefView?.viewModel = viewModel
        viewHolder?.tipView?.stockRelatedView?.viewModel = viewModel
        viewHolder?.tipView?.stockEventView?.viewModel = viewModel
        viewHolder?.tipView?.stockNewsView?.viewModel = viewModel

    }

    /**
     * Called by the simple handicap; enable=false blocks pull-to-refresh until the handicap
     * reports true again.
     */
    private fun onRefreshChanged(enable: Boolean) {
        refreshDisabled = !enable
        notifyRefreshEnableChanged()
    }


    /**
     * Sets up the chart with stock and grey type, loads K-lines and attaches the crosshair,
     * refresh and time-share callbacks.
     */
    private fun initChartView() {
        viewHolder?.chartView?.setStock2(viewModel.stock)
        viewHolder?.chartView?.setGreyType(greyType)
        viewHolder?.chartView?.reloadKLine()
        viewHolder?.chartView?.let { cv -> cv.applyChartType(false, -1) }

        viewHolder?.chartView?.setCrossCallBack(crossCallback)
        viewHolder?.chartView?.setRefreshCallback {
            onTickRefreshChanged(it)
        }
        // Time-share data goes to the activity-scoped model for other fragments; the first call
        // here creates the model and its observers.
        viewHolder?.chartView?.setOnTimeShareCallback { kLineNodes, integer, priceBase ->
            timeShareModel.timeShareData.value =
                TimeShareData(kLineNodes, integer, viewModel.stock, priceBase)
        }
    }

    /**
     * Shares refreshDisabled with onRefreshChanged, so the last caller wins. For example, if the
     * handicap reports false and then the chart reports true, refresh is enabled again.
     */
    private fun onTickRefreshChanged(tickRefreshing: Boolean) {
        AppLog.logDebug(TAG, "addOnOffsetChangedListener:tickRefreshing=$tickRefreshing")
        refreshDisabled = !tickRefreshing
        notifyRefreshEnableChanged()
    }

    private fun notifyRefreshEnableChanged() {
        // Pull-to-refresh is allowed only when the page is scrolled to the top, no crosshair
        // is shown and no chart or handicap callback has disabled it. Any one of these turns it
        // off.
        viewModel.refreshEnabledLiveData.value = scrollY <= 0 && !chartMoving && !refreshDisabled
    }

    /**
     * A negative offset means the app bar is partly collapsed. Refresh is then forced off without
     * changing the stored flags, and at offset 0 the normal rule applies again.
     */
    private fun onAppBarOffset(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (verticalOffset < 0) {
            viewModel.refreshEnabledLiveData.setValue(false)
        } else {
            notifyRefreshEnableChanged()
        }
    }

    /**
     * Set in onResume and cleared in onPause, so scroll tracking happens only while the page is
     * resumed.
     */
    private val scrollListener: ObservableScrollView.ScrollListener = object : ObservableScrollView.ScrollListener {
        override fun onScrolled(
            view: ObservableScrollView,
            scrolled: Boolean,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The scrollY parameter shadows the field, so the field is set through the outer
            // instance.
            this@StockQuoteFragment.scrollY = scrollY
            notifyRefreshEnableChanged()
            // 联动页面头部状态, 所以回调给需要联动的页面
            val activity = mActivity
            if (activity is StockDetailActivity) {
                activity.getStockTitleView().scrollListener.onScrollChange(
                    view,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )

            }
        }

        // The depth layout is visible only when the scroll state is 0 and hidden for any other
        // state.
        override fun onScrollStateChanged(view: ObservableScrollView, scrollState: Int) {
            viewHolder?.deepLayout?.let { deep ->
                deep.setVisible(scrollState == 0)
            }
        }
    }

    /**
     * Runs on each QuoteRefreshEvent received while resumed, reloading the chart, the simple
     * handicap and the depth layout.
     */
    private fun onRefresh() {
        viewHolder?.chartView?.refreshAll()
        viewHolder?.tipView?.simpleHandicapLayout?.refresh()
        viewHolder?.deepLayout?.onResume()
    }


    /**
     * Fills casView when the CAS stub inflates; updateCas depends on this before it calls
     * updateData.
     */
    private fun initCasStub() {
        viewHolder?.casStub?.setOnInflateListener { _, inflated ->
            viewHolder?.casView = inflated as StockCasView
        }
    }

    /**
     * The listener covers first inflation. The line after it covers a reused view in which the
     * grey bar already exists.
     */
    private fun initGreyStub() {
        viewHolder?.greyStub?.setOnInflateListener { _, inflated ->
            viewHolder?.greyProgressView = inflated as GreyProgressView
            viewHolder?.greyProgressView?.let { gpv ->
                gpv.viewModel = viewModel
            }
        }
        // Does nothing when the grey bar is still a stub.
        viewHolder?.greyProgressView?.viewModel = viewModel
    }

    /**
     * Any inflated view is accepted as the cash-flow view, with no type check.
     */
    private fun initCashFlowStub() {
        viewHolder?.priceStub?.setOnInflateListener { _, inflated ->
            viewHolder?.cashFlowView = inflated
        }
    }

    /**
     * Same pattern as initGreyStub: the view model is set on inflation and also at once when the
     * view already exists.
     */
    private fun initIpoStub() {
        viewHolder?.ipoStub?.setOnInflateListener { _, inflated ->
            viewHolder?.ipoProgressView = inflated as IpoProgressView
            viewHolder?.ipoProgressView?.stockDetailViewModel = viewModel
        }
        viewHolder?.ipoProgressView?.stockDetailViewModel = viewModel
    }

    /**
     * Wires lazy inflation of the floating crosshair panel and, when it already exists in a reused
     * view, gives it the current quote.
     */
    private fun initCrossPort() {
        viewHolder?.portStub?.setOnInflateListener { stub, inflated ->
            bindCrossPort(stub, inflated)
        }
        viewHolder?.portLayout?.updateQuoteInfo(viewModel.getQuoteLiveData(greyType).value)
    }

    /**
     * The deal view receives lifecycle events from the view's lifecycle and gets this fragment's
     * view model once inflated.
     */
    private fun initDealStub() {
        viewHolder?.dealStub?.setOnInflateListener { _, inflated ->
            viewHolder?.dealView = inflated as StockDealView
            // The deal view is added to the view's lifecycle, so it receives its events and is
            // released with the view.
            viewLifecycleOwner.lifecycle.addObserver(viewHolder?.dealView!!)
            viewHolder?.dealView?.viewModel = viewModel
        }
    }

    /**
     * Also wires the depth stub: once it inflates, the layout gets 18 dp side padding, the grade
     * list 10, 20, 40, 60 and the stock.
     */
    private fun initBrokerView() {
        viewHolder?.brokerStub?.setOnInflateListener { _, inflated ->
            viewHolder?.brokerView = inflated as BrokerView
        }
        viewHolder?.deepStub?.setOnInflateListener { _, inflated ->
            viewHolder?.deepLayout = inflated as? DeepLayout
            viewHolder?.deepLayout?.setPadding(DensityUtils.dp2px(18.0f), 0, DensityUtils.dp2px(18.0f), 0)
            viewHolder?.deepLayout?.setDeepGrade(listOf(10, 20, 40, 60))
            viewHolder?.deepLayout?.attachStock(viewModel.stock)
        }
    }

    /**
     * In a reused view some stubs are already inflated, so each id lookup may find either the stub
     * or the view inflated in its place. Each slot of the holder is filled only when the match has
     * the expected type.
     */
    private fun bindViews(view: View?) {
        var vStub = view?.findViewById<View?>(R.id.stock_cross_port)
        if (vStub is ViewStub) {
            viewHolder?.portStub = vStub
        } else if (vStub is CrossSuspendPortLayout) {
            viewHolder?.portLayout = vStub
        }
        vStub = view?.findViewById(R.id.stock_ext_view)
        if (vStub is ViewStub) {
            viewHolder?.tickStub = vStub
        } else if (vStub is StockExtraTipView) {
            viewHolder?.tipView = vStub
        }

        vStub = view?.findViewById(R.id.stock_ipo_progress)
        if (vStub is ViewStub) {
            viewHolder?.ipoStub = vStub
        } else if (vStub is IpoProgressView) {
            viewHolder?.ipoProgressView = vStub
        }

        vStub = view?.findViewById(R.id.stock_grey_progress)
        if (vStub is ViewStub) {
            viewHolder?.greyStub = vStub
        } else if (vStub is GreyProgressView) {
            viewHolder?.greyProgressView = vStub
        }

        vStub = view?.findViewById(R.id.view_stub_deal)
        if (vStub is ViewStub) {
            viewHolder?.dealStub = vStub
        } else if (vStub is StockDealView) {
            viewHolder?.dealView = vStub
        }

        vStub = view?.findViewById(R.id.view_stub_broker)
        if (vStub is ViewStub) {
            viewHolder?.brokerStub = vStub
        } else if (vStub is BrokerView) {
            viewHolder?.brokerView = vStub
        }

        vStub = view?.findViewById(R.id.deep_layout)
        if (vStub is ViewStub) {
            viewHolder?.deepStub = vStub
        } else if (vStub is DeepLayout) {
            viewHolder?.deepLayout = vStub
        }

        // Cash flow and no-permission accept any non-stub result, including null when the id is
        // absent.
        vStub = view?.findViewById(R.id.container_cash_flow)
        if (vStub is ViewStub) {
            viewHolder?.priceStub = vStub
        } else {
            viewHolder?.cashFlowView = vStub
        }

        vStub = view?.findViewById(R.id.stub_cas)
        if (vStub is ViewStub) {
            viewHolder?.casStub = vStub
        } else if (vStub is StockCasView) {
            viewHolder?.casView = vStub
        }

        vStub = view?.findViewById(R.id.no_permission_layout)
        if (vStub is ViewStub) {
            viewHolder?.noPermissionStub = vStub
        } else {
            viewHolder?.extraView = vStub
        }

        // The app bar offset feeds onAppBarOffset so pull-to-refresh stays off while the bar is
        // collapsed.
        view?.findViewById<AppBarLayout>(R.id.appbar_layout)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffset(
                    appBarLayout,
                    verticalOffset
                )
            })
    }

    /**
     * Shown only for US index stocks, unless the user has permission level 2 and has confirmed the
     * statement. For example, a US index with level 2 that is not confirmed is shown, while a
     * non-index stock is always hidden.
     */
    private fun updateNoPermissionLayout() {
        val hasDeclared = SingleManager.getUserInfo().isConfirmQuoteStatement
        val showNoPermission = !(!StockMarketUtils.isUsIndexStock(viewModel.stock)
                || SingleManager.getUserInfo().highestUSIndexQuotePermission == 2 && hasDeclared)
        viewHolder?.noPermissionStub?.visibility = if (showNoPermission) View.VISIBLE else View.GONE
        viewHolder?.extraView?.visibility = if (showNoPermission) View.VISIBLE else View.GONE
    }

    /**
     * The inflated panel is stored first, so crossCallback can use it, and is then given the
     * current quote and the company action views.
     */
    private fun bindCrossPort(stub: ViewStub, inflated: View) {
        viewHolder?.portLayout = inflated as CrossSuspendPortLayout
        viewHolder?.portLayout?.updateQuoteInfo(viewModel.getQuoteLiveData(greyType).value)
        viewHolder?.portLayout?.setActViews(
            viewHolder?.companyActView,
            viewHolder?.actTextView1,
            viewHolder?.actTextView2,
            viewHolder?.actCountView
        )
    }

    /**
     * Recomputes from the current values only; a null value leaves that block unchanged.
     */
    private fun updateInsightAndGold() {
        val response = viewModel.getInsightBriefLiveData().value
        if (response != null) {
            if (StockMarketUtils.hasSignRank(response)) {
                viewHolder?.tipView?.insightViewStub?.visibility =
                    View.VISIBLE
                viewHolder?.tipView?.insightBriefView?.bindBrief(response)
            } else {
                viewHolder?.tipView?.insightViewStub?.visibility =
                    View.GONE
            }
        }

        val value = viewModel.getGoldValueLiveData().value
        if (value != null) {
            if (StockMarketUtils.isGoldEntryOpen(value)) {
                viewHolder?.tipView?.goldValueViewStub?.visibility =
                    View.VISIBLE
                viewHolder?.tipView?.goldValueView?.bindValues(value)
            } else {
                viewHolder?.tipView?.goldValueViewStub?.visibility =
                    View.GONE
            }
        }
    }

    /**
     * The stub is shown for HK CAS status even with no CAS data yet; data is bound only when
     * present. Showing the stub inflates it, and the inflate listener sets casView before
     * updateData runs.
     */
    private fun updateCas(info: QuoteInfo) {
        if (!StockMarketUtils.isHkCasStatus(info)) {
            viewHolder?.casStub?.visibility = View.GONE
            return
        }
        viewHolder?.casStub?.visibility = View.VISIBLE
        if (info
                .quote_data?.stockData?.cas == null
        ) return

        viewHolder?.casView?.updateData(info)
    }

    /**
     * Each time the page becomes visible, the no-permission layout is re-evaluated. For stocks
     * that are not US indexes, the account guide is pointed at the stock's market.
     */
    override fun onVisibleChange(visible: Boolean) {
        super.onVisibleChange(visible)
        if (visible) {
            updateNoPermissionLayout()
            if (!StockMarketUtils.isUsIndexStock(viewModel.stock)) {
                viewHolder?.accountGuideView?.market = viewModel.stock.market
            }
        }
    }

    companion object {
        /**
         * A null grey type is stored as 1, and the constituent type is stored as given;
         * onCreateView reads CONSTITUENT_TYPE back.
         */
        fun newInstance(@GreyType greyType: Int?, constituentType: Int): StockQuoteFragment {
            val bundle = Bundle()
            bundle.putInt("key_grey_type", greyType ?: 1)
            bundle.putInt("CONSTITUENT_TYPE", constituentType)
            val fragment = StockQuoteFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
