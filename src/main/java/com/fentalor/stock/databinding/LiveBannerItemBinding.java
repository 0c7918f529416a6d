/*
 * Binds the live_banner_item layout, holding nine child views under the ConstraintLayout root: two
 * ImageViews, five TextViews, a LottieAnimationView and a nested ConstraintLayout. Callers either
 * inflate a new tree or bind an existing one, and both routes end in bind. bind searches the
 * root's tree for each id and builds the binding only when all nine are present. Views are kept as
 * public final fields, so one lookup pass serves the whole life of the binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fentalor.stock.R;

public final class LiveBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorIv;

  @NonNull
  public final TextView liveTagTv;

  @NonNull
  public final TextView liveTitleTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final LottieAnimationView playingLottie;

  @NonNull
  public final ImageView posterIv;

  /**
   * A nested container inside the root, distinct from rootView; bind finds it by the tag_layout id
   * rather than taking the root.
   */
  @NonNull
  public final ConstraintLayout tagLayout;

  @NonNull
  public final TextView tvDatetime;

  @NonNull
  public final TextView tvTag;

  private LiveBannerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView anchorIv,
      @NonNull TextView liveTagTv, @NonNull TextView liveTitleTv, @NonNull TextView nicknameTv,
      @NonNull LottieAnimationView playingLottie, @NonNull ImageView posterIv,
      @NonNull ConstraintLayout tagLayout, @NonNull TextView tvDatetime,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.anchorIv = anchorIv;
    this.liveTagTv = liveTagTv;
    this.liveTitleTv = liveTitleTv;
    this.nicknameTv = nicknameTv;
    this.playingLottie = playingLottie;
    this.posterIv = posterIv;
    this.tagLayout = tagLayout;
    this.tvDatetime = tvDatetime;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBannerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. If poster_iv were absent, id would
    // hold poster_iv at the break and the remaining three ids would not be searched.
    missingId: {
      id = R.id.anchor_iv;
      ImageView anchorIv = rootView.findViewById(id);
      if (anchorIv == null) {
        break missingId;
      }

      id = R.id.live_tag_tv;
      TextView liveTagTv = rootView.findViewById(id);
      if (liveTagTv == null) {
        break missingId;
      }

      id = R.id.live_title_tv;
      TextView liveTitleTv = rootView.findViewById(id);
      if (liveTitleTv == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = rootView.findViewById(id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.playing_lottie;
      LottieAnimationView playingLottie = rootView.findViewById(id);
      if (playingLottie == null) {
        break missingId;
      }

      id = R.id.poster_iv;
      ImageView posterIv = rootView.findViewById(id);
      if (posterIv == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      // findViewById searches the whole tree under the root, so nested views resolve as well as
      // direct children.
      ConstraintLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_datetime;
      TextView tvDatetime = rootView.findViewById(id);
      if (tvDatetime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Every one of the nine views was non-null to reach this point. The root cast needs the
      // layout's top element to be a ConstraintLayout.
      return new LiveBannerItemBinding((ConstraintLayout) rootView, anchorIv, liveTagTv,
          liveTitleTv, nicknameTv, playingLottie, posterIv, tagLayout, tvDatetime, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
