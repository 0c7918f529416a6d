/*
 * A row with a title text and a check indicator image, built from the checkbox_item layout. The
 * title comes from the cci_title XML attribute, and the check state is shown by making the image
 * visible or invisible.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fentalor.stock.R;

public class CommonCheckboxItem extends LinearLayout {
    private String title;
    private ImageView checkboxIv;
    private TextView titleTv;
    private boolean checked;

    public CommonCheckboxItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCheckboxItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The title is read before recycling, and the views are inflated after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonCheckboxItem);
        title = typedArray.getString(R.styleable.CommonCheckboxItem_cci_title);
        typedArray.recycle();
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.checkbox_item, this);
        titleTv = findViewById(R.id.title_tv);
        checkboxIv = findViewById(R.id.checkbox_iv);
        titleTv.setText(title);
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner item_view rather than this layout itself, so the inflated content's
        // background is what changes.
        findViewById(R.id.item_view).setBackgroundColor(color);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            checkboxIv.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the title does not shift when
            // the state toggles.
            checkboxIv.setVisibility(INVISIBLE);
        }
    }
}
