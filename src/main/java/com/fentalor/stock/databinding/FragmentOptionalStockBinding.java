/*
 * Binds the optional stock layout, whose root is a SmartRefreshLayout, to typed fields. inflate
 * builds the layout and hands the root to bind. bind finds each child by id and returns a complete
 * holder, or throws naming the first id it could not find. refreshLayout is not looked up: it is
 * the root itself, taken by cast, so it and the private rootView hold the same object.
 */
package com.fentalor.stock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.optional.views.OptStockMenu;
import com.fentalor.stock.module.quote.optional.views.OptionQuoteGuideView;
import com.fentalor.stock.views.NotificationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentOptionalStockBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Found by the v_account_guide id, the last id bind checks.
   */
  @NonNull
  public final OptionQuoteGuideView accountGuideView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final OptStockMenu optStockMenu;

  @NonNull
  public final NotificationBar optionNoticeBar;

  @NonNull
  public final View poweredDivider;

  @NonNull
  public final TextView poweredTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentOptionalStockBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull OptionQuoteGuideView accountGuideView, @NonNull View lineBottom,
      @NonNull OptStockMenu optStockMenu, @NonNull NotificationBar optionNoticeBar,
      @NonNull View poweredDivider, @NonNull TextView poweredTv, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.accountGuideView = accountGuideView;
    this.lineBottom = lineBottom;
    this.optStockMenu = optStockMenu;
    this.optionNoticeBar = optionNoticeBar;
    this.poweredDivider = poweredDivider;
    this.poweredTv = poweredTv;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_optional_stock, parent, false);
    // Attaching happens only here and only when requested; passing true with a null parent makes
    // addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalStockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run sorted by id name, not in field order, and the first absent id ends the block.
    // For example, with powered_tv and v_account_guide both missing, only powered_tv is reported.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.opt_stock_menu;
      OptStockMenu optStockMenu = (OptStockMenu) rootView.findViewById(id);
      if (optStockMenu == null) {
        break missingId;
      }

      id = R.id.option_notice_bar;
      NotificationBar optionNoticeBar = (NotificationBar) rootView.findViewById(id);
      if (optionNoticeBar == null) {
        break missingId;
      }

      id = R.id.powered_divider;
      View poweredDivider = rootView.findViewById(id);
      if (poweredDivider == null) {
        break missingId;
      }

      id = R.id.powered_tv;
      TextView poweredTv = (TextView) rootView.findViewById(id);
      if (poweredTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast before the last lookup. So once the earlier lookups pass, a root that is
      // not a SmartRefreshLayout throws ClassCastException even if v_account_guide is also
      // missing.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.v_account_guide;
      OptionQuoteGuideView accountGuideView = (OptionQuoteGuideView) rootView.findViewById(id);
      if (accountGuideView == null) {
        break missingId;
      }

      return new FragmentOptionalStockBinding((SmartRefreshLayout) rootView, accountGuideView,
          lineBottom, optStockMenu, optionNoticeBar, poweredDivider, poweredTv, recyclerView,
          refreshLayout);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
