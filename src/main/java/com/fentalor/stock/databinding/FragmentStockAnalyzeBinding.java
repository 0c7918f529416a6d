/*
 * Holds typed references to the views of the fragment_stock_analyze layout: a NestedScrollView
 * root, a SkinCompatLinearLayout content container and six ViewStub placeholders. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds each child by id and throws a
 * NullPointerException naming the first child it cannot find. Callers reach the hierarchy through
 * getRoot and the public fields, which never change once construction succeeds.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatLinearLayout;

public final class FragmentStockAnalyzeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final NestedScrollView scrollRoot;

  @NonNull
  public final SkinCompatLinearLayout contentLayout;

  /**
   * The six stubs are kept as bind found them; an inflated ViewStub removes itself from the
   * hierarchy, so after that these fields refer to detached stubs.
   */
  @NonNull
  public final ViewStub brokerStub;

  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ViewStub ggtStub;

  @NonNull
  public final ViewStub sellingRatioStub;

  @NonNull
  public final ViewStub valuationStub;

  @NonNull
  public final ViewStub usSellingRatioStub;

  /**
   * Private, so instances come from bind, and bind calls it only after every lookup has returned
   * non-null.
   */
  private FragmentStockAnalyzeBinding(@NonNull NestedScrollView scrollRoot,
      @NonNull SkinCompatLinearLayout contentLayout, @NonNull ViewStub brokerStub,
      @NonNull ViewStub emptyStub, @NonNull ViewStub ggtStub, @NonNull ViewStub sellingRatioStub,
      @NonNull ViewStub valuationStub, @NonNull ViewStub usSellingRatioStub) {
    this.scrollRoot = scrollRoot;
    this.contentLayout = contentLayout;
    this.brokerStub = brokerStub;
    this.emptyStub = emptyStub;
    this.ggtStub = ggtStub;
    this.sellingRatioStub = sellingRatioStub;
    this.valuationStub = valuationStub;
    this.usSellingRatioStub = usSellingRatioStub;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return scrollRoot;
  }

  /**
   * With no parent, the root gets no layout params from a container; this is the same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentStockAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it directly. The
   * parent still goes to the inflater with attach set to false, so the root takes its layout
   * params from that parent before it is added.
   */
  @NonNull
  public static FragmentStockAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView root of this layout, because the cast at construction
   * throws ClassCastException for any other root type. Lookups run in field order, so if
   * stub_empty and stub_ggt are both absent, the message names stub_empty.
   */
  @NonNull
  public static FragmentStockAnalyzeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content_layout;
      SkinCompatLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.stub_broker;
      ViewStub brokerStub = rootView.findViewById(id);
      if (brokerStub == null) {
        break missingId;
      }

      id = R.id.stub_empty;
      ViewStub emptyStub = rootView.findViewById(id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.stub_ggt;
      ViewStub ggtStub = rootView.findViewById(id);
      if (ggtStub == null) {
        break missingId;
      }

      id = R.id.stub_selling_ratio;
      ViewStub sellingRatioStub = rootView.findViewById(id);
      if (sellingRatioStub == null) {
        break missingId;
      }

      id = R.id.stub_valuation;
      ViewStub valuationStub = rootView.findViewById(id);
      if (valuationStub == null) {
        break missingId;
      }

      id = R.id.us_stub_selling_ratio;
      ViewStub usSellingRatioStub = rootView.findViewById(id);
      if (usSellingRatioStub == null) {
        break missingId;
      }

      return new FragmentStockAnalyzeBinding((NestedScrollView) rootView, contentLayout, brokerStub,
          emptyStub, ggtStub, sellingRatioStub, valuationStub, usSellingRatioStub);
    }
    // id still holds the value set just before the failing lookup, and getResourceName turns it
    // into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
