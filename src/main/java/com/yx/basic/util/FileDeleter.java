package com.yx.basic.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.yx.basic.utils.log.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: delete or empty directories, make unique file paths, read and write text files,
 * and convert between files and content URIs (the app's FileProvider, authority
 * "{package}.provider").
 */
public final class FileDeleter {
    private static final String TAG = "FileDeleter";

    private FileDeleter() {
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(String path) {
        return path != null && deleteRecursively(new File(path));
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    /**
     * Deletes what a directory holds and keeps the directory.
     */
    public static void clearDir(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteRecursively(file);
            }
        }
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * A new, not yet existing path in dir (created if missing) ending with suffix.
     */
    public static String createFilePath(String dir, String suffix) {
        new File(dir).mkdirs();
        File file;
        long time = System.currentTimeMillis();
        do {
            file = new File(dir, (time++) + suffix);
        } while (file.exists());
        return file.getAbsolutePath();
    }

    public static String createTempPath(String dir, String suffix) {
        return createFilePath(dir, suffix);
    }

    public static String generateFilePath(String dir, String suffix) {
        return createFilePath(dir, suffix);
    }

    /**
     * The UTF-8 text of a file, or null when it can't be read.
     */
    public static String readFile(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            AppLog.logError(TAG, "read " + path + ": " + e);
            return null;
        }
    }

    public static String readText(String path) {
        return readFile(path);
    }

    /**
     * Writes text as UTF-8, replacing the file; missing parent directories are created.
     */
    public static boolean writeFile(String text, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AppLog.logError(TAG, "write " + path + ": " + e);
            return false;
        }
    }

    public static boolean writeText(String text, String path) {
        return writeFile(text, path);
    }

    public static Uri getUriForFile(File file, Context context) {
        return FileProvider.getUriForFile(context, context.getApplicationInfo().packageName + ".provider", file);
    }

    public static Uri getContentUri(File file, Context context) {
        return getUriForFile(file, context);
    }

    /**
     * The file path behind a file: or content: URI, or null when it has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            AppLog.logError(TAG, "path of " + uri + ": " + e);
        }
        return null;
    }

    public static String resolveUriPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }
}
