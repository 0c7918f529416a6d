/*
 * Builds the tab pages of a quote screen from a list of StockChildTab entries, each with a numeric
 * type and an inflated flag. getItem turns a type into a fragment, or into a SpaceFragment
 * placeholder while the tab is not inflated. getItemId puts the flag into the id, so the pager's
 * fragment tag changes once a tab is inflated. getItemPosition maps a live fragment back to its
 * type's current index, so notifyDataSetChanged can keep, move or drop it after the list is
 * replaced. findFragmentAt rebuilds the pager's tag to fetch a page that was already created.
 */
package com.fentalor.stock.module.quote.stockquote.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.fentalor.stock.R
import com.fentalor.stock.module.option.fragment.OptionChainContainerFragment
import com.fentalor.stock.module.quote.stockquote.ETFRankFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.AProfileFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.AnalyzeFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.ConstituentFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.EtfProfileFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.FinanceFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.FuturesFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.InlineProfileFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.NewsFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.NoticeFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.OptionAnalyzeFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.PlateConstituentFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.ProfileFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.StockQuoteContainerFragment
import com.fentalor.stock.module.quote.stockquote.port.fragment.WarrantProfileFragment
import com.fentalor.stock.module.quote.warrant.WarrantFragment
import com.fentalor.stock.utils.ResUtils
import com.yx.quote.domainmodel.model.Stock

/**
 * The tab list is read on every call, so after a new list is assigned the caller must call
 * notifyDataSetChanged for pages and ids to follow it. The stock decides some titles and the 801
 * page, and the arguments go only to the option chain page.
 */
class StockTabAdapter constructor(
    private val fragmentManager: FragmentManager,
    var fragments: List<StockChildTab>, // 可以动态替换
    private val stock: Stock,
    private val arguments: Bundle?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Repeats the tag format FragmentPagerAdapter uses when it adds a page, so a lookup with the
     * pager's view id finds the same fragment; for example, view 7 with item id 800 gives
     * android:switcher:7:800.
     */
    private fun makeFragmentName(viewId: Int, index: Long): String {
        return "android:switcher:$viewId:$index"
    }

    /**
     * A position outside the current list returns null instead of throwing, and a position in
     * range still yields null if the pager has not created that page yet.
     */
    private fun findFragmentAt(viewId: Int, position: Int): Fragment? {
        return if (position >= 0 && position < fragments.size) {
            val tag = makeFragmentName(viewId, getItemId(position))
            fragmentManager.findFragmentByTag(tag)
        } else {
            null
        }
    }

    // First position among the quote tab types 800, 801 and 802
    private fun indexOfTabType(list: List<Int>): Int {
        // Checks the types by priority rather than by position: 800 wins, then 801, then 802. For
        // types [100, 802, 800] the result is 2, and it is -1 if none of them is present.
        return list.indexOf(800).let {
            return@let if (it < 0) {
                list.indexOf(801)
            } else {
                it
            }
        }.let {
            return@let if (it < 0) {
                list.indexOf(802)
            } else {
                it
            }
        }
    }

    /**
     * Scans the list and returns the index of the first tab with this type, or -1 when no tab has
     * it; later duplicates are never returned.
     */
    fun positionOfType(type: Int): Int {
        var index = 0
        fragments.forEach {
            if (it.type == type) {
                return index;
            }
            index++
        }
        return -1
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        //单独的初始化Fragment
        return if (!fragments[position].inflated) {
            SpaceFragment()
        } else {
            when (fragments[position].type) {
                100 -> {
                    NewsFragment()
                }
                200 -> {
                    NoticeFragment()
                }
                300 -> {
                    FinanceFragment()
                }
                400 -> {
                    ProfileFragment()
                }
                503 -> {
                    EtfProfileFragment()
                }
                501 -> {
                    InlineProfileFragment()
                }
                800 -> {
                    StockQuoteContainerFragment.newInstance()
                }
                // Type 801 shows a crypto detail page for crypto coins and otherwise a quote
                // container with constituentType 1.
                801 -> {
                    if (stock.isCryptosCoin) com.fentalor.stock.cryptos.StockDetailCryptosFragment.newInstance(stock.market, stock.code)
                    else StockQuoteContainerFragment.newInstance(constituentType = 1)
                }
                802 -> {
                    StockQuoteContainerFragment.newInstance(constituentType = 2)
                }
                900 -> {
                    OptionChainContainerFragment.newInstance(false, 0, arguments)
                }
                10001 -> {
                    OptionAnalyzeFragment()
                }
                700 -> {
                    AnalyzeFragment()
                }
                504 -> {
                    WarrantFragment()
                }
                500 -> {
                    WarrantProfileFragment()
                }
                600 -> {
                    PlateConstituentFragment()
                }
                601 -> {
                    ConstituentFragment()
                }
                1100 -> {
                    ETFRankFragment()
                }
                1201 -> {
                    FuturesFragment()
                }
                401 -> {
                    AProfileFragment()
                }
                else -> {
                    NewsFragment()
                }
            }
        }
    }

    /**
     * Puts the inflated flag into the sign: type 400 gives 400 when inflated and -400 otherwise.
     * The fragment tag therefore differs, and the placeholder is not reused for the real page.
     */
    override fun getItemId(position: Int): Long {
        val tab = fragments[position]
        return if (tab.inflated) tab.type.toLong() else -tab.type.toLong()
    }

    /**
     * Reports where an existing fragment now belongs by finding its type in the current list, and
     * the pager moves it there. A fragment whose class is not listed, including the placeholder,
     * gets POSITION_NONE, so it is destroyed and rebuilt.
     */
    override fun getItemPosition(fragment: Any): Int {

        val list = fragments.map { it.type }
        return when (fragment) {
            is NewsFragment -> {
                list.indexOf(100)
            }

            is NoticeFragment -> {
                list.indexOf(200)
            }
            is AnalyzeFragment -> {
                list.indexOf(700)
            }
            is FinanceFragment -> {
                list.indexOf(300)
            }
            is ProfileFragment -> {
                list.indexOf(400)
            }
            is AProfileFragment -> {
                list.indexOf(401)
            }
            is WarrantProfileFragment -> {
                list.indexOf(500)
            }
            is InlineProfileFragment -> {
                list.indexOf(501)
            }
            is EtfProfileFragment -> {
                list.indexOf(503)
            }
            is PlateConstituentFragment -> {
                list.indexOf(600)
            }
            is ConstituentFragment -> {
                list.indexOf(601)
            }
            is ETFRankFragment -> {
                list.indexOf(1100)
            }
            is StockQuoteContainerFragment -> {
                // One container class serves types 800, 801 and 802, so its position is looked up
                // by priority.
                indexOfTabType(list)
            }
            is OptionChainContainerFragment -> {
                list.indexOf(900)
            }
            is WarrantFragment -> {
                list.indexOf(504)
            }
            is OptionAnalyzeFragment -> {
                list.indexOf(10001)
            }
            is FuturesFragment -> {
                list.indexOf(1201)
            }
            else -> {
                -2
            }
        }.let {
            // indexOf gives -1 for a type that is no longer in the list, and -1 would mean
            // POSITION_UNCHANGED. Every negative result therefore becomes -2 (POSITION_NONE), and
            // the stale fragment is removed.
            return@let when {
                it >= 0 -> {
                    it
                }
                else -> {
                    -2
                }
            }
        }
    }

    /**
     * Titles are picked by tab type, several types share one string, and a type with no case gets
     * an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (fragments[position].type) {
            100 -> {
                ResUtils.getAppString(R.string.quote_tab_news)
            }
            200 -> {
                ResUtils.getAppString(R.string.stock_anouncement)
            }
            300 -> {
                ResUtils.getAppString(R.string.quote_tab_finance)
            }
            400,
            401,
            500,
            501,
            503 -> {
                ResUtils.getAppString(R.string.stock_brief)
            }
            700, 10001 -> {
                ResUtils.getAppString(R.string.stock_detail_analysis)
            }
            800, 801, 802 -> {
                // Types 800 to 802 get the price-and-analysis title for a US option, or for a Hong
                // Kong or US stock whose type1 is 1; every other stock gets the plain price title.
                ResUtils.getAppString(
                    if ((stock.isHKStock && stock.type1 == 1)
                        || (stock.isUSStockOpt)
                        || (stock.isUSStock && stock.type1 == 1)
                    ) {
                        R.string.quote_price_analysis
                    } else {
                        R.string.quote_price
                    }
                )
            }
            900 -> {
                ResUtils.getAppString(if (stock.isUSStockOpt) R.string.option_chain_tab else R.string.filter_us_option)
            }
            504 -> {
                ResUtils.getAppString(R.string.warrant)
            }
            600, 601 -> {
                ResUtils.getAppString(R.string.stock_tab_constituents)
            }
            1100 -> {
                ResUtils.getAppString(R.string.etf_all_fund)
            }
            1201 -> {
                ResUtils.getAppString(R.string.futures)
            }
            1200 -> {
                ResUtils.getAppString(R.string.course)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Only position 0 is examined, so this returns the quote container only when it is the first
     * tab and has already been created. viewId must be the pager's id for the tag to match.
     */
    fun getStockQuoteFragment(viewId: Int): StockQuoteContainerFragment? {
        val f = findFragmentAt(viewId, 0)
        return if (f is StockQuoteContainerFragment) f else null
    }
}
