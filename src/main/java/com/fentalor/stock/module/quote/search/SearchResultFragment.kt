/*
 * Shows search results in a ViewPager of list fragments with a tab strip. Each page lists one
 * search tab. The shared view model's `count` picks which page to show, and for some values also
 * which sub tab inside that list is selected. All pages are created up front and kept alive.
 */
package com.fentalor.stock.module.quote.search

import android.view.View
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fentalor.stock.R
import com.fentalor.stock.databinding.SearchResultFragmentBinding
import com.fentalor.stock.module.information.adapter.FragmentAdapter
import com.yx.basic.base.BaseBindFragment

class SearchResultFragment : BaseBindFragment<SearchResultFragmentBinding>() {

    private val viewModelLazy: Lazy<SearchViewModel> = lazy {
        (mActivity as SearchAllActivity).viewModel
    }

    private val viewModel: SearchViewModel
        get() = viewModelLazy.value

    private val tabNames = arrayListOf(
        "综合[tab]",
        "行情[tab]",
        "资讯[tab]"
    )

    /**
     * Lazy because getString needs the fragment to be attached.
     */
    private val localizedTabs: Lazy<Array<String>> = lazy {
        arrayOf(
            getString(R.string.search_tab_comprehensive),
            getString(R.string.search_tab_symbol),
            getString(R.string.search_tab_news)
        )
    }

    /**
     * The order fixes page indexes: page 0 searches tab 0, page 1 tab 1, page 2 tab 3.
     */
    private val fragmentsLazy: Lazy<ArrayList<SearchListFragment>> = lazy {
        arrayListOf(
            SearchListFragment.createWithTab(0),
            SearchListFragment.createWithTab(1),
            SearchListFragment.createWithTab(3)
        )
    }

    private val fragments: ArrayList<SearchListFragment>
        get() = fragmentsLazy.value

    /**
     * Titles line up by index with the pages in `fragments`.
     */
    val tabTitles: Array<String>
        get() = localizedTabs.value

    override fun initBaseView(view: View?) {
        super.initBaseView(view)
        mViewBinding.run {
            viewPager.adapter =
                FragmentAdapter(childFragmentManager, fragments)
            tabLayout.setViewPager(viewPager, tabTitles)
            // A limit equal to the page count keeps all three lists alive while swiping.
            viewPager.offscreenPageLimit = fragments.size

            // switch to the page of the given result type's tab; sub types also select the list's
            // sub tab. The pages hold only tabs 0, 1 and 3, so a type whose tab has no page stays.
            viewModel.count.observe(this@SearchResultFragment){
                // For example, count 4 calls showTab(3), which finds page 2 and switches to it.
                // Count 2 calls showTab(2), which finds no page, returns null and skips
                // selectSubTab.
                when (it) {
                    1 -> showTab(1)
                    2, 3 -> {
                        showTab(2)?.selectSubTab(it)
                    }
                    4 -> showTab(3)
                    5, 6 -> {
                        showTab(4)?.selectSubTab(it)
                    }
                    7 -> showTab(5)

                    8 -> showTab(6)
                }
            }

            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {

                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
    }

    /**
     * Shows the page whose list searches the given tab and returns that list, or null when no page
     * holds the tab.
     */
    private fun showTab(tab: Int): SearchListFragment? {
        // indexOfFirst gives -1 when no list has the tab; the page is left unchanged and
        // getOrNull(-1) returns null.
        val page = fragments.indexOfFirst { it.tab == tab }
        if (page >= 0) mViewBinding.viewPager.currentItem = page
        return fragments.getOrNull(page)
    }
}
