/*
 * Turns a delivered broadcast into a status-bar notification. The intent's id and message become
 * the notification id and text, and the app name is the title. From Android 8.0 (API 26) the
 * builder needs a channel id, which is read from a string resource.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import bramelin.hermit.R;

public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra gives 0. Posting again with an id that is already shown replaces that
        // notification.
        int id = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");
        Log.d("LocalNotificationReceiver", "onReceive message=[" + message + "] id=[" + id + "]");
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, context.getString(R.string.notif_channel_id))
                : new Notification.Builder(context);
        // Uses the platform's default app icon.
        builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }
}
