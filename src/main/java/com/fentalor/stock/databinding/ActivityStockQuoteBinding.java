/*
 * Binds the stock quote screen, whose root is a ConstraintLayout, to its title view, its fragment
 * container and two ViewStubs. inflate builds R.layout.activity_stock_quote and passes the root to
 * bind. bind finds each id in turn and either builds the binding or throws, naming the first id
 * that is missing.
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
import com.fentalor.stock.module.quote.view.stockdetail.StockTitleView;

public final class ActivityStockQuoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the stub itself. After ViewStub.inflate, the stub is removed from the tree and
   * replaced, so this field then points to a detached view.
   */
  @NonNull
  public final ViewStub barBottomViewStub;

  @NonNull
  public final FragmentContainerView stockFragmentContainer;

  @NonNull
  public final ViewStub stockNoticeViewStub;

  @NonNull
  public final StockTitleView stockTitle;

  private ActivityStockQuoteBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityStockQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. The parent, when one is given,
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_stock_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockQuoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind expects both stubs to still be in the tree. Once a stub has been inflated, it is
      // removed, so a later bind on this root can fail at this id.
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
      StockTitleView stockTitle = rootView.findViewById(id);
      if (stockTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups have succeeded.
      return new ActivityStockQuoteBinding((ConstraintLayout) rootView, barBottomViewStub,
          stockFragmentContainer, stockNoticeViewStub, stockTitle);
    }
    // The message names the entry that failed, for example id/stock_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
