/*
 * Gives typed access to the sixteen child views of the view_stock_cross layout, among them three
 * ConstraintLayout containers, a Guideline, a StockKInfoView, a HandicapView and several text
 * views, plus the view holding them. inflate adds the layout's views into a caller's parent and
 * then binds that parent; bind can also be called on any view that already contains them. bind
 * resolves ids one by one in a fixed order and stops at the first absent one with an exception
 * naming it, so a constructed instance holds no null field. All fields are final and only read
 * after construction.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockKInfoView;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class ViewStockCrossBinding implements ViewBinding {
    /**
     * companyActView, orderInfoView and orderTradeView are all cast to ConstraintLayout in bind,
     * so each id must map to that class or a subclass in the layout.
     */
    @NonNull
    public final ConstraintLayout companyActView;
    /**
     * A ConstraintLayout Guideline only positions other views and is not drawn, but bind still
     * treats it as required like every other id.
     */
    @NonNull
    public final Guideline guideLine;
    /**
     * Cast to the app's own StockKInfoView in bind; using another class under k_info_view in the
     * layout requires changing this field's type as well.
     */
    @NonNull
    public final StockKInfoView kInfoView;
    @NonNull
    public final ConstraintLayout orderInfoView;
    @NonNull
    public final ConstraintLayout orderTradeView;
    /**
     * Private, returned by getRoot; when created through inflate it is the parent the caller
     * passed in.
     */
    @NonNull
    private final View rootView;
    /**
     * Typed as HandicapView under the id t_info_view; bind's cast fails with ClassCastException if
     * the layout uses another class there.
     */
    @NonNull
    public final HandicapView tInfoView;
    @NonNull
    public final TextView tvAct1;
    @NonNull
    public final TextView tvAct2;
    @NonNull
    public final TextView tvActCount;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvTime;
    /**
     * The only field using AutoSizeAppCompatTextView; tvValue2 and tvValue3 are plain
     * AppCompatTextView, so the three value views are not interchangeable by type.
     */
    @NonNull
    public final AutoSizeAppCompatTextView tvValue1;
    @NonNull
    public final AppCompatTextView tvValue2;
    @NonNull
    public final AppCompatTextView tvValue3;

    /**
     * Only bind calls this, after all lookups succeed; it copies references into fields without
     * validation.
     */
    private ViewStockCrossBinding(@NonNull View rootView, @NonNull ConstraintLayout companyActView, @NonNull Guideline guideLine, @NonNull StockKInfoView kInfoView, @NonNull ConstraintLayout orderInfoView, @NonNull ConstraintLayout orderTradeView, @NonNull HandicapView tInfoView, @NonNull TextView tvAct1, @NonNull TextView tvAct2, @NonNull TextView tvActCount, @NonNull TextView tvInfo, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvTime, @NonNull AutoSizeAppCompatTextView tvValue1, @NonNull AppCompatTextView tvValue2, @NonNull AppCompatTextView tvValue3) {
        this.rootView = rootView;
        this.companyActView = companyActView;
        this.guideLine = guideLine;
        this.kInfoView = kInfoView;
        this.orderInfoView = orderInfoView;
        this.orderTradeView = orderTradeView;
        this.tInfoView = tInfoView;
        this.tvAct1 = tvAct1;
        this.tvAct2 = tvAct2;
        this.tvActCount = tvActCount;
        this.tvInfo = tvInfo;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvTime = tvTime;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.tvValue3 = tvValue3;
    }

    /**
     * Returns the view given to bind, which after inflate is the caller's container rather than a
     * view made by this class.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Attaches the layout's views to parent and binds parent, so parent must be a ViewGroup able
     * to take them.
     */
    @NonNull
    public static ViewStockCrossBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Because @NonNull is only an annotation, a null parent is rejected here with
        // NullPointerException("parent") before any inflation.
        if (parent != null) {
            // The two-argument inflate attaches the new views to a non-null root, so nothing needs
            // adding afterwards and the returned view is ignored.
            inflater.inflate(R.layout.view_stock_cross, parent);
            // The lookups then run against parent, which now contains the views just attached.
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    /**
     * Each lookup goes through rootView.findViewById, which checks rootView and every descendant,
     * so rootView can be any ancestor of the layout's views.
     */
    @NonNull
    public static ViewStockCrossBinding bind(@NonNull View rootView) {
        // i tracks which id is being resolved and changes right before each lookup, so the throw
        // at the bottom reports the first missing view in this order.
        int i = R.id.company_act_view;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.company_act_view);
        if (constraintLayout != null) {
            i = R.id.guide_line;
            Guideline guideline = (Guideline) rootView.findViewById(R.id.guide_line);
            if (guideline != null) {
                i = R.id.k_info_view;
                // A found view of the wrong class makes this cast throw ClassCastException, so the
                // missing-view message only covers absent ids, not mistyped ones.
                StockKInfoView stockKInfoView = (StockKInfoView) rootView.findViewById(R.id.k_info_view);
                if (stockKInfoView != null) {
                    i = R.id.order_info_view;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(R.id.order_info_view);
                    if (constraintLayout2 != null) {
                        i = R.id.order_trade_view;
                        ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(R.id.order_trade_view);
                        if (constraintLayout3 != null) {
                            i = R.id.t_info_view;
                            HandicapView handicapView = (HandicapView) rootView.findViewById(R.id.t_info_view);
                            if (handicapView != null) {
                                i = R.id.tv_act1;
                                TextView textView = (TextView) rootView.findViewById(R.id.tv_act1);
                                if (textView != null) {
                                    i = R.id.tv_act2;
                                    TextView textView2 = (TextView) rootView.findViewById(R.id.tv_act2);
                                    if (textView2 != null) {
                                        i = R.id.tv_act_count;
                                        TextView textView3 = (TextView) rootView.findViewById(R.id.tv_act_count);
                                        if (textView3 != null) {
                                            i = R.id.tv_info;
                                            TextView textView4 = (TextView) rootView.findViewById(R.id.tv_info);
                                            if (textView4 != null) {
                                                i = R.id.tv_label1;
                                                TextView textView5 = (TextView) rootView.findViewById(R.id.tv_label1);
                                                if (textView5 != null) {
                                                    i = R.id.tv_label2;
                                                    TextView textView6 = (TextView) rootView.findViewById(R.id.tv_label2);
                                                    if (textView6 != null) {
                                                        i = R.id.tv_time;
                                                        TextView textView7 = (TextView) rootView.findViewById(R.id.tv_time);
                                                        if (textView7 != null) {
                                                            i = R.id.tv_value1;
                                                            AutoSizeAppCompatTextView autoSizeAppCompatTextView = (AutoSizeAppCompatTextView) rootView.findViewById(R.id.tv_value1);
                                                            if (autoSizeAppCompatTextView != null) {
                                                                // Worked case: if every view through tv_value1 is
                                                                // found but tv_value2 is not, i equals
                                                                // R.id.tv_value2 when this lookup returns null,
                                                                // every nested if is skipped, and the message names
                                                                // tv_value2 without ever checking tv_value3.
                                                                i = R.id.tv_value2;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) rootView.findViewById(R.id.tv_value2);
                                                                if (appCompatTextView != null) {
                                                                    i = R.id.tv_value3;
                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) rootView.findViewById(R.id.tv_value3);
                                                                    if (appCompatTextView2 != null) {
                                                                        // Reached only after all sixteen lookups returned
                                                                        // non-null; argument order must match the
                                                                        // constructor, where several TextView neighbours
                                                                        // could be swapped without a compile error.
                                                                        return new ViewStockCrossBinding(rootView, constraintLayout, guideline, stockKInfoView, constraintLayout2, constraintLayout3, handicapView, textView, textView2, textView3, textView4, textView5, textView6, textView7, autoSizeAppCompatTextView, appCompatTextView, appCompatTextView2);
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
        // getResourceName turns i into its package:type/entry name, so the exception shows which
        // id was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
