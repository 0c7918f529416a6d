/*
 * Holds references to the sixteen views of the cross_capital_flow layout. These are five
 * LinearLayouts, five value TextViews each with a matching label TextView, and a date TextView.
 * Its only inflate method requires a parent, inflates the layout directly into it and then binds
 * the parent itself. getRoot therefore returns the caller's parent ViewGroup rather than a view
 * created here. bind can also be called on any existing tree that contains all sixteen ids. It
 * resolves them in a fixed order and throws, naming the first one missing.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

import java.util.Objects;

public final class CrossCapitalFlowBinding implements ViewBinding {
  /**
   * This is typed as a plain View because the root is whatever view bind received. When the
   * binding comes from inflate, the root is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cnShares;

  @NonNull
  public final TextView cnSharesLabel;

  @NonNull
  public final LinearLayout layoutCnShares;

  @NonNull
  public final LinearLayout layoutShIndex;

  @NonNull
  public final LinearLayout layoutShShares;

  @NonNull
  public final LinearLayout layoutSzIndex;

  @NonNull
  public final LinearLayout layoutSzShares;

  @NonNull
  public final TextView shIndex;

  @NonNull
  public final TextView shIndexLabel;

  @NonNull
  public final TextView shShares;

  @NonNull
  public final TextView shSharesLabel;

  @NonNull
  public final TextView szIndex;

  @NonNull
  public final TextView szIndexLabel;

  @NonNull
  public final TextView szShares;

  @NonNull
  public final TextView szSharesLabel;

  @NonNull
  public final TextView tvDate;

  private CrossCapitalFlowBinding(@NonNull View rootView, @NonNull TextView cnShares,
      @NonNull TextView cnSharesLabel, @NonNull LinearLayout layoutCnShares,
      @NonNull LinearLayout layoutShIndex, @NonNull LinearLayout layoutShShares,
      @NonNull LinearLayout layoutSzIndex, @NonNull LinearLayout layoutSzShares,
      @NonNull TextView shIndex, @NonNull TextView shIndexLabel, @NonNull TextView shShares,
      @NonNull TextView shSharesLabel, @NonNull TextView szIndex, @NonNull TextView szIndexLabel,
      @NonNull TextView szShares, @NonNull TextView szSharesLabel, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cnShares = cnShares;
    this.cnSharesLabel = cnSharesLabel;
    this.layoutCnShares = layoutCnShares;
    this.layoutShIndex = layoutShIndex;
    this.layoutShShares = layoutShShares;
    this.layoutSzIndex = layoutSzIndex;
    this.layoutSzShares = layoutSzShares;
    this.shIndex = shIndex;
    this.shIndexLabel = shIndexLabel;
    this.shShares = shShares;
    this.shSharesLabel = shSharesLabel;
    this.szIndex = szIndex;
    this.szIndexLabel = szIndexLabel;
    this.szShares = szShares;
    this.szSharesLabel = szSharesLabel;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding is built through inflate, this is the parent that was passed in, which may
    // hold other children besides this layout's views.
    return rootView;
  }

  @NonNull
  public static CrossCapitalFlowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating into the parent is the only path here, so a null parent fails at once with a
    // NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent and
    // returns parent itself. The return value is therefore discarded, and parent is bound instead.
    inflater.inflate(R.layout.cross_capital_flow, parent);
    // Binding the parent means the lookups search everything under it. If the parent already held
    // a view with one of these ids, findViewById may return that view rather than the newly
    // inflated one.
    return bind(parent);
  }

  @NonNull
  public static CrossCapitalFlowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The sixteen ids are checked alphabetically, cn_shares first and tv_date last. On failure,
      // only the earliest missing id is named.
      id = R.id.cn_shares;
      TextView cnShares = (TextView) rootView.findViewById(id);
      if (cnShares == null) {
        break missingId;
      }

      id = R.id.cn_shares_label;
      TextView cnSharesLabel = (TextView) rootView.findViewById(id);
      if (cnSharesLabel == null) {
        break missingId;
      }

      id = R.id.layout_cn_shares;
      LinearLayout layoutCnShares = (LinearLayout) rootView.findViewById(id);
      if (layoutCnShares == null) {
        break missingId;
      }

      id = R.id.layout_sh_index;
      LinearLayout layoutShIndex = (LinearLayout) rootView.findViewById(id);
      if (layoutShIndex == null) {
        break missingId;
      }

      id = R.id.layout_sh_shares;
      LinearLayout layoutShShares = (LinearLayout) rootView.findViewById(id);
      if (layoutShShares == null) {
        break missingId;
      }

      id = R.id.layout_sz_index;
      LinearLayout layoutSzIndex = (LinearLayout) rootView.findViewById(id);
      if (layoutSzIndex == null) {
        break missingId;
      }

      id = R.id.layout_sz_shares;
      LinearLayout layoutSzShares = (LinearLayout) rootView.findViewById(id);
      if (layoutSzShares == null) {
        break missingId;
      }

      id = R.id.sh_index;
      TextView shIndex = (TextView) rootView.findViewById(id);
      if (shIndex == null) {
        break missingId;
      }

      id = R.id.sh_index_label;
      TextView shIndexLabel = (TextView) rootView.findViewById(id);
      if (shIndexLabel == null) {
        break missingId;
      }

      id = R.id.sh_shares;
      TextView shShares = (TextView) rootView.findViewById(id);
      if (shShares == null) {
        break missingId;
      }

      id = R.id.sh_shares_label;
      TextView shSharesLabel = (TextView) rootView.findViewById(id);
      if (shSharesLabel == null) {
        break missingId;
      }

      id = R.id.sz_index;
      TextView szIndex = (TextView) rootView.findViewById(id);
      if (szIndex == null) {
        break missingId;
      }

      id = R.id.sz_index_label;
      TextView szIndexLabel = (TextView) rootView.findViewById(id);
      if (szIndexLabel == null) {
        break missingId;
      }

      id = R.id.sz_shares;
      TextView szShares = (TextView) rootView.findViewById(id);
      if (szShares == null) {
        break missingId;
      }

      id = R.id.sz_shares_label;
      TextView szSharesLabel = (TextView) rootView.findViewById(id);
      if (szSharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // There is no cast on the root: rootView is stored as given. Any View type is accepted as
      // long as all sixteen ids resolve beneath it.
      return new CrossCapitalFlowBinding(rootView, cnShares, cnSharesLabel, layoutCnShares,
          layoutShIndex, layoutShShares, layoutSzIndex, layoutSzShares, shIndex, shIndexLabel,
          shShares, shSharesLabel, szIndex, szIndexLabel, szShares, szSharesLabel, tvDate);
    }
    // This line is reached only through a break, with id still holding the failing lookup's value.
    // For example, if sz_index is absent, every earlier lookup passed and the message names the
    // sz_index resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
