/*
 * Gives typed access to seven child views of the activity_warrant layout. inflate creates the tree
 * and passes its root to bind. bind resolves each id in field order and throws
 * NullPointerException naming the first missing view. If every view is found, it builds an
 * instance whose final fields cannot be null and whose root must be a LinearLayout.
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
import com.fentalor.stock.views.ScrollViewPager;
import com.brirotix.support.widget.LanguageTextView;

public final class ActivityWarrantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Although the id is iv_back, the field is typed LanguageTextView, so the view at iv_back must
   * be of that class or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final LanguageTextView backIv;

  /**
   * The three rb_ fields are plain TextViews and rgTitle is a ConstraintLayout, so the binding
   * ties them into no group and attaches no selection behaviour.
   */
  @NonNull
  public final TextView rbWarrant;

  @NonNull
  public final TextView rbWarrantInline;

  @NonNull
  public final TextView rbWarrantRatio;

  @NonNull
  public final ConstraintLayout rgTitle;

  /**
   * bind only finds this pager and sets no adapter on it.
   */
  @NonNull
  public final ScrollViewPager viewPager;

  private ActivityWarrantBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout container, @NonNull LanguageTextView backIv,
      @NonNull TextView rbWarrant, @NonNull TextView rbWarrantInline,
      @NonNull TextView rbWarrantRatio, @NonNull ConstraintLayout rgTitle,
      @NonNull ScrollViewPager viewPager) {
    this.root = root;
    this.container = container;
    this.backIv = backIv;
    this.rbWarrant = rbWarrant;
    this.rbWarrantInline = rbWarrantInline;
    this.rbWarrantRatio = rbWarrantRatio;
    this.rgTitle = rgTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWarrantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWarrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and the addView below attaches the view only
    // when attachToParent is true. A null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.activity_warrant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWarrantBinding bind(@NonNull View rootView) {
    // The value of id after the block identifies the view whose lookup failed.
    int id;
    // Lookups follow field order, and the first null ends the block early and reaches the throw
    // instead of the constructor.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      LanguageTextView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.rb_warrant;
      TextView rbWarrant = rootView.findViewById(id);
      if (rbWarrant == null) {
        break missingId;
      }

      id = R.id.rb_warrant_inline;
      TextView rbWarrantInline = rootView.findViewById(id);
      if (rbWarrantInline == null) {
        break missingId;
      }

      id = R.id.rb_warrant_ratio;
      TextView rbWarrantRatio = rootView.findViewById(id);
      if (rbWarrantRatio == null) {
        break missingId;
      }

      id = R.id.rg_title;
      ConstraintLayout rgTitle = rootView.findViewById(id);
      if (rgTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivityWarrantBinding((LinearLayout) rootView, container, backIv, rbWarrant,
          rbWarrantInline, rbWarrantRatio, rgTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message includes the full resource name of the missing id, so the exact layout entry can
    // be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
