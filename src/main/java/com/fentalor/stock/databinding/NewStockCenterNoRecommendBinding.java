/*
 * Binds the views of the new_stock_center_no_recommend layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind finds each of the eleven required child views by ID and passes them, with the root,
 * to the private constructor. The fields are final, so the binding keeps the views as they were at
 * bind time. If any ID is absent, bind throws instead of returning a partly filled binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

/**
 * Implements ViewBinding so generic code can take getRoot() from it; every public field is set
 * once in the constructor and never reassigned.
 */
public final class NewStockCenterNoRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline lineOne;

  @NonNull
  public final Guideline lineTwo;

  @NonNull
  public final TextView titleList;

  @NonNull
  public final TextView titleSigned;

  @NonNull
  public final TextView titleSubscribing;

  /**
   * vListed, vSigned and vSubscribing are typed as plain View, so bind does not cast them and any
   * view type under these IDs is accepted.
   */
  @NonNull
  public final View vListed;

  @NonNull
  public final View vSigned;

  @NonNull
  public final View vSubscribing;

  @NonNull
  public final TextView valueList;

  @NonNull
  public final TextView valueProcess;

  @NonNull
  public final TextView valueSigned;

  private NewStockCenterNoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline lineOne, @NonNull Guideline lineTwo, @NonNull TextView titleList,
      @NonNull TextView titleSigned, @NonNull TextView titleSubscribing, @NonNull View vListed,
      @NonNull View vSigned, @NonNull View vSubscribing, @NonNull TextView valueList,
      @NonNull TextView valueProcess, @NonNull TextView valueSigned) {
    this.rootView = rootView;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.titleList = titleList;
    this.titleSigned = titleSigned;
    this.titleSubscribing = titleSubscribing;
    this.vListed = vListed;
    this.vSigned = vSigned;
    this.vSubscribing = vSubscribing;
    this.valueList = valueList;
    this.valueProcess = valueProcess;
    this.valueSigned = valueSigned;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewStockCenterNoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewStockCenterNoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view; attaching happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.new_stock_center_no_recommend, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewStockCenterNoRecommendBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves the ID of
    // the first missing view for the error after it; lookups run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.line_one;
      // The cast means a view that exists under this ID but is not a Guideline throws
      // ClassCastException rather than taking the missing-view path.
      Guideline lineOne = (Guideline) rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      Guideline lineTwo = (Guideline) rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.title_list;
      TextView titleList = (TextView) rootView.findViewById(id);
      if (titleList == null) {
        break missingId;
      }

      id = R.id.title_signed;
      TextView titleSigned = (TextView) rootView.findViewById(id);
      if (titleSigned == null) {
        break missingId;
      }

      id = R.id.title_subscribing;
      TextView titleSubscribing = (TextView) rootView.findViewById(id);
      if (titleSubscribing == null) {
        break missingId;
      }

      id = R.id.v_listed;
      View vListed = rootView.findViewById(id);
      if (vListed == null) {
        break missingId;
      }

      id = R.id.v_signed;
      View vSigned = rootView.findViewById(id);
      if (vSigned == null) {
        break missingId;
      }

      id = R.id.v_subscribing;
      View vSubscribing = rootView.findViewById(id);
      if (vSubscribing == null) {
        break missingId;
      }

      id = R.id.value_list;
      TextView valueList = (TextView) rootView.findViewById(id);
      if (valueList == null) {
        break missingId;
      }

      id = R.id.value_process;
      TextView valueProcess = (TextView) rootView.findViewById(id);
      if (valueProcess == null) {
        break missingId;
      }

      id = R.id.value_signed;
      TextView valueSigned = (TextView) rootView.findViewById(id);
      if (valueSigned == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast even after
      // all children were found.
      return new NewStockCenterNoRecommendBinding((ConstraintLayout) rootView, lineOne, lineTwo,
          titleList, titleSigned, titleSubscribing, vListed, vSigned, vSubscribing, valueList,
          valueProcess, valueSigned);
    }
    // Reached only through a break; the full resource name of the ID that returned null is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
