/*
 * Binds the fragment_stock_commend layout: a LinearLayout root holding an add Button, a
 * RecyclerView and a TextView. inflate creates the hierarchy and passes it to bind. bind finds the
 * three children by id in that order and throws a NullPointerException naming the first one that
 * is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class FragmentStockCommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button addButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView switchNewText;

  /**
   * Private; reached only through bind, after all three lookups succeed.
   */
  private FragmentStockCommendBinding(@NonNull LinearLayout rootLayout, @NonNull Button addButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView switchNewText) {
    this.rootLayout = rootLayout;
    this.addButton = addButton;
    this.recyclerView = recyclerView;
    this.switchNewText = switchNewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentStockCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView. The parent goes to the inflater
   * only to derive the root's layout params; the view is attached afterwards.
   */
  @NonNull
  public static FragmentStockCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockCommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_switch_new;
      TextView switchNewText = rootView.findViewById(id);
      if (switchNewText == null) {
        break missingId;
      }

      // Casts the root itself, so a layout whose root is not a LinearLayout throws
      // ClassCastException here even when all children were found.
      return new FragmentStockCommendBinding((LinearLayout) rootView, addButton, recyclerView,
          switchNewText);
    }
    // For example, a missing tv_switch_new yields its full resource name, since id was last set to
    // R.id.tv_switch_new before that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
