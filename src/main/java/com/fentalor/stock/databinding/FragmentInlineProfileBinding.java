/*
 * Gives typed access to the nineteen SkinCompatTextView children of the fragment_inline_profile
 * layout, whose root is a NestedScrollView rather than a LinearLayout. The inflate overloads
 * create the tree and pass its root to bind. bind looks up each text view by id in the order of
 * the field declarations and hands them all, with the root, to the private constructor. If any id
 * is missing, bind stops at that id and throws a NullPointerException naming it, so a returned
 * binding has all nineteen fields set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class FragmentInlineProfileBinding implements ViewBinding {
  /**
   * getRoot returns this NestedScrollView, so callers that need the root as a scroll container get
   * it without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Brief fields exist only for ids tv_brief1, 4, 5, 6, 8 and 9. Adding a field for another number
   * also needs a lookup in bind and a constructor parameter.
   */
  @NonNull
  public final SkinCompatTextView tvBrief1;

  @NonNull
  public final SkinCompatTextView tvBrief4;

  @NonNull
  public final SkinCompatTextView tvBrief5;

  @NonNull
  public final SkinCompatTextView tvBrief6;

  @NonNull
  public final SkinCompatTextView tvBrief8;

  @NonNull
  public final SkinCompatTextView tvBrief9;

  @NonNull
  public final SkinCompatTextView tvChangeControl;

  @NonNull
  public final SkinCompatTextView tvDateCome;

  @NonNull
  public final SkinCompatTextView tvDeadline;

  @NonNull
  public final SkinCompatTextView tvIssuer;

  @NonNull
  public final SkinCompatTextView tvNameControl;

  @NonNull
  public final SkinCompatTextView tvNumPublish;

  @NonNull
  public final SkinCompatTextView tvPriceCeil;

  @NonNull
  public final SkinCompatTextView tvPriceFloor;

  @NonNull
  public final SkinCompatTextView tvRateExchange;

  @NonNull
  public final SkinCompatTextView tvStockCode;

  @NonNull
  public final SkinCompatTextView tvStockName;

  @NonNull
  public final SkinCompatTextView tvSubplus;

  @NonNull
  public final SkinCompatTextView tvTitleBrief;

  /**
   * All nineteen parameters share the type SkinCompatTextView, so the compiler cannot catch two
   * arguments swapped in bind. The argument order in bind must follow this parameter list exactly,
   * or a field would point at another view.
   */
  private FragmentInlineProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull SkinCompatTextView tvBrief1, @NonNull SkinCompatTextView tvBrief4,
      @NonNull SkinCompatTextView tvBrief5, @NonNull SkinCompatTextView tvBrief6,
      @NonNull SkinCompatTextView tvBrief8, @NonNull SkinCompatTextView tvBrief9,
      @NonNull SkinCompatTextView tvChangeControl, @NonNull SkinCompatTextView tvDateCome,
      @NonNull SkinCompatTextView tvDeadline, @NonNull SkinCompatTextView tvIssuer,
      @NonNull SkinCompatTextView tvNameControl, @NonNull SkinCompatTextView tvNumPublish,
      @NonNull SkinCompatTextView tvPriceCeil, @NonNull SkinCompatTextView tvPriceFloor,
      @NonNull SkinCompatTextView tvRateExchange, @NonNull SkinCompatTextView tvStockCode,
      @NonNull SkinCompatTextView tvStockName, @NonNull SkinCompatTextView tvSubplus,
      @NonNull SkinCompatTextView tvTitleBrief) {
    this.rootView = rootView;
    this.tvBrief1 = tvBrief1;
    this.tvBrief4 = tvBrief4;
    this.tvBrief5 = tvBrief5;
    this.tvBrief6 = tvBrief6;
    this.tvBrief8 = tvBrief8;
    this.tvBrief9 = tvBrief9;
    this.tvChangeControl = tvChangeControl;
    this.tvDateCome = tvDateCome;
    this.tvDeadline = tvDeadline;
    this.tvIssuer = tvIssuer;
    this.tvNameControl = tvNameControl;
    this.tvNumPublish = tvNumPublish;
    this.tvPriceCeil = tvPriceCeil;
    this.tvPriceFloor = tvPriceFloor;
    this.tvRateExchange = tvRateExchange;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
    this.tvSubplus = tvSubplus;
    this.tvTitleBrief = tvTitleBrief;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInlineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInlineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the returned view is the layout's root and not the
    // parent, which is what bind's cast to NestedScrollView expects.
    View root = inflater.inflate(R.layout.fragment_inline_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInlineProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth inside the scroll view. If two views share an id, the first one found in the
      // traversal is bound.
      id = R.id.tv_brief1;
      SkinCompatTextView tvBrief1 = rootView.findViewById(id);
      if (tvBrief1 == null) {
        break missingId;
      }

      id = R.id.tv_brief4;
      SkinCompatTextView tvBrief4 = rootView.findViewById(id);
      if (tvBrief4 == null) {
        break missingId;
      }

      id = R.id.tv_brief5;
      SkinCompatTextView tvBrief5 = rootView.findViewById(id);
      if (tvBrief5 == null) {
        break missingId;
      }

      id = R.id.tv_brief6;
      SkinCompatTextView tvBrief6 = rootView.findViewById(id);
      if (tvBrief6 == null) {
        break missingId;
      }

      id = R.id.tv_brief8;
      SkinCompatTextView tvBrief8 = rootView.findViewById(id);
      if (tvBrief8 == null) {
        break missingId;
      }

      id = R.id.tv_brief9;
      SkinCompatTextView tvBrief9 = rootView.findViewById(id);
      if (tvBrief9 == null) {
        break missingId;
      }

      id = R.id.tv_change_control;
      SkinCompatTextView tvChangeControl = rootView.findViewById(id);
      if (tvChangeControl == null) {
        break missingId;
      }

      id = R.id.tv_date_come;
      SkinCompatTextView tvDateCome = rootView.findViewById(id);
      if (tvDateCome == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      SkinCompatTextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tv_issuer;
      SkinCompatTextView tvIssuer = rootView.findViewById(id);
      if (tvIssuer == null) {
        break missingId;
      }

      id = R.id.tv_name_control;
      SkinCompatTextView tvNameControl = rootView.findViewById(id);
      if (tvNameControl == null) {
        break missingId;
      }

      id = R.id.tv_num_publish;
      SkinCompatTextView tvNumPublish = rootView.findViewById(id);
      if (tvNumPublish == null) {
        break missingId;
      }

      id = R.id.tv_price_ceil;
      SkinCompatTextView tvPriceCeil = rootView.findViewById(id);
      if (tvPriceCeil == null) {
        break missingId;
      }

      id = R.id.tv_price_floor;
      SkinCompatTextView tvPriceFloor = rootView.findViewById(id);
      if (tvPriceFloor == null) {
        break missingId;
      }

      id = R.id.tv_rate_exchange;
      SkinCompatTextView tvRateExchange = rootView.findViewById(id);
      if (tvRateExchange == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      SkinCompatTextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      SkinCompatTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_subplus;
      SkinCompatTextView tvSubplus = rootView.findViewById(id);
      if (tvSubplus == null) {
        break missingId;
      }

      // Last lookup: every earlier one has already passed when control gets here, so a missing
      // tv_title_brief is reported only if the other eighteen views exist.
      id = R.id.tv_title_brief;
      SkinCompatTextView tvTitleBrief = rootView.findViewById(id);
      if (tvTitleBrief == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all nineteen lookups pass, and it throws
      // ClassCastException if the root is another type.
      return new FragmentInlineProfileBinding((NestedScrollView) rootView, tvBrief1, tvBrief4,
          tvBrief5, tvBrief6, tvBrief8, tvBrief9, tvChangeControl, tvDateCome, tvDeadline, tvIssuer,
          tvNameControl, tvNumPublish, tvPriceCeil, tvPriceFloor, tvRateExchange, tvStockCode,
          tvStockName, tvSubplus, tvTitleBrief);
    }
    // Example: if tv_brief4 is missing, only tv_brief1 was found, id holds R.id.tv_brief4, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes out through either inflate overload to their
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
