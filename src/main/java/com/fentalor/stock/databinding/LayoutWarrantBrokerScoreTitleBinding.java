/*
 * Gives typed access to the LinearLayout-rooted layout_warrant_broker_score_title layout and its
 * two required children, a LandTitleContainer and a LinkHorizontalScrollView. Both inflate
 * overloads end in bind, which looks each child up by ID once and throws if either is absent, so a
 * constructed binding never holds a null view.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.linkscroll.LinkHorizontalScrollView;

public final class LayoutWarrantBrokerScoreTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LandTitleContainer titleContainer;

  @NonNull
  public final LinkHorizontalScrollView scrollView;

  private LayoutWarrantBrokerScoreTitleBinding(@NonNull LinearLayout rootView, @NonNull LandTitleContainer titleContainer, @NonNull LinkHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarrantBrokerScoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarrantBrokerScoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout params; attachToParent
    // then adds the view explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_warrant_broker_score_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarrantBrokerScoreTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, so the exception names
    // the first missing view, for example scroll_view when only the title container was found.
    missingId: {
      id = R.id.title_container;
      LandTitleContainer titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      LinkHorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutWarrantBrokerScoreTitleBinding((LinearLayout) rootView, titleContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
