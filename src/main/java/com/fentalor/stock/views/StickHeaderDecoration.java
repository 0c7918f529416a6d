/*
 * Draws letter bands over a RecyclerView of countries whose list it shares with the adapter. A
 * row's letter is the first pinyin initial of its index name, and a row starts a group when its
 * letter differs from the row before. getItemOffsets reserves a band's height above each group
 * start, and onDraw paints bands into that gap behind the rows. onDrawOver then paints the first
 * visible row's letter pinned at the top, above the rows.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.DensityUtils;
import com.yx.basic.model.http.api.user.response.CountryAreaResponse;
import com.yx.basic.util.PinyinUtils;

import java.util.List;

/**
 * Letter headers of the country list: a band with the pinyin initial above the first country of
 * each letter, and the current letter's band kept at the top while scrolling (pushed up by the
 * next one). The list is read by reference, so it follows every change of the adapter's data.
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept by reference; every method checks adapter positions against its current size.
     */
    private final List<CountryAreaResponse.CountryArea> data;
    /**
     * Band height. The same value sets the row offset, places the band above its row and governs
     * the sticky push.
     */
    private final int headerHeight = DensityUtils.dp2px(28);
    private final int textPadding = DensityUtils.dp2px(15);
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickHeaderDecoration(Context context, List<CountryAreaResponse.CountryArea> data) {
        this.data = data;
        bandPaint.setColor(ContextCompat.getColor(context, R.color.grayBackground));
        textPaint.setColor(ContextCompat.getColor(context, R.color.textColorSecond));
        textPaint.setTextSize(DensityUtils.sp2px(13));
    }

    /**
     * An out-of-range position gives an empty letter. A name with no initials gives "#", so all
     * such rows share one band.
     */
    private String letter(int position) {
        if (position < 0 || position >= data.size()) {
            return "";
        }
        String initials = PinyinUtils.toPinyinInitials(data.get(position).getIndexName());
        return TextUtils.isEmpty(initials) ? "#" : initials.substring(0, 1).toUpperCase();
    }

    private boolean isFirstOfGroup(int position) {
        // Position 0 always starts a group; after that, a row with letter B following a row with A
        // starts a new one.
        return position == 0 || !letter(position).equals(letter(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION (-1), reported for views being removed, gets no offset.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position >= 0 && position < data.size() && isFirstOfGroup(position) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && position < data.size() && isFirstOfGroup(position)) {
                // The band fills the gap reserved above the child, so its top is the child's top
                // minus the band height.
                drawHeader(c, parent, child.getTop() - headerHeight, letter(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child is the topmost visible row, and its letter is the one pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position < 0 || position >= data.size()) {
            return;
        }
        int top = 0;
        // When the next row starts a new letter, this row ends its group. Once its bottom rises
        // above the band height, the pinned band moves up with it. With an 84 px band, a bottom at
        // 60 px gives top -24, so the next band seems to push it away.
        boolean lastOfGroup = position + 1 < data.size() && isFirstOfGroup(position + 1);
        if (lastOfGroup && first.getBottom() < headerHeight) {
            top = first.getBottom() - headerHeight;
        }
        drawHeader(c, parent, top, letter(position));
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String text) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, bandPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean from the band's
        // middle centres the glyphs vertically.
        float baseline = top + headerHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        c.drawText(text, parent.getPaddingLeft() + textPadding, baseline, textPaint);
    }
}
