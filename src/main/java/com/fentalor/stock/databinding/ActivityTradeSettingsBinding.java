/*
 * Binds the activity_trade_settings layout, a LinearLayout root holding a title bar and three
 * CommonSettingItemSwitchView rows, to public fields. Callers get an instance either by inflating
 * the layout here or by passing an already inflated root to bind. Both paths end in the same id
 * checks, so a returned instance always has every field set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonSettingItemSwitchView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityTradeSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonSettingItemSwitchView switchCancel;

    @NonNull
    public final CommonSettingItemSwitchView switchModify;

    @NonNull
    public final CommonSettingItemSwitchView switchOrder;

    @NonNull
    public final TitleBar titleBar;

    private ActivityTradeSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull CommonSettingItemSwitchView switchCancel,
            @NonNull CommonSettingItemSwitchView switchModify,
            @NonNull CommonSettingItemSwitchView switchOrder, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.switchCancel = switchCancel;
        this.switchModify = switchModify;
        this.switchOrder = switchOrder;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTradeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates with no parent and no attaching; the caller must then add the
        // result's root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTradeSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trade_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTradeSettingsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The three switch rows have distinct ids checked one after another. Because
            // findViewById searches the root and its descendants, each row may sit at any depth
            // under the root.
            id = R.id.switch_cancel;
            CommonSettingItemSwitchView switchCancel = rootView.findViewById(id);
            if (switchCancel == null) {
                break missingId;
            }

            id = R.id.switch_modify;
            CommonSettingItemSwitchView switchModify = rootView.findViewById(id);
            if (switchModify == null) {
                break missingId;
            }

            id = R.id.switch_order;
            CommonSettingItemSwitchView switchOrder = rootView.findViewById(id);
            if (switchOrder == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose top view is not a
            // LinearLayout fails here with ClassCastException.
            return new ActivityTradeSettingsBinding((LinearLayout) rootView, switchCancel,
                    switchModify, switchOrder, titleBar);
        }
        // getResourceName throws Resources.NotFoundException for an id it cannot resolve, and in
        // that case that exception escapes instead of the one below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
