/*
 * Gives typed access to the new_item_broker row, which mirrors two sides, bid and ask, each with a
 * position layout, level, price, size and count TextViews, a broker layout, and broker ID and name
 * TextViews. inflate builds the tree and bind resolves all sixteen children, bid side first and
 * ask side second, throwing on the first absent one. Adding a view to one side of the layout means
 * adding its field, constructor argument and lookup here in the matching position.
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

public final class NewItemBrokerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bidPositionLayout;

  @NonNull
  public final TextView bidLevel;

  @NonNull
  public final TextView bidPrice;

  @NonNull
  public final TextView bidSizeText;

  @NonNull
  public final TextView bidCountText;

  @NonNull
  public final LinearLayout bidBrokerLayout;

  @NonNull
  public final TextView bidBrokerId;

  @NonNull
  public final TextView bidBrokerName;

  @NonNull
  public final LinearLayout askPositionLayout;

  @NonNull
  public final TextView askLevel;

  @NonNull
  public final TextView askPrice;

  @NonNull
  public final TextView askSizeText;

  @NonNull
  public final TextView askCountText;

  @NonNull
  public final LinearLayout askBrokerLayout;

  @NonNull
  public final TextView askBrokerId;

  @NonNull
  public final TextView askBrokerName;

  /**
   * Argument order matches the field declarations and the bind sequence; swapping two same-typed
   * TextViews would still compile but bind the wrong views.
   */
  private NewItemBrokerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bidPositionLayout, @NonNull TextView bidLevel, @NonNull TextView bidPrice, @NonNull TextView bidSizeText, @NonNull TextView bidCountText, @NonNull LinearLayout bidBrokerLayout, @NonNull TextView bidBrokerId, @NonNull TextView bidBrokerName, @NonNull LinearLayout askPositionLayout, @NonNull TextView askLevel, @NonNull TextView askPrice, @NonNull TextView askSizeText, @NonNull TextView askCountText, @NonNull LinearLayout askBrokerLayout, @NonNull TextView askBrokerId, @NonNull TextView askBrokerName) {
    this.rootView = rootView;
    this.bidPositionLayout = bidPositionLayout;
    this.bidLevel = bidLevel;
    this.bidPrice = bidPrice;
    this.bidSizeText = bidSizeText;
    this.bidCountText = bidCountText;
    this.bidBrokerLayout = bidBrokerLayout;
    this.bidBrokerId = bidBrokerId;
    this.bidBrokerName = bidBrokerName;
    this.askPositionLayout = askPositionLayout;
    this.askLevel = askLevel;
    this.askPrice = askPrice;
    this.askSizeText = askSizeText;
    this.askCountText = askCountText;
    this.askBrokerLayout = askBrokerLayout;
    this.askBrokerId = askBrokerId;
    this.askBrokerName = askBrokerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent without attaching, so the row comes back detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the row is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.new_item_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemBrokerBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen lookups sets id before calling findViewById, so when one returns null
    // the throw below names that view; with every bid view present but ask_price absent, the
    // message names ask_price.
    missingId: {
      id = R.id.bid_position_layout;
      LinearLayout bidPositionLayout = rootView.findViewById(id);
      if (bidPositionLayout == null) {
        break missingId;
      }

      id = R.id.bid_level;
      TextView bidLevel = rootView.findViewById(id);
      if (bidLevel == null) {
        break missingId;
      }

      id = R.id.bid_price;
      TextView bidPrice = rootView.findViewById(id);
      if (bidPrice == null) {
        break missingId;
      }

      id = R.id.bid_size_text;
      TextView bidSizeText = rootView.findViewById(id);
      if (bidSizeText == null) {
        break missingId;
      }

      id = R.id.bid_count_text;
      TextView bidCountText = rootView.findViewById(id);
      if (bidCountText == null) {
        break missingId;
      }

      id = R.id.bid_broker_layout;
      LinearLayout bidBrokerLayout = rootView.findViewById(id);
      if (bidBrokerLayout == null) {
        break missingId;
      }

      id = R.id.bid_broker_id;
      TextView bidBrokerId = rootView.findViewById(id);
      if (bidBrokerId == null) {
        break missingId;
      }

      id = R.id.bid_broker_name;
      TextView bidBrokerName = rootView.findViewById(id);
      if (bidBrokerName == null) {
        break missingId;
      }

      // Ask-side lookups start here and repeat the bid pattern: position layout, level, price,
      // size, count, broker layout, broker ID, broker name.
      id = R.id.ask_position_layout;
      LinearLayout askPositionLayout = rootView.findViewById(id);
      if (askPositionLayout == null) {
        break missingId;
      }

      id = R.id.ask_level;
      TextView askLevel = rootView.findViewById(id);
      if (askLevel == null) {
        break missingId;
      }

      id = R.id.ask_price;
      TextView askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.ask_size_text;
      TextView askSizeText = rootView.findViewById(id);
      if (askSizeText == null) {
        break missingId;
      }

      id = R.id.ask_count_text;
      TextView askCountText = rootView.findViewById(id);
      if (askCountText == null) {
        break missingId;
      }

      id = R.id.ask_broker_layout;
      LinearLayout askBrokerLayout = rootView.findViewById(id);
      if (askBrokerLayout == null) {
        break missingId;
      }

      id = R.id.ask_broker_id;
      TextView askBrokerId = rootView.findViewById(id);
      if (askBrokerId == null) {
        break missingId;
      }

      id = R.id.ask_broker_name;
      TextView askBrokerName = rootView.findViewById(id);
      if (askBrokerName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new NewItemBrokerBinding((LinearLayout) rootView, bidPositionLayout, bidLevel, bidPrice, bidSizeText, bidCountText, bidBrokerLayout, bidBrokerId, bidBrokerName, askPositionLayout, askLevel, askPrice, askSizeText, askCountText, askBrokerLayout, askBrokerId, askBrokerName);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
