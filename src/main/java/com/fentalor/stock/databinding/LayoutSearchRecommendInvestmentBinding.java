/*
 * Binds the layout_search_recommend_investment layout: a NestedScrollView root with a RecyclerView
 * under layout_fund and StockFlowLayouts under layout_history and layout_popular. These are the
 * same three ids the other recommend layouts use. bind returns a binding only when all three
 * children exist, and otherwise throws a NullPointerException naming the first missing one. The
 * scroll view serves both as scrollView and as the root behind getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.search.view.StockFlowLayout;

public final class LayoutSearchRecommendInvestmentBinding implements ViewBinding {

    /**
     * This list is looked up by id layout_fund, even in the investment layout.
     */
    @NonNull
    public final RecyclerView fundList;

    @NonNull
    public final StockFlowLayout historyLayout;

    @NonNull
    public final StockFlowLayout popularLayout;

    /**
     * The same NestedScrollView instance as scrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final NestedScrollView scrollView;

    private LayoutSearchRecommendInvestmentBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView fundList, @NonNull StockFlowLayout historyLayout, @NonNull StockFlowLayout popularLayout, @NonNull NestedScrollView scrollView) {
        this.rootView = rootView;
        this.fundList = fundList;
        this.historyLayout = historyLayout;
        this.popularLayout = popularLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSearchRecommendInvestmentBinding bind(@NonNull View view) {
        // Lookups go layout_fund, layout_history, layout_popular, and id keeps the current one.
        // For example, a missing layout_history stops the search there, and the message names
        // layout_history.
        int id = R.id.layout_fund;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null) {
            id = R.id.layout_history;
            StockFlowLayout stockFlowLayout = (StockFlowLayout) view.findViewById(id);
            if (stockFlowLayout != null) {
                id = R.id.layout_popular;
                StockFlowLayout stockFlowLayout2 = (StockFlowLayout) view.findViewById(id);
                if (stockFlowLayout2 != null) {
                    // Cast after the child checks, so a missing child wins over a wrong root type
                    // in the error reported.
                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                    return new LayoutSearchRecommendInvestmentBinding(nestedScrollView, recyclerView, stockFlowLayout, stockFlowLayout2, nestedScrollView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutSearchRecommendInvestmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSearchRecommendInvestmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout params; addView does the attaching so bind receives the
        // inflated NestedScrollView.
        View inflate = layoutInflater.inflate(R.layout.layout_search_recommend_investment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
