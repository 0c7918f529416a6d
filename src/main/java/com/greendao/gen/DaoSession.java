/*
 * Provides one DAO instance per entity type, all working on the same database. Each DAO gets its
 * own clone of the master's config, with an identity scope of the requested type, so cached
 * objects belong to this session alone. registerDao maps each entity class to its DAO so the base
 * session's generic calls can find it. clear empties every cache.
 */
package com.greendao.gen;

import com.fentalor.stock.bean.NewsStatus;
import com.fentalor.stock.bean.db.BrokerDb;
import com.fentalor.stock.bean.db.BrokerNewDb;
import com.fentalor.stock.bean.db.StockDb;
import com.fentalor.stock.module.quote.view.drawLine.db.DrawDb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the app's database: one DAO per entity, sharing an identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsStatusDaoConfig;
    private final DaoConfig stockDbDaoConfig;
    private final DaoConfig brokerDbDaoConfig;
    private final DaoConfig brokerNewDbDaoConfig;
    private final DaoConfig drawDbDaoConfig;

    private final NewsStatusDao newsStatusDao;
    private final StockDbDao stockDbDao;
    private final BrokerDbDao brokerDbDao;
    private final BrokerNewDbDao brokerNewDbDao;
    private final DrawDbDao drawDbDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope out of the master's shared config, so two sessions
        // never share cached objects. For a DAO class the master did not register, get returns
        // null and the clone call fails.
        newsStatusDaoConfig = daoConfigMap.get(NewsStatusDao.class).clone();
        newsStatusDaoConfig.initIdentityScope(type);
        stockDbDaoConfig = daoConfigMap.get(StockDbDao.class).clone();
        stockDbDaoConfig.initIdentityScope(type);
        brokerDbDaoConfig = daoConfigMap.get(BrokerDbDao.class).clone();
        brokerDbDaoConfig.initIdentityScope(type);
        brokerNewDbDaoConfig = daoConfigMap.get(BrokerNewDbDao.class).clone();
        brokerNewDbDaoConfig.initIdentityScope(type);
        drawDbDaoConfig = daoConfigMap.get(DrawDbDao.class).clone();
        drawDbDaoConfig.initIdentityScope(type);

        // Each DAO takes its cloned config, so it reads and fills only this session's identity
        // scope.
        newsStatusDao = new NewsStatusDao(newsStatusDaoConfig, this);
        stockDbDao = new StockDbDao(stockDbDaoConfig, this);
        brokerDbDao = new BrokerDbDao(brokerDbDaoConfig, this);
        brokerNewDbDao = new BrokerNewDbDao(brokerNewDbDaoConfig, this);
        drawDbDao = new DrawDbDao(drawDbDaoConfig, this);

        // Keying by entity class lets the base session send calls such as inserting an object to
        // the matching DAO.
        registerDao(NewsStatus.class, newsStatusDao);
        registerDao(StockDb.class, stockDbDao);
        registerDao(BrokerDb.class, brokerDbDao);
        registerDao(BrokerNewDb.class, brokerNewDbDao);
        registerDao(DrawDb.class, drawDbDao);
    }

    public void clear() {
        // Emptying each identity scope makes later loads read fresh rows from the database instead
        // of returning cached objects.
        newsStatusDaoConfig.clearIdentityScope();
        stockDbDaoConfig.clearIdentityScope();
        brokerDbDaoConfig.clearIdentityScope();
        brokerNewDbDaoConfig.clearIdentityScope();
        drawDbDaoConfig.clearIdentityScope();
    }

    public NewsStatusDao getNewsStatusDao() {
        return newsStatusDao;
    }

    public StockDbDao getStockDbDao() {
        return stockDbDao;
    }

    public BrokerDbDao getBrokerDbDao() {
        return brokerDbDao;
    }

    public BrokerNewDbDao getBrokerNewDbDao() {
        return brokerNewDbDao;
    }

    public DrawDbDao getDrawDbDao() {
        return drawDbDao;
    }
}
