/*
 * Binds the player controls of layout_controller_play onto an existing parent rather than onto a
 * root of their own. inflate adds the layout's views directly into parent and then runs bind on
 * parent. As a result, getRoot returns that parent and every lookup searches parent's whole
 * subtree. bind resolves ten required views in a fixed order and throws, naming the first missing
 * id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.information.views.PlaySpeed;

import java.util.Objects;

public final class LayoutControllerPlayBinding implements ViewBinding {
    /**
     * Kept as a plain View because it is whatever view bind received, which is the parent when the
     * binding is created through inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView currentDurationTv;

    @NonNull
    public final Group groupControl;

    @NonNull
    public final ImageView ivFullScreen;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivPlayPauseCenter;

    @NonNull
    public final View maskBottom;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final PlaySpeed speedLayout;

    @NonNull
    public final TextView speedTv;

    @NonNull
    public final TextView totalDurationTv;

    private LayoutControllerPlayBinding(@NonNull View rootView, @NonNull TextView currentDurationTv,
            @NonNull Group groupControl, @NonNull ImageView ivFullScreen, @NonNull ImageView ivPlayPause,
            @NonNull ImageView ivPlayPauseCenter, @NonNull View maskBottom, @NonNull SeekBar seekBar,
            @NonNull PlaySpeed speedLayout, @NonNull TextView speedTv, @NonNull TextView totalDurationTv) {
        this.rootView = rootView;
        this.currentDurationTv = currentDurationTv;
        this.groupControl = groupControl;
        this.ivFullScreen = ivFullScreen;
        this.ivPlayPause = ivPlayPause;
        this.ivPlayPauseCenter = ivPlayPauseCenter;
        this.maskBottom = maskBottom;
        this.seekBar = seekBar;
        this.speedLayout = speedLayout;
        this.speedTv = speedTv;
        this.totalDurationTv = totalDurationTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no variant without a parent, since the inflated views are placed straight into
     * parent.
     */
    @NonNull
    public static LayoutControllerPlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with a NullPointerException whose message is "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the inflated content to parent,
        // so the views are in place before bind runs.
        inflater.inflate(R.layout.layout_controller_play, parent);
        // Binding against parent means that if parent already holds another view with one of these
        // ids, findViewById may return that view instead of the one just inflated.
        return bind(parent);
    }

    @NonNull
    public static LayoutControllerPlayBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.current_duration_tv;
            TextView currentDurationTv = (TextView) rootView.findViewById(id);
            if (currentDurationTv == null) {
                break missingId;
            }

            id = R.id.group_control;
            // Group is the ConstraintLayout helper class and is cast like any other view.
            Group groupControl = (Group) rootView.findViewById(id);
            if (groupControl == null) {
                break missingId;
            }

            id = R.id.iv_full_screen;
            ImageView ivFullScreen = (ImageView) rootView.findViewById(id);
            if (ivFullScreen == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            ImageView ivPlayPause = (ImageView) rootView.findViewById(id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_play_pause_center;
            ImageView ivPlayPauseCenter = (ImageView) rootView.findViewById(id);
            if (ivPlayPauseCenter == null) {
                break missingId;
            }

            id = R.id.mask_bottom;
            // mask_bottom is taken as a plain View, so no cast is applied.
            View maskBottom = rootView.findViewById(id);
            if (maskBottom == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = (SeekBar) rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.speed_layout;
            // PlaySpeed is the project's own view class. A different class under speed_layout
            // throws ClassCastException here.
            PlaySpeed speedLayout = (PlaySpeed) rootView.findViewById(id);
            if (speedLayout == null) {
                break missingId;
            }

            id = R.id.speed_tv;
            TextView speedTv = (TextView) rootView.findViewById(id);
            if (speedTv == null) {
                break missingId;
            }

            id = R.id.total_duration_tv;
            TextView totalDurationTv = (TextView) rootView.findViewById(id);
            if (totalDurationTv == null) {
                break missingId;
            }

            // rootView is passed without a cast because the root field is a plain View, so any
            // container type can serve as the root.
            return new LayoutControllerPlayBinding(rootView, currentDurationTv, groupControl, ivFullScreen, ivPlayPause,
                    ivPlayPauseCenter, maskBottom, seekBar, speedLayout, speedTv, totalDurationTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // When reached through inflate, this throws after the views are already inside parent,
        // because inflate attached them before calling bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
