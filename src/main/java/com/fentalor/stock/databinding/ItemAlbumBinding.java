/*
 * Binds the item_album layout: a FrameLayout root holding a SquareImgView and a state ImageView.
 * Callers inflate through an overload or pass an existing root to bind. bind checks both children
 * in order and throws naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.SquareImgView;

public final class ItemAlbumBinding implements ViewBinding {

    @NonNull
    public final SquareImgView image;

    @NonNull
    public final ImageView stateImage;

    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Both children are found before the constructor runs, so neither field is ever null after
     * construction.
     */
    private ItemAlbumBinding(@NonNull FrameLayout frameLayout, @NonNull SquareImgView squareImgView, @NonNull ImageView imageView) {
        this.rootFrame = frameLayout;
        this.image = squareImgView;
        this.stateImage = imageView;
    }

    @NonNull
    public static ItemAlbumBinding bind(@NonNull View view) {
        // i tracks the current ID. If iv_image exists but iv_state does not, i is R.id.iv_state
        // when the exception is built.
        int i = R.id.iv_image;
        SquareImgView squareImgView = (SquareImgView) view.findViewById(R.id.iv_image);
        if (squareImgView != null) {
            i = R.id.iv_state;
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_state);
            if (imageView != null) {
                // The cast requires the root to be a FrameLayout; any other type throws
                // ClassCastException.
                return new ItemAlbumBinding((FrameLayout) view, squareImgView, imageView);
            }
        }
        // getResourceName expands the stored ID into its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false returns the inflated FrameLayout rather than the parent. Attachment
        // happens only when z is true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_album, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
