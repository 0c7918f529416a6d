/*
 * Binds a ConstraintLayout row with a name text, a delete image and a value text. bind resolves
 * the three children in the order name_parameter, picker_delete, value_parameter and constructs
 * the binding only when every lookup succeeds; inflate creates the row, attaches it only on
 * request, and delegates to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemPickerSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView nameParameter;
    @NonNull
    public final ImageView pickerDelete;
    @NonNull
    public final TextView valueParameter;

    private ItemPickerSelectBinding(@NonNull ConstraintLayout rootView, 
                                    @NonNull TextView nameParameter, 
                                    @NonNull ImageView pickerDelete, 
                                    @NonNull TextView valueParameter) {
        this.rootView = rootView;
        this.nameParameter = nameParameter;
        this.pickerDelete = pickerDelete;
        this.valueParameter = valueParameter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPickerSelectBinding bind(@NonNull View view) {
        // i is reassigned before each lookup so the thrown message names the first missing ID; if
        // name_parameter is found but picker_delete is not, the message names picker_delete and
        // value_parameter is never searched.
        int i = R.id.name_parameter;
        TextView nameParameter = (TextView) view.findViewById(i);
        if (nameParameter != null) {
            i = R.id.picker_delete;
            ImageView pickerDelete = (ImageView) view.findViewById(i);
            if (pickerDelete != null) {
                i = R.id.value_parameter;
                TextView valueParameter = (TextView) view.findViewById(i);
                if (valueParameter != null) {
                    return new ItemPickerSelectBinding((ConstraintLayout) view, nameParameter, pickerDelete, 
                            valueParameter);
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message; the
        // exception type is NullPointerException even though the cause is a missing child view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemPickerSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickerSelectBinding inflate(@NonNull LayoutInflater parent, 
                                                 @Nullable ViewGroup viewGroup, 
                                                 boolean z) {
        // false keeps the inflater from attaching the row; the parent still supplies layout
        // parameters, and addView below performs the attachment only when the flag is set.
        View inflate = parent.inflate(R.layout.item_picker_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
