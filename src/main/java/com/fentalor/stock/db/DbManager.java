/*
 * Opens the app's greenDAO database once and exposes one session together with the DAOs taken from
 * it. The instance is built on the first getInstance call from the application context, so its
 * lifetime is not bound to any screen.
 */
package com.fentalor.stock.db;

import android.content.Context;

import com.greendao.gen.BrokerDbDao;
import com.greendao.gen.BrokerNewDbDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.greendao.gen.DrawDbDao;
import com.greendao.gen.NewsStatusDao;
import com.greendao.gen.StockDbDao;
import com.yx.basic.base.BaseApplication;

import org.greenrobot.greendao.database.Database;

public class DbManager {
    private static volatile DbManager instance;

    private final String dbName = "db_yxzq_optional_stock";
    private DaoSession daoSession;
    private NewsStatusDao newsStatusDao;

    private BrokerDbDao brokerDbDao;
    private BrokerNewDbDao brokerNewDbDao;
    private StockDbDao stockDbDao;
    private DrawDbDao drawDbDao;
    private DaoMaster daoMaster;

    private DbManager(Context context) {
        // Opening the database here runs DbOpenHelper's upgrade path when the stored schema
        // version is older than the generated one, before any DAO is used.
        DbOpenHelper helper = new DbOpenHelper(context, dbName);
        Database sqLiteDatabase = helper.getReadableDb();
        daoMaster = new DaoMaster(sqLiteDatabase);
        // Every DAO is fetched once from this single session, so the getters below return the same
        // objects on every call.
        daoSession = daoMaster.newSession();
        newsStatusDao = daoSession.getNewsStatusDao();
        stockDbDao = daoSession.getStockDbDao();
        brokerDbDao = daoSession.getBrokerDbDao();
        brokerNewDbDao = daoSession.getBrokerNewDbDao();
        drawDbDao = daoSession.getDrawDbDao();
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public NewsStatusDao getNewsStatusDao() {
        return newsStatusDao;
    }

    public DrawDbDao getDrawDbDao() {
        return drawDbDao;
    }

    public BrokerDbDao getBrokerDbDao() {
        return brokerDbDao;
    }

    public BrokerNewDbDao getBrokerNewDbDao() {
        return brokerNewDbDao;
    }

    public StockDbDao getStockDbDao() {
        return stockDbDao;
    }
}
