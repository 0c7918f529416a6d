/*
 * Binds the net-flow title layout, whose root must be an HVScrollLayout, to an HVScrolllView, a
 * TextView and a LandTitleContainer. inflate creates the tree and optionally adds it to a parent,
 * then bind resolves the three ids in order. A missing id aborts with an exception naming it.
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

public final class LayoutNetFlowTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout rootView;

  @NonNull
  public final HVScrolllView titleScrollView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final LandTitleContainer titleContainer;

  private LayoutNetFlowTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull HVScrolllView titleScrollView, @NonNull TextView nameLabel,
      @NonNull LandTitleContainer titleContainer) {
    this.rootView = rootView;
    this.titleScrollView = titleScrollView;
    this.nameLabel = nameLabel;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetFlowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetFlowTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root. A non-null
    // parent only supplies LayoutParams, and addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_net_flow_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetFlowTitleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order hvs_title_scrollview, name_tv, title_container. For example, if
    // name_tv is missing, id still holds R.id.name_tv when the block is left.
    missingId: {
      id = R.id.hvs_title_scrollview;
      HVScrolllView titleScrollView = rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast requires rootView to be an HVScrollLayout, and it runs only after all three
      // children are found.
      return new LayoutNetFlowTitleBinding((HVScrollLayout) rootView, titleScrollView, nameLabel,
          titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing child as a NullPointerException whose message ends with the child's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
