/*
 * Binds the ipo_center layout, whose root is a ConstraintLayout, to typed fields: sum and title
 * text views, a StockMarqueeView, a LinearLayout, two plain divider views, a Space, and a nested
 * MarketTitleViewBinding for the included title block. bind resolves the children one at a time in
 * a fixed order. It builds the binding only when all of them exist, and otherwise throws, naming
 * the first one missing. The inflate overloads create the view tree and finish in bind, so both
 * entry points produce the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.StockMarqueeView;

public final class IpoCenterBinding implements ViewBinding {

    /**
     * Typed as plain View, so bind accepts any widget under line_center without a cast.
     */
    @NonNull
    public final View centerLine;

    @NonNull
    public final TextView greySum;

    @NonNull
    public final AutoSizeAppCompatTextView greyTitle;

    @NonNull
    public final TextView listedSum;

    @NonNull
    public final AutoSizeAppCompatTextView listedTitle;

    @NonNull
    public final LinearLayout newStockLayout;

    @NonNull
    public final Space placeholderSpace;

    @NonNull
    public final StockMarqueeView reserveMarquee;

    @NonNull
    public final AutoSizeAppCompatTextView reserveTitle;

    /**
     * Private root, returned by getRoot as ConstraintLayout so callers get the concrete type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subscribeSum;

    @NonNull
    public final TextView subscribeTitle;

    /**
     * Like centerLine, held as a plain View, so the XML element type can change without touching
     * this class.
     */
    @NonNull
    public final View topLine;

    /**
     * A binding rather than a view: it wraps the view found under layout_title, and its own fields
     * give access to that block's children.
     */
    @NonNull
    public final MarketTitleViewBinding titleLayout;

    /**
     * The order is fixed by the call in bind, not by the field declarations. Five TextView-like
     * and two View parameters sit next to each other, so a swapped argument would compile and
     * mis-assign fields silently.
     */
    private IpoCenterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView, @NonNull LinearLayout linearLayout, @NonNull MarketTitleViewBinding marketTitleViewBinding, @NonNull View view, @NonNull TextView textView2, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView2, @NonNull StockMarqueeView stockMarqueeView, @NonNull AutoSizeAppCompatTextView autoSizeAppCompatTextView3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view2, @NonNull Space space) {
        this.rootLayout = constraintLayout;
        this.greySum = textView;
        this.greyTitle = autoSizeAppCompatTextView;
        this.newStockLayout = linearLayout;
        this.titleLayout = marketTitleViewBinding;
        this.centerLine = view;
        this.listedSum = textView2;
        this.listedTitle = autoSizeAppCompatTextView2;
        this.reserveMarquee = stockMarqueeView;
        this.reserveTitle = autoSizeAppCompatTextView3;
        this.subscribeSum = textView3;
        this.subscribeTitle = textView4;
        this.topLine = view2;
        this.placeholderSpace = space;
    }

    @NonNull
    public static IpoCenterBinding bind(@NonNull View view) {
        // i always holds the ID being looked up at that moment. For example, if grey_sum,
        // grey_title and layout_new_stock are found but layout_title is not, i equals
        // R.id.layout_title and the exception names it.
        int i = R.id.grey_sum;
        TextView textView = (TextView) view.findViewById(R.id.grey_sum);
        if (textView != null) {
            i = R.id.grey_title;
            AutoSizeAppCompatTextView autoSizeAppCompatTextView = (AutoSizeAppCompatTextView) view.findViewById(R.id.grey_title);
            if (autoSizeAppCompatTextView != null) {
                i = R.id.layout_new_stock;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_new_stock);
                if (linearLayout != null) {
                    i = R.id.layout_title;
                    // Fetched as a plain View because it is not stored directly; it only feeds the
                    // nested binding below.
                    View findViewById = view.findViewById(R.id.layout_title);
                    if (findViewById != null) {
                        // The nested bind runs before i moves on to line_center. Whatever that
                        // call does with the included view stays inside MarketTitleViewBinding.
                        MarketTitleViewBinding bind = MarketTitleViewBinding.bind(findViewById);
                        i = R.id.line_center;
                        View findViewById2 = view.findViewById(R.id.line_center);
                        if (findViewById2 != null) {
                            i = R.id.listed_sum;
                            TextView textView2 = (TextView) view.findViewById(R.id.listed_sum);
                            if (textView2 != null) {
                                i = R.id.listed_title;
                                AutoSizeAppCompatTextView autoSizeAppCompatTextView2 = (AutoSizeAppCompatTextView) view.findViewById(R.id.listed_title);
                                if (autoSizeAppCompatTextView2 != null) {
                                    i = R.id.marquee_reserve;
                                    StockMarqueeView stockMarqueeView = (StockMarqueeView) view.findViewById(R.id.marquee_reserve);
                                    if (stockMarqueeView != null) {
                                        i = R.id.reserve_title;
                                        AutoSizeAppCompatTextView autoSizeAppCompatTextView3 = (AutoSizeAppCompatTextView) view.findViewById(R.id.reserve_title);
                                        if (autoSizeAppCompatTextView3 != null) {
                                            i = R.id.subscribe_sum;
                                            TextView textView3 = (TextView) view.findViewById(R.id.subscribe_sum);
                                            if (textView3 != null) {
                                                i = R.id.subscribe_title;
                                                TextView textView4 = (TextView) view.findViewById(R.id.subscribe_title);
                                                if (textView4 != null) {
                                                    i = R.id.top_line;
                                                    View findViewById3 = view.findViewById(R.id.top_line);
                                                    if (findViewById3 != null) {
                                                        i = R.id.view_placeholder;
                                                        // The Space is looked up like any other child, so
                                                        // removing it from the layout makes bind throw.
                                                        Space space = (Space) view.findViewById(R.id.view_placeholder);
                                                        if (space != null) {
                                                            // Arguments follow the lookup order. The cast
                                                            // requires the root passed to bind to be a
                                                            // ConstraintLayout; otherwise it throws
                                                            // ClassCastException.
                                                            return new IpoCenterBinding((ConstraintLayout) view, textView, autoSizeAppCompatTextView, linearLayout, bind, findViewById2, textView2, autoSizeAppCompatTextView2, stockMarqueeView, autoSizeAppCompatTextView3, textView3, textView4, findViewById3, space);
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
        // Runs only after some lookup returned null. getResourceName expands i into its full
        // resource name so the message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static IpoCenterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attachment, so the root's XML layout parameters are not
        // applied against a container.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static IpoCenterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the returned view as the inflated ConstraintLayout rather than the
        // parent. Adding it to viewGroup happens separately and only when z is true.
        View inflate = layoutInflater.inflate(R.layout.ipo_center, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
