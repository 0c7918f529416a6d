/*
 * Binds the view_stock_insight_analyze layout: an arrow image, four rating views and seven
 * skinnable text views become typed fields. inflate adds the layout's views to a parent and binds
 * that parent, so getRoot returns the parent. bind walks the twelve IDs in a fixed order and stops
 * at the first one that is missing, throwing a NullPointerException that names it; otherwise it
 * builds the binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

import java.util.Objects;

public final class ViewStockInsightAnalyzeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final SkinCompatTextView numFall;

  @NonNull
  public final SkinCompatTextView numRise;

  /**
   * rating1 to rating4 are held as plain View, so callers get only the base View API on them
   * without a cast of their own.
   */
  @NonNull
  public final View rating1;

  @NonNull
  public final View rating2;

  @NonNull
  public final View rating3;

  @NonNull
  public final View rating4;

  @NonNull
  public final SkinCompatTextView titleFall;

  @NonNull
  public final SkinCompatTextView titleRise;

  @NonNull
  public final SkinCompatTextView detail;

  @NonNull
  public final SkinCompatTextView score;

  @NonNull
  public final SkinCompatTextView title;

  /**
   * Argument order must match the field assignments below and the call at the end of bind; the
   * types alone do not catch swaps among the seven text views.
   */
  private ViewStockInsightAnalyzeBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull SkinCompatTextView numFall, @NonNull SkinCompatTextView numRise,
      @NonNull View rating1, @NonNull View rating2, @NonNull View rating3, @NonNull View rating4,
      @NonNull SkinCompatTextView titleFall, @NonNull SkinCompatTextView titleRise,
      @NonNull SkinCompatTextView detail, @NonNull SkinCompatTextView score,
      @NonNull SkinCompatTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.numFall = numFall;
    this.numRise = numRise;
    this.rating1 = rating1;
    this.rating2 = rating2;
    this.rating3 = rating3;
    this.rating4 = rating4;
    this.titleFall = titleFall;
    this.titleRise = titleRise;
    this.detail = detail;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockInsightAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_insight_analyze, parent);
    // The parent now holds the inflated views, so binding it finds them, and getRoot of the result
    // is this same parent.
    return bind(parent);
  }

  @NonNull
  public static ViewStockInsightAnalyzeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.insight_arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.insight_num_fall;
      // The cast is to SkinCompatTextView, so a plain TextView carrying this ID would throw
      // ClassCastException here rather than take the null branch.
      SkinCompatTextView numFall = (SkinCompatTextView) rootView.findViewById(id);
      if (numFall == null) {
        break missingId;
      }

      id = R.id.insight_num_rise;
      SkinCompatTextView numRise = (SkinCompatTextView) rootView.findViewById(id);
      if (numRise == null) {
        break missingId;
      }

      id = R.id.insight_rating_1;
      // No cast here: a view of any View type with this ID is accepted.
      View rating1 = rootView.findViewById(id);
      if (rating1 == null) {
        break missingId;
      }

      id = R.id.insight_rating_2;
      View rating2 = rootView.findViewById(id);
      if (rating2 == null) {
        break missingId;
      }

      id = R.id.insight_rating_3;
      View rating3 = rootView.findViewById(id);
      if (rating3 == null) {
        break missingId;
      }

      id = R.id.insight_rating_4;
      View rating4 = rootView.findViewById(id);
      if (rating4 == null) {
        break missingId;
      }

      id = R.id.title_insight_fall;
      SkinCompatTextView titleFall = (SkinCompatTextView) rootView.findViewById(id);
      if (titleFall == null) {
        break missingId;
      }

      id = R.id.title_insight_rise;
      SkinCompatTextView titleRise = (SkinCompatTextView) rootView.findViewById(id);
      if (titleRise == null) {
        break missingId;
      }

      id = R.id.tv_insight_detail;
      SkinCompatTextView detail = (SkinCompatTextView) rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_insight_score;
      SkinCompatTextView score = (SkinCompatTextView) rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_insight_title;
      SkinCompatTextView title = (SkinCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ViewStockInsightAnalyzeBinding(rootView, arrow, numFall, numRise, rating1, rating2,
          rating3, rating4, titleFall, titleRise, detail, score, title);
    }
    // id holds the failed ID; with insight_rating_3 absent, for example, the message names
    // insight_rating_3 and no later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
