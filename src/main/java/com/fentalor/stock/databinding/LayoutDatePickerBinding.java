/*
 * Holds typed references to three WheelVerticalView wheels (date, day and month) inside a
 * LinearLayout root inflated from layout_date_picker. inflate creates the hierarchy detached and
 * hands it to bind. bind resolves the wheels in the order date, day, month and throws an exception
 * naming the first one it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import antistatic.spinnerwheel.WheelVerticalView;

import com.fentalor.stock.R;

public final class LayoutDatePickerBinding implements ViewBinding {
    @NonNull
    public final WheelVerticalView dateWheel;
    @NonNull
    public final WheelVerticalView dayWheel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final WheelVerticalView monthWheel;

    private LayoutDatePickerBinding(@NonNull LinearLayout rootLayout, @NonNull WheelVerticalView dateWheel, @NonNull WheelVerticalView dayWheel, @NonNull WheelVerticalView monthWheel) {
        this.rootLayout = rootLayout;
        this.dateWheel = dateWheel;
        this.dayWheel = dayWheel;
        this.monthWheel = monthWheel;
    }

    @NonNull
    public static LayoutDatePickerBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the exception message reports exactly the wheel
        // that was missing rather than the last one tried.
        int id = R.id.wheel_date;
        WheelVerticalView dateWheel = (WheelVerticalView) rootView.findViewById(R.id.wheel_date);
        if (dateWheel != null) {
            id = R.id.wheel_day;
            WheelVerticalView dayWheel = (WheelVerticalView) rootView.findViewById(R.id.wheel_day);
            if (dayWheel != null) {
                id = R.id.wheel_month;
                WheelVerticalView monthWheel = (WheelVerticalView) rootView.findViewById(R.id.wheel_month);
                if (monthWheel != null) {
                    // The root is cast to LinearLayout only after all three wheels exist; any
                    // other root type fails with ClassCastException.
                    return new LayoutDatePickerBinding((LinearLayout) rootView, dateWheel, dayWheel, monthWheel);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off so the returned view is the layout root, not the parent;
        // parent only contributes layout parameters.
        View root = inflater.inflate(R.layout.layout_date_picker, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
