package com.cydarix.loveurmail.app.utils;

import android.os.Environment;

/**
 * Fixed paths.
 */
public class SF {
    public static final String PATH_FOLDER_LOG = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/LoveURMail/log";
}
