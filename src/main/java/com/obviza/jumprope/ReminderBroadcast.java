/*
 * Builds and posts the workout reminder notification each time the alarm's broadcast arrives, with
 * its title and text taken from string resources.
 */
package com.obviza.jumprope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * Receives the alarm set on FinishWorkoutActivity and shows the workout reminder on the
 * "notifyJump" channel that FinishWorkoutActivity creates.
 */
public class ReminderBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // On Android 8 and later the notification is only shown if this channel already exists
        // when it is posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notifyJump")
                .setSmallIcon(R.drawable.ic_yellow_fire)
                .setContentTitle(context.getString(R.string.string_notify_title))
                .setContentText(context.getString(R.string.string_notify_text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);

        // The fixed id 200 makes a new reminder replace one still showing instead of stacking, and
        // setAutoCancel removes it once tapped.
        NotificationManagerCompat.from(context).notify(200, builder.build());
    }
}
