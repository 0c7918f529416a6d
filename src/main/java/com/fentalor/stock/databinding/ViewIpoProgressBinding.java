/*
 * Binds a RelativeLayout container and a PurchaseProgressBar from the IPO progress layout after
 * the layout's views are merged into a caller's parent. inflate attaches the views and then binds
 * the parent, so getRoot returns that parent. bind checks ipo_detail_layout first and
 * purchase_progress_bar second, and it throws a NullPointerException naming the first one that is
 * missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.PurchaseProgressBar;

import java.util.Objects;

public final class ViewIpoProgressBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout ipoDetailLayout;

    /**
     * Typed as the app's own PurchaseProgressBar, so the generic findViewById result is cast on
     * assignment. A different view class under that ID fails with ClassCastException there rather
     * than with the missing-view message.
     */
    @NonNull
    public final PurchaseProgressBar purchaseProgressBar;

    private ViewIpoProgressBinding(@NonNull View rootView, @NonNull RelativeLayout ipoDetailLayout,
                                   @NonNull PurchaseProgressBar purchaseProgressBar) {
        this.rootView = rootView;
        this.ipoDetailLayout = ipoDetailLayout;
        this.purchaseProgressBar = purchaseProgressBar;
    }

    @NonNull
    public static ViewIpoProgressBinding bind(@NonNull View rootView) {
        // A null from either lookup drops to the error path, where id holds whichever of the two
        // IDs was being searched.
        int id = R.id.ipo_detail_layout;
        RelativeLayout ipo_detail_layout = rootView.findViewById(id);
        if (ipo_detail_layout != null) {
            id = R.id.purchase_progress_bar;
            PurchaseProgressBar purchase_progress_bar = rootView.findViewById(id);
            if (purchase_progress_bar != null) {
                return new ViewIpoProgressBinding(rootView, ipo_detail_layout,
                        purchase_progress_bar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewIpoProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The views go straight into parent, so bind searches parent's whole subtree, including
        // any children it already had.
        inflater.inflate(R.layout.view_ipo_progress, parent);
        return ViewIpoProgressBinding.bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
