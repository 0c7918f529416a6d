/*
 * Binds the fragment_stock_detail_land layout under a RelativeLayout root. The layout holds chart
 * and cross-info views, a drag group, drawing tools, tip texts, a ViewStub, and a header wrapped
 * in its own LayoutStockQuoteLandHeadBinding. inflate builds the hierarchy and passes it to bind,
 * which resolves eleven children by id in field order. bind throws a NullPointerException naming
 * the first child that is absent. The header is exposed only as the nested binding, not as a raw
 * view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.cryptos.ChartsLandLayout;
import com.fentalor.stock.cryptos.StockCrossInfoView;
import com.fentalor.stock.module.quote.stockquote.views.DrawToolsLayout;
import com.zaldavex.draw.views.DragViewGroup;

public final class FragmentStockDetailLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * Looked up by R.id.chat_container; the field name and the id differ, so search the layout by
   * the id.
   */
  @NonNull
  public final ChartsLandLayout chartContainer;

  @NonNull
  public final StockCrossInfoView crossContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final DragViewGroup dragLayout;

  @NonNull
  public final LinearLayout drawTipLayout;

  @NonNull
  public final DrawToolsLayout drawTools;

  /**
   * Nested binding that bind creates with LayoutStockQuoteLandHeadBinding.bind from the view whose
   * id is ll_header.
   */
  @NonNull
  public final LayoutStockQuoteLandHeadBinding headBinding;

  /**
   * A ViewStub leaves the hierarchy once inflated, and this field then refers to the detached
   * stub.
   */
  @NonNull
  public final ViewStub noPermissionStub;

  @NonNull
  public final TextView outsideTipText;

  @NonNull
  public final TextView shapeNameText;

  @NonNull
  public final TextView stepText;

  /**
   * Private; bind calls it after all eleven lookups have returned non-null, passing the nested
   * header binding in place of the raw header view.
   */
  private FragmentStockDetailLandBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ChartsLandLayout chartContainer, @NonNull StockCrossInfoView crossContainer,
      @NonNull View divider, @NonNull DragViewGroup dragLayout, @NonNull LinearLayout drawTipLayout,
      @NonNull DrawToolsLayout drawTools, @NonNull LayoutStockQuoteLandHeadBinding headBinding,
      @NonNull ViewStub noPermissionStub, @NonNull TextView outsideTipText,
      @NonNull TextView shapeNameText, @NonNull TextView stepText) {
    this.rootLayout = rootLayout;
    this.chartContainer = chartContainer;
    this.crossContainer = crossContainer;
    this.divider = divider;
    this.dragLayout = dragLayout;
    this.drawTipLayout = drawTipLayout;
    this.drawTools = drawTools;
    this.headBinding = headBinding;
    this.noPermissionStub = noPermissionStub;
    this.outsideTipText = outsideTipText;
    this.shapeNameText = shapeNameText;
    this.stepText = stepText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentStockDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. The parent
   * goes to the inflater with attach false, so the root's layout params come from it before the
   * view is added.
   */
  @NonNull
  public static FragmentStockDetailLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_detail_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockDetailLandBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.chat_container;
      ChartsLandLayout chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.cross_container;
      StockCrossInfoView crossContainer = rootView.findViewById(id);
      if (crossContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drag_layout;
      DragViewGroup dragLayout = rootView.findViewById(id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.draw_tip_layout;
      LinearLayout drawTipLayout = rootView.findViewById(id);
      if (drawTipLayout == null) {
        break missingId;
      }

      id = R.id.draw_tools;
      DrawToolsLayout drawTools = rootView.findViewById(id);
      if (drawTools == null) {
        break missingId;
      }

      // The header is first fetched as a plain View and checked here. An absent ll_header is
      // therefore reported by this method under its own id, before any nested bind runs.
      id = R.id.ll_header;
      View llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates straight out of this method and does
      // not reach the missingId handler below.
      LayoutStockQuoteLandHeadBinding headBinding = LayoutStockQuoteLandHeadBinding.bind(llHeader);

      id = R.id.no_permission_layout;
      ViewStub noPermissionStub = rootView.findViewById(id);
      if (noPermissionStub == null) {
        break missingId;
      }

      id = R.id.outside_tip_tv;
      TextView outsideTipText = rootView.findViewById(id);
      if (outsideTipText == null) {
        break missingId;
      }

      id = R.id.shape_name_tv;
      TextView shapeNameText = rootView.findViewById(id);
      if (shapeNameText == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepText = rootView.findViewById(id);
      if (stepText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException here even after every child was found.
      return new FragmentStockDetailLandBinding((RelativeLayout) rootView, chartContainer,
          crossContainer, divider, dragLayout, drawTipLayout, drawTools, headBinding,
          noPermissionStub, outsideTipText, shapeNameText, stepText);
    }
    // id holds the last id assigned; for example, if only step_tv is missing, the ten earlier
    // lookups pass and the message names step_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
