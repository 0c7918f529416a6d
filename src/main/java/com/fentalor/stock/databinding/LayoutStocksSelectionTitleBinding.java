/*
 * Binds layout_stocks_selection_title, a smaller title row with the same HVScrollLayout root. bind
 * finds the scroll view, the name text and the title container by ID and passes them to the
 * private constructor. Both inflate overloads lead into bind, and the binding is created only when
 * all three views are present.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.LandTitleContainer;
import com.fentalor.stock.views.hvscroll.HVScrollLayout;
import com.fentalor.stock.views.hvscroll.HVScrolllView;

/**
 * A view binding class for the layout {@code layout/layout_stocks_selection_title.xml}.
 *
 * @apiNote This class implements {@link ViewBinding}.
 */
public final class LayoutStocksSelectionTitleBinding implements ViewBinding {
  @NonNull
  private final HVScrollLayout root;

  @NonNull
  public final HVScrolllView titleScrollView;

  /**
   * Typed as a plain TextView here, while the rotation title binds the same R.id.name_tv as a
   * SkinCompatTextView. The cast follows this layout.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LandTitleContainer titleContainer;

  private LayoutStocksSelectionTitleBinding(@NonNull HVScrollLayout rootView,
      @NonNull HVScrolllView titleScrollView, @NonNull TextView nameText,
      @NonNull LandTitleContainer titleContainer) {
    this.root = rootView;
    this.titleScrollView = titleScrollView;
    this.nameText = nameText;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public HVScrollLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStocksSelectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStocksSelectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand, so the returned view is the layout's own
    // root. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_stocks_selection_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStocksSelectionTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If, say, hvs_title_scrollview and name_tv are found but title_container is not, id is left
    // as R.id.title_container and that name goes into the exception.
    missingId: {
      id = R.id.hvs_title_scrollview;
      HVScrolllView titleScrollView = (HVScrolllView) rootView.findViewById(id);
      if (titleScrollView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_container;
      LandTitleContainer titleContainer = (LandTitleContainer) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // This cast requires the layout's top view to be an HVScrollLayout.
      return new LayoutStocksSelectionTitleBinding((HVScrollLayout) rootView, titleScrollView,
          nameText, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
