/*
 * Schedules one-shot local notifications through AlarmManager. Each notification is keyed by an
 * integer tag, which serves as the PendingIntent request code and as a key in a private
 * "LocalNotification" SharedPreferences file. setLocalNotification clears any alarm for the tag,
 * records the tag, then arms a broadcast to LocalNotificationReceiver that carries the message and
 * id. cancelLocalNotificationAll walks the recorded tags to undo each one. Apart from the channel
 * setup, every call casts the Cocos2dxActivity context to Activity, so the game activity must
 * exist first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

import bramelin.hermit.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalNotification {
    /**
     * On Android O and later, registers a high-importance channel whose id comes from the
     * notif_channel_id string resource; earlier versions skip this step.
     */
    static public void setLocalNotificationChannelId(Context context) {
        Log.d("LocalNotification", "setLocalNotificationChannelId");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getString(R.string.notif_channel_id);
            String name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    static public void setLocalNotification(String message, int interval, int tag) {
        Log.d("LocalNotification", "setLocalNotification message=[" + message + "] interval=[" + interval + "] tag=[" + tag + "]");

        // PendingIntent生成
        cancelLocalNotification(tag);
        // Recording the tag lets cancelLocalNotificationAll find it later, and cancelling first
        // means a reused tag replaces its alarm rather than adding a second one.
        getTags().edit().putBoolean(String.valueOf(tag), true).apply();
        PendingIntent pendingIntent = getPendingIntent(message, tag);

        // 通知時間の設定
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The fire time is now plus interval seconds, so an interval of 3600 fires one hour later.
        calendar.add(Calendar.SECOND, interval);

        // アラーム設定
        AlarmManager alarmManager = (AlarmManager) ((Activity)Cocos2dxActivity.getContext()).getSystemService(Activity.ALARM_SERVICE);
        // Uses the newest API available: on M and later the alarm is exact even in Doze, on KitKat
        // and later it is exact, and on older versions it may be batched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d("LocalNotification", "setExactAndAllowWhileIdle");
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("LocalNotification", "setExact");
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            Log.d("LocalNotification", "set");
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    static public void cancelLocalNotification(int tag) {
        Log.d("LocalNotification", "cancelLocalNotification tag=[" + tag + "]");
        Activity activity = (Activity)Cocos2dxActivity.getContext();

        // PendingIntentからアラームをキャンセル
        PendingIntent pendingIntent = getPendingIntent(null, tag);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Activity.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        getTags().edit().remove(String.valueOf(tag)).apply();
    }

    static public void cancelLocalNotificationAll() {
        Log.d("LocalNotification", "cancelLocalNotificationAll");
        // Keys were stored as String.valueOf(tag), so parseInt turns them back into tags.
        for (String tag : getTags().getAll().keySet()) {
            cancelLocalNotification(Integer.parseInt(tag));
        }
    }

    private static SharedPreferences getTags() {
        return Cocos2dxActivity.getContext().getSharedPreferences("LocalNotification", Context.MODE_PRIVATE);
    }

    private static PendingIntent getPendingIntent(String message, int tag){
        Activity activity = (Activity)Cocos2dxActivity.getContext();
        Intent intent = new Intent(activity.getApplicationContext(), LocalNotificationReceiver.class);
        intent.putExtra("notification_id", tag);
        intent.putExtra("message", message);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same tag,
        // so the newest message is the one delivered.
        return PendingIntent.getBroadcast(activity, tag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
