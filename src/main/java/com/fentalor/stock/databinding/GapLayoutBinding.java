/*
 * Binds the gap layout's key label, its oval logo image and its two value labels. inflate adds the
 * layout into the supplied parent and binds from that parent, so the parent becomes getRoot. bind
 * alone works on any view whose subtree already contains the four IDs.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class GapLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView gapKey;

  @NonNull
  public final ImageView gapLayoutOvalLogo;

  @NonNull
  public final TextView gapValue1;

  @NonNull
  public final TextView gapValue2;

  private GapLayoutBinding(@NonNull View rootView, @NonNull TextView gapKey,
      @NonNull ImageView gapLayoutOvalLogo, @NonNull TextView gapValue1,
      @NonNull TextView gapValue2) {
    this.rootView = rootView;
    this.gapKey = gapKey;
    this.gapLayoutOvalLogo = gapLayoutOvalLogo;
    this.gapValue1 = gapValue1;
    this.gapValue2 = gapValue2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null, since inflation attaches into it rather than creating a separate
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.gap_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in declaration order, and the first null result jumps to the error path with id
      // still set. For example, a missing gap_value1 reports that ID even though gap_key and the
      // logo were found.
      id = R.id.gap_key;
      TextView gapKey = rootView.findViewById(id);
      if (gapKey == null) {
        break missingId;
      }

      id = R.id.gap_layout_oval_logo;
      ImageView gapLayoutOvalLogo = rootView.findViewById(id);
      if (gapLayoutOvalLogo == null) {
        break missingId;
      }

      id = R.id.gap_value1;
      TextView gapValue1 = rootView.findViewById(id);
      if (gapValue1 == null) {
        break missingId;
      }

      id = R.id.gap_value2;
      TextView gapValue2 = rootView.findViewById(id);
      if (gapValue2 == null) {
        break missingId;
      }

      // The constructor is reached only once all four views are non-null.
      return new GapLayoutBinding(rootView, gapKey, gapLayoutOvalLogo, gapValue1, gapValue2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
