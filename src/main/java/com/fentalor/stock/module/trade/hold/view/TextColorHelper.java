package com.fentalor.stock.module.trade.hold.view;

import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.utils.ResUtils;

/**
 * Colours of holding values that carry no rise or fall: placeholders and masked values.
 */
public final class TextColorHelper {

    private TextColorHelper() {
    }

    public static void setNeutralColor(TextView view) {
        view.setTextColor(ResUtils.getAppColor(R.color.flat));
    }
}
