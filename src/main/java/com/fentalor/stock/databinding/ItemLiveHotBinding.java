/*
 * Wraps the item_live_hot layout, a LinearLayout root, and exposes 22 of its descendants as public
 * fields. Eighteen of them form nine pairs: the second member's name and id end in 2, and the two
 * layouts end in 1 and 2. inflate creates the tree and delegates to bind. bind resolves each id in
 * the same order the fields are declared and calls the private constructor only when all 22 are
 * present. Otherwise it throws, naming the first absent id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fentalor.stock.R;

public final class ItemLiveHotBinding implements ViewBinding {
  /**
   * This is the root itself and not one of the 22 looked-up children. It is reachable only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView anchorIv;

  @NonNull
  public final ImageView anchorIv2;

  /**
   * Declared as plain View, so whatever widget carries live_divider passes the lookup with no
   * narrowing cast.
   */
  @NonNull
  public final View liveDivider;

  @NonNull
  public final ConstraintLayout liveItemLayout1;

  @NonNull
  public final ConstraintLayout liveItemLayout2;

  @NonNull
  public final RelativeLayout liveTitleLayout;

  @NonNull
  public final TextView liveTitleTv;

  @NonNull
  public final TextView liveTitleTv2;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final TextView newsTitleTv;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView nicknameTv2;

  @NonNull
  public final LinearLayout playingLayout;

  @NonNull
  public final LinearLayout playingLayout2;

  @NonNull
  public final LottieAnimationView playingLottie;

  @NonNull
  public final LottieAnimationView playingLottie2;

  @NonNull
  public final ImageView posterIv;

  @NonNull
  public final ImageView posterIv2;

  @NonNull
  public final TextView tag1Tv;

  @NonNull
  public final TextView tag1Tv2;

  @NonNull
  public final TextView tag2Tv;

  @NonNull
  public final TextView tag2Tv2;

  /**
   * The constructor is reached only from bind, after all 22 lookups have succeeded, so every field
   * stays non-null for the life of the binding. The argument order must match the call in bind
   * exactly, because many neighbouring parameters share a type and a swap would still compile.
   */
  private ItemLiveHotBinding(@NonNull LinearLayout rootView, @NonNull ImageView anchorIv,
      @NonNull ImageView anchorIv2, @NonNull View liveDivider,
      @NonNull ConstraintLayout liveItemLayout1, @NonNull ConstraintLayout liveItemLayout2,
      @NonNull RelativeLayout liveTitleLayout, @NonNull TextView liveTitleTv,
      @NonNull TextView liveTitleTv2, @NonNull ImageView nextIv, @NonNull TextView newsTitleTv,
      @NonNull TextView nicknameTv, @NonNull TextView nicknameTv2,
      @NonNull LinearLayout playingLayout, @NonNull LinearLayout playingLayout2,
      @NonNull LottieAnimationView playingLottie, @NonNull LottieAnimationView playingLottie2,
      @NonNull ImageView posterIv, @NonNull ImageView posterIv2, @NonNull TextView tag1Tv,
      @NonNull TextView tag1Tv2, @NonNull TextView tag2Tv, @NonNull TextView tag2Tv2) {
    this.rootView = rootView;
    this.anchorIv = anchorIv;
    this.anchorIv2 = anchorIv2;
    this.liveDivider = liveDivider;
    this.liveItemLayout1 = liveItemLayout1;
    this.liveItemLayout2 = liveItemLayout2;
    this.liveTitleLayout = liveTitleLayout;
    this.liveTitleTv = liveTitleTv;
    this.liveTitleTv2 = liveTitleTv2;
    this.nextIv = nextIv;
    this.newsTitleTv = newsTitleTv;
    this.nicknameTv = nicknameTv;
    this.nicknameTv2 = nicknameTv2;
    this.playingLayout = playingLayout;
    this.playingLayout2 = playingLayout2;
    this.playingLottie = playingLottie;
    this.playingLottie2 = playingLottie2;
    this.posterIv = posterIv;
    this.posterIv2 = posterIv2;
    this.tag1Tv = tag1Tv;
    this.tag1Tv2 = tag1Tv2;
    this.tag2Tv = tag2Tv;
    this.tag2Tv2 = tag2Tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root afterwards keeps layout params from
    // the parent while adding the root only once. With attachToParent true, the parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_live_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first failing check wins. If poster_iv and tag2_tv2 were both missing, the sixteen
      // lookups before poster_iv would succeed, id would become poster_iv, and tag2_tv2 would
      // never be checked.
      ImageView anchorIv = rootView.findViewById(R.id.anchor_iv);
      if (anchorIv == null) {
        id = R.id.anchor_iv;
        break missingId;
      }

      ImageView anchorIv2 = rootView.findViewById(R.id.anchor_iv2);
      if (anchorIv2 == null) {
        id = R.id.anchor_iv2;
        break missingId;
      }

      View liveDivider = rootView.findViewById(R.id.live_divider);
      if (liveDivider == null) {
        id = R.id.live_divider;
        break missingId;
      }

      // Each assignment narrows the found View to the declared type. If live_item_layout_1 were
      // not a ConstraintLayout, this line would throw ClassCastException instead of reaching the
      // missing-view path.
      ConstraintLayout liveItemLayout1 = rootView.findViewById(R.id.live_item_layout_1);
      if (liveItemLayout1 == null) {
        id = R.id.live_item_layout_1;
        break missingId;
      }

      ConstraintLayout liveItemLayout2 = rootView.findViewById(R.id.live_item_layout_2);
      if (liveItemLayout2 == null) {
        id = R.id.live_item_layout_2;
        break missingId;
      }

      RelativeLayout liveTitleLayout = rootView.findViewById(R.id.live_title_layout);
      if (liveTitleLayout == null) {
        id = R.id.live_title_layout;
        break missingId;
      }

      TextView liveTitleTv = rootView.findViewById(R.id.live_title_tv);
      if (liveTitleTv == null) {
        id = R.id.live_title_tv;
        break missingId;
      }

      TextView liveTitleTv2 = rootView.findViewById(R.id.live_title_tv2);
      if (liveTitleTv2 == null) {
        id = R.id.live_title_tv2;
        break missingId;
      }

      // The field is nextIv but the id is mNextIv, unlike the snake-case ids around it. Renaming
      // the id in the layout means changing both this lookup and the assignment below.
      ImageView nextIv = rootView.findViewById(R.id.mNextIv);
      if (nextIv == null) {
        id = R.id.mNextIv;
        break missingId;
      }

      TextView newsTitleTv = rootView.findViewById(R.id.news_title_tv);
      if (newsTitleTv == null) {
        id = R.id.news_title_tv;
        break missingId;
      }

      TextView nicknameTv = rootView.findViewById(R.id.nickname_tv);
      if (nicknameTv == null) {
        id = R.id.nickname_tv;
        break missingId;
      }

      TextView nicknameTv2 = rootView.findViewById(R.id.nickname_tv2);
      if (nicknameTv2 == null) {
        id = R.id.nickname_tv2;
        break missingId;
      }

      LinearLayout playingLayout = rootView.findViewById(R.id.playing_layout);
      if (playingLayout == null) {
        id = R.id.playing_layout;
        break missingId;
      }

      LinearLayout playingLayout2 = rootView.findViewById(R.id.playing_layout2);
      if (playingLayout2 == null) {
        id = R.id.playing_layout2;
        break missingId;
      }

      // The binding only holds this animation view; nothing in the class starts or stops its
      // playback.
      LottieAnimationView playingLottie = rootView.findViewById(R.id.playing_lottie);
      if (playingLottie == null) {
        id = R.id.playing_lottie;
        break missingId;
      }

      LottieAnimationView playingLottie2 = rootView.findViewById(R.id.playing_lottie2);
      if (playingLottie2 == null) {
        id = R.id.playing_lottie2;
        break missingId;
      }

      ImageView posterIv = rootView.findViewById(R.id.poster_iv);
      if (posterIv == null) {
        id = R.id.poster_iv;
        break missingId;
      }

      ImageView posterIv2 = rootView.findViewById(R.id.poster_iv2);
      if (posterIv2 == null) {
        id = R.id.poster_iv2;
        break missingId;
      }

      TextView tag1Tv = rootView.findViewById(R.id.tag1_tv);
      if (tag1Tv == null) {
        id = R.id.tag1_tv;
        break missingId;
      }

      TextView tag1Tv2 = rootView.findViewById(R.id.tag1_tv2);
      if (tag1Tv2 == null) {
        id = R.id.tag1_tv2;
        break missingId;
      }

      TextView tag2Tv = rootView.findViewById(R.id.tag2_tv);
      if (tag2Tv == null) {
        id = R.id.tag2_tv;
        break missingId;
      }

      TextView tag2Tv2 = rootView.findViewById(R.id.tag2_tv2);
      if (tag2Tv2 == null) {
        id = R.id.tag2_tv2;
        break missingId;
      }

      // rootView is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemLiveHotBinding((LinearLayout) rootView, anchorIv, anchorIv2, liveDivider,
          liveItemLayout1, liveItemLayout2, liveTitleLayout, liveTitleTv, liveTitleTv2, nextIv,
          newsTitleTv, nicknameTv, nicknameTv2, playingLayout, playingLayout2, playingLottie,
          playingLottie2, posterIv, posterIv2, tag1Tv, tag1Tv2, tag2Tv, tag2Tv2);
    }
    // This runs only after a break from the block above. getResourceName yields the full name, in
    // the form package:id/poster_iv, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
