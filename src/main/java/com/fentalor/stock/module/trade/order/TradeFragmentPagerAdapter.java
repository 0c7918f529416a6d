/*
 * Serves a mutable list of BaseFragment pages to a ViewPager and lets pages be inserted and
 * removed at runtime. Each page's id is its hashCode. Two maps from id to index string are kept:
 * itemPositions for the layout the pager last saw and cachedPositions for the current list.
 * addPage and removePage change the list, then notifyFragmentsChanged refreshes cachedPositions,
 * lets getItemPosition compare the two maps, and only afterwards brings itemPositions up to date.
 */
package com.fentalor.stock.module.trade.order;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.yx.basic.base.BaseFragment;

import java.util.List;

public class TradeFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<BaseFragment> fragments;
    private FragmentManager manager;

    private SparseArray<String> itemPositions;

    public TradeFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.titles = titles;
        // The caller's list is held directly, so removePage and addPage change that same list.
        this.fragments = fragments;
        this.manager = fm;
        itemPositions = new SparseArray<>();
        cachedPositions = new SparseArray<>();
        rebuildItemPositions();
        rebuildCachedPositions();
    }

    private void detachFragment(BaseFragment stockOrderRecordFrag) {
        FragmentTransaction beginTransaction = manager.beginTransaction();
        beginTransaction.remove(stockOrderRecordFrag);
        // commitNow removes the fragment synchronously, before the pager is notified.
        beginTransaction.commitNow();
    }

    private SparseArray<String> cachedPositions;

    private void rebuildCachedPositions() {
        cachedPositions.clear();
        for (int i = 0; i < fragments.size(); i++) {
            cachedPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void rebuildItemPositions() {
        itemPositions.clear();
        for (int i = 0; i < fragments.size(); i++) {
            itemPositions.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void notifyFragmentsChanged() {
        rebuildCachedPositions();
        notifyDataSetChanged();
        rebuildItemPositions();
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the fragment instance, so a page keeps its id when it moves; two pages
        // with equal hash codes would share one entry in both maps.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // Example: [A, B, C] with B removed gives old itemPositions A→0, B→1, C→2 and new
        // cachedPositions A→0, C→1. A stays UNCHANGED, C (1 against 2) and B (absent) get
        // POSITION_NONE. A newly added page missing from itemPositions falls through to UNCHANGED.
        int itemId = object.hashCode();
        String position = cachedPositions.get(itemId);
        if (position == null) {
            return POSITION_NONE;
        } else {
            int len = itemPositions.size();
            for (int i = 0; i < len; i++) {
                int key = itemPositions.keyAt(i);
                if (key == itemId) {
                    return position.equals(itemPositions.get(key)) ? POSITION_UNCHANGED : POSITION_NONE;
                }
            }
            return POSITION_UNCHANGED;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * remove page
     *
     * @param stockOrderRecordFrag page to remove
     */
    public void removePage(BaseFragment stockOrderRecordFrag) {
        fragments.remove(stockOrderRecordFrag);
        detachFragment(stockOrderRecordFrag);
        notifyFragmentsChanged();
    }

    public void addPage(int index, BaseFragment stockOrderRecordFrag) {
        // index must lie between 0 and the current size inclusive, or List.add throws
        // IndexOutOfBoundsException.
        fragments.add(index, stockOrderRecordFrag);
        notifyFragmentsChanged();
    }
}
