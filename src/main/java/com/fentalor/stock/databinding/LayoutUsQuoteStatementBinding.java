/*
 * Binds the quote statement layout, whose root is a ShadowContainer, to five typed child fields.
 * Callers inflate it or pass an existing tree to bind, which looks up the children in order and
 * throws on the first one that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ShadowContainer;

/**
 * Holds references only. Each field is final and set once by the private constructor, which bind
 * alone calls.
 */
public final class LayoutUsQuoteStatementBinding implements ViewBinding {
  /**
   * Typed as ShadowContainer, so the root element of the layout must be that class or bind's cast
   * fails.
   */
  @NonNull
  private final ShadowContainer rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutTip;

  @NonNull
  public final TextView tvArrow;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvStatement;

  private LayoutUsQuoteStatementBinding(@NonNull ShadowContainer rootView,
      @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutTip,
      @NonNull TextView tvArrow, @NonNull TextView tvComplete, @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutTip = layoutTip;
    this.tvArrow = tvArrow;
    this.tvComplete = tvComplete;
    this.tvStatement = tvStatement;
  }

  @Override
  @NonNull
  public ShadowContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsQuoteStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsQuoteStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment false builds layout params for that parent while keeping root
    // as the layout's own ShadowContainer. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_us_quote_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsQuoteStatementBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // On break, id holds the lookup that failed. For example, a tree without tv_complete passes
    // three lookups and stops at the fourth, so tv_statement is never searched.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = (FrameLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      ConstraintLayout layoutTip = (ConstraintLayout) rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      TextView tvArrow = (TextView) rootView.findViewById(id);
      if (tvArrow == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = (TextView) rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_statement;
      TextView tvStatement = (TextView) rootView.findViewById(id);
      if (tvStatement == null) {
        break missingId;
      }

      // The root cast is done last, after all children are found, so a wrong root class surfaces
      // as ClassCastException only when every child id is present.
      return new LayoutUsQuoteStatementBinding((ShadowContainer) rootView, layoutContent, layoutTip,
          tvArrow, tvComplete, tvStatement);
    }
    // Produces the full package:type/entry name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
