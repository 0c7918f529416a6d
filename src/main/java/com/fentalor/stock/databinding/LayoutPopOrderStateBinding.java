/*
 * Binds the layout_pop_order_state tree to final fields: a LinearLayout root, a LinearLayout
 * container, a ConstraintLayout status container and ten text views, eight of them
 * SkinCompatTextView. inflate builds the tree and always passes it to bind. bind resolves the
 * twelve children by id in declaration order and returns a fully populated holder, or throws an
 * exception naming the first id it could not find. Nothing is shared between holders, and each
 * field is assigned once in the constructor.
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

public final class LayoutPopOrderStateBinding implements ViewBinding {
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
  public final SkinCompatTextView tvScrap;

  @NonNull
  public final SkinCompatTextView tvWaitingSubmit;

  private LayoutPopOrderStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containLayout, @NonNull ConstraintLayout statusContainerLayout,
      @NonNull SkinCompatTextView tvAll, @NonNull SkinCompatTextView tvCancel,
      @NonNull SkinCompatTextView tvCompleted, @NonNull TextView tvConfirm,
      @NonNull TextView tvDismiss, @NonNull SkinCompatTextView tvFail,
      @NonNull SkinCompatTextView tvPartRemoved, @NonNull SkinCompatTextView tvPartTraded,
      @NonNull SkinCompatTextView tvScrap, @NonNull SkinCompatTextView tvWaitingSubmit) {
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
    this.tvScrap = tvScrap;
    this.tvWaitingSubmit = tvWaitingSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The root's layout_ attributes are not
    // turned into LayoutParams until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create LayoutParams for the root, since attachToRoot is false.
    // Real attaching happens on the next lines and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_pop_order_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopOrderStateBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the value survives a break. It always holds the id of
    // the lookup that just failed.
    int id;
    missingId: {
      id = R.id.contain_layout;
      LinearLayout containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.status_container_layout;
      // findViewById is generic, so if the view with this id exists but is not a ConstraintLayout,
      // the assignment throws ClassCastException rather than breaking out.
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

      // Example: if only tv_scrap is absent, the ten lookups above succeed, this one returns null,
      // and the exception names tv_scrap. tv_waiting_submit is then never looked up.
      id = R.id.tv_scrap;
      SkinCompatTextView tvScrap = rootView.findViewById(id);
      if (tvScrap == null) {
        break missingId;
      }

      id = R.id.tv_waiting_submit;
      SkinCompatTextView tvWaitingSubmit = rootView.findViewById(id);
      if (tvWaitingSubmit == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast of rootView to LinearLayout is
      // the one check left that can still fail, with ClassCastException.
      return new LayoutPopOrderStateBinding((LinearLayout) rootView, containLayout,
          statusContainerLayout, tvAll, tvCancel, tvCompleted, tvConfirm, tvDismiss, tvFail,
          tvPartRemoved, tvPartTraded, tvScrap, tvWaitingSubmit);
    }
    // Turns the failed id back into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
