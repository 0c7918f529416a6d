/*
 * Binds the fund-inflow section: five FundFlowItemView rows, a GapLayout and a key text view.
 * inflate places the layout's content inside the given parent, and bind then resolves each child
 * by ID from that parent, so getRoot returns the caller's own container. Lookups run in a fixed
 * order and stop at the first missing ID, which is reported in a NullPointerException.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.FundFlowItemView;
import com.fentalor.stock.module.quote.market.view.GapLayout;

import java.util.Objects;

public final class FundInLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The five rows are separate numbered fields. Callers that treat them as a sequence must keep
   * the 1 to 5 order themselves.
   */
  @NonNull
  public final FundFlowItemView fundFlowItemView1;

  @NonNull
  public final FundFlowItemView fundFlowItemView2;

  @NonNull
  public final FundFlowItemView fundFlowItemView3;

  @NonNull
  public final FundFlowItemView fundFlowItemView4;

  @NonNull
  public final FundFlowItemView fundFlowItemView5;

  @NonNull
  public final GapLayout gapFundIn;

  @NonNull
  public final TextView tvFlowDirectionKey;

  private FundInLayoutBinding(@NonNull View rootView,
      @NonNull FundFlowItemView fundFlowItemView1, @NonNull FundFlowItemView fundFlowItemView2,
      @NonNull FundFlowItemView fundFlowItemView3, @NonNull FundFlowItemView fundFlowItemView4,
      @NonNull FundFlowItemView fundFlowItemView5, @NonNull GapLayout gapFundIn,
      @NonNull TextView tvFlowDirectionKey) {
    this.rootView = rootView;
    this.fundFlowItemView1 = fundFlowItemView1;
    this.fundFlowItemView2 = fundFlowItemView2;
    this.fundFlowItemView3 = fundFlowItemView3;
    this.fundFlowItemView4 = fundFlowItemView4;
    this.fundFlowItemView5 = fundFlowItemView5;
    this.gapFundIn = gapFundIn;
    this.tvFlowDirectionKey = tvFlowDirectionKey;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundInLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This enforces the non-null rule at runtime: a null parent throws before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.fund_in_layout, parent);
    // parent is what gets passed to bind, since the inflated content was attached into it; no new
    // root view comes back.
    return bind(parent);
  }

  @NonNull
  public static FundInLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Custom view types go through the generic findViewById. If the view with this ID is of
      // another class, the assignment fails with ClassCastException rather than the missing-view
      // error below.
      id = R.id.fund_flow_item_view_1;
      FundFlowItemView fundFlowItemView1 = rootView.findViewById(id);
      if (fundFlowItemView1 == null) {
        break missingId;
      }

      id = R.id.fund_flow_item_view_2;
      FundFlowItemView fundFlowItemView2 = rootView.findViewById(id);
      if (fundFlowItemView2 == null) {
        break missingId;
      }

      id = R.id.fund_flow_item_view_3;
      FundFlowItemView fundFlowItemView3 = rootView.findViewById(id);
      if (fundFlowItemView3 == null) {
        break missingId;
      }

      id = R.id.fund_flow_item_view_4;
      FundFlowItemView fundFlowItemView4 = rootView.findViewById(id);
      if (fundFlowItemView4 == null) {
        break missingId;
      }

      id = R.id.fund_flow_item_view_5;
      FundFlowItemView fundFlowItemView5 = rootView.findViewById(id);
      if (fundFlowItemView5 == null) {
        break missingId;
      }

      id = R.id.gap_fund_in;
      GapLayout gapFundIn = rootView.findViewById(id);
      if (gapFundIn == null) {
        break missingId;
      }

      id = R.id.tv_flow_direction_key;
      TextView tvFlowDirectionKey = rootView.findViewById(id);
      if (tvFlowDirectionKey == null) {
        break missingId;
      }

      return new FundInLayoutBinding(rootView, fundFlowItemView1, fundFlowItemView2,
          fundFlowItemView3, fundFlowItemView4, fundFlowItemView5, gapFundIn, tvFlowDirectionKey);
    }
    // This is reachable only by break, with id set to the first of the seven IDs not found. For
    // example, if rows 1 and 2 exist but row 3 is absent, id is R.id.fund_flow_item_view_3, and
    // rows 4 and 5 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
