/*
 * Gathers the child views of a stock quote screen's root view into one holder, so other code
 * reaches them by field instead of repeated lookups. The non-null fields are resolved once, in the
 * constructor, from the root view. The company-activity text views are then searched only inside
 * their own container. Each ViewStub field and most inflated-view fields start as null and nothing
 * here assigns them, so their later values depend entirely on whoever writes them after
 * construction.
 */
package com.fentalor.stock.module.quote.stockquote.port.fragment

import android.view.View
import android.view.ViewStub
import android.widget.TextView

import com.fentalor.stock.R
import com.fentalor.stock.module.quote.optional.views.AccountGuideView
import com.fentalor.stock.module.quote.stockquote.port.CrossSuspendPortLayout
import com.fentalor.stock.module.quote.stockquote.views.DeepLayout
import com.fentalor.stock.module.quote.stockquote.views.ObservableScrollView
import com.fentalor.stock.module.quote.stockquote.views.StallGuideView
import com.fentalor.stock.module.quote.view.stockdetail.BrokerView
import com.fentalor.stock.module.quote.view.stockdetail.GreyProgressView
import com.fentalor.stock.module.quote.view.stockdetail.IpoProgressView
import com.fentalor.stock.module.quote.view.stockdetail.StockCasView
import com.fentalor.stock.module.quote.view.stockdetail.StockChartView
import com.fentalor.stock.module.quote.view.stockdetail.StockDealView
import com.fentalor.stock.module.quote.view.stockdetail.StockExtraTipView
import com.fentalor.stock.module.quote.view.stockdetail.StockPankouView

class StockQuoteViews(private val rootView: View) {
    /**
     * Declared non-null while findViewById yields a platform type, so Kotlin checks the result and
     * construction throws if the layout has no such id. The same holds for pankouView,
     * stallGuideView and accountGuideView.
     */
    val chartView: StockChartView = rootView.findViewById(R.id.stock_chart_view)
    var guideStub: ViewStub? = null
    /**
     * Looks up the same id as stallGuideView, so both start as the same view, but this one is a
     * nullable var that can later be replaced or cleared on its own.
     */
    var guideView: StallGuideView? = rootView.findViewById(R.id.arca_guide)
    var ipoStub: ViewStub? = null
    var ipoProgressView: IpoProgressView? = null
    var priceStub: ViewStub? = null
    var cashFlowView: View? = null
    var tickStub: ViewStub? = null
    var deepLayout: DeepLayout? = null
    var pankouStub: ViewStub? = null
    val pankouView: StockPankouView = rootView.findViewById(R.id.stock_pankou_view)
    var extraView: View? = null
    var dealStub: ViewStub? = null
    val scrollView: ObservableScrollView? = rootView.findViewById(R.id.nested_scroll_view)
    var tipView: StockExtraTipView? = null
    var dealView: StockDealView? = null
    var casView: StockCasView? = null
    var casStub: ViewStub? = null
    var depthStub: ViewStub? = null
    var deepStub: ViewStub? = null
    var brokerStub: ViewStub? = null
    var brokerView: BrokerView? = null
    val stallStub: ViewStub? = null
    val stallGuideView: StallGuideView = rootView.findViewById(R.id.arca_guide)
    val accountGuideView: AccountGuideView = rootView.findViewById(R.id.v_account_guide)
    var portStub: ViewStub? = null
    var portLayout: CrossSuspendPortLayout? = null
    var detailStub: ViewStub? = null
    var greyStub: ViewStub? = null
    var noPermissionStub: ViewStub? = null
    var resetStub: ViewStub? = null
    var ipoProgressStub: ViewStub? = null
    var greyProgressView: GreyProgressView? = null
    val companyActView: View? = rootView.findViewById(R.id.layout_company_act)
    /**
     * Searched within companyActView rather than the root; if that container is missing, this
     * field and the two below it are null.
     */
    val actTextView1: TextView? = companyActView?.findViewById(R.id.tv_act1)
    val actTextView2: TextView? = companyActView?.findViewById(R.id.tv_act2)
    val actCountView: TextView? = companyActView?.findViewById(R.id.tv_act_count)
}
