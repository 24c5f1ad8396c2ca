/*
 * Launches MainActivity once per test, since JUnit makes a new test instance for each, and checks
 * the tab bar, the pager and the lists on the Training and Report pages. Because pages and list
 * rows are laid out through posted work, each check first lets the main looper run for a second
 * with idle(). Row taps go through tapRow, which clicks a laid-out row and returns the intent the
 * activity then started.
 */
package com.obviza.jumprope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obviza.jumprope.howtojump.HowToJumpActivity;
import com.obviza.jumprope.training.TimerChallengeActivity;
import com.obviza.jumprope.training.WorkoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
    private ViewPager2 pager = activity.findViewById(R.id.view_pager2);

    private void idle() {
        // idleFor also moves Robolectric's clock forward, so delayed work such as page scrolling
        // gets to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent tapRow(int listId, int row) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list must be on screen and idled first.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        assertEquals("Training", tabs.getTabAt(0).getText());
        assertEquals("Report", tabs.getTabAt(1).getText());
        assertEquals("Settings", tabs.getTabAt(2).getText());

        // Selecting a tab moves the pager, and setting the pager below moves the tab selection, so
        // both directions are checked.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());
        // The pager's first child is the RecyclerView that ViewPager2 uses internally; the
        // Settings page's root holds its title as its first child.
        ViewGroup settingsPage = (ViewGroup) ((RecyclerView) pager.getChildAt(0))
                .findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Settings", ((TextView) settingsPage.getChildAt(0)).getText().toString());
    }

    @Test
    public void trainingPageListsLevelsChallengesAndLessonAndOpensThem() {
        idle();
        RecyclerView levels = activity.findViewById(R.id.rv_trainings);
        assertEquals(3, levels.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_challenge)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_lessons)).getAdapter().getItemCount());
        // Row 1 is expected to show its third fire in gray, checked by the resource its drawable
        // was created from.
        ImageView thirdFire = levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fire3);
        assertEquals(R.drawable.ic_gray_fire, shadowOf(thirdFire.getDrawable()).getCreatedFromResId());

        // Level rows open WorkoutActivity and challenge rows TimerChallengeActivity, each carrying
        // the tapped row's position as an extra.
        Intent level = tapRow(R.id.rv_trainings, 2);
        assertEquals(WorkoutActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(2, level.getIntExtra("WORKOUT_POSITION", -1));

        Intent challenge = tapRow(R.id.rv_challenge, 1);
        assertEquals(TimerChallengeActivity.class.getName(), challenge.getComponent().getClassName());
        assertEquals(1, challenge.getIntExtra("CHALLENGE_POSITION", -1));

        Intent lesson = tapRow(R.id.rv_lessons, 0);
        assertEquals(HowToJumpActivity.class.getName(), lesson.getComponent().getClassName());
    }

    @Test
    public void reportPageShowsStoredValues() {
        // Values are committed before the Report tab is selected, so the page finds them when it
        // is shown; the best time is stored under the key "00:00".
        RuntimeEnvironment.getApplication().getSharedPreferences("Jump", Context.MODE_PRIVATE).edit()
                .putString("00:00", "12:34")
                .putFloat("SHARED_WEIGHT", 70.5f)
                .putString("WEIGHT_MIN", "68.0")
                .putString("WEIGHT_MAX", "74.0")
                .putInt("SUM_OF_CALORIES", 321)
                .putInt("SHARED_ROUND_BEGINNER", 3)
                .putInt("SHARED_ROUND_INTERMEDIATE", 2)
                .putInt("SHARED_ROUND_ADVANCED", 1)
                .putInt("SHARED_NUM_OF_CHECK", 4)
                .putInt("SHARED_NUM_OF_PLUS", 5)
                .commit();

        tabs.getTabAt(1).select();
        idle();

        assertEquals("12:34", text(R.id.tv_best_time));
        assertEquals("70.5", text(R.id.tv_weight_now));
        assertEquals("68.0", text(R.id.tv_weight_min));
        assertEquals("74.0", text(R.id.tv_weight_max));
        assertEquals("321", text(R.id.tv_calories));
        assertEquals("3", text(R.id.beginner_score));
        assertEquals("2", text(R.id.intermediate_score));
        assertEquals("1", text(R.id.advanced_score));
        assertEquals("4", text(R.id.tvScoreOfChallenge));
        assertEquals("5", text(R.id.tvScoreOfPlusTen));
        // tvCommon is the sum of the five scores: 3 + 2 + 1 + 4 + 5 = 15.
        assertEquals("15", text(R.id.tvCommon));
    }
}
