/*
 * Forwards the quote library's debug, info, warning, error and verbose logging to the app's AppLog
 * and reports AppLog's enabled flag. ELK records are written to the local ElkLogDao store instead,
 * but never on the main thread.
 */
package com.yx.basic.quote.http;

import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;
import com.yx.basic.utils.log.ElkLog;
import com.yx.basic.utils.log.ElkLogDao;
import com.yx.basic.util.AppUtils;
import com.yx.quote.QuoteLog;

class QuoteLogImpl extends QuoteLog {
    @Override
    public void internal_d(String tag, String msg) {
        AppLog.logDebug(tag, msg);
    }

    @Override
    public void internal_e(String tag, String msg) {
        AppLog.logError(tag, msg);
    }

    @Override
    public void internal_elk(String type, String name, String desc) {
        // on the main thread the write is handed to the thread pool
        if (AppUtils.isMainThread()) {
            // writeElkLog just calls internal_elk again; run on a pool worker, which is not the
            // main thread, that call takes the insert branch below.
            SingleManager.getThreadPool().execute(() -> writeElkLog(type,name,desc));
        } else {
            // Any failure while building or inserting the record is logged and swallowed, so
            // logging never throws into the quote code.
            try {
                ElkLog log = new ElkLog();
                log.setType(type);
                log.setName(name);
                log.setDesc(desc);
                ElkLogDao.insertLog(log);
            } catch (Throwable e) {
                AppLog.logException("QuoteLogImpl", e);
            }
        }
    }

    /**
     * Exists only so the pool task can re-enter internal_elk with the same three arguments.
     */
    private void writeElkLog(String type, String name, String desc) {
        internal_elk(type,name,desc);
    }

    @Override
    public void internal_i(String tag, String msg) {
        AppLog.logInfo(tag, msg);
    }

    @Override
    public boolean internal_isLogOpen() {
        return AppLog.isLogEnabled();
    }

    @Override
    public void internal_v(String tag, String msg) {
        AppLog.logVerbose(tag, msg);
    }

    @Override
    public void internal_w(String tag, String msg) {
        AppLog.logWarn(tag, msg);
    }
}
