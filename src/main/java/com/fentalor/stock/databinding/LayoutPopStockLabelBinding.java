/*
 * Binds the layout_pop_stock_label layout, a ConstraintLayout root, to 24 typed references. These
 * are four stock TextViews, a direction ImageView, a GridLayout, and five ConstraintLayout
 * containers with matching title and icon views, three of which also have a description view. bind
 * performs the 24 lookups in a fixed order and constructs the binding only when every one
 * succeeds, so all the public fields are non-null on any instance. The inflate overloads only
 * create the tree and delegate to bind.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;

public final class LayoutPopStockLabelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cryptosContainer;

  /**
   * cryptosIcon and hsIcon are ImageViews, while marginIcon, dailyMarginIcon and shortSelfIcon are
   * TextViews; the layout must keep these exact view classes, or the typed lookups in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView cryptosIcon;

  @NonNull
  public final TextView cryptosTitle;

  @NonNull
  public final ConstraintLayout dailyMarginContainer;

  /**
   * dailyMarginDesc, hsDesc and marginDesc are the only description views; the cryptos and short
   * self groups have no desc field, so bind does not look for one.
   */
  @NonNull
  public final TextView dailyMarginDesc;

  @NonNull
  public final TextView dailyMarginIcon;

  @NonNull
  public final TextView dailyMarginTitle;

  @NonNull
  public final ImageView directionIv;

  @NonNull
  public final ConstraintLayout hsContainer;

  @NonNull
  public final TextView hsDesc;

  @NonNull
  public final ImageView hsIcon;

  @NonNull
  public final TextView hsTitle;

  /**
   * Typed as android.widget.GridLayout, so the layout's view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final GridLayout labelGridLayout;

  @NonNull
  public final ConstraintLayout marginContainer;

  @NonNull
  public final TextView marginDesc;

  @NonNull
  public final TextView marginIcon;

  @NonNull
  public final TextView marginTitle;

  @NonNull
  public final ConstraintLayout shortSelfContainer;

  @NonNull
  public final TextView shortSelfIcon;

  @NonNull
  public final TextView shortSelfTitle;

  @NonNull
  public final TextView stockChangeTv;

  @NonNull
  public final TextView stockNameTv;

  @NonNull
  public final TextView stockPriceTv;

  @NonNull
  public final TextView stockRocTv;

  /**
   * Private, so instances come only from bind; the 24 children arrive in the same order as the
   * field declarations, and because many arguments share a type, two swapped TextViews would
   * compile without error.
   */
  private LayoutPopStockLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cryptosContainer, @NonNull ImageView cryptosIcon,
      @NonNull TextView cryptosTitle, @NonNull ConstraintLayout dailyMarginContainer,
      @NonNull TextView dailyMarginDesc, @NonNull TextView dailyMarginIcon,
      @NonNull TextView dailyMarginTitle, @NonNull ImageView directionIv,
      @NonNull ConstraintLayout hsContainer, @NonNull TextView hsDesc, @NonNull ImageView hsIcon,
      @NonNull TextView hsTitle, @NonNull GridLayout labelGridLayout,
      @NonNull ConstraintLayout marginContainer, @NonNull TextView marginDesc,
      @NonNull TextView marginIcon, @NonNull TextView marginTitle,
      @NonNull ConstraintLayout shortSelfContainer, @NonNull TextView shortSelfIcon,
      @NonNull TextView shortSelfTitle, @NonNull TextView stockChangeTv,
      @NonNull TextView stockNameTv, @NonNull TextView stockPriceTv, @NonNull TextView stockRocTv) {
    this.rootView = rootView;
    this.cryptosContainer = cryptosContainer;
    this.cryptosIcon = cryptosIcon;
    this.cryptosTitle = cryptosTitle;
    this.dailyMarginContainer = dailyMarginContainer;
    this.dailyMarginDesc = dailyMarginDesc;
    this.dailyMarginIcon = dailyMarginIcon;
    this.dailyMarginTitle = dailyMarginTitle;
    this.directionIv = directionIv;
    this.hsContainer = hsContainer;
    this.hsDesc = hsDesc;
    this.hsIcon = hsIcon;
    this.hsTitle = hsTitle;
    this.labelGridLayout = labelGridLayout;
    this.marginContainer = marginContainer;
    this.marginDesc = marginDesc;
    this.marginIcon = marginIcon;
    this.marginTitle = marginTitle;
    this.shortSelfContainer = shortSelfContainer;
    this.shortSelfIcon = shortSelfIcon;
    this.shortSelfTitle = shortSelfTitle;
    this.stockChangeTv = stockChangeTv;
    this.stockNameTv = stockNameTv;
    this.stockPriceTv = stockPriceTv;
    this.stockRocTv = stockRocTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopStockLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopStockLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params to the root during inflation; the addView below
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_stock_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopStockLabelBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      // Lookups follow field order, so the first missing id in this list is the one reported even
      // when several are missing; for example, with hs_desc and stock_roc_tv both absent, the
      // exception names hs_desc.
      id = R.id.cryptos_container;
      // findViewById searches rootView and all its descendants, so a child found here may sit at
      // any depth, not only directly under the root.
      ConstraintLayout cryptosContainer = rootView.findViewById(id);
      if (cryptosContainer == null) {
        break missingId;
      }

      id = R.id.cryptos_icon;
      ImageView cryptosIcon = rootView.findViewById(id);
      if (cryptosIcon == null) {
        break missingId;
      }

      id = R.id.cryptos_title;
      TextView cryptosTitle = rootView.findViewById(id);
      if (cryptosTitle == null) {
        break missingId;
      }

      id = R.id.daily_margin_container;
      ConstraintLayout dailyMarginContainer = rootView.findViewById(id);
      if (dailyMarginContainer == null) {
        break missingId;
      }

      id = R.id.daily_margin_desc;
      TextView dailyMarginDesc = rootView.findViewById(id);
      if (dailyMarginDesc == null) {
        break missingId;
      }

      id = R.id.daily_margin_icon;
      TextView dailyMarginIcon = rootView.findViewById(id);
      if (dailyMarginIcon == null) {
        break missingId;
      }

      id = R.id.daily_margin_title;
      TextView dailyMarginTitle = rootView.findViewById(id);
      if (dailyMarginTitle == null) {
        break missingId;
      }

      id = R.id.direction_iv;
      ImageView directionIv = rootView.findViewById(id);
      if (directionIv == null) {
        break missingId;
      }

      id = R.id.hs_container;
      ConstraintLayout hsContainer = rootView.findViewById(id);
      if (hsContainer == null) {
        break missingId;
      }

      id = R.id.hs_desc;
      TextView hsDesc = rootView.findViewById(id);
      if (hsDesc == null) {
        break missingId;
      }

      id = R.id.hs_icon;
      ImageView hsIcon = rootView.findViewById(id);
      if (hsIcon == null) {
        break missingId;
      }

      id = R.id.hs_title;
      TextView hsTitle = rootView.findViewById(id);
      if (hsTitle == null) {
        break missingId;
      }

      id = R.id.label_grid_layout;
      GridLayout labelGridLayout = rootView.findViewById(id);
      if (labelGridLayout == null) {
        break missingId;
      }

      id = R.id.margin_container;
      ConstraintLayout marginContainer = rootView.findViewById(id);
      if (marginContainer == null) {
        break missingId;
      }

      id = R.id.margin_desc;
      TextView marginDesc = rootView.findViewById(id);
      if (marginDesc == null) {
        break missingId;
      }

      id = R.id.margin_icon;
      TextView marginIcon = rootView.findViewById(id);
      if (marginIcon == null) {
        break missingId;
      }

      id = R.id.margin_title;
      TextView marginTitle = rootView.findViewById(id);
      if (marginTitle == null) {
        break missingId;
      }

      id = R.id.short_self_container;
      ConstraintLayout shortSelfContainer = rootView.findViewById(id);
      if (shortSelfContainer == null) {
        break missingId;
      }

      id = R.id.short_self_icon;
      TextView shortSelfIcon = rootView.findViewById(id);
      if (shortSelfIcon == null) {
        break missingId;
      }

      id = R.id.short_self_title;
      TextView shortSelfTitle = rootView.findViewById(id);
      if (shortSelfTitle == null) {
        break missingId;
      }

      id = R.id.stock_change_tv;
      TextView stockChangeTv = rootView.findViewById(id);
      if (stockChangeTv == null) {
        break missingId;
      }

      id = R.id.stock_name_tv;
      TextView stockNameTv = rootView.findViewById(id);
      if (stockNameTv == null) {
        break missingId;
      }

      id = R.id.stock_price_tv;
      TextView stockPriceTv = rootView.findViewById(id);
      if (stockPriceTv == null) {
        break missingId;
      }

      id = R.id.stock_roc_tv;
      TextView stockRocTv = rootView.findViewById(id);
      if (stockRocTv == null) {
        break missingId;
      }

      // Runs only after all 24 lookups succeed; the root cast then requires a ConstraintLayout
      // root, or ClassCastException is thrown.
      return new LayoutPopStockLabelBinding((ConstraintLayout) rootView, cryptosContainer,
          cryptosIcon, cryptosTitle, dailyMarginContainer, dailyMarginDesc, dailyMarginIcon,
          dailyMarginTitle, directionIv, hsContainer, hsDesc, hsIcon, hsTitle, labelGridLayout,
          marginContainer, marginDesc, marginIcon, marginTitle, shortSelfContainer, shortSelfIcon,
          shortSelfTitle, stockChangeTv, stockNameTv, stockPriceTv, stockRocTv);
    }
    // Reached only by a break, with id left at the failing lookup's identifier; getResourceName
    // expands it to the full resource name, and the NullPointerException message carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
