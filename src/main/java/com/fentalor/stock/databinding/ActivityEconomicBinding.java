/*
 * Binds activity_economic, whose ConstraintLayout root holds an ImageView, a RadioGroup, two
 * RadioButtons, five TextViews, a divider view and a ViewPager. The inflate methods create the
 * layout and defer to bind, which looks up all eleven child views by id. bind stops at the first
 * view that is absent and reports it by resource name; otherwise it builds the binding through the
 * private constructor.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;

public final class ActivityEconomicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout can use any view class for divider without breaking the
     * lookup in bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RadioGroup economicRadioGroup;

    @NonNull
    public final ImageView ivBack;

    /**
     * The radio buttons are bound separately from economicRadioGroup. bind checks only that each
     * id exists, not that the buttons sit inside that group.
     */
    @NonNull
    public final RadioButton radioBuySell;

    @NonNull
    public final RadioButton radioPercent;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRoc;

    @NonNull
    public final TextView tvRocRate;

    @NonNull
    public final TextView tvStockCode;

    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, and every argument comes from a lookup in bind that was checked for null, so all
     * fields are non-null once a binding exists.
     */
    private ActivityEconomicBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull RadioGroup economicRadioGroup, @NonNull ImageView ivBack, @NonNull RadioButton radioBuySell,
            @NonNull RadioButton radioPercent, @NonNull TextView tvPrice, @NonNull TextView tvRoc,
            @NonNull TextView tvRocRate, @NonNull TextView tvStockCode, @NonNull TextView tvStockName,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.divider = divider;
        this.economicRadioGroup = economicRadioGroup;
        this.ivBack = ivBack;
        this.radioBuySell = radioBuySell;
        this.radioPercent = radioPercent;
        this.tvPrice = tvPrice;
        this.tvRoc = tvRoc;
        this.tvRocRate = tvRocRate;
        this.tvStockCode = tvStockCode;
        this.tvStockName = tvStockName;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEconomicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEconomicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with parent only for layout params. Attaching happens below so that bind always
        // gets the ConstraintLayout root, not parent.
        View root = inflater.inflate(R.layout.activity_economic, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEconomicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // divider is looked up first and viewpager last, and only the first absent view in
            // this order is named in the exception.
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.economic_radio_group;
            RadioGroup economicRadioGroup = rootView.findViewById(id);
            if (economicRadioGroup == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.radio_buy_sell;
            RadioButton radioBuySell = rootView.findViewById(id);
            if (radioBuySell == null) {
                break missingId;
            }

            id = R.id.radio_percent;
            RadioButton radioPercent = rootView.findViewById(id);
            if (radioPercent == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_roc;
            TextView tvRoc = rootView.findViewById(id);
            if (tvRoc == null) {
                break missingId;
            }

            id = R.id.tv_roc_rate;
            TextView tvRocRate = rootView.findViewById(id);
            if (tvRocRate == null) {
                break missingId;
            }

            id = R.id.tv_stock_code;
            TextView tvStockCode = rootView.findViewById(id);
            if (tvStockCode == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            TextView tvStockName = rootView.findViewById(id);
            if (tvStockName == null) {
                break missingId;
            }

            // The id is viewpager, without the capital P of the field name. Renaming the id in the
            // layout means editing this lookup, not the field.
            id = R.id.viewpager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after every lookup, so a wrong root type shows up as
            // ClassCastException only when all eleven views were found.
            return new ActivityEconomicBinding((ConstraintLayout) rootView, divider, economicRadioGroup, ivBack,
                    radioBuySell, radioPercent, tvPrice, tvRoc, tvRocRate, tvStockCode, tvStockName, viewPager);
        }
        // For example, a layout that has the seven views before tv_roc_rate but lacks it leaves id
        // equal to R.id.tv_roc_rate. The message then ends in id/tv_roc_rate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
