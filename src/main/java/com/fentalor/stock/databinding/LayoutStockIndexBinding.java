/*
 * Binds the layout_stock_index layout, a ConstraintLayout root with nineteen child views (two
 * FrameLayouts, a plain View, fourteen TextViews, an AutoSizeAppCompatTextView and an
 * IntradayRateView), and exposes each as a public field. bind resolves the children with
 * findViewById in a fixed order, nesting one null check per view, and builds the binding only if
 * every one is found; otherwise it throws naming the first absent id. The root is held twice, as
 * rootLayout and rootView. The inflate overloads create the view, optionally attach it, then
 * delegate to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.IntradayRateView;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class LayoutStockIndexBinding implements ViewBinding {
    /**
     * Each view field is filled by bind from the id spelled the same in snake case, here
     * R.id.container_direction_fall; because bind casts each result to the field's type, the
     * layout must put a FrameLayout (or subclass) under that id or binding fails with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout containerDirectionFall;
    @NonNull
    public final FrameLayout containerDirectionRise;
    /**
     * Typed as plain View, so bind applies no cast for line and a view of any class is accepted
     * under that id.
     */
    @NonNull
    public final View line;
    /**
     * Not found by id: bind casts the root itself to ConstraintLayout and passes that reference
     * both here and as rootView, so the two fields are the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvDelay;
    @NonNull
    public final TextView tvDirectionFall;
    @NonNull
    public final TextView tvDirectionRise;
    @NonNull
    public final TextView tvFallRate;
    @NonNull
    public final TextView tvHigh;
    @NonNull
    public final TextView tvLow;
    @NonNull
    public final TextView tvPartStock;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRiseRate;
    @NonNull
    public final TextView tvRoc;
    /**
     * The only field of type AutoSizeAppCompatTextView; the view under tv_stock_name must be of
     * that class for the cast in bind to succeed.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvStockName;
    @NonNull
    public final TextView vFall;
    @NonNull
    public final TextView vFlat;
    /**
     * Typed as IntradayRateView, so the view under v_rate_intrade must be of that class for the
     * cast in bind.
     */
    @NonNull
    public final IntradayRateView vRateIntrade;
    @NonNull
    public final TextView vRise;

    private LayoutStockIndexBinding(@NonNull ConstraintLayout rootView2, @NonNull FrameLayout containerDirectionFall2, @NonNull FrameLayout containerDirectionRise2, @NonNull View line2, @NonNull TextView tvAmount2, @NonNull TextView tvDelay2, @NonNull TextView tvDirectionFall2, @NonNull TextView tvDirectionRise2, @NonNull TextView tvFallRate2, @NonNull TextView tvHigh2, @NonNull TextView tvLow2, @NonNull TextView tvPartStock2, @NonNull TextView tvPrice2, @NonNull TextView tvRiseRate2, @NonNull TextView tvRoc2, @NonNull AutoSizeAppCompatTextView tvStockName2, @NonNull ConstraintLayout rootLayout2, @NonNull TextView vFall2, @NonNull TextView vFlat2, @NonNull IntradayRateView vRateIntrade2, @NonNull TextView vRise2) {
        this.rootView = rootView2;
        this.containerDirectionFall = containerDirectionFall2;
        this.containerDirectionRise = containerDirectionRise2;
        this.line = line2;
        this.tvAmount = tvAmount2;
        this.tvDelay = tvDelay2;
        this.tvDirectionFall = tvDirectionFall2;
        this.tvDirectionRise = tvDirectionRise2;
        this.tvFallRate = tvFallRate2;
        this.tvHigh = tvHigh2;
        this.tvLow = tvLow2;
        this.tvPartStock = tvPartStock2;
        this.tvPrice = tvPrice2;
        this.tvRiseRate = tvRiseRate2;
        this.tvRoc = tvRoc2;
        this.tvStockName = tvStockName2;
        this.rootLayout = rootLayout2;
        this.vFall = vFall2;
        this.vFlat = vFlat2;
        this.vRateIntrade = vRateIntrade2;
        this.vRise = vRise2;
    }

    @NonNull
    public static LayoutStockIndexBinding bind(@NonNull View rootView2) {
        // i is updated before each lookup so that, on falling out of the nested ifs, it names the
        // id whose lookup returned null; e.g. with every view present except tv_high, i is last
        // set to R.id.tv_high at the ninth assignment and the message names tv_high.
        int i = R.id.container_direction_fall;
        FrameLayout containerDirectionFall2 = (FrameLayout) rootView2.findViewById(R.id.container_direction_fall);
        if (containerDirectionFall2 != null) {
            i = R.id.container_direction_rise;
            FrameLayout containerDirectionRise2 = (FrameLayout) rootView2.findViewById(R.id.container_direction_rise);
            if (containerDirectionRise2 != null) {
                i = R.id.line;
                // Taken without a cast, matching the View type of the line field.
                View line2 = rootView2.findViewById(R.id.line);
                if (line2 != null) {
                    i = R.id.tv_amount;
                    TextView tvAmount2 = (TextView) rootView2.findViewById(R.id.tv_amount);
                    if (tvAmount2 != null) {
                        i = R.id.tv_delay;
                        TextView tvDelay2 = (TextView) rootView2.findViewById(R.id.tv_delay);
                        if (tvDelay2 != null) {
                            i = R.id.tv_direction_fall;
                            TextView tvDirectionFall2 = (TextView) rootView2.findViewById(R.id.tv_direction_fall);
                            if (tvDirectionFall2 != null) {
                                i = R.id.tv_direction_rise;
                                TextView tvDirectionRise2 = (TextView) rootView2.findViewById(R.id.tv_direction_rise);
                                if (tvDirectionRise2 != null) {
                                    i = R.id.tv_fall_rate;
                                    TextView tvFallRate2 = (TextView) rootView2.findViewById(R.id.tv_fall_rate);
                                    if (tvFallRate2 != null) {
                                        i = R.id.tv_high;
                                        TextView tvHigh2 = (TextView) rootView2.findViewById(R.id.tv_high);
                                        if (tvHigh2 != null) {
                                            i = R.id.tv_low;
                                            TextView tvLow2 = (TextView) rootView2.findViewById(R.id.tv_low);
                                            if (tvLow2 != null) {
                                                i = R.id.tv_part_stock;
                                                TextView tvPartStock2 = (TextView) rootView2.findViewById(R.id.tv_part_stock);
                                                if (tvPartStock2 != null) {
                                                    i = R.id.tv_price;
                                                    TextView tvPrice2 = (TextView) rootView2.findViewById(R.id.tv_price);
                                                    if (tvPrice2 != null) {
                                                        i = R.id.tv_rise_rate;
                                                        TextView tvRiseRate2 = (TextView) rootView2.findViewById(R.id.tv_rise_rate);
                                                        if (tvRiseRate2 != null) {
                                                            i = R.id.tv_roc;
                                                            TextView tvRoc2 = (TextView) rootView2.findViewById(R.id.tv_roc);
                                                            if (tvRoc2 != null) {
                                                                i = R.id.tv_stock_name;
                                                                AutoSizeAppCompatTextView tvStockName2 = (AutoSizeAppCompatTextView) rootView2.findViewById(R.id.tv_stock_name);
                                                                if (tvStockName2 != null) {
                                                                    // The root cast happens here, after the first
                                                                    // fifteen lookups; a root that is not a
                                                                    // ConstraintLayout therefore throws
                                                                    // ClassCastException only if all fifteen of those
                                                                    // children exist, and a missing one among them is
                                                                    // reported first.
                                                                    ConstraintLayout rootLayout2 = (ConstraintLayout) rootView2;
                                                                    i = R.id.v_fall;
                                                                    TextView vFall2 = (TextView) rootView2.findViewById(R.id.v_fall);
                                                                    if (vFall2 != null) {
                                                                        i = R.id.v_flat;
                                                                        TextView vFlat2 = (TextView) rootView2.findViewById(R.id.v_flat);
                                                                        if (vFlat2 != null) {
                                                                            i = R.id.v_rate_intrade;
                                                                            IntradayRateView vRateIntrade2 = (IntradayRateView) rootView2.findViewById(R.id.v_rate_intrade);
                                                                            if (vRateIntrade2 != null) {
                                                                                i = R.id.v_rise;
                                                                                TextView vRise2 = (TextView) rootView2.findViewById(R.id.v_rise);
                                                                                if (vRise2 != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The argument order must follow the constructor
                                                                                    // signature, where rootLayout2 sits both first and
                                                                                    // between tvStockName2 and vFall2; swapping two
                                                                                    // TextView arguments would still compile but bind
                                                                                    // fields to the wrong views.
                                                                                    return new LayoutStockIndexBinding(rootLayout2, containerDirectionFall2, containerDirectionRise2, line2, tvAmount2, tvDelay2, tvDirectionFall2, tvDirectionRise2, tvFallRate2, tvHigh2, tvLow2, tvPartStock2, tvPrice2, tvRiseRate2, tvRoc2, tvStockName2, rootLayout2, vFall2, vFlat2, vRateIntrade2, vRise2);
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
                }
            }
        }
        // getResourceName turns the id in i into its full resource name, of the form
        // package:id/entry, so with only v_rise absent the message ends in id/v_rise.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutStockIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static LayoutStockIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated with attachToRoot false so that parent, if any, only supplies layout params;
        // the view is attached afterwards by addView when requested, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_stock_index, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same ConstraintLayout as rootLayout; the narrowed return type spares callers a
     * cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
