/*
 * Supplies the US-market page of the monitor screen as a four-page child pager. getItem creates
 * each page's fragment lazily, caches it in a field and passes it a Bundle whose "market" entry
 * comes from getMarketKey. instantiateItem then re-points the same fields at whatever fragment the
 * pager actually attached. This keeps the cache and the attached pages in step, so getItem hands
 * back the attached instance rather than building a second one. The adapter is stored in the
 * inherited pagerAdapter field.
 */
package com.fentalor.stock.module.quote.monitor.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

/**
 * @desc 股票精灵美股
 */
public class MonitorUsFrag extends MonitorMarketBaseFrag {
    /**
     * One cached fragment per page, with the mapping 0 all, 1 new stock, 2 industry, 3 index.
     * getItem reuses a non-null field instead of creating a new fragment.
     */
    private MonitorIndexFrag indexFrag;
    private MonitorIndustryFrag industryFrag;
    private MonitorAllFrag allFrag;
    private MonitorNewStockFrag newStockFrag;

    @Override
    public String[] getSubTabs() {
        return ResUtils.getAppStringArray(R.array.monitor_main_sub_tabs);
    }

    @Override
    protected void setupAdapter() {
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // Fixed at 4 so that it matches the positions handled in getItem and
                // instantiateItem; any position above 3 would fall into the default case.
                return 4;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Keeps the fields pointing at the fragments the pager actually attached,
                // including ones restored by the fragment manager.
                Object item = super.instantiateItem(container, position);
                // Each cast matches the type getItem returns for that position; position 0 and any
                // unlisted position go to allFrag.
                switch (position) {
                    case 3:
                        indexFrag = (MonitorIndexFrag) item;
                        break;
                    case 2:
                        industryFrag = (MonitorIndustryFrag) item;
                        break;
                    case 1:
                        newStockFrag = (MonitorNewStockFrag) item;
                        break;
                    default:
                        allFrag = (MonitorAllFrag) item;
                        break;
                }
                return item;
            }

            @Override
            public Fragment getItem(int position) {
                // Built on every call, but only read when a fragment is first created; a cached
                // fragment keeps the bundle it was initialised with.
                Bundle mBundle = new Bundle();
                mBundle.putString("market", getMarketKey());
                switch (position) {
                    case 3:
                        if (indexFrag == null) {
                            indexFrag = new MonitorIndexFrag();
                            indexFrag.initialization(mBundle);
                        }
                        return indexFrag;
                    case 2:
                        if (industryFrag == null) {
                            industryFrag = new MonitorIndustryFrag();
                            industryFrag.initialization(mBundle);
                        }
                        return industryFrag;
                    case 1:
                        if (newStockFrag == null) {
                            newStockFrag = new MonitorNewStockFrag();
                            newStockFrag.initialization(mBundle);
                        }
                        return newStockFrag;
                    // Position 0 shares the default branch, so an out-of-range position also
                    // yields the all-stocks page.
                    case 0:
                    default:
                        if (allFrag == null) {
                            allFrag = new MonitorAllFrag();
                            allFrag.initialization(mBundle);
                        }
                        return allFrag;
                }
            }
        };
    }


    @Override
    protected String getMarketKey() {
        // Put into every child fragment's bundle under the "market" key.
        return "us";
    }
}
