/*
 * Binds a list of stocks into a landscape grid whose rows scroll sideways, with one extra tip row
 * about quote permission after the last stock. onBindViewHolder picks the work by holder type.
 * Stock rows and grey rows fetch a QuoteInfo for their Stock, using the adapter's listMode, and
 * fill their price, volume, ratio and change columns through bindQuoteFields. setDataList rebuilds
 * an id-to-index map so that indexOfId finds a row without scanning. The tip row reads login state
 * and HK quote permission each time it is bound, so its text and button follow the current user.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.user.LoginActivity;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.hvscroll.HVSRecyclerAdapter;
import com.fentalor.stock.views.hvscroll.HVSRecyclerViewHolder;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.ServerUrls;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OptStockLandAdapter extends HVSRecyclerAdapter<Stock> {

  /**
   * Row view types: getItemViewType returns tipViewType for the last position and stockViewType
   * for every other position.
   */
  private final int tipViewType = 1;
  private final int stockViewType = 2;
  /**
   * Passed unchanged to getQuoteInfo for every row; bindTip also checks it, and modes 2 and 3
   * block the delayed-quote tip.
   */
  private int listMode;


  /**
   * Maps a Stock id to its index in dataList. Only setDataList writes it, so edits made to the
   * list any other way are not reflected here.
   */
  private Map<String, Integer> indexById = new ConcurrentHashMap<>();

  public OptStockLandAdapter(Context context, int listMode) {
    // The adapter starts with no data; the row layout and the id of the sideways-scrolling part
    // are handed to the base adapter.
    super(context, null, R.layout.layout_optstock_land_item, R.id.scroll_layout);
    this.listMode = listMode;
  }

  /**
   * Returns the base adapter's list object itself, so a caller that changes it changes the rows.
   */
  public List<Stock> getDataList() {
    return dataList;
  }

  @Override
  public int getItemCount() {
    // one extra row at the end for the quote permission tip
    return super.getItemCount() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Example: with 3 stocks getItemCount is 4, so position 3 is the tip row and positions 0 to 2
    // are stock rows.
    if (position == getItemCount() - 1) {
      return tipViewType;
    }
    return stockViewType;
  }

  @Override
  public HVSRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The tip layout gets its own holder; view types other than the tip and 0 are left to the base
    // adapter and the row layout given in the constructor.
    if (viewType == tipViewType) {
      return new TipHolder(
          inflater.inflate(R.layout.optional_stock_add_item_land, parent, false));
    } else if (viewType == 0) {
      // View type 0 gets the grey row layout, which GreyStockHolder.bindStock fills.
      return new GreyStockHolder(inflater.inflate(R.layout.layout_optstock_grey_land_item, parent, false));
    }
    return super.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(HVSRecyclerViewHolder holder, int position) {
    // The base binding runs for every holder, the tip row included, before the type-specific fill
    // below.
    super.onBindViewHolder(holder, position);
    if (holder instanceof TipHolder) {
      ((TipHolder) holder).bindTip();
    } else if (holder instanceof GreyStockHolder) {
      ((GreyStockHolder) holder).bindStock(getItem(position));
    } else {
      Stock stock = getItem(position);
      // quoteInfo may be null; the name fallback, bindQuoteFields and the delay check below all
      // allow for that.
      QuoteInfo quoteInfo = SingleManager.getOptStockManager().getQuoteInfo(stock, true, listMode);
      ((TextView) holder.getView(R.id.stock_name_tv)).setText(stock == null ? "--"
          : TextUtils.isEmpty(stock.getName()) ? QuoteFormatter.formatName(quoteInfo) : stock.getName());
      // The code is shown as code, a dot and the upper-cased market, e.g. "ABC" and "us" give
      // "ABC.US"; a null stock shows "--".
      holder.setText2(R.id.stock_code_tv,
          stock != null ? stock.getCode() + "." + stock.getMarket().toUpperCase() : "--");
      // Passing true writes into the main column views rather than their _sub twins.
      bindQuoteFields(holder, quoteInfo, true);

      // delay tag is shown only for quote level 0
      if (quoteInfo != null && !stock.isOtcFundStock()) {
        holder.getView(R.id.tv_delay).setVisibility(quoteInfo.getQuote_level() == 0 ? View.VISIBLE : View.GONE);
      } else {
        // The delay tag is also hidden when there is no quote or when the stock is an OTC fund
        // stock.
        holder.getView(R.id.tv_delay).setVisibility(View.GONE);
      }
    }
  }

  /**
   * shouldShow picks, for every column, either the main view id or its _sub twin, so the same code
   * can fill either set. quoteColor is computed once and colors the price, change and rate of
   * change. This-year and 5-day change take their colors from getFieldColor with field codes 11
   * and 12.
   */
  private void bindQuoteFields(HVSRecyclerViewHolder holder, QuoteInfo quoteInfo, boolean shouldShow) {
    int quoteColor = QuoteFormatter.getQuoteColor(quoteInfo);
    holder.setText2(shouldShow ? R.id.now_tv : R.id.now_tv_sub, QuoteFormatter.formatNowPrice(quoteInfo))
        .setTextColor2(shouldShow ? R.id.now_tv : R.id.now_tv_sub, quoteColor)//最新价
        .setText2(shouldShow ? R.id.volume_tv : R.id.volume_tv_sub, QuoteFormatter.formatVolume(quoteInfo))//成交量
        .setText2(shouldShow ? R.id.amount_tv : R.id.amount_tv_sub,QuoteFormatter.formatAmount(quoteInfo))//成交额
        .setText2(shouldShow ? R.id.turnover_rate_tv : R.id.turnover_rate_tv_sub, QuoteFormatter.formatTurnoverRate(quoteInfo))//换手率
        .setText2(shouldShow ? R.id.pe_ratio_tv : R.id.pe_ratio_tv_sub, QuoteFormatter.formatPeRatio(quoteInfo))//静态市盈率
        .setText2(shouldShow ? R.id.amp_tv : R.id.amp_tv_sub, QuoteFormatter.formatAmplitude(quoteInfo))
        .setText2(shouldShow ? R.id.market_value_tv : R.id.market_value_tv_sub, QuoteFormatter.formatMarketValue(quoteInfo))
        .setText2(shouldShow ? R.id.volume_ratio_tv : R.id.volume_ratio_tv_sub, QuoteFormatter.formatVolumeRatio(quoteInfo))///量比
        .setText2(shouldShow ? R.id.pb_ratio_tv : R.id.pb_ratio_tv_sub, QuoteFormatter.formatPbRatio(quoteInfo))//市净率
    ;

    // With no quote or no quote data, the formatters are called with quoteInfo as it is and handle
    // the missing data themselves.
    if (quoteInfo == null || quoteInfo.getQuote_data() == null) {
      holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, QuoteFormatter.formatChange(quoteInfo))
          .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, QuoteFormatter.formatRoc(quoteInfo))
          .setText2(shouldShow ? R.id.this_year_tv : R.id.this_year_tv_sub, QuoteFormatter.formatThisYearChange(quoteInfo))
          .setText2(shouldShow ? R.id.day5_tv : R.id.day5_tv_sub, QuoteFormatter.formatDay5Change(quoteInfo))
          .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)//涨跌幅
          .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor)
          .setTextColor2(shouldShow ? R.id.this_year_tv : R.id.this_year_tv_sub, QuoteFormatter.getFieldColor(quoteInfo, 11))
          .setTextColor2(shouldShow ? R.id.day5_tv : R.id.day5_tv_sub, QuoteFormatter.getFieldColor(quoteInfo, 12));
    } else {
      QuoteData quoteData = quoteInfo.getQuote_data();

      // these trading statuses show no change values
      if (quoteData.getTrading_status() == 1) {
        // Statuses 1, 3, 4 and 5 all take this same path: change and rate of change become "--"
        // but keep quoteColor.
        holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, "--")
            .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, "--")
            .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor);
      } else if (quoteData.getTrading_status() == 3) {
        holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, "--")
            .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, "--")
            .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor);
      } else if (quoteData.getTrading_status() == 5) {
        holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, "--")
            .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, "--")
            .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor);
      } else if (quoteData.getTrading_status() == 4) {
        holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, "--")
            .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, "--")
            .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor);
      } else {
        // Any other trading status shows the formatted change and rate of change.
        holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, QuoteFormatter.formatChange(quoteInfo))
            .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, QuoteFormatter.formatRoc(quoteInfo))
            .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor)
        ;

        holder.setText2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, QuoteFormatter.formatChange(quoteInfo))
            .setText2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, QuoteFormatter.formatRoc(quoteInfo))
            .setText2(shouldShow ? R.id.this_year_tv : R.id.this_year_tv_sub, QuoteFormatter.formatThisYearChange(quoteInfo))
            .setText2(shouldShow ? R.id.day5_tv : R.id.day5_tv_sub, QuoteFormatter.formatDay5Change(quoteInfo))
            .setTextColor2(shouldShow ? R.id.roc_tv : R.id.roc_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.change_tv : R.id.change_tv_sub, quoteColor)
            .setTextColor2(shouldShow ? R.id.this_year_tv : R.id.this_year_tv_sub, QuoteFormatter.getFieldColor(quoteInfo, 11))
            .setTextColor2(shouldShow ? R.id.day5_tv : R.id.day5_tv_sub, QuoteFormatter.getFieldColor(quoteInfo, 12));

      }
      // This-year and 5-day change are written after every status branch, so they still show when
      // the status blanks the daily change.
      holder.setText2(shouldShow ? R.id.this_year_tv : R.id.this_year_tv_sub, QuoteFormatter.formatThisYearChange(quoteInfo))
          .setText2(shouldShow ? R.id.day5_tv : R.id.day5_tv_sub, QuoteFormatter.formatDay5Change(quoteInfo))
          .setTextColor2(shouldShow ? R.id.this_year_tv : R.id.this_year_tv_sub, QuoteFormatter.getFieldColor(quoteInfo, 11))
          .setTextColor2(shouldShow ? R.id.day5_tv : R.id.day5_tv_sub, QuoteFormatter.getFieldColor(quoteInfo, 12));
    }
  }

  @Override
  public void setDataList(List<Stock> dataList) {
    // The base list is replaced first, then the lookup map is rebuilt from the same list.
    super.setDataList(dataList);
    // Clearing first means ids from the previous list no longer map to any row.
    indexById.clear();
    if (dataList != null && dataList.size() > 0) {
      for (int i = 0; i < dataList.size(); i++) {
        // Because put overwrites, a duplicate id keeps its last index. Example: ids [a, b] map a
        // to 0 and b to 1.
        indexById.put(dataList.get(i).getId(), i);
      }
    }
  }

  /**
   * Returns -1 for an unknown id. The list index is also the adapter position, because the tip row
   * comes after every stock. A null id makes ConcurrentHashMap.get throw NullPointerException.
   */
  public int indexOfId(String id) {
    Integer value = indexById.get(id);
    return value != null ? value : -1;
  }


  /**
   * Holder for the trailing tip row. Its add section is hidden, and its text, button label and
   * click action are set again on each bind.
   */
  public class TipHolder extends HVSRecyclerViewHolder {

    public RelativeLayout tipLayout;
    public TextView tipText;
    public TextView tipButton;


    public TipHolder(View root) {
      super(root);
      root.setBackgroundColor(ResUtils.getColor(BaseApplication.getInstance(),R.color.colorForeground));
      root.findViewById(R.id.layout_add).setVisibility(View.GONE);
      tipLayout = (RelativeLayout) root.findViewById(R.id.tips_layout);
      tipText = (TextView) root.findViewById(R.id.tv_tip_for_quote_permission);
      tipButton = (TextView) root.findViewById(R.id.tv_btn_for_quote_permission);

    }

    private void onLoginClick(View view) {
      // Starts login with the outer adapter's context, since the holder has none of its own.
      LoginActivity.startLogin(OptStockLandAdapter.this.context);
    }

    private void onDetailClick(View view) {
      // Opens the path from ServerUrls.buildTradeUrl in a web view with an empty title.
      CommonWebViewActivity.openTitledUrl(OptStockLandAdapter.this.context, "", ServerUrls.buildTradeUrl(
          "/transaction/marketing/quotes.html#/index"));
    }

    /**
     * The tip is shown by default. The button becomes a detail link when the user is logged in and
     * a login link otherwise, and then a message is picked or the tip is hidden. The listener is
     * reassigned on each bind, so a recycled holder acts on the current login state.
     */
    public void bindTip() {
      tipLayout.setVisibility(View.VISIBLE);
      if (SingleManager.getUserInfo().isLogin()) {
        tipButton.setText(ResUtils.getAppString(R.string.get_detail));
        tipButton.setOnClickListener(this::onDetailClick);
      } else {
        tipButton.setText(ResUtils.getAppString(R.string.login));
        tipButton.setOnClickListener(this::onLoginClick);
      }

      //港股权限 & 是否过多
      if (SingleManager.getUserInfo().getHKQuotePermission() ==  0 // 港股无权限：延时行情
          && listMode != 2
          && listMode != 3 && OptStockLandAdapter.this.dataList.size() > 0) {
        // Reached when HK permission is 0, listMode is neither 2 nor 3 and there is at least one
        // stock. The text that stays is the one set last, and it depends only on login.
        tipText.setText(R.string.tip_quote_permission_delay);
        tipText.setText(R.string.title_delay_quote_permission);
        if (SingleManager.getUserInfo().isLogin()) {
          tipText.setText(R.string.tip_quote_permission_delay);
        } else {
          tipText.setText(R.string.tip_quote_permission_delay_no_login);
        }
      } else if (SingleManager.getUserInfo().getHKQuotePermission() == 1
          && OptStockLandAdapter.this.dataList.size() > 20
          && TextUtils.equals(OptStockLandAdapter.this.dataList.get(20).getMarket(), "hk")) {
        // Reached when HK permission is 1, there are more than 20 stocks and the 21st stock (index
        // 20) is in market "hk". The size check runs first, so get(20) stays in range.
        tipText.setText(R.string.tip_quote_permission_bmp);
        tipText.setText(R.string.title_bmp_quote_permission);
      } else {
        // Any other case hides the tip, including an empty list, permission 0 in modes 2 or 3, and
        // any other permission value.
        tipLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Row holder for view type 0. At creation it attaches the adapter's item listener and scrolls
   * its sideways part to the adapter's current scrollXOffset.
   */
  public class GreyStockHolder extends HVSRecyclerViewHolder {

    public GreyStockHolder(View root) {
      super(root);

      setItemListener(OptStockLandAdapter.this.innerListener);
      View scrollLayout = getView(OptStockLandAdapter.this.scrollViewId);
      // The layout may lack the scroll view id, in which case no offset is applied.
      if (scrollLayout != null) {
        scrollLayout.scrollTo(OptStockLandAdapter.this.scrollXOffset, 0);
      }
    }

    public void bindStock(Stock stock) {
      ((TextView) getView(R.id.stock_name_tv)).setText(stock != null ? stock.getName() : "--");
      setText2(R.id.stock_code_tv,
          stock != null ? (stock.getCode() + "." + stock.getMarket().toUpperCase()) : "--");
      QuoteInfo quoteInfo = SingleManager.getOptStockManager().getQuoteInfo(stock, true, listMode);
      bindQuoteFields(this, quoteInfo, true);
      // The main columns were just written, so every _sub view is hidden and only the main columns
      // show.
      getView(R.id.now_tv_sub).setVisibility(View.GONE);
      getView(R.id.roc_tv_sub).setVisibility(View.GONE);
      getView(R.id.change_tv_sub).setVisibility(View.GONE);
      getView(R.id.turnover_rate_tv_sub).setVisibility(View.GONE);
      getView(R.id.volume_tv_sub).setVisibility(View.GONE);
      getView(R.id.amount_tv_sub).setVisibility(View.GONE);
      getView(R.id.amp_tv_sub).setVisibility(View.GONE);
      getView(R.id.volume_ratio_tv_sub).setVisibility(View.GONE);
      getView(R.id.market_value_tv_sub).setVisibility(View.GONE);
      getView(R.id.pe_ratio_tv_sub).setVisibility(View.GONE);
      getView(R.id.pb_ratio_tv_sub).setVisibility(View.GONE);
      getView(R.id.this_year_tv_sub).setVisibility(View.GONE);
      getView(R.id.day5_tv_sub).setVisibility(View.GONE);
    }
  }

}
