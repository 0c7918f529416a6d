/*
 * Builds a tabbed news screen. initBaseView pads the title bar below the status bar and wires the
 * search and message buttons. It then fills the titles and fragments lists according to the
 * enabled features and hands them to a pager adapter linked to a sliding tab strip. The adapter
 * reads both lists by the same index, so they must stay equal in length and order.
 * scrollToFastNews looks among these pages for the fast-news tab, and onDestroy removes the badge
 * set on the message button.
 */
package com.fentalor.stock.module.information.fragment

import android.view.View

import androidx.fragment.app.Fragment

import app.skin.loader.core.manager.AccountManager

import com.fentalor.stock.R
import com.fentalor.stock.databinding.FragmentNewsInformationBinding
import com.fentalor.stock.message.MessageCenter
import com.fentalor.stock.module.quote.search.SearchAllActivity
import com.fentalor.stock.module.user.MessageCenterActivity
import com.fentalor.stock.utils.ResUtils
import com.fentalor.stock.views.adapter.NoStorePageAdapter
import com.yx.basic.base.BaseActivity
import com.yx.basic.base.BaseBindFragment
import com.yx.basic.common.SingleManager
import com.yx.basic.common.feature.Feature
import com.yx.basic.util.WindowUtils

class NewsInformationFragment : BaseBindFragment<FragmentNewsInformationBinding>() {

    /**
     * Tab labels; titles[i] is the title of the page fragments[i].
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Created on first access and reused after that. It keeps no copy of the lists, so its count
     * and pages always follow their current contents.
     */
    private val pageAdapter by lazy {
        object : NoStorePageAdapter(childFragmentManager, 1) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(i: Int): Fragment {
                return fragments[i]
            }

            override fun getPageTitle(i: Int): CharSequence {
                return titles[i]
            }
        }
    }

    override fun initBaseView(view: View) {
        super.initBaseView(view)
        val statusBarHeight = WindowUtils.getStatusBarHeight(mActivity)
        val container = mViewBinding.titleLayout.container
        WindowUtils.setStatusBarColor2(mActivity, android.R.color.transparent)
        // Adds the status bar height to the current top padding, so title content sits below the
        // now transparent status bar.
        container.setPadding(
            container.paddingLeft,
            container.paddingTop + statusBarHeight,
            container.paddingRight,
            container.paddingBottom
        )
        mViewBinding.titleLayout.searchButton.setOnClickListener { SearchAllActivity.start(mActivity) }
        mViewBinding.titleLayout.messageButton.setOnClickListener { MessageCenterActivity.open(mActivity as BaseActivity) }
        MessageCenter.getInstance().showBadge(mViewBinding.titleLayout.messageButton, 0, 2)
        val featureStrategy = SingleManager.getFeatureStrategy()
        // Clearing first stops tabs from being added twice if the view is built again.
        titles.clear()
        fragments.clear()
        titles.add(ResUtils.getAppString(R.string.tab_news_title))
        // The first and last tabs are always added, and the middle ones depend on features. For
        // example, with only NEWS_US enabled there are three pages: RecommendMainFragment,
        // RecommendNewsFlash, OptionalNewsFragment.
        fragments.add(RecommendMainFragment())
        if (featureStrategy.hasFeature(Feature.NEWS_US)) {
            titles.add(ResUtils.getAppString(R.string.tab_news_us))
            fragments.add(RecommendNewsFlash.newInstance(1002))
        }
        // Any one of the three fast-news features is enough to add the WeekNewsFragment tab.
        if (featureStrategy.containsAny(Feature.NEWS_FAST_HK, Feature.NEWS_FAST_US, Feature.NEWS_FAST_CN)) {
            titles.add(ResUtils.getAppString(R.string.fast_news))
            fragments.add(WeekNewsFragment())
        }
        if (featureStrategy.containsAny(Feature.NEWS_CALENDAR_HK, Feature.NEWS_CALENDAR_US, Feature.NEWS_CALENDAR_CN)) {
            titles.add(ResUtils.getAppString(R.string.information_calendar))
            fragments.add(EcoCalendarFragment())
        }
        titles.add(ResUtils.getAppString(R.string.optional_stock))
        fragments.add(OptionalNewsFragment())
        mViewBinding.viewPager.adapter = pageAdapter
        mViewBinding.slidingTabLayout.setViewPager(mViewBinding.viewPager)
    }

    /**
     * 滑动到快讯
     */
    fun scrollToFastNews() {
        // Returns at once when there are no pages, as before initBaseView has filled the lists.
        if (pageAdapter.count == 0) {
            return
        }
        // Selects the first WeekNewsFragment page. With every fast-news feature off, no page
        // matches and the current page stays.
        for (i in 0 until pageAdapter.count) {
            if (pageAdapter.getItem(i) is WeekNewsFragment) {
                mViewBinding.viewPager.currentItem = i
                break
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the badge that initBaseView attached to this same button.
        MessageCenter.getInstance().removeBadge(mViewBinding.titleLayout.messageButton)
    }

    override fun onVisibleChange(isVisible: Boolean) {
        super.onVisibleChange(isVisible)
        // The window mode is set again only when the fragment becomes visible: immersive with the
        // default skin, full screen otherwise. Hiding changes nothing.
        if (isVisible) {
            if (AccountManager.getInstance().isDefaultSkin()) {
                WindowUtils.setImmersive(mActivity)
            } else {
                WindowUtils.setFullScreen(mActivity)
            }
        }
    }

}
