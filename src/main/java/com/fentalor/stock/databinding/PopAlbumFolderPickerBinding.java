/*
 * Binds the pop_album_folder_picker layout: a RelativeLayout root holding a RecyclerView exposed
 * as listView and a plain View exposed as topLine. inflate creates the tree and hands the root to
 * bind. bind looks up the two children in that order and throws a NullPointerException naming the
 * first missing id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class PopAlbumFolderPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View topLine;

  private PopAlbumFolderPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listView, @NonNull View topLine) {
    this.rootView = rootView;
    this.listView = listView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAlbumFolderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAlbumFolderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so a parent only supplies layout params. The view is added below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_album_folder_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAlbumFolderPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The id layout_list fills the field listView, so the field name does not follow the id
      // here.
      id = R.id.layout_list;
      RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.layout_list);
      if (listView == null) {
        break missingId;
      }

      id = R.id.top_line;
      // No cast is applied, so any view type under top_line is accepted.
      View topLine = rootView.findViewById(R.id.top_line);
      if (topLine == null) {
        break missingId;
      }

      // Only the root is type-checked, by this cast.
      return new PopAlbumFolderPickerBinding((RelativeLayout) rootView, listView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
