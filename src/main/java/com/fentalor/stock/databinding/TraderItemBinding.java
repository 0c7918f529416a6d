/*
 * Binds the trader_item layout, a ConstraintLayout with eleven child views: two dividers, several
 * TextViews and three CommonNextItemViews. inflate creates the tree and calls bind, which resolves
 * every child by ID in declaration order and records the ID under test in id. It then either
 * builds the binding or throws naming the first ID not found. Instances share no state; callers
 * read the public final fields directly.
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
import com.fentalor.stock.views.CommonNextItemView;

public final class TraderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the divider may be any View subclass in the layout.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final TextView firstNameTitle;

  @NonNull
  public final TextView firstNameTv;

  @NonNull
  public final TextView lastNameTv;

  @NonNull
  public final TextView traderCardNum;

  @NonNull
  public final TextView traderCardNumTitle;

  /**
   * The three CommonNextItemView fields are looked up with that type, so the layout must declare
   * those IDs with that class or the lookup's cast fails.
   */
  @NonNull
  public final CommonNextItemView traderEmail;

  @NonNull
  public final TextView traderName;

  @NonNull
  public final CommonNextItemView traderPhoneNum;

  @NonNull
  public final CommonNextItemView traderStatus;

  private TraderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull View dividerView2, @NonNull TextView firstNameTitle, @NonNull TextView firstNameTv,
      @NonNull TextView lastNameTv, @NonNull TextView traderCardNum,
      @NonNull TextView traderCardNumTitle, @NonNull CommonNextItemView traderEmail,
      @NonNull TextView traderName, @NonNull CommonNextItemView traderPhoneNum,
      @NonNull CommonNextItemView traderStatus) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.firstNameTitle = firstNameTitle;
    this.firstNameTv = firstNameTv;
    this.lastNameTv = lastNameTv;
    this.traderCardNum = traderCardNum;
    this.traderCardNumTitle = traderCardNumTitle;
    this.traderEmail = traderEmail;
    this.traderName = traderName;
    this.traderPhoneNum = traderPhoneNum;
    this.traderStatus = traderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller is responsible for adding
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TraderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only provides layout params, and the
    // explicit addView below attaches when asked.
    View root = inflater.inflate(R.layout.trader_item, parent, false);
    if (attachToParent) {
      // attachToParent true therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraderItemBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in sequence; the first null breaks out of this block with id still set to
    // that lookup's ID, skipping the rest. For example, if trader_email is missing, the lookups
    // from trader_name onwards never run and the message names trader_email.
    missingId: {
      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // divider_view2 is a separate ID from divider_view, so both must exist in the layout.
      id = R.id.divider_view2;
      View dividerView2 = rootView.findViewById(id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.first_name_title;
      TextView firstNameTitle = rootView.findViewById(id);
      if (firstNameTitle == null) {
        break missingId;
      }

      id = R.id.first_name_tv;
      TextView firstNameTv = rootView.findViewById(id);
      if (firstNameTv == null) {
        break missingId;
      }

      id = R.id.last_name_tv;
      TextView lastNameTv = rootView.findViewById(id);
      if (lastNameTv == null) {
        break missingId;
      }

      id = R.id.trader_card_num;
      TextView traderCardNum = rootView.findViewById(id);
      if (traderCardNum == null) {
        break missingId;
      }

      id = R.id.trader_card_num_title;
      TextView traderCardNumTitle = rootView.findViewById(id);
      if (traderCardNumTitle == null) {
        break missingId;
      }

      id = R.id.trader_email;
      CommonNextItemView traderEmail = rootView.findViewById(id);
      if (traderEmail == null) {
        break missingId;
      }

      id = R.id.trader_name;
      TextView traderName = rootView.findViewById(id);
      if (traderName == null) {
        break missingId;
      }

      id = R.id.trader_phone_num;
      CommonNextItemView traderPhoneNum = rootView.findViewById(id);
      if (traderPhoneNum == null) {
        break missingId;
      }

      id = R.id.trader_status;
      CommonNextItemView traderStatus = rootView.findViewById(id);
      if (traderStatus == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the cast requires a ConstraintLayout root.
      return new TraderItemBinding((ConstraintLayout) rootView, dividerView, dividerView2,
          firstNameTitle, firstNameTv, lastNameTv, traderCardNum, traderCardNumTitle, traderEmail,
          traderName, traderPhoneNum, traderStatus);
    }
    // getResourceName maps the failing ID back to its resource entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
