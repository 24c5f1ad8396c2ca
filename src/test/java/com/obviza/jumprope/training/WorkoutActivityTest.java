/*
 * Opens WorkoutActivity for a level and checks what it reads from the stored round count: the
 * visible level block, the day label and the calorie estimate, plus the countdown the Start button
 * launches. The day shown is one past the stored round, so 3 gives Day 4 and 7 gives Day 8.
 */
package com.obviza.jumprope.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obviza.jumprope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutActivityTest {

    @Test
    public void levelScreenShowsStoredDayAndStartsItsCountdown() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Jump", Context.MODE_PRIVATE).edit()
                .putInt("SHARED_ROUND_INTERMEDIATE", 3).commit();
        // WORKOUT_POSITION 1 selects the intermediate level, matching the
        // SHARED_ROUND_INTERMEDIATE value written above.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class)
                .putExtra("WORKOUT_POSITION", 1);

        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class, open).setup().get();

        ImageView image = activity.findViewById(R.id.iv_training_main);
        assertEquals(R.drawable.beginner, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Only the block for the opened level is visible; the other two are gone.
        assertEquals(View.GONE, activity.findViewById(R.id.llBeginner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llIntermediate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llAdvanced).getVisibility());
        assertEquals("Day 4", ((TextView) activity.findViewById(R.id.tvDaysOfTraining)).getText().toString());
        assertEquals("~108 kcal", ((TextView) activity.findViewById(R.id.tvKcal)).getText().toString());

        activity.findViewById(R.id.btn_start_workout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimerChallengeActivity.class.getName(), started.getComponent().getClassName());
        // Level 1 starts challenge position 3, the position TimerChallengeActivityTest ties to the
        // intermediate keys.
        assertEquals(3, started.getIntExtra("CHALLENGE_POSITION", -1));
    }

    @Test
    public void beginnerThirteenMinuteDayShowsItsOwnCalories() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Jump", Context.MODE_PRIVATE).edit()
                .putInt("SHARED_ROUND_BEGINNER", 7).commit();
        // With no WORKOUT_POSITION extra, the screen falls back to the level whose
        // SHARED_ROUND_BEGINNER value is shown.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WorkoutActivity.class);

        WorkoutActivity activity = Robolectric.buildActivity(WorkoutActivity.class, open).setup().get();

        assertEquals("Day 8", ((TextView) activity.findViewById(R.id.tvDaysOfTraining)).getText().toString());
        // ~108 kcal matches the 108 calories TimerChallengeActivityTest expects for beginner step
        // 7.
        assertEquals("~108 kcal", ((TextView) activity.findViewById(R.id.tvKcal)).getText().toString());
    }
}
