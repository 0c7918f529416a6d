/*
 * Binds the activity_sub_confirm layout to typed view references on a RelativeLayout root. The
 * children are a title bar, a bottom LinearLayout, a top TextView, an EditText, a subscribe
 * TextView, and eight numbered sets each made of a LinearLayout, a CheckBox and a TextView.
 * inflate parses the layout and calls bind, which looks up all twenty-nine children by ID in a
 * fixed order and throws NullPointerException naming the first ID it cannot find. The resulting
 * binding holds every view in a final field, so callers never repeat the lookups.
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

public final class ActivitySubConfirmBinding implements ViewBinding {
  /**
   * Private root, typed RelativeLayout because bind casts the passed view to that class; callers
   * reach it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * The eight checkboxAgreement fields are TextViews found under the IDs mCheckboxAgreement_1 to
   * mCheckboxAgreement_8. Field names drop the leading m and the underscore of their IDs.
   */
  @NonNull
  public final TextView checkboxAgreement1;

  @NonNull
  public final TextView checkboxAgreement2;

  @NonNull
  public final TextView checkboxAgreement3;

  @NonNull
  public final TextView checkboxAgreement4;

  @NonNull
  public final TextView checkboxAgreement5;

  @NonNull
  public final TextView checkboxAgreement6;

  @NonNull
  public final TextView checkboxAgreement7;

  @NonNull
  public final TextView checkboxAgreement8;

  /**
   * The eight checkable widgets, found under mCheckboxImage_1 to mCheckboxImage_8. The number in
   * each name is the only tie the code makes to the agreement TextView and layout of the same
   * number.
   */
  @NonNull
  public final CheckBox checkboxImage1;

  @NonNull
  public final CheckBox checkboxImage2;

  @NonNull
  public final CheckBox checkboxImage3;

  @NonNull
  public final CheckBox checkboxImage4;

  @NonNull
  public final CheckBox checkboxImage5;

  @NonNull
  public final CheckBox checkboxImage6;

  @NonNull
  public final CheckBox checkboxImage7;

  @NonNull
  public final CheckBox checkboxImage8;

  /**
   * One LinearLayout for each number from mCheckboxLayout_1 to mCheckboxLayout_8, bound in numeric
   * order like the other two groups of eight.
   */
  @NonNull
  public final LinearLayout checkboxLayout1;

  @NonNull
  public final LinearLayout checkboxLayout2;

  @NonNull
  public final LinearLayout checkboxLayout3;

  @NonNull
  public final LinearLayout checkboxLayout4;

  @NonNull
  public final LinearLayout checkboxLayout5;

  @NonNull
  public final LinearLayout checkboxLayout6;

  @NonNull
  public final LinearLayout checkboxLayout7;

  @NonNull
  public final LinearLayout checkboxLayout8;

  @NonNull
  public final TextView ecmDeclareTopTv;

  /**
   * The only editable view here, found under mSignatureEt.
   */
  @NonNull
  public final EditText signatureEt;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSubscribeNow;

  /**
   * Takes thirty views, root first, then in the order bind finds them. Runs of eight same-typed
   * parameters compile even if swapped, so this order and the argument order in bind must be
   * changed together or fields end up pointing at the wrong views.
   */
  private ActivitySubConfirmBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull TextView checkboxAgreement1, @NonNull TextView checkboxAgreement2,
      @NonNull TextView checkboxAgreement3, @NonNull TextView checkboxAgreement4,
      @NonNull TextView checkboxAgreement5, @NonNull TextView checkboxAgreement6,
      @NonNull TextView checkboxAgreement7, @NonNull TextView checkboxAgreement8,
      @NonNull CheckBox checkboxImage1, @NonNull CheckBox checkboxImage2,
      @NonNull CheckBox checkboxImage3, @NonNull CheckBox checkboxImage4,
      @NonNull CheckBox checkboxImage5, @NonNull CheckBox checkboxImage6,
      @NonNull CheckBox checkboxImage7, @NonNull CheckBox checkboxImage8,
      @NonNull LinearLayout checkboxLayout1, @NonNull LinearLayout checkboxLayout2,
      @NonNull LinearLayout checkboxLayout3, @NonNull LinearLayout checkboxLayout4,
      @NonNull LinearLayout checkboxLayout5, @NonNull LinearLayout checkboxLayout6,
      @NonNull LinearLayout checkboxLayout7, @NonNull LinearLayout checkboxLayout8,
      @NonNull TextView ecmDeclareTopTv, @NonNull EditText signatureEt,
      @NonNull TitleBar titleBar, @NonNull TextView tvSubscribeNow) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.checkboxAgreement1 = checkboxAgreement1;
    this.checkboxAgreement2 = checkboxAgreement2;
    this.checkboxAgreement3 = checkboxAgreement3;
    this.checkboxAgreement4 = checkboxAgreement4;
    this.checkboxAgreement5 = checkboxAgreement5;
    this.checkboxAgreement6 = checkboxAgreement6;
    this.checkboxAgreement7 = checkboxAgreement7;
    this.checkboxAgreement8 = checkboxAgreement8;
    this.checkboxImage1 = checkboxImage1;
    this.checkboxImage2 = checkboxImage2;
    this.checkboxImage3 = checkboxImage3;
    this.checkboxImage4 = checkboxImage4;
    this.checkboxImage5 = checkboxImage5;
    this.checkboxImage6 = checkboxImage6;
    this.checkboxImage7 = checkboxImage7;
    this.checkboxImage8 = checkboxImage8;
    this.checkboxLayout1 = checkboxLayout1;
    this.checkboxLayout2 = checkboxLayout2;
    this.checkboxLayout3 = checkboxLayout3;
    this.checkboxLayout4 = checkboxLayout4;
    this.checkboxLayout5 = checkboxLayout5;
    this.checkboxLayout6 = checkboxLayout6;
    this.checkboxLayout7 = checkboxLayout7;
    this.checkboxLayout8 = checkboxLayout8;
    this.ecmDeclareTopTv = ecmDeclareTopTv;
    this.signatureEt = signatureEt;
    this.titleBar = titleBar;
    this.tvSubscribeNow = tvSubscribeNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when parent is given, so the returned view is the
    // layout root and not parent. parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_sub_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubConfirmBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it identifies the missing view.
    int id;
    // Each step sets id, looks the view up in rootView and its descendants, and leaves the block
    // on the first null, so only the first missing ID is reported. A view present under an ID but
    // of another class throws ClassCastException at its typed assignment instead.
    missingId: {
      id = R.id.ll_bottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_1;
      TextView checkboxAgreement1 = rootView.findViewById(id);
      if (checkboxAgreement1 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_2;
      TextView checkboxAgreement2 = rootView.findViewById(id);
      if (checkboxAgreement2 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_3;
      TextView checkboxAgreement3 = rootView.findViewById(id);
      if (checkboxAgreement3 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_4;
      TextView checkboxAgreement4 = rootView.findViewById(id);
      if (checkboxAgreement4 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_5;
      TextView checkboxAgreement5 = rootView.findViewById(id);
      if (checkboxAgreement5 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_6;
      TextView checkboxAgreement6 = rootView.findViewById(id);
      if (checkboxAgreement6 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_7;
      TextView checkboxAgreement7 = rootView.findViewById(id);
      if (checkboxAgreement7 == null) {
        break missingId;
      }

      id = R.id.mCheckboxAgreement_8;
      TextView checkboxAgreement8 = rootView.findViewById(id);
      if (checkboxAgreement8 == null) {
        break missingId;
      }

      // From here the CheckBox lookups run; if, for example, mCheckboxImage_3 is absent, the block
      // exits with id equal to R.id.mCheckboxImage_3 and the lookups for images 4 to 8 and all
      // later views never run.
      id = R.id.mCheckboxImage_1;
      CheckBox checkboxImage1 = rootView.findViewById(id);
      if (checkboxImage1 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_2;
      CheckBox checkboxImage2 = rootView.findViewById(id);
      if (checkboxImage2 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_3;
      CheckBox checkboxImage3 = rootView.findViewById(id);
      if (checkboxImage3 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_4;
      CheckBox checkboxImage4 = rootView.findViewById(id);
      if (checkboxImage4 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_5;
      CheckBox checkboxImage5 = rootView.findViewById(id);
      if (checkboxImage5 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_6;
      CheckBox checkboxImage6 = rootView.findViewById(id);
      if (checkboxImage6 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_7;
      CheckBox checkboxImage7 = rootView.findViewById(id);
      if (checkboxImage7 == null) {
        break missingId;
      }

      id = R.id.mCheckboxImage_8;
      CheckBox checkboxImage8 = rootView.findViewById(id);
      if (checkboxImage8 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_1;
      LinearLayout checkboxLayout1 = rootView.findViewById(id);
      if (checkboxLayout1 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_2;
      LinearLayout checkboxLayout2 = rootView.findViewById(id);
      if (checkboxLayout2 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_3;
      LinearLayout checkboxLayout3 = rootView.findViewById(id);
      if (checkboxLayout3 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_4;
      LinearLayout checkboxLayout4 = rootView.findViewById(id);
      if (checkboxLayout4 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_5;
      LinearLayout checkboxLayout5 = rootView.findViewById(id);
      if (checkboxLayout5 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_6;
      LinearLayout checkboxLayout6 = rootView.findViewById(id);
      if (checkboxLayout6 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_7;
      LinearLayout checkboxLayout7 = rootView.findViewById(id);
      if (checkboxLayout7 == null) {
        break missingId;
      }

      id = R.id.mCheckboxLayout_8;
      LinearLayout checkboxLayout8 = rootView.findViewById(id);
      if (checkboxLayout8 == null) {
        break missingId;
      }

      // The last four lookups take single views whose field names also drop the leading m and keep
      // the rest of the ID in camel case.
      id = R.id.mEcmDeclareTopTv;
      TextView ecmDeclareTopTv = rootView.findViewById(id);
      if (ecmDeclareTopTv == null) {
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
      TextView tvSubscribeNow = rootView.findViewById(id);
      if (tvSubscribeNow == null) {
        break missingId;
      }

      // Runs only when all twenty-nine lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivitySubConfirmBinding((RelativeLayout) rootView, llBottom, checkboxAgreement1,
          checkboxAgreement2, checkboxAgreement3, checkboxAgreement4, checkboxAgreement5,
          checkboxAgreement6, checkboxAgreement7, checkboxAgreement8, checkboxImage1, checkboxImage2,
          checkboxImage3, checkboxImage4, checkboxImage5, checkboxImage6, checkboxImage7,
          checkboxImage8, checkboxLayout1, checkboxLayout2, checkboxLayout3, checkboxLayout4,
          checkboxLayout5, checkboxLayout6, checkboxLayout7, checkboxLayout8, ecmDeclareTopTv,
          signatureEt, titleBar, tvSubscribeNow);
    }
    // Reached only by a break. getResourceName converts id to a name of the form
    // package:type/entry, so a missing mCheckboxImage_3 gives a message ending in
    // id/mCheckboxImage_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
