/*
 * Binds the view_stock_news_item layout's poster image, top LinearLayout and four text views to
 * typed fields. inflate attaches the layout's views to the given parent and then binds that
 * parent, so the binding's root is the parent. bind checks the six IDs in order and throws, naming
 * the first that is absent.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class ViewStockNewsItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView newsSource;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  /**
   * Callers get instances only from bind, which rejects any null view first.
   */
  private ViewStockNewsItemBinding(@NonNull View rootView, @NonNull ImageView poster,
      @NonNull LinearLayout topLayout, @NonNull TextView newsSource, @NonNull TextView newsTime,
      @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.poster = poster;
    this.topLayout = topLayout;
    this.newsSource = newsSource;
    this.newsTime = newsTime;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent when parent is non-null; the returned view is
    // unused because bind searches parent.
    inflater.inflate(R.layout.view_stock_news_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStockNewsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_poster;
      ImageView poster = (ImageView) rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.ll_top;
      // findViewById searches rootView and its descendants, so a match anywhere below the root is
      // accepted.
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_news_source;
      TextView newsSource = (TextView) rootView.findViewById(id);
      if (newsSource == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView newsTime = (TextView) rootView.findViewById(id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = (TextView) rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point.
      return new ViewStockNewsItemBinding(rootView, poster, topLayout, newsSource, newsTime, tag,
          title);
    }
    // With tv_news_time missing, id was last set to it, so the message names tv_news_time, and
    // tv_tag and tv_title go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
