/*
 * Wraps the item_language_selection layout, keeping its ConstraintLayout root and one required
 * NewsTypeSelectionView child. inflate creates the view tree from the layout and hands it to bind.
 * bind can also be called on its own for a tree inflated elsewhere. It either returns a binding
 * that holds both views or throws, naming the missing child.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.NewsTypeSelectionView;

public final class ItemLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewsTypeSelectionView newsTypeSelectionView;

  private ItemLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewsTypeSelectionView newsTypeSelectionView) {
    this.rootView = rootView;
    this.newsTypeSelectionView = newsTypeSelectionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own here, and the parent only shapes the root's layout
    // params. Attaching comes next, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup searches rootView and its descendants. The result is narrowed to
      // NewsTypeSelectionView with no type test, so a view of another type carrying this id raises
      // ClassCastException on this line.
      NewsTypeSelectionView newsTypeSelectionView = rootView.findViewById(R.id.news_type_selection_view);
      if (newsTypeSelectionView == null) {
        id = R.id.news_type_selection_view;
        break missingId;
      }

      return new ItemLanguageSelectionBinding((ConstraintLayout) rootView, newsTypeSelectionView);
    }
    // This is reached only through the break above. getResourceName turns the numeric id into its
    // full name, in the form package:id/news_type_selection_view, which the message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
