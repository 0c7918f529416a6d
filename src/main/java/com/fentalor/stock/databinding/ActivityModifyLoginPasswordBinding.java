/*
 * Binds the activity_modify_login_password layout, a LinearLayout root with six required children:
 * a TextView, three AuthInputView fields, a Button and a TitleBar. inflate builds the tree from
 * the layout and passes the root to bind. bind resolves each child by id in the order below and
 * throws on the first one it cannot find, naming that id. When every lookup succeeds, the root and
 * children are stored in a new instance and exposed through getRoot and public final fields.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AuthInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityModifyLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final AuthInputView newPasswordInput1;

  @NonNull
  public final AuthInputView newPasswordInput2;

  @NonNull
  public final AuthInputView oldPasswordInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so bind is the only caller, and it passes only views it has found.
   */
  private ActivityModifyLoginPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView forgetPasswordText, @NonNull AuthInputView newPasswordInput1,
      @NonNull AuthInputView newPasswordInput2, @NonNull AuthInputView oldPasswordInput,
      @NonNull Button submitButton, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.forgetPasswordText = forgetPasswordText;
    this.newPasswordInput1 = newPasswordInput1;
    this.newPasswordInput2 = newPasswordInput2;
    this.oldPasswordInput = oldPasswordInput;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attachToRoot so a given parent only provides layout params. addView then
    // attaches the root, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_modify_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyLoginPasswordBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.forget_password_tv;
      TextView forgetPasswordText = rootView.findViewById(id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      id = R.id.new_password_edit1;
      AuthInputView newPasswordInput1 = rootView.findViewById(id);
      if (newPasswordInput1 == null) {
        break missingId;
      }

      id = R.id.new_password_edit2;
      AuthInputView newPasswordInput2 = rootView.findViewById(id);
      if (newPasswordInput2 == null) {
        break missingId;
      }

      // old_password_edit is checked only after both new-password ids have been found.
      id = R.id.old_password_edit;
      AuthInputView oldPasswordInput = rootView.findViewById(id);
      if (oldPasswordInput == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityModifyLoginPasswordBinding((LinearLayout) rootView, forgetPasswordText,
          newPasswordInput1, newPasswordInput2, oldPasswordInput, submitButton, titleBar);
    }
    // Example: if new_password_edit2 is missing, forget_password_tv and new_password_edit1 are
    // found, id holds R.id.new_password_edit2, and the remaining three ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
