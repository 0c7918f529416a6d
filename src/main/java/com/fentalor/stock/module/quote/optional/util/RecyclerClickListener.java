/*
 * Turns touches on a RecyclerView of OptStockAdapter rows into listener callbacks.
 * onInterceptTouchEvent sees each event first: it records the raw down point, calls onDragStarted
 * when a move passes the touch slop, and then feeds the event to a GestureDetector. The detector's
 * long-press and single-tap handlers find the row under the point and call the listener. Taps are
 * routed by the sub-view that isTouchInsideChild finds them in.
 */
package com.fentalor.stock.module.quote.optional.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.module.quote.optional.adapter.OptStockAdapter;

public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {

    private float downX;
    private float downY;
    private double touchSlop;
    private GestureDetector gestureDetector;
    private OptionalItemActionListener itemListener;

    public RecyclerClickListener(Context context, RecyclerView recyclerView, OptionalItemActionListener itemListener) {
        this.itemListener = itemListener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Without a listener no detector is built, so interception only tracks movement and
        // returns false.
        if (itemListener != null) {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public void onLongPress(MotionEvent event) {
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (child != null) {
                        int position = recyclerView.getChildAdapterPosition(child);
                        // Skips unbound positions, positions past the item count, and the add row;
                        // the cast requires the adapter to be an OptStockAdapter.
                        if (position != RecyclerView.NO_POSITION && position < recyclerView.getAdapter().getItemCount()
                                && !((OptStockAdapter) recyclerView.getAdapter()).isAddItem(position) && RecyclerClickListener.this.itemListener != null) {
                            RecyclerClickListener.this.itemListener.onItemLongPressed(child, position);
                        }
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    if (childView != null && RecyclerClickListener.this.itemListener != null) {
                        int position = recyclerView.getChildLayoutPosition(childView);
                        // Ordinary rows return true whether tv_index or the rest of the row was
                        // hit. Only the add row reaches the area checks below, and a tap outside
                        // both of those areas returns false.
                        if (!((OptStockAdapter) recyclerView.getAdapter()).isAddItem(position)) {
                            View layoutIndex = childView.findViewById(com.fentalor.stock.R.id.tv_index);
                            if (layoutIndex != null && RecyclerClickListener.this.isTouchInsideChild(childView, layoutIndex, event)) {
                                RecyclerClickListener.this.itemListener.onIndexClicked();
                            } else {
                                RecyclerClickListener.this.itemListener.onItemClicked(childView, position);
                            }
                            return true;
                        }
                        View layoutAddStock = childView.findViewById(com.fentalor.stock.R.id.layout_add_stock);
                        if (layoutAddStock != null && RecyclerClickListener.this.isTouchInsideChild(childView, layoutAddStock, event)) {
                            RecyclerClickListener.this.itemListener.onAddStockClicked();
                            return true;
                        }
                        View layoutAddPic = childView.findViewById(com.fentalor.stock.R.id.layout_add_pic);
                        if (layoutAddPic != null && RecyclerClickListener.this.isTouchInsideChild(childView, layoutAddPic, event)) {
                            RecyclerClickListener.this.itemListener.onAddPicClicked();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Converts child's bounds into RecyclerView coordinates and tests the event point, which is
     * relative to the RecyclerView. It sums the top and left offsets of child and of each ancestor
     * below parent, then adds parent's own offset. Example: a child at (10,5) inside a container
     * at (20,0), in a row at left 0 and top 300, gives left 30 and top 305. A 50x20 child then
     * covers x 30..80 and y 305..325, so a tap at (40,310) is inside.
     */
    private boolean isTouchInsideChild(View parent, View child, MotionEvent event) {
        int topFromParent = child.getTop();
        int leftFromParent = child.getLeft();
        View v = child;
        while (v.getParent() != null && v.getParent() != parent) {
            v = (View) v.getParent();
            topFromParent += v.getTop();
            leftFromParent += v.getLeft();
        }
        topFromParent += parent.getTop();
        leftFromParent += parent.getLeft();
        int left = leftFromParent;
        int top = topFromParent;
        if (isPointInRect(top, top + child.getHeight(), left, left + child.getWidth(), event.getX(), event.getY())) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // this special action value is handled as a cancel
        if (e.getAction() == 150994943) {
            // The rewrite happens before the switch and the detector run, so the detector receives
            // this event as a cancel.
            e.setAction(MotionEvent.ACTION_CANCEL);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX();
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Comparing the squared deltas with the squared slop tests each axis on its own:
                // with a slop of 8, a 9-pixel horizontal move gives 81 ≥ 64. The check runs on
                // every move, so onDragStarted repeats for each move event past the slop.
                double deltaX = Math.pow(Math.abs(e.getRawX() - downX), 2);
                double deltaY = Math.pow(Math.abs(e.getRawY() - downY), 2);
                if (deltaX >= touchSlop * touchSlop || deltaY >= touchSlop * touchSlop) {
                    if (itemListener != null) {
                        itemListener.onDragStarted();
                    }
                }
                break;
        }
        // This is true only when a detector handler returns true, here a tap that reached a
        // callback; the RecyclerView then intercepts the gesture from its children.
        return gestureDetector != null && gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    /**
     * All four edges are inclusive, so a point on the border counts as inside.
     */
    private boolean isPointInRect(int top, int bottom, int left, int right, float x, float y) {
        if (y <= bottom && y >= top && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    public interface OptionalItemActionListener {
        void onItemClicked(View view, int position);

        void onItemLongPressed(View view, int position);

        void onAddPicClicked();

        void onAddStockClicked();

        void onIndexClicked();

        /**
         * start drag action, which is triggered by Touch Move Action
         */
        void onDragStarted();
    }

}
