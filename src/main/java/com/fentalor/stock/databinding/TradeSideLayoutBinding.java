/*
 * Binds the trade_side_layout layout, rooted at a LinearLayout, exposing a text view, two radio
 * buttons and their radio group. bind resolves those four children by ID in declaration order and
 * treats the root itself as tradeSideLayout. If it cannot find a child, it throws naming the first
 * ID missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class TradeSideLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView businessMoreTv;

  @NonNull
  public final RadioButton moreRb;

  @NonNull
  public final RadioButton shortSellingRb;

  @NonNull
  public final LinearLayout tradeSideLayout;

  @NonNull
  public final RadioGroup tradeSideRg;

  private TradeSideLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView businessMoreTv,
      @NonNull RadioButton moreRb, @NonNull RadioButton shortSellingRb,
      @NonNull LinearLayout tradeSideLayout, @NonNull RadioGroup tradeSideRg) {
    this.rootView = rootView;
    this.businessMoreTv = businessMoreTv;
    this.moreRb = moreRb;
    this.shortSellingRb = shortSellingRb;
    this.tradeSideLayout = tradeSideLayout;
    this.tradeSideRg = tradeSideRg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; callers place getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the branch below controls it; the parent only shapes layout
    // params.
    View root = inflater.inflate(R.layout.trade_side_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSideLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search is what lets the code after the block report which view was
      // missing.
      id = R.id.business_more_tv;
      TextView businessMoreTv = rootView.findViewById(id);
      if (businessMoreTv == null) {
        break missingId;
      }

      id = R.id.more_rb;
      RadioButton moreRb = rootView.findViewById(id);
      if (moreRb == null) {
        break missingId;
      }

      id = R.id.short_selling_rb;
      RadioButton shortSellingRb = rootView.findViewById(id);
      if (shortSellingRb == null) {
        break missingId;
      }

      // The root itself is the trade side layout.
      LinearLayout tradeSideLayout = (LinearLayout) rootView;

      // The radio group is looked up after the root cast, so a root that is not a LinearLayout
      // throws ClassCastException before trade_side_rg is checked.
      id = R.id.trade_side_rg;
      RadioGroup tradeSideRg = rootView.findViewById(id);
      if (tradeSideRg == null) {
        break missingId;
      }

      // rootView and tradeSideLayout reference one object; both come from the same cast.
      return new TradeSideLayoutBinding((LinearLayout) rootView, businessMoreTv, moreRb,
          shortSellingRb, tradeSideLayout, tradeSideRg);
    }
    // For example, a layout lacking more_rb leaves id equal to R.id.more_rb, and its resource name
    // ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
