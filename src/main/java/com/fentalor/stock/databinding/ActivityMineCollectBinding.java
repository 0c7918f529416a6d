/*
 * Binds the activity_mine_collect layout, a LinearLayout root holding a Button, a TextView, a
 * RecyclerView, a StateLayout and a TitleBar. inflate creates the tree and hands it to bind, which
 * resolves the five children by id in a fixed order. The first child not found ends the lookup
 * with an exception naming its id. Otherwise all five children and the root go into a new instance
 * and are reached through public final fields.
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
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;

public final class ActivityMineCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView editTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance comes from bind and holds only views that were found.
   */
  private ActivityMineCollectBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteButton, @NonNull TextView editTextView,
      @NonNull RecyclerView recyclerView, @NonNull StateLayout stateLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editTextView = editTextView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent supplies just the layout params. addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCollectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Field names differ from ids here: deleteButton comes from delete_btn and editTextView from
      // edit_tv.
      id = R.id.delete_btn;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTextView = rootView.findViewById(id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityMineCollectBinding((LinearLayout) rootView, deleteButton, editTextView,
          recyclerView, stateLayout, titleBar);
    }
    // For example, if only state_layout is absent, the first three lookups pass, id holds
    // R.id.state_layout, and its full resource name is reported; title_bar is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
