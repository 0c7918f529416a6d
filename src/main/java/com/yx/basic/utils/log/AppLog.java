/*
 * Every public logging method, including the short aliases, funnels into the private log(priority,
 * ...). That method checks GlobalConfig.isLogOpen, appends any stack trace, prints to logcat and
 * queues a timestamped line for the file. One writer thread appends queued lines in submission
 * order, off the caller's thread. The file copy is skipped while GlobalConfig.appDir is null.
 */
package com.yx.basic.utils.log;

import android.util.Log;

import com.yx.basic.common.GlobalConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's log: while logging is on (GlobalConfig.isLogOpen), each line goes to logcat and is
 * appended to the day's file in {appDir}/log, the .xlog files that LogUploader uploads.
 */
public final class AppLog {
    /**
     * A single daemon thread runs queued writes one at a time in submission order and never keeps
     * the process alive. Writes still queued when the process ends can be lost.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AppLog");
        t.setDaemon(true);
        return t;
    });

    private AppLog() {
    }

    public static boolean isLogEnabled() {
        return GlobalConfig.isLogOpen();
    }

    public static void logVerbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void logInfo(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void logWarn(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void logError(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg, t);
    }

    public static void logException(String tag, Throwable t) {
        // A null throwable logs the text "null"; otherwise the log gets its toString followed by
        // its stack trace.
        log(Log.ERROR, tag, t == null ? "null" : t.toString(), t);
    }

    /**
     * The two-argument log writes at INFO level.
     */
    public static void log(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void v(String tag, String msg) {
        logVerbose(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        logVerbose(tag, msg);
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void e(String tag, String msg) {
        logError(tag, msg);
    }

    /**
     * Overload on the second argument: e(tag, t) logs the exception with its trace, while e(tag,
     * msg) logs text only.
     */
    public static void e(String tag, Throwable t) {
        logException(tag, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        logErrorWithThrowable(tag, msg, t);
    }

    private static void log(int priority, String tag, String msg, Throwable t) {
        if (!isLogEnabled()) {
            return;
        }
        // String.valueOf turns a null msg into "null" instead of failing.
        String text = String.valueOf(msg);
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            text = text + "\n" + sw;
        }
        // Logcat gets the message even while appDir is unset; only the file copy needs it.
        Log.println(priority, String.valueOf(tag), text);
        String dir = GlobalConfig.appDir;
        if (dir == null) {
            return;
        }
        // The level letter comes from indexing "VDIWEA" by priority minus VERBOSE: ERROR (6) minus
        // VERBOSE (2) is 4, which gives 'E'. A fresh SimpleDateFormat per call avoids sharing one
        // across threads, since that class is not thread-safe.
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                + " " + "VDIWEA".charAt(Math.max(0, priority - Log.VERBOSE)) + "/" + tag + ": " + text + "\n";
        // The timestamp is fixed now, at call time, while the file name is chosen when the writer
        // runs.
        WRITER.execute(() -> write(dir, line));
    }

    private static void write(String dir, String line) {
        File logDir = new File(dir, "log");
        logDir.mkdirs();
        // The file name uses the date at write time, so a line queued just before midnight can
        // land in the next day's file with the earlier timestamp.
        String name = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog";
        // Opens the file in append mode, and opens and closes it for every line.
        try (FileWriter writer = new FileWriter(new File(logDir, name), true)) {
            writer.write(line);
        } catch (Exception ignored) {
            // the log must never fail its caller
        }
    }
}
