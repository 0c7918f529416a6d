/*
 * Binds the layout_stock_detail_bottom_sheet layout, a ShadowContainer root holding a divider
 * View, a TabLayout, a ViewPager and a TextView, and exposes those four children as fields. bind
 * looks each child up in a fixed order and builds the binding only when all are present; the first
 * absent one aborts with an exception naming its id. The inflate overloads create the view with
 * parent used only for layout params, add it afterwards when asked, and then delegate to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fentalor.stock.R;
import com.fentalor.stock.views.ShadowContainer;

public final class LayoutStockDetailBottomSheetBinding implements ViewBinding {
    @NonNull
    public final View divider;
    @NonNull
    private final ShadowContainer rootView;
    @NonNull
    public final TabLayout stockTabLayout;
    @NonNull
    public final ViewPager stockViewPager;
    @NonNull
    public final TextView tvArrow;

    private LayoutStockDetailBottomSheetBinding(@NonNull ShadowContainer rootView2, @NonNull View divider2, @NonNull TabLayout stockTabLayout2, @NonNull ViewPager stockViewPager2, @NonNull TextView tvArrow2) {
        this.rootView = rootView2;
        this.divider = divider2;
        this.stockTabLayout = stockTabLayout2;
        this.stockViewPager = stockViewPager2;
        this.tvArrow = tvArrow2;
    }

    @NonNull
    public static LayoutStockDetailBottomSheetBinding bind(@NonNull View rootView2) {
        // i always holds the id being searched, so when a lookup returns null the throw below
        // names exactly that id; e.g. if divider and stock_tab_layout exist but stock_view_pager
        // does not, i is R.id.stock_view_pager when control falls through.
        int i = R.id.divider;
        View divider2 = rootView2.findViewById(R.id.divider);
        if (divider2 != null) {
            i = R.id.stock_tab_layout;
            TabLayout stockTabLayout2 = (TabLayout) rootView2.findViewById(R.id.stock_tab_layout);
            if (stockTabLayout2 != null) {
                i = R.id.stock_view_pager;
                ViewPager stockViewPager2 = (ViewPager) rootView2.findViewById(R.id.stock_view_pager);
                if (stockViewPager2 != null) {
                    i = R.id.tv_arrow;
                    TextView tvArrow2 = (TextView) rootView2.findViewById(R.id.tv_arrow);
                    if (tvArrow2 != null) {
                        // The root is cast to ShadowContainer only after all four lookups succeed,
                        // so a wrong root class surfaces as ClassCastException only when every
                        // child is present.
                        return new LayoutStockDetailBottomSheetBinding((ShadowContainer) rootView2, divider2, stockTabLayout2, stockViewPager2, tvArrow2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutStockDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockDetailBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.layout_stock_detail_bottom_sheet, parent, false);
        // Requires a non-null parent whenever attachToRoot is true.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShadowContainer getRoot() {
        return this.rootView;
    }
}
