/*
 * Binds the fragment_stock_quote_stock layout, whose root is an ObservableScrollView, to that
 * scroll view and a FrameLayout container. inflate builds the tree and passes it to bind. bind
 * performs only one id lookup, for fragment_container_analyze, and takes the scroll view from the
 * root itself.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ObservableScrollView;

public final class FragmentStockQuoteStockBinding implements ViewBinding {
  @NonNull
  private final ObservableScrollView root;

  @NonNull
  public final FrameLayout fragmentContainerAnalyze;

  /**
   * The same object as root; it is exposed under this name as well as through getRoot.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  private FragmentStockQuoteStockBinding(@NonNull ObservableScrollView root,
      @NonNull FrameLayout fragmentContainerAnalyze, @NonNull ObservableScrollView scrollView) {
    this.root = root;
    this.fragmentContainerAnalyze = fragmentContainerAnalyze;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ObservableScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStockQuoteStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockQuoteStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.fragment_stock_quote_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockQuoteStockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_analyze;
      FrameLayout fragmentContainerAnalyze = rootView.findViewById(id);
      if (fragmentContainerAnalyze == null) {
        break missingId;
      }

      // Cast from the root instead of found by id, so this step cannot trigger the missing-id
      // exception; a root of another type throws ClassCastException.
      ObservableScrollView scrollView = (ObservableScrollView) rootView;

      return new FragmentStockQuoteStockBinding((ObservableScrollView) rootView,
          fragmentContainerAnalyze, scrollView);
    }
    // Only fragment_container_analyze can be missing here, so it is the id this message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
