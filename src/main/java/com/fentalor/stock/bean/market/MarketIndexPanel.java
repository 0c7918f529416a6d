/*
 * Drives a row of three market-index views. The constructor picks the index stocks by market code:
 * "hk", "us", or the sh/sz set for any other value. cacheQuotes keeps the latest quote for each of
 * those stocks, keyed by stock id, and ignores every other quote. bindView then fills a row view
 * from that cache. Each view's holder is stored in its tag and opens the stock detail screen on
 * click. Quotes must be cached before bindView is called for a row to show data.
 */
package com.fentalor.stock.bean.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fentalor.stock.R;
import com.fentalor.stock.module.quote.QuoteFormatter;
import com.fentalor.stock.module.quote.stockquote.StockDetailActivity;
import com.jakewharton.rxbinding4.view.RxView;
import com.yx.basic.common.rx.NextObserver;
import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.QuoteInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MarketIndexPanel {

	private Context context;
	
	private int refreshCount = 0;
	
	private final String market;
	
	private Stock[] indexStocks;
	
	/**
	 * Keyed by Stock id and filled only by cacheQuote, so it holds quotes for the index stocks
	 * alone; a newer quote for the same id replaces the older one.
	 */
	private Map<String, QuoteInfo> quoteCache = new HashMap<>();
	
	public MarketIndexPanel(Context context, String market) {
		this.context = context;
		this.market = market;
		// The match is exact, so any market other than "hk" or "us", including null, falls through
		// to the sh/sz index set.
		if (TextUtils.equals("hk", market)) {
			indexStocks = new Stock[]{
					new IndexStock("hk", "HSI", this.context.getString(R.string.basic_hkHSI),
							6),
					new IndexStock("hk", "HSCEI",
							this.context.getString(R.string.basic_hkHSCEI), 6),
					new IndexStock("hk", "HSTECH",
							this.context.getString(R.string.basic_HSTECH), 6)};
		} else if (TextUtils.equals("us", market)) {
			indexStocks = new Stock[]{
					new IndexStock("us", ".SPX", this.context.getString(R.string.us_spx),
							6),
					new IndexStock("us", ".VIX", this.context.getString(R.string.us_vix),
							6),
					new IndexStock("us", ".DJX", this.context.getString(R.string.us_djx),
							6)};
		} else {
			indexStocks = new Stock[]{
					new IndexStock("sh", "000001", this.context.getString(R.string.basic_shINDEX),
							6),
					new IndexStock("sz", "399001", this.context.getString(R.string.basic_szINDEX),
							6),
					new IndexStock("sz", "399006", this.context.getString(R.string.basic_startupINDEX),
							6)};
		}
	}
	
	private void cacheQuote(QuoteInfo quote) {
		// Null quotes and quotes for stocks outside indexStocks are dropped here, which keeps the
		// cache limited to the three panel entries.
		if (quote == null || !isIndexStock(quote.getStock())) {
			return;
		}
		quoteCache.put(quote.getStock().getId(), quote);
	}
	
	private boolean isIndexStock(Stock stock) {
		// Linear scan using equalsId, so a quote's stock matches by id even when it is a different
		// Stock instance.
		for (Stock indexStock : indexStocks) {
			if (indexStock.equalsId(stock)) {
				return true;
			}
		}
		return false;
	}

	public void cacheQuotes(List<QuoteInfo> quotes) {
		// The list itself must be non-null; null elements inside it are skipped by cacheQuote.
		for (QuoteInfo quote : quotes) {
			cacheQuote(quote);
		}
	}
	
	public Stock[] getIndexStocks() {
		// Returns the panel's own array rather than a copy, in the fixed order in which bindView
		// reads it by position.
		return indexStocks;
	}
	
	/**
	 * position indexes indexStocks directly, so it must be 0 to 2. The holder is created only on a
	 * view's first binding and keeps that binding's stock. The quote is looked up through the
	 * holder's stock, while the name comes from the current position.
	 */
	public void bindView(int position, View view) {
		IndexViewHolder viewHolder =
				(IndexViewHolder) view.getTag();
		if (viewHolder == null) {
			viewHolder = new IndexViewHolder(context, indexStocks[position], view);
			view.setTag(viewHolder);
		}
		QuoteInfo quote = quoteCache.get(viewHolder.stock.getId());
		int color = QuoteFormatter.getChangeColor(quote);
		viewHolder.nameView.setText(indexStocks[position].getName());
		viewHolder.priceView.setText(QuoteFormatter.formatPrice(quote));
		viewHolder.rocView.setText(QuoteFormatter.formatChangeRatio(quote));
		viewHolder.priceView.setTextColor(color);
		viewHolder.rocView.setTextColor(color);
	}
	
	private static class IndexViewHolder {
		private Stock stock;
		private TextView priceView;
		private TextView nameView;
		private TextView rocView;
		
		IndexViewHolder(Context context, Stock stock, View view) {
			this.stock = stock;
			RxView.clicks(view)
					.throttleFirst(500L, TimeUnit.MILLISECONDS)
					.subscribe(new NextObserver<Unit>() {
						@Override
						public void onNext(Unit unit) {
							super.onNext(unit);
							StockDetailActivity.startActivity(context, IndexViewHolder.this.stock.getMarket(),
									IndexViewHolder.this.stock.getCode());
						}
					});
			priceView = (TextView) view.findViewById(R.id.plate_item_price_tv);
			nameView = (TextView) view.findViewById(R.id.plate_item_name_tv);
			rocView = (TextView) view.findViewById(R.id.plate_item_roc_tv);
			nameView.setText(this.stock.getName());
		}
	}
	
	/**
	 * Index entry built from market, code and name, with type1 set from the constructor argument;
	 * every instance in this panel passes 6.
	 */
	private static class IndexStock extends Stock {

		IndexStock(String market, String code, String name,
				int type) {
			super(market, code);
			setName(name);
			setType1(type);
		}
	}

}
