/*
 * Binds a layout whose root is itself a ChartsPortLayout, so chart and getRoot return the same
 * object. bind only casts the given view. The three-argument inflate uses the parent just for
 * layout parameters and adds the result to the parent only when asked.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.port.ChartsPortLayout;

import java.util.Objects;

public final class ViewStockChartBinding implements ViewBinding {
    @NonNull
    public final ChartsPortLayout chart;
    @NonNull
    private final ChartsPortLayout rootView;

    private ViewStockChartBinding(@NonNull ChartsPortLayout chartsPortLayout, @NonNull ChartsPortLayout chartsPortLayout2) {
        this.rootView = chartsPortLayout;
        this.chart = chartsPortLayout2;
    }

    @NonNull
    public static ViewStockChartBinding bind(@NonNull View view) {
        // A null view fails with the message "rootView". A view that is not a ChartsPortLayout
        // fails at the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        ChartsPortLayout chartsPortLayout = (ChartsPortLayout) view;
        return new ViewStockChartBinding(chartsPortLayout, chartsPortLayout);
    }

    @NonNull
    public static ViewStockChartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the inflated chart gets no layout parameters from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewStockChartBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Always inflated with attachToRoot false. A non-null viewGroup only supplies layout
        // parameters here.
        View inflate = layoutInflater.inflate(R.layout.view_stock_chart, viewGroup, false);
        // When z is true, viewGroup must be non-null, since addView is called on it. With null,
        // this line throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ChartsPortLayout getRoot() {
        return this.rootView;
    }
}
