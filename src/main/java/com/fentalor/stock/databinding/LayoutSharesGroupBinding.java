/*
 * Wraps the inflated layout_shares_group layout, a RadioGroup root with three RadioButton children
 * found by ID. bind throws naming the first button it cannot find, and otherwise builds the
 * binding. The root is exposed twice, once through getRoot and once as the public group field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutSharesGroupBinding implements ViewBinding {
    @NonNull
    private final RadioGroup rootView;

    @NonNull
    public final RadioButton rbCn;

    @NonNull
    public final RadioButton rbSh;

    @NonNull
    public final RadioButton rbSz;

    /**
     * Holds the same RadioGroup object as rootView, not a separate child, so it is never looked up
     * and can never be missing.
     */
    @NonNull
    public final RadioGroup group;

    private LayoutSharesGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbCn,
            @NonNull RadioButton rbSh, @NonNull RadioButton rbSz, @NonNull RadioGroup group) {
        this.rootView = rootView;
        this.rbCn = rbCn;
        this.rbSh = rbSh;
        this.rbSz = rbSz;
        this.group = group;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSharesGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSharesGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_shares_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSharesGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order rb_cn, rb_sh, rb_sz; if rb_cn is present but rb_sh is not,
            // the break leaves id at R.id.rb_sh and rb_sz is not searched.
            id = R.id.rb_cn;
            RadioButton rbCn = rootView.findViewById(id);
            if (rbCn == null) {
                break missingId;
            }

            id = R.id.rb_sh;
            RadioButton rbSh = rootView.findViewById(id);
            if (rbSh == null) {
                break missingId;
            }

            id = R.id.rb_sz;
            RadioButton rbSz = rootView.findViewById(id);
            if (rbSz == null) {
                break missingId;
            }

            // The root is the group itself, so this only reuses the passed view; a root of another
            // type throws ClassCastException here.
            RadioGroup group = (RadioGroup) rootView;

            return new LayoutSharesGroupBinding((RadioGroup) rootView, rbCn, rbSh, rbSz, group);
        }
        // Maps the ID of the missing button to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
