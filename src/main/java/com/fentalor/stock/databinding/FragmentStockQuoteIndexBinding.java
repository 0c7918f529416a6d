/*
 * Binds the fragment_stock_quote_index layout, whose root is a CoordinatorLayout, to three typed
 * child views. inflate builds the tree and hands it to bind. bind finds the app bar, the
 * constituents container and the ETF text view by id, in that order, and builds the binding only
 * when all three are present. Otherwise it throws, naming the first id it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class FragmentStockQuoteIndexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A FrameLayout under fragment_container_constituents, so it can host a child fragment's view.
   */
  @NonNull
  public final FrameLayout fragmentContainerConstituents;

  @NonNull
  public final SkinCompatTextView textMarketEtf;

  private FragmentStockQuoteIndexBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fragmentContainerConstituents,
      @NonNull SkinCompatTextView textMarketEtf) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.fragmentContainerConstituents = fragmentContainerConstituents;
    this.textMarketEtf = textMarketEtf;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStockQuoteIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockQuoteIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view; attaching happens only through
    // addView below, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_stock_quote_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockQuoteIndexBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a failed lookup leaves the missing id here for
    // the message.
    int id;
    missingId: {
      // The field name appBarLayout maps to the id appbar_layout; the two are spelled differently.
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container_constituents;
      FrameLayout fragmentContainerConstituents = rootView.findViewById(id);
      if (fragmentContainerConstituents == null) {
        break missingId;
      }

      id = R.id.text_market_etf;
      SkinCompatTextView textMarketEtf = rootView.findViewById(id);
      if (textMarketEtf == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a CoordinatorLayout
      // fails with ClassCastException rather than the missing-id error.
      return new FragmentStockQuoteIndexBinding((CoordinatorLayout) rootView, appBarLayout,
          fragmentContainerConstituents, textMarketEtf);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
