/*
 * Records per-news status rows keyed by news id through the shared DbManager DAO. It inserts a row
 * only for an id not yet stored, and flags a status object as read when its id is already stored.
 */
package com.fentalor.stock.db;

import android.text.TextUtils;

import com.greendao.gen.NewsStatusDao;
import com.fentalor.stock.bean.NewsStatus;

public class NewsStatusManager {
    private static volatile NewsStatusManager instance;
    private NewsStatusDao newsStatusDao;

    private NewsStatusManager() {
        newsStatusDao = DbManager.getInstance().getNewsStatusDao();
    }

    public static NewsStatusManager getInstance() {
        if (instance == null) {
            synchronized (NewsStatusManager.class) {
                if (instance == null) {
                    instance = new NewsStatusManager();
                }
            }
        }
        return instance;
    }

    public void insertIfAbsent(NewsStatus newsStatus) {
        // A null or empty id is skipped and nothing is inserted; unique() throws if several stored
        // rows share the id.
        if (!TextUtils.isEmpty(newsStatus.getNewsId())) {
            NewsStatus news = newsStatusDao.queryBuilder().
                    where(NewsStatusDao.Properties.NewsId.eq(newsStatus.getNewsId())).unique();
            if (news == null) {
                newsStatusDao.insert(newsStatus);
            }
        }
    }

    public NewsStatus markAsRead(NewsStatus newsStatus) {
        if (!TextUtils.isEmpty(newsStatus.getNewsId())) {
            NewsStatus news = newsStatusDao.queryBuilder().
                    where(NewsStatusDao.Properties.NewsId.eq(newsStatus.getNewsId())).unique();
            // Only the read flag of the passed object is set here, the stored row keeps its
            // values, and the same object is returned in every case.
            if (news != null) {
                newsStatus.setRead(true);
            }
        }
        return newsStatus;
    }
}
