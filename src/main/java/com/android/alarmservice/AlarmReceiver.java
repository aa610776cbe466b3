/*
 * Registers a repeating RTC_WAKEUP alarm that targets this same receiver, and posts one reminder
 * notification each time it fires. setAlarm and cancelAlarm both get the broadcast PendingIntent
 * from getAlarmIntent, so they refer to the same alarm. onReceive needs no state from either of
 * them. The first trigger time is also written to preferences, formatted, so it can be read back
 * and logged.
 */
package com.android.alarmservice;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.android.utils.Constant;
import com.android.utils.Debug;
import com.android.utils.Utils;
import com.pelvavex.photosuit.R;
import com.pelvavex.photosuit.SplashActivity;

/**
 * Repeating reminder. setAlarm schedules it from tomorrow at a random daytime hour, then every
 * Constant.Repeat_Notification_Call ms; each alarm posts a notification that opens SplashActivity
 * with the "notify_open" extra.
 */
public class AlarmReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The counter goes up before anything else, so a firing still counts if building the
            // notification fails later.
            Utils.incrementNotificationCounter(context);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = context.getPackageName();
            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(context, SplashActivity.class);
            open.putExtra("notify_open", true);
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for every
            // notification and refreshes its extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.app_image_default)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            // A fixed id makes each firing replace the previous notification instead of adding
            // another.
            manager.notify(Constant.DEFAULT_INTENT, builder.build());
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private PendingIntent getAlarmIntent(Context context) {
        // The request code, component and flags are the same on every call, so each call yields an
        // equal PendingIntent. A second setAlarm therefore replaces the earlier alarm, and
        // cancelAlarm finds it.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long firstTime = Utils.getFirestUpdateAlarmTime(1);
        Utils.setPref(context, Constant.REPEAT_TIME, Utils.format(firstTime, "dd-MM-yyyy HH:mm"));
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, Constant.Repeat_Notification_Call, getAlarmIntent(context));
        Debug.e(TAG, "alarm set: " + Utils.getPref(context, Constant.REPEAT_TIME, ""));
    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getAlarmIntent(context);
        alarmManager.cancel(pendingIntent);
        // This also voids the token itself, beyond removing the scheduled alarm.
        pendingIntent.cancel();
    }
}
