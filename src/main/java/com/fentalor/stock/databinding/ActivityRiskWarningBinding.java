/*
 * Gathers the nine required views of the risk-warning layout into typed, non-null fields. These
 * are a banner, a web view, the agreement checkbox with its text and container, a signature input,
 * the title bar, a bottom bar and the subscribe text. Callers reach bind either through inflate or
 * by passing an existing root. bind checks the IDs in a fixed order and builds the object only
 * when every lookup succeeds, so a caller holding an instance can use any field without a null
 * check.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.banner.CustomBanner;
import com.yx.basic.common.webview.YXWebView;

public final class ActivityRiskWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final CustomBanner banner;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView checkboxAgreement;

  @NonNull
  public final CheckBox checkboxImage;

  @NonNull
  public final LinearLayout checkboxLayout;

  /**
   * Despite the suffix, this field holds a YXWebView, not a TextView, as the lookup in bind shows.
   */
  @NonNull
  public final YXWebView riskTipsTv;

  @NonNull
  public final EditText signatureEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView subscribeNow;

  private ActivityRiskWarningBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomBanner banner, @NonNull LinearLayout llBottom,
      @NonNull TextView checkboxAgreement, @NonNull CheckBox checkboxImage,
      @NonNull LinearLayout checkboxLayout, @NonNull YXWebView riskTipsTv,
      @NonNull EditText signatureEt, @NonNull TitleBar titleBar, @NonNull TextView subscribeNow) {
    this.rootLayout = rootView;
    this.banner = banner;
    this.llBottom = llBottom;
    this.checkboxAgreement = checkboxAgreement;
    this.checkboxImage = checkboxImage;
    this.checkboxLayout = checkboxLayout;
    this.riskTipsTv = riskTipsTv;
    this.signatureEt = signatureEt;
    this.titleBar = titleBar;
    this.subscribeNow = subscribeNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityRiskWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRiskWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself; attaching is
    // done separately below so that bind still receives that root.
    View root = inflater.inflate(R.layout.activity_risk_warning, parent, false);
    // When this flag is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRiskWarningBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each findViewById searches rootView and its descendants. The first null result jumps past
    // the return to the exception code, with id left on the failing view.
    missingId: {
      id = R.id.banner;
      CustomBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement;
      TextView checkboxAgreement = rootView.findViewById(id);
      if (checkboxAgreement == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage;
      CheckBox checkboxImage = rootView.findViewById(id);
      if (checkboxImage == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout;
      LinearLayout checkboxLayout = rootView.findViewById(id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.mRiskTipsTv;
      YXWebView riskTipsTv = rootView.findViewById(id);
      if (riskTipsTv == null) {
        break missingId;
      }

      id = R.id.mSignatureEt;
      EditText signatureEt = rootView.findViewById(id);
      if (signatureEt == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_now;
      TextView subscribeNow = rootView.findViewById(id);
      if (subscribeNow == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, matching the type returned by getRoot; a different root
      // type fails this cast with ClassCastException.
      return new ActivityRiskWarningBinding((RelativeLayout) rootView, banner, llBottom,
          checkboxAgreement, checkboxImage, checkboxLayout, riskTipsTv, signatureEt, titleBar,
          subscribeNow);
    }
    // Because the checks run in order, a layout missing both mSignatureEt and tv_subscribe_now
    // reports only mSignatureEt, the first of the two that is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
