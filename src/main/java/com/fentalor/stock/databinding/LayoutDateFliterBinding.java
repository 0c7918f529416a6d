/*
 * Wraps the date-filter layout's root FrameLayout and its child views in typed fields, so callers
 * reach the cancel and confirm buttons, the date picker, the quick-select grid and the from/to
 * range labels without repeated lookups. The inflate overloads build the hierarchy from
 * layout_date_fliter and pass it to bind. bind looks up each required child by ID in a fixed order
 * and throws as soon as one is absent. getRoot hands back the root FrameLayout, the same object
 * that is also exposed publicly as rootFrame.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.DatePickView;

public final class LayoutDateFliterBinding implements ViewBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final DatePickView datePicker;
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Holds the same FrameLayout instance as rootLayout, because bind passes its cast root for
     * both.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final GridLayout quickSelect;
    @NonNull
    public final TextView rangeFrom;
    @NonNull
    public final TextView rangeTo;
    @NonNull
    public final Button confirmButton;

    private LayoutDateFliterBinding(@NonNull FrameLayout rootLayout, @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull FrameLayout rootFrame, @NonNull DatePickView datePicker, @NonNull GridLayout quickSelect, @NonNull TextView rangeFrom, @NonNull TextView rangeTo) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.rootFrame = rootFrame;
        this.datePicker = datePicker;
        this.quickSelect = quickSelect;
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;
    }

    @NonNull
    public static LayoutDateFliterBinding bind(@NonNull View rootView) {
        // id is reassigned before each findViewById, so when the chain of null checks falls
        // through, the exception names the first ID that was not found.
        int id = R.id.btn_cancel;
        Button cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            id = R.id.btn_confirm;
            Button confirmButton = (Button) rootView.findViewById(R.id.btn_confirm);
            if (confirmButton != null) {
                // The root is cast only after both buttons are found; a root that is not a
                // FrameLayout fails here with ClassCastException rather than with the
                // NullPointerException below.
                FrameLayout root = (FrameLayout) rootView;
                id = R.id.date_picker;
                DatePickView datePicker = (DatePickView) rootView.findViewById(R.id.date_picker);
                if (datePicker != null) {
                    id = R.id.quick_select;
                    GridLayout quickSelect = (GridLayout) rootView.findViewById(R.id.quick_select);
                    if (quickSelect != null) {
                        id = R.id.range_from;
                        TextView rangeFrom = (TextView) rootView.findViewById(R.id.range_from);
                        if (rangeFrom != null) {
                            id = R.id.range_to;
                            TextView rangeTo = (TextView) rootView.findViewById(R.id.range_to);
                            if (rangeTo != null) {
                                // root is passed twice, once as the value getRoot returns and once
                                // as the public rootFrame field.
                                return new LayoutDateFliterBinding(root, cancelButton, confirmButton, root, datePicker, quickSelect, rangeFrom, rangeTo);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDateFliterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDateFliterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while parent still supplies
        // layout parameters, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.layout_date_fliter, parent, false);
        if (attachToParent) {
            // parent is nullable, so attachToParent true with a null parent throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
