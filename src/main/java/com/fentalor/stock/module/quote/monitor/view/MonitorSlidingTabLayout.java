/*
 * Provides a SlidingTabLayout that keeps each title view's selected flag in line with the current
 * tab after selection, programmatic changes and data refreshes. When a page is selected inside
 * MonitorElfActivity, it finds the market fragment for that position through the main fragment's
 * adapter. If that fragment's sub-tab titles contain the value from getIndustryMeta, it switches
 * the fragment's sub-tab to that title after a 200 ms delay.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentalor.stock.module.quote.monitor.MonitorElfActivity;
import com.fentalor.stock.module.quote.monitor.api.bean.NameHolder;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorMainFrag;
import com.fentalor.stock.module.quote.monitor.fragment.MonitorMarketBaseFrag;

import java.util.Arrays;
import java.util.List;

public class MonitorSlidingTabLayout extends SlidingTabLayout {

    public MonitorSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the flag only on the title at currentTab and clears it on all the others, so
     * selected-state styling follows the tab.
     */
    private void updateTabSelection(int currentTab) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView tabView = getTitleView(i);
            if (i == currentTab) {
                tabView.setSelected(true);
            } else {
                tabView.setSelected(false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        Context context = getContext();
        if (context instanceof MonitorElfActivity) {
            MonitorElfActivity elfActivity = (MonitorElfActivity) context;
            FragmentManager fm = elfActivity.getSupportFragmentManager();
            List<Fragment> fragments = fm.getFragments();
            // Relies on the activity's fragment list being non-empty and treats its first entry as
            // the main fragment.
            Fragment item = fragments.get(0);
            if (item instanceof MonitorMainFrag) {
                MonitorMainFrag mainFrag = (MonitorMainFrag) item;
                if (mainFrag.pagerAdapter != null) {
                    Fragment subFragment = mainFrag.pagerAdapter.getItem(position);
                    if (subFragment instanceof MonitorMarketBaseFrag) {
                        MonitorMarketBaseFrag baseFrag = (MonitorMarketBaseFrag) subFragment;
                        // The sub-tab index is the held value's position in getSubTabs. For
                        // example, with titles {A, B, C} and value B the sub-tab becomes 1.
                        List<String> tabTitleList = Arrays.asList(baseFrag.getSubTabs());
                        NameHolder holder = elfActivity
                                .getIndustryMeta();
                        if (holder != null && !TextUtils.isEmpty(holder
                                .getValue()) && tabTitleList
                                .contains(holder.getValue())) {
                            // Deferred by 200 ms on this view; subTabLayout is checked again when
                            // the runnable runs because it may still be null.
                            postDelayed(() -> {
                                if (baseFrag.subTabLayout != null) {
                                    baseFrag.subTabLayout.setCurrentTab(tabTitleList
                                            .indexOf(holder
                                                    .getValue()));
                                }
                            }, 200);
                        }
                    }
                }
            }
        }
        // The base handling runs after the sub-tab lookup, then the title flags are refreshed for
        // the new position.
        super.onPageSelected(position);
        updateTabSelection(position);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        updateTabSelection(currentTab);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Rebuilding the tabs recreates the title views, so the selected flag is applied again to
        // the current tab.
        updateTabSelection(getCurrentTab());
    }

}
