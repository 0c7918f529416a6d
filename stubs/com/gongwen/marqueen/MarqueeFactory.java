/*
 * Stand-in for gongwen marqueen (com.gongwen.marqueen, a flipping marquee view, not served here).
 * MarqueeFactory: makes one view per data item for a MarqueeView; new data replaces the marquee's
 * views.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected final Context mContext;
    private List<E> data = new ArrayList<>();
    private List<T> marqueeViews = new ArrayList<>();
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> data) {
        this.data = data == null ? new ArrayList<>() : data;
        List<T> views = new ArrayList<>();
        for (E item : this.data) {
            views.add(generateMarqueeItemView(item));
        }
        marqueeViews = views;
        if (marqueeView != null) {
            marqueeView.showViews();
        }
    }

    public List<E> getData() {
        return data;
    }

    public List<T> getMarqueeViews() {
        return marqueeViews;
    }

    void attach(MarqueeView<T, E> marqueeView) {
        this.marqueeView = marqueeView;
    }
}
