/*
 * Picks the directory for cached files: a named subfolder of the external cache when shared
 * storage is mounted, otherwise of the internal cache.
 */
package com.belderix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Cache directories of the app.
 */
public class FileUtils {

    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    /** uniqueName under the external cache when storage is mounted, else under the internal one. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even while storage is mounted, so a null base from
        // either branch falls back to internal storage; the File is returned without being
        // created.
        if (base == null) base = context.getCacheDir();
        return new File(base, uniqueName);
    }
}
