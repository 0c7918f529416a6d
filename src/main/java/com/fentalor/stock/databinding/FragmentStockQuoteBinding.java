/*
 * Binds the quote layout, whose FrameLayout root holds two ViewStub placeholders under stub_index
 * and stub_stock. inflate builds the tree, and bind finds both stubs, throwing with the resource
 * name of the first one that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FragmentStockQuoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself; ViewStub.inflate succeeds only once because the stub removes itself
   * from its parent, after which this field still points at the detached stub.
   */
  @NonNull
  public final ViewStub stubIndex;

  @NonNull
  public final ViewStub stubStock;

  private FragmentStockQuoteBinding(@NonNull FrameLayout rootView, @NonNull ViewStub stubIndex,
      @NonNull ViewStub stubStock) {
    this.rootView = rootView;
    this.stubIndex = stubIndex;
    this.stubStock = stubStock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the layout root, not the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_stock_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockQuoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stub_index;
      ViewStub stubIndex = rootView.findViewById(id);
      if (stubIndex == null) {
        break missingId;
      }

      id = R.id.stub_stock;
      ViewStub stubStock = rootView.findViewById(id);
      if (stubStock == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both stubs are found, so a missing stub is reported
      // first.
      return new FragmentStockQuoteBinding((FrameLayout) rootView, stubIndex, stubStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
