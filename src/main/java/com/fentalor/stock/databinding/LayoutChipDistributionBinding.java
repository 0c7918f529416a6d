/*
 * Declares the data-binding class for the layout_chip_distribution layout. It has public final
 * references to the layout's views and one bindable value, mChipData, of type
 * ChipDistributionData.ListData. The static inflate and bind methods pass this layout's resource
 * ID to ViewDataBinding and return the result as this type. The overloads that take no component
 * use DataBindingUtil's default component. Storing a new value and scheduling the view update are
 * left to the abstract setChipData, while getChipData only reads the field back.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.view.chipdistribution.ChipDistributionView;
import com.yx.quote.domainmodel.model.quote.data.ChipDistributionData;

public abstract class LayoutChipDistributionBinding extends ViewDataBinding {
  @NonNull
  public final View bgDetail;
  @NonNull
  public final ChipDistributionView chipView;

  @NonNull
  public final TextView chip70;
  @NonNull
  public final TextView chip90;
  @NonNull
  public final TextView chipAverage;
  @NonNull
  public final TextView chipCoincide;
  @NonNull
  public final TextView chipDetail;
  @NonNull
  public final View chipLevelBg;
  @NonNull
  public final TextView chipLevelBtn;
  @NonNull
  public final TextView chipLevelContent;
  @NonNull
  public final Group chipLevelGroup;
  @NonNull
  public final TextView chipPressure;
  @NonNull
  public final TextView chipProfitRatio;
  @NonNull
  public final TextView chipProfitRatioTitle;
  @NonNull
  public final TextView chipSupport;
  @NonNull
  public final TextView chipTitle;
  @NonNull
  public final TextView chipTitle70;
  @NonNull
  public final TextView chipTitle90;
  @NonNull
  public final TextView chipTitleCoincide;
  @NonNull
  public final View legalAverage;
  @NonNull
  public final View legalPressure;
  @NonNull
  public final View legalSupport;
  @Bindable
  protected ChipDistributionData.ListData mChipData;

  /**
   * Subclasses pass in the views they have already found. _localFieldCount tells ViewDataBinding
   * how many observable fields the subclass tracks.
   */
  protected LayoutChipDistributionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgDetail, ChipDistributionView chipView, TextView chip70, TextView chip90,
      TextView chipAverage, TextView chipCoincide, TextView chipDetail, View chipLevelBg,
      TextView chipLevelBtn, TextView chipLevelContent, Group chipLevelGroup, TextView chipPressure,
      TextView chipProfitRatio, TextView chipProfitRatioTitle, TextView chipSupport,
      TextView chipTitle, TextView chipTitle70, TextView chipTitle90, TextView chipTitleCoincide,
      View legalAverage, View legalPressure, View legalSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDetail = bgDetail;
    this.chipView = chipView;
    this.chip70 = chip70;
    this.chip90 = chip90;
    this.chipAverage = chipAverage;
    this.chipCoincide = chipCoincide;
    this.chipDetail = chipDetail;
    this.chipLevelBg = chipLevelBg;
    this.chipLevelBtn = chipLevelBtn;
    this.chipLevelContent = chipLevelContent;
    this.chipLevelGroup = chipLevelGroup;
    this.chipPressure = chipPressure;
    this.chipProfitRatio = chipProfitRatio;
    this.chipProfitRatioTitle = chipProfitRatioTitle;
    this.chipSupport = chipSupport;
    this.chipTitle = chipTitle;
    this.chipTitle70 = chipTitle70;
    this.chipTitle90 = chipTitle90;
    this.chipTitleCoincide = chipTitleCoincide;
    this.legalAverage = legalAverage;
    this.legalPressure = legalPressure;
    this.legalSupport = legalSupport;
  }

  @NonNull
  public static LayoutChipDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the inflated layout is attached to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutChipDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChipDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_chip_distribution and returns the binding the library
    // creates for it, cast to this type.
    return ViewDataBinding.<LayoutChipDistributionBinding>inflateInternal(inflater, R.layout.layout_chip_distribution, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutChipDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutChipDistributionBinding>inflateInternal(inflater, R.layout.layout_chip_distribution, null, false, component);
  }

  public static LayoutChipDistributionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChipDistributionBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's ID and casts the result to
    // this type.
    return (LayoutChipDistributionBinding)bind(component, view, R.layout.layout_chip_distribution);
  }

  @Nullable
  public ChipDistributionData.ListData getChipData() {
    // Returns the last value passed to setChipData, or null if none has been set.
    return mChipData;
  }

  /**
   * Implementations store the value and schedule the views to rebind with it.
   */
  public abstract void setChipData(@Nullable ChipDistributionData.ListData chipData);
}
