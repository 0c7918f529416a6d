/*
 * Binds the item_condition_order layout, a LinearLayout row whose views, going by their IDs, show
 * an order's type, side, quantity, dates, status, trigger prices, stop-surplus and stop-loss
 * values, a total price, and three AutoSizeAppCompatTextView actions. inflate builds the tree and
 * calls bind, which looks up twenty-five children in a fixed order and stops at the first missing
 * one. The root is exposed twice, through getRoot and the rootLayout field, both holding the same
 * LinearLayout. Fields are set once in the private constructor and none is null after bind
 * returns.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;

public final class ItemConditionOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to the views it references rather
   * than to a container of its own.
   */
  @NonNull
  public final Group priceGroup;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup, so it can never
   * be the cause of a missing-ID error.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * Looked up separately from the stop-surplus and stop-loss views inside it, so the layout must
   * keep this container's ID as well as theirs.
   */
  @NonNull
  public final LinearLayout stopSurplusLossLayout;

  @NonNull
  public final LinearLayout triggerLayout;

  @NonNull
  public final TextView conditionTypeText;

  @NonNull
  public final TextView entrustQtyText;

  @NonNull
  public final TextView entrustSideText;

  @NonNull
  public final TextView expireDateText;

  @NonNull
  public final TextView expireDateTypeText;

  /**
   * Typed as the custom AutoSizeAppCompatTextView, so the views under tv_quote, tv_reorder and
   * tv_revoke must be that class in the layout or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AutoSizeAppCompatTextView quoteButton;

  @NonNull
  public final AutoSizeAppCompatTextView reorderButton;

  @NonNull
  public final AutoSizeAppCompatTextView revokeButton;

  @NonNull
  public final TextView settingDateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView stockNameText;

  @NonNull
  public final TextView stopLossSellText;

  @NonNull
  public final TextView stopLossSellTitleText;

  @NonNull
  public final TextView stopSurplusSellText;

  @NonNull
  public final TextView stopSurplusSellTitleText;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView totalPriceTitleText;

  @NonNull
  public final TextView triggerPriceLeftText;

  @NonNull
  public final TextView triggerPriceRightText;

  /**
   * Held as a plain View, so any widget class under v_divider is accepted.
   */
  @NonNull
  public final View dividerView;

  /**
   * Takes every view already resolved by bind; argument order must match the parameter list
   * exactly, since many neighbours share the TextView type and a swap would still compile.
   */
  private ItemConditionOrderBinding(@NonNull LinearLayout rootView, @NonNull Group priceGroup,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout optionsLayout, @NonNull LinearLayout stopSurplusLossLayout,
      @NonNull LinearLayout triggerLayout, @NonNull TextView conditionTypeText,
      @NonNull TextView entrustQtyText, @NonNull TextView entrustSideText,
      @NonNull TextView expireDateText, @NonNull TextView expireDateTypeText,
      @NonNull AutoSizeAppCompatTextView quoteButton,
      @NonNull AutoSizeAppCompatTextView reorderButton,
      @NonNull AutoSizeAppCompatTextView revokeButton, @NonNull TextView settingDateText,
      @NonNull TextView statusText, @NonNull TextView stockNameText,
      @NonNull TextView stopLossSellText, @NonNull TextView stopLossSellTitleText,
      @NonNull TextView stopSurplusSellText, @NonNull TextView stopSurplusSellTitleText,
      @NonNull TextView totalPriceText, @NonNull TextView totalPriceTitleText,
      @NonNull TextView triggerPriceLeftText, @NonNull TextView triggerPriceRightText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.priceGroup = priceGroup;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.optionsLayout = optionsLayout;
    this.stopSurplusLossLayout = stopSurplusLossLayout;
    this.triggerLayout = triggerLayout;
    this.conditionTypeText = conditionTypeText;
    this.entrustQtyText = entrustQtyText;
    this.entrustSideText = entrustSideText;
    this.expireDateText = expireDateText;
    this.expireDateTypeText = expireDateTypeText;
    this.quoteButton = quoteButton;
    this.reorderButton = reorderButton;
    this.revokeButton = revokeButton;
    this.settingDateText = settingDateText;
    this.statusText = statusText;
    this.stockNameText = stockNameText;
    this.stopLossSellText = stopLossSellText;
    this.stopLossSellTitleText = stopLossSellTitleText;
    this.stopSurplusSellText = stopSurplusSellText;
    this.stopSurplusSellTitleText = stopSurplusSellTitleText;
    this.totalPriceText = totalPriceText;
    this.totalPriceTitleText = totalPriceTitleText;
    this.triggerPriceLeftText = triggerPriceLeftText;
    this.triggerPriceRightText = triggerPriceRightText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConditionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConditionOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the row the parent's layout params;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_condition_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConditionOrderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID to id before searching, so a break leaves id naming the view that
    // was not found; group_price is checked first, so a root with no children reports that ID.
    missingId: {
      id = R.id.group_price;
      Group priceGroup = rootView.findViewById(id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a LinearLayout
      // throws a ClassCastException even when every later child exists.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_options;
      LinearLayout optionsLayout = rootView.findViewById(id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.layout_stop_surplus_loss;
      LinearLayout stopSurplusLossLayout = rootView.findViewById(id);
      if (stopSurplusLossLayout == null) {
        break missingId;
      }

      id = R.id.layout_trigger;
      LinearLayout triggerLayout = rootView.findViewById(id);
      if (triggerLayout == null) {
        break missingId;
      }

      id = R.id.tv_condition_type;
      TextView conditionTypeText = rootView.findViewById(id);
      if (conditionTypeText == null) {
        break missingId;
      }

      id = R.id.tv_entrust_qty;
      TextView entrustQtyText = rootView.findViewById(id);
      if (entrustQtyText == null) {
        break missingId;
      }

      id = R.id.tv_entrust_side;
      TextView entrustSideText = rootView.findViewById(id);
      if (entrustSideText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView expireDateText = rootView.findViewById(id);
      if (expireDateText == null) {
        break missingId;
      }

      id = R.id.tv_expire_date_type;
      TextView expireDateTypeText = rootView.findViewById(id);
      if (expireDateTypeText == null) {
        break missingId;
      }

      // These three lookups feed AutoSizeAppCompatTextView variables; a plain TextView under one
      // of these IDs is not returned as null but fails the cast.
      id = R.id.tv_quote;
      AutoSizeAppCompatTextView quoteButton = rootView.findViewById(id);
      if (quoteButton == null) {
        break missingId;
      }

      id = R.id.tv_reorder;
      AutoSizeAppCompatTextView reorderButton = rootView.findViewById(id);
      if (reorderButton == null) {
        break missingId;
      }

      id = R.id.tv_revoke;
      AutoSizeAppCompatTextView revokeButton = rootView.findViewById(id);
      if (revokeButton == null) {
        break missingId;
      }

      id = R.id.tv_setting_date;
      TextView settingDateText = rootView.findViewById(id);
      if (settingDateText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView stockNameText = rootView.findViewById(id);
      if (stockNameText == null) {
        break missingId;
      }

      // The stop-loss and stop-surplus values and their titles are four separate lookups;
      // findViewById ignores visibility, so hidden views still count as found, but a removed one
      // stops binding here.
      id = R.id.tv_stop_loss_sell;
      TextView stopLossSellText = rootView.findViewById(id);
      if (stopLossSellText == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_sell_title;
      TextView stopLossSellTitleText = rootView.findViewById(id);
      if (stopLossSellTitleText == null) {
        break missingId;
      }

      id = R.id.tv_stop_surplus_sell;
      TextView stopSurplusSellText = rootView.findViewById(id);
      if (stopSurplusSellText == null) {
        break missingId;
      }

      id = R.id.tv_stop_surplus_sell_title;
      TextView stopSurplusSellTitleText = rootView.findViewById(id);
      if (stopSurplusSellTitleText == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView totalPriceText = rootView.findViewById(id);
      if (totalPriceText == null) {
        break missingId;
      }

      id = R.id.tv_total_price_title;
      TextView totalPriceTitleText = rootView.findViewById(id);
      if (totalPriceTitleText == null) {
        break missingId;
      }

      // The left and right trigger price views come from distinct IDs and must both be present; a
      // layout that merges them into one view would fail at tv_trigger_price_right.
      id = R.id.tv_trigger_price_left;
      TextView triggerPriceLeftText = rootView.findViewById(id);
      if (triggerPriceLeftText == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_right;
      TextView triggerPriceRightText = rootView.findViewById(id);
      if (triggerPriceRightText == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed; this root cast repeats the one made
      // earlier and cannot fail at this point.
      return new ItemConditionOrderBinding((LinearLayout) rootView, priceGroup, contentLayout,
          rootLayout, optionsLayout, stopSurplusLossLayout, triggerLayout, conditionTypeText,
          entrustQtyText, entrustSideText, expireDateText, expireDateTypeText, quoteButton,
          reorderButton, revokeButton, settingDateText, statusText, stockNameText, stopLossSellText,
          stopLossSellTitleText, stopSurplusSellText, stopSurplusSellTitleText, totalPriceText,
          totalPriceTitleText, triggerPriceLeftText, triggerPriceRightText, dividerView);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message; for
    // example, if tv_status is absent the exception names the tv_status resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
