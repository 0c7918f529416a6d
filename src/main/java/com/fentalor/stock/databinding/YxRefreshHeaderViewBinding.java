/*
 * Wraps the refresh header layout in typed view fields. Both inflate overloads build the view tree
 * from the layout and hand its root to bind. bind looks up the pull animation, the status text and
 * the refreshing animation by id. It either returns a binding whose three views and root are all
 * non-null, or it throws.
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

import com.airbnb.lottie.LottieAnimationView;
import com.fentalor.stock.R;

public final class YxRefreshHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView pullLottie;

  @NonNull
  public final TextView refreshStatusText;

  @NonNull
  public final LottieAnimationView refreshingLottie;

  private YxRefreshHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView pullLottie, @NonNull TextView refreshStatusText,
      @NonNull LottieAnimationView refreshingLottie) {
    this.rootView = rootView;
    this.pullLottie = pullLottie;
    this.refreshStatusText = refreshStatusText;
    this.refreshingLottie = refreshingLottie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YxRefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YxRefreshHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the real parent with attachToRoot false lets the parent supply layout parameters
    // while the attach is done by hand below. So parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.yx_refresh_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YxRefreshHeaderViewBinding bind(@NonNull View rootView) {
    // Falls through to the exception with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pull_lottie;
      LottieAnimationView pullLottie = rootView.findViewById(id);
      if (pullLottie == null) {
        break missingId;
      }

      id = R.id.refresh_status_tv;
      TextView refreshStatusText = rootView.findViewById(id);
      if (refreshStatusText == null) {
        break missingId;
      }

      id = R.id.refreshing_lottie;
      LottieAnimationView refreshingLottie = rootView.findViewById(id);
      if (refreshingLottie == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException even after all three lookups succeed.
      return new YxRefreshHeaderViewBinding((LinearLayout) rootView, pullLottie, refreshStatusText,
          refreshingLottie);
    }
    // id still holds the last id tried, so the message carries the full resource name, in the form
    // package:id/entry, of the view whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
