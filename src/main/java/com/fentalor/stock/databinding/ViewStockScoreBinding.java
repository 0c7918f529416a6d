/*
 * Binds the views of the view_stock_score layout to typed, final fields so callers can use them
 * without doing their own lookups. inflate inflates the layout into a required parent and passes
 * that parent to bind, so the parent itself becomes the root of the binding. bind looks up every
 * required id in a fixed order inside a labelled block. The first id that is not found ends the
 * block, and its resource name goes into a NullPointerException, so a binding is either complete
 * or never created.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ScoreRingView;
import com.brirotix.support.skin.widget.SkinCompatTextView;

import java.util.Objects;

/**
 * Every public field is final and non-null once constructed, so code holding a binding needs no
 * null checks on its views.
 */
public final class ViewStockScoreBinding implements ViewBinding {
  /**
   * When the binding comes from inflate, this is the parent that was passed in, not a view
   * declared by the layout, because bind is called with that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SkinCompatTextView beatPercentTv;

  @NonNull
  public final SkinCompatTextView beatTitleTv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout scoreContent;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group scoreContentGroup;

  @NonNull
  public final LinearLayout scoreEmptyLayout;

  @NonNull
  public final SkinCompatTextView scoreTotalTv;

  /**
   * The layout must declare a ScoreRingView or a subclass here, otherwise the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ScoreRingView scoreView;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final HorizontalScrollView tagScrollview;

  @NonNull
  public final SkinCompatTextView totalTipTv;

  @NonNull
  public final SkinCompatTextView tvMoreScore;

  @NonNull
  public final SkinCompatTextView tvScore;

  @NonNull
  public final SkinCompatTextView tvScoreTitle;

  @NonNull
  public final SkinCompatTextView tvSmartRanking;

  @NonNull
  public final SkinCompatTextView tvStockCode;

  @NonNull
  public final SkinCompatTextView tvStockName;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all lookups
   * have succeeded.
   */
  private ViewStockScoreBinding(@NonNull View rootView, @NonNull SkinCompatTextView beatPercentTv,
      @NonNull SkinCompatTextView beatTitleTv, @NonNull ImageView ivArrow,
      @NonNull ConstraintLayout scoreContent, @NonNull Group scoreContentGroup,
      @NonNull LinearLayout scoreEmptyLayout, @NonNull SkinCompatTextView scoreTotalTv,
      @NonNull ScoreRingView scoreView, @NonNull LinearLayout tagLayout,
      @NonNull HorizontalScrollView tagScrollview, @NonNull SkinCompatTextView totalTipTv,
      @NonNull SkinCompatTextView tvMoreScore, @NonNull SkinCompatTextView tvScore,
      @NonNull SkinCompatTextView tvScoreTitle, @NonNull SkinCompatTextView tvSmartRanking,
      @NonNull SkinCompatTextView tvStockCode, @NonNull SkinCompatTextView tvStockName) {
    this.rootView = rootView;
    this.beatPercentTv = beatPercentTv;
    this.beatTitleTv = beatTitleTv;
    this.ivArrow = ivArrow;
    this.scoreContent = scoreContent;
    this.scoreContentGroup = scoreContentGroup;
    this.scoreEmptyLayout = scoreEmptyLayout;
    this.scoreTotalTv = scoreTotalTv;
    this.scoreView = scoreView;
    this.tagLayout = tagLayout;
    this.tagScrollview = tagScrollview;
    this.totalTipTv = totalTipTv;
    this.tvMoreScore = tvMoreScore;
    this.tvScore = tvScore;
    this.tvScoreTitle = tvScoreTitle;
    this.tvSmartRanking = tvSmartRanking;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that bind searched, which is the parent when inflate was used.
    return rootView;
  }

  @NonNull
  public static ViewStockScoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is not allowed because this layout is only inflated into an existing parent;
    // null fails here with the message parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, which is why bind can find
    // the views by searching parent.
    inflater.inflate(R.layout.view_stock_score, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the error path; the return inside runs only
    // when all seventeen views were found.
    missingId: {
      id = R.id.beat_percent_tv;
      // The cast is checked at run time: a view with this id but another class throws
      // ClassCastException here, not the NullPointerException below.
      SkinCompatTextView beatPercentTv = (SkinCompatTextView) rootView.findViewById(id);
      if (beatPercentTv == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first miss, so if beat_title_tv and
      // iv_arrow are both absent, id still holds R.id.beat_title_tv when control reaches the error
      // path.
      id = R.id.beat_title_tv;
      SkinCompatTextView beatTitleTv = (SkinCompatTextView) rootView.findViewById(id);
      if (beatTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.score_content;
      ConstraintLayout scoreContent = (ConstraintLayout) rootView.findViewById(id);
      if (scoreContent == null) {
        break missingId;
      }

      id = R.id.score_content_group;
      Group scoreContentGroup = (Group) rootView.findViewById(id);
      if (scoreContentGroup == null) {
        break missingId;
      }

      id = R.id.score_empty_layout;
      LinearLayout scoreEmptyLayout = (LinearLayout) rootView.findViewById(id);
      if (scoreEmptyLayout == null) {
        break missingId;
      }

      id = R.id.score_total_tv;
      SkinCompatTextView scoreTotalTv = (SkinCompatTextView) rootView.findViewById(id);
      if (scoreTotalTv == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreRingView scoreView = (ScoreRingView) rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = (LinearLayout) rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_scrollview;
      HorizontalScrollView tagScrollview = (HorizontalScrollView) rootView.findViewById(id);
      if (tagScrollview == null) {
        break missingId;
      }

      id = R.id.total_tip_tv;
      SkinCompatTextView totalTipTv = (SkinCompatTextView) rootView.findViewById(id);
      if (totalTipTv == null) {
        break missingId;
      }

      id = R.id.tv_more_score;
      SkinCompatTextView tvMoreScore = (SkinCompatTextView) rootView.findViewById(id);
      if (tvMoreScore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      SkinCompatTextView tvScore = (SkinCompatTextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      SkinCompatTextView tvScoreTitle = (SkinCompatTextView) rootView.findViewById(id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_smart_ranking;
      SkinCompatTextView tvSmartRanking = (SkinCompatTextView) rootView.findViewById(id);
      if (tvSmartRanking == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      SkinCompatTextView tvStockCode = (SkinCompatTextView) rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      SkinCompatTextView tvStockName = (SkinCompatTextView) rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      return new ViewStockScoreBinding(rootView, beatPercentTv, beatTitleTv, ivArrow, scoreContent,
          scoreContentGroup, scoreEmptyLayout, scoreTotalTv, scoreView, tagLayout, tagScrollview,
          totalTipTv, tvMoreScore, tvScore, tvScoreTitle, tvSmartRanking, tvStockCode, tvStockName);
    }
    // getResourceName turns the int id into its package:id/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, which keeps every field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
