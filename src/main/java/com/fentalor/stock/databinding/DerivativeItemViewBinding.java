/*
 * Binds the derivative_item_view layout, whose content is inflated straight into a caller-supplied
 * parent rather than kept under a root of its own. inflate attaches the layout to the parent and
 * then binds the parent itself, so getRoot returns that parent and the ten views are found among
 * its descendants. bind throws a NullPointerException naming the first ID it cannot find.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class DerivativeItemViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container was bound; bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvTrend;

  @NonNull
  public final ImageView ivTrendFlag;

  @NonNull
  public final TextView tvFirstKey;

  @NonNull
  public final TextView tvFirstValue;

  @NonNull
  public final TextView tvSecondKey;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final TextView tvExercisePrice;

  @NonNull
  public final TextView tvMaturityDate;

  private DerivativeItemViewBinding(@NonNull View rootView, @NonNull TextView tvName, @NonNull TextView tvCode, @NonNull TextView tvTrend, @NonNull ImageView ivTrendFlag, @NonNull TextView tvFirstKey, @NonNull TextView tvFirstValue, @NonNull TextView tvSecondKey, @NonNull TextView tvSecondValue, @NonNull TextView tvExercisePrice, @NonNull TextView tvMaturityDate) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvCode = tvCode;
    this.tvTrend = tvTrend;
    this.ivTrendFlag = ivTrendFlag;
    this.tvFirstKey = tvFirstKey;
    this.tvFirstValue = tvFirstValue;
    this.tvSecondKey = tvSecondKey;
    this.tvSecondValue = tvSecondValue;
    this.tvExercisePrice = tvExercisePrice;
    this.tvMaturityDate = tvMaturityDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required here: there is no overload without one and no flag to leave the views
   * unattached.
   */
  @NonNull
  public static DerivativeItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A runtime check, since the @NonNull annotation alone does not stop a null argument; this
    // fails before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent; its
    // return value is not needed.
    inflater.inflate(R.layout.derivative_item_view, parent);
    // Binds the parent, not the inflated content, so the lookups search everything under parent,
    // including children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static DerivativeItemViewBinding bind(@NonNull View rootView) {
    // Set before each search so that, once the block is left, it names the ID that could not be
    // found.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = rootView.findViewById(id);
      if (tvTrend == null) {
        break missingId;
      }

      id = R.id.iv_trend_flag;
      ImageView ivTrendFlag = rootView.findViewById(id);
      if (ivTrendFlag == null) {
        break missingId;
      }

      id = R.id.tv_first_key;
      TextView tvFirstKey = rootView.findViewById(id);
      if (tvFirstKey == null) {
        break missingId;
      }

      id = R.id.tv_first_value;
      TextView tvFirstValue = rootView.findViewById(id);
      if (tvFirstValue == null) {
        break missingId;
      }

      id = R.id.tv_second_key;
      TextView tvSecondKey = rootView.findViewById(id);
      if (tvSecondKey == null) {
        break missingId;
      }

      id = R.id.tv_second_value;
      TextView tvSecondValue = rootView.findViewById(id);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tv_exercise_price;
      TextView tvExercisePrice = rootView.findViewById(id);
      if (tvExercisePrice == null) {
        break missingId;
      }

      id = R.id.tv_maturity_date;
      TextView tvMaturityDate = rootView.findViewById(id);
      if (tvMaturityDate == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View; any view holding all ten IDs can
      // be bound.
      return new DerivativeItemViewBinding(rootView, tvName, tvCode, tvTrend, ivTrendFlag, tvFirstKey, tvFirstValue, tvSecondKey, tvSecondValue, tvExercisePrice, tvMaturityDate);
    }
    // Resolves the failing ID to its resource name so the message points at the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
