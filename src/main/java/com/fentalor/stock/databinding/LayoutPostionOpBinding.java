/*
 * Wraps an inflated layout_postion_op view tree whose root is a LinearLayout, exposing fourteen
 * child views, each wrapped as a LayoutOpItemBinding. Callers either use one of the inflate
 * overloads, both of which end in bind, or call bind directly on a view that is already inflated.
 * bind looks up every child id in a fixed order. It either returns a fully populated binding or
 * throws naming the first id it could not find, so a partly filled binding is never returned.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPostionOpBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to LinearLayout, and
   * so it is the top of the tree that holds all the public child bindings.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each public LayoutOpItemBinding field wraps the child found under the matching id in bind; all
   * fourteen are final and assigned once in the constructor, so they stay tied to this one
   * inflated tree.
   */
  @NonNull
  public final LayoutOpItemBinding layoutAllConditionalOrder;

  @NonNull
  public final LayoutOpItemBinding layoutAllOrder;

  @NonNull
  public final LayoutOpItemBinding layoutBond;

  @NonNull
  public final LayoutOpItemBinding layoutCapitalFlow;

  @NonNull
  public final LayoutOpItemBinding layoutDeposit;

  @NonNull
  public final LayoutOpItemBinding layoutEcmSubscribe;

  @NonNull
  public final LayoutOpItemBinding layoutGrey;

  @NonNull
  public final LayoutOpItemBinding layoutIpoBuy;

  @NonNull
  public final LayoutOpItemBinding layoutMore;

  @NonNull
  public final LayoutOpItemBinding layoutPro;

  @NonNull
  public final LayoutOpItemBinding layoutShareTransfer;

  @NonNull
  public final LayoutOpItemBinding layoutSwap;

  @NonNull
  public final LayoutOpItemBinding layoutTrade;

  @NonNull
  public final LayoutOpItemBinding layoutTradeHistory;

  /**
   * Private, so instances come only from bind, which has found every argument before it constructs
   * one.
   */
  private LayoutPostionOpBinding(@NonNull LinearLayout root,
      @NonNull LayoutOpItemBinding layoutAllConditionalOrder,
      @NonNull LayoutOpItemBinding layoutAllOrder, @NonNull LayoutOpItemBinding layoutBond,
      @NonNull LayoutOpItemBinding layoutCapitalFlow, @NonNull LayoutOpItemBinding layoutDeposit,
      @NonNull LayoutOpItemBinding layoutEcmSubscribe, @NonNull LayoutOpItemBinding layoutGrey,
      @NonNull LayoutOpItemBinding layoutIpoBuy, @NonNull LayoutOpItemBinding layoutMore,
      @NonNull LayoutOpItemBinding layoutPro, @NonNull LayoutOpItemBinding layoutShareTransfer,
      @NonNull LayoutOpItemBinding layoutSwap, @NonNull LayoutOpItemBinding layoutTrade,
      @NonNull LayoutOpItemBinding layoutTradeHistory) {
    this.root = root;
    this.layoutAllConditionalOrder = layoutAllConditionalOrder;
    this.layoutAllOrder = layoutAllOrder;
    this.layoutBond = layoutBond;
    this.layoutCapitalFlow = layoutCapitalFlow;
    this.layoutDeposit = layoutDeposit;
    this.layoutEcmSubscribe = layoutEcmSubscribe;
    this.layoutGrey = layoutGrey;
    this.layoutIpoBuy = layoutIpoBuy;
    this.layoutMore = layoutMore;
    this.layoutPro = layoutPro;
    this.layoutShareTransfer = layoutShareTransfer;
    this.layoutSwap = layoutSwap;
    this.layoutTrade = layoutTrade;
    this.layoutTradeHistory = layoutTradeHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root is not attached and the inflater builds no container
   * layout params for it; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutPostionOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is handed to the inflater only so that layout params for that parent are
   * built; attaching is done here by addView instead. When attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static LayoutPostionOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_postion_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root whether or not it was attached, so a missing id throws here just
    // as it would for a direct caller of bind.
    return bind(root);
  }

  @NonNull
  public static LayoutPostionOpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the last lookup survives a break and
    // can be turned into a name for the error message.
    int id;
    // Every lookup below either continues or breaks out of this block; only a full pass reaches
    // the return, and any break falls through to the throw. For example, if layout_bond is absent,
    // the two earlier lookups succeed, id holds R.id.layout_bond, and the exception names that
    // resource, while the later ids are never searched.
    missingId: {
      id = R.id.layout_all_conditional_order;
      View layoutAllConditionalOrder = rootView.findViewById(id);
      if (layoutAllConditionalOrder == null) {
        break missingId;
      }
      // The plain View is kept only long enough to wrap it; the constructor stores the wrapper,
      // not the View.
      LayoutOpItemBinding binding_layoutAllConditionalOrder = LayoutOpItemBinding.bind(layoutAllConditionalOrder);

      id = R.id.layout_all_order;
      View layoutAllOrder = rootView.findViewById(id);
      if (layoutAllOrder == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutAllOrder = LayoutOpItemBinding.bind(layoutAllOrder);

      id = R.id.layout_bond;
      View layoutBond = rootView.findViewById(id);
      if (layoutBond == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutBond = LayoutOpItemBinding.bind(layoutBond);

      id = R.id.layout_capital_flow;
      View layoutCapitalFlow = rootView.findViewById(id);
      if (layoutCapitalFlow == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutCapitalFlow = LayoutOpItemBinding.bind(layoutCapitalFlow);

      id = R.id.layout_deposit;
      View layoutDeposit = rootView.findViewById(id);
      if (layoutDeposit == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutDeposit = LayoutOpItemBinding.bind(layoutDeposit);

      id = R.id.layout_ecm_subscribe;
      View layoutEcmSubscribe = rootView.findViewById(id);
      if (layoutEcmSubscribe == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutEcmSubscribe = LayoutOpItemBinding.bind(layoutEcmSubscribe);

      id = R.id.layout_grey;
      View layoutGrey = rootView.findViewById(id);
      if (layoutGrey == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutGrey = LayoutOpItemBinding.bind(layoutGrey);

      id = R.id.layout_ipo_buy;
      View layoutIpoBuy = rootView.findViewById(id);
      if (layoutIpoBuy == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutIpoBuy = LayoutOpItemBinding.bind(layoutIpoBuy);

      id = R.id.layout_more;
      View layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutMore = LayoutOpItemBinding.bind(layoutMore);

      id = R.id.layout_pro;
      View layoutPro = rootView.findViewById(id);
      if (layoutPro == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutPro = LayoutOpItemBinding.bind(layoutPro);

      id = R.id.layout_share_transfer;
      View layoutShareTransfer = rootView.findViewById(id);
      if (layoutShareTransfer == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutShareTransfer = LayoutOpItemBinding.bind(layoutShareTransfer);

      id = R.id.layout_swap;
      View layoutSwap = rootView.findViewById(id);
      if (layoutSwap == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutSwap = LayoutOpItemBinding.bind(layoutSwap);

      id = R.id.layout_trade;
      View layoutTrade = rootView.findViewById(id);
      if (layoutTrade == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutTrade = LayoutOpItemBinding.bind(layoutTrade);

      id = R.id.layout_trade_history;
      View layoutTradeHistory = rootView.findViewById(id);
      if (layoutTradeHistory == null) {
        break missingId;
      }
      LayoutOpItemBinding binding_layoutTradeHistory = LayoutOpItemBinding.bind(layoutTradeHistory);

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here instead of the missing-id exception.
      return new LayoutPostionOpBinding((LinearLayout) rootView, binding_layoutAllConditionalOrder,
          binding_layoutAllOrder, binding_layoutBond, binding_layoutCapitalFlow,
          binding_layoutDeposit, binding_layoutEcmSubscribe, binding_layoutGrey,
          binding_layoutIpoBuy, binding_layoutMore, binding_layoutPro, binding_layoutShareTransfer,
          binding_layoutSwap, binding_layoutTrade, binding_layoutTradeHistory);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // child is absent instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
