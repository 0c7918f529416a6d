/*
 * Holds typed references to the layout_pop_option_state tree: a LinearLayout root, two containers
 * and nine text views, seven of them SkinCompatTextView. Each inflate overload builds the tree and
 * hands it to bind. bind looks up every child by id in a fixed order, then either constructs the
 * holder with all eleven references or throws, naming the first id it could not find. The fields
 * are final and set once in the constructor, so a holder never changes which views it points to.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.brirotix.support.skin.widget.SkinCompatTextView;

public final class LayoutPopOptionStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containLayout;

  @NonNull
  public final ConstraintLayout statusContainerLayout;

  @NonNull
  public final SkinCompatTextView tvAll;

  @NonNull
  public final SkinCompatTextView tvCancel;

  @NonNull
  public final SkinCompatTextView tvCompleted;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final SkinCompatTextView tvFail;

  @NonNull
  public final SkinCompatTextView tvPartRemoved;

  @NonNull
  public final SkinCompatTextView tvPartTraded;

  @NonNull
  public final SkinCompatTextView tvWaitingSubmit;

  private LayoutPopOptionStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containLayout, @NonNull ConstraintLayout statusContainerLayout,
      @NonNull SkinCompatTextView tvAll, @NonNull SkinCompatTextView tvCancel,
      @NonNull SkinCompatTextView tvCompleted, @NonNull TextView tvConfirm,
      @NonNull TextView tvDismiss, @NonNull SkinCompatTextView tvFail,
      @NonNull SkinCompatTextView tvPartRemoved, @NonNull SkinCompatTextView tvPartTraded,
      @NonNull SkinCompatTextView tvWaitingSubmit) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.statusContainerLayout = statusContainerLayout;
    this.tvAll = tvAll;
    this.tvCancel = tvCancel;
    this.tvCompleted = tvCompleted;
    this.tvConfirm = tvConfirm;
    this.tvDismiss = tvDismiss;
    this.tvFail = tvFail;
    this.tvPartRemoved = tvPartRemoved;
    this.tvPartTraded = tvPartTraded;
    this.tvWaitingSubmit = tvWaitingSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopOptionStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the inflated root get no LayoutParams. The
    // caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopOptionStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's LayoutParams without
    // adding it. The add below happens only for attachToParent true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_pop_option_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopOptionStateBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup. After any break
    // it still holds the id that failed, so the message below can name it.
    int id;
    // Lookups stop at the first null. If tv_confirm and tv_fail are both absent, the five earlier
    // lookups succeed and tv_confirm breaks out, so only tv_confirm is reported.
    missingId: {
      id = R.id.contain_layout;
      LinearLayout containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.status_container_layout;
      ConstraintLayout statusContainerLayout = rootView.findViewById(id);
      if (statusContainerLayout == null) {
        break missingId;
      }

      id = R.id.tv_all;
      SkinCompatTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      SkinCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      SkinCompatTextView tvCompleted = rootView.findViewById(id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = rootView.findViewById(id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      SkinCompatTextView tvFail = rootView.findViewById(id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_part_removed;
      SkinCompatTextView tvPartRemoved = rootView.findViewById(id);
      if (tvPartRemoved == null) {
        break missingId;
      }

      id = R.id.tv_part_traded;
      SkinCompatTextView tvPartTraded = rootView.findViewById(id);
      if (tvPartTraded == null) {
        break missingId;
      }

      id = R.id.tv_waiting_submit;
      SkinCompatTextView tvWaitingSubmit = rootView.findViewById(id);
      if (tvWaitingSubmit == null) {
        break missingId;
      }

      // Runs only when all eleven lookups returned non-null, which is what keeps every @NonNull
      // field filled. The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutPopOptionStateBinding((LinearLayout) rootView, containLayout,
          statusContainerLayout, tvAll, tvCancel, tvCompleted, tvConfirm, tvDismiss, tvFail,
          tvPartRemoved, tvPartTraded, tvWaitingSubmit);
    }
    // getResourceName returns the id in package:type/entry form. The exception text is the fixed
    // prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
