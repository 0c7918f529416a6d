/*
 * Binds week_news_title_item, whose layout is a single TextView, so the root and titleTv are one
 * and the same view.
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

public final class WeekNewsTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTv;

  private WeekNewsTitleItemBinding(@NonNull TextView rootView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekNewsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekNewsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the TextView itself; passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.week_news_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekNewsTitleItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root from yielding a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no lookup by id: the root itself is the title, and a root of another class throws
    // ClassCastException.
    TextView titleTv = (TextView) rootView;

    return new WeekNewsTitleItemBinding((TextView) rootView, titleTv);
  }
}
