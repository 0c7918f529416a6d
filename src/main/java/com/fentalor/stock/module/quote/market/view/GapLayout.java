/*
 * Shows one labelled row: a key label, two value labels and a small logo, all set up from XML
 * attributes when the view is built. The colors are kept as resource ids rather than resolved
 * colors, so applySkin can resolve them again after a skin change. Public getters expose the child
 * views, and setters change text, size, color and visibility after construction.
 */
package com.fentalor.stock.module.quote.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;
import com.yx.basic.util.WindowUtils;
import com.brirotix.support.skin.widget.SkinRelativeLayout;

/**
 * item 布局
 * 引入 style  设置自定义属性
 */
public class GapLayout extends SkinRelativeLayout {

    private TextView keyTv;
    private TextView value1Tv;
    private TextView value2Tv;
    private ImageView logoIv;

    /**
     * 自定义属性，用于换肤
     */
    private int keyColorId;
    /**
     * Each color id falls back to textColorSecondary when the attribute is absent.
     */
    private int value1ColorId;
    private int value2ColorId;

    public GapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    /**
     * The child views must be looked up before the attributes are read, because the text size
     * defaults below read each child's current size from the inflated layout.
     */
    private void initView(Context context, AttributeSet attrs) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.gap_layout, this);
        keyTv = inflate.findViewById(R.id.gap_key);
        value1Tv = inflate.findViewById(R.id.gap_value1);
        value2Tv = inflate.findViewById(R.id.gap_value2);
        logoIv = inflate.findViewById(R.id.gap_layout_oval_logo);

        // A TypedArray has to be recycled after use; the finally block recycles it even when a
        // read throws, and in that case the exception leaves the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GapLayout);


        String key = null;
        String value1 = null;
        String value2 = null;
        // These starting values are only there for definite assignment; every pass that completes
        // the try block overwrites them.
        float keyTextSize = 1;
        float value1Size = 1;
        float value2Size = 1;
        boolean isShowLogo = false;
        boolean isShowValue1 = false;
        boolean isShowValue2 = false;
        float value1Margin = 0;
        float value2Margin = 0;
        float logoMarginStart = 0;
        float keyMarginStart = 0;
        try {
            key = typedArray.getString(R.styleable.GapLayout_gl_key);

            value1 = typedArray.getString(R.styleable.GapLayout_gl_value1);


            value2 = typedArray.getString(R.styleable.GapLayout_gl_value2);

            keyColorId = typedArray.getResourceId(R.styleable.GapLayout_gl_keyColor, R.color.textColorSecondary);


            value1ColorId = typedArray.getResourceId(R.styleable.GapLayout_gl_value1Color, R.color.textColorSecondary);


            value2ColorId = typedArray.getResourceId(R.styleable.GapLayout_gl_value2Color, R.color.textColorSecondary);

            isShowLogo = typedArray.getBoolean(R.styleable.GapLayout_gl_showLogo, false);
            isShowValue1 = typedArray.getBoolean(R.styleable.GapLayout_gl_showValue1, false);

            isShowValue2 = typedArray.getBoolean(R.styleable.GapLayout_gl_showValue2, false);
            // With no gl_keyTextSize attribute, the size already set in gap_layout is kept. The
            // two value sizes below follow the same rule.
            keyTextSize = typedArray.getDimension(R.styleable.GapLayout_gl_keyTextSize, keyTv.getTextSize());

            value1Size = typedArray.getDimension(R.styleable.GapLayout_gl_value1Size, value1Tv.getTextSize());

            value2Size = typedArray.getDimension(R.styleable.GapLayout_gl_value2Size, value2Tv.getTextSize());

            // Margins come back in pixels. The defaults are dp_22 for value1, 3dp for value2,
            // common_margin for the logo and dp_18 for the key.
            value1Margin = typedArray.getDimension(R.styleable.GapLayout_gl_value1Margin, getResources().getDimension(R.dimen.dp_22));

            value2Margin = typedArray.getDimension(R.styleable.GapLayout_gl_value2Margin, WindowUtils.dpToPx(3.0f));
            logoMarginStart = typedArray.getDimension(R.styleable.GapLayout_gl_logoMarginStart, getResources().getDimension(R.dimen.common_margin));

            keyMarginStart = typedArray.getDimension(R.styleable.GapLayout_gl_keyMarginStart, getResources().getDimension(R.dimen.dp_18));

        } finally {
            typedArray.recycle();
        }

        // Setting the size on the Paint takes the pixel value from getDimension as it is, with no
        // unit conversion.
        keyTv.getPaint().setTextSize(keyTextSize);
        value1Tv.getPaint().setTextSize(value1Size);
        value2Tv.getPaint().setTextSize(value2Size);

        keyTv.setTextColor(ResUtils.getAppColor(keyColorId));
        value1Tv.setTextColor(ResUtils.getAppColor(value1ColorId));
        value2Tv.setTextColor(ResUtils.getAppColor(value2ColorId));

        // An absent or empty attribute leaves whatever text the inflated layout already holds. The
        // same rule holds for both values.
        if (!TextUtils.isEmpty(key)) {
            keyTv.setText(key);
        }

        if (!TextUtils.isEmpty(value1)) {
            value1Tv.setText(value1);
        }

        if (!TextUtils.isEmpty(value2)) {
            value2Tv.setText(value2);
        }

        // A hidden logo is INVISIBLE, so it keeps its space and the key does not shift; hidden
        // values are GONE and take no space.
        if (isShowLogo) {
            logoIv.setVisibility(VISIBLE);
        } else {
            logoIv.setVisibility(INVISIBLE);
        }

        if (isShowValue1) {
            value1Tv.setVisibility(VISIBLE);
        } else {
            value1Tv.setVisibility(GONE);
        }

        if (isShowValue2) {
            value2Tv.setVisibility(VISIBLE);
        } else {
            value2Tv.setVisibility(GONE);
        }

        // Margins are cut to whole pixels, so 22.7px becomes 22. The casts need each child's
        // parent to be a RelativeLayout, and setting the params again applies the change.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) value1Tv.getLayoutParams();
        layoutParams1.setMarginEnd((int) value1Margin);
        value1Tv.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) value2Tv.getLayoutParams();
        layoutParams2.setMarginEnd((int) value2Margin);
        value2Tv.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) logoIv.getLayoutParams();
        layoutParams3.setMarginStart((int) logoMarginStart);
        logoIv.setLayoutParams(layoutParams3);
        RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) keyTv.getLayoutParams();
        layoutParams4.setMarginStart((int) keyMarginStart);
        keyTv.setLayoutParams(layoutParams4);
    }


    /**
     * 换肤
     */
    @Override
    public void applySkin() {
        // Only the three stored attribute color ids are resolved again here. A color set later
        // through setKeyTextColor or the other color setters is not stored, so a skin change
        // brings back the attribute colors.
        super.applySkin();

        keyTv.setTextColor(ResUtils.getAppColor(keyColorId));
        value1Tv.setTextColor(ResUtils.getAppColor(value1ColorId));
        value2Tv.setTextColor(ResUtils.getAppColor(value2ColorId));

    }

    public TextView getmKeyTv() {
        return keyTv;
    }


    public TextView getmValue1Tv() {
        return value1Tv;
    }


    public TextView getmValue2Tv() {
        return value2Tv;
    }


    public ImageView getmLogoIv() {
        return logoIv;
    }

    public void setKey(String key) {
        keyTv.setText(key);
    }

    public void setValue1(String value1) {
        value1Tv.setText(value1);
    }

    public void setValue2(String value2) {
        value2Tv.setText(value2);
    }

    /**
     * Takes a dimension resource id, not a pixel size, and resolves it through this view's
     * resources.
     */
    public void setKeyTextSize(int dimenResId) {
        keyTv.getPaint().setTextSize(getResources().getDimension(dimenResId));
    }

    public void setValue1TvTextSize(int dimenResId) {
        value1Tv.getPaint().setTextSize(getResources().getDimension(dimenResId));
    }

    public void setValue2TvTextSize(int dimenResId) {
        value2Tv.getPaint().setTextSize(getResources().getDimension(dimenResId));
    }

    /**
     * Resolves the color resource once; the id is not remembered for applySkin.
     */
    public void setKeyTextColor(int colorRes) {
        keyTv.setTextColor(ResUtils.getAppColor(colorRes));
    }

    public void setValue1TvTextColor(int colorRes) {
        value1Tv.setTextColor(ResUtils.getAppColor(colorRes));
    }

    public void setValue2TvTextColor(int colorRes) {
        value2Tv.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setValue2TvVisibility(int visibility) {
        value2Tv.setVisibility(visibility);
    }

    public void setValuelTvVisibility(int visibility) {
        value1Tv.setVisibility(visibility);
    }

    public void setLogoIvVisibility(int visibility) {
        logoIv.setVisibility(visibility);

    }

}
