/*
 * Binds the seven text views of the item_warrant_type layout: three AutoSizeAppCompatTextView and
 * four plain TextView. inflate adds the layout's content into the caller's parent and binds from
 * that parent, so the parent becomes the root. bind looks the views up in a fixed order and throws
 * with the first missing ID, so a returned instance always has every field set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

import java.util.Objects;

public final class ItemWarrantTypeBinding
implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Declared as AutoSizeAppCompatTextView, so the matching view in the layout must be that class
     * or a subclass for bind's cast to pass.
     */
    @NonNull
    public final AutoSizeAppCompatTextView actualLever;
    @NonNull
    public final AutoSizeAppCompatTextView callPrice;
    @NonNull
    public final AutoSizeAppCompatTextView exercisePrice;
    @NonNull
    public final TextView more;
    @NonNull
    public final TextView type;
    @NonNull
    public final TextView warrantCode;
    @NonNull
    public final TextView warrantName;

    private ItemWarrantTypeBinding(@NonNull View rootView, @NonNull AutoSizeAppCompatTextView actualLever, @NonNull AutoSizeAppCompatTextView callPrice, @NonNull AutoSizeAppCompatTextView exercisePrice, @NonNull TextView more, @NonNull TextView type, @NonNull TextView warrantCode, @NonNull TextView warrantName) {
        this.rootView = rootView;
        this.actualLever = actualLever;
        this.callPrice = callPrice;
        this.exercisePrice = exercisePrice;
        this.more = more;
        this.type = type;
        this.warrantCode = warrantCode;
        this.warrantName = warrantName;
    }

    @NonNull
    public static ItemWarrantTypeBinding bind(@NonNull View rootView) {
        // n follows each lookup; if tv_type is absent, the first four lookups succeed and n holds
        // R.id.tv_type when the exception is built.
        int n = R.id.tv_actual_lever;
        AutoSizeAppCompatTextView actualLever = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_actual_lever);
        if (actualLever != null) {
            n = R.id.tv_call_price;
            AutoSizeAppCompatTextView callPrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_call_price);
            if (callPrice != null) {
                n = R.id.tv_exercise_price;
                AutoSizeAppCompatTextView exercisePrice = (AutoSizeAppCompatTextView)rootView.findViewById(R.id.tv_exercise_price);
                if (exercisePrice != null) {
                    n = R.id.tv_more;
                    // tv_more is cast only to TextView, so any TextView subclass in the layout is
                    // accepted here.
                    TextView more = (TextView)rootView.findViewById(R.id.tv_more);
                    if (more != null) {
                        n = R.id.tv_type;
                        TextView type = (TextView)rootView.findViewById(R.id.tv_type);
                        if (type != null) {
                            n = R.id.tv_warrant_code;
                            TextView warrantCode = (TextView)rootView.findViewById(R.id.tv_warrant_code);
                            if (warrantCode != null) {
                                n = R.id.tv_warrant_name;
                                TextView warrantName = (TextView)rootView.findViewById(R.id.tv_warrant_name);
                                if (warrantName != null) {
                                    // Reached only after all seven lookups returned non-null,
                                    // which is what lets every field be marked non-null.
                                    return new ItemWarrantTypeBinding(rootView, actualLever, callPrice, exercisePrice, more, type, warrantCode, warrantName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored ID into its full resource name so the message
        // identifies the layout entry that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(n)));
    }

    @NonNull
    public static ItemWarrantTypeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked first because the layout content is added straight into parent, and parent is
        // then passed to bind as the root.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this inflate attaches the content to parent rather than returning
        // a separate view.
        inflater.inflate(R.layout.item_warrant_type, parent);
        return ItemWarrantTypeBinding.bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
