/*
 * Serves a caller-supplied list of fragments to a ViewPager, one page per entry in list order.
 */
package com.fentalor.stock.module.information.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public FragmentAdapter(FragmentManager fragmentManager, List<? extends Fragment> fragments) {
        // Only the current page is resumed; the other pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than failing.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
