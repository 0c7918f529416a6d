/*
 * Shows a trading screen's order book for one stock as a list of price levels, with an optional
 * broker panel and an optional deep-book view. Quotes come from a realtime stream opened in
 * subscribeQuote, arrive on the main thread and pass through updateQuote, which throttles redraws,
 * colours each level against a base close and copies bids and asks into the shared items list.
 * setStock, the gear popup and the US Nasdaq/national switch all rebuild that list through
 * setGearCount or refreshUsGuide and then reopen the stream. The hosting activity must implement
 * TradeActivityCallback to receive tapped prices, tips and gear changes.
 */
package com.fentalor.stock.module.trade.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalor.stock.R;
import com.fentalor.stock.cache.SettingsCache;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.DeepOrderItem;
import com.fentalor.stock.module.quote.stockquote.DeepOrderUtilsKtKt;
import com.fentalor.stock.module.quote.stockquote.StockMarketUtils;
import com.fentalor.stock.module.quote.stockquote.adapter.DeepQuoteAdapter;
import com.fentalor.stock.module.quote.stockquote.views.DeepLayout;
import com.fentalor.stock.module.quote.stockquote.views.StallGradePopup;
import com.fentalor.stock.module.quote.view.stockdetail.BrokerView;
import com.fentalor.stock.module.trade.bean.PriceRangeBean;
import com.fentalor.stock.module.trade.bean.StallGuide;
import com.fentalor.stock.module.trade.bean.StallHeader;
import com.fentalor.stock.module.web.CommonWebViewActivity;
import com.fentalor.stock.utils.ResUtils;
import com.fentalor.stock.utils.StockUtils;
import com.fentalor.stock.views.ChangeAnimLayout;
import com.fentalor.stock.views.recycler.SlimAdapter;
import com.fentalor.stock.views.recycler.SlimInjector;
import com.fentalor.stock.views.recycler.holder.SlimViewHolder;
import com.fentalor.stock.views.state.StateLayout;
import com.yx.basic.base.BaseFragment;
import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.common.rx.NextObserver;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.manager.setting.GlobalSettingManager;
import com.yx.basic.util.CommonUtils;
import com.yx.basic.util.WindowUtils;
import com.yx.quote.conduct.http.api.StockID;
import com.yx.quote.domainmodel.base.DomainModelStream;
import com.yx.quote.domainmodel.manager.QuoteManager;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData;
import com.yx.quote.domainmodel.stream.RealtimeStream;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StallFragment extends BaseFragment {
   /**
    * Rows backing the adapter: a StallHeader at index 0, followed by price-level beans or, when a
    * US permission guide is shown, a single StallGuide.
    */
   private final List<Object> items = new ArrayList<>();
   /**
    * Latest levels built by fillPositionItems; setGearCount draws on these when it rebuilds items.
    */
   private final List<Object> positionItems = new ArrayList<>();
   private Stock stock;
   private QuoteInfo quoteInfo;
   private Disposable quoteSubscription;
   private SlimAdapter adapter;
   private int gearCount;
   private long lastBrokerUpdate;
   private StallGradePopup gearPopup;
   /**
    * Set once a row's price has been marked as equal to the activity's current price, so that only
    * one row per bind pass gets the marker; notifyItemsChanged and the price taps clear it.
    */
   private boolean triangleDrawn;
   private long lastQuoteUpdate;
   private BrokerView brokerView;
   private DeepLayout deepLayout;
   private ViewStub deepStub;
   /**
    * Book level used for the stream and for the US labels: 2 shows the Nasdaq label, 5 the
    * national label, and a grey-flagged stock forces 3.
    */
   private int usGearMode = 2;
   private boolean greyStock;
   private StateLayout stateLayout;
   /**
    * Replays the last stored quote; updateQuote posts it when a redraw would fall within 500 ms of
    * the previous one.
    */
   private final Runnable refreshTask = new Runnable() {
      @Override
      public void run() {
         if (StallFragment.this.quoteInfo != null) {
            StallFragment.this.updateQuote(StallFragment.this.quoteInfo);
         }

      }
   };
   /**
    * Last seen volume per row side, keyed "<position>-buy" or "<position>-sell", used by
    * volumeChange to compute the change between binds.
    */
   private final HashMap<String, Long> lastVolumes = new HashMap<>();

   /**
    * Header labels; updateQuote switches them to pre-market or post-market text according to the
    * quote's session.
    */
   private int buyGearsRes = R.string.buy_gears;
   private int sellGearsRes = R.string.sell_gears;

   private void restoreWindowAlpha() {
      this.setWindowAlpha(1.0F);
   }

   /**
    * Vibrates for 50 ms and passes the tapped bid text to the activity unless it is the "--"
    * placeholder, then clears triangleDrawn so the next bind pass can mark the matching row again.
    */
   private void onBuyPriceClick(TradeActivityCallback callback, View view) {
      ((Vibrator)this.mActivity.getSystemService("vibrator")).vibrate(50L);
      CharSequence price = ((TextView)view.findViewById(R.id.buy_price_tv)).getText();
      if (!price.equals("--")) {
         callback.showToast(price);
         this.triangleDrawn = false;
         this.adapter.notifyDataSetChanged();
      }

   }

   /**
    * Binds one price level: US labels, background by depth, bid and ask prices and sizes,
    * volume-change animation, proportional bars, order number, the current-price marker, tap
    * handlers and sizes that depend on how many levels are shown.
    */
   private void bindStallItem(PriceRangeBean item, SlimViewHolder holder) {
      if (this.stock.isUSStock()) {
         holder.show(R.id.tv_us_bid_name);
         holder.setText(R.id.tv_us_bid_name, ResUtils.getAppString(this.usGearMode == 2 ? R.string.stall_us_nasdaq : R.string.stall_us_national));
         holder.show(R.id.tv_us_sell_name);
         holder.setText(R.id.tv_us_sell_name, ResUtils.getAppString(this.usGearMode == 2 ? R.string.stall_us_nasdaq : R.string.stall_us_national));
      } else {
         holder.hide(R.id.tv_us_bid_name);
         holder.hide(R.id.tv_us_sell_name);
      }

      // The first level gets a stronger background than the deeper ones
      if (holder.getPosition() == 1) {
         holder.setBackgroundColorRes(R.id.left_layout, R.color.stall_buy_bg);
         holder.setBackgroundColorRes(R.id.right_layout, R.color.stall_sell_bg);
      } else {
         holder.setBackgroundColorRes(R.id.left_layout, R.color.stall_buy_second);
         holder.setBackgroundColorRes(R.id.right_layout, R.color.stall_sell_second);
      }

      TextView buyPriceView = (TextView)holder.findView(R.id.buy_price_tv);
      buyPriceView.setTextColor(item.getPriceDigits());
      // A null or zero price shows "--" rather than 0.000; prices are formatted to three decimals.
      if (item.getLowerPrice() != null && item.getLowerPrice() != 0.0D) {
         buyPriceView.setText(CommonUtils.formatDouble(3, item.getLowerPrice()));
      } else {
         buyPriceView.setText("--");
      }

      if (item.getEndTime() == null) {
         holder.setText(R.id.buy_count_tv, "--");
      } else {
         holder.setText(R.id.buy_count_tv, QuoteFormatter.formatVolume(item.getEndTime()));
      }

      ((ChangeAnimLayout)holder.findView(R.id.layout_buy)).setValue(this.volumeChange(item.getEndTime(), holder.getPosition() + "-buy"));
      ((ChangeAnimLayout)holder.findView(R.id.layout_sell)).setValue(this.volumeChange(item.getStartTime(), holder.getPosition() + "-sell"));
      TextView sellPriceView = (TextView)holder.findView(R.id.sell_price_tv);
      sellPriceView.setTextColor(item.getQuantityDigits());
      if (item.getUpperPrice() != null && item.getUpperPrice() != 0.0D) {
         sellPriceView.setText(CommonUtils.formatDouble(3, item.getUpperPrice()));
      } else {
         sellPriceView.setText("--");
      }

      if (item.getStartTime() == null) {
         holder.setText(R.id.sell_count_tv, "--");
      } else {
         holder.setText(R.id.sell_count_tv, QuoteFormatter.formatVolume(item.getStartTime()));
      }

      // Bars share one scale, the largest size across all levels. With a largest ask of 1200 and a
      // bid of 300, the bid bar is set to 300 of 1200, a quarter full.
      int maxVolume = this.maxPositionVolume();
      ProgressBar buyProgress = (ProgressBar)holder.findView(R.id.buy_progress);
      if (item.getEndTime() != null && item.getEndTime() != 0L) {
         buyProgress.setMax(maxVolume);
         buyProgress.setProgress(item.getEndTime().intValue());
         buyProgress.setVisibility(View.VISIBLE);
      } else {
         // An empty side resets its bar to zero without changing its visibility.
         buyProgress.setProgress(0);
      }

      ProgressBar sellProgress = (ProgressBar)holder.findView(R.id.sell_progress);
      if (item.getStartTime() != null && item.getStartTime() != 0L) {
         sellProgress.setMax(maxVolume);
         sellProgress.setProgress(item.getStartTime().intValue());
         sellProgress.setVisibility(View.VISIBLE);
      } else {
         sellProgress.setProgress(0);
      }

      // The order number is visible only for stocks that are neither US stocks nor US options,
      // and, for HK stocks, only when the market permission is not 2.
      holder.setVisibility(
              R.id.order_tv, (
                      !this.stock.isUSStock() && !this.stock.isUSStockOpt() && (!this.stock.isHKStock() || SingleManager.getUserInfo().getQuotePermission(this.stock.getMarket()) != 2) ? 1 : 0
              ) != 0 ? View.VISIBLE : View.GONE
      );


      holder.setText(R.id.order_tv, String.valueOf(holder.getPosition()));
      // Both the marker check and the tap handlers need the activity, so a detached fragment stops
      // binding here.
      TradeActivityCallback activity = (TradeActivityCallback)this.getActivity();
      if (activity == null) {
         return;
      }

      // Mark the first price that matches the activity's current price
      if (!this.triangleDrawn && String.valueOf(CommonUtils.formatDouble(3, item.getLowerPrice())).equals(activity.getMarket3())) {
         holder.show(R.id.buy_triangle);
         buyPriceView.getPaint().setFakeBoldText(true);
         this.triangleDrawn = true;
      } else {
         holder.gone(R.id.buy_triangle);
         buyPriceView.getPaint().setFakeBoldText(false);
      }

      // Because triangleDrawn is already true when the bid matched, a row whose bid and ask both
      // equal the current price marks only the bid.
      if (!this.triangleDrawn && String.valueOf(CommonUtils.formatDouble(3, item.getUpperPrice())).equals(activity.getMarket3())) {
         holder.show(R.id.sell_triangle);
         sellPriceView.getPaint().setFakeBoldText(true);
         this.triangleDrawn = true;
      } else {
         holder.gone(R.id.sell_triangle);
         sellPriceView.getPaint().setFakeBoldText(false);
      }

      holder.setOnClickListener(R.id.left_layout, (clicked) -> {
         this.onBuyPriceClick(activity, clicked);
      });
      holder.setOnClickListener(R.id.right_layout, (clicked) -> {
         this.onSellPriceClick(activity, clicked);
      });

      // A single level gets taller rows (44 dp), larger text (15 sp, or 13 for wide quotes) and 6
      // dp bars; deeper books use 27 dp, 11 sp and 3 dp.
      int itemHeightDp = gearCount == 1 ? 44 : 27;
      int textSizeSp = this.gearCount == 1 ? (QuoteFormatter.isWideQuote(this.quoteInfo) ? 13 : 15) : 11;
      int progressHeightDp = this.gearCount == 1 ? 6 : 3;
      android.view.ViewGroup.LayoutParams layoutParams = holder.getItemView().getLayoutParams();
      layoutParams.height = WindowUtils.dpToPx((float)itemHeightDp);
      holder.getItemView().setLayoutParams(layoutParams);
      holder.setTextSizeSp(R.id.tv_us_bid_name, textSizeSp);
      holder.setTextSizeSp(R.id.buy_price_tv, textSizeSp);
      holder.setTextSizeSp(R.id.buy_count_tv, textSizeSp);
      holder.setTextSizeSp(R.id.tv_us_sell_name, textSizeSp);
      holder.setTextSizeSp(R.id.sell_price_tv, textSizeSp);
      holder.setTextSizeSp(R.id.sell_count_tv, textSizeSp);
      layoutParams = buyProgress.getLayoutParams();
      layoutParams.height = WindowUtils.dpToPx((float)progressHeightDp);
      buyProgress.setLayoutParams(layoutParams);
      layoutParams = sellProgress.getLayoutParams();
      layoutParams.height = WindowUtils.dpToPx((float)progressHeightDp);
      sellProgress.setLayoutParams(layoutParams);
   }

   /**
    * Scans entries from index 1 onward as price levels and returns the largest bid or ask size,
    * cast to int. It returns 0 when only the header is present, and also when every size is null
    * or zero.
    */
   private int maxPositionVolume() {
      int index = 0;
      if (this.items.size() <= 1) {
         return index;
      } else {
         long maxVolume = 0L;

         // Index 0 is the header, the price levels follow it
         for(index = 1; index < this.items.size(); ++index) {
            PriceRangeBean bean = (PriceRangeBean)this.items.get(index);
            if (bean.getEndTime() != null && bean.getEndTime() > maxVolume) {
               maxVolume = bean.getEndTime();
            }

            if (bean.getStartTime() != null && bean.getStartTime() > maxVolume) {
               maxVolume = bean.getStartTime();
            }
         }

         return (int)maxVolume;
      }
   }

   /**
    * Finds the broker, deep-book and state views and registers three row types on one adapter,
    * guide, price level and header, all backed by the shared items list.
    */
   private void initViews(View root) {

      this.brokerView = (BrokerView)root.findViewById(R.id.broker_layout);
      this.brokerView.getContainerLayout().setPadding(0, 0, 0, 0);
      this.deepStub = (ViewStub)root.findViewById(R.id.deep_layout);
      // The listener is set before visibility changes because making a ViewStub visible inflates
      // it, and initDeepLayout must receive the inflated view.
      this.deepStub.setOnInflateListener((stub, inflated) -> {
         this.initDeepLayout(stub, inflated);
      });
      if (StockMarketUtils.isArcaBookAllowed(this.stock)) {
         this.deepStub.setVisibility(View.VISIBLE);
      } else {
         this.deepStub.setVisibility(View.GONE);
      }


      this.stateLayout = (StateLayout)root.findViewById(R.id.state_layout);
      // The empty state stays in place until updateQuote receives a non-empty position list.
      this.stateLayout.showEmpty();
      this.stateLayout.setEmptyText(R.string.stall_empty);
      RecyclerView recyclerView = (RecyclerView)root.findViewById(R.id.recycler_view);
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      this.adapter = SlimAdapter.create().register(R.layout.stall_guide, new SlimInjector<StallGuide>() {
         @Override
         public void onInject(StallGuide guide, SlimViewHolder<? extends SlimViewHolder> holder) {
            holder.setText(R.id.tv_guide_text, ResUtils.getAppString(guide.getText()));
            holder.getItemView().setOnClickListener((clicked) -> {
               this.onGuideClick(clicked);
            });
         }

         private void onGuideClick(View view) {
            // levelType is 1 when the user lacks national permission and 0 otherwise, appended to
            // the marketing page URL for the US market.
            String url = String.format("%s?market=us&levelType=%d", ServerUrls.buildTradeUrl("/transaction/marketing/quotes.html#/index"), !SingleManager.getUserInfo().hasUsNationPermission() ? 1 : 0);
            CommonWebViewActivity.openTitledUrl(StallFragment.this.mActivity, "", url);
         }
      }).register(R.layout.stall_item, new SlimInjector<PriceRangeBean>() {
         @Override
         public void onInject(PriceRangeBean item, SlimViewHolder holder) {
            StallFragment.this.bindStallItem(item, holder);
         }
      }).register(R.layout.stall_header, new SlimInjector<StallHeader>() {
         // Switches to national depth (mode 5) unless it is already active, updates the two
         // toggles, and replaces the levels with the national guide when the user lacks that
         // permission.
         private void onNationalClick(SlimViewHolder holder, View view) {
            if (StallFragment.this.usGearMode != 5) {
               StallFragment.this.setUsGearMode(1);
               holder.setChecked(R.id.tv_nasdaq, false);
               holder.setChecked(R.id.tv_national, true);
               if (!SingleManager.getUserInfo().hasUsNationPermission()) {
                  StallFragment.this.refreshUsGuide(1);
               }

            }
         }

         // Switches back to Nasdaq depth (mode 2) unless it is already active, with the same
         // toggle and guide handling.
         private void onNasdaqClick(SlimViewHolder holder, View view) {
            if (StallFragment.this.usGearMode != 2) {
               StallFragment.this.setUsGearMode(0);
               holder.setChecked(R.id.tv_nasdaq, true);
               holder.setChecked(R.id.tv_national, false);
               if (!SingleManager.getUserInfo().hasUsNasdaqPermission()) {
                  StallFragment.this.refreshUsGuide(0);
               }

            }
         }

         private void onGearsClick(StallHeader header, SlimViewHolder holder, View view) {
            StallFragment.this.showGearPopup(header, holder);
         }

         @Override
         public void onInject(StallHeader header, SlimViewHolder holder) {
            TextView gearsView = (TextView)holder.findView(R.id.stall_gears_tv);
            gearsView.setText(String.valueOf(header.getGears()));
            holder.setText(R.id.buy_gears_tv, StallFragment.this.getString(StallFragment.this.buyGearsRes));
            holder.setText(R.id.sell_gears_tv, StallFragment.this.getString(StallFragment.this.sellGearsRes));
            // US stocks hide the gear selector and show the Nasdaq/national switch only with full
            // US quote access; national is checked only when mode 5 is active and that access
            // exists.
            if ("us".equals(StallFragment.this.stock.getMarket())) {
               holder.setTextSizeSp(R.id.buy_gears_tv, 14);
               holder.setTextSizeSp(R.id.sell_gears_tv, 14);
               holder.hide(R.id.stall_gears_layout);
               if (SingleManager.getUserInfo().isAllUSQuoteAccess()) {
                  holder.show(R.id.view_us_grade);
               } else {
                  holder.hide(R.id.view_us_grade);
               }

               if (StallFragment.this.usGearMode == 5 && SingleManager.getUserInfo().isAllUSQuoteAccess()) {
                  holder.setChecked(R.id.tv_nasdaq, false);
                  holder.setChecked(R.id.tv_national, true);
               } else {
                  holder.setChecked(R.id.tv_nasdaq, true);
                  holder.setChecked(R.id.tv_national, false);
               }

               holder.setOnClickListener(R.id.tv_nasdaq, (clicked) -> {
                  this.onNasdaqClick(holder, clicked);
               });
               holder.setOnClickListener(R.id.tv_national, (clicked) -> {
                  this.onNationalClick(holder, clicked);
               });
            } else {
               holder.setTextSizeSp(R.id.buy_gears_tv, 20);
               holder.setTextSizeSp(R.id.sell_gears_tv, 20);
               holder.show(R.id.stall_gears_layout);
               holder.hide(R.id.view_us_grade);
               // The gear selector opens the popup for HK stocks whose permission is not 2, and
               // for Shanghai or Shenzhen stocks; in every other case it stays hidden.
               if (("hk".equals(StallFragment.this.stock.getMarket()) && SingleManager.getUserInfo().getQuotePermission(StallFragment.this.stock.getMarket()) != 2 || "sh".equals(StallFragment.this.stock.getMarket())) || "sz".equals(StallFragment.this.stock.getMarket())) {
                  gearsView.setOnClickListener((clicked) -> {
                     this.onGearsClick(header, holder, clicked);
                  });
               } else {
                  holder.hide(R.id.stall_gears_layout);
               }
            }

            // The whole selector area forwards its taps to the count label, so both open the same
            // popup.
            holder.findView(R.id.stall_gears_layout).setOnClickListener((clicked) -> {
               gearsView.performClick();
            });
         }
      }).attachTo(recyclerView);
      // The adapter holds this same list, so later changes to items appear after
      // notifyItemsChanged.
      this.adapter.setDataList(this.items);
   }

   /**
    * Configures the inflated deep book with grades 10, 20, 40 and 60, spacing and row height, and
    * forwards its selections to the activity: a price goes to showTip, a text to showToast, and a
    * whole item sends its price text to showToast and its size, without decimals, to showTip.
    */
   private void initDeepLayout(ViewStub stub, View inflated) {
      this.deepLayout = (DeepLayout)inflated;
      this.deepLayout.setDeepGrade(Arrays.asList(10, 20, 40, 60));
      this.deepLayout.setTitleHorizontalMargin(WindowUtils.dpToPx(12.0F));
      this.deepLayout.setDeepItemHeight(WindowUtils.dpToPx(30.0F));
      this.deepLayout.setDeepCallBack(new DeepQuoteAdapter.DeepQuoteListener() {
         @Override
         public void onPriceSelected(CharSequence text) {
            if (StallFragment.this.getActivity() instanceof TradeActivityCallback) {
               ((TradeActivityCallback)StallFragment.this.getActivity()).showTip(text);
            }

         }

         @Override
         public void onTextSelected(CharSequence text) {
            if (StallFragment.this.getActivity() instanceof TradeActivityCallback) {
               ((TradeActivityCallback)StallFragment.this.getActivity()).showToast(text);
            }

         }

         @Override
         public void onItemSelected(@Nullable DeepOrderItem orderItem) {
            if (StallFragment.this.getActivity() instanceof TradeActivityCallback && orderItem != null) {
               TradeActivityCallback activity = (TradeActivityCallback)StallFragment.this.getActivity();
               activity.showToast(orderItem.getPriceText());
               activity.showTip(DeepOrderUtilsKtKt.formatNoDecimal(orderItem.getSize()));
            }

         }
      });
      // Binding the stock last means the layout is fully configured before it starts tracking
      // quotes.
      this.deepLayout.attachStock(this.stock);
   }

   /**
    * Rebuilds the position cache from the quote. The bid colour comes from the sign of bid minus
    * baseClose and the ask colour from ask minus baseClose, so a bid above the base close is
    * coloured as a rise.
    */
   private void fillPositionItems(double baseClose, List<PositionQuoteData.PositionItem> positions) {
      this.positionItems.clear();
      Iterator iterator = positions.iterator();

      while(iterator.hasNext()) {
         PositionQuoteData.PositionItem position = (PositionQuoteData.PositionItem)iterator.next();
         PriceRangeBean bean = new PriceRangeBean();
         bean.setLowerPrice(position.getBid_price());
         bean.setEndTime(position.getBid_size());
         bean.setUpperPrice(position.getAsk_price());
         bean.setStartTime(position.getAsk_size());
         bean.setPriceDigits(StockUtils.getPriceColorForApp(position.getBid_price() - baseClose));
         bean.setQuantityDigits(StockUtils.getPriceColorForApp(position.getAsk_price() - baseClose));
         this.positionItems.add(bean);
      }

   }

   /**
    * Shows the chosen count, rebuilds the list and saves the count under the key that setStock
    * reads back for HK, Shanghai and Shenzhen stocks.
    */
   private void onGearSelected(TextView gearsView, int index, Integer count) {
      gearsView.setText(String.valueOf(count));
      this.applyGearCount(count);
      SettingsCache.getSettings().putInt("key_trade_stall_count", count);
   }

   private void onSellPriceClick(TradeActivityCallback callback, View view) {
      ((Vibrator)this.mActivity.getSystemService("vibrator")).vibrate(50L);
      CharSequence price = ((TextView)view.findViewById(R.id.sell_price_tv)).getText();
      if (!price.equals("--")) {
         callback.showToast(price);
         this.triangleDrawn = false;
         this.adapter.notifyDataSetChanged();
      }

   }

   /**
    * Rebuilds items as the header plus count rows, taking cached levels first and padding with
    * empty beans. With count 5 and three cached levels, the list is header, three filled rows and
    * two blank rows.
    */
   private void setGearCount(int count) {
      this.gearCount = count;
      this.items.clear();
      this.items.add(new StallHeader(count));

      for(int index = 0; index < count; ++index) {
         if (index < this.positionItems.size()) {
            this.items.add(this.positionItems.get(index));
         } else {
            this.items.add(new PriceRangeBean());
         }
      }

      this.notifyItemsChanged();
      // Keeps the popup's selection in step when the count changes from outside the popup, for
      // example from setStock.
      if (this.gearPopup != null) {
         this.gearPopup.setSelectValue(count);
      }

   }

   /**
    * Returns the difference from the previous value stored under key and stores the new one,
    * treating null as 0. The first call for a key returns 0; if "2-buy" was 100 and is now 150,
    * the result is 50.
    */
   private double volumeChange(Long volume, String key) {
      Long current = volume;
      if (volume == null) {
         current = 0L;
      }

      volume = 0L;
      Long previous = this.lastVolumes.get(key);
      double change = (double)volume;
      if (previous != null) {
         change = (double)(current - previous);
      }

      this.lastVolumes.put(key, current);
      return change;
   }

   /**
    * Builds the fragment with the stock stored under "key_stock", where onCreate reads it.
    */
   public static StallFragment newInstance(Stock stock) {
      StallFragment fragment = new StallFragment();
      Bundle arguments = new Bundle();
      arguments.putParcelable("key_stock", stock);
      fragment.setArguments(arguments);
      return fragment;
   }

   /**
    * A negative type restores a single price level. 0 or 1 keeps only the header and appends the
    * Nasdaq or national permission guide respectively.
    */
   private void refreshUsGuide(int guideType) {
      if (guideType < 0) {
         this.setGearCount(1);
      } else {
         // Keep only the header and show the permission guide below it
         Iterator iterator = this.items.iterator();

         while(iterator.hasNext()) {
            Object item = iterator.next();
            if (!(item instanceof StallHeader)) {
               iterator.remove();
            }
         }

         this.items.add(new StallGuide(guideType == 1 ? R.string.us_national_guide : R.string.us_nasdaq_guide));
         this.notifyItemsChanged();
      }

   }

   /**
    * Opens the realtime order-book stream at level usGearMode. It requires a market permission of
    * at least 2 and a mode between 2 and that permission; a grey-flagged stock forces both to 3.
    * With permission 3, mode 5 opens nothing and mode 2 opens a level-2 stream.
    */
   private void subscribeQuote() {
      int permission = SingleManager.getUserInfo().getQuotePermission(this.stock.getMarket());
      if (this.stock.isGrey_flag()) {
         this.usGearMode = 3;
         permission = 3;
      }

      if (permission >= 2) {
         if (this.usGearMode >= 2 && this.usGearMode <= permission) {
            // Drops any earlier stream first, so quoteSubscription always refers to the newest
            // one.
            this.unsubscribeQuote();
            RealtimeStream stream = QuoteManager.buildRealtimeStream(new StockID(this.stock), 0, "ob", this.usGearMode);
            int resendFreq = GlobalSettingManager.getInstance().getQuotesResendFreq();
            // Only data-source emissions with no error reach updateQuote, and they are delivered
            // on the main thread because the list and views are changed there.
            StreamManager.getInstance().beginWatchStream(stream, resendFreq).filter(DomainModelStream::isDataSource).filter((realtimeStream) -> {
               return realtimeStream.getError() == null;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new NextObserver<RealtimeStream>() {
               @Override
               public void onSubscribe(Disposable disposable) {
                  super.onSubscribe(disposable);
                  // Stored so that onPause, setStock and a resubscription can dispose it, and so
                  // that onResume can tell that a stream was disposed.
                  StallFragment.this.quoteSubscription = disposable;
               }

               @Override
               public void onNext(RealtimeStream realtimeStream) {
                  super.onNext(realtimeStream);
                  QuoteInfo info = realtimeStream.getSingleInfo();
                  StallFragment.this.updateQuote(info);
               }
            });
         }

      }
   }

   /**
    * The broker panel is allowed only for non-grey HK stocks with HK permission 3 and a type1 of 2
    * or below, 4 or 5.
    */
   private boolean canShowBroker() {
      return this.stock.isHKStock() && SingleManager.getUserInfo().getHKQuotePermission() == 3 && !this.stock.isGrey_flag() && (this.stock.getType1() <= 1 || this.stock.getType1() == 2 || this.stock.getType1() == 5 || this.stock.getType1() == 4);
   }

   /**
    * Maps the toggle value to a book level (1 to 5, anything else to 2), saves the raw value that
    * onViewCreated and setStock read back, resets to one level and reopens the stream at the new
    * level.
    */
   private void setUsGearMode(int mode) {
      this.usGearMode = mode == 1 ? 5 : 2;
      SettingsCache.getSettings().putInt("KEY_stall_us_gear", mode);
      this.refreshUsGuide(-1);
      this.subscribeQuote();
   }

   /**
    * The popup is created once, and its callback keeps the count label from the holder bound at
    * that time. Grey, Shanghai and Shenzhen stocks offer 1 or 5 levels and the rest offer 1, 5 or
    * 10; the window is dimmed to 0.8 while the popup is open and restored on dismiss.
    */
   private void showGearPopup(StallHeader header, SlimViewHolder holder) {
      TextView gearsView = (TextView)holder.findView(R.id.stall_gears_tv);
      View anchor = holder.findView(R.id.stall_gears_layout);
      if (this.gearPopup == null) {
         this.gearPopup = new StallGradePopup(this.getContext(), this.gearCount, (index, count) -> {
            this.onGearSelected(gearsView, index, count);
         });
      }

      if (this.greyStock || "sh".equals(this.stock.getMarket()) || "sz".equals(this.stock.getMarket())) {
         this.gearPopup.setData(Arrays.asList(1, 5));
      } else {
         this.gearPopup.setData(Arrays.asList(1, 5, 10));
      }

      this.gearPopup.setOnDismissListener(() -> {
         this.restoreWindowAlpha();
      });
      this.gearPopup.showAsDropDown(anchor);
      this.setWindowAlpha(0.8F);
   }

   private void unsubscribeQuote() {
      if (this.quoteSubscription != null && !this.quoteSubscription.isDisposed()) {
         this.quoteSubscription.dispose();
      }

   }

   /**
    * Rebuilds the list and then calls onLoginRequired on the hosting activity, if it is attached.
    */
   private void applyGearCount(int count) {
      this.setGearCount(count);
      TradeActivityCallback activity = (TradeActivityCallback)this.getActivity();
      if (activity != null) {
         activity.onLoginRequired();
      }

   }

   /**
    * Applies broker data at most once per 500 ms while visible; the panel is shown only when
    * canShowBroker holds and the updated view holds broker quotes.
    */
   public void updateBrokerView(QuoteInfo info) {
      if (this.isShowing()) {
         if (System.currentTimeMillis() - this.lastBrokerUpdate >= 500L) {
            this.lastBrokerUpdate = System.currentTimeMillis();
            this.brokerView.updateBrokers(info);
            if (this.canShowBroker() && this.brokerView.getQuoteInfo() != null && this.brokerView.getQuoteInfo().getBroker_quote() != null) {
               this.brokerView.setVisibility(View.VISIBLE);
            } else {
               this.brokerView.setVisibility(View.GONE);
            }

         }
      }
   }

   /**
    * Clears the marker flag before redrawing so the current-price row can be marked again.
    */
   public void notifyItemsChanged() {
      this.triangleDrawn = false;
      if (this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         this.stock = (Stock)arguments.getParcelable("key_stock");
      }

   }

   @Override
   @Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // initViews must run before setStock, because setStock rebuilds the rows through the adapter
      // it creates.
      View view = inflater.inflate(R.layout.stall_fragment, container, false);
      this.initViews(view);
      this.setStock(this.stock);
      return view;
   }

   @Override
   public void onDetach() {
      super.onDetach();
      // Removes any pending replay so a quote is not redrawn after the fragment leaves its
      // activity.
      SingleManager.getHandlerTools().handler.removeCallbacks(this.refreshTask);
   }

   @Override
   public void onPause() {
      super.onPause();
      // The stream is disposed while paused; onResume reopens it.
      this.unsubscribeQuote();
      if (this.deepLayout != null) {
         this.deepLayout.onPause();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      if (this.deepLayout != null) {
         this.deepLayout.onResume();
      }

      // Resubscribes only when onPause or setStock disposed an earlier subscription. If none was
      // ever made, nothing happens here.
      if (this.quoteSubscription != null && this.quoteSubscription.isDisposed()) {
         this.subscribeQuote();
      }

   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The initial book level is the market permission, forced to 3 for grey stocks; a saved
      // toggle then overrides it, with 1 giving 5 only under full US access (otherwise 2) and 0
      // giving 2.
      this.usGearMode = SingleManager.getUserInfo().getQuotePermission(this.stock.getMarket());
      if (this.stock.isGrey_flag()) {
         this.usGearMode = 3;
      }

      int savedGear = SettingsCache.getSettings().getInt("KEY_stall_us_gear", -1);
      if (savedGear == 1) {
         if (SingleManager.getUserInfo().isAllUSQuoteAccess()) {
            this.usGearMode = 5;
         } else {
            this.usGearMode = 2;
         }
      } else if (savedGear == 0) {
         this.usGearMode = 2;
      }

      // The first subscription happens here, after onCreateView has bound the stock and built the
      // rows.
      this.subscribeQuote();
   }

   @Override
   protected void onVisibleChange(boolean visible) {
      super.onVisibleChange(visible);
      // Redraws the last stored quote when the fragment becomes visible, since updateQuote skips
      // drawing while hidden.
      if (visible && this.quoteInfo != null) {
         this.updateQuote(this.quoteInfo);
      }

   }

   public void setStock(Stock newStock) {
      if (this.stock == null) {
         this.stock = newStock;
      }

      // When the stock changes, usGearMode is recomputed from the new stock's permission, grey
      // flag and saved choice, as in onViewCreated. On the first call this.stock has just been set
      // to newStock, so this block is skipped.
      if (!newStock.getMarket().equals(this.stock.getMarket()) || !newStock.getCode().equals(this.stock.getCode())) {
         this.usGearMode = SingleManager.getUserInfo().getQuotePermission(newStock.getMarket());
         if (newStock.isGrey_flag()) {
            this.usGearMode = 3;
         }

         int savedGear = SettingsCache.getSettings().getInt("KEY_stall_us_gear", -1);
         if (savedGear == 1) {
            if (SingleManager.getUserInfo().isAllUSQuoteAccess()) {
               this.usGearMode = 5;
            } else {
               this.usGearMode = 2;
            }
         } else if (savedGear == 0) {
            this.usGearMode = 2;
         }
      }

      // The cache and the stored quote belong to the old stock, so both are cleared before the new
      // stock's levels are chosen.
      this.stock = newStock;
      this.positionItems.clear();
      this.quoteInfo = null;
      int storedCount;
      // HK uses the saved count, default 5: grey stocks are capped at 5, and otherwise HK
      // permission 2 forces 1. Shanghai and Shenzhen use the saved count capped at 5, US stocks
      // and options use 1, and other markets keep the current count.
      if ("hk".equals(this.stock.getMarket())) {
         this.gearCount = SettingsCache.getSettings().getInt("key_trade_stall_count", 5);
         if (this.greyStock && this.gearCount > 5) {
            this.gearCount = 5;
         } else if (SingleManager.getUserInfo().getHKQuotePermission() == 2) {
            this.gearCount = 1;
         }
      } else if (!"sh".equals(this.stock.getMarket()) && !"sz".equals(this.stock.getMarket())) {
         if ("us".equals(this.stock.getMarket()) || "usoption".equals(this.stock.getMarket())) {
            this.gearCount = 1;
         }
      } else {
         storedCount = SettingsCache.getSettings().getInt("key_trade_stall_count", 5);
         this.gearCount = storedCount;
         if (storedCount > 5) {
            this.gearCount = 5;
         }
      }

      this.applyGearCount(this.gearCount);
      // The old stock's stream is dropped: a resumed book subscribes the new stock now, a paused
      // one in onResume. On the first call nothing is subscribed yet; onViewCreated does that.
      this.unsubscribeQuote();
      if (this.isResumed()) {
         this.subscribeQuote();
      }
      if (this.brokerView == null) {
      }

   }

   public void setWindowAlpha(float alpha) {
      Context context = this.getContext();
      if (context instanceof Activity) {
         WindowUtils.setWindowAlpha((Activity)context, alpha);
      }

   }

   /**
    * Always stores the quote for later replay, but draws only while showing and no more than once
    * per 500 ms.
    */
   public void updateQuote(QuoteInfo info) {
      this.quoteInfo = info;
      if (this.isShowing()) {
         long elapsed = System.currentTimeMillis() - this.lastQuoteUpdate;
         // Throttle redraws: retry later if the last update was under 500 ms ago
         if (elapsed < 500L) {
            // Replaces any pending replay with one scheduled after elapsed milliseconds, so a
            // burst of quotes leaves a single delayed redraw.
            SingleManager.getHandlerTools().removeCallbacks(this.refreshTask);
            SingleManager.getHandlerTools().postDelayed(this.refreshTask, elapsed);
         } else {
            // Deep-book visibility is checked again on each quote, and the first time it becomes
            // visible the stub is inflated.
            if (StockMarketUtils.isArcaBookAllowed(this.stock)) {
               this.deepStub.setVisibility(View.VISIBLE);
            } else {
               this.deepStub.setVisibility(View.GONE);
            }

            if (this.deepLayout != null) {
               this.deepLayout.onQuoteUpdate(info);
            }

            this.lastQuoteUpdate = System.currentTimeMillis();
            if (info.getQuote_data() != null && QuoteFormatter.getPositionQuote(info) != null) {
               double pclose;
               // Pre-market quotes are coloured against the previous close and post-market quotes
               // against the current close, and each session swaps the header labels; regular
               // hours use the previous close and the standard labels.
               if (info.isSimpleHours()) {
                  if (info.isSimplePreHours()) {
                     buyGearsRes = R.string.stall_buy_gears_pre;
                     sellGearsRes = R.string.stall_sell_gears_pre;
                     pclose = info.getQuote_data().getPclose();
                  } else {
                     buyGearsRes = R.string.stall_buy_gears_post;
                     sellGearsRes = R.string.stall_sell_gears_post;
                     pclose = info.getQuote_data().getClose();
                  }
               } else {
                  buyGearsRes = R.string.buy_gears;
                  sellGearsRes = R.string.sell_gears;
                  pclose = info.getQuote_data().getPclose();
               }

               List positions = QuoteFormatter.getPositionQuote(info).getPosition_list();
               if (positions != null && !positions.isEmpty()) {
                  this.stateLayout.showContent();
                  this.fillPositionItems(pclose, positions);
                  // A US book without permission for the active level shows the matching guide and
                  // stops before overwriting rows.
                  if (this.stock.isUSStock() && this.usGearMode == 5) {
                     if (!SingleManager.getUserInfo().hasUsNationPermission()) {
                        this.refreshUsGuide(1);
                        return;
                     }
                  } else if (this.stock.isUSStock() && this.usGearMode == 2 && !SingleManager.getUserInfo().hasUsNasdaqPermission()) {
                     this.refreshUsGuide(0);
                     return;
                  }

                  Stock quoteStock = info.getStock();
                  // A grey quote marks the stock as grey, which limits later gear choices. If more
                  // than 5 levels are shown, the list is rebuilt at 5 from the cache just filled
                  // and this pass ends there.
                  if (quoteStock != null && quoteStock.isGrey_flag()) {
                     this.greyStock = true;
                     if (this.gearCount > 5) {
                        this.gearCount = 5;
                        this.applyGearCount(5);
                        return;
                     }
                  }

                  // Copies levels into the existing row beans in place: row index i takes position
                  // i-1, and the copy stops at whichever of the two lists is shorter, so extra
                  // rows keep their previous values.
                  for(int index = 1; index < this.items.size(); ++index) {
                     int positionIndex = index - 1;
                     if (positionIndex >= positions.size()) {
                        break;
                     }

                     PriceRangeBean bean = (PriceRangeBean)this.items.get(index);
                     PositionQuoteData.PositionItem position = (PositionQuoteData.PositionItem)positions.get(positionIndex);
                     bean.setLowerPrice(position.getBid_price());
                     bean.setEndTime(position.getBid_size());
                     bean.setUpperPrice(position.getAsk_price());
                     bean.setStartTime(position.getAsk_size());
                     bean.setPriceDigits(StockUtils.getPriceColorForApp(position.getBid_price() - pclose));
                     bean.setQuantityDigits(StockUtils.getPriceColorForApp(position.getAsk_price() - pclose));
                  }

                  this.notifyItemsChanged();
               } else {
                  // An empty or null position list returns the state layout to its empty message.
                  this.stateLayout.showEmpty();
               }
            }

         }
      }
   }
}
