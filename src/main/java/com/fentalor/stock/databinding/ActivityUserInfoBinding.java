/*
 * Binds the activity_user_info layout, giving typed access to its avatar row, nickname and profile
 * items, a divider and the title bar. Control goes from inflate to bind, which looks up seven
 * children by id in a fixed order and builds the instance only when all seven exist. avatarLayout
 * is a LinearLayout child view, separate from the private LinearLayout root that getRoot returns.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.CommonNextItemView;
import com.fentalor.stock.views.ProfileEditView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final LinearLayout avatarLayout;

    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final CommonNextItemView nicknameView;

    @NonNull
    public final ProfileEditView profileView;

    @NonNull
    public final TitleBar titleBar;

    private ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
            @NonNull LinearLayout avatarLayout, @NonNull View dividerView,
            @NonNull ImageView ivAvatar, @NonNull CommonNextItemView nicknameView,
            @NonNull ProfileEditView profileView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
        this.avatarLayout = avatarLayout;
        this.dividerView = dividerView;
        this.ivAvatar = ivAvatar;
        this.nicknameView = nicknameView;
        this.profileView = profileView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The seven lookups run in this order, arrow_iv first and title_bar last. If arrow_iv
            // and iv_avatar are both absent, the message names arrow_iv and iv_avatar is never
            // searched for.
            id = R.id.arrow_iv;
            ImageView arrowIv = rootView.findViewById(id);
            if (arrowIv == null) {
                break missingId;
            }

            id = R.id.avatar_layout;
            // A LinearLayout child found by id, kept apart from the root LinearLayout that the
            // constructor's first argument holds.
            LinearLayout avatarLayout = rootView.findViewById(id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.nickname_view;
            CommonNextItemView nicknameView = rootView.findViewById(id);
            if (nicknameView == null) {
                break missingId;
            }

            id = R.id.profile_view;
            ProfileEditView profileView = rootView.findViewById(id);
            if (profileView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters. Several arguments share the
            // ImageView type, so swapping arrowIv and ivAvatar would compile yet bind the wrong
            // views.
            return new ActivityUserInfoBinding((LinearLayout) rootView, arrowIv, avatarLayout,
                    dividerView, ivAvatar, nicknameView, profileView, titleBar);
        }
        // Turns the integer id left by the break into its resource name, so for profile_view the
        // message ends like :id/profile_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
