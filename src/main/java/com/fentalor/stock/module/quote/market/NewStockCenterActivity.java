/*
 * Hosts four IPO pages in a pager with pull-to-refresh and two header links to trade web pages.
 * onCreate reads the start index and marks IPO reminders read. The first onResume builds the
 * adapter, the tab titles and the tab strip, then selects the start index. A pull refresh is
 * handed to the current page when it is Refreshable, and that page reports back through
 * RankLoadCallback, success or failure, to stop the spinner.
 */
package com.fentalor.stock.module.quote.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.ActivityNewStockCenterBinding;
import com.fentalor.stock.reminder.MsgReminderManager;
import com.fentalor.stock.module.quote.stockquote.port.fragment.Refreshable;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.BaseBindActivity;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.WindowUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 打新活动主页
 */
public class NewStockCenterActivity extends BaseBindActivity<ActivityNewStockCenterBinding>
        implements OnRefreshListener, RankLoadCallback {
    /**
     * Read from the "defaultIndex" extra in onCreate, falling back to 1. It is used as-is for both
     * the pager and the tab strip in onResume.
     */
    private int defaultIndex;

    private StockCenterPagerAdapter pagerAdapter;

    /**
     * Stays null until the first onResume builds it from R.array.new_stock_center_tab;
     * updateTabTitle writes into it.
     */
    private List<String> tabTitles;

    /**
     * Loaded from the application context with 15×15 dp bounds, so they are ready before onCreate
     * runs.
     */
    private Drawable arrowDropDownIcon = ResUtils.loadDrawableWithBounds(BaseApplication.getInstance(), R.drawable.ic_arrow_drop_down_normal, WindowUtils.dpToPx(15),WindowUtils.dpToPx(15));
    private Drawable rankFilterArrowIcon = ResUtils.loadDrawableWithBounds(BaseApplication.getInstance(), R.drawable.ic_rank_filter_arrow, WindowUtils.dpToPx(15),WindowUtils.dpToPx(15));

    /**
     * Only updateTabTitle reads this, to shift indexes past an extra tab; it starts false.
     */
    private boolean hasExtraTab = false;


    public static void start(Context context, int index) {
        Intent intent = new Intent(context, NewStockCenterActivity.class);
        intent.putExtra("defaultIndex", index);
        context.startActivity(intent);
    }

    /**
     * getItem returns the held instance, so the refresh reaches the fragment that is on screen. A
     * fragment that does not implement Refreshable gets no call, so no RankLoadCallback follows from
     * it.
     */
    private void refreshCurrentFragment() {
        int position = mViewBinding.viewPager.getCurrentItem();
        Fragment fragment = pagerAdapter.getItem(position);
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    /**
     * Index 1 is the second page, SubscribeFragment, in the adapter's fixed order.
     */
    public static void start(Context context) {
        start(context, 1);
    }

    @Override
    protected void initBaseView() {
        super.initBaseView();
        findViewById(R.id.subscribe_record_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "%s" is filled with "hk", giving
                // "/acct/ecm/index.html#/subscription-record?exchangeType=hk" before buildTradeUrl
                // is applied.
                CommonWebViewActivity.openTitledUrl(NewStockCenterActivity.this, "", ServerUrls.buildTradeUrl(String.format("/acct/ecm/index.html#/subscription-record?exchangeType=%s", "hk")));
            }
        });
        findViewById(R.id.ipo_calender_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.openTitledUrl(NewStockCenterActivity.this, "", ServerUrls.buildTradeUrl("/webapp/hz-stock/new-stock-calendar.html"));
            }
        });
        // Only pull-to-refresh is used here; each page handles its own loading.
        mViewBinding.refreshLayout.setEnableLoadMore(false);
        mViewBinding.refreshLayout.setOnRefreshListener(this);
        // A limit of 4 covers all four pages, so once a page has been created it stays attached
        // while the user switches tabs.
        mViewBinding.viewPager.setOffscreenPageLimit(4);
        mViewBinding.viewPager.setScroll(false);
    }


    @Override
    public void onRankLoaded() {
        // Both this method and onRankLoadFailed finish the refresh, so the spinner stops whichever
        // way the page's load ends.
        mViewBinding.refreshLayout.finishRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultIndex = getIntent().getIntExtra("defaultIndex", 1);
        //进入页面清除小红点标记
        MsgReminderManager.getInstance().markTypeRead("msg_ipo_");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshCurrentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_stock_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen; the null check makes the pager setup and
        // the default selection happen only once per activity instance.
        if (pagerAdapter == null) {
            pagerAdapter = new StockCenterPagerAdapter(getSupportFragmentManager());
            mViewBinding.viewPager.setAdapter(pagerAdapter);

            String[] tabArray = getResources().getStringArray(R.array.new_stock_center_tab);
            Collections.addAll(tabTitles = new ArrayList<>(), tabArray);

            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
                // Tabs then size to their text plus padding 10, rather than sharing the width
                // equally.
                mViewBinding.newsTab.setTabSpaceEqual(false);
                mViewBinding.newsTab.setTabPadding(10);
            }

            mViewBinding.newsTab.setViewPager(mViewBinding.viewPager, tabTitles.toArray(new String[0]));
            // The pager and the tab strip are both set to defaultIndex so that they start on the
            // same page.
            mViewBinding.viewPager.setCurrentItem(defaultIndex);
            mViewBinding.newsTab.setCurrentTab(defaultIndex);

        }
    }

    @Override
    public void onRankLoadFailed() {
        mViewBinding.refreshLayout.finishRefresh();
    }

    /**
     * 更新tab标题.
     *
     * @param index 标题序号
     * @param title 标题
     */
    public void updateTabTitle(int index, String title) {
        // With hasExtraTab true, index 0 stays 0 and index 2 maps to 3, skipping the extra slot
        // after the first tab. With it false, the index passes through unchanged.
        int adjustedIndex = hasExtraTab && index > 0 ? index + 1 : index;
        // An index at or past the tab count is ignored, leaving tabTitles and the views untouched.
        if (mViewBinding.newsTab != null && adjustedIndex < mViewBinding.newsTab.getTabCount()) {
            tabTitles.set(adjustedIndex, title);
            mViewBinding.newsTab.getTitleView(adjustedIndex).setText(title);
        }
    }

    class StockCenterPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled with new instances in the constructor. instantiateItem then swaps in whatever the
         * FragmentManager actually attaches.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public StockCenterPagerAdapter(FragmentManager fm) {
            super(fm);
            initFragments();
        }

        private void initFragments() {
            //HK PreOrder
            fragments.add(new SendTableFragment());
            fragments.add(new SubscribeFragment());
            fragments.add(new WaitingListFragment());
            fragments.add(new ListedFragment());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * FragmentPagerAdapter uses this id to tag and find existing fragments. It is the fixed
         * position, so it stays the same when pages are restored.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After recreation the FragmentManager hands back the fragment it restored under this
            // position's tag, not the fresh one from initFragments. Storing it here keeps getItem,
            // and so refreshCurrentFragment, pointing at the page actually shown.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A held fragment keeps its index; anything else returns POSITION_NONE, so the pager
            // removes it.
            if (fragments.contains(object)) {
                return fragments.indexOf(object);
            }
            return POSITION_NONE;
        }
    }

}
