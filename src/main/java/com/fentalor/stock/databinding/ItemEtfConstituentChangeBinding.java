/*
 * Wraps an item_etf_constituent_change row with four public TextViews, from tv_change_code to
 * tv_change_result, plus the private root returned by getRoot. The static inflate overloads and
 * bind form one path: inflate produces the views, bind checks that every listed id is present
 * beneath the root and then calls the constructor, which only stores the references.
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

public final class ItemEtfConstituentChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChangeCode;

  @NonNull
  public final TextView tvChangeDate;

  @NonNull
  public final TextView tvChangeHoldAmount;

  @NonNull
  public final TextView tvChangeResult;

  private ItemEtfConstituentChangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChangeCode, @NonNull TextView tvChangeDate,
      @NonNull TextView tvChangeHoldAmount, @NonNull TextView tvChangeResult) {
    this.rootView = rootView;
    this.tvChangeCode = tvChangeCode;
    this.tvChangeDate = tvChangeDate;
    this.tvChangeHoldAmount = tvChangeHoldAmount;
    this.tvChangeResult = tvChangeResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEtfConstituentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEtfConstituentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps one code path for both choices of
    // attachToParent while still letting parent shape the root's layout parameters.
    View root = inflater.inflate(R.layout.item_etf_constituent_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEtfConstituentChangeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit: any null lookup breaks out to the error path after
    // the block, and the successful path returns from inside it.
    missingId: {
      id = R.id.tv_change_code;
      TextView tvChangeCode = rootView.findViewById(id);
      if (tvChangeCode == null) {
        break missingId;
      }

      id = R.id.tv_change_date;
      TextView tvChangeDate = rootView.findViewById(id);
      if (tvChangeDate == null) {
        break missingId;
      }

      id = R.id.tv_change_hold_amount;
      TextView tvChangeHoldAmount = rootView.findViewById(id);
      if (tvChangeHoldAmount == null) {
        break missingId;
      }

      // Checked last; if tv_change_result is the only id absent, the other three are found first
      // and the message names this one.
      id = R.id.tv_change_result;
      TextView tvChangeResult = rootView.findViewById(id);
      if (tvChangeResult == null) {
        break missingId;
      }

      return new ItemEtfConstituentChangeBinding((ConstraintLayout) rootView, tvChangeCode,
          tvChangeDate, tvChangeHoldAmount, tvChangeResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
