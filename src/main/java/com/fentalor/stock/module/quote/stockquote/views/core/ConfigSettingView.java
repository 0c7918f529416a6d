/*
 * Shows one generic bounded integer setting. Its label, starting value, range, checkbox state and
 * checkbox-button visibility come from a ConfigItem, not from the indicator config. updateConfig
 * copies the item into a fresh RangeSettingConfig, then calls setConfigSetting, which binds at
 * index 0 so the inherited rendering in RangeMaSettingView fills the views. setConfigEnable and
 * setConfigValue change a setting that is already bound, so they need an earlier updateConfig with
 * a non-null core config.
 */
package com.fentalor.stock.module.quote.stockquote.views.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;

public class ConfigSettingView<T extends CoreConfig> extends RangeMaSettingView<T, RangeMaSettingView.RangeSettingConfig> {


    public ConfigSettingView(@NonNull Context context) {
        super(context);
    }

    public void updateConfig(T coreConfig, ConfigItem configItem) {
        // With a null core config the previous config is kept, and bind still renders it.
        if (coreConfig != null) {
            config = new RangeSettingConfig();
            config.setLabel(configItem.getLabel());
            config.setValue(configItem.getValue());
            config.setChecked(configItem.isChecked());
            config.setButtonVisible(configItem.isButtonVisible());
            config.setMin(configItem.getMin());
            config.setMax(configItem.getMax());
        }
        setConfigSetting(coreConfig);
    }

    public void setConfigEnable(boolean configEnable) {
        config.setChecked(configEnable);
        checkBox.setChecked(config.isChecked());
    }

    public void setConfigValue(int configValue){
        config.setValue(configValue);
        valueEdit.setText(String.valueOf(config.getValue()));
    }

    public static class ConfigItem {
        int value;
        String label;
        int min;
        int max;
        boolean buttonVisible;
        boolean checked;

        int getValue() {
            return value;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isButtonVisible() {
            return buttonVisible;
        }

        int getMin() {
            return min;
        }

        String getLabel() {
            return label;
        }

        int getMax() {
            return max;
        }

        /**
         * The arguments take max before min. For example, new ConfigItem("X", 5, 20, 1) gives the
         * range 1 to 20, hides the checkbox button and leaves the item checked.
         */
        public ConfigItem(String label, int value, int max, int min) {
            this(label, value, max, min, false, true);
        }

        public ConfigItem(String label, int value, int max, int min, boolean buttonVisible, boolean checked) {
            this.label = label;
            this.value = value;
            this.max = max;
            this.min = min;
            this.buttonVisible = buttonVisible;
            this.checked = checked;
        }
    }
}
