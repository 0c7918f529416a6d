/*
 * Resolves broker codes and participant ids to abbreviated broker names, backed by two greenDAO
 * tables and an in-memory map. Building the singleton starts a background load of every BrokerDb
 * row into the map, and getAbbName reads the map first and falls back to a DAO lookup.
 * saveBrokerList rebuilds the map and upserts both tables in one transaction. It writes one
 * BrokerDb row per comma-separated code and one BrokerNewDb row per broker. searchAbbName queries
 * only BrokerNewDb. Both lookups pick the name column by comparing GlobalConfig.getLogLevel() with
 * LanguagePrefs constants, with the traditional name as the fallback.
 */
package com.fentalor.stock.module.quote;

import android.text.TextUtils;

import com.greendao.gen.BrokerDbDao;
import com.greendao.gen.BrokerNewDbDao;
import com.fentalor.stock.bean.db.BrokerDb;
import com.fentalor.stock.bean.db.BrokerNewDb;
import com.fentalor.stock.db.DbManager;
import com.fentalor.stock.module.quote.stockquote.api.bean.Broker;
import com.yx.basic.common.GlobalConfig;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.util.SharedPrefsHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.query.QueryBuilder;

public class BrokerManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile BrokerManager instance;

    // Synchronized: the startup preload fills it on another thread while lookups read it.
    private final Map<String, BrokerDb> brokerCache = Collections.synchronizedMap(new HashMap<>());

    private BrokerDbDao brokerDbDao;

    private BrokerNewDbDao brokerNewDbDao;

    private BrokerManager() {
        this.brokerDbDao = DbManager.getInstance().getBrokerDbDao();
        this.brokerNewDbDao = DbManager.getInstance().getBrokerNewDbDao();
        // The preload runs asynchronously, so lookups made before it finishes miss the map and go
        // to the DAO.
        preloadBrokers();
    }

    private void preloadBrokers() {
        SingleManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                List<BrokerDb> lists = brokerDbDao.loadAll();
                for (BrokerDb broker : lists) {
                    // If two rows share a broker code, the later one overwrites the earlier one in
                    // the map.
                    brokerCache.put(broker.getBroker_code(), broker);
                }
            }
        });
    }

    public static BrokerManager getInstance() {
        if (instance == null) {
            synchronized (BrokerManager.class) {
                if (instance == null) {
                    instance = new BrokerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 仅首次执行时重置经纪商列表版本号
     */
    public void resetBrokerFlagIfNeeded() {
        // The flag defaults to 0, so the first call sets the version to 0 and stores 1, and every
        // later call does nothing.
        int flag = SharedPrefsHolder.getPrefs().getInt("key_reset_broker_flag", 0);
        if (flag != 1) {
            setBrokerListVersion(0);
            SharedPrefsHolder.getPrefs().putInt("key_reset_broker_flag", 1);
        }
    }

    public boolean isSupportedBroker(String brokerQueueBroker) {
        return false;
    }

    public String getAbbName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        BrokerDb db = brokerCache.get(code);
        if (db == null) {
            // A row loaded here is not put into the map, so each cache miss for the same code
            // queries the table again.
            db = brokerDbDao.load(code);
        }

        if (db != null) {
            // Any value other than the three language constants falls through to the traditional
            // abbreviation.
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN) {
                return db.getSimplified_abb_name();
            }
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW) {
                return db.getTraditional_abb_name();
            }
            if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
                return db.getEnglish_abb_name();
            }
            return db.getTraditional_abb_name();
        }
        return "";
    }
    public int getBrokerListVersion() {
        return SharedPrefsHolder.getPrefs().getInt("key_broker_list_version", 0);
    }


    public void saveBrokerList(List<Broker> brokers) {
        // A null or empty list returns early and leaves both the map and the tables untouched.
        if (brokers == null || brokers.size() == 0) return;

        DbManager.getInstance().getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // Clearing the map drops codes missing from the new list, but insertOrReplace
                // deletes nothing, so their old table rows can still be found through the DAO
                // fallback in getAbbName.
                brokerCache.clear();
                List<BrokerDb> db = new ArrayList<>();
                List<BrokerNewDb> newDb = new ArrayList<>();
                for (Broker broker : brokers) {
                    String codes = broker.getBroker_code();
                    // For example, "A, B,,C" splits into "A", " B", "" and "C"; trimming and
                    // skipping the empty part gives three BrokerDb rows. A null code throws here,
                    // inside the transaction.
                    String[] codeArr = codes.split(",");
                    for (String code : codeArr) {
                        if (!TextUtils.isEmpty(code.trim())) {
                            BrokerDb brokerDb = new BrokerDb(code.trim(), broker.getParticipant_id(), broker.getTraditional_full_name(), broker.getEnglish_full_name(),
                                    broker.getTraditional_abb_name(), broker.getSimplified_abb_name(), broker.getEnglish_abb_name(), broker.getParticipant_id_settle(),broker.getParticipant_name_settle());
                            db.add(brokerDb);
                            brokerCache.put(code.trim(), brokerDb);
                        }
                    }

                    // Unlike BrokerDb, this row keeps the broker's id and its unsplit code string.
                    BrokerNewDb newBrokerDb = new BrokerNewDb(broker.getId(), broker.getBroker_code(), broker.getParticipant_id(), broker.getTraditional_full_name(), broker.getEnglish_full_name(),
                            broker.getTraditional_abb_name(), broker.getSimplified_abb_name(), broker.getEnglish_abb_name(), broker.getParticipant_id_settle(),broker.getParticipant_name_settle());
                    newDb.add(newBrokerDb);
                }
                // Both upserts run in the same transaction as the map rebuild, so the two tables
                // are written together.
                brokerDbDao.insertOrReplaceInTx(db);
                brokerNewDbDao.insertOrReplaceInTx(newDb);

            }
        });
    }

    public void setBrokerListVersion(int version) {
        SharedPrefsHolder.getPrefs().putInt("key_broker_list_version", version);
    }

    public String searchAbbName(String code) {
        AppLog.logInfo("BrokerManager", "broker search code:" + code);
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        QueryBuilder<BrokerNewDb> builder = brokerNewDbDao.queryBuilder();
        // Matches a row whose participant id or settlement participant id equals the code; when
        // several rows match, only the first one returned is used.
        builder.whereOr(BrokerNewDbDao.Properties.Participant_id.eq(code),BrokerNewDbDao.Properties.Participant_id_settle.eq(code));

        List<BrokerNewDb> lists = builder.list();

        if (lists == null || lists.size()==0) {
            return "";
        }

        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN) {
            return lists.get(0).getSimplified_abb_name();
        }
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_TW) {
            return lists.get(0).getTraditional_abb_name();
        }
        if (GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN) {
            return lists.get(0).getEnglish_abb_name();
        }
        return lists.get(0).getTraditional_abb_name();
    }
}
