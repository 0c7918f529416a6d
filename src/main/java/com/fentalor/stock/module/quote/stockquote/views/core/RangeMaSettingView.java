/*
 * Adds bounded integer editing to the setting row. bind copies the label, checked state, value and
 * a "min ~ max" hint from config into the views, then wires the reduce and add buttons and a text
 * watcher that keep config's value in step with the field. Subclasses must assign config before
 * calling super.bind; while it is null nothing is rendered. The buttons refuse to step past either
 * bound and show a warning toast. The watcher's override stores any typed number without checking
 * min, so validate is the final range check.
 */
package com.fentalor.stock.module.quote.stockquote.views.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.DecimalTextWatcher;

public abstract class RangeMaSettingView<T extends CoreConfig, K extends RangeMaSettingView.RangeSettingConfig>
        extends MaSettingItemView<T, K> {

    public RangeMaSettingView(@NonNull Context context) {
        super(context);
    }

    private void decrement(View view) {
        // An empty field counts as 0, so with min 1 a press on reduce only shows the warning.
        int value = 0;
        if (!TextUtils.isEmpty(valueEdit.getText())) {
            value = Integer.parseInt(valueEdit.getText().toString());
        }
        // At the lower bound, for example min 1 and text "1", the value stays and the range
        // warning appears; otherwise "5" becomes "4".
        if (value <= config.getMin()) {
            DialogHelper.showLongToast(ResUtils.getAppFormattedString(
                    R.string.kline_warning, config.getMin(), config.getMax()));
        } else {
            value--;
            valueEdit.setText(String.valueOf(value));
            // Moves the cursor to the end of the new text so further typing appends.
            valueEdit.setSelection(valueEdit.length());
            config.setValue(value);
        }
    }

    private void increment(View view) {
        int value = 0;
        if (!TextUtils.isEmpty(valueEdit.getText())) {
            value = Integer.parseInt(valueEdit.getText().toString());
        }
        // Works like decrement at the other end: with max 250, text "250" only shows the warning,
        // while "249" becomes "250".
        if (value >= config.getMax()) {
            DialogHelper.showLongToast(ResUtils.getAppFormattedString(
                    R.string.kline_warning, config.getMin(), config.getMax()));
        } else {
            value++;
            valueEdit.setText(String.valueOf(value));
            valueEdit.setSelection(valueEdit.length());
            config.setValue(value);
        }
    }

    @Override
    public void bind(int index, T coreConfig) {
        super.bind(index, coreConfig);
        if (config != null) {
            checkBox.setText(config.getLabel());
            checkBox.setChecked(config.isChecked());
            // Without a visible button the checkbox drawable and its padding are removed, leaving
            // only the label text.
            if (!config.isButtonVisible()) {
                checkBox.setButtonDrawable(null);
                checkBox.setPadding(0, 0, 0, 0);
            }
            valueEdit.setText(String.valueOf(config.getValue()));
            valueEdit.setHint(String.format("%d ~ %d", config.getMin(), config.getMax()));
            valueEdit.setSelection(valueEdit.length());

            reduceButton.setOnClickListener(this::decrement);
            addButton.setOnClickListener(this::increment);

            // An empty field shows the warning and stores 0, which validate then rejects whenever
            // min is above 0. Any other text is parsed and stored as the value.
            valueEdit.addTextChangedListener(new DecimalTextWatcher(0L, config.getMax(), valueEdit) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    if (TextUtils.isEmpty(s)) {
                        DialogHelper.showLongToast(ResUtils.getAppFormattedString(
                                R.string.kline_warning, config.getMin(), config.getMax()));
                        config.setValue(0);
                    } else {
                        config.setValue(Integer.parseInt(valueEdit.getText().toString()));
                    }
                }
            });
        }
    }

    public int getConfigValue() {
        return config.getValue();
    }

    @Override
    public boolean validate() {
        // Both bounds are inclusive. With range 1..250, 250 passes, while 0 or 251 focuses the
        // field, shows the warning and returns false.
        if (config.getValue() < config.getMin() || config.getValue() > config.getMax()) {
            valueEdit.requestFocus();
            DialogHelper.showLongToast(ResUtils.getAppFormattedString(
                    R.string.kline_warning, config.getMin(), config.getMax()));
            return false;
        } else {
            valueEdit.setError(null);
            return true;
        }
    }

    /**
     * Holds the value being edited, its label, its inclusive min and max, whether the checkbox
     * button shows, and the checked flag.
     */
    public static class RangeSettingConfig extends MaSettingItemConfig {
        int value;
        String label;
        int min;
        int max;
        boolean buttonVisible;
        boolean checked;

        public int getValue() {
            return value;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public boolean isButtonVisible() {
            return buttonVisible;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getMax() {
            return max;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMin() {
            return min;
        }

        public void setButtonVisible(boolean buttonVisible) {
            this.buttonVisible = buttonVisible;
        }

        public String getLabel() {
            return label;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
