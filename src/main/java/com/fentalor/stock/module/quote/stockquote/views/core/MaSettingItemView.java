/*
 * Base row for one indicator setting: the constructor inflates a layout and finds a checkbox, a
 * value field and reduce and add buttons, which subclasses fill from their config of type K. Here
 * bind is empty and validate always returns false. So setConfigSetting, which binds at index 0,
 * and validate only do useful work once a subclass overrides them.
 */
package com.fentalor.stock.module.quote.stockquote.views.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.factory.indicator.core.config.CoreConfig;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

public class MaSettingItemView<T extends CoreConfig, K extends MaSettingItemView.MaSettingItemConfig> extends SkinCompatLinearLayout {
    protected CheckBox checkBox;
    protected EditText valueEdit;
    protected TextView addButton;
    protected TextView reduceButton;
    protected K config;

    public MaSettingItemView(@NonNull Context context) {
        this(context, null);
    }

    public MaSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaSettingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // getLayoutId is called from the constructor, before any subclass field initializers run,
        // so an override must not read subclass fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        checkBox = findViewById(R.id.ma_index_cb);
        valueEdit = findViewById(R.id.ma_circle_et);
        reduceButton = findViewById(R.id.ma_reduce_tv);
        addButton = findViewById(R.id.ma_add_tv);
    }


    public void bind(int index, T coreConfig) {
    }

    public K getConfig() {
        return config;
    }

    public void setConfigSetting(T coreConfig){
        bind(0,coreConfig);
    }

    public static class MaSettingItemConfig {
    }

    protected int getLayoutId() {
        return R.layout.item_ma_setting;
    }

    public boolean validate() {
        return false;
    }

    /**
     * Reads the live checkbox state, which can differ from the checked flag held in config after
     * the user taps it.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
