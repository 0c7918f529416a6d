/*
 * Wraps email_input_view, whose views are inflated straight into a caller-supplied parent instead
 * of under a root of their own. inflate adds the layout's children to that parent. bind then finds
 * the email autocomplete field, clear icon, input row and title inside the parent. The parent
 * becomes the binding's root, which is why getRoot returns a plain View.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoCompleteEmailView;
import com.brirotix.support.app.widget.SupportTextView;

public final class EmailInputViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoCompleteEmailView autoEmailView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final SupportTextView titleTv;

  private EmailInputViewBinding(@NonNull View rootView,
      @NonNull AutoCompleteEmailView autoEmailView, @NonNull ImageView clearIv,
      @NonNull LinearLayout inputLayout, @NonNull SupportTextView titleTv) {
    this.rootView = rootView;
    this.autoEmailView = autoEmailView;
    this.clearIv = clearIv;
    this.inputLayout = inputLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required, and there is no detached form, because the layout's children go
    // directly into this container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. The views are already its children
    // when bind runs on parent rather than on the inflated result.
    inflater.inflate(R.layout.email_input_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EmailInputViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search everything under the parent in field order. The first id not found stops the
    // block and is reported below.
    missingId: {
      id = R.id.auto_email_view;
      AutoCompleteEmailView autoEmailView = (AutoCompleteEmailView) rootView.findViewById(id);
      if (autoEmailView == null) {
        break missingId;
      }

      id = R.id.clear_iv;
      ImageView clearIv = (ImageView) rootView.findViewById(id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = (LinearLayout) rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      SupportTextView titleTv = (SupportTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new EmailInputViewBinding(rootView, autoEmailView, clearIv, inputLayout, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
