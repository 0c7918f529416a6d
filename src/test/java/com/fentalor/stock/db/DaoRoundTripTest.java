/*
 * Round-trips entities through greenDAO sessions built on DbOpenHelper's writable database, and
 * checks that builder queries, raw SQL over the generated column names and a direct upgrade call
 * all see the stored rows. JUnit runs open() before each test, so each test gets its own Database
 * and DaoSession, and both tests open the database named "test_db".
 */
package com.fentalor.stock.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.fentalor.stock.bean.NewsStatus;
import com.fentalor.stock.bean.db.BrokerDb;
import com.fentalor.stock.bean.db.BrokerNewDb;
import com.fentalor.stock.bean.db.StockDb;
import com.fentalor.stock.module.quote.view.drawLine.db.DrawDb;
import com.greendao.gen.BrokerNewDbDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DaoSession;
import com.greendao.gen.DrawDbDao;
import com.greendao.gen.NewsStatusDao;
import com.greendao.gen.StockDbDao;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The greenDAO tables behind news read marks, the stock list, brokers and chart drawings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {
    /**
     * Kept next to the session so raw SQL can read the tables directly and onUpgrade can run on
     * the same connection the session uses.
     */
    private Database db;
    private DaoSession session;

    @Before
    public void open() {
        db = new DbOpenHelper(RuntimeEnvironment.getApplication(), "test_db").getWritableDb();
        // A new DaoMaster and session over this connection; every DAO in the test comes from this
        // one session.
        session = new DaoMaster(db).newSession();
    }

    @Test
    public void entitiesComeBackAsStoredAndQueriesMatchTheirColumns() {
        session.getNewsStatusDao().insert(new NewsStatus(null, "n1"));
        // unique() returns the single match or null when nothing matches, which the lookup for
        // "n2" below relies on.
        NewsStatus read = session.getNewsStatusDao().queryBuilder()
                .where(NewsStatusDao.Properties.NewsId.eq("n1")).unique();
        assertEquals("n1", read.getNewsId());
        assertNull(session.getNewsStatusDao().queryBuilder()
                .where(NewsStatusDao.Properties.NewsId.eq("n2")).unique());

        // StockDbManager reads the table with its own SQL over these column names.
        session.getStockDbDao().insertInTx(Arrays.asList(new StockDb(null, "hk", "00700", "Tencent", 1, 2, 3)));
        // The select is built from the DAO's Properties columnName strings, so it reads the same
        // column names hand-written SQL over STOCK_DB would use; column 0 is Code and column 1 is
        // Type3.
        try (Cursor c = db.rawQuery("select " + StockDbDao.Properties.Code.columnName + ", "
                + StockDbDao.Properties.Type3.columnName + " from STOCK_DB", null)) {
            c.moveToFirst();
            assertEquals("00700", c.getString(0));
            assertEquals(3, c.getInt(1));
        }

        // Brokers by their code (string key), and by participant or settlement id.
        session.getBrokerDbDao().insertOrReplaceInTx(Arrays.asList(
                new BrokerDb("1234", "P1", "tf", "ef", "ta", "sa", "ea", "S1", "sn")));
        // load takes a String key here, and the row comes back with "sa" as its simplified
        // abbreviation.
        assertEquals("sa", session.getBrokerDbDao().load("1234").getSimplified_abb_name());
        session.getBrokerNewDbDao().insertOrReplaceInTx(Arrays.asList(
                new BrokerNewDb(7L, "1234,5678", "P1", "tf", "ef", "ta", "sa", "ea", "S1", "sn")));
        // whereOr matches a row when either participant column equals "S1"; the stored row holds
        // "S1" in one of them, so it is found.
        List<BrokerNewDb> bySettle = session.getBrokerNewDbDao().queryBuilder().whereOr(
                BrokerNewDbDao.Properties.Participant_id.eq("S1"),
                BrokerNewDbDao.Properties.Participant_id_settle.eq("S1")).list();
        assertEquals("1234,5678", bySettle.get(0).getBroker_code());

        // A drawing gets its key on insert and is found by stock, user and K-line type.
        DrawDb drawing = new DrawDb(null, "00700", "hk", 100, 5, "{}", "[]", "note", "42");
        // insert returns the row id assigned to the entity's null key, which is compared with the
        // id of the queried row below.
        long id = session.getDrawDbDao().insert(drawing);
        // Successive where calls are joined with AND and the whereOr adds one more condition, so
        // this reads code 00700 and uuid 42 and K-line type 100 or 101.
        List<DrawDb> found = session.getDrawDbDao().queryBuilder()
                .where(DrawDbDao.Properties.Code.eq("00700"))
                .where(DrawDbDao.Properties.Uuid.eq("42"))
                .whereOr(DrawDbDao.Properties.KLineType.eq(100), DrawDbDao.Properties.KLineType.eq(101))
                .list();
        assertEquals(Long.valueOf(id), found.get(0).getId());
        assertEquals("note", found.get(0).getDrawText());
    }

    @Test
    public void upgradeKeepsTheRows() {
        session.getStockDbDao().insert(new StockDb(null, "us", "AAPL", "Apple", 0, 0, 0));
        // onUpgrade is called from version 1 to 2 on the open connection, then a new session is
        // built so the read goes through DAOs created after the upgrade.
        new DbOpenHelper(RuntimeEnvironment.getApplication(), "test_db").onUpgrade(db, 1, 2);
        DaoSession reopened = new DaoMaster(db).newSession();
        assertEquals("AAPL", reopened.getStockDbDao().loadAll().get(0).getCode());
    }
}
