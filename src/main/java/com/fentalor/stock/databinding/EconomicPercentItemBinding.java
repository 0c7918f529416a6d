/*
 * Wraps the economic_percent_item layout, a LinearLayout row. inflate builds it, and bind finds
 * its count, name and progress TextViews by id. bind returns a binding holding those three as
 * final fields, or throws if any is absent.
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

public final class EconomicPercentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView nameTv;

  /**
   * The progress_bar view is looked up and cast as a TextView, so code driving it uses TextView
   * methods.
   */
  @NonNull
  public final TextView progressBar;

  private EconomicPercentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull TextView nameTv, @NonNull TextView progressBar) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EconomicPercentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EconomicPercentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps parent layout params; attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.economic_percent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EconomicPercentItemBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id among count_tv, name_tv and progress_bar ends the block, and id then
    // names it in the exception.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = (TextView) rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      TextView progressBar = (TextView) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new EconomicPercentItemBinding((LinearLayout) rootView, countTv, nameTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
