/*
 * Inflates layout_etf_title with a ConstraintLayout root and binds two text views, arrow and
 * title_tag. Both inflate overloads pass to bind, which finds arrow first and then title_tag, and
 * throws naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutEtfTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arrow;

  @NonNull
  public final TextView titleTag;

  private LayoutEtfTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView arrow,
      @NonNull TextView titleTag) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.titleTag = titleTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtfTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtfTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by addView, so the method
    // returns the inflated root, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_etf_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtfTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      TextView arrow = (TextView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.title_tag;
      TextView titleTag = (TextView) rootView.findViewById(id);
      if (titleTag == null) {
        break missingId;
      }

      return new LayoutEtfTitleBinding((ConstraintLayout) rootView, arrow, titleTag);
    }
    // If arrow is missing, id still holds R.id.arrow and title_tag is never looked up, so the
    // message names only that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
