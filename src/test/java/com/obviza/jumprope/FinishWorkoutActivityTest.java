/*
 * Drives FinishWorkoutActivity under Robolectric and checks its effects through the shared "Jump"
 * preferences, its views, the started activities, the alarm manager and the notification manager.
 * Each test builds the screen with open, so extras arrive in the launching intent, and the weight
 * test calls enterWeight repeatedly, each launch seeing the preferences left by the earlier ones.
 * The reminder test follows the whole chain from the dialog's Yes button to the scheduled alarm,
 * its ReminderBroadcast target and the posted notification.
 */
package com.obviza.jumprope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FinishWorkoutActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("Jump", Context.MODE_PRIVATE);

    /**
     * setClass keeps the caller's extras on the intent; setup() takes the activity through create,
     * start and resume so its views are ready.
     */
    private FinishWorkoutActivity open(Intent extras) {
        return Robolectric.buildActivity(FinishWorkoutActivity.class,
                extras.setClass(app, FinishWorkoutActivity.class)).setup().get();
    }

    private void enterWeight(String typed) {
        FinishWorkoutActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.et_final_workout_weight)).setText(typed);
        activity.findViewById(R.id.btn_weight).performClick();
        // A hidden weight card marks an accepted entry;
        // weightThatIsNoNumberSavesNothingAndKeepsTheCard checks the opposite case.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_weight).getVisibility());
    }

    /**
     * Returns the drawable resource the ImageView's image was created from, which lets the test
     * tell highlighted from plain mood icons.
     */
    private int moodImage(FinishWorkoutActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void finishShowsWorkoutAndAddsCaloriesToTotal() {
        prefs.edit().putInt("SUM_OF_CALORIES", 100).commit();

        FinishWorkoutActivity activity = open(new Intent().putExtra("CALORIES", 96).putExtra("TIME", "12:30"));

        assertEquals("96", ((TextView) activity.findViewById(R.id.tv_calories)).getText().toString());
        assertEquals("12:30", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        // The stored 100 plus this workout's 96 gives 196, while CALORIES holds only the last
        // workout's value.
        assertEquals(196, prefs.getInt("SUM_OF_CALORIES", 0));
        assertEquals(96, prefs.getInt("CALORIES", 0));

        // After tapping the middle face only it turns yellow; the other two stay white.
        activity.findViewById(R.id.iv_normal).performClick();
        assertEquals(R.drawable.bad_white, moodImage(activity, R.id.iv_bad));
        assertEquals(R.drawable.neutral_yellow, moodImage(activity, R.id.iv_normal));
        assertEquals(R.drawable.smile_white, moodImage(activity, R.id.iv_good));

        activity.findViewById(R.id.btn_main).performClick();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedScreenDoesNotAddTheSameWorkoutAgain() {
        prefs.edit().putInt("SUM_OF_CALORIES", 100).commit();

        // recreate() runs onCreate again with the same intent; the total staying at 196 instead of
        // 292 shows the 96 is added once.
        Robolectric.buildActivity(FinishWorkoutActivity.class,
                new Intent(app, FinishWorkoutActivity.class).putExtra("CALORIES", 96)).setup().recreate();

        assertEquals(196, prefs.getInt("SUM_OF_CALORIES", 0));
    }

    @Test
    public void weightEntriesKeepNowMinAndMax() {
        // With no earlier weight the first entry becomes both minimum and maximum.
        enterWeight("70");
        assertEquals("70.0", prefs.getString("WEIGHT_MIN", null));
        assertEquals("70.0", prefs.getString("WEIGHT_MAX", null));

        enterWeight("68.5");
        assertEquals(68.5f, prefs.getFloat("SHARED_WEIGHT", 0), 0);
        assertEquals("68.5", prefs.getString("WEIGHT_MIN", null));
        assertEquals("70.0", prefs.getString("WEIGHT_MAX", null));

        // An empty field is stored as 1, which is below 68.5 and so becomes the new minimum.
        enterWeight("");
        assertEquals(1f, prefs.getFloat("SHARED_WEIGHT", 0), 0);
        assertEquals("1.0", prefs.getString("WEIGHT_MIN", null));

        // The comma is read as a decimal point, and 72.5 beats the old maximum of 70.0.
        enterWeight("72,5");
        assertEquals(72.5f, prefs.getFloat("SHARED_WEIGHT", 0), 0);
        assertEquals("72.5", prefs.getString("WEIGHT_MAX", null));
    }

    @Test
    public void weightThatIsNoNumberSavesNothingAndKeepsTheCard() {
        FinishWorkoutActivity activity = open(new Intent());
        ((EditText) activity.findViewById(R.id.et_final_workout_weight)).setText(".");
        activity.findViewById(R.id.btn_weight).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_weight).getVisibility());
        assertFalse(prefs.contains("SHARED_WEIGHT"));
    }

    @Test
    public void reminderYesSetsAlarmWhoseBroadcastPostsTheNotification() throws Exception {
        FinishWorkoutActivity activity = open(new Intent());
        TextView remind24 = activity.findViewById(R.id.remind_in_24);
        remind24.performClick();
        assertEquals(activity.getColor(R.color.color_middle_blue), remind24.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.black),
                ((TextView) activity.findViewById(R.id.remind_in_12)).getCurrentTextColor());

        // Taken before Yes is tapped, so the measured delay can only overstate the wait.
        long before = System.currentTimeMillis();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("notifyJump"));
        ScheduledAlarm alarm =
                shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        long delay = alarm.getTriggerAtMs() - before;
        // 86,400,000 ms is 24 hours; the 10-second margin covers the time between reading the
        // clock and scheduling the alarm.
        assertTrue(delay >= 86_400_000L && delay < 86_410_000L);

        assertEquals(ReminderBroadcast.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Firing the alarm's PendingIntent queues the broadcast; idling the main looper delivers
        // it to ReminderBroadcast, which posts the notification checked below.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("notifyJump", shown.getChannelId());
    }
}
