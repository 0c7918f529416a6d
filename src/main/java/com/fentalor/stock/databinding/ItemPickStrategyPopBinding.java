/*
 * Binds a LinearLayout item that holds one required TextView, noticeNameTv. inflate builds the
 * layout without attaching it, adds it to root when attachToRoot is true, and passes it to bind,
 * which looks the child up and throws if it is absent.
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

public final class ItemPickStrategyPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView noticeNameTv;

    private ItemPickStrategyPopBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeNameTv) {
        this.rootView = rootView;
        this.noticeNameTv = noticeNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPickStrategyPopBinding bind(@NonNull View view) {
        // findViewById searches the view and all its descendants, so the text can sit at any depth
        // under the LinearLayout; with only one lookup, the exception below names this same ID
        // directly.
        TextView textView = (TextView) view.findViewById(R.id.notice_name_tv);
        if (textView != null) {
            return new ItemPickStrategyPopBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.notice_name_tv)));
    }

    @NonNull
    public static ItemPickStrategyPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPickStrategyPopBinding inflate(@NonNull LayoutInflater parent, 
                                                     @Nullable ViewGroup root, 
                                                     boolean attachToRoot) {
        // The root is used only for layout parameters here; attachToRoot set to true with a null
        // root fails at addView.
        View inflate = parent.inflate(R.layout.item_pick_strategy_pop, root, false);
        if (attachToRoot) {
            root.addView(inflate);
        }
        return bind(inflate);
    }
}
