/*
 * Renders one MA cycle setting. For a given index it builds a MaConfig labelled MA plus the
 * one-based index (index 2 gives MA3), takes the cycle length and its enabled state from the MA
 * config, and keeps the checkbox button visible. It limits the value to 1..250 before super.bind
 * fills the views.
 */
package com.fentalor.stock.module.quote.stockquote.views.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigMA;

public class MaSettingView extends RangeMaSettingView<CoreConfigMA, MaSettingView.MaConfig> {


    public MaSettingView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bind(int index, CoreConfigMA coreConfig) {
        if (coreConfig != null) {
            config = new MaConfig();
            config.setIndex(index);
            config.setLabel("MA" + (index + 1));
            config.setValue(coreConfig.getCycle(index));
            config.setChecked(coreConfig.isCycleEnabled(index));
            config.setButtonVisible(true);
            config.setMin(1);
            config.setMax(250);
        }
        super.bind(index, coreConfig);
    }

    public static class MaConfig extends RangeSettingConfig {

        int index;

        public void setIndex(int index) {
            this.index = index;
        }
    }

}
