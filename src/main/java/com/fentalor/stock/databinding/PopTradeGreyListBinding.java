/*
 * Binds the pop_trade_grey_list layout, whose root must be a LinearLayout, to typed fields for a
 * recycler and a bottom view. Both `inflate` overloads create the layout and hand its root to
 * `bind`. `bind` looks the two children up by id and throws, naming the first one missing, if
 * either is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.skin.SkinRecyclerView;

public final class PopTradeGreyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinRecyclerView greyListRecycler;

  @NonNull
  public final View bottomView;

  private PopTradeGreyListBinding(@NonNull LinearLayout rootView,
      @NonNull SkinRecyclerView greyListRecycler, @NonNull View bottomView) {
    this.rootView = rootView;
    this.greyListRecycler = greyListRecycler;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTradeGreyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTradeGreyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches (false); the root is added afterwards only on request, so
    // `parent` must be non-null when `attachToParent` is true. A non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.pop_trade_grey_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTradeGreyListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // `rv_grey_list` is checked before `view_bottom`; if both are absent, only `rv_grey_list` is
    // named.
    missingId: {
      id = R.id.rv_grey_list;
      SkinRecyclerView greyListRecycler = rootView.findViewById(id);
      if (greyListRecycler == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root given to `bind` is not a LinearLayout.
      return new PopTradeGreyListBinding((LinearLayout) rootView, greyListRecycler, bottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
