/*
 * Holds typed references to the four children of the advertisement row layout and to its
 * LinearLayout root. Both inflate overloads funnel into bind, which finds each child by ID and
 * either builds the holder or throws if one is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemOptAdvertisementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final TextView actionButton;

    @NonNull
    public final TextView contentText;

    private ItemOptAdvertisementBinding(@NonNull LinearLayout root,
            @NonNull ImageView deleteIcon, @NonNull ImageView logoIcon,
            @NonNull TextView actionButton, @NonNull TextView contentText) {
        this.root = root;
        this.deleteIcon = deleteIcon;
        this.logoIcon = logoIcon;
        this.actionButton = actionButton;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemOptAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, but attaching is done by hand so that
        // the inflated root, not the parent, reaches bind; attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_opt_advertisement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptAdvertisementBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID here first, so after a break it names the missing child; if
        // several are absent, the first in lookup order is reported.
        int id;
        missingId: {
            id = R.id.iv_ad_delete;
            ImageView deleteIcon = rootView.findViewById(id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.iv_ad_logo;
            ImageView logoIcon = rootView.findViewById(id);
            if (logoIcon == null) {
                break missingId;
            }

            id = R.id.tv_ad_btn;
            TextView actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.tv_ad_content;
            TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            return new ItemOptAdvertisementBinding((LinearLayout) rootView, deleteIcon, logoIcon,
                    actionButton, contentText);
        }
        // The numeric ID becomes its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
