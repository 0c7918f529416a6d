/*
 * Binds the item_asset_account layout: a LinearLayout root holding an account icon, a selection
 * ImageView and an account-name TextView. Code reaches a binding either through the inflate
 * overloads or by calling bind on an existing root. bind checks the children in a fixed order and
 * throws naming the first one missing.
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

public final class ItemAssetAccountBinding implements ViewBinding {

    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final ImageView accountIcon;

    @NonNull
    public final ImageView selectImage;

    /**
     * Private and returned through getRoot, typed as LinearLayout for callers.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The two ImageView parameters are adjacent and in lookup order. Swapping them would compile
     * but exchange accountIcon and selectImage.
     */
    private ItemAssetAccountBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootLayout = linearLayout;
        this.accountIcon = imageView;
        this.selectImage = imageView2;
        this.accountNameText = textView;
    }

    @NonNull
    public static ItemAssetAccountBinding bind(@NonNull View view) {
        // Each ID goes into i before its lookup. If icon_account is found but image_select is not,
        // i holds R.id.image_select and the message names it.
        int i = R.id.icon_account;
        ImageView imageView = (ImageView) view.findViewById(R.id.icon_account);
        if (imageView != null) {
            i = R.id.image_select;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.image_select);
            if (imageView2 != null) {
                i = R.id.text_account_name;
                TextView textView = (TextView) view.findViewById(R.id.text_account_name);
                if (textView != null) {
                    // The cast requires a LinearLayout root and throws ClassCastException
                    // otherwise.
                    return new ItemAssetAccountBinding((LinearLayout) view, imageView, imageView2, textView);
                }
            }
        }
        // Runs only after a null lookup; getResourceName turns i into the full resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemAssetAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and no attachment, the root's XML layout parameters are not applied
        // against any container.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemAssetAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The attach flag is always false, so the LinearLayout itself is returned. It is added to
        // viewGroup only when z is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_asset_account, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
