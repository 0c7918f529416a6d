/*
 * Binds the activity_fund_allocate_apply_result layout to typed fields. These cover a complete
 * button, two image views, a table layout, a title bar and six text views, including account from
 * and to, fee and money. inflate produces the view tree and bind looks up all eleven IDs in a
 * fixed order. bind throws NullPointerException naming the first ID it does not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityFundAllocateApplyResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btComplete;

    @NonNull
    public final ImageView ivCenterIcon;

    @NonNull
    public final ImageView ivIcon;

    /**
     * The table that holds the info rows; only the container is bound here, so its rows are
     * reached through this field or through the separate text-view fields.
     */
    @NonNull
    public final TableLayout layoutInfo;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvAccountFrom;

    @NonNull
    public final TextView tvAccountTo;

    @NonNull
    public final TextView tvFee;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvRightTitle;

    @NonNull
    public final TextView tvTip;

    /**
     * Private, reached only from bind once all eleven lookups have succeeded, so no field is ever
     * null.
     */
    private ActivityFundAllocateApplyResultBinding(@NonNull LinearLayout rootView,
            @NonNull Button btComplete, @NonNull ImageView ivCenterIcon, @NonNull ImageView ivIcon,
            @NonNull TableLayout layoutInfo, @NonNull TitleBar titleBar,
            @NonNull TextView tvAccountFrom, @NonNull TextView tvAccountTo, @NonNull TextView tvFee,
            @NonNull TextView tvMoney, @NonNull TextView tvRightTitle, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btComplete = btComplete;
        this.ivCenterIcon = ivCenterIcon;
        this.ivIcon = ivIcon;
        this.layoutInfo = layoutInfo;
        this.titleBar = titleBar;
        this.tvAccountFrom = tvAccountFrom;
        this.tvAccountTo = tvAccountTo;
        this.tvFee = tvFee;
        this.tvMoney = tvMoney;
        this.tvRightTitle = tvRightTitle;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFundAllocateApplyResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, no attach, so the root has no layout parameters from a
        // container until one is given.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFundAllocateApplyResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to create layout parameters for the root and is told
        // not to attach. The addView below does that when requested. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_fund_allocate_apply_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFundAllocateApplyResultBinding bind(@NonNull View rootView) {
        // Set to each ID before its lookup, so a failed lookup leaves it naming the missing view
        // when control falls out of the labelled block.
        int id;
        missingId: {
            // The lookups run in field order, and this order decides which ID is reported when
            // several views are absent.
            id = R.id.bt_complete;
            Button btComplete = (Button) rootView.findViewById(id);
            if (btComplete == null) {
                break missingId;
            }

            id = R.id.iv_center_icon;
            ImageView ivCenterIcon = (ImageView) rootView.findViewById(id);
            if (ivCenterIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_info;
            // Cast to TableLayout; a view of another class under layout_info throws
            // ClassCastException rather than the missing-ID error.
            TableLayout layoutInfo = (TableLayout) rootView.findViewById(id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_account_from;
            TextView tvAccountFrom = (TextView) rootView.findViewById(id);
            if (tvAccountFrom == null) {
                break missingId;
            }

            id = R.id.tv_account_to;
            TextView tvAccountTo = (TextView) rootView.findViewById(id);
            if (tvAccountTo == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            TextView tvFee = (TextView) rootView.findViewById(id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = (TextView) rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_right_title;
            TextView tvRightTitle = (TextView) rootView.findViewById(id);
            if (tvRightTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // The root element of the layout must be a LinearLayout, or this cast fails with
            // ClassCastException.
            return new ActivityFundAllocateApplyResultBinding((LinearLayout) rootView, btComplete,
                    ivCenterIcon, ivIcon, layoutInfo, titleBar, tvAccountFrom, tvAccountTo, tvFee,
                    tvMoney, tvRightTitle, tvTip);
        }
        // Only the first absent view is named. If both tv_fee and tv_tip are missing, the search
        // stops at tv_fee and the message names that ID alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
