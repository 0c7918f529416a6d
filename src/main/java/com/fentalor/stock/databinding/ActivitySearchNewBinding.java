/*
 * Binds the three required search controls of the newer search layout, a key input, a clear icon
 * and a cancel text, to typed fields. inflate creates the tree and passes its root to bind, which
 * fills the fields or throws naming the first absent view. The private constructor runs only after
 * all three views are found, so none of the fields is ever null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ActivitySearchNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView searchCancelTv;

  @NonNull
  public final ImageView searchClearIv;

  @NonNull
  public final EditText searchKeyEt;

  private ActivitySearchNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchCancelTv, @NonNull ImageView searchClearIv,
      @NonNull EditText searchKeyEt) {
    this.rootLayout = rootView;
    this.searchCancelTv = searchCancelTv;
    this.searchClearIv = searchClearIv;
    this.searchKeyEt = searchKeyEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, since attaching would make it return the parent rather than
    // the layout root passed on to bind.
    View root = inflater.inflate(R.layout.activity_search_new, parent, false);
    // A true flag with a null parent fails here, because addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.search_cancel_tv;
      TextView searchCancelTv = rootView.findViewById(id);
      if (searchCancelTv == null) {
        break missingId;
      }

      id = R.id.search_clear_iv;
      ImageView searchClearIv = rootView.findViewById(id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.search_key_et;
      EditText searchKeyEt = rootView.findViewById(id);
      if (searchKeyEt == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySearchNewBinding((LinearLayout) rootView, searchCancelTv, searchClearIv,
          searchKeyEt);
    }
    // For example, if search_clear_iv is missing, id still holds it and the message names it, so
    // search_key_et is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
