/*
 * Gives typed access to the option_chain_tab layout: a constraint root holding an image, a top
 * line, a linear tab container and three text views with the IDs tv_all, tv_call and tv_put. The
 * inflate overloads create the layout and defer to bind, which looks up all six children by ID,
 * casts them to their declared types and passes them to the private constructor. Fields are final,
 * so a binding keeps pointing at the views found at bind time. Any missing ID makes bind throw a
 * NullPointerException naming it.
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

public final class OptionChainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChainType;

  /**
   * Typed as plain View, so its lookup needs no cast and any view type is accepted.
   */
  @NonNull
  public final View lineTop;

  /**
   * Found by the tab_container ID, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvPut;

  private OptionChainTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChainType,
      @NonNull View lineTop, @NonNull LinearLayout tabContainer, @NonNull TextView tvAll,
      @NonNull TextView tvCall, @NonNull TextView tvPut) {
    this.rootView = rootView;
    this.ivChainType = ivChainType;
    this.lineTop = lineTop;
    this.tabContainer = tabContainer;
    this.tvAll = tvAll;
    this.tvCall = tvCall;
    this.tvPut = tvPut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionChainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionChainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_chain_tab, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionChainTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_chain_type;
      ImageView ivChainType = (ImageView) rootView.findViewById(id);
      if (ivChainType == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = rootView.findViewById(id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tab_container;
      // Must be a LinearLayout; a different ViewGroup under this ID throws ClassCastException
      // instead of the missing-view error.
      LinearLayout tabContainer = (LinearLayout) rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = (TextView) rootView.findViewById(id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_put;
      TextView tvPut = (TextView) rootView.findViewById(id);
      if (tvPut == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new OptionChainTabBinding((ConstraintLayout) rootView, ivChainType, lineTop,
          tabContainer, tvAll, tvCall, tvPut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
