/*
 * Holds typed references to the views of the stock_quote_common_layout resource, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or call bind directly on a view tree that already exists. bind looks up
 * sixteen required views by id in a fixed order and wraps the company-act subtree in its own
 * IncludeCompanyActBinding. It builds the object only when every lookup succeeds, and otherwise
 * throws with the name of the first missing id. All fields are final, so one instance stays tied
 * to the one tree it was bound to.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.AccountGuideView;
import com.fentalor.stock.module.quote.stockquote.views.StallGuideView;
import com.fentalor.stock.module.quote.view.stockdetail.StockChartView;
import com.fentalor.stock.module.quote.view.stockdetail.StockPankouView;

public final class StockQuoteCommonLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StallGuideView arcaGuide;

  /**
   * This and the other ViewStub fields hold the stub itself, so once a stub is inflated it has
   * left the hierarchy and the field no longer points at what is shown in its place.
   */
  @NonNull
  public final ViewStub containerCashFlow;

  @NonNull
  public final ViewStub deepLayout;

  /**
   * Not a view but a nested binding for the subtree found under layout_company_act, built in bind.
   */
  @NonNull
  public final IncludeCompanyActBinding companyAct;

  @NonNull
  public final ViewStub noPermissionLayout;

  /**
   * A Space view takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space spaceCross;

  @NonNull
  public final StockChartView stockChartView;

  @NonNull
  public final ViewStub stockCrossPort;

  @NonNull
  public final ViewStub stockExtView;

  @NonNull
  public final ViewStub stockGreyProgress;

  @NonNull
  public final ViewStub stockIpoProgress;

  @NonNull
  public final StockPankouView stockPankouView;

  @NonNull
  public final ViewStub stubCas;

  @NonNull
  public final AccountGuideView accountGuide;

  @NonNull
  public final ViewStub viewStubBroker;

  @NonNull
  public final ViewStub viewStubDeal;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null and found under rootView.
   */
  private StockQuoteCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull StallGuideView arcaGuide, @NonNull ViewStub containerCashFlow,
      @NonNull ViewStub deepLayout, @NonNull IncludeCompanyActBinding companyAct,
      @NonNull ViewStub noPermissionLayout, @NonNull Space spaceCross,
      @NonNull StockChartView stockChartView, @NonNull ViewStub stockCrossPort,
      @NonNull ViewStub stockExtView, @NonNull ViewStub stockGreyProgress,
      @NonNull ViewStub stockIpoProgress, @NonNull StockPankouView stockPankouView,
      @NonNull ViewStub stubCas, @NonNull AccountGuideView accountGuide,
      @NonNull ViewStub viewStubBroker, @NonNull ViewStub viewStubDeal) {
    this.rootView = rootView;
    this.arcaGuide = arcaGuide;
    this.containerCashFlow = containerCashFlow;
    this.deepLayout = deepLayout;
    this.companyAct = companyAct;
    this.noPermissionLayout = noPermissionLayout;
    this.spaceCross = spaceCross;
    this.stockChartView = stockChartView;
    this.stockCrossPort = stockCrossPort;
    this.stockExtView = stockExtView;
    this.stockGreyProgress = stockGreyProgress;
    this.stockIpoProgress = stockIpoProgress;
    this.stockPankouView = stockPankouView;
    this.stubCas = stubCas;
    this.accountGuide = accountGuide;
    this.viewStubBroker = viewStubBroker;
    this.viewStubDeal = viewStubDeal;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
   * and the caller must add the root to a container itself.
   */
  @NonNull
  public static StockQuoteCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockQuoteCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params of the parent's type, but attach stays
    // false so that inflate returns the layout's root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.stock_quote_common_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so parent must be non-null whenever
      // attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants, and rootView must be this layout's root,
   * because the final cast to ConstraintLayout throws ClassCastException otherwise.
   */
  @NonNull
  public static StockQuoteCommonLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw with id still set. For example, if arca_guide is found but container_cash_flow
    // is not, the block exits with id equal to R.id.container_cash_flow.
    missingId: {
      id = R.id.arca_guide;
      // findViewById is generic, so its result is cast to StallGuideView on assignment; a view of
      // another class under this id throws ClassCastException instead of taking the missing-view
      // path.
      StallGuideView arcaGuide = rootView.findViewById(id);
      if (arcaGuide == null) {
        break missingId;
      }

      id = R.id.container_cash_flow;
      ViewStub containerCashFlow = rootView.findViewById(id);
      if (containerCashFlow == null) {
        break missingId;
      }

      id = R.id.deep_layout;
      ViewStub deepLayout = rootView.findViewById(id);
      if (deepLayout == null) {
        break missingId;
      }

      id = R.id.layout_company_act;
      // Fetched as a plain View because only IncludeCompanyActBinding.bind needs it.
      View layoutCompanyAct = rootView.findViewById(id);
      if (layoutCompanyAct == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure in the nested bind propagates before the
      // remaining ids are checked.
      IncludeCompanyActBinding companyAct = IncludeCompanyActBinding.bind(layoutCompanyAct);

      id = R.id.no_permission_layout;
      ViewStub noPermissionLayout = rootView.findViewById(id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.space_cross;
      Space spaceCross = rootView.findViewById(id);
      if (spaceCross == null) {
        break missingId;
      }

      id = R.id.stock_chart_view;
      StockChartView stockChartView = rootView.findViewById(id);
      if (stockChartView == null) {
        break missingId;
      }

      id = R.id.stock_cross_port;
      ViewStub stockCrossPort = rootView.findViewById(id);
      if (stockCrossPort == null) {
        break missingId;
      }

      id = R.id.stock_ext_view;
      ViewStub stockExtView = rootView.findViewById(id);
      if (stockExtView == null) {
        break missingId;
      }

      id = R.id.stock_grey_progress;
      ViewStub stockGreyProgress = rootView.findViewById(id);
      if (stockGreyProgress == null) {
        break missingId;
      }

      id = R.id.stock_ipo_progress;
      ViewStub stockIpoProgress = rootView.findViewById(id);
      if (stockIpoProgress == null) {
        break missingId;
      }

      id = R.id.stock_pankou_view;
      StockPankouView stockPankouView = rootView.findViewById(id);
      if (stockPankouView == null) {
        break missingId;
      }

      id = R.id.stub_cas;
      ViewStub stubCas = rootView.findViewById(id);
      if (stubCas == null) {
        break missingId;
      }

      id = R.id.v_account_guide;
      AccountGuideView accountGuide = rootView.findViewById(id);
      if (accountGuide == null) {
        break missingId;
      }

      id = R.id.view_stub_broker;
      ViewStub viewStubBroker = rootView.findViewById(id);
      if (viewStubBroker == null) {
        break missingId;
      }

      id = R.id.view_stub_deal;
      ViewStub viewStubDeal = rootView.findViewById(id);
      if (viewStubDeal == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups have succeeded.
      return new StockQuoteCommonLayoutBinding((ConstraintLayout) rootView, arcaGuide,
          containerCashFlow, deepLayout, companyAct, noPermissionLayout, spaceCross, stockChartView,
          stockCrossPort, stockExtView, stockGreyProgress, stockIpoProgress, stockPankouView,
          stubCas, accountGuide, viewStubBroker, viewStubDeal);
    }
    // The numeric id is resolved to its resource name only on this failure path, to make the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
