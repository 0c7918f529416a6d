/*
 * Binds the layout_search_fund layout: a ConstraintLayout root holding a logo ImageView, a
 * SkinCompatTextView under tv_desc, and three TextViews under tv_profit, tv_profit_type and
 * tv_title. bind looks the children up in a fixed order and returns a binding only when all five
 * are found. Otherwise it throws a NullPointerException naming the first missing id. The inflate
 * overloads route their inflated root through bind, and the root is exposed both as the public
 * layout field and through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutSearchFundBinding implements ViewBinding {

    /**
     * Holds the same ConstraintLayout instance as rootView.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkinCompatTextView tvDesc;

    @NonNull
    public final TextView tvProfit;

    @NonNull
    public final TextView tvProfitType;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView ivLogo;

    /**
     * bind passes the root twice, first as rootView and again as layout, with ivLogo between them.
     */
    private LayoutSearchFundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo, @NonNull ConstraintLayout layout, @NonNull SkinCompatTextView tvDesc, @NonNull TextView tvProfit, @NonNull TextView tvProfitType, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.layout = layout;
        this.tvDesc = tvDesc;
        this.tvProfit = tvProfit;
        this.tvProfitType = tvProfitType;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchFundBinding bind(@NonNull View view) {
        // Lookups run iv_logo, tv_desc, tv_profit, tv_profit_type, tv_title, and i tracks the id
        // in progress. For example, with only tv_profit_type missing, the message names
        // tv_profit_type and tv_title is never looked up.
        int i = R.id.iv_logo;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            // The root is cast only after iv_logo is found, so a missing iv_logo is reported as a
            // missing view even when the root is not a ConstraintLayout.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            i = R.id.tv_desc;
            // tv_desc must be a SkinCompatTextView, not just any TextView, or this cast throws
            // ClassCastException.
            SkinCompatTextView skinCompatTextView = (SkinCompatTextView) view.findViewById(i);
            if (skinCompatTextView != null) {
                i = R.id.tv_profit;
                TextView textView = (TextView) view.findViewById(i);
                if (textView != null) {
                    i = R.id.tv_profit_type;
                    TextView textView2 = (TextView) view.findViewById(i);
                    if (textView2 != null) {
                        i = R.id.tv_title;
                        TextView textView3 = (TextView) view.findViewById(i);
                        if (textView3 != null) {
                            return new LayoutSearchFundBinding(constraintLayout, imageView, constraintLayout, skinCompatTextView, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutSearchFundBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchFundBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; addView does the attaching, so bind always
        // gets the inflated root.
        View inflate = layoutInflater.inflate(R.layout.layout_search_fund, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
