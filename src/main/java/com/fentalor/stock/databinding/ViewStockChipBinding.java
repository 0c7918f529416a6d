/*
 * Declares the typed view fields and the two bindable variables, data and handlers, that the
 * concrete binding fills, leaving setData and setHandlers abstract. Both inflate paths end in
 * ViewDataBinding.inflateInternal with view_stock_chip and a component. Both bind paths end in
 * ViewDataBinding.bind, so the instance returned is whatever binding the library maps that layout
 * id to, cast to this type. The getters return the last values given to the setters.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.views.ChipHandlers;
import com.fentalor.stock.module.quote.stockquote.views.ChipViewData;

/**
 * Abstract data binding for view_stock_chip, a merge layout: the chip title, the four chip
 * figures, and the level guide with its upgrade button that stands in their place.
 */
public abstract class ViewStockChipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChipLevelContent;
  @NonNull
  public final LinearLayout layoutChipContent;
  @NonNull
  public final LinearLayout layoutChipGuide;
  @NonNull
  public final TextView tvAvgCost;
  @NonNull
  public final TextView tvChipTitle;
  @NonNull
  public final TextView tvChipUpgrade;
  @NonNull
  public final TextView tvPressPosition;
  @NonNull
  public final TextView tvSupPosition;
  @NonNull
  public final TextView tvWinnerRate;

  /**
   * Set only through setData in the subclass, which also marks the binding dirty; writing the
   * field directly would not trigger a rebind.
   */
  @Bindable
  protected ChipViewData mData;
  @Bindable
  protected ChipHandlers mHandlers;

  /**
   * Takes the views the subclass has already resolved; _localFieldCount tells the base class how
   * many observables it may register.
   */
  protected ViewStockChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChipLevelContent, LinearLayout layoutChipContent, LinearLayout layoutChipGuide,
      TextView tvAvgCost, TextView tvChipTitle, TextView tvChipUpgrade, TextView tvPressPosition,
      TextView tvSupPosition, TextView tvWinnerRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChipLevelContent = tvChipLevelContent;
    this.layoutChipContent = layoutChipContent;
    this.layoutChipGuide = layoutChipGuide;
    this.tvAvgCost = tvAvgCost;
    this.tvChipTitle = tvChipTitle;
    this.tvChipUpgrade = tvChipUpgrade;
    this.tvPressPosition = tvPressPosition;
    this.tvSupPosition = tvSupPosition;
    this.tvWinnerRate = tvWinnerRate;
  }

  public abstract void setData(@Nullable ChipViewData data);

  @Nullable
  public ChipViewData getData() {
    return mData;
  }

  public abstract void setHandlers(@Nullable ChipHandlers handlers);

  @Nullable
  public ChipHandlers getHandlers() {
    return mHandlers;
  }

  /** A merge layout: its views are added to root, which must not be null. */
  @NonNull
  public static ViewStockChipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStockChipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStockChipBinding>inflateInternal(inflater, R.layout.view_stock_chip, root, attachToRoot, component);
  }

  public static ViewStockChipBinding bind(@NonNull View view) {
    // Binds existing views instead of inflating new ones, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStockChipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a ViewStockChipBinding subtype for this layout id.
    return (ViewStockChipBinding)bind(component, view, R.layout.view_stock_chip);
  }
}
