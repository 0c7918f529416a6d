/*
 * Binds R.layout.activity_stock_detail_land_cryptos, whose root is a RelativeLayout, to five typed
 * views: a back icon, previous and next text views, the layout holding those two, and a
 * FragmentContainerView. inflate builds the tree and passes its root to bind, which finds each
 * view by ID and builds the binding only when all are present; otherwise it throws naming the
 * first ID it could not find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ActivityStockDetailLandCryptosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from iv_back; nextText and preText likewise come from next_tv and pre_tv, so field names
   * do not match their IDs.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final LinearLayout preNextLayout;

  @NonNull
  public final TextView preText;

  /**
   * Only a reference to the container view; bind places no fragment in it.
   */
  @NonNull
  public final FragmentContainerView stockFragmentContainer;

  private ActivityStockDetailLandCryptosBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView nextText, @NonNull LinearLayout preNextLayout,
      @NonNull TextView preText, @NonNull FragmentContainerView stockFragmentContainer) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.nextText = nextText;
    this.preNextLayout = preNextLayout;
    this.preText = preText;
    this.stockFragmentContainer = stockFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockDetailLandCryptosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always returns the layout root, never the parent, and attaching with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityStockDetailLandCryptosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_detail_land_cryptos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockDetailLandCryptosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends in the exception below.
    int id;
    // Lookup order is iv_back, next_tv, pre_next_layout, pre_tv and stock_fragment_container; with
    // several missing, the earliest in this order is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.pre_next_layout;
      LinearLayout preNextLayout = rootView.findViewById(id);
      if (preNextLayout == null) {
        break missingId;
      }

      id = R.id.pre_tv;
      TextView preText = rootView.findViewById(id);
      if (preText == null) {
        break missingId;
      }

      id = R.id.stock_fragment_container;
      FragmentContainerView stockFragmentContainer = rootView.findViewById(id);
      if (stockFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so another top-level element type fails with
      // ClassCastException.
      return new ActivityStockDetailLandCryptosBinding((RelativeLayout) rootView, backIcon,
          nextText, preNextLayout, preText, stockFragmentContainer);
    }
    // The exception carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
