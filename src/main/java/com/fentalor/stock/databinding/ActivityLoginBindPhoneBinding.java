/*
 * Holds the activity_login_bind_phone layout, a LinearLayout root with seven named children: a
 * checkbox image, a next button, a PhoneInputView, two text views, a tip container and a TitleBar.
 * inflate turns the layout into views and hands the root to bind. bind looks up each child by id
 * and stops at the first one that is absent; otherwise it builds a holder whose public final
 * fields point straight at the views. getRoot returns the same root that bind received.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.PhoneInputView;
import com.fentalor.stock.views.TitleBar;

public final class ActivityLoginBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkboxIv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final PhoneInputView phoneEt;

  @NonNull
  public final TextView policyTv;

  @NonNull
  public final LinearLayout registerTipLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAgreement;

  private ActivityLoginBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkboxIv, @NonNull Button nextBtn, @NonNull PhoneInputView phoneEt,
      @NonNull TextView policyTv, @NonNull LinearLayout registerTipLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.checkboxIv = checkboxIv;
    this.nextBtn = nextBtn;
    this.phoneEt = phoneEt;
    this.policyTv = policyTv;
    this.registerTipLayout = registerTipLayout;
    this.titleBar = titleBar;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; the one-argument overload passes
    // false, so it never reaches that call.
    View root = inflater.inflate(R.layout.activity_login_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBindPhoneBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. id is reassigned
    // before each lookup, so at a break it always names the view that was missing.
    missingId: {
      id = R.id.checkbox_iv;
      ImageView checkboxIv = rootView.findViewById(id);
      if (checkboxIv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = rootView.findViewById(id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      PhoneInputView phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.policy_tv;
      TextView policyTv = rootView.findViewById(id);
      if (policyTv == null) {
        break missingId;
      }

      id = R.id.register_tip_layout;
      LinearLayout registerTipLayout = rootView.findViewById(id);
      if (registerTipLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new ActivityLoginBindPhoneBinding((LinearLayout) rootView, checkboxIv, nextBtn,
          phoneEt, policyTv, registerTipLayout, titleBar, tvAgreement);
    }
    // Example: if phone_et is absent, the checks for checkbox_iv and next_btn pass, id is
    // R.id.phone_et at the break, and the message ends with that resource's full name; the later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
