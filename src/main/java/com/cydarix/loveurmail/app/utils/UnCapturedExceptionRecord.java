/*
 * Records crashes: once init installs this object as the default uncaught-exception handler, each
 * uncaught throwable is turned into its stack-trace text plus the app version and stored under the
 * key "exception" through DataHelper. Afterwards the throwable is passed to whatever handler was
 * installed before init.
 */
package com.cydarix.loveurmail.app.utils;

import com.jess.arms.utils.DataHelper;
import com.cydarix.loveurmail.LoveURMailApplication;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * <pre>
 *     desc   : 捕获崩溃日志记录
 * </pre>
 */
public class UnCapturedExceptionRecord implements Thread.UncaughtExceptionHandler {
    private static UnCapturedExceptionRecord unCapturedExceptionRecord;
    private Thread.UncaughtExceptionHandler oldHandler;

    private UnCapturedExceptionRecord() {
    }

    public static UnCapturedExceptionRecord getInstance() {
        if (unCapturedExceptionRecord == null) {
            synchronized (UnCapturedExceptionRecord.class) {
                if (unCapturedExceptionRecord == null) {
                    unCapturedExceptionRecord = new UnCapturedExceptionRecord();
                }
            }
        }
        return unCapturedExceptionRecord;
    }

    public void init() {
        // Saving the previous handler before replacing it lets each crash still reach it
        // afterwards.
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String versionName = "", result = "";
        int versionCode = 0;
        try {
            // A failed version lookup leaves an empty name and code 0 in the log instead of
            // stopping the record.
            versionName = SystemUtils.getInstance().getVersionName();
            versionCode = SystemUtils.getInstance().getVersionCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //获取异常信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // Printing into a StringWriter captures the full trace, causes included, as one string.
        e.printStackTrace(printWriter);
        result = writer.toString();
        //另加上版本号
        result = result + "\n\n versionName:" + versionName + "\n versionCode:" + versionCode;
        //将日志保存在sp中
        DataHelper.setStringSF(LoveURMailApplication.getInstance(), "exception", result);
        if (oldHandler != null) {
            // Delegating keeps whatever crash handling was in place before; when none existed, the
            // method returns after saving the log.
            oldHandler.uncaughtException(t, e);
        }
    }
}
