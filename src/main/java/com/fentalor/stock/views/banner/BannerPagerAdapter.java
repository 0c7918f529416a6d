/*
 * Feeds a ViewPager from a data list, getting page views from the banner view factory and binding
 * each item to its page. In loop mode one extra page sits at each end, and toRealPosition maps
 * each pager position back to a list index so the ends repeat the last and first items. Clicks
 * reach an optional listener with the list index and item.
 */
package com.fentalor.stock.views.banner;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 简易的轮播适配器
 *
 */
public class BannerPagerAdapter<T> extends PagerAdapter {
    /**
     * Keyed by pager position, not list index, so in loop mode the two end pages get their own
     * views apart from the items they repeat.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    private CustomBanner.BannerViewFactory<T> viewFactory;
    private List<T> dataList;
    private Context context;
    private boolean loop;
    private CustomBanner.ItemClickListener<T> itemClickListener;

    public BannerPagerAdapter(Context context, CustomBanner.BannerViewFactory<T> viewFactory, List<T> dataList) {
        this.context = context;
        this.viewFactory = viewFactory;
        // The loop flag is read from the factory once here; later changes go through setLoop.
        this.loop = viewFactory.isLoop();
        this.dataList = dataList;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public boolean isLoop() {
        return loop;
    }

    @Override
    public int getCount() {
        if (dataList != null && !dataList.isEmpty()) {
            if (loop) {
                // Two extra pages wrap the list: with 3 items the pager has 5 pages.
                return dataList.size() + 2;
            }
            return dataList.size();
        }
        return 0;
    }

    private void dispatchItemClick(int position, T data, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, data);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    // 返回 POSITION_NONE，notifyDataSetChanged 时所有条目都会重新创建
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        position = toRealPosition(position);
        return viewFactory.getPageWidth(position);
    }

    /**
     * With loop on and 3 items, positions 0 to 4 map to 2, 0, 1, 2, 0; with loop off the position
     * is used as is.
     */
    private int toRealPosition(int position) {
        if (loop) {
            if (position == 0) {
                return dataList.size() - 1;
            }
            if (position == getCount() - 1) {
                return 0;
            }
            return position - 1;
        }
        return position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        View view = viewCache.get(position);
        if (view == null) {
            view = viewFactory.createView(context, realPosition);
            viewCache.put(position, view);
        }
        // A cached view can still be attached to a parent, and Android forbids adding a view that
        // already has one, so it is detached first.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        T data = dataList.get(realPosition);
        viewFactory.bindView(context, view, realPosition, data);
        // The lambda captures the list index and item bound here.
        view.setOnClickListener(v -> dispatchItemClick(realPosition, data, v));
        container.addView(view);
        return view;
    }

    /**
     * Takes a list index, not a pager position, and returns null when the index is out of range or
     * the list is empty.
     */
    public T getItem(int position) {
        if (dataList != null && !dataList.isEmpty() && position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    public View getViewAt(int position) {
        return viewCache.get(position);
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this rebuilds every page under the new count
     * and mapping.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CustomBanner.ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
