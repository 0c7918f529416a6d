/*
 * Holds typed references to the twelve named views of the activity_about layout plus its
 * LinearLayout root. inflate builds the tree without attaching it and defers to bind. bind finds
 * each view by id in a fixed order and creates the binding only when every lookup succeeds. A
 * missing view stops the search at that step and is reported by resource name in a
 * NullPointerException, so a caller gets either a fully populated binding or an exception.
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
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appLink;

  @NonNull
  public final TextView disclaimerTv;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The typed lookup assigns whatever view carries title_bar to a TitleBar, so a view of another
   * type under that id fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAllRight;

  @NonNull
  public final TextView tvIntro1;

  @NonNull
  public final TextView tvIntro2;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterAgreement;

  @NonNull
  public final TextView tvVersionInfo;

  @NonNull
  public final TextView tvVersionOp;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appLink,
      @NonNull TextView disclaimerTv, @NonNull ImageView ivLogo, @NonNull TitleBar titleBar,
      @NonNull TextView tvAbout, @NonNull TextView tvAllRight, @NonNull TextView tvIntro1,
      @NonNull TextView tvIntro2, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegisterAgreement, @NonNull TextView tvVersionInfo,
      @NonNull TextView tvVersionOp) {
    this.rootView = rootView;
    this.appLink = appLink;
    this.disclaimerTv = disclaimerTv;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvAbout = tvAbout;
    this.tvAllRight = tvAllRight;
    this.tvIntro1 = tvIntro1;
    this.tvIntro2 = tvIntro2;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterAgreement = tvRegisterAgreement;
    this.tvVersionInfo = tvVersionInfo;
    this.tvVersionOp = tvVersionOp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into params for any
    // container; use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's type decide the layout
    // params, while the attach decision stays with the flag below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the exception message then names.
    int id;
    missingId: {
      id = R.id.app_link;
      TextView appLink = rootView.findViewById(id);
      if (appLink == null) {
        break missingId;
      }

      id = R.id.disclaimer_tv;
      TextView disclaimerTv = rootView.findViewById(id);
      if (disclaimerTv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_all_right;
      TextView tvAllRight = rootView.findViewById(id);
      if (tvAllRight == null) {
        break missingId;
      }

      id = R.id.tv_intro_1;
      TextView tvIntro1 = rootView.findViewById(id);
      if (tvIntro1 == null) {
        break missingId;
      }

      id = R.id.tv_intro_2;
      TextView tvIntro2 = rootView.findViewById(id);
      // Example: if tv_intro_2 is absent, the lookups from app_link through tv_intro_1 succeed,
      // control breaks here, and tv_privacy_policy and the later ids are never searched.
      if (tvIntro2 == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_agreement;
      TextView tvRegisterAgreement = rootView.findViewById(id);
      if (tvRegisterAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = rootView.findViewById(id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      id = R.id.tv_version_op;
      TextView tvVersionOp = rootView.findViewById(id);
      if (tvVersionOp == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; findViewById also matches
      // the root itself, so every lookup above covers the whole tree.
      return new ActivityAboutBinding((LinearLayout) rootView, appLink, disclaimerTv, ivLogo,
          titleBar, tvAbout, tvAllRight, tvIntro1, tvIntro2, tvPrivacyPolicy, tvRegisterAgreement,
          tvVersionInfo, tvVersionOp);
    }
    // getResourceName turns the numeric id into its full package:id/name form, so the message
    // names the view that is missing rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
