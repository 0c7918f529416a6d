package com.fentalor.stock.module.quote.optional.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fentalor.stock.module.quote.optional.OptStockFragment;
import com.fentalor.stock.module.quote.optional.OptStockHoldFragment;
import com.fentalor.stock.module.quote.optional.RecentStockFragment;
import com.yx.basic.optstock.StockGroup;

import java.util.List;

/**
 * The watchlist pages, one per group, titled with the group's name: the holdings group (type 4)
 * and the recently viewed group (type 5) have their own pages, every other group lists its stocks.
 * A group's type is its id.
 */
public class OptStockGroupAdapter extends FragmentStatePagerAdapter {

    private final List<StockGroup> groups;

    public OptStockGroupAdapter(FragmentManager fm, List<StockGroup> groups) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.groups = groups;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        StockGroup group = groups.get(position);
        switch (group.getType()) {
            case 4:
                return OptStockHoldFragment.newInstance(group.getType(), group.getName());
            case 5:
                return RecentStockFragment.newInstance(group.getType(), group.getName());
            default:
                return OptStockFragment.newInstance(group.getType(), group.getName());
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getName();
    }

    /** Pages are rebuilt with the groups, so a stale page is never kept. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /** The page of a group id, or -1 when no page shows it. */
    public int getPositionByGroupId(int groupId) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getType() == groupId) {
                return i;
            }
        }
        return -1;
    }

    public int getGroupIdAt(int position) {
        return position >= 0 && position < groups.size() ? groups.get(position).getType() : 0;
    }
}
