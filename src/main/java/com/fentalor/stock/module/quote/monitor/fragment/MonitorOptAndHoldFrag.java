/*
 * Hosts two monitor sub-pages in a pager: position 1 is a MonitorHoldFrag and every other position
 * is a MonitorOptionFrag. The adapter caches both fragments in fields, so tab selection can reach
 * the current page and ask it to refresh. When the host activity implements
 * MonitorSettingCallback, its option type picks the starting page. Each time this fragment becomes
 * visible, a tips view is shown or hidden according to the user's hk quote permission.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.MonitorSettingCallback;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.WindowUtils;

public class MonitorOptAndHoldFrag extends MonitorBaseFrag {
    private MonitorOptionFrag optionFrag;
    private MonitorHoldFrag holdFrag;

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);
        // Only activities implementing the callback choose the start page; for any other activity
        // the pager keeps its current item.
        if (mActivity instanceof MonitorSettingCallback) {
            viewPager.setCurrentItem(((MonitorSettingCallback) mActivity).getOptType());
        }
    }

    private void onEmptyClick(View view) {
        StockUtils.openMarketQuotes(mActivity);
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        // Gives every title view 17dp horizontal and 4dp vertical padding plus a selector
        // background.
        for (int i = 0; i < titles.length; i++) {
            TextView tab = tabLayout.getTitleView(i);
            tab.setPadding(WindowUtils.dpToPx(17.0F), WindowUtils.dpToPx(4.0F), WindowUtils.dpToPx(17.0F), WindowUtils.dpToPx(4.0F));
            tab.setBackgroundResource(R.drawable.selector_bg_monitor_sub_page_title);
        }
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Refreshes the pager's current item rather than the tapped position, and the cast
                // requires both page fragments to be MonitorSubBaseFrag subclasses.
                int currentIndex = viewPager.getCurrentItem();
                MonitorSubBaseFrag fragment = (MonitorSubBaseFrag) pagerAdapter.getItem(currentIndex);
                fragment.refreshOnTabSelect();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public String[] getTabTitles() {
        return ResUtils.getAppStringArray(R.array.monitor_opt_hold_tabs);
    }

    @Override
    protected void initViewPager() {
        // The empty view is inflated without a parent, and tapping its ll_empty area opens the
        // market quotes screen through onEmptyClick.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.layout_monitor_empty, null);
        emptyView.findViewById(R.id.ll_empty).setOnClickListener(view -> onEmptyClick(view));
        emptyLayout.setEmptyView(emptyView);
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at two pages, matching the two-way split on position 1 in getItem and
                // instantiateItem.
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Keeps the fields pointing at the fragments the pager actually attached,
                // including ones restored by the fragment manager.
                Object item = super.instantiateItem(container, position);
                if (position != 1) {
                    optionFrag = (MonitorOptionFrag) item;
                } else {
                    holdFrag = (MonitorHoldFrag) item;
                }
                return item;
            }

            @Override
            public Fragment getItem(int position) {
                // Lazily creates each page once and returns the same instance afterwards;
                // instantiateItem may later overwrite these fields with fragments the manager
                // restored.
                if (position != 1) {
                    if (optionFrag == null) {
                        optionFrag = new MonitorOptionFrag();
                    }
                    return optionFrag;
                } else {
                    if (holdFrag == null) {
                        holdFrag = new MonitorHoldFrag();
                    }
                    return holdFrag;
                }
            }
        };
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
        // The tip is updated only when the fragment becomes visible; a level below 2 shows it, the
        // same cutoff MonitorOptionFrag uses when it filters out HK stocks.
        if (isVisible) {
            // 港股行情权限不足时显示提示
            if (SingleManager.getUserInfo().getQuotePermission("hk") < 2) {
                permissionTipsView.setVisibility(View.VISIBLE);
            } else {
                permissionTipsView.setVisibility(View.GONE);
            }
        }
    }
}
