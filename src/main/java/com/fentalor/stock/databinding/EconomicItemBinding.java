/*
 * Wraps the economic_item layout, a LinearLayout root holding a buy container and a sell container
 * plus name, count and progress views for each side. The inflate methods create the tree and call
 * bind. bind builds the binding only when all eight children are found by id, and otherwise throws
 * with the first missing id's name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class EconomicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyCountTv;

  @NonNull
  public final TextView buyNameTv;

  /**
   * Typed as TextView, so bind casts the buy_progress_bar view to TextView. The layout must use a
   * TextView or a subclass there.
   */
  @NonNull
  public final TextView buyProgressBar;

  @NonNull
  public final ConstraintLayout economicBuyContainer;

  @NonNull
  public final ConstraintLayout economicSellContainer;

  @NonNull
  public final TextView sellCountTv;

  @NonNull
  public final TextView sellNameTv;

  @NonNull
  public final TextView sellProgressBar;

  private EconomicItemBinding(@NonNull LinearLayout rootView, @NonNull TextView buyCountTv,
      @NonNull TextView buyNameTv, @NonNull TextView buyProgressBar,
      @NonNull ConstraintLayout economicBuyContainer,
      @NonNull ConstraintLayout economicSellContainer, @NonNull TextView sellCountTv,
      @NonNull TextView sellNameTv, @NonNull TextView sellProgressBar) {
    this.rootView = rootView;
    this.buyCountTv = buyCountTv;
    this.buyNameTv = buyNameTv;
    this.buyProgressBar = buyProgressBar;
    this.economicBuyContainer = economicBuyContainer;
    this.economicSellContainer = economicSellContainer;
    this.sellCountTv = sellCountTv;
    this.sellNameTv = sellNameTv;
    this.sellProgressBar = sellProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds only when asked, so bind works on the same root either
    // way.
    View root = inflater.inflate(R.layout.economic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicItemBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked from buy_count_tv through sell_progress_bar in field order. If sell_name_tv
    // is absent and all earlier ones are found, the break leaves id as R.id.sell_name_tv and
    // sell_progress_bar is never searched.
    missingId: {
      id = R.id.buy_count_tv;
      TextView buyCountTv = (TextView) rootView.findViewById(id);
      if (buyCountTv == null) {
        break missingId;
      }

      id = R.id.buy_name_tv;
      TextView buyNameTv = (TextView) rootView.findViewById(id);
      if (buyNameTv == null) {
        break missingId;
      }

      id = R.id.buy_progress_bar;
      TextView buyProgressBar = (TextView) rootView.findViewById(id);
      if (buyProgressBar == null) {
        break missingId;
      }

      id = R.id.economic_buy_container;
      ConstraintLayout economicBuyContainer = (ConstraintLayout) rootView.findViewById(id);
      if (economicBuyContainer == null) {
        break missingId;
      }

      id = R.id.economic_sell_container;
      ConstraintLayout economicSellContainer = (ConstraintLayout) rootView.findViewById(id);
      if (economicSellContainer == null) {
        break missingId;
      }

      id = R.id.sell_count_tv;
      TextView sellCountTv = (TextView) rootView.findViewById(id);
      if (sellCountTv == null) {
        break missingId;
      }

      id = R.id.sell_name_tv;
      TextView sellNameTv = (TextView) rootView.findViewById(id);
      if (sellNameTv == null) {
        break missingId;
      }

      id = R.id.sell_progress_bar;
      TextView sellProgressBar = (TextView) rootView.findViewById(id);
      if (sellProgressBar == null) {
        break missingId;
      }

      return new EconomicItemBinding((LinearLayout) rootView, buyCountTv, buyNameTv,
          buyProgressBar, economicBuyContainer, economicSellContainer, sellCountTv, sellNameTv,
          sellProgressBar);
    }
    // The exception carries the resource name rather than the int id, so the missing view is
    // readable in a crash trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
