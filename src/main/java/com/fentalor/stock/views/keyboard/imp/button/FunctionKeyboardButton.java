/*
 * Non-character keyboard key: a FrameLayout carrying an integer action code that the owning layout
 * reads back on click. Its chainable builders swap its single centred child between a text label
 * and an icon, or change its background. The code is set at construction and can be changed later
 * through setCode, as the done key does.
 */
package com.fentalor.stock.views.keyboard.imp.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

public class FunctionKeyboardButton extends FrameLayout {

    /**
     * Every child this button adds uses this object, so the label or icon is centred at its own
     * wrap-content size.
     */
    protected LayoutParams layoutParams;
    private int code;

    public FunctionKeyboardButton(Context context, int code, OnClickListener listener) {
        super(context);

        this.code = code;

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        setBackgroundResource(R.drawable.selector_keyboard_num_fun_btn_bg);
        // The button stores itself as its tag, and the keyboard layouts' click handlers find the
        // key and read its code through getTag.
        setTag(this);
        if (listener != null) {
            setOnClickListener(listener);
        }
    }

    public FunctionKeyboardButton withText(CharSequence text) {
        return withLabel(text, 19, ResUtils.getAppColor(R.color.dialogTextColor), null);
    }

    public int getCode() {
        return code;
    }

    public FunctionKeyboardButton withLabel(CharSequence text, int textSize, int textColor, ColorStateList colorStateList) {
        // Clears any earlier label or icon so that only one child remains; withIcon does the same.
        removeAllViews();

        TextView textView = new TextView(getContext());
        textView.setText(text);
        if (colorStateList != null) {
            textView.setTextColor(colorStateList);
        } else {
            textView.setTextColor(textColor);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        addView(textView, layoutParams);

        return this;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FunctionKeyboardButton withBackground(Drawable draw) {
        setBackground(draw);
        return this;
    }

    public FunctionKeyboardButton withIcon(Drawable icon) {
        removeAllViews();

        ImageView textView = new ImageView(getContext());
        textView.setImageDrawable(icon);
        addView(textView, layoutParams);

        return this;
    }

    public FunctionKeyboardButton withBackgroundRes(int res) {
        setBackgroundResource(res);
        return this;
    }

}
