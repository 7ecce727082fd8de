/*
 * Robolectric tests. One creates an AppActivity, schedules, fires and cancels notifications
 * through LocalNotification, and inspects the shadowed alarm and notification services. The other
 * fixes the order of an ad SDK's network enum.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;

import java.util.Arrays;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunAdNetwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    @Test
    public void schedulesShowsAndCancels() {
        // Setting up the activity runs AppActivity.onCreate, so channel setup happens before
        // anything is scheduled.
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        LocalNotification.setLocalNotification("a", 60, 7);
        LocalNotification.setLocalNotification("b", 60, 7);
        // Two calls with id 7 leave one alarm, so rescheduling an id replaces its alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // Fires the alarm by hand, handing the intent saved in its PendingIntent to the receiver.
        new LocalNotificationReceiver().onReceive(activity,
                shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent());
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        Notification n = shadowOf(manager).getNotification(7);
        // "b" shows the later call won.
        assertEquals("b", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Game", manager.getNotificationChannel(n.getChannelId()).getName());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("local").getImportance());

        LocalNotification.cancelLocalNotification(7);
        assertEquals(0, alarms.getScheduledAlarms().size());

        LocalNotification.setLocalNotification("c", 60, 1);
        LocalNotification.setLocalNotification("d", 60, 2);
        // Cancel-all must also clear alarms with different ids.
        LocalNotification.cancelLocalNotificationAll();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void adNetworkKeepsItsOrder() {
        // values() follows declaration order, so reordering or adding networks fails this.
        assertEquals("[APPLOVIN, UNITY_ADS, ADCOLONY, MAIO, TAPJOY, VUNGLE, FIVE, NEND, AMOAD, FAN, PANGLE, "
                + "FIVE_CUSTOM, ADMOB, MOPUB, GAM, ADCORSA, APA, JS_TAG]",
                Arrays.toString(AdfurikunAdNetwork.AdNetwork.values()));
    }
}
