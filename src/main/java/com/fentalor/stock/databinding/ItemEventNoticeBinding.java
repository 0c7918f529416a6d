/*
 * Binds an item_event_notice row: a dot view, a line view, a date TextView, a title TextView and
 * an ExpandableTextView description under a ConstraintLayout root. Callers obtain it from an
 * inflate overload or by passing an already inflated root to bind; either way bind must find all
 * five children, in the order dot, line, date, description, title, before the constructor stores
 * them as final fields.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.ExpandableTextView;

public final class ItemEventNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dotView;

  @NonNull
  public final View eventLineView;

  @NonNull
  public final TextView eventNoticeDate;

  @NonNull
  public final ExpandableTextView eventNoticeDesc;

  @NonNull
  public final TextView noticeEventTitle;

  private ItemEventNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull View dotView,
      @NonNull View eventLineView, @NonNull TextView eventNoticeDate,
      @NonNull ExpandableTextView eventNoticeDesc, @NonNull TextView noticeEventTitle) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.eventLineView = eventLineView;
    this.eventNoticeDate = eventNoticeDate;
    this.eventNoticeDesc = eventNoticeDesc;
    this.noticeEventTitle = noticeEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides later where the row
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dot_view;
      View dotView = rootView.findViewById(id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.event_line_view;
      View eventLineView = rootView.findViewById(id);
      if (eventLineView == null) {
        break missingId;
      }

      id = R.id.event_notice_date;
      TextView eventNoticeDate = rootView.findViewById(id);
      if (eventNoticeDate == null) {
        break missingId;
      }

      id = R.id.event_notice_desc;
      // findViewById infers its return type from this declaration, so the cast to
      // ExpandableTextView happens here rather than at the constructor; a view with that id of
      // another class throws ClassCastException instead of reaching the null check.
      ExpandableTextView eventNoticeDesc = rootView.findViewById(id);
      if (eventNoticeDesc == null) {
        break missingId;
      }

      id = R.id.notice_event_title;
      TextView noticeEventTitle = rootView.findViewById(id);
      if (noticeEventTitle == null) {
        break missingId;
      }

      return new ItemEventNoticeBinding((ConstraintLayout) rootView, dotView, eventLineView,
          eventNoticeDate, eventNoticeDesc, noticeEventTitle);
    }
    // On failure id holds the first missing child, for example event_notice_date when dot_view and
    // event_line_view were found but the date was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
