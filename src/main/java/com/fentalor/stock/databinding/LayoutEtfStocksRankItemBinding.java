/*
 * Inflates layout_etf_stocks_rank_item, a row with a LinearLayout root, and binds nine children:
 * eight text views and an inner LinearLayout, scrollLayout. A binding comes from either inflate
 * overload or from bind on an existing view. bind looks up the children in alphabetical order of
 * their ids and throws on the first one missing, so every field of a returned binding is non-null.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutEtfStocksRankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final TextView mDelayLogo;

  @NonNull
  public final TextView nowTv;

  @NonNull
  public final TextView rocTv;

  /**
   * The only child bound as a LinearLayout rather than a TextView. bind casts it to that type, so
   * a different view type under scroll_layout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView volumeTv;

  private LayoutEtfStocksRankItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTv, @NonNull TextView changeTv, @NonNull TextView mDelayLogo,
      @NonNull TextView nowTv, @NonNull TextView rocTv, @NonNull LinearLayout scrollLayout,
      @NonNull TextView stockCodeTv, @NonNull TextView stockNameTv, @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.changeTv = changeTv;
    this.mDelayLogo = mDelayLogo;
    this.nowTv = nowTv;
    this.rocTv = rocTv;
    this.scrollLayout = scrollLayout;
    this.stockCodeTv = stockCodeTv;
    this.stockNameTv = stockNameTv;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEtfStocksRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEtfStocksRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row its layout parameters from that
    // parent and still returns the row itself. attachToParent then decides whether the row is
    // added.
    View root = inflater.inflate(R.layout.layout_etf_stocks_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEtfStocksRankItemBinding bind(@NonNull View rootView) {
    // Tracks the last id looked up, so after any break the error message names exactly the view
    // that was missing.
    int id;
    // Each lookup searches the tree under rootView, including the root itself. The labelled block
    // gives all nine null checks one shared exit to the error path, so the throw is not repeated.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = (TextView) rootView.findViewById(id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.change_tv;
      TextView changeTv = (TextView) rootView.findViewById(id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.mDelayLogo;
      TextView mDelayLogo = (TextView) rootView.findViewById(id);
      if (mDelayLogo == null) {
        break missingId;
      }

      id = R.id.now_tv;
      TextView nowTv = (TextView) rootView.findViewById(id);
      if (nowTv == null) {
        break missingId;
      }

      id = R.id.roc_tv;
      TextView rocTv = (TextView) rootView.findViewById(id);
      if (rocTv == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      LinearLayout scrollLayout = (LinearLayout) rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeTv = (TextView) rootView.findViewById(id);
      if (stockCodeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = (TextView) rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.volume_tv;
      TextView volumeTv = (TextView) rootView.findViewById(id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast needs the layout's top element
      // to be a LinearLayout.
      return new LayoutEtfStocksRankItemBinding((LinearLayout) rootView, amountTv, changeTv,
          mDelayLogo, nowTv, rocTv, scrollLayout, stockCodeTv, stockNameTv, volumeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
