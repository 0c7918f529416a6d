/*
 * Two-tab pager for the watchlist edit screen. The constructor loads the stock-management and
 * group-management titles, and getCount follows that list. Position 0 builds the stock edit
 * container with the filter key and type, and any other position builds the group edit fragment.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.OptStockEditContainerFragment;
import com.fentalor.stock.module.quote.optional.OptStockGroupEditFragment;
import com.fentalor.stock.views.adapter.NoStorePageAdapter;
import com.yx.basic.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选股编辑Adapter
 */
public class OptStockEditAdapter extends NoStorePageAdapter {

    private String filterKey;
    private int filterType;

    private List<String> titles = new ArrayList<>();

    public OptStockEditAdapter(FragmentManager fragmentManager, String filterKey, int filterType) {
        super(fragmentManager);
        this.filterKey = filterKey;
        this.filterType = filterType;
        loadTitles();
    }

    /**
     * The order here must match getItem: index 0 is the stock page and index 1 is the group page.
     */
    private void loadTitles() {
        Application application = BaseApplication.getInstance();
        titles.add(application.getString(R.string.stock_manager));
        titles.add(application.getString(R.string.group_manager));
    }


    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return OptStockEditContainerFragment.newInstance(filterKey, filterType);
        }
        // Each call creates a new fragment, and it needs no arguments, unlike position 0.
        return  new OptStockGroupEditFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
