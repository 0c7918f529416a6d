/*
 * Wraps the inflated fragment_tick_detail layout in an object with typed references to its views.
 * Either inflate overload creates the view tree and hands it to bind. bind looks up each required
 * child by id in a fixed order. It then builds the holder, or throws a NullPointerException naming
 * the first absent id. The root itself must be a StateLayout, because it is both the value getRoot
 * returns and the layoutState field, so those two refer to one object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ChangeAnimLayout;
import com.fentalor.stock.views.state.StateLayout;

public final class FragmentTickDetailBinding implements ViewBinding {
  @NonNull
  private final StateLayout rootView;

  @NonNull
  public final ChangeAnimLayout animationLayout;

  @NonNull
  public final LinearLayout dateLayout;

  /**
   * Not looked up by id: bind assigns the cast root here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final StateLayout layoutState;

  @NonNull
  public final RecyclerView tickDetailRecyclerview;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvVolume;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentTickDetailBinding(@NonNull StateLayout rootView,
      @NonNull ChangeAnimLayout animationLayout, @NonNull LinearLayout dateLayout,
      @NonNull StateLayout layoutState, @NonNull RecyclerView tickDetailRecyclerview,
      @NonNull TextView tvDate, @NonNull TextView tvDirection, @NonNull TextView tvExchange,
      @NonNull TextView tvPrice, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.dateLayout = dateLayout;
    this.layoutState = layoutState;
    this.tickDetailRecyclerview = tickDetailRecyclerview;
    this.tvDate = tvDate;
    this.tvDirection = tvDirection;
    this.tvExchange = tvExchange;
    this.tvPrice = tvPrice;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTickDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attachToParent is true, and is
   * attached afterwards with addView. Passing parent still lets the inflater build layout
   * parameters suited to it. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentTickDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tick_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTickDetailBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup, which
    // skips the constructor. Example: if tv_exchange is absent, the five earlier lookups succeed,
    // id is R.id.tv_exchange at the break, and the message carries that id's resource name; views
    // already found are dropped.
    missingId: {
      id = R.id.animation_layout;
      ChangeAnimLayout animationLayout = rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      // The field is named dateLayout but the id searched is layout_date.
      id = R.id.layout_date;
      LinearLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id is not changed here. A root that is not a
      // StateLayout fails with ClassCastException instead of the missing-view message.
      StateLayout layoutState = (StateLayout) rootView;

      id = R.id.tick_detail_recyclerview;
      RecyclerView tickDetailRecyclerview = rootView.findViewById(id);
      if (tickDetailRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      return new FragmentTickDetailBinding((StateLayout) rootView, animationLayout, dateLayout,
          layoutState, tickDetailRecyclerview, tvDate, tvDirection, tvExchange, tvPrice, tvVolume);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
