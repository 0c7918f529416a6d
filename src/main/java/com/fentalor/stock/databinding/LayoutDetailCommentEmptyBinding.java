/*
 * Binds the empty-comment layout: a LinearLayout root holding a grab-sofa prompt and an
 * empty-state TextView. bind resolves text_grab_sofa and then tv_empty, and throws naming
 * whichever is missing first. The root view fills both the private root and the public
 * containerLayout.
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

public final class LayoutDetailCommentEmptyBinding implements ViewBinding {
    /**
     * Refers to the same LinearLayout that getRoot returns; bind passes the root for both.
     */
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView grabSofaText;
    @NonNull
    private final LinearLayout rootLayout;

    private LayoutDetailCommentEmptyBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout containerLayout, @NonNull TextView grabSofaText, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.grabSofaText = grabSofaText;
        this.emptyText = emptyText;
    }

    @NonNull
    public static LayoutDetailCommentEmptyBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even if both text views exist.
        LinearLayout root = (LinearLayout) rootView;
        // id is updated before each lookup so the exception names the first missing text view.
        int id = R.id.text_grab_sofa;
        TextView grabSofaText = (TextView) rootView.findViewById(R.id.text_grab_sofa);
        if (grabSofaText != null) {
            id = R.id.tv_empty;
            TextView emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
            if (emptyText != null) {
                // The root is cast again for the private field and passed a second time as root
                // for containerLayout; both casts yield the same object.
                return new LayoutDetailCommentEmptyBinding((LinearLayout) rootView, root, grabSofaText, emptyText);
            }
        }
        // Reached only when one of the two lookups returned null; getResourceName turns id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDetailCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDetailCommentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the LinearLayout root, not the parent.
        View root = inflater.inflate(R.layout.layout_detail_comment_empty, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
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
