/*
 * Holds typed references to the picker layout's root and its required child views, so callers skip
 * repeated lookups. Both inflate overloads build the tree and pass it to bind. bind finds every
 * required view, stops at the first absent one, and otherwise hands them all to the private
 * constructor. bind can also be used on its own for a tree inflated elsewhere.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentStockPickerBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final TextView pickerSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView summarySelect;

  @NonNull
  public final BottomPickerSelectedBinding viewSelectedList;

  private FragmentStockPickerBinding(@NonNull StateLayout rootView,
      @NonNull TextView pickerSearch, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout, @NonNull TextView summarySelect,
      @NonNull BottomPickerSelectedBinding viewSelectedList) {
    this.rootView = rootView;
    this.pickerSearch = pickerSearch;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.summarySelect = summarySelect;
    this.viewSelectedList = viewSelectedList;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the layout params come from it without the view
    // being added; adding is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stock_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so breaking out leaves the ID of the first absent
    // view for the message below.
    missingId: {
      id = R.id.picker_search;
      TextView pickerSearch = rootView.findViewById(id);
      if (pickerSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root itself is stateLayout, so rootView and stateLayout refer to one object; this cast
      // runs before summary_select is checked, so a root that is not a StateLayout throws
      // ClassCastException even if that view is also absent.
      StateLayout stateLayout = (StateLayout) rootView;

      id = R.id.summary_select;
      TextView summarySelect = rootView.findViewById(id);
      if (summarySelect == null) {
        break missingId;
      }

      id = R.id.view_selected_list;
      View viewSelectedList = rootView.findViewById(id);
      if (viewSelectedList == null) {
        break missingId;
      }
      // The included area is wrapped by its own binding, and that object is stored instead of the
      // raw view.
      BottomPickerSelectedBinding binding_viewSelectedList = BottomPickerSelectedBinding.bind(viewSelectedList);

      return new FragmentStockPickerBinding((StateLayout) rootView, pickerSearch, recyclerView,
          stateLayout, summarySelect, binding_viewSelectedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
