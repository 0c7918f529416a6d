/*
 * Binds a item_topic_stock row to its change, code and name text views and its LinearLayout root.
 * inflate builds the row and passes it to bind, which checks the three ids in turn. bind throws
 * with the first missing id's resource name when a view is absent, so an instance always holds all
 * three views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemTopicStockBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView changeText;

    @NonNull
    public final TextView codeText;

    @NonNull
    public final TextView nameText;

    private ItemTopicStockBinding(@NonNull LinearLayout rootView, @NonNull TextView changeText, @NonNull TextView codeText, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.changeText = changeText;
        this.codeText = codeText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTopicStockBinding bind(@NonNull View view) {
        // The order of lookups is change, code, then name. If only stock_name_tv is absent, for
        // example, i ends as R.id.stock_name_tv and the message names it.
        int i = R.id.stock_chg_tv;
        TextView changeText = (TextView) view.findViewById(R.id.stock_chg_tv);
        if (changeText != null) {
            i = R.id.stock_code_tv;
            TextView codeText = (TextView) view.findViewById(R.id.stock_code_tv);
            if (codeText != null) {
                i = R.id.stock_name_tv;
                TextView nameText = (TextView) view.findViewById(R.id.stock_name_tv);
                if (nameText != null) {
                    // The cast assumes a LinearLayout root; a different root type throws
                    // ClassCastException here.
                    return new ItemTopicStockBinding((LinearLayout) view, changeText, codeText, nameText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemTopicStockBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemTopicStockBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating detached returns the row's own root for bind, while the parent still provides
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.item_topic_stock, viewGroup, false);
        // Calling with true and a null parent fails at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
