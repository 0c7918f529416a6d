/*
 * Picks the QuoteDetailSource that builds a security's quote-detail rows, using its market checks
 * and the numeric type1 and type3 codes. Both methods test markets in the same order: isHKStock,
 * then isUSStockOpt, then isUSStock, then isHSStock, and within a market they switch on type1. Any
 * case they do not match, including a null stock or a stock failing every market check, keeps the
 * default instance created at the top. Each call returns a new instance, so callers share no state
 * through it.
 */
package com.fentalor.stock.module.quote.stockquote.detail;

import com.fentalor.stock.module.quote.stockquote.convertible.ConvertibleFieldProvider;
import com.fentalor.stock.module.quote.stockquote.convertible.DetailLabelProvider;
import com.fentalor.stock.module.quote.stockquote.convertible.QuoteFieldProvider;
import com.fentalor.stock.module.quote.view.quotedetail.QuoteDetailSource;
import com.yx.quote.domainmodel.model.Stock;

public class QuoteStrategyFactory {

    /**
     * The default here is QuoteFieldProvider, so a stock whose market checks all fail, or a Hong
     * Kong stock with type1 3, gets that default.
     */
    public static QuoteDetailSource createStrategy(Stock stock) {
        QuoteDetailSource strategy = new QuoteFieldProvider();

        if (stock == null) {
            return strategy;
        }

        // Read before the market checks, and the US option branch never uses it.
        int type1 = stock.getType1();

        // Hong Kong is tested first, so a stock for which isHKStock and a later market check both
        // return true takes this branch.
        if (stock.isHKStock()) {
            // 港股行情详情
            switch (type1) {
                case 1:
                    // A non-grey stock gets a QuoteFieldProvider, the same type as the default.
                    if (stock.isGrey_flag()) {
                        strategy = new BasicDetailModel();
                    } else {
                        strategy = new QuoteFieldProvider();
                    }
                    break;
                case 2:
                    // This is fully qualified because this package has a StockDetailFields of its own.
                    strategy = new com.fentalor.stock.module.quote.stockquote.convertible.StockDetailFields();
                    break;
                case 9:
                    // 港股指数详情
                    strategy = new IndexDetailStrategy();
                    break;
                // If neither the inline-warrant check nor the two type3 values match, no
                // assignment happens and the default remains.
                case 5:
                    if (stock.isInlineWarrant()) {
                        strategy = new com.fentalor.stock.module.quote.stockquote.convertible.WarrantDetailFields();
                    } else if (stock.getType3() == 50102) {
                        // type3 is compared only after isInlineWarrant returns false, so an inline
                        // warrant with type3 50102 still gets WarrantDetailFields.
                        strategy = new ConvertibleFieldProvider();
                    } else if (stock.getType3() == 50103) {
                        strategy = new DetailLabelProvider();
                    }
                    break;
                case 6:
                    strategy = new SimpleDetailModel();
                    break;
            }
        } else if (stock.isUSStockOpt()) {
            // 美股期权
            strategy = new OptionDetailModel();
        } else if (stock.isUSStock()) {
            // 美股行情详情
            switch (type1) {
                case 1:
                    if (stock.isLowAdr()) {
                        strategy = new LowAdrDetailModel();
                    } else if (stock.hasAdrStock()) {
                        strategy = new StockFullDetailFields();
                    } else {
                        strategy = new StockDetailItems();
                    }
                    break;
                case 6:
                    strategy = new MarketBreadthModel();
                    break;
                case 9:
                    // 美股指数详情
                    strategy = new IndexDetailStrategy();
                    break;
                // Only type3 50202 is matched here, so other US type1 5 securities keep the
                // default.
                case 5:
                    if (stock.getType3() == 50202) {
                        strategy = new StockDetailItems();
                    }
                    break;
                case 2:
                    strategy = new ShareDetailModel();
                    break;
            }
            // Runs after the type1 switch and overrides whatever it chose, so type3 40200 or 20106
            // always ends in ShareDetailModel. For example, type1 1 with isLowAdr true would
            // otherwise get LowAdrDetailModel. US options never reach this, because the
            // isUSStockOpt branch is tested first.
            if (stock.getType3() == 40200
                    || stock.getType3() == 20106) {
                strategy = new ShareDetailModel();
            }
        } else if (stock.isHSStock()) {
            // 沪深行情详情
            switch (type1) {
                case 1:
                    // STM is checked before GEM, so a stock for which both return true gets
                    // StockDetailModel.
                    if (stock.isStmStock()) {
                        strategy = new StockDetailModel();
                    } else if (stock.isGemStock()) {
                        strategy = new ExtendedDetailModel();
                    } else {
                        strategy = new StockDetailStrategy();
                    }
                    break;
                // type1 2 maps to a different class in each of the three markets, and so does
                // type1 6.
                case 2:
                    strategy = new HsFundDetailModel();
                    break;
                case 9:
                    // 沪深指数详情
                    strategy = new IndexDetailStrategy();
                    break;
                case 6:
                    strategy = new BasicDetailModel2();
                    break;
            }
        }
        return strategy;
    }

    /**
     * Uses the same branching as createStrategy, except that the default is StockValuationModel
     * and the Hong Kong branch maps type1 2 and type1 5 to different classes. The US and
     * Shanghai-Shenzhen branches pick identical classes in both methods, so a change to them has
     * to be made in both.
     */
    public static QuoteDetailSource createStrategyAlt(Stock stock) {
        QuoteDetailSource strategy = new StockValuationModel();

        if (stock == null) {
            return strategy;
        }

        int type1 = stock.getType1();

        if (stock.isHKStock()) {
            // 港股行情详情
            switch (type1) {
                case 1:
                    // A non-grey stock gets StockValuationModel, again matching this method's
                    // default.
                    if (stock.isGrey_flag()) {
                        strategy = new BasicDetailModel();
                    } else {
                        strategy = new StockValuationModel();
                    }
                    break;
                case 2:
                    strategy = new TradingDetailModel();
                    break;
                case 9:
                    // 港股指数详情
                    strategy = new IndexDetailStrategy();
                    break;
                // Uses the same three-way test as createStrategy, but with
                // InlineWarrantDetailModel, DerivativeDetailFields and WarrantDetailModel.
                // Unmatched securities fall back to StockValuationModel.
                case 5:
                    if (stock.isInlineWarrant()) {
                        strategy = new InlineWarrantDetailModel();
                    } else if (stock.getType3() == 50102) {
                        strategy = new DerivativeDetailFields();
                    } else if (stock.getType3() == 50103) {
                        strategy = new WarrantDetailModel();
                    }
                    break;
                case 6:
                    strategy = new SimpleDetailModel();
                    break;
            }
        } else if (stock.isUSStockOpt()) {
            // 美股期权
            strategy = new OptionDetailModel();
        } else if (stock.isUSStock()) {
            // 美股行情详情
            switch (type1) {
                case 1:
                    if (stock.isLowAdr()) {
                        strategy = new LowAdrDetailModel();
                    } else if (stock.hasAdrStock()) {
                        strategy = new StockFullDetailFields();
                    } else {
                        strategy = new StockDetailItems();
                    }
                    break;
                case 6:
                    strategy = new MarketBreadthModel();
                    break;
                case 9:
                    // 美股指数详情
                    strategy = new IndexDetailStrategy();
                    break;
                case 5:
                    if (stock.getType3() == 50202) {
                        strategy = new StockDetailItems();
                    }
                    break;
                case 2:
                    strategy = new ShareDetailModel();
                    break;
            }
            // The same post-switch type3 override as in createStrategy.
            if (stock.getType3() == 40200
                    || stock.getType3() == 20106) {
                strategy = new ShareDetailModel();
            }
        } else if (stock.isHSStock()) {
            // 沪深行情详情
            switch (type1) {
                case 1:
                    if (stock.isStmStock()) {
                        strategy = new StockDetailModel();
                    } else if (stock.isGemStock()) {
                        strategy = new ExtendedDetailModel();
                    } else {
                        strategy = new StockDetailStrategy();
                    }
                    break;
                case 2:
                    strategy = new HsFundDetailModel();
                    break;
                case 9:
                    // 沪深指数详情
                    strategy = new IndexDetailStrategy();
                    break;
                case 6:
                    strategy = new BasicDetailModel2();
                    break;
            }
        }
        return strategy;
    }
}
