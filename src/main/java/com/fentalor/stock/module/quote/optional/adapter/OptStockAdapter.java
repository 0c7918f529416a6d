/*
 * Shows the watchlist as a list of stock rows followed by one footer row that holds the add-stock
 * entry, the empty state and the quote-permission tips. setDataList stores the list, rebuilds the
 * id-to-position map and the flag that records whether any Hong Kong stock is present, then
 * redraws everything. updateDisplayMode switches the metric column and the trend chart for every
 * row. Rows do not cache quotes: each bind fetches the current quote and trend data from the
 * opt-stock manager using this adapter's pageType. Clicks are throttled per view and passed to the
 * single OnItemActionListener, which may be null.
 */
package com.fentalor.stock.module.quote.optional.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.optional.views.FundTrendView;
import com.fentalor.stock.module.quote.stockquote.StockQuoteDisplayKt;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.views.trend.TrendView;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.feature.Feature;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class OptStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types. ADD is always the final position. GREY and NORMAL share one layout and holder,
     * and differ only in the grey badge chosen in bind.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_ADD = 1;
    private static final int ITEM_TYPE_GREY = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private OnItemActionListener listener;
    private List<Stock> stockList;
    /**
     * Selects the metric shown in the index cell: 1 is change ratio, 2 is change, 11 is market
     * value, and any other value falls back to change ratio. It is also passed to the index
     * background and to onIndexClick.
     */
    private int sortType = 1;
    private boolean trend_union_display = true;//是否显示走势图
    /**
     * Snapshot of whether the group is full, re-read only in setDataList. When true, the footer
     * hides the add layout, so a change made between setDataList calls is not shown until the next
     * call.
     */
    private boolean isApplyEnable = SingleManager.getOptStockManager().isGroupFull();
    /**
     * Maps Stock.getId() to its position in stockList. It is rebuilt only by setDataList, so
     * moveItem leaves it as it was.
     */
    private final Map<String, Integer> code2Index = new ConcurrentHashMap<>();
    /**
     * True when any stock in the current list is a Hong Kong stock. The footer uses it to choose
     * the permission tip.
     */
    private boolean includeHk = false;

    /**
     * Passed to the manager when fetching quotes and trends. It also selects footer content: 4, 5
     * and 6 hide the add layout, and 8 switches to fund texts.
     */
    private final int pageType;

    public OptStockAdapter(Context context, int pageType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pageType = pageType;
    }

    public interface OnItemActionListener {
        void onItemClick(int position);

        void onIndexClick(int pos);

        void onAddClick();
    }

    /**
     * The list is kept by reference, so moveItem's swaps reorder the caller's list as well.
     */
    public void setDataList(List<Stock> stockList) {
        this.stockList = stockList;
        refreshStatus();
        notifyDataSetChanged();
        code2Index.clear();
        this.includeHk = false;
        // A null or empty list leaves the map empty and includeHk false, and the adapter then
        // shows only the footer row.
        if (stockList == null || stockList.isEmpty()) return;
        for (int i = 0, size = stockList.size(); i < size; i++) {
            // If two stocks share an id, the later index overwrites the earlier one.
            code2Index.put(stockList.get(i).getId(), i);
            if (stockList.get(i).isHKStock()) {
                this.includeHk = true;
            }
        }
    }

    /**
     * 对应 {@link Stock#isGrey_flag()}
     */
    public boolean isGreyStock(int position) {
        // A position at or past the list end, such as the footer's, yields false. The position
        // must not be negative, because get(-1) throws.
        if (stockList != null && stockList.size() > position) {
            return stockList.get(position).isGrey_flag();
        }
        return false;
    }

    private void refreshStatus() {
        isApplyEnable = SingleManager.getOptStockManager().isGroupFull();
    }

    public void updateDisplayMode(int sortType, boolean show) {
        this.sortType = sortType;
        this.trend_union_display = show;
        notifyDataSetChanged();
    }

    /**
     * Moves an item by adjacent swaps, so every item in between shifts by one. For example, moving
     * from 1 to 3 in [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B]. Both positions must
     * lie inside stockList and not on the footer.
     */
    void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(stockList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(stockList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public int getStockPosition(String code) {
        Integer result = code2Index.get(code);
        // Returns -1 for an id that was absent from the last setDataList call.
        return result == null ? -1 : result;
    }

    public boolean isAddItem(int pos) {
        return getItemViewType(pos) == ITEM_TYPE_ADD;
    }

    public Stock getStock(int pos) {
        return stockList.get(pos);
    }

    @Override
    public int getItemCount() {
        // Adds one for the footer, so the count is at least 1, even with a null list.
        return (stockList == null ? 0 : stockList.size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With an empty list that is position 0, which never
        // reaches isGreyStock.
        if (position == getItemCount() - 1) {
            return ITEM_TYPE_ADD;
        }
        if (isGreyStock(position)) {
            return ITEM_TYPE_GREY;
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Holders are recycled, so every row gets its margin reset to 0, and only the last row gets a
     * 60dp bottom margin.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams())
                .setMargins(0, 0, 0, (position == getItemCount() - 1 ? WindowUtils.dpToPx(60f) : 0));
        // GREY rows are also StockViewHolders, so both stock types bind here.
        if (holder instanceof StockViewHolder) {
            ((StockViewHolder) holder).bind(stockList.get(position), position);
        } else if (holder instanceof AddItemViewHolder) {
            ((AddItemViewHolder) holder).refresh();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // GREY falls into the else branch and inflates the same layout as NORMAL.
        if (viewType == ITEM_TYPE_ADD) {
            return new AddItemViewHolder(inflater.inflate(R.layout.optional_stock_add_item, parent, false));
        } else {
            return new StockViewHolder(inflater.inflate(R.layout.optional_stock_item, parent, false));
        }
    }


    class StockViewHolder extends RecyclerView.ViewHolder {
        FrameLayout card, trendLayout;
        ImageView directionImage;
        TextView nameText, codeText, priceText, abPriceText, abIndexText, delayText, greyText;
        AppCompatTextView indexText;
        TrendView trendView;
        FundTrendView fundTrendView;

        StockViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cardview);
            trendLayout = itemView.findViewById(R.id.layout_trend);
            directionImage = itemView.findViewById(R.id.direction_iv);
            nameText = itemView.findViewById(R.id.stock_name);
            codeText = itemView.findViewById(R.id.stock_code);
            priceText = itemView.findViewById(R.id.tv_price);
            indexText = itemView.findViewById(R.id.tv_index);
            trendView = itemView.findViewById(R.id.trend_view);
            fundTrendView = itemView.findViewById(R.id.fund_trend_view);
            delayText = itemView.findViewById(R.id.tv_delay);
            greyText = itemView.findViewById(R.id.tv_grey);
            abPriceText = itemView.findViewById(R.id.tv_ab_price);
            abIndexText = itemView.findViewById(R.id.tv_ab_index);
            // Subscribed once per holder, so after rebinding it reads the holder's current
            // position at click time. throttleFirst drops clicks within 500ms of the previous
            // accepted one. NO_POSITION appears while the holder is detached or an adapter update
            // is pending, and such clicks are ignored.
            com.jakewharton.rxbinding4.view.RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    if (listener != null) {
                        if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                            listener.onItemClick(getBindingAdapterPosition());
                        }
                    }
                }
            });
            com.jakewharton.rxbinding4.view.RxView.clicks(indexText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    if (listener != null) {
                        // Reports the adapter-wide sortType, not the row position, so any row's
                        // index cell sends the same value.
                        listener.onIndexClick(sortType);
                    }
                }
            });
        }


        /**
         * Rebuilds the whole row on every call in this order: chart, name, code, direction arrow,
         * reset defaults, the trading-status branch, then the grey or delay badge. Each view is
         * set on every path, because recycled holders keep their old state.
         */
        public void bind(Stock stock, int position) {
            // May be null, and every later branch checks for that before reading quote data.
            QuoteInfo quoteInfo = SingleManager.getOptStockManager().getQuoteInfo(stock, true, pageType);

            if (trend_union_display) {
                trendLayout.setVisibility(View.VISIBLE);
            } else {
                trendLayout.setVisibility(View.GONE);
            }
            // OTC funds use the fund chart fed by the quote detail, and other stocks use the trend
            // chart. Exactly one is visible, inside a container whose visibility
            // trend_union_display controls.
            if (stock.isOtcFundStock()) {
                fundTrendView.setData(SingleManager.getOptStockManager().getQuoteDetail(stock));
                fundTrendView.setVisibility(View.VISIBLE);
                trendView.setVisibility(View.GONE);
            } else {
                trendView.setData(SingleManager.getOptStockManager().getTrendData(stock, true, pageType));
                fundTrendView.setVisibility(View.GONE);
                trendView.setVisibility(View.VISIBLE);
            }

            // Default for the delay badge. It stays INVISIBLE when the quote is null or the stock
            // is an OTC fund.
            int visibility = View.INVISIBLE;

            // Uses the stock's own name, and only falls back to the name formatted from the quote
            // when that is empty.
            nameText.setText(TextUtils.isEmpty(stock.getName()) ? QuoteFormatter.formatName(quoteInfo) : stock.getName());

            if (stock.isUSStockOpt()) {
                codeText.setText(stock.getCode());
            } else {
                // Non-US-option codes get the upper-cased market as a suffix. For example, code
                // "123" with market "xy" shows "123.XY".
                codeText.setText(String.format("%s%s%s", stock.getCode(), ".", stock.getMarket().toUpperCase()));
            }

            // The arrow is hidden for a missing quote or a change of exactly 0. Otherwise a
            // positive change shows the up arrow and a negative one the down arrow.
            if (quoteInfo == null || quoteInfo.getQuote_data() == null || quoteInfo.getQuote_data().getChange() == 0) {
                directionImage.setVisibility(View.INVISIBLE);
            } else {
                directionImage.setVisibility(View.VISIBLE);
                directionImage.setImageResource(
                        quoteInfo.getQuote_data().getChange() > 0 ? R.drawable.ic_angle_up : R.drawable.ic_angle_down);
            }

            indexText.setBackground(QuoteFormatter.getIndexBackground(quoteInfo, sortType));
            indexText.setMaxLines(1);
            priceText.setTextColor(QuoteFormatter.getPriceColor(quoteInfo));

            // Restores the defaults every bind, because the status branches below hide the price
            // and narrow the padding, and a reused holder would otherwise keep that.
            priceText.setVisibility(View.VISIBLE);
            abPriceText.setVisibility(View.INVISIBLE);
            abIndexText.setVisibility(View.INVISIBLE);
            indexText.setPadding(WindowUtils.dpToPx(24), 0, WindowUtils.dpToPx(6), 0);

            if (quoteInfo != null && quoteInfo.getQuote_data() != null) {
                QuoteData quoteData = quoteInfo.getQuote_data();
                // The status checks run in order: trading_status 1, then 3 or isUsMarketStatus7,
                // 5, 4, volatility, and auction. The first match wins. Each match hides the arrow
                // and price, shows a fixed label with 6dp padding, and auto-sizes the text between
                // 10 and 14sp.
                if (quoteData.getTrading_status() == 1) {//"暂停交易";
                    directionImage.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);

                    indexText.setText(R.string.suspended);
                    indexText.setPadding(WindowUtils.dpToPx(6), 0, WindowUtils.dpToPx(6), 0);
                    // The bounds are already converted to pixels, so the unit is PX, with a 1px
                    // step.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(14), 1, TypedValue.COMPLEX_UNIT_PX);
                } else if (quoteData.getTrading_status() == 3
                        || StockQuoteDisplayKt.isUsMarketStatus7(quoteInfo)) {//"不在市(未上市)"
                    directionImage.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);

                    indexText.setText(R.string.unlisted);
                    indexText.setPadding(WindowUtils.dpToPx(6), 0, WindowUtils.dpToPx(6), 0);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(14), 1, TypedValue.COMPLEX_UNIT_PX);
                } else if (quoteData.getTrading_status() == 5) {//"已下市"
                    directionImage.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);

                    indexText.setText(R.string.delisted);
                    indexText.setPadding(WindowUtils.dpToPx(6), 0, WindowUtils.dpToPx(6), 0);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(14), 1, TypedValue.COMPLEX_UNIT_PX);
                } else if (quoteData.getTrading_status() == 4) {//"停牌"
                    directionImage.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);

                    indexText.setText(R.string.zanting);
                    // This is the only status that allows a two-line label. The others keep the
                    // one line set at the start of bind.
                    indexText.setMaxLines(2);
                    indexText.setPadding(WindowUtils.dpToPx(6), 0, WindowUtils.dpToPx(6), 0);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(14), 1, TypedValue.COMPLEX_UNIT_PX);
                } else if (StockQuoteDisplayKt.isVolatilityNoSession(quoteInfo)) {//"波动时段"
                    directionImage.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);

                    indexText.setText(R.string.volatility);
                    indexText.setPadding(WindowUtils.dpToPx(6), 0, WindowUtils.dpToPx(6), 0);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(14), 1, TypedValue.COMPLEX_UNIT_PX);
                } else if (StockQuoteDisplayKt.isAuctionStatus(quoteInfo)) {//"待开盘"
                    directionImage.setVisibility(View.GONE);
                    priceText.setVisibility(View.GONE);

                    indexText.setText(R.string.to_be_opened);
                    indexText.setPadding(WindowUtils.dpToPx(6), 0, WindowUtils.dpToPx(6), 0);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(14), 1, TypedValue.COMPLEX_UNIT_PX);
                } else {
                    // The normal quote path lets the index text grow to 16sp instead of 14sp.
                    bindQuoteTexts(quoteInfo, indexText, priceText, abPriceText, abIndexText);
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                            WindowUtils.spToPx(10), WindowUtils.spToPx(16), 1, TypedValue.COMPLEX_UNIT_PX);
                }
            } else {
                // A missing quote still goes through bindQuoteTexts, which passes null to the
                // formatters and hides the extended-hours views.
                bindQuoteTexts(quoteInfo, indexText, priceText, abPriceText, abIndexText);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(indexText,
                        WindowUtils.spToPx(10), WindowUtils.spToPx(16), 1, TypedValue.COMPLEX_UNIT_PX);
            }

            // A grey stock shows the grey badge, and the delay badge is hidden.
            if (isGreyStock(position) || stock.isGrey_flag()) {
                greyText.setVisibility(View.VISIBLE);
                delayText.setVisibility(View.GONE);
            } else {
                greyText.setVisibility(View.GONE);
                if (quoteInfo != null && !stock.isOtcFundStock()) {
                    // The delay badge shows only when a quote exists, the stock is neither an OTC
                    // fund nor a US option, and quote_level is 0.
                    if (stock.isUSStockOpt() || quoteInfo.getQuote_level() != 0) {
                        // 美股期权或非延时行情时隐藏延时角标
                        visibility = View.INVISIBLE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                }
                delayText.setVisibility(visibility);
            }
        }
    }

    /**
     * 绑定行情数据：将观察列表页的股票行情数据展示
     *
     * @param quoteInfo     该股票数据
     * @param indexText     涨跌幅
     * @param priceText     现价
     * @param abPriceText   盘前盘后价格
     * @param abIndexText   盘前盘后标签及涨跌
     */
    private void bindQuoteTexts(QuoteInfo quoteInfo, TextView indexText, TextView priceText,
                                TextView abPriceText, TextView abIndexText) {

        // Makes the price visible again, because the caller may have reached here on a reused
        // holder.
        priceText.setVisibility(View.VISIBLE);
        priceText.setText(QuoteFormatter.formatPrice(quoteInfo));
        switch (sortType) {
            case 1:
                indexText.setText(QuoteFormatter.formatChangeRatio(quoteInfo));
                break;
            case 2:
                indexText.setText(QuoteFormatter.formatChange(quoteInfo));
                break;
            case 11:
                indexText.setText(QuoteFormatter.formatMarketValue(quoteInfo));
                break;
            default:
                indexText.setText(QuoteFormatter.formatChangeRatio(quoteInfo));
                break;
        }
        // In extended-hours mode it shows the extended price and a label built as "<pre or post
        // label>  <index>" with two spaces. isSimplePreHours selects before_plate, otherwise
        // after_plate.
        if (quoteInfo != null && quoteInfo.isSimpleQuoteHours()) {
            abPriceText.setVisibility(View.VISIBLE);
            abIndexText.setVisibility(View.VISIBLE);
            String stateDesc = quoteInfo.isSimplePreHours()
                    ? ResUtils.getAppString(R.string.before_plate)
                    : ResUtils.getAppString(R.string.after_plate);
            //模拟盘口价格
            String abPrice = QuoteFormatter.formatSimplePrice(quoteInfo.getSimple_quote());
            String abTime = QuoteFormatter.formatSimpleIndex(quoteInfo.getSimple_quote());

            abPriceText.setText(abPrice);
            abIndexText.setText(String.format("%s  %s", stateDesc, abTime));
        } else {
            // Uses INVISIBLE instead of GONE, so the extended-hours views still take up space and
            // the row height stays the same.
            abPriceText.setVisibility(View.INVISIBLE);
            abIndexText.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * The footer row: the add entry, the import-picture entry, the empty state and the
     * quote-permission tips. refresh decides which of them show from the adapter's current state.
     */
    class AddItemViewHolder extends RecyclerView.ViewHolder {
        private View addLayout;
        public RelativeLayout tipsLayout;
        public ImageView emptyImage;
        public TextView emptyTip;
        public TextView quotePermissionTip;
        public TextView quotePermissionButton;
        //延时行情的标题
        public TextView quotePermissionTitle;
        public TextView addStockText;
        public TextView importStockText;
        private View addPicLayout;
        private View addStockLayout;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            emptyImage = itemView.findViewById(R.id.empty_iv);
            emptyTip = itemView.findViewById(R.id.empty_tip_tv);
            addLayout = itemView.findViewById(R.id.layout_add);
            quotePermissionTip = itemView.findViewById(R.id.tv_tip_for_quote_permission);
            quotePermissionButton = itemView.findViewById(R.id.tv_btn_for_quote_permission);
            tipsLayout = itemView.findViewById(R.id.tips_layout);
            quotePermissionTitle = itemView.findViewById(R.id.tv_title_quote_permission);
            addStockText = itemView.findViewById(R.id.tv_add_stock);
            importStockText = itemView.findViewById(R.id.tv_import_stock);
            addPicLayout = itemView.findViewById(R.id.layout_add_pic);
            addStockLayout = itemView.findViewById(R.id.layout_add_stock);
            // Decided once when the holder is created. refresh may hide this layout as well, but
            // it never shows it.
            if (!SingleManager.getFeatureStrategy().isEnabled(Feature.OPTIONAL_IMPORT)) {
                addPicLayout.setVisibility(View.GONE);
            }
            com.jakewharton.rxbinding4.view.RxView.clicks(addLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NextObserver<Unit>() {
                @Override
                public void onNext(Unit unit) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            // The bottom padding is one fifth of the screen width, for example 216px on a
            // 1080px-wide screen. It is added to the 60dp margin the last row gets in
            // onBindViewHolder.
            itemView.setPadding(0, 0, 0, WindowUtils.getScreenWidth(itemView.getContext()) / 5);
        }

        public void refresh() {
            String tip = "";
            // The add layout is hidden when the group is full or when pageType is 4, 5 or 6.
            addLayout.setVisibility(isApplyEnable
                    || pageType == 4
                    || pageType == 5
                    || pageType == 6
                    ? View.GONE
                    : View.VISIBLE);
            // With stocks present, the empty state is hidden and at most one tip shows. Permission
            // 1 with a Hong Kong stock gives the bmp tip, whose text is the tip, a newline and the
            // upgrade label. Permission 0 outside page types 2, 3 and 6 gives the delay tip.
            if (stockList != null && !stockList.isEmpty()) {
                emptyImage.setVisibility(View.GONE);
                emptyTip.setVisibility(View.GONE);
                quotePermissionButton.setVisibility(View.GONE);
                //若帐号是港股bmp权限且有港股，则给出bmp提示
                if (SingleManager.getUserInfo().getHKQuotePermission() == 1//有港股bmp权限
                        && includeHk) { //有港股
                    tip = ResUtils.getAppString(R.string.tip_quote_permission_bmp) + "\n";
                    String button_name = ResUtils.getAppString(R.string.tip_quote_permission_bmp_upgrade);
                    tipsLayout.setVisibility(View.VISIBLE);
                    quotePermissionTip.setText(String.format("%s%s", tip, button_name));
                    quotePermissionTitle.setText(R.string.title_bmp_quote_permission);
                } else if (SingleManager.getUserInfo().getHKQuotePermission() == 0//港股延时权限
                        && (pageType != 2
                        && pageType != 3
                        && pageType != 6
                        && stockList.size() > 0)) {
                    tipsLayout.setVisibility(View.VISIBLE);
                    quotePermissionTip.setText(R.string.tip_quote_permission_delay);
                    quotePermissionTitle.setText(R.string.title_delay_quote_permission);
                    // The final delay-tip text depends on login state, and it replaces the text
                    // set just above.
                    if (SingleManager.getUserInfo().isLogin()) {
                        quotePermissionTip.setText(R.string.tip_quote_permission_delay);
                    } else {
                        quotePermissionTip.setText(R.string.tip_quote_permission_delay_no_login);
                    }
                } else {
                    tipsLayout.setVisibility(View.GONE);
                }
            } else {
                // The empty state hides the tips whatever the permission is.
                tipsLayout.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyTip.setVisibility(View.VISIBLE);
            }
            // Runs after the tip logic, so for page type 8 it overrides it: fund texts, no import
            // entry and no tips, and the add button wraps its content with 50dp side padding.
            // pageType is final, so a holder never switches between these layouts.
            if (pageType == 8) {
                addStockText.setText(ResUtils.getAppString(R.string.add_fund));
                addPicLayout.setVisibility(View.GONE);
                tipsLayout.setVisibility(View.GONE);
                emptyTip.setText(R.string.no_fund);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) addStockLayout.getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                addStockLayout.setLayoutParams(params);
                addStockLayout.setPadding(WindowUtils.dpToPx(50), 0, WindowUtils.dpToPx(50), 0);
            }
        }
    }

}
