/*
 * Binds a floating playback layout. It holds a TextureView for video output; cover, back, close,
 * play/pause and live background images; a loading ProgressBar; and play and sound
 * ConstraintLayouts. inflate requires a parent, inflates layout_demand_float directly into it, and
 * runs bind on the parent, so getRoot then returns that parent. bind looks up the nine children in
 * a fixed order and returns a binding only when all are present; otherwise it throws, naming the
 * first missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class LayoutDemandFloatBinding implements ViewBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextureView audienceVideoView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ProgressBar loadingProgress;
    /**
     * A container view; like soundLayout it is cast to ConstraintLayout, so a different type at
     * play_layout fails with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout playLayout;
    @NonNull
    public final ImageView playCloseImage;
    @NonNull
    public final ImageView playPauseImage;
    /**
     * Typed as plain View because it is whichever view bind received, such as the parent given to
     * inflate.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ConstraintLayout soundLayout;
    /**
     * Declared as ImageView, so the view at view_live_bg must be an ImageView or the cast in bind
     * fails.
     */
    @NonNull
    public final ImageView liveBackground;

    /**
     * The parameter order (video view, images, play layout, progress, sound layout, background)
     * differs from the field order; several arguments share the ImageView type, so a swap in bind
     * would still compile.
     */
    private LayoutDemandFloatBinding(@NonNull View rootView, @NonNull TextureView audienceVideoView, @NonNull ImageView backImage, @NonNull ImageView coverImage, @NonNull ImageView playCloseImage, @NonNull ImageView playPauseImage, @NonNull ConstraintLayout playLayout, @NonNull ProgressBar loadingProgress, @NonNull ConstraintLayout soundLayout, @NonNull ImageView liveBackground) {
        this.rootView = rootView;
        this.audienceVideoView = audienceVideoView;
        this.backImage = backImage;
        this.coverImage = coverImage;
        this.playCloseImage = playCloseImage;
        this.playPauseImage = playPauseImage;
        this.playLayout = playLayout;
        this.loadingProgress = loadingProgress;
        this.soundLayout = soundLayout;
        this.liveBackground = liveBackground;
    }

    @NonNull
    public static LayoutDemandFloatBinding bind(@NonNull View rootView) {
        // id is set before every lookup so the final exception reports the first child that was
        // not found.
        int id = R.id.audience_video_view;
        TextureView audienceVideoView = (TextureView) rootView.findViewById(R.id.audience_video_view);
        if (audienceVideoView != null) {
            id = R.id.iv_back;
            ImageView backImage = (ImageView) rootView.findViewById(R.id.iv_back);
            if (backImage != null) {
                id = R.id.iv_cover;
                ImageView coverImage = (ImageView) rootView.findViewById(R.id.iv_cover);
                if (coverImage != null) {
                    id = R.id.iv_play_close;
                    ImageView playCloseImage = (ImageView) rootView.findViewById(R.id.iv_play_close);
                    if (playCloseImage != null) {
                        id = R.id.iv_play_pause;
                        ImageView playPauseImage = (ImageView) rootView.findViewById(R.id.iv_play_pause);
                        if (playPauseImage != null) {
                            id = R.id.play_layout;
                            ConstraintLayout playLayout = (ConstraintLayout) rootView.findViewById(R.id.play_layout);
                            if (playLayout != null) {
                                id = R.id.progress_loading;
                                ProgressBar loadingProgress = (ProgressBar) rootView.findViewById(R.id.progress_loading);
                                if (loadingProgress != null) {
                                    id = R.id.sound_layout;
                                    ConstraintLayout soundLayout = (ConstraintLayout) rootView.findViewById(R.id.sound_layout);
                                    if (soundLayout != null) {
                                        id = R.id.view_live_bg;
                                        ImageView liveBackground = (ImageView) rootView.findViewById(R.id.view_live_bg);
                                        if (liveBackground != null) {
                                            // Reached only after all nine lookups succeed;
                                            // rootView is stored without a cast.
                                            return new LayoutDemandFloatBinding(rootView, audienceVideoView, backImage, coverImage, playCloseImage, playPauseImage, playLayout, loadingProgress, soundLayout, liveBackground);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if iv_play_pause is missing, the earlier five lookups succeed, id holds
        // R.id.iv_play_pause, and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutDemandFloatBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails with the message "parent" before inflation, so a null parent never reaches the
        // inflater.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent, the two-argument inflate attaches the content to it.
        inflater.inflate(R.layout.layout_demand_float, parent);
        // Lookups search the whole parent subtree, so the first matching ID anywhere under parent
        // is the one bound.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
