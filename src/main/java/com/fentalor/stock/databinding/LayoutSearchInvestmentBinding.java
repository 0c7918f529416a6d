/*
 * Binds the layout_search_investment layout, whose root is a ShadowContainer holding a logo
 * ImageView and two TextViews, tv_desc and tv_name. bind finds the three children by id in that
 * order and throws a NullPointerException naming the first missing id. The root is cast to
 * ShadowContainer only after all three are found. Both inflate overloads end in bind, so any
 * binding they return has every field set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ShadowContainer;

public final class LayoutSearchInvestmentBinding implements ViewBinding {

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    private final ShadowContainer rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    private LayoutSearchInvestmentBinding(@NonNull ShadowContainer rootView, @NonNull ImageView ivLogo, @NonNull TextView tvDesc, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ShadowContainer getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchInvestmentBinding bind(@NonNull View view) {
        // id holds the id currently being looked up. For example, if tv_desc is missing, the
        // message names tv_desc and tv_name is never searched for.
        int id = R.id.iv_logo;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.tv_desc;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.tv_name;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    // A root that is not a ShadowContainer fails here with ClassCastException,
                    // after every child check has passed.
                    return new LayoutSearchInvestmentBinding((ShadowContainer) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutSearchInvestmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchInvestmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false and then calling addView keeps bind working on the inflated root instead
        // of the parent the inflater would otherwise return.
        View inflate = layoutInflater.inflate(R.layout.layout_search_investment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
