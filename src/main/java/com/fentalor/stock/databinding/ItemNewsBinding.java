/*
 * Binds a row from item_news whose root is a LinearLayout with eighteen required children: eight
 * TextViews, five ImageViews, four LinearLayouts and one plain View. inflate builds the tree and
 * hands it to bind, which checks the ids in order and fails fast on the first absent one. bind
 * treats none of the eighteen as optional. Every configuration variant of item_news must therefore
 * contain all of them, or binding that variant throws a NullPointerException naming the missing
 * id.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names do not always match the layout ids: refreshLayout comes from ll_news_refresh and
   * stockInfoLayout from stock_info_ll. When tracing a field back to the layout, follow the id
   * used in bind.
   */
  @NonNull
  public final LinearLayout refreshLayout;

  @NonNull
  public final TextView newsAlgorithmTv;

  @NonNull
  public final ImageView newsBigIv;

  @NonNull
  public final LinearLayout newsCloseView;

  @NonNull
  public final TextView newsLabelTv;

  /**
   * newsLineView is typed as plain View, so any view class may sit under news_line_view. bind only
   * checks that it is present.
   */
  @NonNull
  public final View newsLineView;

  @NonNull
  public final ImageView newsMid1Iv;

  @NonNull
  public final ImageView newsMid2Iv;

  @NonNull
  public final ImageView newsMid3Iv;

  @NonNull
  public final LinearLayout newsMidLayout;

  @NonNull
  public final ImageView newsSmallIv;

  @NonNull
  public final TextView newsSourceTv;

  @NonNull
  public final TextView newsTimesTv;

  @NonNull
  public final TextView newsTitleTv;

  @NonNull
  public final TextView stockChgTv;

  @NonNull
  public final LinearLayout stockInfoLayout;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView refreshTv;

  private ItemNewsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout refreshLayout,
      @NonNull TextView newsAlgorithmTv, @NonNull ImageView newsBigIv,
      @NonNull LinearLayout newsCloseView, @NonNull TextView newsLabelTv,
      @NonNull View newsLineView, @NonNull ImageView newsMid1Iv, @NonNull ImageView newsMid2Iv,
      @NonNull ImageView newsMid3Iv, @NonNull LinearLayout newsMidLayout,
      @NonNull ImageView newsSmallIv, @NonNull TextView newsSourceTv, @NonNull TextView newsTimesTv,
      @NonNull TextView newsTitleTv, @NonNull TextView stockChgTv,
      @NonNull LinearLayout stockInfoLayout, @NonNull TextView stockNameTv,
      @NonNull TextView refreshTv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.newsAlgorithmTv = newsAlgorithmTv;
    this.newsBigIv = newsBigIv;
    this.newsCloseView = newsCloseView;
    this.newsLabelTv = newsLabelTv;
    this.newsLineView = newsLineView;
    this.newsMid1Iv = newsMid1Iv;
    this.newsMid2Iv = newsMid2Iv;
    this.newsMid3Iv = newsMid3Iv;
    this.newsMidLayout = newsMidLayout;
    this.newsSmallIv = newsSmallIv;
    this.newsSourceTv = newsSourceTv;
    this.newsTimesTv = newsTimesTv;
    this.newsTitleTv = newsTitleTv;
    this.stockChgTv = stockChgTv;
    this.stockInfoLayout = stockInfoLayout;
    this.stockNameTv = stockNameTv;
    this.refreshTv = refreshTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached only afterwards, so bind always gets item_news's
    // own root. A true attachToParent requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, a layout missing both news_mid_2_iv and
      // tv_refresh reports only news_mid_2_iv, because the block exits before tv_refresh is
      // checked.
      id = R.id.ll_news_refresh;
      LinearLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.news_algorithm_tv;
      TextView newsAlgorithmTv = rootView.findViewById(id);
      if (newsAlgorithmTv == null) {
        break missingId;
      }

      id = R.id.news_big_iv;
      ImageView newsBigIv = rootView.findViewById(id);
      if (newsBigIv == null) {
        break missingId;
      }

      id = R.id.news_close_view;
      LinearLayout newsCloseView = rootView.findViewById(id);
      if (newsCloseView == null) {
        break missingId;
      }

      id = R.id.news_label_tv;
      TextView newsLabelTv = rootView.findViewById(id);
      if (newsLabelTv == null) {
        break missingId;
      }

      id = R.id.news_line_view;
      View newsLineView = rootView.findViewById(id);
      if (newsLineView == null) {
        break missingId;
      }

      id = R.id.news_mid_1_iv;
      ImageView newsMid1Iv = rootView.findViewById(id);
      if (newsMid1Iv == null) {
        break missingId;
      }

      id = R.id.news_mid_2_iv;
      ImageView newsMid2Iv = rootView.findViewById(id);
      if (newsMid2Iv == null) {
        break missingId;
      }

      id = R.id.news_mid_3_iv;
      ImageView newsMid3Iv = rootView.findViewById(id);
      if (newsMid3Iv == null) {
        break missingId;
      }

      id = R.id.news_mid_ll;
      LinearLayout newsMidLayout = rootView.findViewById(id);
      if (newsMidLayout == null) {
        break missingId;
      }

      id = R.id.news_small_iv;
      ImageView newsSmallIv = rootView.findViewById(id);
      if (newsSmallIv == null) {
        break missingId;
      }

      id = R.id.news_source_tv;
      TextView newsSourceTv = rootView.findViewById(id);
      if (newsSourceTv == null) {
        break missingId;
      }

      id = R.id.news_times_tv;
      TextView newsTimesTv = rootView.findViewById(id);
      if (newsTimesTv == null) {
        break missingId;
      }

      id = R.id.news_title_tv;
      TextView newsTitleTv = rootView.findViewById(id);
      if (newsTitleTv == null) {
        break missingId;
      }

      id = R.id.stock_chg_tv;
      TextView stockChgTv = rootView.findViewById(id);
      if (stockChgTv == null) {
        break missingId;
      }

      id = R.id.stock_info_ll;
      LinearLayout stockInfoLayout = rootView.findViewById(id);
      if (stockInfoLayout == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView refreshTv = rootView.findViewById(id);
      if (refreshTv == null) {
        break missingId;
      }

      // The eighteen children are passed by position. Adding or removing a view means changing the
      // field, the constructor parameter and this call together. Swapping two same-typed
      // arguments, such as the three mid ImageViews, would still compile but bind the wrong views.
      return new ItemNewsBinding((LinearLayout) rootView, refreshLayout, newsAlgorithmTv,
          newsBigIv, newsCloseView, newsLabelTv, newsLineView, newsMid1Iv, newsMid2Iv, newsMid3Iv,
          newsMidLayout, newsSmallIv, newsSourceTv, newsTimesTv, newsTitleTv, stockChgTv,
          stockInfoLayout, stockNameTv, refreshTv);
    }
    // getResourceName expands the id into its package:type/entry form, for example the full name
    // of news_title_tv, and that name is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
