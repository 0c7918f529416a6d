/*
 * Draws a sticky group title over a RecyclerView that uses a LinearLayoutManager, taking the title
 * from the first visible item in the given list. Subclasses supply getGroupTitle and
 * isGroupHeader. onDrawOver picks the title, and ensureHeaderView builds, measures and lays out a
 * single header view the first time it is needed. Every later frame reuses that view with new
 * text. When the next item starts a different group, the header is shifted up so the incoming
 * group pushes it off.
 */
package com.fentalor.stock.module.trade.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.yx.basic.util.WindowUtils;

import java.util.List;

public abstract class TickTitleDecoration<T> extends RecyclerView.ItemDecoration {
    /**
     * Used as the push-up threshold and as the height of a header whose layout height is a fixed
     * size.
     */
    private int headerHeight = WindowUtils.dpToPx(40.0F);
    private TextView headerTextView;
    private float titleTextSize = 20;
    private View headerView;
    private Context context;
    /**
     * Adapter positions index into this list, so it must hold the adapter's data in the same
     * order.
     */
    private List<T> items;

    public TickTitleDecoration(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public TickTitleDecoration(Context context, List<T> items, float titleTextSize) {
        this.context = context;
        this.items = items;
        this.titleTextSize = titleTextSize;
    }

    private void ensureHeaderView(RecyclerView parent) {
        // Built and measured only once, so its size comes from the parent's dimensions at the
        // first draw. Later parent resizes don't change it.
        if (headerView == null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.order_record_title_item, parent,
                    false);
            headerTextView = (TextView) headerView.findViewById(R.id.tv_date);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                headerView.setLayoutParams(lp);
            }

            headerView.setLayoutParams(lp);
            int childWidthSpec;
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.EXACTLY);
            } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),
                        View.MeasureSpec.AT_MOST);
            } else {
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY);
            }

            int childHeightSpec;
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                        View.MeasureSpec.EXACTLY);
            } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(
                        parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(),
                        View.MeasureSpec.AT_MOST);
            } else {
                // A fixed layout height is replaced by headerHeight rather than lp.height.
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
            }
            headerView.measure(childWidthSpec, childHeightSpec);
            headerView.layout(parent.getPaddingLeft(), parent.getPaddingTop(),
                    parent.getPaddingLeft() + headerView.getMeasuredWidth(),
                    parent.getPaddingTop() + headerView.getMeasuredHeight());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int position = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        // NO_POSITION (-1), or a position past the end of the list, draws nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        String tag = getGroupTitle(items.get(position));
        View childInContact = parent.findViewHolderForLayoutPosition(position).itemView;
        boolean flag = false;
        // Draws when the item has a title and is either not a group header or is a header that has
        // reached or passed the top. A header row still fully below the top is therefore not
        // doubled by the overlay.
        if (tag != null && (!isGroupHeader(items.get(position)) || !(childInContact.getY() > 0))) {
            if ((position + 1) < items.size()) {
                // Push-up example: with headerHeight 120 px, a child top of -80 and a height of
                // 150 give a bottom edge of 70, which is below 120. The canvas then moves by 70 -
                // 120 = -50, and the header slides up 50 px.
                if (!tag.equals(getGroupTitle(items.get(position + 1))) &&
                        childInContact.getHeight() + childInContact.getTop() < headerHeight) {
                    // save and restore, guarded by flag, keep the translation from affecting
                    // anything drawn on the same canvas afterwards.
                    c.save();
                    flag = true;
                    c.translate(0, childInContact.getHeight() + childInContact.getTop() - headerHeight);
                }
            }
            ensureHeaderView(parent);
            headerTextView.setText(tag);
            headerTextView.setTextSize(titleTextSize);
            headerView.draw(c);
            if (flag) {
                c.restore();
            }
        }
    }

    public abstract String getGroupTitle(T t);

    public abstract boolean isGroupHeader(T t);
}
