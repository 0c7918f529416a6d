/*
 * Binds the activity_stock_warning layout to typed view references. inflate parses the layout and
 * hands its root to bind, which looks up eleven required child views by ID and throws a
 * NullPointerException naming the first ID it cannot find. On success the binding keeps the
 * LinearLayout root and each child in final fields, so callers read views directly instead of
 * repeating lookups. Callers either go through inflate, which ends in bind, or call bind alone on
 * a view tree already built from this layout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityStockWarningBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed LinearLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnAddContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView stockChgTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView stockPriceTv;

  @NonNull
  public final TextView stockRisePriceTv;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView warningAddBtn;

  @NonNull
  public final RecyclerView warningRv;

  @NonNull
  public final StateLayout warningStateLayout;

  /**
   * Private, so instances come only from bind, which passes each view in only after checking it is
   * non-null.
   */
  private ActivityStockWarningBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnAddContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView stockChgTv, @NonNull TextView stockNameTv, @NonNull TextView stockPriceTv,
      @NonNull TextView stockRisePriceTv, @NonNull TitleBar titleBar,
      @NonNull TextView tvPermissionTip, @NonNull TextView warningAddBtn,
      @NonNull RecyclerView warningRv, @NonNull StateLayout warningStateLayout) {
    this.rootView = rootView;
    this.btnAddContainer = btnAddContainer;
    this.refreshLayout = refreshLayout;
    this.stockChgTv = stockChgTv;
    this.stockNameTv = stockNameTv;
    this.stockPriceTv = stockPriceTv;
    this.stockRisePriceTv = stockRisePriceTv;
    this.titleBar = titleBar;
    this.tvPermissionTip = tvPermissionTip;
    this.warningAddBtn = warningAddBtn;
    this.warningRv = warningRv;
    this.warningStateLayout = warningStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false leaves the root detached and without layout params taken
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false but still passes parent, so the root can take layout
    // params from it. LayoutInflater returns the parent instead of the layout root when it
    // attaches, so attaching is done separately below to keep bind working on the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_stock_warning, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockWarningBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each step sets id, searches rootView and its descendants, and breaks out on the first null.
    // The return inside runs only if all eleven lookups succeed. A view found under an ID but of
    // another class fails the typed assignment with ClassCastException rather than breaking.
    missingId: {
      id = R.id.btn_add_container;
      FrameLayout btnAddContainer = rootView.findViewById(id);
      if (btnAddContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stock_chg_tv;
      TextView stockChgTv = rootView.findViewById(id);
      if (stockChgTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_price_tv;
      TextView stockPriceTv = rootView.findViewById(id);
      if (stockPriceTv == null) {
        break missingId;
      }

      id = R.id.stock_rise_price_tv;
      TextView stockRisePriceTv = rootView.findViewById(id);
      if (stockRisePriceTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_permission_tip;
      TextView tvPermissionTip = rootView.findViewById(id);
      if (tvPermissionTip == null) {
        break missingId;
      }

      id = R.id.warning_add_btn;
      TextView warningAddBtn = rootView.findViewById(id);
      if (warningAddBtn == null) {
        break missingId;
      }

      id = R.id.warning_rv;
      RecyclerView warningRv = rootView.findViewById(id);
      if (warningRv == null) {
        break missingId;
      }

      id = R.id.warning_state_layout;
      StateLayout warningStateLayout = rootView.findViewById(id);
      if (warningStateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given a view from another layout.
      return new ActivityStockWarningBinding((LinearLayout) rootView, btnAddContainer,
          refreshLayout, stockChgTv, stockNameTv, stockPriceTv, stockRisePriceTv, titleBar,
          tvPermissionTip, warningAddBtn, warningRv, warningStateLayout);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:type/entry; if the RecyclerView is absent, the message ends in id/warning_rv. This
    // local reuses the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
