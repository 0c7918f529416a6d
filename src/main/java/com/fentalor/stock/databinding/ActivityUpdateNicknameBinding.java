/*
 * Binds the activity_update_nickname layout to typed fields for its clear icon, nickname input,
 * save button and title bar. Inflating and binding run in sequence: inflate builds the tree,
 * optionally attaches it, then calls bind. bind verifies that each view exists before constructing
 * the instance, so the constructor never receives null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityUpdateNicknameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView clearNicknameIv;

    @NonNull
    public final EditText nicknameEt;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final TitleBar titleBar;

    private ActivityUpdateNicknameBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView clearNicknameIv, @NonNull EditText nicknameEt,
            @NonNull Button saveBtn, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.clearNicknameIv = clearNicknameIv;
        this.nicknameEt = nicknameEt;
        this.saveBtn = saveBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent layout params and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateNicknameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each lookup overwrites id before calling findViewById, so at every break id names
            // the view just checked. Checking clear_nickname_iv first means it is reported ahead
            // of the others.
            id = R.id.clear_nickname_iv;
            ImageView clearNicknameIv = rootView.findViewById(id);
            if (clearNicknameIv == null) {
                break missingId;
            }

            id = R.id.nickname_et;
            EditText nicknameEt = rootView.findViewById(id);
            if (nicknameEt == null) {
                break missingId;
            }

            id = R.id.save_btn;
            Button saveBtn = rootView.findViewById(id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // All four children were found; the root is cast to LinearLayout and kept in the
            // private field that getRoot returns.
            return new ActivityUpdateNicknameBinding((LinearLayout) rootView, clearNicknameIv,
                    nicknameEt, saveBtn, titleBar);
        }
        // Only a break reaches here, since the block's last statement returns; the name makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
