/*
 * Groups device and app helpers that reach Android services through the application instance from
 * LoveURMailApplication: package install, uninstall and queries, version and meta-data lookup,
 * clipboard, display unit conversion, sound, vibration, volume and connectivity checks. The
 * singleton keeps the current MediaPlayer and Vibrator in fields, so each start call first stops
 * the previous one and the stop methods can release it later. Many methods catch and print
 * exceptions and return a default value, while the version, meta-data and volume getters declare
 * Exception and leave failures to the caller.
 */
package com.cydarix.loveurmail.app.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import androidx.core.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.cydarix.loveurmail.LoveURMailApplication;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc   : 系统工具类
 * </pre>
 */
@SuppressWarnings(value = {"all"})
public class SystemUtils {
    /**************************私有属性**************************/
    private static SystemUtils systemUtils = null;
    /**************************闪光灯相关属性**************************/
    private Camera showFlashlight_camera;
    /**************************亮屏相关属性**************************/
    private PowerManager.WakeLock showLightScreen_wakeLock;
    /**************************声音相关属性**************************/
    //媒体播放器
    private MediaPlayer showSound_mediaPlayer;
    /**************************震动相关属性**************************/
    //音频震动效果
    private Vibrator showVibrator_vibrator;

    //单例
    private SystemUtils() {
    }

    // Lazily creates the single instance, locking the class only while it is still null.
    public static SystemUtils getInstance() {
        if (systemUtils == null) {
            synchronized (SystemUtils.class) {
                if (systemUtils == null) {
                    systemUtils = new SystemUtils();
                }
            }
        }
        return systemUtils;
    }

    /**
     * 打开apk文件
     *
     * @param path
     */
    public void installApk(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = FileProvider.getUriForFile(LoveURMailApplication.getInstance(), "com.cydarix.loveurmail.fileprovider", new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
            // The package-archive MIME type routes the intent to the system package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            WidgetUtils.getInstance().startActivity(LoveURMailApplication.getInstance(), intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 卸载apk文件
     *
     * @param packageName
     */
    public void uninstallApk(String packageName) {
        try {
            // ACTION_DELETE with a package: URI opens the system uninstall screen for that
            // package, and the user confirms there.
            WidgetUtils.getInstance().startActivity(LoveURMailApplication.getInstance(), new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断APP软件是否安装
     *
     * @param packageName
     * @return
     */
    public boolean isAppInstalled(String packageName) {
        boolean result = false;
        PackageManager pm = LoveURMailApplication.getInstance().getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        // Linear scan of every installed package; TextUtils.equals compares by value and accepts
        // nulls.
        if (null != pinfo && pinfo.size() > 0) {
            for (PackageInfo pi : pinfo) {
                if (TextUtils.equals(packageName, pi.packageName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 读取Manifest中application的meta-data
     *
     * @param key
     * @return
     * @throws Exception
     */
    public String getMetaData(String key) throws Exception {
        PackageManager pm = LoveURMailApplication.getInstance().getPackageManager();
        // Meta-data is filled in only when GET_META_DATA is passed; a missing package raises
        // NameNotFoundException to the caller.
        ApplicationInfo appInfo = pm.getApplicationInfo("com.cydarix.loveurmail", PackageManager.GET_META_DATA);
        return appInfo.metaData.getString(key);
    }

    /**
     * 获取当前App软件版本名
     *
     * @return
     * @throws Exception
     */
    public String getVersionName() throws Exception {
        // Looks up this app's own package by explicit name; getVersionCode below does the same
        // lookup and returns the integer code.
        PackageInfo info = LoveURMailApplication.getInstance().getPackageManager().getPackageInfo("com.cydarix.loveurmail", 0);
        return info.versionName;
    }

    /**
     * 获取当前App软件版本号
     *
     * @return
     * @throws Exception
     */
    public int getVersionCode() throws Exception {
        PackageInfo info = LoveURMailApplication.getInstance().getPackageManager().getPackageInfo("com.cydarix.loveurmail", 0);
        return info.versionCode;
    }

    /**
     * 根据路径，判断文件是否存在
     *
     * @param path
     * @return
     */
    public boolean isFileExists(String path) {
        boolean result = false;
        try {
            File f = new File(path);
            result = f.exists();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 判断系统当前是否有邮箱客户端
     */
    public boolean isEMailClientExist() {
        // Asks the package manager for activities that can handle an ACTION_SEND of text/html
        // content; the boolean is derived only from the size of that match list.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        PackageManager manager = LoveURMailApplication.getInstance().getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
        return infos.size() <= 0;
    }

    /**
     * 获取手机设备号
     *
     * @return
     */
    public String getDeviceId() {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) LoveURMailApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the device id needs phone-state permission; any failure, such as a
            // SecurityException, falls back to the placeholder string below.
            deviceId = tm.getDeviceId();
        } catch (Exception ex) {
            ex.printStackTrace();
            deviceId = "未知";
        }
        return deviceId;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public String getDeviceModel() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "";
        } else {
            // The regex \\s* removes every whitespace character, not just the ends, e.g. " SM G950
            // " becomes "SMG950"; a null or empty model returns "".
            model = model.trim().replaceAll("\\s*", "");
        }
        return model;
    }

    /**
     * 获取手机AndroidID
     *
     * @return
     */
    @SuppressLint(value = {"HardwareIds"})
    public String getAndroidID() {
        return Settings.Secure.getString(LoveURMailApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 复制文字
     *
     * @param text
     */
    public void copyText(String text) {
        try {
            ClipboardManager cbm = (ClipboardManager) LoveURMailApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // Replaces whatever the clipboard held with this plain text.
            cbm.setText(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 粘贴文字
     *
     * @return
     */
    public String pasteText() {
        String result = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) LoveURMailApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // Any failure while reading, including a clipboard that holds no text, leaves result
            // as null, so callers must handle null.
            result = clipboard.getText().toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 获取进程名
     *
     * @param pContext
     * @return
     */
    public String getCurrentProcessName(Context pContext) {
        // Finds this process's entry among the running app processes by matching pid; returns null
        // when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) pContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    public int dpToPx(int dp) {
        // applyDimension multiplies by the system display density and the cast truncates, e.g.
        // 10dp at density 2.75 is 27.5 and returns 27; Resources.getSystem() gives whole-screen
        // metrics, not an activity's configuration.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * sp转px
     *
     * @param sp
     * @return
     */
    public int spToPx(int sp) {
        // sp is scaled by scaledDensity, which also includes the user's font-size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * px转dp
     *
     * @param px
     * @return
     */
    public int pxToDp(int px) {
        // The division truncates: 25px at density 2.0 is 12.5 and returns 12.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * px转sp
     *
     * @param px
     * @return
     */
    public int pxToSp(int px) {
        // Divides by scaledDensity, the inverse of spToPx, truncating the same way.
        return (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /**************************声音相关方法**************************/
    /**
     * 播放声音
     *
     * @param soundId
     * @param isLooping
     */
    public void showSound(int soundId, boolean isLooping) {
        // Stopping first means at most one MediaPlayer is held; the previous one is stopped and
        // released before a new one is created.
        stopSound();
        try {
            showSound_mediaPlayer = MediaPlayer.create(LoveURMailApplication.getInstance(), soundId);
            showSound_mediaPlayer.start();
            // Looping is set after start; while looping, the completion listener does not fire, so
            // a looping sound plays until stopSound is called.
            showSound_mediaPlayer.setLooping(isLooping);
            showSound_mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mpf) {
                            try {
                                // On a natural end the player releases itself through stopSound,
                                // which also clears the field.
                                stopSound();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 停止声音
     */
    public void stopSound() {
        try {
            if (showSound_mediaPlayer != null) {
                showSound_mediaPlayer.stop();
                showSound_mediaPlayer.release();
                // Clearing the field after release keeps a later stopSound from touching a
                // released player.
                showSound_mediaPlayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**************************震动相关方法**************************/
    /**
     * 开启震动
     *
     * @param time 震动时长（毫秒单位）
     */
    public void showVibrator(long time) {
        // Cancels any vibration started earlier before fetching the service again.
        stopVibrator();
        try {
            showVibrator_vibrator = (Vibrator) LoveURMailApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            // Devices without a vibrator skip the call without error.
            if (showVibrator_vibrator.hasVibrator()) {
                showVibrator_vibrator.vibrate(time);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开启震动
     *
     * @param timeArray   震动时长（毫秒单位）数组
     * @param vibrateTime 重复起始下标，-1为不重复
     */
    public void showVibrator(long[] timeArray, int vibrateTime) {
        stopVibrator();
        try {
            showVibrator_vibrator = (Vibrator) LoveURMailApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            if (showVibrator_vibrator.hasVibrator()) {
                // The pattern alternates off and on durations in milliseconds, starting with an
                // off delay, and vibrateTime is the index to repeat from; e.g. {0,200,100,200}
                // with -1 buzzes 200ms, pauses 100ms, buzzes 200ms and stops.
                showVibrator_vibrator.vibrate(timeArray, vibrateTime);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 关闭震动
     */
    public void stopVibrator() {
        try {
            if (showVibrator_vibrator != null) {
                // cancel stops single and repeating vibrations alike; clearing the field makes
                // further stops no-ops until the next showVibrator.
                showVibrator_vibrator.cancel();
                showVibrator_vibrator = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取当前媒体音量
     *
     * @param streamType AudioManager.STREAM_MUSIC
     * @return
     */
    public int getCurrentVolume(int streamType) throws Exception {
        AudioManager am = (AudioManager) LoveURMailApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(streamType);
    }

    /**
     * 获取最大媒体音量
     *
     * @param streamType AudioManager.STREAM_MUSIC
     * @return
     */
    public int getTotalVolume(int streamType) throws Exception {
        AudioManager am = (AudioManager) LoveURMailApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamMaxVolume(streamType);
    }

    /**
     * 调整音量
     *
     * @param volume     音量参数
     * @param streamType AudioManager.STREAM_MUSIC
     */
    public void adjustVolume(int volume, int streamType) {
        try {
            AudioManager am = (AudioManager) LoveURMailApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            // Clamps the requested level into [0, max] for the stream, e.g. with max 15 a volume
            // of 20 becomes 15 and -3 becomes 0; flags 0 shows no volume UI and plays no sound.
            if (volume < 0) {
                volume = 0;
            } else if (volume > am.getStreamMaxVolume(streamType)) {
                volume = am.getStreamMaxVolume(streamType);
            }
            am.setStreamVolume(streamType, volume, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断是否联网(默认检测有无网络)
     */
    public boolean getNetworkState() {
        // -1 is the sentinel for any connected network, whatever its type.
        return getNetworkState(-1);
    }

    /**
     * 判断是否联网(可以选择检测哪种网络)
     *
     * @param connectivityManagerType ConnectivityManager.TYPE_MOBILE or ConnectivityManager.TYPE_WIFI...
     */
    public boolean getNetworkState(int connectivityManagerType) {
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) LoveURMailApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            // KITKAT_WATCH is API 20, so API 21 and later enumerate Network objects, while older
            // releases use getAllNetworkInfo.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                Network[] networks = cm.getAllNetworks();
                for (Network mNetwork : networks) {
                    // The first network found CONNECTED ends the loop, and when a type is given it
                    // must match too; any exception, including one from a null NetworkInfo, leaves
                    // result false.
                    NetworkInfo nw = cm.getNetworkInfo(mNetwork);
                    if (connectivityManagerType == -1) {
                        if (nw.getState() != null && nw.getState() == NetworkInfo.State.CONNECTED) {
                            result = true;
                            break;
                        }
                    } else {
                        if (nw.getType() == connectivityManagerType && nw.getState() == NetworkInfo.State.CONNECTED) {
                            result = true;
                            break;
                        }
                    }
                }
            } else {
                NetworkInfo[] networks = cm.getAllNetworkInfo();
                for (NetworkInfo nw : networks) {
                    if (connectivityManagerType == -1) {
                        if (nw.getState() != null && nw.getState() == NetworkInfo.State.CONNECTED) {
                            result = true;
                            break;
                        }
                    } else {
                        if (nw.getType() == connectivityManagerType && nw.getState() == NetworkInfo.State.CONNECTED) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
