/*
 * Wraps the draw_tools_layout tree, a LinearLayout root holding a color circle, two line-style
 * views, a divider and image buttons for drag, edit text, lock, magnet and delete. inflate builds
 * the tree and bind checks each required child by id in order, throwing on the first one absent.
 * The resulting object exposes every control as a final field.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ColorCircleView;
import com.fentalor.stock.module.quote.stockquote.views.LineStyleView;

public final class DrawToolsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColorCircleView colorSelector;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView dragIv;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of looking it up.
   * This field and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout drawLayout;

  @NonNull
  public final ImageView editTextIv;

  @NonNull
  public final LineStyleView lineStroke;

  @NonNull
  public final LineStyleView lineType;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final ImageView magnetIv;

  private DrawToolsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ColorCircleView colorSelector, @NonNull ImageView deleteIv, @NonNull View divider,
      @NonNull ImageView dragIv, @NonNull LinearLayout drawLayout, @NonNull ImageView editTextIv,
      @NonNull LineStyleView lineStroke, @NonNull LineStyleView lineType, @NonNull ImageView lockIv,
      @NonNull ImageView magnetIv) {
    this.rootView = rootView;
    this.colorSelector = colorSelector;
    this.deleteIv = deleteIv;
    this.divider = divider;
    this.dragIv = dragIv;
    this.drawLayout = drawLayout;
    this.editTextIv = editTextIv;
    this.lineStroke = lineStroke;
    this.lineType = lineType;
    this.lockIv = lockIv;
    this.magnetIv = magnetIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawToolsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawToolsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent layout params still apply. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.draw_tools_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawToolsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups proceed in field order, and a missing view breaks out with id still holding its
    // resource id. The casts expect each id to carry a matching view class; a view of another
    // class throws ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.color_selector;
      ColorCircleView colorSelector = (ColorCircleView) rootView.findViewById(id);
      if (colorSelector == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = (ImageView) rootView.findViewById(id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drag_iv;
      ImageView dragIv = (ImageView) rootView.findViewById(id);
      if (dragIv == null) {
        break missingId;
      }

      // Needs no null check because it is the view passed in. The cast fails if the layout's root
      // is not a LinearLayout.
      LinearLayout drawLayout = (LinearLayout) rootView;

      id = R.id.edit_text_iv;
      ImageView editTextIv = (ImageView) rootView.findViewById(id);
      if (editTextIv == null) {
        break missingId;
      }

      id = R.id.line_stroke;
      LineStyleView lineStroke = (LineStyleView) rootView.findViewById(id);
      if (lineStroke == null) {
        break missingId;
      }

      id = R.id.line_type;
      LineStyleView lineType = (LineStyleView) rootView.findViewById(id);
      if (lineType == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = (ImageView) rootView.findViewById(id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.magnet_iv;
      ImageView magnetIv = (ImageView) rootView.findViewById(id);
      if (magnetIv == null) {
        break missingId;
      }

      return new DrawToolsLayoutBinding((LinearLayout) rootView, colorSelector, deleteIv, divider,
          dragIv, drawLayout, editTextIv, lineStroke, lineType, lockIv, magnetIv);
    }
    // Turns the numeric id into its resource name, for example package:id/lock_iv, so the
    // exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
