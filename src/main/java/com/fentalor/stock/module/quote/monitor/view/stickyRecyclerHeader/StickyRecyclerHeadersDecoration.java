/*
 * getItemOffsets opens a gap the height of the section's header above each section's first row,
 * and onDrawOver paints headers into those gaps after the rows are drawn. Header views are never
 * added to the RecyclerView: getHeader keeps one holder per header id, rebinds it on each use and
 * measures and lays it out by hand so it can be drawn straight onto the canvas. Sections are runs
 * of neighbouring rows with equal header ids.
 */
package com.fentalor.stock.module.quote.monitor.view.stickyRecyclerHeader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a section header above the first row of each section of a StickyHeaderAdapter, and keeps
 * the header of the topmost section pinned to the top until the next section's header pushes it
 * away.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * One holder per header id, kept for the decoration's lifetime; a section rebinds its cached
     * holder each time it is measured or drawn.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsSection(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headers.put(id, holder);
        }
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        // Exact width of the list's content area, clamped at 0 while the list has no size yet,
        // with the height left to the header itself.
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }

    private static int heightOf(View header) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Layout params that are null or carry no margins add 0; e.g. a 40 px header with 8 px top
        // and bottom margins counts as 56.
        int margins = lp instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) lp).topMargin + ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0;
        return header.getMeasuredHeight() + margins;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows with NO_POSITION, such as ones being removed, get no gap.
        if (position != RecyclerView.NO_POSITION && startsSection(position)) {
            outRect.set(0, heightOf(getHeader(parent, position)), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        long drawn = Long.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            // The first laid-out child always gets its section's header, even mid-section, which
            // pins it; later children get one only where a section starts, and an id already drawn
            // is skipped.
            if (id == drawn || (i > 0 && !startsSection(position))) {
                continue;
            }
            drawn = id;
            View header = getHeader(parent, position);
            int height = heightOf(header);
            // Clamped to 0 so a section whose first row has scrolled up keeps its header at the
            // top, e.g. child top -30 and height 56 give 0, while top 100 gives 44.
            int top = Math.max(0, child.getTop() - height);
            if (i == 0) {
                // The pinned header gives way to the header of the next section.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id) {
                        // Ends the pinned header where the next section's gap begins, e.g. next
                        // top 120 with both headers 56 gives 8; once this goes negative the header
                        // slides off the top.
                        top = Math.min(top, next.getTop() - heightOf(getHeader(parent, nextPosition)) - height);
                        break;
                    }
                }
            }
            canvas.save();
            // The y shift adds the header's top and bottom margins to top, so a header without
            // margins is drawn exactly at top.
            canvas.translate(parent.getPaddingLeft(), top + height - header.getMeasuredHeight());
            header.draw(canvas);
            canvas.restore();
        }
    }
}
