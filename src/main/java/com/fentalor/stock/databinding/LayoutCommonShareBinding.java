/*
 * Holds typed references to the views of layout_common_share: a LinearLayout root with a cancel
 * TextView, a line view and a RecyclerView. inflate always inflates unattached, adds the root to
 * parent only when attachToParent is true, and then calls bind. bind finds each child by ID and
 * throws a NullPointerException that names the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutCommonShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutCommonShareBinding(
      @NonNull LinearLayout rootView, @NonNull TextView cancelText, @NonNull View line,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.line = line;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the layout's own root is returned; a given parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.layout_common_share, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonShareBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so a break leaves the missing one for the error path.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new LayoutCommonShareBinding((LinearLayout) rootView, cancelText, line, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
