/*
 * Binds the layout_range_rank_land_title resource, exposing two LandTitleContainer views and nine
 * TextViews, from currentRocText through roc52Week. Both inflate paths end in bind, which resolves
 * all eleven children by id in a fixed order. The first id that cannot be found ends binding with
 * an exception carrying its resource name. On success every field is non-null and the root is the
 * layout's LinearLayout.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;

public final class LayoutRangeRankLandTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleContainer and landTitleContainer are separate lookups of the same type, under the ids
   * title_container and land_title_container.
   */
  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final LandTitleContainer landTitleContainer;

  @NonNull
  public final TextView currentRocText;

  @NonNull
  public final TextView rocFiveMin;

  @NonNull
  public final TextView rocFiveDay;

  @NonNull
  public final TextView rocTenDay;

  @NonNull
  public final TextView rocThirtyDay;

  @NonNull
  public final TextView rocSixtyDay;

  @NonNull
  public final TextView roc120Day;

  @NonNull
  public final TextView roc250Day;

  @NonNull
  public final TextView roc52Week;

  /**
   * The constructor is private, so bind is the only producer and each field is non-null when an
   * instance exists.
   */
  private LayoutRangeRankLandTitleBinding(@NonNull LinearLayout rootView, @NonNull LandTitleContainer titleContainer, @NonNull LandTitleContainer landTitleContainer, @NonNull TextView currentRocText, @NonNull TextView rocFiveMin, @NonNull TextView rocFiveDay, @NonNull TextView rocTenDay, @NonNull TextView rocThirtyDay, @NonNull TextView rocSixtyDay, @NonNull TextView roc120Day, @NonNull TextView roc250Day, @NonNull TextView roc52Week) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.landTitleContainer = landTitleContainer;
    this.currentRocText = currentRocText;
    this.rocFiveMin = rocFiveMin;
    this.rocFiveDay = rocFiveDay;
    this.rocTenDay = rocTenDay;
    this.rocThirtyDay = rocThirtyDay;
    this.rocSixtyDay = rocSixtyDay;
    this.roc120Day = roc120Day;
    this.roc250Day = roc250Day;
    this.roc52Week = roc52Week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRangeRankLandTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root and give it
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRangeRankLandTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, not by the inflater. It therefore needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.layout_range_rank_land_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRangeRankLandTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first and then searches the whole subtree under rootView. On a null
    // result, the break leaves id set to that failed lookup.
    missingId: {
      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.land_title_container;
      LandTitleContainer landTitleContainer = rootView.findViewById(id);
      if (landTitleContainer == null) {
        break missingId;
      }

      id = R.id.current_roc_text;
      TextView currentRocText = rootView.findViewById(id);
      if (currentRocText == null) {
        break missingId;
      }

      id = R.id.roc_five_min;
      TextView rocFiveMin = rootView.findViewById(id);
      if (rocFiveMin == null) {
        break missingId;
      }

      id = R.id.roc_five_day;
      TextView rocFiveDay = rootView.findViewById(id);
      if (rocFiveDay == null) {
        break missingId;
      }

      id = R.id.roc_ten_day;
      TextView rocTenDay = rootView.findViewById(id);
      if (rocTenDay == null) {
        break missingId;
      }

      id = R.id.roc_thirty_day;
      TextView rocThirtyDay = rootView.findViewById(id);
      if (rocThirtyDay == null) {
        break missingId;
      }

      id = R.id.roc_sixty_day;
      TextView rocSixtyDay = rootView.findViewById(id);
      if (rocSixtyDay == null) {
        break missingId;
      }

      id = R.id.roc120_day;
      TextView roc120Day = rootView.findViewById(id);
      if (roc120Day == null) {
        break missingId;
      }

      id = R.id.roc250_day;
      TextView roc250Day = rootView.findViewById(id);
      if (roc250Day == null) {
        break missingId;
      }

      id = R.id.roc52_week;
      TextView roc52Week = rootView.findViewById(id);
      if (roc52Week == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. For example, if roc250_day were absent, nine
      // views would resolve, the tenth lookup would break out, and this constructor call would be
      // skipped.
      return new LayoutRangeRankLandTitleBinding((LinearLayout) rootView, titleContainer, landTitleContainer, currentRocText, rocFiveMin, rocFiveDay, rocTenDay, rocThirtyDay, rocSixtyDay, roc120Day, roc250Day, roc52Week);
    }
    // Turns the failed id into its resource name. getResourceName itself throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
