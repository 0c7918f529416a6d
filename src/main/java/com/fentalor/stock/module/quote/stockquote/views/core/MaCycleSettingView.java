/*
 * Renders one EMA cycle length as an editable value limited to 1..250, labelled from a formatted
 * resource string with the one-based position (index 0 gives 1). The checkbox button is hidden and
 * checked keeps its default false; super.bind then pushes the config into the views.
 */
package com.fentalor.stock.module.quote.stockquote.views.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.factory.db.indicator.tech.CoreConfigEMA;
import com.fentalor.stock.utils.ResUtils;

public class MaCycleSettingView extends RangeMaSettingView<CoreConfigEMA, MaSettingView.MaConfig> {


    public MaCycleSettingView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void bind(int index, CoreConfigEMA coreConfig) {
        if (coreConfig != null) {
            config = new MaSettingView.MaConfig();
            config.setIndex(index);
            config.setLabel(ResUtils.getAppFormattedString(R.string.ma_cycle, index + 1));
            config.setValue(coreConfig.getCycle(index));
            config.setMin(1);
            config.setMax(250);
            config.setButtonVisible(false);
        }
        super.bind(index, coreConfig);
    }
}
