/*
 * Draws letter headers for an industry list grouped by the upper-cased first pinyin letter of each
 * item. A group starts wherever an item's key differs from the previous item's key, so items must
 * be sorted for each letter to get one header. getItemOffsets reserves header space above the
 * first item of each group, and onDraw paints the header there. onDrawOver pins the header of the
 * first visible item at the top and pushes it up when the next item starts a new group. The list
 * must match the adapter's data, and the layout manager must be a LinearLayoutManager.
 */
package com.fentalor.stock.module.quote.stockpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.api.bean.Industry;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

import java.util.List;

public class IndustryHeaderDecoration extends RecyclerView.ItemDecoration {
    private List<Industry> industries;
    private Paint bgPaint;
    private Paint textPaint;

    private int headerHeight;
    private int textPadding;
    private Rect textBounds;

    public IndustryHeaderDecoration(Context context, List<Industry> industries) {
        super();
        this.industries = industries;
        // Each header is 57dp tall, and its letter is inset 18dp from the left padding.
        headerHeight = WindowUtils.dpToPx(57.0F);
        textPadding = WindowUtils.dpToPx(18.0F);
        textBounds = new Rect();

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(ResUtils.getAppColor(R.color.backgroundSecond));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(WindowUtils.spToPx(12.0F));
        textPaint.setColor(context.getResources().getColor(R.color.textColorPrimary));
    }


    /**
     * A position equal to the list size returns false, so the position + 1 check on the last item
     * never indexes past the list, and a negative position also returns false.
     */
    private boolean isFirstInGroup(int pos) {
        if (pos == 0) {
            return true;
        } else if (pos == industries.size()) {
            return false;
        } else if (pos > 0 && pos < industries.size()) {
            String prevKey = getPinyinKey(industries.get(pos - 1));
            String key = getPinyinKey(industries.get(pos));
            return !prevKey.equals(key);
        }
        return false;
    }

    private String getPinyinKey(Industry stock) {
        // Upper-casing puts keys such as y and Y into one group.
        return stock.getPinyinFirst().toUpperCase();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // Only the first item of a group gets header space above it, and other items get no
        // offset.
        if (isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            final int position = parent.getChildLayoutPosition(view);
            final Industry industry = industries.get(position);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (isFirstInGroup(position)) {
                c.drawRect(left, view.getTop() - headerHeight, right, view.getTop(), bgPaint);
                textPaint.getTextBounds(getPinyinKey(industry), 0, getPinyinKey(industry).length(), textBounds);
                // The baseline centres the text: for a 171px header and 30px-tall text bounds, it
                // sits 85 + 15 = 100px below the header's top.
                c.drawText(getPinyinKey(industry), left + textPadding, view.getTop() - headerHeight + headerHeight / 2 + textBounds.height() / 2, textPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int position = layoutManager.findFirstVisibleItemPosition();
        // No visible item means there is nothing to pin.
        if (position < 0) return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(position);
        View view = holder.itemView;

        Industry industry = industries.get(position);
        int top = parent.getPaddingTop();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // When the next item opens a group, the header is clipped to the current item's bottom:
        // with a 171px header and a bottom at 100, the text moves up 71px.
        if (isFirstInGroup(position + 1)) {
            // If the next view is a header, offset the current.
            int bottom = Math.min(headerHeight, view.getBottom());
            c.drawRect(left, view.getTop() + top - headerHeight, right, top + bottom, bgPaint);
            textPaint.getTextBounds(getPinyinKey(industry), 0, getPinyinKey(industry).length(), textBounds);
            c.drawText(getPinyinKey(industry), left + textPadding, top + headerHeight / 2 + textBounds.height() / 2 - (headerHeight - bottom), textPaint);
        } else {
            // Draw the header at the top of the RecyclerView
            c.drawRect(left, top, right, top + headerHeight, bgPaint);
            textPaint.getTextBounds(getPinyinKey(industry), 0, getPinyinKey(industry).length(), textBounds);
            c.drawText(getPinyinKey(industry), left + textPadding, top + headerHeight / 2 + textBounds.height() / 2, textPaint);
        }
    }
}
