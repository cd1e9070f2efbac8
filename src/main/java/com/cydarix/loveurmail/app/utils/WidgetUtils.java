/*
 * Gathers UI helpers behind one lazily created shared instance: activity launches with a fade
 * transition, shortcuts into numbered system screens, fragment switching inside a container,
 * launching other apps, date and time pickers, notifications on one fixed channel, and showing or
 * hiding the soft keyboard. The instance holds no state, so every method works only from its
 * arguments. Most methods wrap their framework call in a try block that prints and swallows any
 * exception, so the caller gets no failure signal; the two changeFragment overloads instead
 * declare throws Exception. The numbered startSystemActivity cases route through the
 * Activity-based launch helpers, and notifications use the application object's context rather
 * than a caller's.
 */
package com.cydarix.loveurmail.app.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.NotificationCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;
import com.cydarix.loveurmail.app.utils.callback.CallBackValue;

import java.util.List;

/**
 * 描述: 实体控件辅助类
 */

public class WidgetUtils {
    /**
     * Shared instance, created on the first getInstance call; the class has no other fields, so
     * sharing it carries no per-caller data.
     */
    private static WidgetUtils widgetUtils = null;

    private WidgetUtils() {
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating one.
     */
    public static WidgetUtils getInstance() {
        if (null == widgetUtils) {
            synchronized (WidgetUtils.class) {
                if (null == widgetUtils) {
                    widgetUtils = new WidgetUtils();
                }
            }
        }
        return widgetUtils;
    }

    /**
     * 作用：跳转Activity
     */
    public void startActivity(Activity baseActivity, Intent intent, boolean isFinishCurrent) {
        // When isFinishCurrent is true the current activity is finished before the new one starts,
        // so back navigation won't return to it; the fade pair is applied right after the start
        // call because overridePendingTransition affects the transition just requested.
        try {
            if (isFinishCurrent) {
                baseActivity.finish();
            }
            baseActivity.startActivity(intent);
            baseActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 作用：跳转Activity
     */
    public void startActivityForResult(Activity baseActivity, Intent intent, int requestCode, boolean isFinishCurrent) {
        // Mirrors startActivity, except that the launched screen's result comes back to
        // baseActivity under requestCode.
        try {
            if (isFinishCurrent) {
                baseActivity.finish();
            }
            baseActivity.startActivityForResult(intent, requestCode);
            baseActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startActivity(Context context, Intent intent) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application or a
            // service, start an activity; the flag is added to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSystemActivity(Activity baseActivity, int type, int requestCode) {
        // Passes the activity as the only extra argument, so this overload suits types 1 to 3,
        // which read no extras.
        startSystemActivity(baseActivity, type, requestCode, baseActivity);
    }

    /**
     * 作用：跳转系统Activity \ 跳转应用
     */
    public void startSystemActivity(Activity baseActivity, int type, int requestCode, Object... objects) {
        Intent intent;
        // type picks the target: 1 this app's details settings (the only case using requestCode),
        // 2 system settings, 3 accessibility settings, 4 dialer, 5 send-to URI, 6 view URI, 7 text
        // share chooser, 8 email; any other value does nothing. Too few extras raise an index
        // exception that the case's own catch prints.
        switch (type) {
            case 1:
                try {
                    // The URI names this application's package, so the page opened is this app's
                    // own settings screen.
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:com.cydarix.loveurmail"));
                    startActivityForResult(baseActivity, intent, requestCode, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(baseActivity, intent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(baseActivity, intent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // objects[0] is appended after tel:, so 12345 becomes tel:12345 and the dialer
                    // opens with it filled in without placing the call.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + objects[0]));
                    startActivity(baseActivity, intent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 5: // objects[0] --> Uri.parse(smsto:120)
                try {
                    // Unlike type 4, objects[0] must already be a full URI with its scheme;
                    // String.valueOf turns a null extra into the text null instead of throwing.
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(String.valueOf(objects[0])));
                    startActivity(baseActivity, intent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 6: // objects[0] --> http
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(objects[0])));
                    startActivity(baseActivity, intent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 7: // objects[0] --> 主题 \ objects[1] --> 分享内容 \ objects[2] --> 标题
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, String.valueOf(objects[0]));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(objects[1]));
                    // createChooser wraps the send intent so the user gets a picker titled
                    // objects[2]; the chooser intent, not the inner one, is what gets started.
                    shareIntent = Intent.createChooser(shareIntent, String.valueOf(objects[2]));
                    startActivity(baseActivity, shareIntent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 8: // objects[0] --> email \ objects[1] --> 主题 \ objects[2] --> 内容
                try {
                    intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setType("text/html");
                    // objects[0] is appended after mailto: as the recipient, and the body goes in
                    // as HTML through EXTRA_HTML_TEXT.
                    intent.setData(Uri.parse("mailto:" + objects[0]));
                    intent.putExtra(Intent.EXTRA_SUBJECT, String.valueOf(objects[1]));
                    intent.putExtra(Intent.EXTRA_HTML_TEXT, String.valueOf(objects[2]));
                    // setFlags replaces any flags already on the intent with just NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(baseActivity, intent, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 作用：切换FragMent
     */
    public Fragment changeFragment(FragmentActivity fragmentActivity, Fragment in, int resId) throws Exception {
        // Adds the fragment to container resId tagged with its class name on first use, or only
        // shows it if already added; no other fragment is hidden here, so the caller must hide the
        // previous one itself.
        FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
        if (in.isAdded()) {
            // commitAllowingStateLoss lets the switch run even after the activity saved its state,
            // at the cost that the change may be dropped if the activity is later restored.
            fragmentTransaction
                    .show(in)
                    .commitAllowingStateLoss();
        } else {
            fragmentTransaction
                    .add(resId, in, in.getClass().getName())
                    .commitAllowingStateLoss();
        }

        return in;
    }

    /**
     * 作用：切换FragMent
     */
    public Fragment changeFragment(FragmentActivity fragmentActivity, Fragment in, Fragment out, int resId)
            throws Exception {
        // Passing the same fragment as in and out skips the transaction entirely; in is still
        // returned, so callers can keep assigning the result as the current fragment.
        if (in != out) {
            FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            // Custom animations apply only to operations added after them, so they are set before
            // hide, show and add.
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            // out may be null on the first switch, when nothing is shown yet; then in is only
            // shown or added.
            if (out != null) {
                fragmentTransaction
                        .hide(out);
            }
            if (in.isAdded()) {
                fragmentTransaction
                        .show(in)
                        .commitAllowingStateLoss();
            } else {
                fragmentTransaction
                        .add(resId, in, in.getClass().getName())
                        .commitAllowingStateLoss();
            }
        }

        return in;
    }

    /**
     * 描述: 启动App
     *
     * @param context 上下文
     * @param pkg     包名
     */
    public void startApp(Context context, String pkg) {
        try {
            // Opens the package's default launcher entry; any exception, for example from a
            // missing package, is printed and the call returns normally.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述: 启动App
     *
     * @param context   上下文
     * @param pkg       包名
     * @param className 类
     */
    public void startApp(Context context, String pkg, String className) {
        try {
            // Builds an explicit MAIN/LAUNCHER intent for the named class inside pkg, so that
            // class must exist and be exported for another app to start it.
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            ComponentName componentName = new ComponentName(pkg, className);
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述: 日期选择框
     *
     * @param context      上下文
     * @param y            年
     * @param m            月
     * @param d            日
     * @param isCancelable 是否可取消
     */
    public void showDatePickerDialog(Context context, final CallBackValue callBackValue, final boolean isCancelable, int y, int m, int d) {
        try {
            // Year, month and day each fall back to today's value on their own when out of range:
            // year below 1900, month or day below 1. Months here are 1-based.
            int year = y;
            if (year < 1900) {
                year = Integer.valueOf(DateTimeUtils.getInstance().getNowTime("yyyy"));
            }
            int month_of_year = m;
            if (month_of_year < 1) {
                month_of_year = Integer.valueOf(DateTimeUtils.getInstance().getNowTime("MM"));
            }
            int day_of_month = d;
            if (day_of_month < 1) {
                day_of_month = Integer.valueOf(DateTimeUtils.getInstance().getNowTime("dd"));
            }
            // DatePickerDialog counts months from 0, hence month_of_year - 1 here and monthOfYear
            // + 1 in onDateSet; e.g. m = 3 opens on March at index 2, and picking March calls back
            // with 3.
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    try {
                        if (null != callBackValue) {
                            // The callback gets year, 1-based month, day and a value built with
                            // pattern yyyy-MM-dd, in the order passed to getListForObject; with no
                            // callback the pick is ignored.
                            List<Object> list = VariableUtils.getInstance().getListForObject(year, monthOfYear + 1, dayOfMonth,
                                    DateTimeUtils.getInstance().getTimes2Date("yyyy-MM-dd",
                                            year, monthOfYear + 1, dayOfMonth));
                            callBackValue.doBack(list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, year, month_of_year - 1, day_of_month);
            datePickerDialog.setCancelable(isCancelable);
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述: 时间选择框
     *
     * @param context      上下文
     * @param callBack     CallBack
     * @param hourOfDay    时
     * @param minute       分
     * @param is24HourView 24：0
     * @param isCancelable 是否可取消
     */
    public void showTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener callBack,
                                     int hourOfDay, int minute, boolean is24HourView, boolean isCancelable) {
        try {
            // Pure pass-through: hourOfDay and minute go to the dialog unchecked, and callBack
            // receives the picked time directly.
            TimePickerDialog timePickerDialog = new TimePickerDialog(context, callBack,
                    hourOfDay, minute, is24HourView);
            timePickerDialog.setCancelable(isCancelable);
            timePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述: 消息提示
     *
     * @param id          ID
     * @param title       标题
     * @param content     内容
     * @param info        细节
     * @param tickerText  提示内容
     * @param number      数量
     * @param resultIntent Intent
     */
    public void showNotification(int id, String title, String content, String info,
                                 String tickerText, int number, Intent resultIntent) {
        try {
            // 通知管理器
            NotificationManager notificationManager =
                    (NotificationManager) LoveURMailApplication.getInstance()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android 8; the channel id must match the
            // builder's, and recreating an existing channel on each call leaves it in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("notification",
                        LoveURMailApplication.getInstance().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            // 通知主体
            NotificationCompat.Builder ncBuilder = new NotificationCompat.Builder(LoveURMailApplication.getInstance(), "notification");
            ncBuilder.setContentTitle(title);
            ncBuilder.setContentText(content);
            ncBuilder.setContentInfo(info);
            ncBuilder.setTicker(tickerText);
            ncBuilder.setNumber(number);
            // id is both the request code and the notification id; FLAG_CANCEL_CURRENT drops any
            // earlier pending intent with that code so a tap delivers the newest resultIntent, and
            // a null resultIntent becomes an empty Intent.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(LoveURMailApplication.getInstance(), id,
                            resultIntent == null ? new Intent() : resultIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ncBuilder.setContentIntent(pendingIntent);
            ncBuilder.setWhen(System.currentTimeMillis());
            // Auto-cancel removes the notification once tapped; DEFAULT_ALL adds default sound,
            // vibration and lights, and PRIORITY_MAX sets importance on versions without channels.
            ncBuilder.setAutoCancel(true);
            ncBuilder.setDefaults(Notification.DEFAULT_ALL);
            ncBuilder.setSmallIcon(R.mipmap.ic_launcher);
            ncBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            Notification notification = ncBuilder.build();
            // Posting with an id that is already shown replaces that notification instead of
            // adding another.
            notificationManager.notify(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除全部消息提示
    public void clearNotification() {
        // With isClearSome false the id is ignored and every notification this app posted is
        // cancelled.
        clearNotification(false, 0);
    }

    // 删除消息提示
    public void clearNotification(boolean isClearSome, int id) {
        try {
            // 通知管理器
            NotificationManager notificationManager =
                    (NotificationManager) LoveURMailApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
            if (isClearSome) {
                notificationManager.cancel(id);
            } else {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideKeyboard(Activity baseActivity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) baseActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Only a focused view supplies the window token used to hide the keyboard; with no
            // focus the call does nothing.
            if (baseActivity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述: 隐藏/收缩键盘
     */
    public void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述: 展开键盘
     */
    public void openKeyboard(View v) {
        try {
            // Focus comes first so the input method attaches to v before showSoftInput asks it to
            // appear.
            v.requestFocus();
            // 输入法管理类
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            //仅仅显示输入法窗口
            imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
