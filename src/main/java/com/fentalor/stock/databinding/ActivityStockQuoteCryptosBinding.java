/*
 * Binds the cryptos variant of the quote screen, built from R.layout.activity_stock_quote_cryptos.
 * It exposes a ConstraintLayout root, a fragment container, two ViewStubs and a title view.
 * inflate builds that layout and hands the root to bind. bind looks up the four ids in order and
 * either builds the binding or throws, naming the first id that is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.StockTitleView;

/**
 * Same ids as ActivityStockQuoteBinding, but stockTitle is
 * com.fentalor.stock.cryptos.StockTitleView. R.layout.activity_stock_quote_cryptos must declare
 * that class; the other StockTitleView would fail with ClassCastException in bind.
 */
public final class ActivityStockQuoteCryptosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub itself. ViewStub.inflate removes the stub from the tree, so afterwards this
   * field points to a detached view, and a fresh bind on the root can fail at this id.
   */
  @NonNull
  public final ViewStub barBottomViewStub;

  @NonNull
  public final FragmentContainerView stockFragmentContainer;

  @NonNull
  public final ViewStub stockNoticeViewStub;

  @NonNull
  public final StockTitleView stockTitle;

  private ActivityStockQuoteCryptosBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub barBottomViewStub,
      @NonNull FragmentContainerView stockFragmentContainer,
      @NonNull ViewStub stockNoticeViewStub, @NonNull StockTitleView stockTitle) {
    this.rootView = rootView;
    this.barBottomViewStub = barBottomViewStub;
    this.stockFragmentContainer = stockFragmentContainer;
    this.stockNoticeViewStub = stockNoticeViewStub;
    this.stockTitle = stockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockQuoteCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockQuoteCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false so the returned view is the layout root, then attaches it by
    // hand. Passing attachToParent as true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_stock_quote_cryptos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockQuoteCryptosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar_bottom_view_stub;
      ViewStub barBottomViewStub = rootView.findViewById(id);
      if (barBottomViewStub == null) {
        break missingId;
      }

      id = R.id.stock_fragment_container;
      FragmentContainerView stockFragmentContainer = rootView.findViewById(id);
      if (stockFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stock_notice_view_stub;
      ViewStub stockNoticeViewStub = rootView.findViewById(id);
      if (stockNoticeViewStub == null) {
        break missingId;
      }

      id = R.id.stock_title;
      // The cast happens on this assignment, before the null check. An absent view leads to the
      // NullPointerException below, while a view of the wrong class throws ClassCastException
      // here.
      StockTitleView stockTitle = rootView.findViewById(id);
      if (stockTitle == null) {
        break missingId;
      }

      return new ActivityStockQuoteCryptosBinding((ConstraintLayout) rootView, barBottomViewStub,
          stockFragmentContainer, stockNoticeViewStub, stockTitle);
    }
    // id still holds the last id tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
