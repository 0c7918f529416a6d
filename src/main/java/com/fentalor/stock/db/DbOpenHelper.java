/*
 * Opens the database through greenDAO's generated helper and, when the schema version goes up,
 * migrates the tables of the listed DAOs through MigrationHelper.
 */
package com.fentalor.stock.db;

import android.content.Context;

import com.greendao.gen.BrokerDbDao;
import com.greendao.gen.BrokerNewDbDao;
import com.greendao.gen.DaoMaster;
import com.greendao.gen.DrawDbDao;
import com.greendao.gen.NewsStatusDao;
import com.greendao.gen.StockDbDao;

import org.greenrobot.greendao.database.Database;

public class DbOpenHelper extends DaoMaster.OpenHelper {
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper receives callbacks that drop and recreate every generated table; only
        // the DAO classes listed at the end are passed in for migration, so a new entity has to be
        // added to that list.
        MigrationHelper.migrate(db, new MigrationHelper.TableRecreator() {
            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db,ifExists);
            }

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db,ifNotExists);
            }
        }, NewsStatusDao.class,StockDbDao.class, BrokerDbDao.class, BrokerNewDbDao.class, DrawDbDao.class);
    }

}
