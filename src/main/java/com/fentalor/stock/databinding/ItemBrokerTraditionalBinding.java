/*
 * Binds the item_broker_traditional layout, whose LinearLayout root holds two parallel groups of
 * views: a bid group and an ask group, each with a divider view and two TextViews. inflate builds
 * the tree and passes it to bind. bind finds all six ids under the root and builds the binding
 * only if none is missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemBrokerTraditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class for this id; askDivider is the same.
   */
  @NonNull
  public final View bidDivider;

  @NonNull
  public final TextView bidCodeView;

  @NonNull
  public final TextView bidBrokerName;

  @NonNull
  public final View askDivider;

  @NonNull
  public final TextView askCodeView;

  @NonNull
  public final TextView askBrokerName;

  /**
   * Stores the six views in constructor order, bid group first, then ask group.
   */
  private ItemBrokerTraditionalBinding(@NonNull LinearLayout rootView, @NonNull View bidDivider, @NonNull TextView bidCodeView, @NonNull TextView bidBrokerName, @NonNull View askDivider, @NonNull TextView askCodeView, @NonNull TextView askBrokerName) {
    this.rootView = rootView;
    this.bidDivider = bidDivider;
    this.bidCodeView = bidCodeView;
    this.bidBrokerName = bidBrokerName;
    this.askDivider = askDivider;
    this.askCodeView = askCodeView;
    this.askBrokerName = askBrokerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrokerTraditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokerTraditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then attaches manually when requested. attachToParent set to true with
    // a null parent makes addView fail.
    View root = inflater.inflate(R.layout.item_broker_traditional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokerTraditionalBinding bind(@NonNull View rootView) {
    int id;
    // The bid lookups run before the ask lookups, and id always holds the id being looked up. For
    // example, if bid_broker_name and ask_code_view are both missing, the error names
    // bid_broker_name.
    missingId: {
      id = R.id.bid_divider;
      View bidDivider = rootView.findViewById(id);
      if (bidDivider == null) {
        break missingId;
      }

      id = R.id.bid_code_view;
      TextView bidCodeView = rootView.findViewById(id);
      if (bidCodeView == null) {
        break missingId;
      }

      id = R.id.bid_broker_name;
      TextView bidBrokerName = rootView.findViewById(id);
      if (bidBrokerName == null) {
        break missingId;
      }

      // The ask group mirrors the bid group: a divider view and then two TextViews.
      id = R.id.ask_divider;
      View askDivider = rootView.findViewById(id);
      if (askDivider == null) {
        break missingId;
      }

      id = R.id.ask_code_view;
      TextView askCodeView = rootView.findViewById(id);
      if (askCodeView == null) {
        break missingId;
      }

      id = R.id.ask_broker_name;
      TextView askBrokerName = rootView.findViewById(id);
      if (askBrokerName == null) {
        break missingId;
      }

      // All six views were found. A root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new ItemBrokerTraditionalBinding((LinearLayout) rootView, bidDivider, bidCodeView, bidBrokerName, askDivider, askCodeView, askBrokerName);
    }
    // Builds the message from the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
