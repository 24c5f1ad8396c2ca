/*
 * Checks WeightActivity, the screen that asks for a weight before the main screen: Save writes the
 * weight and a PAGE flag of 1 to the "Jump" preferences, then starts MainActivity and finishes.
 * Input that does not parse leaves everything as it was, and once PAGE is 1 a later launch goes
 * straight to MainActivity.
 */
package com.obviza.startapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.obviza.jumprope.MainActivity;
import com.obviza.jumprope.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("Jump", Context.MODE_PRIVATE);

    /**
     * Each call builds a fresh activity but shares the same preferences, so values from an earlier
     * call in the same test remain.
     */
    private WeightActivity saveWeight(String typed) {
        WeightActivity activity = Robolectric.setupActivity(WeightActivity.class);
        ((EditText) activity.findViewById(R.id.et_weight)).setText(typed);
        activity.findViewById(R.id.btn_save_weight).performClick();
        return activity;
    }

    @Test
    public void saveStoresPageAndWeightThenOpensMainScreen() {
        WeightActivity activity = saveWeight("72.5");

        assertEquals(1, prefs.getInt("PAGE", 0));
        assertEquals(72.5f, prefs.getFloat("SHARED_WEIGHT", 0), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFieldStoresOne() {
        // An empty field is stored as weight 1 rather than rejected.
        saveWeight("");

        assertEquals(1f, prefs.getFloat("SHARED_WEIGHT", 0), 0);
    }

    @Test
    public void commaIsReadAsDecimalPointAndTextThatIsNoNumberSavesNothing() {
        WeightActivity activity = saveWeight(".");
        assertEquals(0, prefs.getInt("PAGE", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The same test then shows a comma is read as a decimal point, giving 72.5.
        saveWeight("72,5");
        assertEquals(72.5f, prefs.getFloat("SHARED_WEIGHT", 0), 0);
    }

    @Test
    public void laterLaunchGoesStraightToMainScreen() {
        // PAGE already at 1 is the state a first successful save leaves behind.
        prefs.edit().putInt("PAGE", 1).commit();

        WeightActivity activity = Robolectric.setupActivity(WeightActivity.class);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
