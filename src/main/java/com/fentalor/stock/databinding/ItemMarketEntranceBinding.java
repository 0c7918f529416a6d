/*
 * Declares the data binding type for the item_market_entrance layout: five entrance text views
 * plus a bindable MarketEntrancePage kept in mMarket. Every static inflate and bind factory
 * delegates to ViewDataBinding with this layout's id. The overloads without a component pass
 * DataBindingUtil's default component. ItemMarketEntranceBindingImpl in this package extends this
 * class, implements setMarket and fills the five views from the page.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.market.MarketEntrancePage;

/**
 * Abstract data binding for item_market_entrance: one page of five market entrances, each an
 * icon over its title that runs the entrance's click listener.
 */
public abstract class ItemMarketEntranceBinding extends ViewDataBinding {
  /**
   * Entrance slots in display order: the Impl binds entranceTv1 to entry index 0 of the page, and
   * so on up to entranceTv5 at index 4.
   */
  @NonNull
  public final TextView entranceTv1;
  @NonNull
  public final TextView entranceTv2;
  @NonNull
  public final TextView entranceTv3;
  @NonNull
  public final TextView entranceTv4;
  @NonNull
  public final TextView entranceTv5;

  /**
   * The current page, written by the subclass's setMarket and read by getMarket and during
   * binding; null leaves every slot empty.
   */
  @Bindable
  protected MarketEntrancePage mMarket;

  protected ItemMarketEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView entranceTv1, TextView entranceTv2, TextView entranceTv3, TextView entranceTv4,
      TextView entranceTv5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entranceTv1 = entranceTv1;
    this.entranceTv2 = entranceTv2;
    this.entranceTv3 = entranceTv3;
    this.entranceTv4 = entranceTv4;
    this.entranceTv5 = entranceTv5;
  }

  /**
   * Implementations store the page, mark it dirty and request a rebind rather than updating the
   * views at once.
   */
  public abstract void setMarket(@Nullable MarketEntrancePage market);

  @Nullable
  public MarketEntrancePage getMarket() {
    return mMarket;
  }

  @NonNull
  public static ItemMarketEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarketEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id so item_market_entrance is inflated and bound; with attachToRoot
    // true the inflated view is added to root.
    return ViewDataBinding.<ItemMarketEntranceBinding>inflateInternal(inflater, R.layout.item_market_entrance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMarketEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMarketEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller is responsible for attaching the returned binding's
    // root.
    return ViewDataBinding.<ItemMarketEntranceBinding>inflateInternal(inflater, R.layout.item_market_entrance, null, false, component);
  }

  public static ItemMarketEntranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMarketEntranceBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from item_market_entrance and
    // casts it to this type.
    return (ItemMarketEntranceBinding)bind(component, view, R.layout.item_market_entrance);
  }
}
