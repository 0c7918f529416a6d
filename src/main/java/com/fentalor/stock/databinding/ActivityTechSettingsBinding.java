/*
 * Binds the activity_tech_settings layout, a LinearLayout root holding a NestedScrollView, two
 * LinearLayouts, four TextViews and a TitleBar, to typed final fields. inflate parses the layout
 * and calls bind, which looks up all eight children by ID in a fixed order and throws
 * NullPointerException naming the first missing one. After bind succeeds, every field is non-null
 * and refers to a view inside the root it was given.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;

public final class ActivityTechSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descLabel;

  @NonNull
  public final LinearLayout llTechLine;

  @NonNull
  public final LinearLayout llTechSet;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView techDescTv;

  @NonNull
  public final TextView techLineTv;

  @NonNull
  public final TextView techSetTv;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so the only way to build one is through bind, and its argument order must match the
   * order of the parameters here.
   */
  private ActivityTechSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView descLabel,
      @NonNull LinearLayout llTechLine, @NonNull LinearLayout llTechSet,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView techDescTv,
      @NonNull TextView techLineTv, @NonNull TextView techSetTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.descLabel = descLabel;
    this.llTechLine = llTechLine;
    this.llTechSet = llTechSet;
    this.nestedScrollView = nestedScrollView;
    this.techDescTv = techDescTv;
    this.techLineTv = techLineTv;
    this.techSetTv = techSetTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTechSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTechSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that bind receives the layout root and not
    // parent; parent is passed only to supply layout params.
    View root = inflater.inflate(R.layout.activity_tech_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTechSettingsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that it names the failed lookup after a break.
    int id;
    // Each step sets id, searches rootView and its descendants, and exits on the first null. With
    // a layout lacking both ll_tech_set and tech_set_tv, only ll_tech_set is reported, because its
    // lookup comes first.
    missingId: {
      id = R.id.desc_label;
      TextView descLabel = rootView.findViewById(id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.ll_tech_line;
      LinearLayout llTechLine = rootView.findViewById(id);
      if (llTechLine == null) {
        break missingId;
      }

      id = R.id.ll_tech_set;
      LinearLayout llTechSet = rootView.findViewById(id);
      if (llTechSet == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tech_desc_tv;
      TextView techDescTv = rootView.findViewById(id);
      if (techDescTv == null) {
        break missingId;
      }

      id = R.id.tech_line_tv;
      TextView techLineTv = rootView.findViewById(id);
      if (techLineTv == null) {
        break missingId;
      }

      id = R.id.tech_set_tv;
      TextView techSetTv = rootView.findViewById(id);
      if (techSetTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Runs only when all eight views were found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityTechSettingsBinding((LinearLayout) rootView, descLabel, llTechLine,
          llTechSet, nestedScrollView, techDescTv, techLineTv, techSetTv, titleBar);
    }
    // getResourceName turns the failing ID into a package:type/entry name, so a missing title_bar
    // gives a message ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
