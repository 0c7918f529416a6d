/*
 * Binds the tv_guide_text TextView of the stall_guide layout, whose root must be a LinearLayout.
 * inflate builds the layout without attaching, adds it to parent on request, and bind resolves the
 * one required id.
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

public final class StallGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGuideText;

  private StallGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuideText) {
    this.rootView = rootView;
    this.tvGuideText = tvGuideText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached, but a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.stall_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StallGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_guide_text;
      TextView tvGuideText = rootView.findViewById(id);
      if (tvGuideText == null) {
        break missingId;
      }

      return new StallGuideBinding((LinearLayout) rootView, tvGuideText);
    }
    // getResourceName turns the missing id into its full resource name, so the message is the
    // prefix followed by a name ending in id/tv_guide_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
