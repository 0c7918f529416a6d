/*
 * Gives typed access to the views of the pop_time_share layout, which `inflate` places directly
 * into a parent supplied by the caller. `inflate` attaches the layout's content to that parent and
 * then passes the parent itself to `bind`, so the parent becomes the root that `getRoot` returns.
 * `bind` looks up each of the 29 child views by id in a fixed order. It stops at the first one
 * that is absent and throws with that id's resource name. When every lookup succeeds, it passes
 * the views to the private constructor, which stores them in final fields.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.ts_chart.TimeSharingView;
import com.fentalor.stock.views.YXImageView;
import com.fentalor.stock.views.state.StateLayout;
import com.brirotix.support.skin.widget.SkinCompatConstraintLayout;

import java.util.Objects;

public final class PopTimeShareBinding implements ViewBinding {
  /**
   * For a binding made by `inflate`, this is the caller's parent, not a view created from the
   * layout; every lookup in `bind` searched beneath this view.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references, so callers can show or hide that whole set through this one field.
   */
  @NonNull
  public final Group dayKlineGroup;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SkinCompatConstraintLayout indexLayout;

  /**
   * Guidelines draw nothing and only serve as anchors for constraints; they are held here like any
   * other view that has an id.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Another ConstraintLayout Group, found via `time_share_index`; it toggles the visibility of its
   * referenced views together, like `dayKlineGroup`.
   */
  @NonNull
  public final Group timeShareIndexGroup;

  @NonNull
  public final TimeSharingView timeSharingView;

  /**
   * The `title*` fields are looked up through the `title_*` ids, in the same order they are
   * declared here.
   */
  @NonNull
  public final TextView titleChange;

  @NonNull
  public final TextView titleDayPriceAverage;

  @NonNull
  public final TextView titleDayVol;

  @NonNull
  public final TextView titlePrice;

  @NonNull
  public final TextView titlePriceAverage;

  @NonNull
  public final TextView titleRoc;

  @NonNull
  public final TextView titleTurnover;

  @NonNull
  public final TextView titleVolume;

  @NonNull
  public final View topLine;

  /**
   * `findViewById` is generic, so the cast to YXImageView happens on assignment in `bind`; if the
   * view with `tv_after_date` has another type, `bind` throws ClassCastException rather than
   * reporting a missing view.
   */
  @NonNull
  public final YXImageView afterDateView;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView currentDateText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dayPriceAverage;

  @NonNull
  public final TextView dayVol;

  @NonNull
  public final YXImageView preDateView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView priceAverage;

  @NonNull
  public final TextView rocText;

  @NonNull
  public final TextView turnoverText;

  @NonNull
  public final TextView volumeText;

  private PopTimeShareBinding(@NonNull View rootView, @NonNull Group dayKlineGroup,
      @NonNull ImageView closeImage, @NonNull SkinCompatConstraintLayout indexLayout,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull StateLayout stateLayout, @NonNull Group timeShareIndexGroup,
      @NonNull TimeSharingView timeSharingView, @NonNull TextView titleChange,
      @NonNull TextView titleDayPriceAverage, @NonNull TextView titleDayVol,
      @NonNull TextView titlePrice, @NonNull TextView titlePriceAverage, @NonNull TextView titleRoc,
      @NonNull TextView titleTurnover, @NonNull TextView titleVolume, @NonNull View topLine,
      @NonNull YXImageView afterDateView, @NonNull TextView changeText,
      @NonNull TextView currentDateText, @NonNull TextView dateText,
      @NonNull TextView dayPriceAverage, @NonNull TextView dayVol,
      @NonNull YXImageView preDateView, @NonNull TextView priceText,
      @NonNull TextView priceAverage, @NonNull TextView rocText, @NonNull TextView turnoverText,
      @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.dayKlineGroup = dayKlineGroup;
    this.closeImage = closeImage;
    this.indexLayout = indexLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.stateLayout = stateLayout;
    this.timeShareIndexGroup = timeShareIndexGroup;
    this.timeSharingView = timeSharingView;
    this.titleChange = titleChange;
    this.titleDayPriceAverage = titleDayPriceAverage;
    this.titleDayVol = titleDayVol;
    this.titlePrice = titlePrice;
    this.titlePriceAverage = titlePriceAverage;
    this.titleRoc = titleRoc;
    this.titleTurnover = titleTurnover;
    this.titleVolume = titleVolume;
    this.topLine = topLine;
    this.afterDateView = afterDateView;
    this.changeText = changeText;
    this.currentDateText = currentDateText;
    this.dateText = dateText;
    this.dayPriceAverage = dayPriceAverage;
    this.dayVol = dayVol;
    this.preDateView = preDateView;
    this.priceText = priceText;
    this.priceAverage = priceAverage;
    this.rocText = rocText;
    this.turnoverText = turnoverText;
    this.volumeText = volumeText;
  }

  /**
   * Returns a plain View, because the root is whatever view `bind` received; after `inflate` it is
   * the parent ViewGroup.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This binding has no `attachToParent` choice: the layout can only be inflated into an existing
   * parent, so `parent` is required.
   */
  @NonNull
  public static PopTimeShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" before any inflation work is done.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, two-argument inflate attaches the content to `parent` and returns
    // `parent` itself, so discarding the result and binding `parent` gives the same tree.
    inflater.inflate(R.layout.pop_time_share, parent);
    return bind(parent);
  }

  /**
   * Can also wrap a tree inflated elsewhere; no cast is applied to `rootView`, so any View type
   * works as long as the ids are found beneath it.
   */
  @NonNull
  public static PopTimeShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Lookups run in the listed order and the block is left at the first null. If both `iv_close`
    // and `tv_date` were absent, only `iv_close` would be reported.
    missingId: {
      id = R.id.day_kline;
      Group dayKlineGroup = rootView.findViewById(id);
      if (dayKlineGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.layout_index;
      SkinCompatConstraintLayout indexLayout = rootView.findViewById(id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.time_share_index;
      Group timeShareIndexGroup = rootView.findViewById(id);
      if (timeShareIndexGroup == null) {
        break missingId;
      }

      id = R.id.time_sharing_view;
      TimeSharingView timeSharingView = rootView.findViewById(id);
      if (timeSharingView == null) {
        break missingId;
      }

      id = R.id.title_change;
      TextView titleChange = rootView.findViewById(id);
      if (titleChange == null) {
        break missingId;
      }

      id = R.id.title_day_price_average;
      TextView titleDayPriceAverage = rootView.findViewById(id);
      if (titleDayPriceAverage == null) {
        break missingId;
      }

      id = R.id.title_day_vol;
      TextView titleDayVol = rootView.findViewById(id);
      if (titleDayVol == null) {
        break missingId;
      }

      id = R.id.title_price;
      TextView titlePrice = rootView.findViewById(id);
      if (titlePrice == null) {
        break missingId;
      }

      id = R.id.title_price_average;
      TextView titlePriceAverage = rootView.findViewById(id);
      if (titlePriceAverage == null) {
        break missingId;
      }

      id = R.id.title_roc;
      TextView titleRoc = rootView.findViewById(id);
      if (titleRoc == null) {
        break missingId;
      }

      id = R.id.title_turnover;
      TextView titleTurnover = rootView.findViewById(id);
      if (titleTurnover == null) {
        break missingId;
      }

      id = R.id.title_volume;
      TextView titleVolume = rootView.findViewById(id);
      if (titleVolume == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_after_date;
      YXImageView afterDateView = rootView.findViewById(id);
      if (afterDateView == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tv_current_date;
      TextView currentDateText = rootView.findViewById(id);
      if (currentDateText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_day_price_average;
      TextView dayPriceAverage = rootView.findViewById(id);
      if (dayPriceAverage == null) {
        break missingId;
      }

      id = R.id.tv_day_vol;
      TextView dayVol = rootView.findViewById(id);
      if (dayVol == null) {
        break missingId;
      }

      id = R.id.tv_pre_date;
      YXImageView preDateView = rootView.findViewById(id);
      if (preDateView == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_price_average;
      TextView priceAverage = rootView.findViewById(id);
      if (priceAverage == null) {
        break missingId;
      }

      id = R.id.tv_roc;
      TextView rocText = rootView.findViewById(id);
      if (rocText == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView turnoverText = rootView.findViewById(id);
      if (turnoverText == null) {
        break missingId;
      }

      // This is the last lookup. A view added to the layout needs its own step here, a field, a
      // constructor parameter and a slot in the call below.
      id = R.id.tv_volume;
      TextView volumeText = rootView.findViewById(id);
      if (volumeText == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned a view.
      return new PopTimeShareBinding(rootView, dayKlineGroup, closeImage, indexLayout,
          leftGuideline, rightGuideline, stateLayout, timeShareIndexGroup, timeSharingView,
          titleChange, titleDayPriceAverage, titleDayVol, titlePrice, titlePriceAverage, titleRoc,
          titleTurnover, titleVolume, topLine, afterDateView, changeText, currentDateText, dateText,
          dayPriceAverage, dayVol, preDateView, priceText, priceAverage, rocText, turnoverText,
          volumeText);
    }
    // `getResourceName` turns the int id into its package:type/entry name, for example one ending
    // in id/tv_price, so the message shows a readable id. It throws Resources.NotFoundException
    // for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
