/*
 * Holds typed references to the views of max_buy_sell_tips_layout. inflate builds the layout
 * without attaching it, adds it to the parent on request, and passes the root to bind. bind
 * resolves fourteen required children one by one before constructing the holder. The children form
 * four numbered groups, each with a count, a title and a unit view, plus the ConstraintLayout
 * layout_4 and the upgrade_margin_tv text. All references are final and set once in the private
 * constructor, so callers change text through the fields and reach the layout itself through
 * getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class MaxBuySellTipsLayoutBinding implements ViewBinding {
    /**
     * Fields with the same trailing number 1 to 4 belong to the same group in the layout:
     * countValueN comes from count_tv_N, titleTextN from title_tv_N and unitTextN from unit_tv_N.
     */
    @NonNull
    public final AutoSizeAppCompatTextView countValue1;
    @NonNull
    public final AutoSizeAppCompatTextView countValue2;
    @NonNull
    public final AutoSizeAppCompatTextView countValue3;
    @NonNull
    public final AutoSizeAppCompatTextView countValue4;
    @NonNull
    public final ConstraintLayout layout4;
    /**
     * The inflated root, exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AutoSizeAppCompatTextView titleText1;
    @NonNull
    public final AutoSizeAppCompatTextView titleText2;
    @NonNull
    public final AutoSizeAppCompatTextView titleText3;
    @NonNull
    public final AutoSizeAppCompatTextView titleText4;
    @NonNull
    public final TextView unitText1;
    @NonNull
    public final TextView unitText2;
    @NonNull
    public final TextView unitText3;
    @NonNull
    public final TextView unitText4;
    @NonNull
    public final TextView upgradeMarginText;

    @NonNull
    public static com.fentalor.stock.databinding.MaxBuySellTipsLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: count_tv_1 to 4, layout_4, title_tv_1 to 4, unit_tv_1 to
        // 4, then upgrade_margin_tv. id is updated before each lookup, so the first missing view
        // is the one reported; e.g. with every count view present but no layout_4, the exception
        // names R.id.layout_4 and no later view is searched.
        int id = R.id.count_tv_1;
        // A view that has the expected ID but a different class throws ClassCastException on these
        // casts instead of reaching the missing-view exception.
        AutoSizeAppCompatTextView countTV1 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.count_tv_1);
        if (countTV1 != null) {
            id = R.id.count_tv_2;
            AutoSizeAppCompatTextView countTV2 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.count_tv_2);
            if (countTV2 != null) {
                id = R.id.count_tv_3;
                AutoSizeAppCompatTextView countTV3 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.count_tv_3);
                if (countTV3 != null) {
                    id = R.id.count_tv_4;
                    AutoSizeAppCompatTextView countTV4 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.count_tv_4);
                    if (countTV4 != null) {
                        id = R.id.layout_4;
                        ConstraintLayout layout4 = (ConstraintLayout) rootView.findViewById(R.id.layout_4);
                        if (layout4 != null) {
                            id = R.id.title_tv_1;
                            AutoSizeAppCompatTextView titleTV1 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.title_tv_1);
                            if (titleTV1 != null) {
                                id = R.id.title_tv_2;
                                AutoSizeAppCompatTextView titleTV2 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.title_tv_2);
                                if (titleTV2 != null) {
                                    id = R.id.title_tv_3;
                                    AutoSizeAppCompatTextView titleTV3 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.title_tv_3);
                                    if (titleTV3 != null) {
                                        id = R.id.title_tv_4;
                                        AutoSizeAppCompatTextView titleTV4 = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.title_tv_4);
                                        if (titleTV4 != null) {
                                            id = R.id.unit_tv_1;
                                            TextView unitTV1 = (TextView) rootView.findViewById(R.id.unit_tv_1);
                                            if (unitTV1 != null) {
                                                id = R.id.unit_tv_2;
                                                TextView unitTV2 = (TextView) rootView.findViewById(R.id.unit_tv_2);
                                                if (unitTV2 != null) {
                                                    id = R.id.unit_tv_3;
                                                    TextView unitTV3 = (TextView) rootView.findViewById(R.id.unit_tv_3);
                                                    if (unitTV3 != null) {
                                                        id = R.id.unit_tv_4;
                                                        TextView unitTV4 = (TextView) rootView.findViewById(R.id.unit_tv_4);
                                                        if (unitTV4 != null) {
                                                            id = R.id.upgrade_margin_tv;
                                                            TextView upgradeMarginTV = (TextView) rootView.findViewById(R.id.upgrade_margin_tv);
                                                            if (upgradeMarginTV != null) {
                                                                // Only reached when all fourteen lookups succeeded;
                                                                // the root must be a LinearLayout or this cast
                                                                // throws ClassCastException.
                                                                return new com.fentalor.stock.databinding.MaxBuySellTipsLayoutBinding((LinearLayout) rootView, countTV1, countTV2, countTV3, countTV4, layout4, titleTV1, titleTV2, titleTV3, titleTV4, unitTV1, unitTV2, unitTV3, unitTV4, upgradeMarginTV);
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
        // Reached from any failed lookup in the nesting above; getResourceName turns the numeric
        // id into its package-qualified resource name for the message.
        throw new NullPointerException(("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id))));
    }

    @NonNull
    public static com.fentalor.stock.databinding.MaxBuySellTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.fentalor.stock.databinding.MaxBuySellTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so parent only supplies layout parameters and
        // the returned view is the layout's own root; attaching is done separately below.
        View rootView = inflater.inflate(R.layout.max_buy_sell_tips_layout, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException. The view is added before bind runs, so a failing bind leaves
            // it attached.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Argument order matches the lookup order in bind, not the field declaration order, so
     * reordering either one means updating the constructor call in bind.
     */
    private MaxBuySellTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull AutoSizeAppCompatTextView countTV1, @NonNull AutoSizeAppCompatTextView countTV2, @NonNull AutoSizeAppCompatTextView countTV3, @NonNull AutoSizeAppCompatTextView countTV4, @NonNull ConstraintLayout layout4, @NonNull AutoSizeAppCompatTextView titleTV1, @NonNull AutoSizeAppCompatTextView titleTV2, @NonNull AutoSizeAppCompatTextView titleTV3, @NonNull AutoSizeAppCompatTextView titleTV4, @NonNull TextView unitTV1, @NonNull TextView unitTV2, @NonNull TextView unitTV3, @NonNull TextView unitTV4, @NonNull TextView upgradeMarginTV) {
        this.rootView = rootView;
        this.countValue1 = countTV1;
        this.countValue2 = countTV2;
        this.countValue3 = countTV3;
        this.countValue4 = countTV4;
        this.layout4 = layout4;
        this.titleText1 = titleTV1;
        this.titleText2 = titleTV2;
        this.titleText3 = titleTV3;
        this.titleText4 = titleTV4;
        this.unitText1 = unitTV1;
        this.unitText2 = unitTV2;
        this.unitText3 = unitTV3;
        this.unitText4 = unitTV4;
        this.upgradeMarginText = upgradeMarginTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that was passed to bind.
        return this.rootView;
    }
}
