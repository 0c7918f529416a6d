/*
 * Hosts four market pages in a pager: hk at 0 (also the fallback position), us at 1, hs at 2 and
 * the optional/holdings page at 3. The start page depends on the stock lists and the activity's
 * hold type. Selecting a market tab also moves that page's sub-tab to the activity's industry name
 * when the page has one.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.MonitorSettingCallback;
import com.fentalor.stock.module.quote.monitor.api.bean.NameHolder;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.utils.log.AppLog;
import com.yx.quote.domainmodel.model.Stock;

import java.util.Arrays;
import java.util.List;

public class MonitorMainFrag extends MonitorBaseFrag {

    /**
     * Page instances cached by getItem and kept in step with the pager by instantiateItem.
     */
    private MonitorOptAndHoldFrag optAndHoldFrag;
    private MonitorHkFrag hkFrag;
    private MonitorUsFrag usFrag;
    private MonitorHsFrag hsFrag;

    @Override
    protected void initBaseView(View view) {
        super.initBaseView(view);

        //根据当前持有数量来判断默认展示哪个市场
        List<Stock> usStockList = SingleManager.getOptStockManager().getStocks(4);
        List<Stock> hkStockList = SingleManager.getOptStockManager().getStocks(0);
        if((usStockList != null && !usStockList.isEmpty()) || (hkStockList != null && !hkStockList.isEmpty())) {
            // If getStocks(4) or getStocks(0) returns a non-empty list, the pager opens
            // MonitorOptAndHoldFrag, at index 3.
            viewPager.setCurrentItem(3);
        } else if(mActivity instanceof MonitorSettingCallback) {
            // The activity's hold type is used directly as a page index.
            viewPager.setCurrentItem(((MonitorSettingCallback) mActivity).getHoldType());
        }
    }

    @Override
    protected void initTabLayout() {
        super.initTabLayout();
        // Casting assumes tabLayout sits in a LinearLayout; the tab strip gets a 9 dp bottom
        // margin.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        params.setMargins(0, 0, 0, WindowUtils.dpToPx(9.0F));
        tabLayout.setTextUnselectColor(ResUtils.getAppColor(R.color.monitor_second_text_Color));
        tabLayout.setIndicatorColor(ResUtils.getAppColor(R.color.colorAccent));
        tabLayout.setIndicatorHeight(2.0F);
        tabLayout.setIndicatorWidth(28.0F);
        tabLayout.setUnderlineColor(ResUtils.getAppColor(R.color.dividerColor));
        tabLayout.setUnderlineHeight(1.0F);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 若指定了子页签, 切换市场后将子页签定位到该项
                if(mActivity instanceof MonitorSettingCallback) {
                    NameHolder holder = ((MonitorSettingCallback) mActivity).getIndustryMeta();
                    if(holder != null && !TextUtils.isEmpty(holder.getValue())) {
                        // Calling getItem here returns the cached field, which instantiateItem
                        // keeps pointing at the pager's live instance.
                        Fragment fragment = pagerAdapter.getItem(position);
                        if(fragment instanceof MonitorMarketBaseFrag) {
                            List<String> tabList = Arrays.asList(((MonitorMarketBaseFrag) fragment).getTabTitles());
                            // Nothing happens when the target market has no sub-tab with that
                            // title.
                            if(!tabList.contains(holder.getValue())) {
                                return;
                            }
                            // Runs after 200 ms; scrollToItem still checks that the page's
                            // tabLayout exists.
                            viewPager.postDelayed(() -> scrollToItem(fragment, tabList, holder), 200L);
                        }
                    }
                }
            }

            private void scrollToItem(Fragment fragment, List<String> tabList, NameHolder holder) {
                try {
                    if(((MonitorMarketBaseFrag) fragment).tabLayout != null) {
                        ((MonitorMarketBaseFrag) fragment).tabLayout.setCurrentTab(tabList.indexOf(holder.getValue()));
                    }
                } catch (Exception e) {
                    // Errors are logged inside the posted callback instead of being rethrown.
                    AppLog.logException(TAG, e);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public String[] getTabTitles() {
        return ResUtils.getAppStringArray(R.array.monitor_main_tabs);
    }

    @Override
    protected void initAdapter() {
        viewPager.setScroll(true);
        // FragmentPagerAdapter calls getItem only when the child manager has no fragment for that
        // position.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        if(usFrag == null) {
                            usFrag = new MonitorUsFrag();
                        }
                        return usFrag;

                    case 2:
                        if(hsFrag == null) {
                            hsFrag = new MonitorHsFrag();
                        }
                        return hsFrag;

                    case 3:
                        if(optAndHoldFrag == null) {
                            optAndHoldFrag = new MonitorOptAndHoldFrag();
                        }
                        return optAndHoldFrag;

                    default:
                    case 0:
                        if(hkFrag == null) {
                            hkFrag = new MonitorHkFrag();
                        }
                        return hkFrag;

                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Keep the fields pointing at the instance in the pager, including restored ones.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 1:
                        usFrag = (MonitorUsFrag) fragment;
                        break;
                    case 2:
                        hsFrag = (MonitorHsFrag) fragment;
                        break;
                    case 3:
                        optAndHoldFrag = (MonitorOptAndHoldFrag) fragment;
                        break;
                    default:
                        hkFrag = (MonitorHkFrag) fragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Four pages, matching the four cases in getItem and instantiateItem.
                return 4;
            }
        };
    }
}
