/*
 * Holds typed references to the views of the fragment_base_webview layout. That layout has a
 * LinearLayout root, a title area with a title bar and text, a progress bar, a refresh layout, a
 * web view and a frame for fragment content. The inflate overloads build the layout and delegate
 * to bind. bind first takes the root as the content layout and then finds the other views by id in
 * a fixed order. It throws naming the first id it cannot find, or else returns a binding with
 * every field set.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.views.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yx.basic.common.webview.YXWebView;

public final class FragmentBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final YXWebView webView;

  /**
   * rootLayout and contentLayout receive the same object from bind, so contentLayout is the root
   * and not a nested view.
   */
  private FragmentBaseWebviewBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout fragmentContentLayout,
      @NonNull ProgressBar progressBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TitleBar titleBar, @NonNull FrameLayout titleLayout, @NonNull TextView titleText,
      @NonNull YXWebView webView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.fragmentContentLayout = fragmentContentLayout;
    this.progressBar = progressBar;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, which is also the object held in contentLayout.
    return rootLayout;
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is left for the
    // caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build fitting layout params without attaching. Attaching
    // happens only on request and then requires a parent.
    View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The content layout is the root itself, cast before any lookup. A root that is not a
      // LinearLayout therefore throws ClassCastException before a single view is searched for.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The lookups follow the sorted order of the ids. If both progress_bar and web_view are
      // missing, the break happens at progress_bar and that is the name reported.
      id = R.id.fragment_content_layout;
      FrameLayout fragmentContentLayout = (FrameLayout) rootView.findViewById(id);
      if (fragmentContentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This refresh layout is a descendant found by id. In FragmentBaseNewsBinding, by contrast,
      // the refresh layout is the root, so the two bindings must not be mixed up with each other's
      // layouts.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title bar, the title frame and the title text are three separate required views, and
      // each one must carry its own id in the layout.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = (FrameLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The web view is checked last. It is reported as missing only when all the other views were
      // found.
      id = R.id.web_view;
      YXWebView webView = (YXWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentBaseWebviewBinding((LinearLayout) rootView, contentLayout,
          fragmentContentLayout, progressBar, refreshLayout, titleBar, titleLayout, titleText,
          webView);
    }
    // id is the lookup that failed, e.g. "com.fentalor.stock:id/web_view" when only the web view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
