/*
 * Shows a paged order-record list for one market, filtered by order status, stock and date range,
 * inside a pull-to-refresh list with an empty, error and timeout state layout. Filters come from
 * the launch arguments and from three popups. Each filter change stores the new value and calls
 * reloadOrders, which clears the cached orders and asks loadOrders for page 1. Each successful
 * response is added to the shared orders list, and showOrders then rebuilds every adapter item
 * with date group headers based on serverDate. Before each new request, dispose cancels the one
 * still running, so only the newest request can update the list.
 */
package com.fentalor.stock.module.trade.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.bean.event.StockSelection;
import com.fentalor.stock.module.trade.api.TradeLoader;
import com.fentalor.stock.module.trade.api.request.TradeOrderRequest;
import com.fentalor.stock.module.trade.api.response.TradeOrderResponse;
import com.fentalor.stock.module.trade.hold.view.OrderFilterPop;
import com.fentalor.stock.module.trade.order.adapter.OrderItem;
import com.fentalor.stock.module.trade.order.adapter.OrderListAdapter;
import com.fentalor.stock.module.trade.views.DateFilterPopup;
import com.fentalor.stock.module.trade.views.StockSearchPopup;
import com.fentalor.stock.module.trade.views.TickTitleDecoration;
import com.fentalor.stock.navigation.errors.NetworkErrorHandler;
import com.fentalor.stock.utils.AccountUtils;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.dialog.DialogHelper;
import com.fentalor.stock.views.state.StateLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.WindowUtils;
import com.yx.basic.util.DateUtil;
import com.yx.quote.domainmodel.model.Stock;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

public class StockOrderRecordFrag extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

  /**
   * Market code, sent upper-cased in every request; set to "hk" when the arguments give none.
   */
  private String market;
  private TextView statusView, stockView, dateView;
  private DateFilterPopup datePop;
  private OrderFilterPop filterPop;
  /**
   * Current date reported by the latest successful response; showOrders uses it for friendly date
   * labels and the date popup receives it each time it opens.
   */
  private String serverDate;
  /**
   * Status filter code matching the tags in buildFilterOptions; null means all statuses.
   */
  private String status;
  /**
   * Stock filter; null means all stocks and is sent as an empty code.
   */
  private Stock stock;
  private SmartRefreshLayout refreshLayout;
  /**
   * Page requested by the next load-more, set to the loaded page plus one after each success; it
   * stays 1 until a first page loads after a reset, which reloadAfterResult relies on.
   */
  private int nextPage = 1;
  private final int pageSize = 30;
  private RecyclerView recyclerView;
  private OrderListAdapter adapter;
  /**
   * Subscription of the most recent request, replaced by each new request and cancelled by
   * dispose.
   */
  private Disposable disposable;
  private StateLayout stateLayout;
  /**
   * Date range flag sent with each request; 6 means the custom startDate to endDate range, and
   * other values are quick-option indexes from the date popup.
   */
  private int dateFlag = 1;
  /**
   * Every order loaded so far across pages; it outlives the view, so initBaseView can redisplay it
   * without a new request.
   */
  private ArrayList<TradeOrderResponse.ListBean> orders = new ArrayList<>();
  /**
   * Custom range bounds in yyyyMMdd form, sent with every request even when a quick range is
   * selected.
   */
  private String startDate;
  private String endDate;

  /**
   * Bundle.putAll runs after key_market is written, so a key_market inside b replaces the market
   * argument.
   */
  public static StockOrderRecordFrag newInstance(String market, Bundle b) {
    StockOrderRecordFrag fragment = new StockOrderRecordFrag();
    Bundle bundle = new Bundle();
    bundle.putString("key_market", market);
    if (b != null && !b.isEmpty()) {
      bundle.putAll(b);
    }
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void getBundleData() {
    super.getBundleData();
    if (getArguments() != null) {
      market = getArguments().getString("key_market");
      // The date flag is parsed first, but when both range dates are present the flag is forced to
      // 6; for example flag "2" with both dates gives a custom range.
      String startDate = getArguments().getString("key_start_date");
      String endDate = getArguments().getString("key_end_date");
      String dateFlag = getArguments().getString("key_date_flag");
      this.dateFlag = parseDateFlag(dateFlag);

      if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
        this.dateFlag = 6;
        this.startDate = startDate;
        this.endDate = endDate;
      }
      stock = Stock.newStock(getArguments().getString("key_stock_id"));
    }
    // Covers both missing arguments and a missing or empty key_market.
    if (TextUtils.isEmpty(market)) {
      market = "hk";
    }
  }

  /**
   * 转换时间标识，无效时保留当前值
   */
  private int parseDateFlag(String dateFlag) {
    // Example: "3" returns 3, while null, "" or "3x" return the field's current value, initially
    // 1, and only the non-numeric case is logged.
    try {
      if (!TextUtils.isEmpty(dateFlag)) {
        return Integer.parseInt(dateFlag);
      }
    } catch (Exception e) {
      AppLog.error(TAG, "dateFlagToIndex: ", e);
    }
    return this.dateFlag;
  }

  @Override
  protected void initBaseView(View view) {
    super.initBaseView(view);


    statusView = view.findViewById(R.id.tv_status);
    stockView = view.findViewById(R.id.tv_stock);
    dateView = view.findViewById(R.id.tv_date);


    // Labels are rebuilt from the stored filters, so a recreated view shows the filters chosen
    // before.
    statusView.setText(AccountUtils.getOrderStatusName(status));
    if (dateFlag == 6) {
      // A custom range is shown on two lines, start date then end date.
      dateView.setText(String.format("%s-\n%s", startDate, endDate));
    } else {
      dateView.setText(AccountUtils
          .getTimeRangeName(dateFlag));
    }
    stockView.setText(stock == null ? ResUtils.getAppString(R.string.all_stock) : String.format("%s %s", stock.getCode(), stock.getName()));

    refreshLayout = view.findViewById(R.id.refresh_layout);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
    // With auto load-more off, the next page loads only when the user pulls up.
    refreshLayout.setEnableAutoLoadMore(false);

    stateLayout = view.findViewById(R.id.layout_state);
    TextView emptyView = stateLayout.getEmptyView().findViewById(R.id.tv_empty);
    emptyView.setText(R.string.not_order);
    ResUtils.setCompoundDrawable(mActivity, emptyView, R.drawable.order_empty, WindowUtils.dp2px(120f), WindowUtils.dp2px(120f));

    adapter = new OrderListAdapter();
    recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    // The decoration draws a group header above items that showOrders marked to show their date,
    // which is the first item of each order whose creation date differs from the previous order's.
    recyclerView.addItemDecoration(new TickTitleDecoration<Object>(mActivity, adapter.getItems()) {
      @Override
      public boolean isGroupHeader(Object data) {
        return data instanceof OrderItem && ((OrderItem) data).isShowDateText();
      }

      @Override
      public String getGroupTitle(Object data) {
        if (data instanceof OrderItem) {
          return ((OrderItem) data).getDateText();
        }
        return "";
      }
    });
    recyclerView.setAdapter(adapter);

    stateLayout.setOnReloadListener(this::onStateReload);

    bindClickListeners(view);

    // Orders kept from an earlier view are shown again at once instead of being requested.
    if (orders.isEmpty()) {
      reloadOrders();
    } else {
      stateLayout.showContent();
      showOrders(orders);
    }
  }

  /**
   * Retry from the error or timeout state; loading is shown here because reloadOrders does not
   * change the state layout itself.
   */
  private void onStateReload() {
    stateLayout.showLoading();
    reloadOrders();
  }

  private void bindClickListeners(View view) {
    view.findViewById(R.id.status_layout).setOnClickListener(this::onFilterClick);
    // throttleFirst lets one click through and drops any further clicks within the next 500 ms.
    RxView.clicks(this.dateView)
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(new NetworkErrorHandler<Unit>() {
          @Override
          public void onNext(Unit value) {
            super.onNext(value);
            // Each click flips the selected state and the popup opens only on the switch to
            // selected; onDateFilterDismissed clears it again when the popup closes.
            dateView.setSelected(!dateView.isSelected());
            if (dateView.isSelected()) {
              showDateFilter();
            }
          }
        });
    RxView.clicks(view.findViewById(R.id.stock_layout))
        .throttleFirst(500, TimeUnit.MILLISECONDS)
        .subscribe(new NetworkErrorHandler<Unit>() {
          @Override
          public void onNext(Unit value) {
            super.onNext(value);
            // Exchanges offered to the search popup depend on enabled features: the US entry also
            // appears when option accounts are enabled, and the CN feature adds both "sh" and
            // "sz".
            FeatureChecker checker = SingleManager.getFeatureStrategy();
            ArrayList<String> marketList = new ArrayList();
            if (checker.isEnabled(Feature.TRADE_ACCOUNT_HK)) {
              marketList.add("hk");
            }
            if (checker.isEnabled(Feature.TRADE_ACCOUNT_US) || checker.isEnabled(Feature.OPTION_ACCOUNT_OPEN)) {
              marketList.add("us");
            }
            if (checker.isEnabled(Feature.TRADE_ACCOUNT_CN)) {
              marketList.add("sh");
              marketList.add("sz");
            }
            String[] selectExchanges = marketList.toArray(new String[]{});
            StockSearchPopup popup = new StockSearchPopup(stock, mActivity, false, selectExchanges, null);
            popup.adjustContentHeight(mActivity, stockView);
            popup.showAsDropDown(stockView, 0, WindowUtils.dp2px(1));
            // Focus moves to the search input 180 ms after the popup is shown.
            popup.getPopupView().postDelayed(popup::focusSearchInput, 180);
          }
        });
  }

  /**
   * Refreshes after returning from an order detail screen while keeping the list length. With one
   * page or none loaded it simply reloads. With more pages loaded it asks for page 1 with a page
   * size equal to the number of orders held, so two loaded pages of 30 give a single request for
   * 60.
   */
  public void reloadAfterResult() {
    if (nextPage == 1) {
      reloadOrders();
    } else {
      dispose();
      // nextPage is left unchanged, so the next load-more continues after the pages already
      // loaded.
      TradeOrderRequest request = new TradeOrderRequest(startDate, endDate, dateFlag + "", market.toUpperCase(), status, 1, orders.size(), stock == null ? "" : stock.getCode());
      TradeLoader.get().queryAllOrderRecord(request).subscribe(new NetworkErrorHandler<BaseResponse<TradeOrderResponse>>() {
        @Override
        public void onSubscribe(Disposable d) {
          super.onSubscribe(d);
          disposable = d;
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          finishRefresh();
        }

        @Override
        public void onNext(BaseResponse<TradeOrderResponse> response) {
          super.onNext(response);
          // The list is replaced only by a successful, non-empty response; otherwise the current
          // orders stay on screen.
          if (response.isSuccess() && response.getData().list.size() > 0) {
            stateLayout.showContent();
            serverDate = response.getData().nowDate;
            orders.clear();
            orders.addAll(response.getData().list);
            showOrders(orders);
          }
          finishRefresh();
        }
      });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_order_record;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 10000 triggers the refresh; the request code is not checked.
    if (resultCode == 10000) {
      reloadAfterResult();
    }
  }

  private void dispose() {
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  /**
   * Both indicators are finished because either gesture may have started the request.
   */
  private void finishRefresh() {
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }


  /**
   * 详情
   */
  private kotlin.Unit onOrderClick(TradeOrderResponse.ListBean data) {
    Intent i = new Intent(getContext(), OrderDetailActivity.class);
    i.putExtra("entrustId", data.orderId);
    startActivityForResult(i, 0);
    return null;
  }

  /**
   * Public entry so code outside this class can open the detail screen for an order.
   */
  public kotlin.Unit openOrderDetail(TradeOrderResponse.ListBean data) {
    onOrderClick(data);
    return null;
  }


  /**
   * Both gestures are switched together; after a failure with nothing loaded they are off, leaving
   * the state layout's reload as the retry path.
   */
  private void setRefreshEnabled(boolean enabled) {
    refreshLayout.setEnableRefresh(enabled);
    refreshLayout.setEnableLoadMore(enabled);
  }

  /**
   * 筛选状态按钮
   */
  private void onFilterClick(View view) {
    showFilterPop();
  }

  private void showFilterPop() {
    // The popup is built once and reused, and its callback object is given this fragment.
    if (filterPop == null) {
      filterPop = new OrderFilterPop.Builder(getContext()).

          setPrimaryText(ResUtils.getAppString(R.string.cancel), ResUtils.getAppColor(R.color.textColorSecond), 16f)
          .setPrimaryBackground(ResUtils.getAppDrawable(R.drawable.shape_btn_negative))
          .setSecondaryText(ResUtils.getAppString(R.string.confirm), ResUtils.getAppColor(R.color.white), 16f)
          .setSecondaryBackground(ResUtils.getAppDrawable(R.drawable.shape_bg_order_confirm))
          .bindType(R.layout.header_order_filter, AllOrderActivity.AccountOption.class, (item, helper) -> {
            helper.setText(R.id.title_tv, item.getText());
          })
          .bindType(R.layout.item_order_filter, AllOrderActivity.KeyPathOption.class, (item, helper) -> {
            helper.setText(R.id.text_tv, item.getText());
            helper.selected(R.id.text_tv, item.getSelected());
          })
          .setCallback(new StockOrderRecordCallback(this))
          .build();
    }
    // Options are rebuilt on every show so the selected mark follows the current status.
    filterPop.setItems(buildFilterOptions()).showAsDropDown(statusView, 0, WindowUtils.dp2px(1));
  }

  private List<OrderFilterPop.FilterItem> buildFilterOptions() {
    List<OrderFilterPop.FilterItem> list = new ArrayList<>();
    // The first entry is a non-selectable section header; the rest are keyed "status" with the
    // server's code strings, and "all" carries a null tag and is marked when status is null or
    // empty.
    list.add(new AllOrderActivity.AccountOption(ResUtils.getAppString(R.string.order_status), false, true));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.all), "status", null, TextUtils.isEmpty(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.traded_all), "status", "0", "0".equals(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.part_traded), "status", "3", "3".equals(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.waiting_traded), "status", "2", "2".equals(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.part_removed), "status", "7", "7".equals(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.had_removed), "status", "6", "6".equals(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.place_order_fail), "status", "-1", "-1".equals(status)));
    list.add(new AllOrderActivity.KeyPathOption(ResUtils.getAppString(R.string.traded_scrap), "status", "8", "8".equals(status)));
    return list;
  }

  /**
   * Calls made before the view exists are ignored. Picking a stock with the same market and code
   * as the current one does nothing, while clearing to null always reloads, even when no stock was
   * set.
   */
  public void setStockFilter(Stock stock) {
    if (stockView == null) {
      return;
    }
    if (stock != null) {
      if (this.stock != null && TextUtils.equals(this.stock.getMarket(), stock.getMarket())
          && TextUtils.equals(this.stock.getCode(), stock.getCode())) {
        return;
      }
    }
    stockView.setText(stock == null ? ResUtils.getAppString(R.string.all_stock) : String.format("%s %s", stock.getCode(), stock.getName()));
    this.stock = stock;
    reloadOrders();
  }

  /**
   * 状态筛选
   */
  private kotlin.Unit onStatusFilterSelected(List data) {
    // Only the first selected element is used and it must be a KeyPathOption; a null tag means all
    // statuses, and picking the current status again skips the reload.
    if (data.isEmpty()) return null;
    AllOrderActivity.KeyPathOption option = (AllOrderActivity.KeyPathOption) data.get(0);
    String status = option.getTag() == null ? null : (String) option.getTag();
    if (TextUtils.equals(this.status, status)) return null;
    this.status = status;
    statusView.setText(option.getText());
    reloadOrders();
    return null;
  }

  /**
   * Public entry for the status popup's callback, which is given this fragment.
   */
  public kotlin.Unit applyStatusFilter(List data) {
    onStatusFilterSelected(data);
    return null;
  }

  /**
   * 初始化时间的选项
   */
  private void showDateFilter() {
    // The popup is built once with a one-year maximum range and reused on later opens.
    if (datePop == null) {
      (datePop = new DateFilterPopup.DateFilterBuilder(mActivity)
          .setBackgroundColor(R.color.colorForeground)
          .setTitle(ResUtils.getAppString(R.string.trade_time), 16, R.color.dark_default_text_color, true)
          .setQuickItems(3, Arrays.asList(getResources().getStringArray(R.array.order_date_filter)))
          .setQuickStyle(R.color.selector_color_text_focus_state, 14, R.drawable.selector_order_select_tv)
          .setDiyText(
              getString(R.string.diy),
              16,
              R.color.dark_default_text_color,
              true)
          .setTips(
              getString(R.string.order_date_filter_tips),
              12,
              R.color.textColorSecond)
          .setDateStyle(14, R.color.selector_color_text_focus_state, R.drawable.selector_order_select_tv)
          .setDateUnit(ResUtils.getAppString(R.string.date))
          .setMaxRange(1 * 365L, TimeUnit.DAYS)
          .setAutoPickOnEmpty(true)
          .setReverseTipEnabled(true)
          .setPickerStyle(
              14,
              R.color.selector_textcolor_date_dark,
              3,
              ResUtils.getColor(mActivity, R.color.dividerColor))
          .setCancelButton(getString(R.string.cancel), 16, R.color.textColorSecond, R.drawable.shape_btn_negative)
          .setConfirmButton(getString(R.string.confirm), 16, R.color.white, R.drawable.shape_btn_positive,
              (index, name, s, e) -> onDateFilterConfirmed(index, name, s, e))
          .build())
          .setOnDismissListener(this::onDateFilterDismissed);
    }
    // Each open passes the latest serverDate and preselects the current flag or custom dates.
    datePop.setDateRangeStrings(null, serverDate, false);
    datePop.selectQuickOrDates(dateFlag, DateUtil.parseLocalizedDate(startDate, "yyyyMMdd"),
        DateUtil.parseLocalizedDate(endDate, "yyyyMMdd"))
        .showAsDropDown(dateView, 0, WindowUtils.dp2px(1));
  }

  /**
   * A non-null name means a quick option: its index becomes the flag and orders reload only if it
   * changed. A null name means a custom range, which always sets flag 6 and reloads, even for the
   * same dates.
   */
  private void onDateFilterConfirmed(int index, String name, Date s, Date e) {
    if (name != null) {
      if (dateFlag != index) {
        dateView.setText(AccountUtils
            .getTimeRangeName(dateFlag = index));
        nextPage = 1;
        reloadOrders();
      }
    } else {
      dateFlag = 6;
      dateView.setText(String.format("%s-\n%s", DateUtil.formatDate(s, "yyyyMMdd"), DateUtil.formatDate(e, "yyyyMMdd")));
      startDate = DateUtil.formatDate(s, "yyyyMMdd");
      endDate = DateUtil.formatDate(e, "yyyyMMdd");
      nextPage = 1;
      reloadOrders();
    }
  }

  private void onDateFilterDismissed() {
    // Selection is cleared 100 ms after dismissal, so the next click on the date label opens the
    // popup again.
    dateView.postDelayed(this::resetDateView, 100);
  }

  private void resetDateView() {
    dateView.setSelected(false);
  }

  /**
   * Does nothing before the view exists. Otherwise it clears the held orders and visible items at
   * once, resets the no-more-data flag and requests page 1; nextPage is updated only when that
   * request succeeds.
   */
  public void reloadOrders() {
    if (refreshLayout != null) {
      orders.clear();
      adapter.setItems(null);
      refreshLayout.setNoMoreData(false);
      loadOrders(1);
    }
  }

  /**
   * Rebuilds the whole item list from every held order, not just the newest page, because header
   * flags depend on the previous order.
   */
  private void showOrders(List<TradeOrderResponse.ListBean> result) {
    if (result == null || result.isEmpty()) {
      adapter.setItems(null);
      return;
    }

    List<OrderItem> orderItems = new ArrayList<>();
    for (int i = 0; i < result.size(); i++) {
      TradeOrderResponse.ListBean orderInfo = result.get(i);
      if (i == 0) {
        orderInfo.setTitleBar(true);
      } else {
        // Example: creation dates A, A, B put headers on the first and third orders only.
        orderInfo.setTitleBar(!TextUtils.equals(result.get(i - 1).getCreateDate(), orderInfo.getCreateDate()));
      }
      // One order can expand into several items; only the first gets the date label and the click
      // action that opens the order's details.
      List<OrderItem> items = orderInfo.buildOrderItem(mActivity, true);
      //一个订单的日期只有显示到第一个当中。
      OrderItem h = items.get(0);
      // The date text is formatted against serverDate with two format strings, a year-month-day
      // one and a month-day one.
      h.setDateText(DateUtil.formatFriendlyDate(orderInfo.getCreateDate(), serverDate, ResUtils.getAppString(R.string.date_format_ymd), ResUtils.getAppString(R.string.date_format_md)));
      h.setShowDateText(orderInfo.isTitleBar());
      h.setItemClickAction(new StockOrderDetailAction(this, orderInfo));
      orderItems.addAll(items);
    }
    adapter.setItems(orderItems);
  }

  /**
   * Cancels any running request first, so a late response from an older filter or page cannot mix
   * into the list.
   */
  private void loadOrders(int pageNum) {
    dispose();
    TradeOrderRequest request =
        new TradeOrderRequest(startDate, endDate, dateFlag + "", market.toUpperCase(), status, pageNum, pageSize, stock == null ? "" : stock.getCode());
    TradeLoader.get().queryAllOrderRecord(request)
        .subscribe(new NetworkErrorHandler<BaseResponse<TradeOrderResponse>>() {
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            finishRefresh();
            // A failure keeps existing orders on screen; with none, it shows the timeout or error
            // state by exception type and disables both gestures.
            if (orders.isEmpty()) {
              if (e instanceof SocketTimeoutException) {
                stateLayout.showTimeout();
              } else {
                stateLayout.showError();
              }
              setRefreshEnabled(false);
            } else {
              stateLayout.showContent();
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            disposable = d;
          }

          @Override
          public void onNext(BaseResponse<TradeOrderResponse> s) {
            super.onNext(s);
            finishRefresh();
            if (s.isSuccess()) {
              serverDate = s.getData().nowDate;
              // Page 1 clears again in case a load-more added orders after reloadOrders cleared
              // them.
              if (pageNum == 1) {
                orders.clear();
              }
              orders.addAll(s.getData().list);
              showOrders(orders);

              if (orders.size() == 0) {
                stateLayout.showEmpty();
              } else {
                stateLayout.showContent();
              }
              // nextPage follows the page that was requested, not the page number the server
              // returns.
              nextPage = pageNum + 1;
              setRefreshEnabled(true);
              // For example, page 3 of 3 sets no-more-data and stops further load-more.
              refreshLayout.setNoMoreData(s.getData().pageNum >= s.getData().pages);
            } else {
              // A failed response is handled like an error, and the server's message is also shown
              // in a dialog.
              if (orders.isEmpty()) {
                stateLayout.showError();
                setRefreshEnabled(false);
              } else {
                stateLayout.showContent();
              }
              DialogHelper.showMessage(s.getMsg());
            }
          }
        });
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Pull-down refresh always starts again from page 1.
    reloadOrders();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    loadOrders(nextPage);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    dispose();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the adapter is cleared; orders stays filled so a recreated view can show it again.
    adapter.setItems(null);
  }

  @Override
  protected void onSkinChanged(boolean onChanged) {
    // Group headers are drawn by the decoration, so they are redrawn when the skin changes.
    recyclerView.invalidateItemDecorations();
  }


  @Override
  public void onResume() {
    super.onResume();
    //换股事件
    SingleManager.getRxBus()
        .toAutoLifecycleObservable(this,
            StockSelection.class,
            com.trello.rxlifecycle4.android.FragmentEvent.PAUSE)
        .subscribe(new NextObserver<StockSelection>() {
          @Override
          public void onNext(StockSelection data) {
            super.onNext(data);
            if (!isShowing()) {
              return;
            }
            setStockFilter(data.getStock());
          }
        });
  }


}
