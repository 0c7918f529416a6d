/*
 * Binds one item_ipocenter_comments_comment layout to an ImageView under avatar_iv and a TextView
 * under comment_tv, with the ConstraintLayout root held privately behind getRoot. Both inflate
 * overloads end in bind. bind builds the object only when both ids resolve and otherwise throws,
 * so a returned binding never holds a null view.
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

public final class ItemIpocenterCommentsCommentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarIv;

    @NonNull
    public final TextView commentTv;

    private ItemIpocenterCommentsCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv,
            @NonNull TextView commentTv) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.commentTv = commentTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIpocenterCommentsCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams, because the inflater is told not to attach.
     * When attachToParent is true, this code adds the root itself, which requires a non-null
     * parent.
     */
    @NonNull
    public static ItemIpocenterCommentsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ipocenter_comments_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * avatar_iv is checked before comment_tv, so if both are missing, the exception names
     * avatar_iv. The root must be a ConstraintLayout, and only the cast at the end checks this.
     */
    @NonNull
    public static ItemIpocenterCommentsCommentBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first view that is not found.
        missingId: {
            id = R.id.avatar_iv;
            ImageView avatarIv = rootView.findViewById(id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.comment_tv;
            TextView commentTv = rootView.findViewById(id);
            if (commentTv == null) {
                break missingId;
            }

            return new ItemIpocenterCommentsCommentBinding((ConstraintLayout) rootView, avatarIv, commentTv);
        }
        // This point is reached only through break, with id still holding the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
