/*
 * setAdapter rebuilds the children from a TagAdapter, one view per item in item order. Each view
 * gets a click handler that reports the tag's position to whichever listener is set when the tap
 * happens.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fentalor.stock.views.adapter.TagAdapter;

/**
 * Flow layout of tags made by a TagAdapter; a tap on a tag reports its view and position.
 */
public class TagFlowLayout extends FlowTag {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowTag parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Old tags are removed first, so setting an adapter again replaces the tags instead of
        // appending to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            // Per-iteration copy of i for the lambda. The listener is read at click time, so one
            // set after setAdapter still receives taps.
            int position = i;
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(view);
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }
}
