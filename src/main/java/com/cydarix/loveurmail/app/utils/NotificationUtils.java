package com.cydarix.loveurmail.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.cydarix.loveurmail.LoveURMailApplication;
import com.cydarix.loveurmail.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Unread badge on the launcher icon: ShortcutBadger, or a notification carrying the count where the
 * launcher badges only through notifications.
 */
public class NotificationUtils {
    private static volatile NotificationUtils notificationUtils;
    private static final int NOTIFICATION_ID_BADGE = 1;
    private static final String CHANNEL_ID_BADGE = "unread_mail";

    private NotificationUtils() {
    }

    public static NotificationUtils getInstance() {
        if (notificationUtils == null) {
            synchronized (NotificationUtils.class) {
                if (notificationUtils == null) {
                    notificationUtils = new NotificationUtils();
                }
            }
        }
        return notificationUtils;
    }

    public boolean isBadgeCounterSupported() {
        return ShortcutBadger.isBadgeCounterSupported(LoveURMailApplication.getInstance());
    }

    public void notificationBadge(int count) {
        Context context = LoveURMailApplication.getInstance();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID_BADGE,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID_BADGE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("You have " + count + " unread emails")
                .setNumber(count)
                .build();
        ShortcutBadger.applyNotification(context, notification, count);
        notificationManager.notify(NOTIFICATION_ID_BADGE, notification);
    }

    public void cancel() {
        NotificationManager notificationManager = (NotificationManager) LoveURMailApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID_BADGE);
    }
}
