/*
 * Binds the activity_update_profile layout, exposing its EditText evIntroduce, TextView tvInputNum
 * and title bar. bind checks the three ids in turn and throws on the first one absent. Otherwise
 * it wraps them with the LinearLayout root in a new instance that keeps no further state.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityUpdateProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText evIntroduce;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvInputNum;

    private ActivityUpdateProfileBinding(@NonNull LinearLayout rootView,
            @NonNull EditText evIntroduce, @NonNull TitleBar titleBar,
            @NonNull TextView tvInputNum) {
        this.rootView = rootView;
        this.evIntroduce = evIntroduce;
        this.titleBar = titleBar;
        this.tvInputNum = tvInputNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while asking not to attach lets the root's layout attributes be resolved
        // against that parent. The root is added to the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_update_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUpdateProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The order here is ev_introduce, title_bar, tv_input_num; with title_bar and
            // tv_input_num both absent, the message names title_bar.
            id = R.id.ev_introduce;
            EditText evIntroduce = rootView.findViewById(id);
            if (evIntroduce == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_input_num;
            TextView tvInputNum = rootView.findViewById(id);
            if (tvInputNum == null) {
                break missingId;
            }

            // Reached only when all three views were found, so every field of the new instance is
            // non-null.
            return new ActivityUpdateProfileBinding((LinearLayout) rootView, evIntroduce, titleBar,
                    tvInputNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
