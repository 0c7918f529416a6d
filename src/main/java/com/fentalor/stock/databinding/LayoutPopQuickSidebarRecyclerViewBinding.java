/*
 * Wraps the layout_pop_quick_sidebar_recycler_view layout in an object that holds its root
 * LinearLayout and four typed child views. Both inflate overloads build the view tree and hand its
 * root to bind. bind is the only place an instance is constructed, so every public field is
 * non-null once a binding exists. Callers either inflate a new tree or call bind on a root they
 * already have, then reach the children through the fields and the root through getRoot.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.monitor.view.QuickSideBarTipsView;
import com.fentalor.stock.module.quote.monitor.view.QuickSideBarView;
import com.fentalor.stock.views.bubble.BubbleLayout;

public final class LayoutPopQuickSidebarRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final QuickSideBarTipsView quickSideBarTipsView;

  @NonNull
  public final QuickSideBarView quickSideBarView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutPopQuickSidebarRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull QuickSideBarTipsView quickSideBarTipsView,
      @NonNull QuickSideBarView quickSideBarView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.quickSideBarTipsView = quickSideBarTipsView;
    this.quickSideBarView = quickSideBarView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopQuickSidebarRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is neither attached to anything nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopQuickSidebarRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attaching is left to the next step, so the inflater can still
    // take layout params for the root from parent; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_pop_quick_sidebar_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopQuickSidebarRecyclerViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.bubble_layout;
      BubbleLayout bubbleLayout = rootView.findViewById(id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.quickSideBarTipsView;
      QuickSideBarTipsView quickSideBarTipsView = rootView.findViewById(id);
      if (quickSideBarTipsView == null) {
        break missingId;
      }

      id = R.id.quickSideBarView;
      QuickSideBarView quickSideBarView = rootView.findViewById(id);
      if (quickSideBarView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast then needs the root itself to be a
      // LinearLayout, or it throws ClassCastException.
      return new LayoutPopQuickSidebarRecyclerViewBinding((LinearLayout) rootView, bubbleLayout,
          quickSideBarTipsView, quickSideBarView, recyclerView);
    }
    // Reached only through a break, so id holds the first identifier that was not found; for
    // example, if only the recycler view is absent, id is R.id.recycler_view and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
