/*
 * Renders a row that pairs a label with a SwitchCompat, both inflated from indicator_switch_view
 * into this RelativeLayout. initView runs from both constructors. It reads the isv_text,
 * isv_textColor, isv_textSize and isv_isOpen attributes, and subclasses override it to add extra
 * views after the inflation. indicatorId is only stored and returned, letting callers tag which
 * indicator a row controls.
 */
package com.fentalor.stock.module.quote.monitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.appcompat.widget.SwitchCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

public class IndicatorSwitchView extends RelativeLayout {
    protected TextView keyTv;
    protected SwitchCompat switchCompat;
    protected String indicatorId;

    public IndicatorSwitchView(Context context) {
        super(context);
        initView(context, null);
    }

    public String getIndicatorId() {
        return indicatorId;
    }

    public void setIndicatorId(String indicatorId) {
        this.indicatorId = indicatorId;
    }

    public TextView getKeyTv() {
        return keyTv;
    }

    public SwitchCompat getSwitch() {
        return switchCompat;
    }

    /**
     * Looked up on every call rather than cached; it returns whatever view the inflated layout
     * gives that id.
     */
    public View getSwitchLayout() {
        return findViewById(R.id.switch_layout);
    }

    public void setIndicatorSwitchLayoutHeight(int height) {
        // Always creates LinearLayout params with a match-parent width, so the height only takes
        // effect when the parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        setLayoutParams(params);
    }

    public void setIndicatorText(String text) {
        keyTv.setText(text);
    }

    public void setIndicatorTextColor(@ColorRes int color) {
        keyTv.setTextColor(ResUtils.getAppColor(color));
    }

    public void setIndicatorTextSize(@DimenRes int sizeId) {
        // Resolves the dimension to pixels and writes it straight onto the label's paint, the same
        // way initView applies the size.
        keyTv.getPaint().setTextSize(getResources().getDimension(sizeId));
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        // The listener is wrapped in a lambda, so a null listener is only dereferenced when the
        // switch next changes, not at registration.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckedChanged(buttonView, isChecked));
    }

    public void setOpen(boolean isOpen) {
        switchCompat.setChecked(isOpen);
    }

    public boolean isOpen() {
        return switchCompat.isChecked();
    }

    /**
     * With null attrs, as from the one-argument constructor, no attribute values are set. The text
     * then stays as the layout has it, the colour falls back to monitor_second_text_Color, the
     * size keeps the label's current size and the switch is off.
     */
    protected void initView(Context context, AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this and the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.indicator_switch_view, this);
        keyTv = view.findViewById(R.id.key);
        switchCompat = view.findViewById(R.id.mSwitch);

        String text;
        int textColor;
        float textSize;
        boolean isOpen;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSwitchView);
        try {
            text = typedArray.getString(R.styleable.IndicatorSwitchView_isv_text);
            // The colour attribute is read as a resource id and resolved through ResUtils, not
            // read as a colour value.
            textColor = typedArray
                    .hasValue(R.styleable.IndicatorSwitchView_isv_textColor) ? ResUtils.getColor(context, typedArray
                    .getResourceId(R.styleable.IndicatorSwitchView_isv_textColor, -1)) : ResUtils.getColor
                    (context, R.color.monitor_second_text_Color);
            // Defaults to the inflated label's own size, so an absent attribute leaves the size
            // unchanged.
            textSize = typedArray.getDimension(R.styleable.IndicatorSwitchView_isv_textSize, keyTv.getTextSize());
            isOpen = typedArray.getBoolean(R.styleable.IndicatorSwitchView_isv_isOpen, false);
        } finally {
            // Recycled in finally so that the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle();
        }

        keyTv.getPaint().setTextSize(textSize);
        keyTv.setTextColor(textColor);

        // A missing or empty attribute keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(text)) {
            keyTv.setText(text);
        }


        // The checked state is always set explicitly, to false when the attribute is absent.
        if (isOpen) {
            switchCompat.setChecked(true);
        } else {
            switchCompat.setChecked(false);
        }
    }

    public IndicatorSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
