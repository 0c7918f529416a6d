/*
 * Binds the layout_option_chain_list_item row, a ConstraintLayout holding one OptionChainCallItem,
 * an ImageView, and a strike TextView with its LinearLayout. The inflate overloads inflate the row
 * detached and optionally attach it to a parent, then hand it to bind. bind finds the four
 * children in a fixed order and either builds the binding or throws, naming the first ID not
 * found.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.option.view.OptionChainCallItem;

public final class LayoutOptionChainListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionChainCallItem callItem;

  @NonNull
  public final ImageView caIcon;

  @NonNull
  public final TextView strike;

  @NonNull
  public final LinearLayout strikeLayout;

  private LayoutOptionChainListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull OptionChainCallItem callItem, @NonNull ImageView caIcon,
      @NonNull TextView strike, @NonNull LinearLayout strikeLayout) {
    this.rootView = rootView;
    this.callItem = callItem;
    this.caIcon = caIcon;
    this.strike = strike;
    this.strikeLayout = strikeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionChainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionChainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row root, which bind casts. Attaching is then
    // done by addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_option_chain_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionChainListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    // The lookup order is item_call, iv_ca, layout_strike, tv_strike. For example, with both iv_ca
    // and tv_strike missing, the message names iv_ca.
    missingId: {
      id = R.id.item_call;
      // The generic findViewById casts at this assignment, so a view under item_call that is not
      // an OptionChainCallItem throws ClassCastException rather than reaching the break.
      OptionChainCallItem callItem = rootView.findViewById(id);
      if (callItem == null) {
        break missingId;
      }

      id = R.id.iv_ca;
      ImageView caIcon = rootView.findViewById(id);
      if (caIcon == null) {
        break missingId;
      }

      id = R.id.layout_strike;
      LinearLayout strikeLayout = rootView.findViewById(id);
      if (strikeLayout == null) {
        break missingId;
      }

      id = R.id.tv_strike;
      TextView strike = rootView.findViewById(id);
      if (strike == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutOptionChainListItemBinding((ConstraintLayout) rootView, callItem, caIcon,
          strike, strikeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
