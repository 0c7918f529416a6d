package com.fentalor.stock.module.quote.monitor.fragment;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.fentalor.stock.R;
import com.fentalor.stock.databinding.FragmentMonitorBaseBinding;
import com.fentalor.stock.module.quote.monitor.view.MonitorScrollViewPager;
import com.fentalor.stock.module.quote.monitor.view.MonitorSlidingTabLayout;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;

/**
 * A page of the stock monitor: a tab strip over a pager of sub-pages, a permission tip (hidden
 * until a page shows it) and an empty view. Subclasses give the titles and build the pager's
 * adapter in one of the initViewPager, initAdapter or setupAdapter hooks.
 */
public abstract class MonitorBaseFrag extends BaseFragment {

    public MonitorSlidingTabLayout tabLayout;
    /** The same tab strip, as the market pages' sub tabs are reached from outside. */
    public MonitorSlidingTabLayout subTabLayout;
    protected MonitorScrollViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;
    protected StateLayout emptyLayout;
    protected View permissionTipsView;
    protected String[] titles;
    protected String[] tabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_base;
    }

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        FragmentMonitorBaseBinding binding = FragmentMonitorBaseBinding.bind(view);
        tabLayout = binding.monitorTab;
        subTabLayout = binding.monitorTab;
        viewPager = binding.viewPager;
        emptyLayout = binding.rootState;
        permissionTipsView = binding.stubLevelTip.inflate();
        permissionTipsView.setVisibility(View.GONE);
        titles = getTabTitles();
        tabTitles = titles;
        initViewPager();
        initAdapter();
        setupAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(titles.length);
        initTabLayout();
    }

    public String[] getTabTitles() {
        return getSubTabs();
    }

    public String[] getSubTabs() {
        return new String[0];
    }

    protected void initTabLayout() {
        tabLayout.setViewPager(viewPager, titles);
    }

    protected void initViewPager() {
    }

    protected void initAdapter() {
    }

    protected void setupAdapter() {
    }
}
