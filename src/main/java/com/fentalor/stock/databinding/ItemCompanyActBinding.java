/*
 * Binds the item_company_act layout, a ConstraintLayout root with title, date and content
 * TextViews. Either inflate overload ends in bind, which finds the three children by ID, casts the
 * root, and passes them to the private constructor. If a child cannot be found, bind throws a
 * NullPointerException carrying that child's resource name instead of returning a partial binding.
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

public final class ItemCompanyActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contextText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  private ItemCompanyActBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contextText, @NonNull TextView dateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contextText = contextText;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompanyActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; the view is added
    // afterwards only when attachToParent is set.
    View root = inflater.inflate(R.layout.item_company_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompanyActBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported: if both the date and title views are
    // missing, the message names company_act_date, because the break happens there first.
    missingId: {
      id = R.id.company_act_context;
      TextView contextText = rootView.findViewById(id);
      if (contextText == null) {
        break missingId;
      }

      id = R.id.company_act_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.company_act_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemCompanyActBinding((ConstraintLayout) rootView, contextText, dateText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
