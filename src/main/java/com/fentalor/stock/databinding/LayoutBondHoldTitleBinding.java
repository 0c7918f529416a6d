/*
 * Wraps the layout_bond_hold_title resource, whose root is the app's HVScrollLayout holding an
 * HVScrolllView, a LandTitleContainer and five TextViews, all reached by id. inflate builds the
 * tree from the resource and passes its root to bind. bind checks each required id in turn and
 * only then constructs the binding; the first id not found ends bind with a NullPointerException
 * naming it.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

/**
 * Created only through bind; the fields are final and the binding keeps no other state.
 */
public final class LayoutBondHoldTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final TextView holdProfitText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nowAndCostText;

  @NonNull
  public final TextView todayProfitText;

  @NonNull
  public final TextView valueAndAmountText;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final HVScrolllView titleScrollView;

  private LayoutBondHoldTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull TextView holdProfitText, @NonNull TextView nameText,
      @NonNull TextView nowAndCostText, @NonNull TextView todayProfitText,
      @NonNull TextView valueAndAmountText, @NonNull LandTitleContainer titleContainer,
      @NonNull HVScrolllView titleScrollView) {
    this.rootView = rootView;
    this.holdProfitText = holdProfitText;
    this.nameText = nameText;
    this.nowAndCostText = nowAndCostText;
    this.todayProfitText = todayProfitText;
    this.valueAndAmountText = valueAndAmountText;
    this.titleContainer = titleContainer;
    this.titleScrollView = titleScrollView;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBondHoldTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBondHoldTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets parent supply layout params while the addView below
    // does the attaching. If attachToParent is true and parent is null, that addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_bond_hold_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBondHoldTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // hvs_title_scrollview is searched first, so when it is missing it is the id reported, even
      // if later ids such as tv_value_and_amount are also absent.
      id = R.id.hvs_title_scrollview;
      // The lookup result is cast to HVScrolllView; a view of another class under this id throws
      // ClassCastException rather than the missing-id exception.
      HVScrolllView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_hold_profit;
      TextView holdProfitText = rootView.findViewById(id);
      if (holdProfitText == null) {
        break missingId;
      }

      id = R.id.tv_now_and_cost;
      TextView nowAndCostText = rootView.findViewById(id);
      if (nowAndCostText == null) {
        break missingId;
      }

      id = R.id.tv_today_profit;
      TextView todayProfitText = rootView.findViewById(id);
      if (todayProfitText == null) {
        break missingId;
      }

      id = R.id.tv_value_and_amount;
      TextView valueAndAmountText = rootView.findViewById(id);
      if (valueAndAmountText == null) {
        break missingId;
      }

      // Casting rootView to HVScrollLayout after all lookups means a wrong root type shows up as a
      // ClassCastException only when every child exists.
      return new LayoutBondHoldTitleBinding((HVScrollLayout) rootView, holdProfitText, nameText,
          nowAndCostText, todayProfitText, valueAndAmountText, titleContainer, titleScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
