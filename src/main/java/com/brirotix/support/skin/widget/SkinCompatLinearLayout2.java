package com.brirotix.support.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The skinned LinearLayout under the name some views extend.
 */
public class SkinCompatLinearLayout2 extends SkinCompatLinearLayout {

    public SkinCompatLinearLayout2(Context context) {
        super(context);
    }

    public SkinCompatLinearLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatLinearLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
