/*
 * Gives typed access to the quote_title_layout layout: a LinearLayout container, search and
 * message ImageViews and a title TextView under a LinearLayout root. inflate builds the tree and
 * bind finds the four children once, throwing on the first missing one, so a constructed binding
 * always holds four non-null child views.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class QuoteTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final TextView titleText;

  private QuoteTitleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView searchButton, @NonNull ImageView messageButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.searchButton = searchButton;
    this.messageButton = messageButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuoteTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuoteTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false; addView below does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.quote_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuoteTitleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is container, search button, message button, title; id tracks the one being
    // tried, so a layout missing only title_text yields a message naming title_text.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.message_button;
      ImageView messageButton = rootView.findViewById(id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout.
      return new QuoteTitleLayoutBinding((LinearLayout) rootView, container, searchButton, messageButton, titleText);
    }
    // getResourceName turns the ID into its full name for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
