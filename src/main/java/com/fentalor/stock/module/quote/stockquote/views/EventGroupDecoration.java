/*
 * Adds a header band above each list row that starts a group, asking the provider for group ids
 * and titles by adapter position. getItemOffsets reserves headerHeight above such rows, and onDraw
 * paints the band and title into that reserved space. Both ask isFirstOfGroup, so they always
 * agree on which rows get a header. Ids are compared only with the previous position, so a group's
 * rows must be contiguous; an id that reappears later gets a second header.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.yx.basic.util.WindowUtils;

/**
 * Group headers of the company-event list: a band with the group title above the first row of
 * each group. Rows whose group id is -1 belong to no group and get no header.
 */
public class EventGroupDecoration extends RecyclerView.ItemDecoration {
    private final GroupNameProvider provider;
    private final int headerHeight = WindowUtils.dpToPx(32f);
    private final int textPadding = WindowUtils.dpToPx(12f);
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EventGroupDecoration(Context context, GroupNameProvider provider) {
        this.provider = provider;
        bandPaint.setColor(ContextCompat.getColor(context, R.color.grayBackground));
        textPaint.setColor(ContextCompat.getColor(context, R.color.textColorPrimary));
        textPaint.setTextSize(WindowUtils.dpToPx(14f));
    }

    private boolean isFirstOfGroup(int position) {
        long id = provider.getGroupId(position);
        // For ids 5, 5, -1, 7, headers go at positions 0 and 3 only: position 1 repeats its
        // predecessor's id and position 2 has no group.
        return id != -1 && (position == 0 || id != provider.getGroupId(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Views being removed or not yet bound report a negative position and get no offset.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= 0 && isFirstOfGroup(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && isFirstOfGroup(position)) {
                int top = child.getTop() - headerHeight;
                // The band spans the list's width inside its horizontal padding, in the offset
                // space just above the child.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), bandPaint);
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // Centres the text vertically. Ascent is negative, so subtracting half of (ascent
                // + descent) moves the baseline from the band's middle down by half the glyph
                // height; ascent −14 and descent 4 shift it 5px down.
                float baseline = top + headerHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
                c.drawText(provider.getGroupTitle(position), parent.getPaddingLeft() + textPadding, baseline, textPaint);
            }
        }
    }

    public interface GroupNameProvider {
        String getGroupTitle(int position);

        long getGroupId(int position);
    }
}
