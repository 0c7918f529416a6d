/*
 * Connects the live_audience_finish layout to four TextView references so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind resolves every child id in a fixed order and wraps the root together with those views, and
 * getRoot returns that same root. A binding is built only when all four views are found, so its
 * public fields never hold null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LiveAudienceFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveAudience;

  @NonNull
  public final TextView liveFinish;

  @NonNull
  public final TextView liveFinishNum;

  @NonNull
  public final TextView toDemandShowTv;

  private LiveAudienceFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveAudience, @NonNull TextView liveFinish, @NonNull TextView liveFinishNum,
      @NonNull TextView toDemandShowTv) {
    this.rootView = rootView;
    this.liveAudience = liveAudience;
    this.liveFinish = liveFinish;
    this.liveFinishNum = liveFinishNum;
    this.toDemandShowTv = toDemandShowTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAudienceFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveAudienceFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.live_audience_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveAudienceFinishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so on a break id names the view that was
    // missing. For example, a layout lacking live_finish fails with that name, and live_finish_num
    // is never searched.
    missingId: {
      id = R.id.live_audience;
      TextView liveAudience = rootView.findViewById(id);
      if (liveAudience == null) {
        break missingId;
      }

      id = R.id.live_finish;
      TextView liveFinish = rootView.findViewById(id);
      if (liveFinish == null) {
        break missingId;
      }

      id = R.id.live_finish_num;
      TextView liveFinishNum = rootView.findViewById(id);
      if (liveFinishNum == null) {
        break missingId;
      }

      id = R.id.to_demand_show_tv;
      TextView toDemandShowTv = rootView.findViewById(id);
      if (toDemandShowTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LiveAudienceFinishBinding((ConstraintLayout) rootView, liveAudience, liveFinish,
          liveFinishNum, toDemandShowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
