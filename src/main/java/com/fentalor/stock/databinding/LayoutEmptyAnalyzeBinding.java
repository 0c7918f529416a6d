/*
 * Wraps the layout_empty_analyze layout, a FrameLayout root holding one skin-support text view
 * with ID tv_empty. Both inflate overloads produce the tree and pass the root to bind. bind
 * returns a binding only when that child exists, and otherwise throws with the child's resource
 * name.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutEmptyAnalyzeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkinCompatTextView emptyText;

  private LayoutEmptyAnalyzeBinding(@NonNull FrameLayout rootView,
      @NonNull SkinCompatTextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the root's layout params from the layout are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The root is added afterwards, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_analyze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyAnalyzeBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    String missingId;
    // With a single child, the name is resolved before the break and carried out in a String. The
    // label and the String share the name missingId, which Java allows because labels and
    // variables are kept apart.
    missingId: {
      SkinCompatTextView emptyText = rootView.findViewById(R.id.tv_empty);
      if (emptyText == null) {
        missingId = rootView.getResources().getResourceName(R.id.tv_empty);
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails here with
      // ClassCastException.
      return new LayoutEmptyAnalyzeBinding((FrameLayout) rootView, emptyText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
