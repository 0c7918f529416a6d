package com.fentalor.stock.module.quote.view;

import com.yx.basic.base.BaseApplication;

/**
 * The app's own base application, so its start-up (stores, settings, instance) runs before the
 * chart tests, until HKApplication joins the build.
 */
public class ChartTestApplication extends BaseApplication {

    @Override
    public String getChannelName() {
        return "test";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }
}
