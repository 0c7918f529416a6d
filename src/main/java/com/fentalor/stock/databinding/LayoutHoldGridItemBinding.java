/*
 * Binds the layout_hold_grid_item layout, whose views are inflated straight into a caller's parent
 * instead of under a root of their own. So the binding's root is that parent, and inflate has no
 * overload without a parent and no attach flag. bind looks up four children under the given view
 * and throws a NullPointerException naming the first id it cannot find; otherwise it builds the
 * binding.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.AutoSizeAppCompatTextView;
import com.fentalor.stock.views.SquareImgView;

public final class LayoutHoldGridItemBinding implements ViewBinding {
  /**
   * Typed as plain View because this binding's root is whatever container the layout was inflated
   * into, not a view the layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareImgView ivAbout;

  @NonNull
  public final AutoSizeAppCompatTextView tvTitle;

  @NonNull
  public final AutoSizeAppCompatTextView tvValueOne;

  @NonNull
  public final TextView tvValueTwo;

  private LayoutHoldGridItemBinding(@NonNull View rootView, @NonNull SquareImgView ivAbout,
      @NonNull AutoSizeAppCompatTextView tvTitle, @NonNull AutoSizeAppCompatTextView tvValueOne,
      @NonNull TextView tvValueTwo) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.tvTitle = tvTitle;
    this.tvValueOne = tvValueOne;
    this.tvValueTwo = tvValueTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent the layout was inflated into, or the view given to bind, not a separate
    // top view of the layout.
    return rootView;
  }

  /**
   * parent is required. Without it the inflated views would have no container, and bind would have
   * nothing to search.
   */
  @NonNull
  public static LayoutHoldGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail at once with the message "parent", before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Calling it twice on the same
    // parent adds a second set, and later lookups return the first match found.
    inflater.inflate(R.layout.layout_hold_grid_item, parent);
    // bind runs on parent itself, since the inflated children now sit under it.
    return bind(parent);
  }

  @NonNull
  public static LayoutHoldGridItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each lookup searches the whole tree under rootView. If that tree is shared with other
    // content, the first view carrying a matching id is the one bound, whichever copy it belongs
    // to.
    missingId: {
      id = R.id.iv_about;
      SquareImgView ivAbout = (SquareImgView) rootView.findViewById(id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoSizeAppCompatTextView tvTitle = (AutoSizeAppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_one;
      AutoSizeAppCompatTextView tvValueOne = (AutoSizeAppCompatTextView) rootView.findViewById(id);
      if (tvValueOne == null) {
        break missingId;
      }

      id = R.id.tv_value_two;
      TextView tvValueTwo = (TextView) rootView.findViewById(id);
      if (tvValueTwo == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View type is accepted as the root.
      return new LayoutHoldGridItemBinding(rootView, ivAbout, tvTitle, tvValueOne, tvValueTwo);
    }
    // Builds the message from the id that failed; for example, a missing tv_value_two gives a name
    // ending in id/tv_value_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
