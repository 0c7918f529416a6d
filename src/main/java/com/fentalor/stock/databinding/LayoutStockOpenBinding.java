/*
 * Binds the layout_stock_open resource by inflating it straight into a required parent, which then
 * acts as the binding's root. bind finds the two TextViews inside it and fails with the missing
 * id's name if either is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutStockOpenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGuideTips;

  @NonNull
  public final TextView tvGuideAction;

  private LayoutStockOpenBinding(@NonNull View rootView, @NonNull TextView tvGuideTips, @NonNull TextView tvGuideAction) {
    this.rootView = rootView;
    this.tvGuideTips = tvGuideTips;
    this.tvGuideAction = tvGuideAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStockOpenBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the new views to parent, so they are already its descendants
    // when bind searches it.
    inflater.inflate(R.layout.layout_stock_open, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStockOpenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_guide_tips;
      TextView tvGuideTips = rootView.findViewById(id);
      if (tvGuideTips == null) {
        break missingId;
      }

      id = R.id.tv_guide_action;
      TextView tvGuideAction = rootView.findViewById(id);
      if (tvGuideAction == null) {
        break missingId;
      }

      // rootView is kept uncast, so getRoot returns a plain View. After inflate, it is the parent
      // that was passed in.
      return new LayoutStockOpenBinding(rootView, tvGuideTips, tvGuideAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
