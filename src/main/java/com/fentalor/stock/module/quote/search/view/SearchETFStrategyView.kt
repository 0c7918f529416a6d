/*
 * Shows recommended ETFs, funds and strategies as horizontally paged cards, each card holding a
 * vertical list. The inner Adapter inflates one card per StrategyItem and picks the card's title,
 * background and list from whichever list field is set. It then fills the card's RecyclerView
 * through showEtfs, showFunds or showStrategies, each of which builds a SlimAdapter whose bind
 * method fills a row and wires its tap. ETF rows open the native stock detail screen, while fund
 * and strategy rows open trade web pages. Title-bar taps open web list pages, except on ETF cards,
 * which report to mClickListener.
 */
package com.fentalor.stock.module.quote.search.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchEtfStrategyBinding
import com.fentalor.stock.module.quote.QuoteFormatter
import com.fentalor.stock.module.quote.search.api.RecommendResponse
import com.fentalor.stock.module.quote.search.api.StrategyItem
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity
import com.fentalor.stock.module.web.CommonWebViewActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.recycler.SlimAdapter
import com.fentalor.stock.views.recycler.holder.SlimViewHolder
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.yx.basic.common.ServerUrls
import com.yx.basic.util.CommonUtils
import com.yx.basic.value.Pair2

class SearchETFStrategyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Binding over the inflated search_etf_strategy layout; it is assigned in init after
     * inflation, and its viewPager is the one given the 12dp page margin.
     */
    val mViewBinding: SearchEtfStrategyBinding
    /**
     * Receives the "more" tap from an ETF card's title bar; while this is null, that tap does
     * nothing.
     */
    var mClickListener: ItemClickListener? = null

      /**
     * 创建一个ViewPager适配器类，用于管理ViewPager中的页面
     */
    inner class Adapter(context: Context, strategyItems: List<StrategyItem>) : PagerAdapter() {
        /**
         * 页面项列表，存储每个页面的项数据
         */
        private var strategyItems: List<StrategyItem> = strategyItems

        /**
         * 用于加载页面布局的上下文
         */
        private var context: Context = context

        /**
         * 获取页面数量
         */
        override fun getCount(): Int {
            return strategyItems.size
        }

        /**
         * 判断给定的视图是否属于给定的页面
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The key object for each page is the inflated view itself, as returned by
            // instantiateItem, so an identity comparison is enough.
            return view === `object`
        }

        /**
         * 获取给定页面项的宽度比例
         */
        override fun getPageWidth(position: Int): Float {
            // With two or more cards, each takes three quarters of the pager width so the next
            // card shows at the edge; a single card fills the full width.
            return if (count > 1) 0.75f else 1f
        }

        /**
         * 实例化给定页面项
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Inflated without a parent, so the root layout params from the XML are not applied;
            // the card is attached to the container further down.
            val view =
                LayoutInflater.from(context).inflate(R.layout.search_item_recommend, null)
            val containerView = view.findViewById<View>(R.id.container_view)
            val recyclerView =
                view.findViewById<RecyclerView>(R.id.recycler_view)
            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            val rlTitleBar = view.findViewById<RelativeLayout>(R.id.rl_title_bar)
            val pageItem = strategyItems[position]
            // etfList is applied first, then fundList or, only when fundList is null,
            // strategyList; whichever of those is set overwrites the ETF title, rows and title-bar
            // action. With no list set, the card keeps its layout defaults and its list gets no
            // adapter.
            if (pageItem.etfList != null) {
                tvTitle.text = ResUtils.getAppString(R.string.search_hot_etf)
                containerView.setBackgroundResource(R.drawable.shape_search_card_blue)
                showEtfs(pageItem.etfList, recyclerView)
                rlTitleBar.setOnClickListener { view -> onMoreClicked(view) }
            }
            if (pageItem.fundList != null) {
                tvTitle.text = ResUtils.getAppString(R.string.search_hot_fund)
                containerView.setBackgroundResource(R.drawable.shape_search_card_blue)
                showFunds(pageItem.fundList, recyclerView)
                rlTitleBar.setOnClickListener { view -> openEtfIndex(view) }
            } else if (pageItem.strategyList != null) {
                tvTitle.text = ResUtils.getAppString(R.string.search_hot_strategy)
                containerView.setBackgroundResource(R.drawable.shape_search_card_orange)
                showStrategies(pageItem.strategyList, recyclerView)
                rlTitleBar.setOnClickListener { view -> openStrategyList(view) }
            }
            // The card has to be added here, because ViewPager tracks only the returned object;
            // destroyItem removes this same view by casting that object back.
            container.addView(view)
            return view
        }

        /**
         * 移除给定页面项
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Builds the detail route from strategyId, using the manual path for ETF strategies and the
     * fund path otherwise; for example, an ETF strategy with id 42 gives
     * "/webapp/stock-king/strategy.html#/manual/detail/42", which buildTradeUrl turns into the
     * page that is opened with an empty title.
     */
    private fun openStrategyPage(bean: RecommendResponse.StrategyBean, view: View) {
        val strategyUrl: String
        // 判断是否为ETF策略
        if (bean.isEtfStrategy()) {
            strategyUrl = String.format("/webapp/stock-king/strategy.html#/manual/detail/%d", bean.strategyId)
        } else {
            strategyUrl = String.format("/webapp/stock-king/strategy.html#/fund/detail/%d", bean.strategyId)
        }
        CommonWebViewActivity.openTitledUrl(context, "", ServerUrls.buildTradeUrl(strategyUrl))
    }
    /**
     * The ETF card's title bar delegates to the host listener instead of opening a page.
     */
    private fun onMoreClicked(view: View) {
        if (mClickListener != null) mClickListener!!.onMoreClick()
    }
    /**
     * Fund rows use the shared row layout with a blue dot, the same as ETF rows; the change column
     * is this year's ROC, formatted by CommonUtils.formatWithSign with 2 and suffixed with "%",
     * and coloured by QuoteFormatter from the same value.
     */
    private fun bindFundItem(fundBean: RecommendResponse.FundBean, holder: SlimViewHolder<*>) {
        holder.setBackgroundRes(R.id.view_dot, R.drawable.blue_circle)
        holder.text(R.id.tv_name, fundBean.name)
        val tvRoc = holder.findViewById<TextView>(R.id.tv_roc)
        tvRoc.text = CommonUtils.formatWithSign(2, fundBean.getThisYearRoc()) + "%"
        tvRoc.setTextColor(QuoteFormatter.getValueColor(fundBean.getThisYearRoc()))
        // 点击列表item跳转
        holder.getItemView().setOnClickListener { view -> openFundPage(fundBean, view) }
    }

    /**
     * The fund symbol is upper-cased and appended unencoded as the isin parameter inside the URL
     * fragment, so a symbol "abc1" becomes "isin=ABC1".
     */
    private fun openFundPage(fundBean: RecommendResponse.FundBean, view: View) {
        // 基金产品详情
        CommonWebViewActivity.openTitledUrl(
            context, "", ServerUrls.buildTradeUrl(
                "/wealth/fund/index.html#/fund-details?isin=" + fundBean.symbol.uppercase()
            )
        )
    }
    /**
     * Strategy rows differ from fund and ETF rows only in their orange dot and their tap target.
     */
    private fun bindStrategyItem(strategyBean: RecommendResponse.StrategyBean, holder: SlimViewHolder<*>) {
        holder.setBackgroundRes(R.id.view_dot, R.drawable.orange_circle)
        holder.text(R.id.tv_name, strategyBean.name)
        val tvRoc = holder.findViewById<TextView>(R.id.tv_roc)
        tvRoc.text = CommonUtils.formatWithSign(2, strategyBean.getThisYearRoc()) + "%"
        tvRoc.setTextColor(QuoteFormatter.getValueColor(strategyBean.getThisYearRoc()))
        // 点击列表item跳转
        holder.getItemView().setOnClickListener { view -> openStrategyPage(strategyBean, view) }
    }
    /**
     * The fund card's title bar opens the fund index page, passing a "type" parameter of "0" to
     * buildTradeUrl as a Pair2.
     */
    private fun openEtfIndex(view: View) {
        CommonWebViewActivity.openTitledUrl(
            context,
            "",
            ServerUrls.buildTradeUrl("/wealth/fund/index.html#/index", Pair2.of("type", "0"))
        )
    }
    /**
     * The strategy card's title bar opens a fixed strategy list route.
     */
    private fun openStrategyList(view: View?) {
        CommonWebViewActivity.openTitledUrl(
            context,
            "",
            ServerUrls.buildTradeUrl("/webapp/stock-king/strategy.html#/list/10058")
        )
    }

    private fun bindEtfItem(bean: RecommendResponse.EtfBean, holder: SlimViewHolder<*>) {
        holder.setBackgroundRes(R.id.view_dot, R.drawable.blue_circle)
        holder.text(R.id.tv_name, bean.name)
        val tvRoc = holder.findViewById<TextView>(R.id.tv_roc)
        tvRoc.text = CommonUtils.formatWithSign(2, bean.getThisYearRoc()) + "%"
        tvRoc.setTextColor(QuoteFormatter.getValueColor(bean.getThisYearRoc()))
        // 点击列表item跳转
        holder.getItemView().setOnClickListener { view -> openEtfDetail(bean, view) }
    }
    /**
     * ETF rows go to the native stock detail screen keyed by market and symbol, unlike fund and
     * strategy rows, which open web pages.
     */
    private fun openEtfDetail(bean: RecommendResponse.EtfBean, view: View) {
        StockDetailActivity.startActivityByCode(
            context,
            bean.market,
            bean.symbol
        )
    }

    /**
     * Host callback for the ETF card's title bar, delivered through mClickListener.
     */
    interface ItemClickListener {
        fun onMoreClick()
    }

    init {
        // The layout must be inflated into this view before bind, which looks the children up on
        // it; the 12dp margin then sits between cards, next to the peeking card that the 0.75 page
        // width leaves.
        inflate(context, R.layout.search_etf_strategy, this)
        mViewBinding = SearchEtfStrategyBinding.bind(this)
        mViewBinding.viewPager.pageMargin = DensityUtil.dp2px(12f)
    }



     /**
      * Sets a fresh vertical layout manager and a new SlimAdapter on the given list, so each call
      * replaces whatever that list showed before.
      */
     fun showFunds(items: List<RecommendResponse.FundBean>, rv: RecyclerView) {
        // 创建LinearLayoutManager用于管理RecyclerView中的项
        val linearLayoutManager = LinearLayoutManager(context)
        // 应用LinearLayoutManager到RecyclerView
        rv.layoutManager = linearLayoutManager
        // 创建SlimAdapter用于管理RecyclerView中的列表项
        val slimAdapter = SlimAdapter.create() // 创建适配器的实例
            .register(R.layout.item_search_recommend_etf, RecommendResponse.FundBean::class.java) { fundBean: RecommendResponse.FundBean, holder: SlimViewHolder<*> -> bindFundItem(fundBean, holder) } // 定义如何处理基金列表项
            .updateData(items) // 设置列表数据
        rv.adapter = slimAdapter ;// 应用适配器到RecyclerView
    }

    /**
     * Same pattern as showFunds in compact form, with rows bound through bindStrategyItem.
     */
    fun showStrategies(items: List<RecommendResponse.StrategyBean>, rv: RecyclerView) {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = SlimAdapter.create()
            .register(
                R.layout.item_search_recommend_etf,
                RecommendResponse.StrategyBean::class.java
            ) { strategyBean: RecommendResponse.StrategyBean, holder: SlimViewHolder<*> -> bindStrategyItem(strategyBean, holder) }
            .updateData(items)
    }

    /**
     * Same pattern again, with rows bound through bindEtfItem; all three lists share
     * item_search_recommend_etf and differ only in their bind method.
     */
    fun showEtfs(items: List<RecommendResponse.EtfBean>, rv: RecyclerView) {
        // 创建一个线性布局管理器，用于管理RecyclerView中的列表项
        val linearLayoutManager = LinearLayoutManager(context)
        // 设置RecyclerView的布局管理器
        rv.layoutManager = linearLayoutManager
        // 创建一个SlimAdapter实例，用于管理列表项的绘制
        val slimAdapter = SlimAdapter.create() // 创建适配器的实例
            // 定义如何绘制每个列表项的视图
            .register(R.layout.item_search_recommend_etf, RecommendResponse.EtfBean::class.java) { etfBean: RecommendResponse.EtfBean, holder: SlimViewHolder<*> -> bindEtfItem(etfBean, holder) } // 定义如何处理ETF列表项
            .updateData(items) // 设置列表数据
        // 设置RecyclerView的适配器
        rv.adapter = slimAdapter
    }
}
