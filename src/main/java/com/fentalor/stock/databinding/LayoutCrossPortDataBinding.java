/*
 * Binds the views of the layout_cross_port_data layout into typed final fields. Unlike an inflate
 * that returns a fresh root, inflate() requires a parent, inflates the layout directly into it,
 * and binds against that parent, so getRoot() returns the caller's container. bind() looks up
 * fifteen child ids, including a Guideline, and throws at the first missing one, naming its
 * resource, so a returned binding has no null fields. The root is kept as a plain View and is
 * never cast.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.HandicapView;

/**
 * Holds view references only; each field is set once by the private constructor, which bind()
 * alone calls.
 */
public final class LayoutCrossPortDataBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout companyActView;

  /**
   * Found by id like the other children, so the layout must contain a Guideline under guide_line
   * or bind() throws.
   */
  @NonNull
  public final Guideline guideLine;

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
   * Private so that every instance passes through the null checks in bind().
   */
  private LayoutCrossPortDataBinding(@NonNull View root,
      @NonNull ConstraintLayout companyActView, @NonNull Guideline guideLine,
      @NonNull HandicapView klineHandicapView, @NonNull ConstraintLayout orderInfoView,
      @NonNull ConstraintLayout orderTradeView, @NonNull HandicapView timeHandicapView,
      @NonNull TextView tvAct1, @NonNull TextView tvAct2, @NonNull TextView tvActCount,
      @NonNull TextView tvInfo, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvTime, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3) {
    this.root = root;
    this.companyActView = companyActView;
    this.guideLine = guideLine;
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
  public View getRoot() {
    // After inflate() this is the parent passed in, not a view created by the layout.
    return root;
  }

  @NonNull
  public static LayoutCrossPortDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so an explicit check gives a NullPointerException
    // that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent at once, so the caller has no
    // way to inflate without attaching.
    inflater.inflate(R.layout.layout_cross_port_data, parent);
    // Binds against parent, so the lookups see the newly added children along with anything parent
    // already held; an id that is duplicated in parent's existing children could match those
    // instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutCrossPortDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error lines after it, skipping the
    // return, and id still holds the id that failed. Example: if guide_line is absent,
    // company_act_view is found first, the second lookup fails, and the message names guide_line.
    missingId: {
      id = R.id.company_act_view;
      // findViewById searches rootView and all its descendants, so ids may be at any depth.
      ConstraintLayout companyActView = rootView.findViewById(R.id.company_act_view);
      if (companyActView == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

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

      // Only reached once all fifteen lookups have succeeded; rootView goes in as it is, with no
      // cast, so any View type works as the root.
      return new LayoutCrossPortDataBinding(rootView, companyActView, guideLine, klineHandicapView,
          orderInfoView, orderTradeView, timeHandicapView, tvAct1, tvAct2, tvActCount, tvInfo,
          tvLabel1, tvLabel2, tvTime, tvValue1, tvValue2, tvValue3);
    }
    // getResourceName gives the package:type/entry form of the numeric id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
