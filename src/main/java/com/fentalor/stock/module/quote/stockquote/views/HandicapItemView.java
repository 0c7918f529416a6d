/*
 * Shows one label and value row by inflating layout_handicap_item into this FrameLayout and
 * keeping its label_tv and value_tv text views, which each setter then changes directly. Every
 * constructor chains to the three-argument one, which inflates, so the setters work right after
 * construction. The layout setters cast the views' existing params to LinearLayout.LayoutParams,
 * so both text views must sit inside a LinearLayout in that layout.
 */
package com.fentalor.stock.module.quote.stockquote.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;

public class HandicapItemView extends FrameLayout {

    private TextView labelView;
    private TextView valueView;

    public HandicapItemView(@NonNull Context context) {
        this(context, null);
    }

    public HandicapItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandicapItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflating with this as the root attaches the row's children straight to the FrameLayout; the
     * lookups must come after inflation or they find nothing.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_handicap_item, this);
        labelView = findViewById(R.id.label_tv);
        valueView = findViewById(R.id.value_tv);
    }

    /**
     * Sets the label; with a listener, either the whole item or the label with an info icon becomes clickable.
     */
    public void setLabelWithAction(String label, boolean hasAction, View.OnClickListener clickListener) {
        // A null listener only strips the info icon; a listener set by an earlier call on the item
        // or the label stays attached.
        if (clickListener == null) {
            labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            // With an action the whole item takes the click and shows no icon; otherwise the
            // notice_slices icon goes on the label's right side and only the label is clickable.
            if (hasAction) {
                setOnClickListener(clickListener);
            } else {
                labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.notice_slices, 0);
                labelView.setOnClickListener(clickListener);
            }
        }
        setLabel(label);
    }

    public void setLabel(String label) {
        // A null label keeps the previous text, while an empty string clears it.
        if (label == null) {
            return;
        }
        labelView.setText(label);
    }

    public void setLabelLayout(int width, int height, int gravity) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) labelView.getLayoutParams();
        // Fallback params, used when the label has none yet, start at wrap_content before width
        // and height are overwritten.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        layoutParams.width = width;
        layoutParams.height = height;
        labelView.setLayoutParams(layoutParams);
        labelView.setGravity(gravity);
    }

    public void setLabelStyle(@ColorInt int labelColor, int labelSize, int width) {
        labelView.setTextColor(labelColor);
        // The size is taken as pixels, not sp, so callers pass a pixel value.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelSize);
        // A width of zero or less leaves the current max width in place.
        if (width > 0) {
            labelView.setMaxWidth(width);
        }
    }

    public void setValue(String value) {
        setValueAndColor(value, 0);
    }

    public void setValueAndColor(String value, @ColorInt int color) {
        // A null value leaves both the text and the colour unchanged.
        if (value == null) {
            return;
        }
        valueView.setText(value);

        // Colour 0 means keep the current colour, which is why setValue never recolours; a fully
        // transparent colour can't be set through this method.
        if (color != 0) {
            valueView.setTextColor(color);
        }
    }

    public void setValueLayout(int height, int mStart, int gravity) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) valueView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        layoutParams.height = height;
        // mStart becomes a physical left margin whatever the layout direction.
        layoutParams.leftMargin = mStart;
        valueView.setLayoutParams(layoutParams);
        valueView.setGravity(gravity);
    }


    public void setValueTextSize(int textSize, @FontRes int fontRes) {
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        // Uniform auto-size lets the value shrink in 2 px steps from textSize down to 6sp in
        // pixels, so textSize must exceed that minimum; for example 36 px can shrink to fit a long
        // price.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(valueView,
                WindowUtils.spToPx(6.0f), textSize, 2, TypedValue.COMPLEX_UNIT_PX);
        // A fontRes of 0 keeps the current typeface.
        if (fontRes != 0) {
            valueView.setTypeface(ResUtils.getFont(fontRes));
        }
    }
}
