/*
 * Binds layout_lock, caching its ConstraintLayout root and four required children. inflate creates
 * the hierarchy unattached, optionally adds it to a parent, and then calls bind. bind looks up
 * each child by id in declaration order and builds the binding only if all four exist; otherwise
 * it throws, naming the first absent id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutBiometric;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVerifyByPassword;

  private LayoutLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutBiometric, @NonNull TextView tvName,
      @NonNull TextView tvVerifyByPassword) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutBiometric = layoutBiometric;
    this.tvName = tvName;
    this.tvVerifyByPassword = tvVerifyByPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump past the return with id still holding the id
    // that failed, so one shared throw can report it. For example, if ivLogo and layoutBiometric
    // are found but tv_name is absent, id equals R.id.tv_name and tv_verify_by_password is never
    // checked.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_biometric;
      LinearLayout layoutBiometric = rootView.findViewById(id);
      if (layoutBiometric == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verify_by_password;
      TextView tvVerifyByPassword = rootView.findViewById(id);
      if (tvVerifyByPassword == null) {
        break missingId;
      }

      return new LayoutLockBinding((ConstraintLayout) rootView, ivLogo, layoutBiometric, tvName,
          tvVerifyByPassword);
    }
    // getResourceName turns the numeric id into its full "package:type/name" string, so the
    // message names the missing view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
