/*
 * Binds the item_album_folder layout: a RelativeLayout root with a divider, a count TextView and a
 * name TextView. bind resolves the three children in a fixed order and throws naming the first
 * missing one. The inflate overloads create the view and pass it to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemAlbumFolderBinding implements ViewBinding {

    @NonNull
    public final TextView countText;

    /**
     * Plain View, so the divider's XML element type is not constrained by this class.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Arguments arrive in lookup order: divider, count, then name. The two TextView parameters are
     * adjacent, so swapping them compiles but exchanges countText and nameText.
     */
    private ItemAlbumFolderBinding(@NonNull RelativeLayout relativeLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = relativeLayout;
        this.divider = view;
        this.countText = textView;
        this.nameText = textView2;
    }

    @NonNull
    public static ItemAlbumFolderBinding bind(@NonNull View view) {
        // i always holds the ID being resolved. If divider and tv_count exist but tv_name is
        // missing, i is R.id.tv_name when the exception is thrown.
        int i = R.id.divider;
        View findViewById = view.findViewById(R.id.divider);
        if (findViewById != null) {
            i = R.id.tv_count;
            TextView textView = (TextView) view.findViewById(R.id.tv_count);
            if (textView != null) {
                i = R.id.tv_name;
                TextView textView2 = (TextView) view.findViewById(R.id.tv_name);
                if (textView2 != null) {
                    // Requires the root to be a RelativeLayout; another type makes the cast throw
                    // ClassCastException.
                    return new ItemAlbumFolderBinding((RelativeLayout) view, findViewById, textView, textView2);
                }
            }
        }
        // Reached only after a null lookup; the message carries the full resource name of i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemAlbumFolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates detached so bind receives the RelativeLayout root. It is added to viewGroup
        // only when z is true.
        View inflate = layoutInflater.inflate(R.layout.item_album_folder, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
