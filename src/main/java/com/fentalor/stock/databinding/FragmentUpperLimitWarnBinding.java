/*
 * Binds the fragment_upper_limit_warn layout, a LinearLayout root with one required TextView, by
 * inflating a new tree or by wrapping an existing one through bind.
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

public final class FragmentUpperLimitWarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view that bind requires. All other content of the layout stays reachable only
   * through getRoot.
   */
  @NonNull
  public final TextView emptyView;

  private FragmentUpperLimitWarnBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpperLimitWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpperLimitWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand, so bind receives the layout root. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_upper_limit_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpperLimitWarnBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block can only mean empty_view was not found under the root.
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      // Succeeds only if the root is a LinearLayout; otherwise the cast throws ClassCastException.
      return new FragmentUpperLimitWarnBinding((LinearLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
