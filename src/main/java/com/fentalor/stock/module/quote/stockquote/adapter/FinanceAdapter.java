/*
 * Pages a list of fragments under three fixed titles: income, balance sheet and cash flow. The
 * page count follows the fragment list, and is zero while the list is null.
 */
package com.fentalor.stock.module.quote.stockquote.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

import java.util.List;

public class FinanceAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    protected FinanceAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String[] titles = new String[]{
                ResUtils.getAppString(R.string.finance_income),
                ResUtils.getAppString(R.string.finance_balance),
                ResUtils.getAppString(R.string.finance_cashflow)
        };
        // The title array has only three entries, so position 3 or higher throws; the fragment
        // list must hold at most three pages.
        return titles[position];
    }
}
