/*
 * Binds the live_item layout, resolving eight child views under a ConstraintLayout root: two
 * ImageViews, four TextViews, a LinearLayout and a LottieAnimationView. inflate builds the tree
 * and passes it straight to bind, and bind can also be used on a tree inflated elsewhere.
 * Construction happens only in bind after every lookup succeeds, so each public field refers to a
 * view present in that tree.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentalor.stock.R;

public final class LiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView anchorIv;

  @NonNull
  public final TextView liveTitleTv;

  @NonNull
  public final TextView nicknameTv;

  /**
   * bind requires the playing_layout id to resolve to a LinearLayout; any other type makes the
   * assignment throw ClassCastException.
   */
  @NonNull
  public final LinearLayout playingLayout;

  @NonNull
  public final LottieAnimationView playingLottie;

  @NonNull
  public final ImageView posterIv;

  @NonNull
  public final TextView tag1Tv;

  @NonNull
  public final TextView tag2Tv;

  private LiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView anchorIv,
      @NonNull TextView liveTitleTv, @NonNull TextView nicknameTv,
      @NonNull LinearLayout playingLayout, @NonNull LottieAnimationView playingLottie,
      @NonNull ImageView posterIv, @NonNull TextView tag1Tv, @NonNull TextView tag2Tv) {
    this.rootView = rootView;
    this.anchorIv = anchorIv;
    this.liveTitleTv = liveTitleTv;
    this.nicknameTv = nicknameTv;
    this.playingLayout = playingLayout;
    this.playingLottie = playingLottie;
    this.posterIv = posterIv;
    this.tag1Tv = tag1Tv;
    this.tag2Tv = tag2Tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to produce matching layout params. Attachment
    // waits for the explicit addView, so the view is added at most once.
    View root = inflater.inflate(R.layout.live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress, so breaking out leaves it pointing at the
    // first missing view. For example, when only the two tag views are absent, the message names
    // tag1_tv.
    missingId: {
      id = R.id.anchor_iv;
      ImageView anchorIv = rootView.findViewById(id);
      if (anchorIv == null) {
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

      id = R.id.playing_layout;
      LinearLayout playingLayout = rootView.findViewById(id);
      if (playingLayout == null) {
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

      id = R.id.tag1_tv;
      TextView tag1Tv = rootView.findViewById(id);
      if (tag1Tv == null) {
        break missingId;
      }

      id = R.id.tag2_tv;
      TextView tag2Tv = rootView.findViewById(id);
      if (tag2Tv == null) {
        break missingId;
      }

      return new LiveItemBinding((ConstraintLayout) rootView, anchorIv, liveTitleTv, nicknameTv,
          playingLayout, playingLottie, posterIv, tag1Tv, tag2Tv);
    }
    // Converts the numeric id to its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
