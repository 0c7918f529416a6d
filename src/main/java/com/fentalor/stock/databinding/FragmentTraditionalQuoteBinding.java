/*
 * Binds the fragment_traditional_quote layout: a LinearLayout root holding an
 * ObservableScrollView, five custom views from the stockdetail package, two FrameLayout containers
 * and three ViewStubs. Either inflate overload builds the tree and passes it to bind. bind finds
 * all eleven required ids under the root in a fixed order and builds the binding only if each one
 * is present. The stubs are kept as stubs, so their contents exist only after a caller inflates
 * them.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ObservableScrollView;
import com.fentalor.stock.module.quote.view.stockdetail.StockBasicTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockChartTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockDealTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockExtraPankouTraditionalView;
import com.fentalor.stock.module.quote.view.stockdetail.StockPankouTraditionalView;

public final class FragmentTraditionalQuoteBinding implements ViewBinding {
  /**
   * Root view. bind casts the bound view to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ObservableScrollView traditionalScrollView;

  @NonNull
  public final StockBasicTraditionalView traditionalBasicView;

  @NonNull
  public final FrameLayout traditionalChartContainer;

  @NonNull
  public final StockChartTraditionalView traditionalChartView;

  @NonNull
  public final StockPankouTraditionalView traditionalPankouView;

  @NonNull
  public final StockExtraPankouTraditionalView traditionalExtraPankouView;

  @NonNull
  public final StockDealTraditionalView traditionalDealView;

  @NonNull
  public final FrameLayout traditionalCashFlowLayout;

  /**
   * Holds the ViewStub object itself. After ViewStub.inflate() swaps the stub out of the
   * hierarchy, this field still points at the detached stub, so callers should keep the view that
   * inflate() returns. stubBrokerBmp and stubTickTraditional behave the same way.
   */
  @NonNull
  public final ViewStub stubBrokerTraditional;

  @NonNull
  public final ViewStub stubBrokerBmp;

  @NonNull
  public final ViewStub stubTickTraditional;

  private FragmentTraditionalQuoteBinding(@NonNull LinearLayout rootView, @NonNull ObservableScrollView traditionalScrollView, @NonNull StockBasicTraditionalView traditionalBasicView, @NonNull FrameLayout traditionalChartContainer, @NonNull StockChartTraditionalView traditionalChartView, @NonNull StockPankouTraditionalView traditionalPankouView, @NonNull StockExtraPankouTraditionalView traditionalExtraPankouView, @NonNull StockDealTraditionalView traditionalDealView, @NonNull FrameLayout traditionalCashFlowLayout, @NonNull ViewStub stubBrokerTraditional, @NonNull ViewStub stubBrokerBmp, @NonNull ViewStub stubTickTraditional) {
    this.rootView = rootView;
    this.traditionalScrollView = traditionalScrollView;
    this.traditionalBasicView = traditionalBasicView;
    this.traditionalChartContainer = traditionalChartContainer;
    this.traditionalChartView = traditionalChartView;
    this.traditionalPankouView = traditionalPankouView;
    this.traditionalExtraPankouView = traditionalExtraPankouView;
    this.traditionalDealView = traditionalDealView;
    this.traditionalCashFlowLayout = traditionalCashFlowLayout;
    this.stubBrokerTraditional = stubBrokerTraditional;
    this.stubBrokerBmp = stubBrokerBmp;
    this.stubTickTraditional = stubTickTraditional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTraditionalQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraditionalQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the value handed to bind;
    // attaching by hand afterwards still lets a non-null parent supply layout params. If
    // attachToParent is true while parent is null, addView fails.
    View root = inflater.inflate(R.layout.fragment_traditional_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTraditionalQuoteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the first absent view in this
    // order. For example, with traditional_deal_view and stub_tick_traditional both missing, the
    // message reports traditional_deal_view.
    missingId: {
      id = R.id.traditional_scroll_view;
      ObservableScrollView traditionalScrollView = rootView.findViewById(id);
      if (traditionalScrollView == null) {
        break missingId;
      }

      id = R.id.traditional_basic_view;
      StockBasicTraditionalView traditionalBasicView = rootView.findViewById(id);
      if (traditionalBasicView == null) {
        break missingId;
      }

      id = R.id.traditional_chart_container;
      FrameLayout traditionalChartContainer = rootView.findViewById(id);
      if (traditionalChartContainer == null) {
        break missingId;
      }

      id = R.id.traditional_chart_view;
      StockChartTraditionalView traditionalChartView = rootView.findViewById(id);
      if (traditionalChartView == null) {
        break missingId;
      }

      id = R.id.traditional_pankou_view;
      StockPankouTraditionalView traditionalPankouView = rootView.findViewById(id);
      if (traditionalPankouView == null) {
        break missingId;
      }

      id = R.id.traditional_extra_pankou_view;
      StockExtraPankouTraditionalView traditionalExtraPankouView = rootView.findViewById(id);
      if (traditionalExtraPankouView == null) {
        break missingId;
      }

      id = R.id.traditional_deal_view;
      StockDealTraditionalView traditionalDealView = rootView.findViewById(id);
      if (traditionalDealView == null) {
        break missingId;
      }

      id = R.id.traditional_cash_flow_layout;
      FrameLayout traditionalCashFlowLayout = rootView.findViewById(id);
      if (traditionalCashFlowLayout == null) {
        break missingId;
      }

      // The stubs are found only while they are still uninflated, because an inflated ViewStub has
      // been removed from the tree. bind therefore has to run before any stub is inflated.
      id = R.id.stub_broker_traditional;
      ViewStub stubBrokerTraditional = rootView.findViewById(id);
      if (stubBrokerTraditional == null) {
        break missingId;
      }

      id = R.id.stub_broker_bmp;
      ViewStub stubBrokerBmp = rootView.findViewById(id);
      if (stubBrokerBmp == null) {
        break missingId;
      }

      id = R.id.stub_tick_traditional;
      ViewStub stubTickTraditional = rootView.findViewById(id);
      if (stubTickTraditional == null) {
        break missingId;
      }

      // All eleven views were found. The cast requires the layout root to be a LinearLayout.
      return new FragmentTraditionalQuoteBinding((LinearLayout) rootView, traditionalScrollView, traditionalBasicView, traditionalChartContainer, traditionalChartView, traditionalPankouView, traditionalExtraPankouView, traditionalDealView, traditionalCashFlowLayout, stubBrokerTraditional, stubBrokerBmp, stubTickTraditional);
    }
    // Converts the failing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
