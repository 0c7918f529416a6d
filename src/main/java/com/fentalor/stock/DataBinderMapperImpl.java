/*
 * Maps data-binding layout resource ids to the binding classes for five layouts and hands every
 * other layout to the base adapters mapper returned by collectDependencies. A layout id is first
 * turned into a small local code through layoutIdToCode. getDataBinder then checks that the root
 * view's tag equals the expected "layout/<name>_0" string before it builds the binding.
 * getLayoutId does the reverse lookup from tag to resource id, and convertBrIdToString turns a
 * binding variable id into its name.
 */
package com.fentalor.stock;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fentalor.stock.databinding.ActivityChipDetailBindingImpl;
import com.fentalor.stock.databinding.ActivityTickDealBindingImpl;
import com.fentalor.stock.databinding.ItemMarketEntranceBindingImpl;
import com.fentalor.stock.databinding.LayoutChipDistributionBindingImpl;
import com.fentalor.stock.databinding.ViewStockChipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYCHIPDETAIL = 1;

  private static final int LAYOUT_ACTIVITYTICKDEAL = 2;

  private static final int LAYOUT_ITEMMARKETENTRANCE = 3;

  private static final int LAYOUT_LAYOUTCHIPDISTRIBUTION = 4;

  private static final int LAYOUT_VIEWSTOCKCHIP = 5;

  /**
   * Filled once in the static block below, with one entry for each of the five layouts.
   */
  private static final SparseIntArray layoutIdToCode = new SparseIntArray(5);

  static {
    layoutIdToCode.put(R.layout.activity_chip_detail, LAYOUT_ACTIVITYCHIPDETAIL);
    layoutIdToCode.put(R.layout.activity_tick_deal, LAYOUT_ACTIVITYTICKDEAL);
    layoutIdToCode.put(R.layout.item_market_entrance, LAYOUT_ITEMMARKETENTRANCE);
    layoutIdToCode.put(R.layout.layout_chip_distribution, LAYOUT_LAYOUTCHIPDISTRIBUTION);
    layoutIdToCode.put(R.layout.view_stock_chip, LAYOUT_VIEWSTOCKCHIP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers consulted for layouts not listed here; only the library's base adapters mapper is
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that was never put in the table gives 0, so the if is skipped and null
    // is returned, leaving another mapper to try.
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must carry its tag on the root view; without one the layout can't be
      // confirmed, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag with the _0 suffix; any other tag for a known layout
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHIPDETAIL: {
          if ("layout/activity_chip_detail_0".equals(tag)) {
            return new ActivityChipDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKDEAL: {
          if ("layout/activity_tick_deal_0".equals(tag)) {
            return new ActivityTickDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tick_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETENTRANCE: {
          if ("layout/item_market_entrance_0".equals(tag)) {
            return new ItemMarketEntranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_entrance is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHIPDISTRIBUTION: {
          if ("layout/layout_chip_distribution_0".equals(tag)) {
            return new LayoutChipDistributionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chip_distribution is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTOCKCHIP: {
          if ("layout/view_stock_chip_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array.
            return new ViewStockChipBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_stock_chip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_stock_chip_0" gives R.layout.view_stock_chip; an unknown tag gets null
    // from the map and so returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id outside 0 to 8.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCode.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, but the whole array is passed to the binding.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only view_stock_chip is handled for multiple root views; the other known layouts fall
      // through and return null.
      switch(localizedLayoutId) {
        case LAYOUT_VIEWSTOCKCHIP: {
          if ("layout/view_stock_chip_0".equals(tag)) {
            return new ViewStockChipBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_stock_chip is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all"; ids 1 to 8 map to the binding variable names in the order put here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "chipData");
      sKeys.put(2, "chipDetail");
      sKeys.put(3, "data");
      sKeys.put(4, "handlers");
      sKeys.put(5, "market");
      sKeys.put(6, "quoteInfo");
      sKeys.put(7, "stock");
      sKeys.put(8, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must exactly match the tag strings checked in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_chip_detail_0", com.fentalor.stock.R.layout.activity_chip_detail);
      sKeys.put("layout/activity_tick_deal_0", com.fentalor.stock.R.layout.activity_tick_deal);
      sKeys.put("layout/item_market_entrance_0", com.fentalor.stock.R.layout.item_market_entrance);
      sKeys.put("layout/layout_chip_distribution_0", com.fentalor.stock.R.layout.layout_chip_distribution);
      sKeys.put("layout/view_stock_chip_0", com.fentalor.stock.R.layout.view_stock_chip);
    }
  }
}
