/*
 * Stacks adapter-made item views vertically and keeps their holders in creation order, so holder i
 * shows position i. Holders are never removed: when the count shrinks the extra ones are set GONE,
 * and they are reused when the count grows again.
 */
package com.fentalor.stock.views.fixItemLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

import java.util.ArrayList;

public class FixItemLayout extends SkinCompatLinearLayout {

    private ArrayList<ItemHolder> holders = new ArrayList<>();
    private FixItemAdapter adapter;

    public FixItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public FixItemAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(FixItemAdapter adapter) {
        this.adapter = adapter;
        adapter.attachLayout(this);
        this.refreshRange(0, this.adapter.getCount());
    }

    protected void updateViews(final int fromPos, final int toPos, Object sender) {
        // When the count reaches the holder count, holders inside the range are rebound and
        // missing ones are appended. For example, 3 holders with a count of 5 rebinds 0 to 2 and
        // creates 3 and 4. holders.get(i) finds the new holder because callers start at 0, so i
        // equals the list size at that moment.
        if(adapter.getCount() >= holders.size()) {
            for (int i = fromPos; i < toPos; i++) {
                if(i < holders.size()) {
                    holders.get(i).itemView.setVisibility(VISIBLE);
                    adapter.bindView(holders.get(i), i, sender);
                }else{
                    ItemHolder holder = adapter.createView(this);
                    addView(holder.itemView);
                    holders.add(holder);
                    adapter.bindView(holders.get(i), i, sender);
                }
            }
        }else{
            // With fewer items than holders the range is ignored and every holder is visited; 5
            // holders with a count of 2 binds 0 and 1 and hides 2 to 4.
            for (int i = 0; i < holders.size(); i++) {
                if(i < adapter.getCount()) {
                    holders.get(i).itemView.setVisibility(VISIBLE);
                    adapter.bindView(holders.get(i), i, sender);
                }else{
                    holders.get(i).itemView.setVisibility(GONE);
                }
            }
        }

    }


    protected void refreshRange(int fromPos, int toPos) {
        updateViews(fromPos, toPos, null);
    }

}
