/*
 * Shows the start screen for one of three jump-rope training levels and launches that level's
 * timed session. onCreate reads a level index from the launching intent, picks the header image
 * and the panel to show, then reads that level's saved day counter from the "Jump" preferences.
 * The counter selects a day label and an approximate calorie figure for that day. The start button
 * passes the level on to TimerChallengeActivity, shifted by two. A banner ad from the layout is
 * requested while the screen is built.
 */
package com.obviza.jumprope.training;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.obviza.jumprope.R;

public class WorkoutActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * Preference file name. WeightActivity opens the same "Jump" file, so the day counters read
     * here and the weight and page flag written there share one store.
     */
    private static final String SHARED_PREF_NAME = "Jump";
    private ImageView iv_training_main;
    private TextView tvDaysOfTraining, tvKcal;
    private TextView btn_start_workout;
    private LinearLayout llBeginner, llIntermediate, llAdvanced;
    /**
     * Saved day counters, zero-based: a stored 0 shows day 1. onCreate reads only the counter that
     * matches position; the other two keep their start value of 0.
     */
    private int beginner = 0, intermediate = 0, advanced = 0;
    private AdView mAdView;

    /**
     * Level index from the intent. Only 0, 1 and 2 match a branch in onCreate; any other value
     * changes no image, panel or text, so the screen keeps its layout defaults. The start button
     * also reuses this value.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup would return
        // null.
        setContentView(R.layout.activity_workout);

        iv_training_main = findViewById(R.id.iv_training_main);
        btn_start_workout = findViewById(R.id.btn_start_workout);
        tvDaysOfTraining = findViewById(R.id.tvDaysOfTraining);
        tvKcal = findViewById(R.id.tvKcal);

        // The three level panels. The code only ever makes one of them visible and never hides
        // any, so their starting visibility comes from the layout.
        llBeginner = findViewById(R.id.llBeginner);
        llIntermediate = findViewById(R.id.llIntermediate);
        llAdvanced = findViewById(R.id.llAdvanced);

        // Admob!
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests a banner for the AdView declared in the layout. The listener attached
        // afterwards has only empty callbacks, so a load result changes nothing on screen.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // Defaults to 0 when the extra is absent, so a launch without it shows the first branch.
        position = getIntent().getIntExtra("WORKOUT_POSITION", 0);

        // The store is opened before the switch because each branch reads its own counter key from
        // it.
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        switch (position) {
            // Level 0 shows the llBeginner panel with the advanced drawable and reads the
            // SHARED_ROUND_BEGINNER counter.
            case 0:
                iv_training_main.setImageResource(R.drawable.advanced);
                llBeginner.setVisibility(View.VISIBLE);

                // The field's initial 0 serves as the default, so with nothing saved the screen
                // shows day 1. Counters 0 to 14 map to days 1 to 15. A value outside that range
                // matches no case, and both texts keep whatever the layout gave them.
                beginner = sharedPreferences.getInt("SHARED_ROUND_BEGINNER", beginner);
                switch (beginner) {
                    case 0:
                        tvDaysOfTraining.setText(R.string.string_day_1);
                        // Each case shows its day string and a text built from "~", a fixed
                        // estimate, a space and the localized unit. For example, a counter of 3
                        // shows the day 4 string and "~42 " followed by string_kcal.
                        tvKcal.setText("~8 " + getString(R.string.string_kcal));
                        break;
                    case 1:
                        tvDaysOfTraining.setText(R.string.string_day_2);
                        tvKcal.setText("~17 " + getString(R.string.string_kcal));
                        break;
                    case 2:
                        tvDaysOfTraining.setText(R.string.string_day_3);
                        tvKcal.setText("~25 " + getString(R.string.string_kcal));
                        break;
                    case 3:
                        tvDaysOfTraining.setText(R.string.string_day_4);
                        tvKcal.setText("~42 " + getString(R.string.string_kcal));
                        break;
                    case 4:
                        tvDaysOfTraining.setText(R.string.string_day_5);
                        tvKcal.setText("~42 " + getString(R.string.string_kcal));
                        break;
                    case 5:
                        tvDaysOfTraining.setText(R.string.string_day_6);
                        tvKcal.setText("~58 " + getString(R.string.string_kcal));
                        break;
                    case 6:
                        tvDaysOfTraining.setText(R.string.string_day_7);
                        tvKcal.setText("~83 " + getString(R.string.string_kcal));
                        break;
                    case 7:
                        tvDaysOfTraining.setText(R.string.string_day_8);
                        tvKcal.setText("~108 " + getString(R.string.string_kcal));
                        break;
                    case 8:
                        tvDaysOfTraining.setText(R.string.string_day_9);
                        tvKcal.setText("~125 " + getString(R.string.string_kcal));
                        break;
                    case 9:
                        tvDaysOfTraining.setText(R.string.string_day_10);
                        tvKcal.setText("~142 " + getString(R.string.string_kcal));
                        break;
                    case 10:
                        tvDaysOfTraining.setText(R.string.string_day_11);
                        tvKcal.setText("~167 " + getString(R.string.string_kcal));
                        break;
                    case 11:
                        tvDaysOfTraining.setText(R.string.string_day_12);
                        tvKcal.setText("~192 " + getString(R.string.string_kcal));
                        break;
                    case 12:
                        tvDaysOfTraining.setText(R.string.string_day_13);
                        tvKcal.setText("~209 " + getString(R.string.string_kcal));
                        break;
                    case 13:
                        tvDaysOfTraining.setText(R.string.string_day_14);
                        tvKcal.setText("~225 " + getString(R.string.string_kcal));
                        break;
                    case 14:
                        tvDaysOfTraining.setText(R.string.string_day_15);
                        tvKcal.setText("~250 " + getString(R.string.string_kcal));
                        break;
                }
                break;
            // Level 1 shows the llIntermediate panel with the beginner drawable and reads the
            // SHARED_ROUND_INTERMEDIATE counter.
            case 1:
                iv_training_main.setImageResource(R.drawable.beginner);
                llIntermediate.setVisibility(View.VISIBLE);

                // The literal default 0 equals the field's start value. This level has 16 days, so
                // counters 0 to 15 are handled; any other value leaves both texts unchanged.
                intermediate = sharedPreferences.getInt("SHARED_ROUND_INTERMEDIATE", 0);
                switch (intermediate) {
                    case 0:
                        tvDaysOfTraining.setText(R.string.string_day_1);
                        // The estimates for this level run from ~42 on day 1 to ~542 on day 16.
                        // For example, a counter of 9 shows the day 10 string and "~250 ".
                        tvKcal.setText("~42 " + getString(R.string.string_kcal));
                        break;
                    case 1:
                        tvDaysOfTraining.setText(R.string.string_day_2);
                        tvKcal.setText("~58 " + getString(R.string.string_kcal));
                        break;
                    case 2:
                        tvDaysOfTraining.setText(R.string.string_day_3);
                        tvKcal.setText("~83 " + getString(R.string.string_kcal));
                        break;
                    case 3:
                        tvDaysOfTraining.setText(R.string.string_day_4);
                        tvKcal.setText("~108 " + getString(R.string.string_kcal));
                        break;
                    case 4:
                        tvDaysOfTraining.setText(R.string.string_day_5);
                        tvKcal.setText("~142 " + getString(R.string.string_kcal));
                        break;
                    case 5:
                        tvDaysOfTraining.setText(R.string.string_day_6);
                        tvKcal.setText("~167 " + getString(R.string.string_kcal));
                        break;
                    case 6:
                        tvDaysOfTraining.setText(R.string.string_day_7);
                        tvKcal.setText("~192 " + getString(R.string.string_kcal));
                        break;
                    case 7:
                        tvDaysOfTraining.setText(R.string.string_day_8);
                        tvKcal.setText("~209 " + getString(R.string.string_kcal));
                        break;
                    case 8:
                        tvDaysOfTraining.setText(R.string.string_day_9);
                        tvKcal.setText("~225 " + getString(R.string.string_kcal));
                        break;
                    case 9:
                        tvDaysOfTraining.setText(R.string.string_day_10);
                        tvKcal.setText("~250 " + getString(R.string.string_kcal));
                        break;
                    case 10:
                        tvDaysOfTraining.setText(R.string.string_day_11);
                        tvKcal.setText("~292 " + getString(R.string.string_kcal));
                        break;
                    case 11:
                        tvDaysOfTraining.setText(R.string.string_day_12);
                        tvKcal.setText("~334 " + getString(R.string.string_kcal));
                        break;
                    case 12:
                        tvDaysOfTraining.setText(R.string.string_day_13);
                        tvKcal.setText("~375 " + getString(R.string.string_kcal));
                        break;
                    case 13:
                        tvDaysOfTraining.setText(R.string.string_day_14);
                        tvKcal.setText("~417 " + getString(R.string.string_kcal));
                        break;
                    case 14:
                        tvDaysOfTraining.setText(R.string.string_day_15);
                        tvKcal.setText("~459 " + getString(R.string.string_kcal));
                        break;
                    case 15:
                        tvDaysOfTraining.setText(R.string.string_day_16);
                        tvKcal.setText("~542 " + getString(R.string.string_kcal));
                        break;
                }
                break;
            // Level 2 shows the llAdvanced panel with the level1 drawable and reads the
            // SHARED_ROUND_ADVANCED counter.
            case 2:
                iv_training_main.setImageResource(R.drawable.level1);
                llAdvanced.setVisibility(View.VISIBLE);

                // Like the level above, this level covers counters 0 to 15, which map to days 1 to
                // 16. Any other value leaves the texts as the layout set them.
                advanced = sharedPreferences.getInt("SHARED_ROUND_ADVANCED", advanced);
                switch (advanced) {
                    case 0:
                        tvDaysOfTraining.setText(R.string.string_day_1);
                        // This level's estimates start highest, at ~83 on day 1, and climb to ~751
                        // on day 16.
                        tvKcal.setText("~83 " + getString(R.string.string_kcal));
                        break;
                    case 1:
                        tvDaysOfTraining.setText(R.string.string_day_2);
                        tvKcal.setText("~125 " + getString(R.string.string_kcal));
                        break;
                    case 2:
                        tvDaysOfTraining.setText(R.string.string_day_3);
                        tvKcal.setText("~167 " + getString(R.string.string_kcal));
                        break;
                    case 3:
                        tvDaysOfTraining.setText(R.string.string_day_4);
                        tvKcal.setText("~209 " + getString(R.string.string_kcal));
                        break;
                    case 4:
                        tvDaysOfTraining.setText(R.string.string_day_5);
                        tvKcal.setText("~250 " + getString(R.string.string_kcal));
                        break;
                    case 5:
                        tvDaysOfTraining.setText(R.string.string_day_6);
                        tvKcal.setText("~292 " + getString(R.string.string_kcal));
                        break;
                    case 6:
                        tvDaysOfTraining.setText(R.string.string_day_7);
                        tvKcal.setText("~334 " + getString(R.string.string_kcal));
                        break;
                    case 7:
                        tvDaysOfTraining.setText(R.string.string_day_8);
                        tvKcal.setText("~375 " + getString(R.string.string_kcal));
                        break;
                    case 8:
                        tvDaysOfTraining.setText(R.string.string_day_9);
                        tvKcal.setText("~417 " + getString(R.string.string_kcal));
                        break;
                    case 9:
                        tvDaysOfTraining.setText(R.string.string_day_10);
                        tvKcal.setText("~459 " + getString(R.string.string_kcal));
                        break;
                    case 10:
                        tvDaysOfTraining.setText(R.string.string_day_11);
                        tvKcal.setText("~542 " + getString(R.string.string_kcal));
                        break;
                    case 11:
                        tvDaysOfTraining.setText(R.string.string_day_12);
                        tvKcal.setText("~584 " + getString(R.string.string_kcal));
                        break;
                    case 12:
                        tvDaysOfTraining.setText(R.string.string_day_13);
                        tvKcal.setText("~626 " + getString(R.string.string_kcal));
                        break;
                    case 13:
                        tvDaysOfTraining.setText(R.string.string_day_14);
                        tvKcal.setText("~667 " + getString(R.string.string_kcal));
                        break;
                    case 14:
                        tvDaysOfTraining.setText(R.string.string_day_15);
                        tvKcal.setText("~709 " + getString(R.string.string_kcal));
                        break;
                    case 15:
                        tvDaysOfTraining.setText(R.string.string_day_16);
                        tvKcal.setText("~751 " + getString(R.string.string_kcal));
                        break;
                }
                break;
        }

        // position + 2 maps levels 0, 1 and 2 to challenge positions 2, 3 and 4; for example,
        // level 1 opens challenge 3. Changing this offset changes which challenge
        // TimerChallengeActivity receives.
        btn_start_workout.setOnClickListener(v -> {
            Intent intent = new Intent(WorkoutActivity.this, TimerChallengeActivity.class);
            intent.putExtra("CHALLENGE_POSITION", position + 2);
            startActivity(intent);
        });

    }
}
