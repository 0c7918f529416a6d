/*
 * Base for one market's page; it reads the market key from the subclass in onCreate. Its sub-tabs
 * get padded titles with a selector background. Selecting a sub-tab sends the title to the
 * activity as the setting key and refreshes the pager's current sub-page.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.MonitorSettingCallback;
import com.yx.basic.util.WindowUtils;

public abstract class MonitorMarketBaseFrag extends MonitorBaseFrag {

    protected String marketKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, so getMarketKey must not depend on views.
        marketKey = getMarketKey();
    }

    protected abstract String getMarketKey();

    @Override
    protected void onVisibleChange(boolean isVisible) {
        super.onVisibleChange(isVisible);
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        // Each title gets 17 dp horizontal and 4 dp vertical padding.
        for (int i = 0; i < tabTitles.length; ++i) {
            TextView textView = tabLayout.getTitleView(i);
            textView.setPadding(WindowUtils.dpToPx(17.0F), WindowUtils.dpToPx(4.0F), WindowUtils.dpToPx(17.0F), WindowUtils.dpToPx(4.0F));
            textView.setBackgroundResource(R.drawable.selector_bg_monitor_sub_page_title);
        }

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The length check skips positions past the title array.
                if(mActivity instanceof MonitorSettingCallback && tabTitles.length > position) {
                    ((MonitorSettingCallback) mActivity).setSettingKey(tabTitles[position]);
                }
                // Refreshes the page at the pager's current item, cast to MonitorSubBaseFrag, so
                // each page of a subclass's adapter must extend it.
                int currentIndex = viewPager.getCurrentItem();
                ((MonitorSubBaseFrag) pagerAdapter.getItem(currentIndex)).refreshOnTabSelect();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
