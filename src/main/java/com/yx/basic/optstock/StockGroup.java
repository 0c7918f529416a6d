/*
 * A named group of stock ids kept in insertion order, each mapped to its quote-type data. The
 * package's manager fills, clears and reorders groups through the protected methods, and
 * `getStocks` rebuilds `Stock` objects from the stored ids. The position is only a sort key that
 * the manager assigns.
 */
package com.yx.basic.optstock;

import com.yx.basic.util.StockUtils;
import com.yx.basic.value.StockQuoteData;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockGroup {
    private String name;
    private int position;
    private int type;
    /**
     * Insertion order is the order `getStocks` returns. Putting an id that is already present
     * replaces its value without moving it.
     */
    private LinkedHashMap<String, StockQuoteData> stocks = new LinkedHashMap<>();

    /**
     * @param type 内置分组小于 11
     *             自定义分组 11~20
     */
    protected StockGroup(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected int getPosition() {
        return position;
    }

    public boolean isBuiltin() {
        return isBuiltinType(type);
    }

    public static boolean isBuiltinType(int type) {
        // For example, type 6 counts as builtin, while 11 and above do not.
        return type < 11;
    }

    public String getName() {
        return name;
    }

    protected void setPosition(int position) {
        this.position = position;
    }

    protected StockQuoteData removeStock(String stockId) {
        return stocks.remove(stockId);
    }

    protected boolean containsStock(String id) {
        return stocks.containsKey(id);
    }

    protected void addAllStocks(Map<String, StockQuoteData> map) {
        // Ids already present keep their place and take the new value; new ids are appended in the
        // given map's iteration order.
        stocks.putAll(map);
    }

    protected void putStock(String id, StockQuoteData data) {
        stocks.put(id, data);
    }

    //  获取分组下的股票
    public List<Stock> getStocks() {
        // Builds a fresh list on each call. Ids for which `Stock.newStock` returns null are
        // skipped, so the list can be shorter than `size()`.
        List<Stock> list = new ArrayList<>();
        for (Map.Entry<String, StockQuoteData> entry : stocks.entrySet()) {
            Stock stock = Stock.newStock(entry.getKey());
            if (stock != null) {
                StockUtils.setStockType(stock, entry.getValue());
                list.add(stock);
            }
        }
        return list;
    }

    public int getType() {
        return type;
    }

    protected LinkedHashMap<String, StockQuoteData> getStockMap() {
        // Returns the live map itself, so the manager's `addAllStocks(other.getStockMap())` copies
        // entries straight from another group.
        return stocks;
    }

    protected void clearStocks() {
        stocks.clear();
    }

    protected boolean isEmpty() {
        return stocks.isEmpty();
    }

    protected int size() {
        return stocks.size();
    }
}
