/*
 * Binds the ipo_progress_layout views, which are inflated directly into a caller-supplied parent.
 * That parent then serves as this binding's root. Three LinearLayout sections each hold a key and
 * a value TextView, alongside two PurchaseProgressBar views and an end-time title. inflate needs a
 * non-null parent: it inflates into that parent, then runs bind on the parent itself, so the
 * lookups search the whole parent. bind builds the binding only when every child ID resolves, and
 * otherwise throws with the name of the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.PurchaseProgressBar;

import java.util.Objects;

public final class IpoProgressLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout crashLayout;

    @NonNull
    public final TextView crashSubscribeKey;

    @NonNull
    public final TextView crashSubscribeValue;

    @NonNull
    public final LinearLayout financingLayout;

    @NonNull
    public final TextView financingSubscribeKey;

    @NonNull
    public final TextView financingSubscribeValue;

    @NonNull
    public final LinearLayout internationalLayout;

    @NonNull
    public final TextView internationalSubscribeKey;

    @NonNull
    public final TextView internationalSubscribeValue;

    @NonNull
    public final PurchaseProgressBar purchaseProgressBar;

    @NonNull
    public final PurchaseProgressBar purchaseProgressBar2;

    /**
     * Holds whatever view was passed to bind, after inflate the caller's parent. It is typed as
     * plain View because no particular container class is required.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView subscribeEndTimeTitle;

    /**
     * The first argument is the root; the rest follow the lookup order in bind. Seven TextView
     * parameters in a row mean a misordered call would compile and silently pair the wrong key and
     * value fields.
     */
    private IpoProgressLayoutBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull PurchaseProgressBar purchaseProgressBar, @NonNull PurchaseProgressBar purchaseProgressBar2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = view;
        this.crashLayout = linearLayout;
        this.financingLayout = linearLayout2;
        this.internationalLayout = linearLayout3;
        this.purchaseProgressBar = purchaseProgressBar;
        this.purchaseProgressBar2 = purchaseProgressBar2;
        this.subscribeEndTimeTitle = textView;
        this.crashSubscribeKey = textView2;
        this.crashSubscribeValue = textView3;
        this.financingSubscribeKey = textView4;
        this.financingSubscribeValue = textView5;
        this.internationalSubscribeKey = textView6;
        this.internationalSubscribeValue = textView7;
    }

    @NonNull
    public static IpoProgressLayoutBinding bind(@NonNull View view) {
        // Each ID is stored in i right before its lookup, so the message below reports the first
        // miss. For example, if the three layouts are found but purchase_progress_bar is not, i
        // equals R.id.purchase_progress_bar.
        int i = R.id.crashLayout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.crashLayout);
        if (linearLayout != null) {
            i = R.id.financingLayout;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.financingLayout);
            if (linearLayout2 != null) {
                i = R.id.internationalLayout;
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.internationalLayout);
                if (linearLayout3 != null) {
                    i = R.id.purchase_progress_bar;
                    PurchaseProgressBar purchaseProgressBar = (PurchaseProgressBar) view.findViewById(R.id.purchase_progress_bar);
                    if (purchaseProgressBar != null) {
                        i = R.id.purchase_progress_bar_2;
                        // Both progress bars share one type and differ only by ID, so they are the
                        // easiest pair to swap by mistake.
                        PurchaseProgressBar purchaseProgressBar2 = (PurchaseProgressBar) view.findViewById(R.id.purchase_progress_bar_2);
                        if (purchaseProgressBar2 != null) {
                            i = R.id.subscribe_end_time_title;
                            TextView textView = (TextView) view.findViewById(R.id.subscribe_end_time_title);
                            if (textView != null) {
                                i = R.id.tv_crash_subscribe_key;
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_crash_subscribe_key);
                                if (textView2 != null) {
                                    i = R.id.tv_crash_subscribe_value;
                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_crash_subscribe_value);
                                    if (textView3 != null) {
                                        i = R.id.tv_financing_subscribe_key;
                                        TextView textView4 = (TextView) view.findViewById(R.id.tv_financing_subscribe_key);
                                        if (textView4 != null) {
                                            i = R.id.tv_financing_subscribe_value;
                                            TextView textView5 = (TextView) view.findViewById(R.id.tv_financing_subscribe_value);
                                            if (textView5 != null) {
                                                i = R.id.tv_international_subscribe_key;
                                                TextView textView6 = (TextView) view.findViewById(R.id.tv_international_subscribe_key);
                                                if (textView6 != null) {
                                                    i = R.id.tv_international_subscribe_value;
                                                    TextView textView7 = (TextView) view.findViewById(R.id.tv_international_subscribe_value);
                                                    if (textView7 != null) {
                                                        // No cast is applied to view, so bind works with any
                                                        // container, including a parent that holds other
                                                        // children besides these.
                                                        return new IpoProgressLayoutBinding(view, linearLayout, linearLayout2, linearLayout3, purchaseProgressBar, purchaseProgressBar2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // Reached only when one of the thirteen lookups returned null; the full resource name of i
        // makes the message point at that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static IpoProgressLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Fails fast with the message "parent". Unlike the other bindings there is no detached
        // variant, because the views must land inside an existing container.
        Objects.requireNonNull(viewGroup, "parent");
        // With a non-null parent and no attach flag, the inflater adds the inflated content to
        // viewGroup.
        layoutInflater.inflate(R.layout.ipo_progress_layout, viewGroup);
        // Binds against the parent, not the inflated result. The children are looked up among all
        // of viewGroup's descendants, and viewGroup becomes the root.
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the parent passed to bind, not a view created by this layout.
        return this.rootView;
    }
}
