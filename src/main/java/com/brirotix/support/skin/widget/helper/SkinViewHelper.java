package com.brirotix.support.skin.widget.helper;

import android.view.View;

/**
 * The background helper under the name some views use.
 */
public class SkinViewHelper extends SkinBackgroundHelper {

    public SkinViewHelper(View view) {
        super(view);
    }
}
