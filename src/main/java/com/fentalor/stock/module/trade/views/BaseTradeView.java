/*
 * Plain RelativeLayout base for trade views, with an empty refresh hook that subclasses can
 * override.
 */
package com.fentalor.stock.module.trade.views;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaseTradeView extends RelativeLayout {

    protected BaseTradeView(Context context) {
        super(context);
    }

    public void refresh(){

    }
}
