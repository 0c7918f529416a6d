/*
 * Gives typed access to the fifteen child views of the view_stock_chip_cryptos layout and to the
 * view that contains them. Callers either use inflate, which adds the layout's views into a
 * supplied parent and then binds that parent, or call bind on a view that already holds them. bind
 * resolves each id in a fixed order and throws as soon as one is absent, naming that id. The
 * private constructor therefore only ever receives views that were found. Every field is final and
 * assigned once in the constructor, so an instance shares no mutable state.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ViewStockChipCryptosBinding implements ViewBinding {
    @NonNull
    public final ImageView chipArrow;
    @NonNull
    public final View chipLevelBg;
    @NonNull
    public final TextView chipLevelBtn;
    @NonNull
    public final TextView chipLevelContent;
    /**
     * A ConstraintLayout Group, so a visibility set on it is applied to every view it references,
     * letting callers show or hide several views with one call.
     */
    @NonNull
    public final Group chipLevelGroup;
    /**
     * Private and exposed only through getRoot; after inflate this is the parent container the
     * caller supplied, not a newly created view.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView titleChipAverage;
    @NonNull
    public final TextView titleChipPressure;
    @NonNull
    public final TextView titleChipSupport;
    @NonNull
    public final TextView titleChipWinRate;
    /**
     * Declared as AppCompatTextView, as are the other tvChip value fields except tvChipTitle, so
     * bind's cast throws ClassCastException if the view under this id is not that class.
     */
    @NonNull
    public final AppCompatTextView tvChipAverage;
    @NonNull
    public final AppCompatTextView tvChipPressure;
    @NonNull
    public final AppCompatTextView tvChipSupport;
    @NonNull
    public final TextView tvChipTitle;
    @NonNull
    public final AppCompatTextView tvChipWinRate;
    /**
     * Held as a plain View, so bind needs no cast for it and any view class under view_click is
     * accepted.
     */
    @NonNull
    public final View viewClick;

    /**
     * Private so that instances come only from bind once every lookup has succeeded; it stores the
     * references as given and checks nothing itself.
     */
    private ViewStockChipCryptosBinding(@NonNull View rootView, @NonNull ImageView chipArrow, @NonNull View chipLevelBg, @NonNull TextView chipLevelBtn, @NonNull TextView chipLevelContent, @NonNull Group chipLevelGroup, @NonNull TextView titleChipAverage, @NonNull TextView titleChipPressure, @NonNull TextView titleChipSupport, @NonNull TextView titleChipWinRate, @NonNull AppCompatTextView tvChipAverage, @NonNull AppCompatTextView tvChipPressure, @NonNull AppCompatTextView tvChipSupport, @NonNull TextView tvChipTitle, @NonNull AppCompatTextView tvChipWinRate, @NonNull View viewClick) {
        this.rootView = rootView;
        this.chipArrow = chipArrow;
        this.chipLevelBg = chipLevelBg;
        this.chipLevelBtn = chipLevelBtn;
        this.chipLevelContent = chipLevelContent;
        this.chipLevelGroup = chipLevelGroup;
        this.titleChipAverage = titleChipAverage;
        this.titleChipPressure = titleChipPressure;
        this.titleChipSupport = titleChipSupport;
        this.titleChipWinRate = titleChipWinRate;
        this.tvChipAverage = tvChipAverage;
        this.tvChipPressure = tvChipPressure;
        this.tvChipSupport = tvChipSupport;
        this.tvChipTitle = tvChipTitle;
        this.tvChipWinRate = tvChipWinRate;
        this.viewClick = viewClick;
    }

    /**
     * Returns whatever view bind was called with; for an instance made by inflate that is the
     * caller's parent, which may also hold children unrelated to this layout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout straight into parent and binds the result; the caller gets no separate
     * root view to add.
     */
    @NonNull
    public static ViewStockChipCryptosBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is caught here and turned into a
        // NullPointerException with message "parent" before any inflation happens.
        if (parent != null) {
            // With a non-null root and no attach flag, LayoutInflater attaches the inflated views
            // to parent, so they become descendants of parent instead of a detached tree.
            inflater.inflate(R.layout.view_stock_chip_cryptos, parent);
            // Binding parent rather than the view returned by inflate lets the lookups find the
            // views just attached, and makes parent the binding's root.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Resolves ids with findViewById, which searches rootView itself and all its descendants, so
     * rootView may be the layout root or any ancestor of these views.
     */
    @NonNull
    public static ViewStockChipCryptosBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress and is updated before each findViewById,
        // so the final throw can name exactly the view that was missing.
        int i = R.id.chip_arrow;
        // A view that exists under this id but is not an ImageView makes the cast throw
        // ClassCastException, which bypasses the missing-view message below.
        ImageView imageView = (ImageView) rootView.findViewById(R.id.chip_arrow);
        if (imageView != null) {
            i = R.id.chip_level_bg;
            View findViewById = rootView.findViewById(R.id.chip_level_bg);
            if (findViewById != null) {
                // Worked case: if chip_arrow and chip_level_bg resolve but chip_level_btn does
                // not, i is R.id.chip_level_btn when this lookup returns null, control falls out
                // of every enclosing if, and the exception names chip_level_btn; later ids are
                // never looked up.
                i = R.id.chip_level_btn;
                TextView textView = (TextView) rootView.findViewById(R.id.chip_level_btn);
                if (textView != null) {
                    i = R.id.chip_level_content;
                    TextView textView2 = (TextView) rootView.findViewById(R.id.chip_level_content);
                    if (textView2 != null) {
                        i = R.id.chip_level_group;
                        Group group = (Group) rootView.findViewById(R.id.chip_level_group);
                        if (group != null) {
                            i = R.id.title_chip_average;
                            TextView textView3 = (TextView) rootView.findViewById(R.id.title_chip_average);
                            if (textView3 != null) {
                                i = R.id.title_chip_pressure;
                                TextView textView4 = (TextView) rootView.findViewById(R.id.title_chip_pressure);
                                if (textView4 != null) {
                                    i = R.id.title_chip_support;
                                    TextView textView5 = (TextView) rootView.findViewById(R.id.title_chip_support);
                                    if (textView5 != null) {
                                        i = R.id.title_chip_win_rate;
                                        TextView textView6 = (TextView) rootView.findViewById(R.id.title_chip_win_rate);
                                        if (textView6 != null) {
                                            i = R.id.tv_chip_average;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tv_chip_average);
                                            if (appCompatTextView != null) {
                                                i = R.id.tv_chip_pressure;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) rootView.findViewById(R.id.tv_chip_pressure);
                                                if (appCompatTextView2 != null) {
                                                    i = R.id.tv_chip_support;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) rootView.findViewById(R.id.tv_chip_support);
                                                    if (appCompatTextView3 != null) {
                                                        i = R.id.tv_chip_title;
                                                        TextView textView7 = (TextView) rootView.findViewById(R.id.tv_chip_title);
                                                        if (textView7 != null) {
                                                            i = R.id.tv_chip_win_rate;
                                                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) rootView.findViewById(R.id.tv_chip_win_rate);
                                                            if (appCompatTextView4 != null) {
                                                                i = R.id.view_click;
                                                                View findViewById2 = rootView.findViewById(R.id.view_click);
                                                                if (findViewById2 != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; the arguments must keep the
                                                                    // constructor's parameter order, since several
                                                                    // neighbours share a type and a swap would still
                                                                    // compile.
                                                                    return new ViewStockChipCryptosBinding(rootView, imageView, findViewById, textView, textView2, group, textView3, textView4, textView5, textView6, appCompatTextView, appCompatTextView2, appCompatTextView3, textView7, appCompatTextView4, findViewById2);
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
        // getResourceName gives the package:type/entry form of i, so the message shows the id's
        // name instead of a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
