/*
 * Creates one stock edit page per StockGroup, and each fragment is built from the group's type and
 * the shared page key. getItemId returns that type, so FragmentPagerAdapter tags each fragment by
 * group type and not by position. POSITION_NONE makes the pager re-check every page on
 * notifyDataSetChanged. Tab titles map known type codes to string resources and otherwise use the
 * group's name.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.OptStockEditFragment;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.optstock.StockGroup;

import java.util.List;

/**
 * 股票编辑页分组适配器
 */
public class OptStockEditGroupAdapter extends FragmentPagerAdapter {

    private List<StockGroup> groups;
    private String pageKey;

    public OptStockEditGroupAdapter(FragmentManager fm, List<StockGroup> groups, String pageKey) {
        super(fm);
        this.groups = groups;
        this.pageKey = pageKey;
    }

    @Override
    public int getCount() {
        // A null group list shows no pages. The other methods index into the list directly.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Fragment getItem(int position) {
        return OptStockEditFragment.newInstance(groups.get(position).getType(), pageKey);
    }

    @Override
    public long getItemId(int position) {
        // The fragment key comes from the type, so a reordered group keeps its fragment and does
        // not pick up the one at its old position.
        return groups.get(position).getType();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        StockGroup group = groups.get(position);
        switch (group.getType()) {
            case 0:
                return ResUtils.getAppString(R.string.all);
            case 1:
                return ResUtils.getAppString(R.string.hk_stock);
            case 2:
                return ResUtils.getAppString(R.string.us_stock);
            case 3:
                return ResUtils.getAppString(R.string.hs_stock);
            case 4:
                return ResUtils.getAppString(R.string.hold);
            case 5:
                return ResUtils.getAppString(R.string.recent_trade);
            case 6:
                return ResUtils.getAppString(R.string.us_option);
            case 8:
                return ResUtils.getAppString(R.string.product_fund);
            case 9:
                return ResUtils.getAppString(R.string.strategy);
            // Types without a case here, such as 7, use the group's own name.
            default:
                return group.getName();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treats every page as changed, so the pager drops and re-resolves pages after each
        // data-set change.
        return POSITION_NONE;
    }
}
