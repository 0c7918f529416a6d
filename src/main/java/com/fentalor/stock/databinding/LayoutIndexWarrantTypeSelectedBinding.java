/*
 * Binds layout_index_warrant_type_selected: a ConstraintLayout root holding a text view, three
 * plain View lines and four ItemWarrantTypeSelectedView items. Both inflate overloads pass the
 * inflated root to bind. bind requires all eight children, checked in a fixed order, before
 * calling the private constructor. Every instance therefore has all eight fields set and non-null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.market.view.ItemWarrantTypeSelectedView;

public final class LayoutIndexWarrantTypeSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbAdTipsTv;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineBottom1;

  @NonNull
  public final View lineTop;

  /**
   * Each type field must be an ItemWarrantTypeSelectedView in the layout, or its lookup throws
   * ClassCastException.
   */
  @NonNull
  public final ItemWarrantTypeSelectedView typeBear;

  @NonNull
  public final ItemWarrantTypeSelectedView typeBull;

  @NonNull
  public final ItemWarrantTypeSelectedView typeCall;

  @NonNull
  public final ItemWarrantTypeSelectedView typePut;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private LayoutIndexWarrantTypeSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbAdTipsTv, @NonNull View lineBottom, @NonNull View lineBottom1,
      @NonNull View lineTop, @NonNull ItemWarrantTypeSelectedView typeBear,
      @NonNull ItemWarrantTypeSelectedView typeBull, @NonNull ItemWarrantTypeSelectedView typeCall,
      @NonNull ItemWarrantTypeSelectedView typePut) {
    this.rootView = rootView;
    this.cbAdTipsTv = cbAdTipsTv;
    this.lineBottom = lineBottom;
    this.lineBottom1 = lineBottom1;
    this.lineTop = lineTop;
    this.typeBear = typeBear;
    this.typeBull = typeBull;
    this.typeCall = typeCall;
    this.typePut = typePut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndexWarrantTypeSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexWarrantTypeSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root. The optional attach is done by addView,
    // which fails with a NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.layout_index_warrant_type_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexWarrantTypeSelectedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run from cb_ad_tips_tv to type_put. If line_bottom1 is absent, the first two are
      // found, id becomes R.id.line_bottom1, and the type views are never looked up.
      id = R.id.cb_ad_tips_tv;
      TextView cbAdTipsTv = rootView.findViewById(id);
      if (cbAdTipsTv == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_bottom1;
      View lineBottom1 = rootView.findViewById(id);
      if (lineBottom1 == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.type_bear;
      ItemWarrantTypeSelectedView typeBear = rootView.findViewById(id);
      if (typeBear == null) {
        break missingId;
      }

      id = R.id.type_bull;
      ItemWarrantTypeSelectedView typeBull = rootView.findViewById(id);
      if (typeBull == null) {
        break missingId;
      }

      id = R.id.type_call;
      ItemWarrantTypeSelectedView typeCall = rootView.findViewById(id);
      if (typeCall == null) {
        break missingId;
      }

      id = R.id.type_put;
      ItemWarrantTypeSelectedView typePut = rootView.findViewById(id);
      if (typePut == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutIndexWarrantTypeSelectedBinding((ConstraintLayout) rootView, cbAdTipsTv,
          lineBottom, lineBottom1, lineTop, typeBear, typeBull, typeCall, typePut);
    }
    // Runs only after a break; id names the first view that was not found, turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
