/*
 * Holds the quote page's layout configuration for one stock as mutable flags: which sections, tabs
 * and bars appear, plus a nested ExtTipModel for extended-hours, AH and ADR tips. By default only
 * the overview and tab strip are shown, and every other section is hidden. copyCleared gives a
 * copy whose ExtTipModel is its own instance, so tip changes on the copy leave the source
 * untouched.
 */
package com.fentalor.stock.module.quote.stockquote.model

/**
 * Desc: 不同股票的不同类型的页面数据
 */
data class StockPageModel(
  var overview: Boolean = true,
  var extTips: ExtTipModel = ExtTipModel(),
  var isSupportMargin: Boolean = false,
  var showGoldValue: Boolean = false,
  var showRelatedStock: Boolean = false,
  var showInsightBrief: Boolean = false,
  var showEventTip: Boolean = false,
  var showNewsMarquee: Boolean = false,
  var greyBar: Boolean = false,

  var ipoBar: Boolean = false,
  var dealGrade: Boolean = false,
  var broker: Boolean = false,
  var deeper: Boolean = false,
  var cashFlow: Boolean = false,

  var score: Boolean = false,
  var fastTrade: Boolean = false,
  var showTab: Boolean = true,

  var tabs: ArrayList<Int> = arrayListOf(),
  var constituentType: Int = 0,
  var showBottomBar: Boolean = false,
  var showAnalyze: Boolean = false,
  var shortSellVisible: Boolean = false,
  var financeVisible: Boolean = false,
  var dividendVisible: Boolean = false,
  var shareholderVisible: Boolean = false,
  var companyProfileVisible: Boolean = false,
  var companyEventVisible: Boolean = false,
  var clearingTabHidden: Boolean = false,
  var chipDistribution: Boolean = false,
) {
  fun copyCleared(): StockPageModel {
    // The data-class copy is shallow, so extTips is copied on its own. Tabs passes the same
    // ArrayList, which means adding or removing tab ids through either model changes both.
    return copy(extTips = extTips.copy(), tabs = tabs)
  }
}
