/*
 * Data-binding base for activity_chip_detail: it holds the layout's views by id and four bindable
 * variables, a chip-data list entry, a chip detail, a quote and a stock. Subclasses implement the
 * setters. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout, with
 * or without a parent. The bind overloads attach to a view that is already inflated.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.ChipDetail;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionView;
import com.fentalor.stock.views.TitleBar;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;

/**
 * Abstract data binding for activity_chip_detail: the stock's title and price, the chip chart of
 * the chosen day, and the seek bar over the days with its date range.
 */
public abstract class ActivityChipDetailBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor and refer to views of the inflated layout.
   */
  @NonNull
  public final ChipDistributionView chipView;
  @NonNull
  public final SeekBar seekBar;
  @NonNull
  public final View seekIndicator;
  @NonNull
  public final StateLayout stateLayout;
  @NonNull
  public final TitleBar titleBar;
  @NonNull
  public final TextView tvDateEnd;
  @NonNull
  public final TextView tvDateStart;
  @NonNull
  public final TextView tvPrice;

  /**
   * Read through getChipData; the value changes only through the abstract setter a subclass
   * implements.
   */
  @Bindable
  protected ChipDistributionData.ListData mChipData;
  @Bindable
  protected ChipDetail mChipDetail;
  @Bindable
  protected QuoteInfo mQuoteInfo;
  @Bindable
  protected Stock mStock;

  /**
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityChipDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipDistributionView chipView, SeekBar seekBar, View seekIndicator, StateLayout stateLayout,
      TitleBar titleBar, TextView tvDateEnd, TextView tvDateStart, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipView = chipView;
    this.seekBar = seekBar;
    this.seekIndicator = seekIndicator;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.tvDateEnd = tvDateEnd;
    this.tvDateStart = tvDateStart;
    this.tvPrice = tvPrice;
  }

  /**
   * Nullable: null clears the variable for the layout's expressions.
   */
  public abstract void setChipData(@Nullable ChipDistributionData.ListData chipData);

  @Nullable
  public ChipDistributionData.ListData getChipData() {
    return mChipData;
  }

  public abstract void setChipDetail(@Nullable ChipDetail chipDetail);

  @Nullable
  public ChipDetail getChipDetail() {
    return mChipDetail;
  }

  public abstract void setQuoteInfo(@Nullable QuoteInfo quoteInfo);

  @Nullable
  public QuoteInfo getQuoteInfo() {
    return mQuoteInfo;
  }

  public abstract void setStock(@Nullable Stock stock);

  @Nullable
  public Stock getStock() {
    return mStock;
  }

  @NonNull
  public static ActivityChipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_chip_detail into root and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityChipDetailBinding>inflateInternal(inflater, R.layout.activity_chip_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChipDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no layout parameters from a container.
    return ViewDataBinding.<ActivityChipDetailBinding>inflateInternal(inflater, R.layout.activity_chip_detail, null, false, component);
  }

  public static ActivityChipDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChipDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_chip_detail.
    return (ActivityChipDetailBinding)bind(component, view, R.layout.activity_chip_detail);
  }
}
