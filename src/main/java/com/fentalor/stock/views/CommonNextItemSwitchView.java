/*
 * A settings-style row with an optional icon, a title, a SwitchCompat and a bottom divider,
 * inflated from common_next_item_switch. The constructor inflates the views first and only then
 * reads the cnis_* XML attributes, because initAttrs writes into the views that initViews finds.
 * Afterwards the setters change the title, switch state, change listener, divider visibility and
 * horizontal padding.
 */
package com.fentalor.stock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.SwitchCompat;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.brirotix.support.app.widget.SupportTextView;

public class CommonNextItemSwitchView extends LinearLayout {

    public CommonNextItemSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only VISIBLE shows the divider; any other value, INVISIBLE included, makes it GONE.
     */
    private int dividerVisibility = View.VISIBLE;

    private ImageView iconIv;
    private SupportTextView titleTv;
    private SwitchCompat switchCompat;
    private View dividerView;

    public CommonNextItemSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        initAttrs(context, attrs);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.common_next_item_switch, this);
        iconIv = findViewById(R.id.icon_iv);
        titleTv = findViewById(R.id.title_tv);
        switchCompat = findViewById(R.id.switch_compat);
        dividerView = findViewById(R.id.divider_view);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonNextItemSwitchView);
        //是否显示分割线
        dividerVisibility = typedArray.getInt(R.styleable.CommonNextItemSwitchView_cnis_dividerVisibility, View.VISIBLE);

        Drawable icon = typedArray.getDrawable(R.styleable.CommonNextItemSwitchView_cnis_icon);
        // When the divider colour attribute is absent, the app's dividerColor resource is used.
        @ColorInt int dividerDefaultColor = typedArray.getInt(R.styleable.CommonNextItemSwitchView_cnis_dividerColor, ResUtils.getColor(context, R.color.dividerColor));

        // The icon view's visibility is only changed when an icon is given, so without one it
        // keeps whatever the layout declares.
        if (icon != null) {
            iconIv.setVisibility(VISIBLE);
            iconIv.setImageDrawable(icon);
        }

        String title = typedArray.getString(R.styleable.CommonNextItemSwitchView_cnis_title);
        titleTv.setText(title);

        boolean switchOn = typedArray.getBoolean(R.styleable.CommonNextItemSwitchView_cnis_switchOn, false);
        // Applied during construction, before any listener can be attached, so the initial XML
        // state triggers no callback.
        switchCompat.setChecked(switchOn);
        dividerView.setBackgroundColor(dividerDefaultColor);

        // Runs after the attribute is read, so the XML value, defaulting to VISIBLE, decides the
        // divider state.
        updateDividerVisibility();
        typedArray.recycle();
    }

    public ImageView getIcon() {
        return iconIv;
    }

    public void setDividerVisibility(int dividerVisibility) {
        this.dividerVisibility = dividerVisibility;
        updateDividerVisibility();
    }

    private void updateDividerVisibility() {
        if (dividerVisibility == VISIBLE) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }

    public void setPaddingH(int padding) {
        // Sets all four paddings of the container: left and right get the value, while top and
        // bottom become 0.
        findViewById(R.id.container).setPadding(padding, 0, padding, 0);
    }

    /**
     * If the state changes, any listener already attached through setSwitchCheckedListener is
     * notified.
     */
    public void setSwitchChecked(boolean isChecked) {
        switchCompat.setChecked(isChecked);
    }

    public void setSwitchCheckedListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchCompat.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public boolean isSwitchChecked() {
        return switchCompat.isChecked();
    }

}
