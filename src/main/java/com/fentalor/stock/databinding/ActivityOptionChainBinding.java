/*
 * Binds the views of layout activity_option_chain to typed fields. inflate inflates the layout and
 * hands its root to bind, or bind is called on an existing root. bind checks sixteen ids in a
 * fixed order and throws a NullPointerException naming the first one missing; otherwise it passes
 * every view to the private constructor. The root ConstraintLayout is read through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

/**
 * Instances come only from bind, and each view field holds a result that bind has null-checked.
 */
public final class ActivityOptionChainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final View divider;
    /**
     * Bound from id divider1; the field divider comes from id divider.
     */
    @NonNull
    public final View secondDivider;
    @NonNull
    public final ImageView searchIcon;
    /**
     * Bound from id layout_stock, held in bind under the local name constraintLayout.
     */
    @NonNull
    public final ConstraintLayout stockLayout;
    /**
     * Found under id text_label.
     */
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout quoteUsoLayout;
    /**
     * Private; returned by getRoot as the rootView bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView changeText;
    @NonNull
    public final TextView delayText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView refreshText;
    @NonNull
    public final TextView rocText;
    @NonNull
    public final TextView stockCodeText;
    @NonNull
    public final TextView stockNameText;
    @NonNull
    public final TitleBar titleBar;
    /**
     * Found under id uso_tips, the last lookup in bind.
     */
    @NonNull
    public final TextView usoTipsText;

    /**
     * Arguments are passed by position. With two plain Views, two ConstraintLayouts besides the
     * root and nine TextViews, a swap within the same type compiles but binds the wrong views.
     */
    private ActivityOptionChainBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View divider, @NonNull View secondDivider,
            @NonNull FrameLayout fragmentContainer, @NonNull ImageView searchIcon,
            @NonNull ConstraintLayout stockLayout, @NonNull ConstraintLayout quoteUsoLayout, @NonNull TextView labelText,
            @NonNull TitleBar titleBar, @NonNull TextView changeText, @NonNull TextView delayText,
            @NonNull TextView priceText, @NonNull TextView refreshText, @NonNull TextView rocText,
            @NonNull TextView stockCodeText, @NonNull TextView stockNameText, @NonNull TextView usoTipsText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.fragmentContainer = fragmentContainer;
        this.searchIcon = searchIcon;
        this.stockLayout = stockLayout;
        this.quoteUsoLayout = quoteUsoLayout;
        this.labelText = labelText;
        this.titleBar = titleBar;
        this.changeText = changeText;
        this.delayText = delayText;
        this.priceText = priceText;
        this.refreshText = refreshText;
        this.rocText = rocText;
        this.stockCodeText = stockCodeText;
        this.stockNameText = stockNameText;
        this.usoTipsText = usoTipsText;
    }

    /**
     * Narrows the return type to ConstraintLayout so no cast is needed.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityOptionChainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since it is then dereferenced.
     */
    @NonNull
    public static ActivityOptionChainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned View as the layout's root for bind; parent, if given, supplies
        // its LayoutParams.
        View root = inflater.inflate(R.layout.activity_option_chain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOptionChainBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. If divider is found but divider1 is not, the exception
        // names divider1 and the remaining ids are never checked.
        int id = R.id.divider;
        View dividerView = rootView.findViewById(R.id.divider);
        if (dividerView != null) {
            id = R.id.divider1;
            View secondDividerView = rootView.findViewById(R.id.divider1);
            if (secondDividerView != null) {
                id = R.id.fragment_container_view;
                FrameLayout fragmentContainerView = rootView.findViewById(R.id.fragment_container_view);
                if (fragmentContainerView != null) {
                    id = R.id.iv_search;
                    ImageView ivSearch = rootView.findViewById(R.id.iv_search);
                    if (ivSearch != null) {
                        id = R.id.layout_stock;
                        ConstraintLayout constraintLayout = rootView.findViewById(R.id.layout_stock);
                        if (constraintLayout != null) {
                            id = R.id.quote_uso_layout;
                            ConstraintLayout quoteUsoLayout = rootView.findViewById(R.id.quote_uso_layout);
                            if (quoteUsoLayout != null) {
                                id = R.id.text_label;
                                TextView textLabel = rootView.findViewById(R.id.text_label);
                                if (textLabel != null) {
                                    id = R.id.title_bar;
                                    TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                                    if (titleBar != null) {
                                        id = R.id.tv_change;
                                        TextView tvChange = rootView.findViewById(R.id.tv_change);
                                        if (tvChange != null) {
                                            id = R.id.tv_delay;
                                            TextView tvDelay = rootView.findViewById(R.id.tv_delay);
                                            if (tvDelay != null) {
                                                id = R.id.tv_price;
                                                TextView tvPrice = rootView.findViewById(R.id.tv_price);
                                                if (tvPrice != null) {
                                                    id = R.id.tv_refresh;
                                                    TextView tvRefresh = rootView.findViewById(R.id.tv_refresh);
                                                    if (tvRefresh != null) {
                                                        id = R.id.tv_roc;
                                                        TextView tvRoc = rootView.findViewById(R.id.tv_roc);
                                                        if (tvRoc != null) {
                                                            id = R.id.tv_stock_code;
                                                            TextView tvStockCode = rootView.findViewById(R.id.tv_stock_code);
                                                            if (tvStockCode != null) {
                                                                id = R.id.tv_stock_name;
                                                                TextView tvStockName = rootView.findViewById(R.id.tv_stock_name);
                                                                if (tvStockName != null) {
                                                                    id = R.id.uso_tips;
                                                                    TextView usoTips = rootView.findViewById(R.id.uso_tips);
                                                                    if (usoTips != null) {
                                                                        // The cast requires the layout's root to be a
                                                                        // ConstraintLayout, or ClassCastException is thrown.
                                                                        return new ActivityOptionChainBinding((ConstraintLayout) rootView, dividerView, secondDividerView, fragmentContainerView, ivSearch, constraintLayout, quoteUsoLayout, textLabel, titleBar, tvChange, tvDelay, tvPrice, tvRefresh, tvRoc, tvStockCode, tvStockName, usoTips);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric id into its package:id/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
