/*
 * Binds the views of the layout_cross_land_data layout to typed final fields, so callers reach
 * them without repeated findViewById calls. inflate() builds the layout unattached, optionally
 * adds it to a parent, then hands the new root to bind(); bind() can also be called directly on a
 * view tree that is already inflated. bind() looks up fifteen child views by id and stops at the
 * first one that is absent, throwing with that id's resource name, so a returned binding never
 * holds a null field. The root must be a LinearLayout, and it is stored both as the root and as
 * rootContainer.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;

/**
 * Holds view references only, with no other state; every field is assigned once, in the private
 * constructor that only bind() calls.
 */
public final class LayoutCrossLandDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout companyActView;

  /**
   * Same object as the root returned by getRoot(); bind() gets it by casting the root view, not by
   * an id lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final HandicapView klineHandicapView;

  @NonNull
  public final ConstraintLayout orderInfoView;

  @NonNull
  public final ConstraintLayout orderTradeView;

  @NonNull
  public final HandicapView timeHandicapView;

  @NonNull
  public final TextView tvAct1;

  @NonNull
  public final TextView tvAct2;

  @NonNull
  public final TextView tvActCount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  /**
   * Private so that every instance comes from bind(), which has already checked each child
   * argument for null.
   */
  private LayoutCrossLandDataBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout companyActView, @NonNull LinearLayout rootContainer,
      @NonNull HandicapView klineHandicapView, @NonNull ConstraintLayout orderInfoView,
      @NonNull ConstraintLayout orderTradeView, @NonNull HandicapView timeHandicapView,
      @NonNull TextView tvAct1, @NonNull TextView tvAct2, @NonNull TextView tvActCount,
      @NonNull TextView tvInfo, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvTime, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3) {
    this.root = root;
    this.companyActView = companyActView;
    this.rootContainer = rootContainer;
    this.klineHandicapView = klineHandicapView;
    this.orderInfoView = orderInfoView;
    this.orderTradeView = orderTradeView;
    this.timeHandicapView = timeHandicapView;
    this.tvAct1 = tvAct1;
    this.tvAct2 = tvAct2;
    this.tvActCount = tvActCount;
    this.tvInfo = tvInfo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvTime = tvTime;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // With the one-argument inflate() this view has no parent yet, so the caller must place it in
    // a hierarchy.
    return root;
  }

  @NonNull
  public static LayoutCrossLandDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCrossLandDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater can use parent to build the root's layout
    // params while still returning the layout's own root instead of parent; the root is then added
    // by hand below.
    View root = inflater.inflate(R.layout.layout_cross_land_data, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the view is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCrossLandDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets a failed lookup break to the error code after it, skipping the
    // return, while id still holds the failed lookup's id. Example: if tv_info is absent, the
    // first eight lookups succeed, the ninth breaks out with id equal to R.id.tv_info, and the
    // message names that entry.
    missingId: {
      id = R.id.company_act_view;
      // findViewById searches rootView and all its descendants, so each id may sit at any depth
      // but should be unique within the tree.
      ConstraintLayout companyActView = rootView.findViewById(R.id.company_act_view);
      if (companyActView == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, before the remaining ids
      // are checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.kline_handicap_view;
      HandicapView klineHandicapView = rootView.findViewById(R.id.kline_handicap_view);
      if (klineHandicapView == null) {
        break missingId;
      }

      id = R.id.order_info_view;
      ConstraintLayout orderInfoView = rootView.findViewById(R.id.order_info_view);
      if (orderInfoView == null) {
        break missingId;
      }

      id = R.id.order_trade_view;
      ConstraintLayout orderTradeView = rootView.findViewById(R.id.order_trade_view);
      if (orderTradeView == null) {
        break missingId;
      }

      id = R.id.time_handicap_view;
      HandicapView timeHandicapView = rootView.findViewById(R.id.time_handicap_view);
      if (timeHandicapView == null) {
        break missingId;
      }

      id = R.id.tv_act1;
      TextView tvAct1 = rootView.findViewById(R.id.tv_act1);
      if (tvAct1 == null) {
        break missingId;
      }

      id = R.id.tv_act2;
      TextView tvAct2 = rootView.findViewById(R.id.tv_act2);
      if (tvAct2 == null) {
        break missingId;
      }

      id = R.id.tv_act_count;
      TextView tvActCount = rootView.findViewById(R.id.tv_act_count);
      if (tvActCount == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(R.id.tv_label1);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(R.id.tv_label2);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value1;
      TextView tvValue1 = rootView.findViewById(R.id.tv_value1);
      if (tvValue1 == null) {
        break missingId;
      }

      id = R.id.tv_value2;
      TextView tvValue2 = rootView.findViewById(R.id.tv_value2);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.tv_value3;
      TextView tvValue3 = rootView.findViewById(R.id.tv_value3);
      if (tvValue3 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the root is cast again here for the
      // root field.
      return new LayoutCrossLandDataBinding((LinearLayout) rootView, companyActView, rootContainer,
          klineHandicapView, orderInfoView, orderTradeView, timeHandicapView, tvAct1, tvAct2,
          tvActCount, tvInfo, tvLabel1, tvLabel2, tvTime, tvValue1, tvValue2, tvValue3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
