/*
 * Inflates layout_etf_stocks_rank_title, whose root is an HVScrollLayout, and binds its
 * column-title text views together with an HVScrolllView and a LandTitleContainer. The ids
 * amount_tv, change_tv, now_tv, roc_tv and volume_tv are the same constants the rank item row
 * uses, but each binding looks them up only within its own inflated tree. bind checks eight ids in
 * a fixed order and throws at the first one absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

public final class LayoutEtfStocksRankTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView changeTv;

  /**
   * Typed as the project's own scroll view class. bind casts the found view to it, so the layout
   * must declare that class or a subclass at hvs_title_scrollview.
   */
  @NonNull
  public final HVScrolllView hvsTitleScrollview;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nowTv;

  @NonNull
  public final TextView rocTv;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final TextView volumeTv;

  private LayoutEtfStocksRankTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView changeTv,
      @NonNull HVScrolllView hvsTitleScrollview, @NonNull TextView nameTv, @NonNull TextView nowTv,
      @NonNull TextView rocTv, @NonNull LandTitleContainer titleContainer,
      @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.changeTv = changeTv;
    this.hvsTitleScrollview = hvsTitleScrollview;
    this.nameTv = nameTv;
    this.nowTv = nowTv;
    this.rocTv = rocTv;
    this.titleContainer = titleContainer;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtfStocksRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtfStocksRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView, so the method
    // returns the header root itself, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_etf_stocks_rank_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtfStocksRankTitleBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so on any break it still identifies the view whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = (TextView) rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = (TextView) rootView.findViewById(id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.hvs_title_scrollview;
      HVScrolllView hvsTitleScrollview = (HVScrolllView) rootView.findViewById(id);
      if (hvsTitleScrollview == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.now_tv;
      TextView nowTv = (TextView) rootView.findViewById(id);
      if (nowTv == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocTv = (TextView) rootView.findViewById(id);
      if (rocTv == null) {
        break missingId;
      }

      id = R.id.title_container;
      // A view under title_container that is not a LandTitleContainer throws ClassCastException
      // here and never reaches the null check.
      LandTitleContainer titleContainer = (LandTitleContainer) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      TextView volumeTv = (TextView) rootView.findViewById(id);
      if (volumeTv == null) {
        break missingId;
      }

      // The root cast needs an HVScrollLayout top element. All eight children are known to be
      // non-null at this point.
      return new LayoutEtfStocksRankTitleBinding((HVScrollLayout) rootView, amountTv, changeTv,
          hvsTitleScrollview, nameTv, nowTv, rocTv, titleContainer, volumeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
