package com.cydarix.loveurmail.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Clears the app's cache folders.
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    public static void clearAllCache(Context context) {
        cleanDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cleanDir(context.getExternalCacheDir());
        }
    }

    private static void cleanDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                FileUtils.deleteQuietly(file);
            }
        }
    }
}
