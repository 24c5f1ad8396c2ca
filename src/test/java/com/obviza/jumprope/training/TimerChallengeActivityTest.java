/*
 * Runs TimerChallengeActivity by launching it with a CHALLENGE_POSITION, tapping Start and
 * advancing the main looper's clock, then reads back the "Jump" preferences and the intent for
 * FinishWorkoutActivity. Position 0 is a stopwatch that ends only on Stop; the other positions
 * tested count down from a length that depends on the stored step, and at zero they move that step
 * on, wrap it after the last one, and open the finish screen with calories that depend on the
 * stored weight.
 */
package com.obviza.jumprope.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.obviza.jumprope.FinishWorkoutActivity;
import com.obviza.jumprope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TimerChallengeActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("Jump", Context.MODE_PRIVATE);

    private TimerChallengeActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerChallengeActivity.class)
                .putExtra("CHALLENGE_POSITION", position);
        return Robolectric.buildActivity(TimerChallengeActivity.class, intent).setup().get();
    }

    private String label(TimerChallengeActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_time_challenge)).getText().toString();
    }

    /** Taps Start, lets the given time pass and returns the finish screen's intent, if any. */
    private Intent run(TimerChallengeActivity activity, Duration duration) {
        activity.findViewById(R.id.tv_start_challenge).performClick();
        // idleFor runs every task that falls due within the duration while moving the clock
        // forward, so the timer's scheduled ticks fire as if that much time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        // Returns null when no activity was started, as for a stopwatch that is still running.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void stopwatchStoresTimeAndCountAndOpensFinishWithBandCalories() {
        prefs.edit().putFloat("SHARED_WEIGHT", 65f).commit();
        TimerChallengeActivity activity = open(0);

        // Each redraw moves Robolectric's clock a frame on, so the label lags a little behind.
        assertEquals(null, run(activity, Duration.ofSeconds(12 * 60 + 30)));
        String shown = label(activity);
        // Because of that lag, the pattern accepts any second of minute 12 rather than exactly
        // 12:30.
        assertTrue(shown, shown.matches("12:[0-5][0-9]"));
        activity.findViewById(R.id.tv_stop_challenge).performClick();

        assertEquals(shown, prefs.getString("00:00", null));
        assertEquals(1, prefs.getInt("SHARED_NUM_OF_CHECK", 0));
        Intent finish = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishWorkoutActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(shown, finish.getStringExtra("TIME"));
        // With a 65 kg weight, 12 whole minutes are expected to give 12 × 8 = 96 calories.
        assertEquals(12 * 8, finish.getIntExtra("CALORIES", -1));
    }

    @Test
    public void stopwatchStopsWhenItsScreenIsClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimerChallengeActivity.class);
        ActivityController<TimerChallengeActivity> controller =
                Robolectric.buildActivity(TimerChallengeActivity.class, intent).setup();
        TimerChallengeActivity activity = controller.get();
        run(activity, Duration.ofSeconds(5));

        // After destroy the label is read once and must not change while ten more seconds pass.
        controller.pause().stop().destroy();
        String shown = label(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(shown, label(activity));
    }

    @Test
    public void countdownAtZeroMovesStepOnAndOpensFinish() {
        prefs.edit().putFloat("SHARED_WEIGHT", 75f).commit();
        TimerChallengeActivity activity = open(2);
        // With no stored beginner step the countdown starts at one minute.
        assertEquals("1:00", label(activity));

        // 61 seconds lets the one-minute countdown reach zero with a second to spare.
        Intent finish = run(activity, Duration.ofSeconds(61));

        assertEquals(1, prefs.getInt("SHARED_TRAINING_BEGINNER", 0));
        assertEquals(1, prefs.getInt("SHARED_ROUND_BEGINNER", 0));
        assertEquals(FinishWorkoutActivity.class.getName(), finish.getComponent().getClassName());
        assertEquals(10, finish.getIntExtra("CALORIES", -1));
        assertEquals(2, finish.getIntExtra("POSITION", -1));
    }

    @Test
    public void thirteenAndSixtyMinuteStepsGiveTheirOwnCalories() {
        prefs.edit().putFloat("SHARED_WEIGHT", 65f).putInt("SHARED_TRAINING_BEGINNER", 7).commit();
        // Stored step 7 is a 13-minute countdown, so 14 minutes let it finish; with 65 kg it is
        // expected to give 108 calories.
        assertEquals(108, run(open(2), Duration.ofMinutes(14)).getIntExtra("CALORIES", -1));

        prefs.edit().putFloat("SHARED_WEIGHT", 75f).putInt("SHARED_TRAINING_INTERMEDIATE", 15).commit();
        // Step 15 is the 60-minute one, run for 61 minutes with 75 kg for 578 calories.
        assertEquals(578, run(open(3), Duration.ofMinutes(61)).getIntExtra("CALORIES", -1));
    }

    @Test
    public void countdownsWrapAfterTheirLastStep() {
        // A stored step and count of 5 are both back at 0 after this run, so 5 is the last
        // plus-ten step.
        prefs.edit().putInt("SHARED_PREF_PLUS_TEN", 5).putInt("SHARED_NUM_OF_PLUS", 5).commit();
        TimerChallengeActivity plusTen = open(1);
        assertEquals("60:00", label(plusTen));
        Intent finish = run(plusTen, Duration.ofMinutes(61));
        assertEquals(0, prefs.getInt("SHARED_PREF_PLUS_TEN", -1));
        assertEquals(0, prefs.getInt("SHARED_NUM_OF_PLUS", -1));
        assertEquals(385, finish.getIntExtra("CALORIES", -1));
        assertEquals(1, finish.getIntExtra("POSITION", -1));

        // Advanced step and round 16 likewise wrap to 0 after a run of 91 minutes.
        prefs.edit().putInt("SHARED_TRAINING_ADVANCED", 16).putInt("SHARED_ROUND_ADVANCED", 16).commit();
        run(open(4), Duration.ofMinutes(91));
        assertEquals(0, prefs.getInt("SHARED_TRAINING_ADVANCED", -1));
        assertEquals(0, prefs.getInt("SHARED_ROUND_ADVANCED", -1));
    }

    @Test
    public void unknownStoredStepFinishesAtOnceAndStoresStepOne() {
        prefs.edit().putInt("SHARED_TRAINING_INTERMEDIATE", 40).commit();

        // Duration.ZERO still runs tasks that are due at once, which is enough for the immediate
        // finish.
        Intent finish = run(open(3), Duration.ZERO);

        assertEquals(1, prefs.getInt("SHARED_TRAINING_INTERMEDIATE", -1));
        assertEquals(0, finish.getIntExtra("CALORIES", -1));
    }
}
