/*
 * Reads and replaces the locally stored stock list in the STOCK_DB table through the shared
 * DbManager DAO. loadStocks maps rows to Stock objects with a raw SQL query, and saveStocks swaps
 * the whole table for a new list.
 */
package com.fentalor.stock.db;

import android.database.Cursor;

import com.greendao.gen.StockDbDao;
import com.fentalor.stock.bean.db.StockDb;
import com.yx.quote.domainmodel.model.Stock;

import java.util.ArrayList;
import java.util.List;

public class StockDbManager {
    private StockDbDao stockDao;
    private static volatile StockDbManager instance;

    public static StockDbManager getInstance() {
        if (instance == null) {
            synchronized (StockDbManager.class) {
                if (instance == null) {
                    instance = new StockDbManager();
                }
            }
        }
        return instance;
    }

    private StockDbManager() {
        stockDao = DbManager.getInstance().getStockDbDao();
    }


    public List<Stock> loadStocks() {
        List<Stock> list = new ArrayList<>();

        // The select list fixes the column order that the cursor reads below by position: market
        // 0, code 1, name 2, then type1 to type3 at 3 to 5; reordering one side means reordering
        // the other.
        StringBuffer sb = new StringBuffer();
        sb.append("select ");
        sb.append(StockDbDao.Properties.Market.columnName + " , ");
        sb.append(StockDbDao.Properties.Code.columnName + " , ");
        sb.append(StockDbDao.Properties.Name.columnName + " , ");
        sb.append(StockDbDao.Properties.Type1.columnName + " , ");
        sb.append(StockDbDao.Properties.Type2.columnName + " , ");
        sb.append(StockDbDao.Properties.Type3.columnName);
        sb.append(" from " + "STOCK_DB");
        Cursor cursor = stockDao.getDatabase().rawQuery(sb.toString(), null);
        // An empty table makes moveToFirst return false, giving an empty list; the finally block
        // closes the cursor even if reading a row throws.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String market = cursor.getString(0);
                        String code = cursor.getString(1);
                        String name = cursor.getString(2);
                        Stock newStock = Stock.newStock(market, code);
                        newStock.setName(name);
                        newStock.setType1(cursor.getInt(3));
                        newStock.setType2(cursor.getInt(4));
                        newStock.setType3(cursor.getInt(5));
                        list.add(newStock);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public void saveStocks(List<Stock> stockList) {
        // A null list leaves the table untouched, while an empty list deletes every row and
        // inserts none.
        if (stockList != null) {
            stockDao.deleteAll();
            List<StockDb> insertList = new ArrayList<>();
            for (Stock stock : stockList) {
                StockDb stockDb = new StockDb(null,
                        stock.getMarket(),
                        stock.getCode(),
                        stock.getName(),
                        stock.getType1(),
                        stock.getType2(),
                        stock.getType3());
                insertList.add(stockDb);
            }
            // Rows are collected first and written in one insertInTx call, so the inserts run in a
            // single transaction rather than one per stock.
            stockDao.insertInTx(insertList);
        }
    }
}
