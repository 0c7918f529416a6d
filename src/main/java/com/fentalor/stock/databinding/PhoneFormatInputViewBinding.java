/*
 * Binds the views of the phone_format_input_view layout to typed fields. inflate builds the view
 * tree, adds it to a parent only when asked, and passes the root to bind. bind looks up four child
 * views by id and wraps them together with the root. The root must be a LinearLayout and is stored
 * as both rootView and the public layout field. If any child id finds nothing, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ContentWithSpaceEditText;
import com.brirotix.support.app.widget.SupportTextView;

public final class PhoneFormatInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object that getRoot returns, because bind casts the root itself for this field
   * instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final ContentWithSpaceEditText edit;

  @NonNull
  public final ImageView hiddenIv;

  @NonNull
  public final SupportTextView titleTv;

  private PhoneFormatInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull ImageView clearIv,
      @NonNull ContentWithSpaceEditText edit, @NonNull ImageView hiddenIv,
      @NonNull SupportTextView titleTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.clearIv = clearIv;
    this.edit = edit;
    this.hiddenIv = hiddenIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneFormatInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneFormatInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to the
    // parent without adding the view. The view is then added below only when requested, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.phone_format_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneFormatInputViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view error.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.clear_iv;
      ImageView clearIv = (ImageView) rootView.findViewById(R.id.clear_iv);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.edit;
      ContentWithSpaceEditText edit = (ContentWithSpaceEditText) rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      id = R.id.hidden_iv;
      ImageView hiddenIv = (ImageView) rootView.findViewById(R.id.hidden_iv);
      if (hiddenIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      SupportTextView titleTv = (SupportTextView) rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      return new PhoneFormatInputViewBinding((LinearLayout) rootView, layout, clearIv, edit,
          hiddenIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
