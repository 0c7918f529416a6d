/*
 * Binds the view_stock_insight_brief layout's icon, title, close icon and MarqueeView to typed
 * fields. inflate attaches the layout to a parent and binds that parent, while bind checks the
 * four IDs in order and throws, naming the first missing one.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gongwen.marqueen.MarqueeView;
import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockInsightBriefBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView briefIcon;

  @NonNull
  public final TextView briefTitle;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MarqueeView marquee;

  /**
   * Reached only from bind, so all four views are already known to be non-null.
   */
  private ViewStockInsightBriefBinding(@NonNull View rootView, @NonNull ImageView briefIcon,
      @NonNull TextView briefTitle, @NonNull ImageView closeIcon, @NonNull MarqueeView marquee) {
    this.rootView = rootView;
    this.briefIcon = briefIcon;
    this.briefTitle = briefTitle;
    this.closeIcon = closeIcon;
    this.marquee = marquee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockInsightBriefBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating so a null parent fails with the message "parent" instead of later
    // in bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_stock_insight_brief, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockInsightBriefBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.insight_brief_ic;
      ImageView briefIcon = (ImageView) rootView.findViewById(id);
      if (briefIcon == null) {
        break missingId;
      }

      id = R.id.insight_brief_title;
      TextView briefTitle = (TextView) rootView.findViewById(id);
      if (briefTitle == null) {
        break missingId;
      }

      id = R.id.insight_close_iv;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.marquee_insight_brief;
      // The cast needs the view with this ID to be a MarqueeView or a subclass of it; any other
      // type throws ClassCastException.
      MarqueeView marquee = (MarqueeView) rootView.findViewById(id);
      if (marquee == null) {
        break missingId;
      }

      return new ViewStockInsightBriefBinding(rootView, briefIcon, briefTitle, closeIcon, marquee);
    }
    // E.g. if only insight_close_iv is absent, id was last set to it, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
