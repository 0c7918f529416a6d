/*
 * Wraps the phone_input_view layout. inflate builds the tree, optionally adds it to a parent, and
 * hands the root to bind. bind fetches five child views by id in a fixed order and stores them
 * with the root as a LinearLayout. The lookups stop at the first id that finds nothing, so only
 * that first absent id appears in the thrown NullPointerException. The root is cast only when the
 * binding is built, after every lookup has succeeded.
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
import com.fentalor.stock.views.Triangle;

public final class PhoneInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaCodeLayout;

  @NonNull
  public final TextView areaCodeTv;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText edit;

  @NonNull
  public final Triangle triggerView;

  private PhoneInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaCodeLayout, @NonNull TextView areaCodeTv,
      @NonNull ImageView clearIv, @NonNull EditText edit, @NonNull Triangle triggerView) {
    this.rootView = rootView;
    this.areaCodeLayout = areaCodeLayout;
    this.areaCodeTv = areaCodeTv;
    this.clearIv = clearIv;
    this.edit = edit;
    this.triggerView = triggerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false a null parent is accepted. With true, parent must not be null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.phone_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.area_code_layout;
      LinearLayout areaCodeLayout = (LinearLayout) rootView.findViewById(R.id.area_code_layout);
      if (areaCodeLayout == null) {
        break missingId;
      }

      id = R.id.area_code_tv;
      TextView areaCodeTv = (TextView) rootView.findViewById(R.id.area_code_tv);
      if (areaCodeTv == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = (ImageView) rootView.findViewById(R.id.clear_iv);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = (EditText) rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      id = R.id.trigger_view;
      Triangle triggerView = (Triangle) rootView.findViewById(R.id.trigger_view);
      if (triggerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // five children were found.
      return new PhoneInputViewBinding((LinearLayout) rootView, areaCodeLayout, areaCodeTv, clearIv,
          edit, triggerView);
    }
    // getResourceName turns the integer id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
