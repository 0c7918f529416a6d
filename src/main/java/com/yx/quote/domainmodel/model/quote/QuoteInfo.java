package com.yx.quote.domainmodel.model.quote;

import com.yx.quote.domainmodel.model.Stock;
import com.yx.quote.domainmodel.model.quote.data.BrokerQuoteData;
import com.yx.quote.domainmodel.model.quote.data.CryptosPositionQuoteData;
import com.yx.quote.domainmodel.model.quote.data.CryptosQuoteData;
import com.yx.quote.domainmodel.model.quote.data.PositionQuoteData;
import com.yx.quote.domainmodel.model.quote.data.QuoteData;
import com.yx.quote.domainmodel.model.quote.data.SimpleQuoteData;

/**
 * Everything known about one security's quote: the security, its regular and extended-hours
 * quotes, its order book and broker queue, and its market's state. price_base is the number of
 * decimals its prices are shown with; quote_level the permission level the quote was served at
 * (0 delayed, 1 BMP, 2 level 1, 3 level 2, ...).
 */
public class QuoteInfo {
    public Stock stock;
    public int price_base;
    public int quote_level;
    /** The grey market the quote is of; 1 for every other security. */
    public int greyMarket = 1;
    public boolean isHasReversePair;
    public QuoteData quote_data;
    public SimpleQuoteData simple_quote;
    public MarketStatusInfo market_status_info;
    public BrokerQuoteData broker_quote;
    public PositionQuoteData position_quote;
    public CryptosQuoteData cryptos_quote_data;
    public CryptosPositionQuoteData cryptos_position_quote;

    public Stock getStock() { return stock; }
    public void setStock(Stock stock) { this.stock = stock; }
    public String getStockId() { return stock == null ? null : stock.getId(); }
    public int getPrice_base() { return price_base; }
    public void setPrice_base(int price_base) { this.price_base = price_base; }
    public int getQuote_level() { return quote_level; }
    public void setQuote_level(int quote_level) { this.quote_level = quote_level; }
    public int getGreyMarket() { return greyMarket; }
    public boolean isHasReversePair() { return isHasReversePair; }
    public QuoteData getQuote_data() { return quote_data; }
    public void setQuote_data(QuoteData quote_data) { this.quote_data = quote_data; }
    public SimpleQuoteData getSimple_quote() { return simple_quote; }
    public MarketStatusInfo getMarket_status_info() { return market_status_info; }
    public BrokerQuoteData getBroker_quote() { return broker_quote; }
    public PositionQuoteData getPosition_quote() { return position_quote; }
    public CryptosQuoteData getCryptos_quote_data() { return cryptos_quote_data; }
    public CryptosPositionQuoteData getCryptos_position_quote() { return cryptos_position_quote; }

    private boolean isUSMarket() {
        return stock != null && stock.isUSStock();
    }

    private int status() {
        return market_status_info == null ? 0 : market_status_info.status;
    }

    /** US pre-market session. */
    public boolean isSimplePreHours() {
        return isUSMarket() && status() == 31;
    }

    /** US after-hours trading session. */
    public boolean isSimpleAfterHourTrading() {
        return isUSMarket() && status() == 32;
    }

    /** US market after the regular session: after-hours trading or closed. */
    public boolean isSimpleAfterHours() {
        int status = status();
        return isUSMarket() && (status == 32 || status == 7 || status == 1);
    }

    public boolean isSimpleHours() {
        return isSimplePreHours() || isSimpleAfterHours();
    }

    /** Outside the regular session with an extended-hours quote to show. */
    public boolean isSimpleQuoteHours() {
        return simple_quote != null && isSimpleHours();
    }

    public boolean isSimpleQuotePreHours() {
        return simple_quote != null && isSimplePreHours();
    }

    public boolean isSimpleQuoteAfterHours() {
        return simple_quote != null && isSimpleAfterHours();
    }

    /** Stock id and grey market, e.g. "hk00700@1": what a push names. */
    public String getQuoteKey() {
        return getStockId() + "@" + greyMarket;
    }

    /**
     * Takes the parts a push carries and tells whether it took any. A timed part (quote,
     * extended-hours quote, market status) replaces the held one only when it is not older, unless
     * ignoreTime is set; the order book, broker queue and crypto parts always replace. The security
     * itself is kept.
     */
    public boolean merge(QuoteInfo pushed, boolean ignoreTime) {
        boolean taken = false;
        if (pushed.quote_data != null
                && (quote_data == null || ignoreTime || pushed.quote_data.time >= quote_data.time)) {
            quote_data = pushed.quote_data;
            price_base = pushed.price_base;
            quote_level = pushed.quote_level;
            taken = true;
        }
        if (pushed.simple_quote != null
                && (simple_quote == null || ignoreTime || pushed.simple_quote.time >= simple_quote.time)) {
            simple_quote = pushed.simple_quote;
            taken = true;
        }
        if (pushed.market_status_info != null && (market_status_info == null || ignoreTime
                || pushed.market_status_info.time >= market_status_info.time)) {
            market_status_info = pushed.market_status_info;
            taken = true;
        }
        if (pushed.position_quote != null) {
            position_quote = pushed.position_quote;
            taken = true;
        }
        if (pushed.broker_quote != null) {
            broker_quote = pushed.broker_quote;
            taken = true;
        }
        if (pushed.cryptos_quote_data != null) {
            cryptos_quote_data = pushed.cryptos_quote_data;
            taken = true;
        }
        if (pushed.cryptos_position_quote != null) {
            cryptos_position_quote = pushed.cryptos_position_quote;
            taken = true;
        }
        return taken;
    }
}
