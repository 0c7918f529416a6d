/*
 * Declares the data-binding base for the activity_tick_deal layout: seven view fields and a
 * @Bindable view-model slot. Its static factories route through ViewDataBinding, so the framework
 * creates the concrete subclass for this layout. setViewModel supplies the model, and the
 * implementation decides which views refresh when the model or its data changes.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.stockquote.tickanddeal.TickDealViewModel;

/**
 * Abstract data binding for activity_tick_deal: the stock's name and price over the tick and deal
 * tabs and their pager.
 */
public abstract class ActivityTickDealBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final RadioButton dealTab;
  @NonNull
  public final RadioGroup tabGroup;
  @NonNull
  public final RadioButton tickTab;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the last model passed to setViewModel. It is null until one is set, and the subclass
   * reads it in executeBindings.
   */
  @Bindable
  protected TickDealViewModel mViewModel;

  protected ActivityTickDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, RadioButton dealTab, RadioGroup tabGroup, RadioButton tickTab,
      TextView tvName, TextView tvPrice, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.dealTab = dealTab;
    this.tabGroup = tabGroup;
    this.tickTab = tickTab;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by ActivityTickDealBindingImpl, which also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable TickDealViewModel viewModel);

  @Nullable
  public TickDealViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTickDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTickDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for
    // R.layout.activity_tick_deal, which is why the result can be typed as this class.
    return ViewDataBinding.<ActivityTickDealBinding>inflateInternal(inflater, R.layout.activity_tick_deal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTickDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTickDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTickDealBinding>inflateInternal(inflater, R.layout.activity_tick_deal, null, false, component);
  }

  public static ActivityTickDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTickDealBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's protected bind with the layout id, so the framework can
    // create the generated implementation for this layout. The cast narrows its result to this
    // type.
    return (ActivityTickDealBinding)bind(component, view, R.layout.activity_tick_deal);
  }
}
