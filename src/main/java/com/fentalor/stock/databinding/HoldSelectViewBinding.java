/*
 * Binds the hold_select_view layout. inflate builds the tree from that layout, and bind pulls out
 * five TextViews by ID and hands them, with the root, to the private constructor. The root is
 * stored twice: as the private root returned by getRoot and as the public rootView field, both the
 * same LinearLayout. Lookups run in a fixed order, and the first one that fails ends bind with an
 * exception naming that ID.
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

public final class HoldSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView allTv;

  @NonNull
  public final TextView hold21Tv;

  @NonNull
  public final TextView hold31Tv;

  @NonNull
  public final TextView hold41Tv;

  /**
   * The same object as root, reachable through a public field instead of getRoot; it is the root
   * itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private HoldSelectViewBinding(@NonNull LinearLayout root, @NonNull TextView allTv,
      @NonNull TextView hold21Tv, @NonNull TextView hold31Tv, @NonNull TextView hold41Tv,
      @NonNull LinearLayout rootView, @NonNull TextView titleTv) {
    this.root = root;
    this.allTv = allTv;
    this.hold21Tv = hold21Tv;
    this.hold31Tv = hold31Tv;
    this.hold41Tv = hold41Tv;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HoldSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoldSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout's own root; it is added
    // to the parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hold_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoldSelectViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.all_tv;
      TextView allTv = rootView.findViewById(id);
      if (allTv == null) {
        break missingId;
      }

      id = R.id.hold_21_tv;
      TextView hold21Tv = rootView.findViewById(id);
      if (hold21Tv == null) {
        break missingId;
      }

      id = R.id.hold_31_tv;
      TextView hold31Tv = rootView.findViewById(id);
      if (hold31Tv == null) {
        break missingId;
      }

      id = R.id.hold_41_tv;
      TextView hold41Tv = rootView.findViewById(id);
      if (hold41Tv == null) {
        break missingId;
      }

      // The cast sits between the hold_41_tv and title_tv lookups. A root that is not a
      // LinearLayout therefore throws a ClassCastException here, but only after the four earlier
      // views were found, and before title_tv is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new HoldSelectViewBinding((LinearLayout) rootView, allTv, hold21Tv, hold31Tv,
          hold41Tv, rootView_, titleTv);
    }
    // Reached only after a break, with id still holding the ID that failed; that ID is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
