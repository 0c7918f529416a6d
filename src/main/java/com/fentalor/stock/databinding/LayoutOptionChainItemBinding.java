/*
 * Binds the two TextViews of layout_option_chain_item, a layout that is inflated directly into a
 * parent the caller supplies, rather than returned as a separate root. The binding's root is that
 * parent, and bind searches it for tv_content and tv_title, throwing with the first missing ID.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutOptionChainItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private LayoutOptionChainItemBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionChainItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required, because the layout's views are added to it and it becomes the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // used. Because findViewById returns the first match, parent should not already hold other
    // views with these IDs.
    inflater.inflate(R.layout.layout_option_chain_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOptionChainItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No cast is made, so any View that contains both TextViews can serve as the root.
      return new LayoutOptionChainItemBinding(rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
