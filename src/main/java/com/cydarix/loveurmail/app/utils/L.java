/*
 * Debug-gated logging singleton: every Logcat method writes only while isDebug is true, and
 * isDebug starts false, so nothing is logged until setDebug(true) is called. writeLog appends
 * timestamped entries to a UTF-8 file under the same gate, and also echoes each entry to Logcat
 * through d. Both writeLog methods catch exceptions and print their stack traces instead of
 * throwing.
 */
package com.cydarix.loveurmail.app.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class L {
    private static L logUtils;
    /**
     * Whether to open Debug logging
     */
    private boolean isDebug = false;
    /**
     * Tag used by the one-argument log methods.
     */
    private final String TAG = "ty-l";


    private L() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static L gi() {
        if (logUtils == null) {
            synchronized (L.class) {
                if (logUtils == null) {
                    logUtils = new L();
                }
            }
        }
        return logUtils;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getTag() {
        return TAG;
    }


    public void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public void w(String msg) {
        if (isDebug) {
            Log.w(TAG, msg);
        }
    }

    public void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    /**
     * These overloads log under the caller's tag instead of the fixed TAG.
     */
    public void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }

    public void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    public void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }


    /**
     * With a null tag the file is named by today's date, for example yyyy-MM-dd.log in the
     * SF.PATH_FOLDER_LOG folder, so each day gets its own file.
     */
    public void writeLog(String log) {
        try {
            writeLog(SF.PATH_FOLDER_LOG, null, log, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeLog(String path, String tag, String log, boolean isSplicingDate) {
        try {
            if (isDebug) {
                // A named file skips the date suffix only when isSplicingDate is false
                boolean isSplicingTime;
                if (!TextUtils.isEmpty(tag) && !isSplicingDate) {
                    isSplicingTime = false;
                } else {
                    isSplicingTime = true;
                }
                // Examples: tag "net" with isSplicingDate true gives net_yyyy-MM-dd.log; tag "net"
                // with false gives net.log; a null or empty tag always gives yyyy-MM-dd.log.
                if (!TextUtils.isEmpty(tag) && isSplicingTime) {
                    tag = tag + "_" + DateTimeUtils.getInstance().getNowTime("yyyy-MM-dd");
                } else if (TextUtils.isEmpty(tag) && isSplicingTime) {
                    tag = DateTimeUtils.getInstance().getNowTime("yyyy-MM-dd");
                }
                File fileLog = new File(path + "/" + tag + ".log");
                // Each entry is a bracketed timestamp line, then the message, then a blank line
                // that separates it from the next entry.
                log = "【" + DateTimeUtils.getInstance().getNowTime("yyyy-MM-dd HH:mm:ss") + "】" + "\n" + log + "\n" +
                        "\n";
                // The append flag adds to the end of an existing file rather than overwriting it;
                // commons-io also creates missing parent folders.
                FileUtils.writeStringToFile(fileLog, log, "UTF-8", true);
                d(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
