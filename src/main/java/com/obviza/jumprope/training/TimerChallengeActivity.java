/*
 * Runs one timed jump-rope session. It is either a countdown whose length comes from the user's
 * saved level in one of four challenge tracks, or an open stopwatch that the user stops by hand.
 * onCreate loads saved progress and weight from the "Jump" preferences, then reads the track
 * number from the launching intent, which picks a countdown length and a calorie figure from fixed
 * tables by weight band. The start button then runs startCountDown or runTimer. A finished
 * countdown goes through the matching save method, which advances that track's level, wrapping to
 * 0 after its last entry, and opens FinishWorkoutActivity; stopping the stopwatch instead derives
 * calories from whole minutes, stores the time and opens the same screen. gettingShared must run
 * before getIntentFromPastPage, because the tables are indexed by the levels and weight it loads.
 */
package com.obviza.jumprope.training;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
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
import com.obviza.jumprope.FinishWorkoutActivity;
import com.obviza.jumprope.R;

import java.util.Locale;

/**
 * Keeps all session state in fields shared by the click handlers, the timer callbacks and the save
 * methods. The handler and the countdown are both created on the main thread, so their callbacks
 * run there too and can update the views directly.
 */
public class TimerChallengeActivity extends AppCompatActivity {
    /**
     * The banner view from the layout; it receives the ad request built in onCreate.
     */
    private AdView mAdView;
    private TextView tv_time_challenge, tv_start_challenge, tv_stop_challenge;
    /**
     * Assigned only in startCountDown; onDestroy cancels it so no tick or finish callback, and so
     * no level save, happens after the activity is destroyed.
     */
    private CountDownTimer countDownTimer;
    private boolean countTimerRun;
    /**
     * Stopwatch count in whole seconds; runTimer's runnable reads it every second and increments
     * it only while running is true, so stopping freezes the shown time without ending the
     * runnable.
     */
    private int seconds = 0;
    /**
     * Stopwatch flag: set true by the start click in stopwatch mode and false by the stop click.
     */
    private boolean running;
    /**
     * Progress values loaded in gettingShared. round_plus_ten and the three trainig_ values are
     * each track's current level and index the tables in getIntentFromPastPage; the round_ values
     * and num_of_plus count completions and are reset together with their level when it wraps;
     * num_of_check counts saved stopwatch results.
     */
    private int trainig_beginner, trainig_intermediate, trainig_advanced, round_beginner, round_intermediate, round_advanced, num_of_plus, num_of_check, round_plus_ten;
    SharedPreferences sharedPreferences;
    /**
     * Name of the preference file that every read and write in this activity uses.
     */
    private static final String SHARED_PREF_NAME = "Jump";
    /**
     * Used as a key, not as a value: saveShared stores the last stopwatch time under this string.
     */
    private static final String SHARED_PREF_RESULT = "00:00";
    /**
     * Set by the stop click: time is the full shown text and best_time_in_minutes is its first two
     * characters.
     */
    private String best_time_in_minutes, time;
    /**
     * first_two_nums is the stopwatch minutes parsed from best_time_in_minutes. calories is the
     * figure sent to FinishWorkoutActivity; it comes from the tables in getIntentFromPastPage for
     * countdowns or from minutes times a rate for the stopwatch, and stays 0 if neither sets it.
     */
    private int first_two_nums,calories;
    /**
     * Track from the launching intent: 0 is the stopwatch, 1 the +10 track, and 2 to 4 the
     * beginner, intermediate and advanced tracks. Any other value matches no start case, so the
     * start button does nothing.
     */
    private int position;
    /**
     * Countdown length. It is set from the tables, then overwritten on each tick with the
     * remaining time so updateTimer can format it. It stays 0 when no table entry matches.
     */
    private long timeLeftInmilliseconds;
    /**
     * Body weight from preferences, 0 when never stored. Every calorie rule splits it into four
     * bands: below 60, 60 to under 70, 70 to under 80, and 80 or more.
     */
    private float weight;
    /**
     * Created in runTimer and cleared in onDestroy, so the once-a-second stopwatch loop ends with
     * the activity.
     */
    private Handler handler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_challenge);
        // Keeps the display awake so the running time stays visible for the whole session, which
        // can last up to 90 minutes in the advanced track.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        //user's buttons and shared preferences
        tv_time_challenge = findViewById(R.id.tv_time_challenge);
        tv_start_challenge = findViewById(R.id.tv_start_challenge);
        tv_stop_challenge = findViewById(R.id.tv_stop_challenge);
        // Must come before getIntentFromPastPage, because the level and weight fields it fills
        // select the duration and calorie entry. With an empty preference file they all read 0,
        // which gives each track's first entry and the lowest weight band.
        gettingShared();

        //get the challenge position from the intent; together with the user's weight it decides the calories
        getIntentFromPastPage();

        // Cases 1 to 4 act the same: they hide the start button so the same countdown cannot be
        // started twice, then run it with the length chosen in getIntentFromPastPage. Nothing here
        // shows the button again, so each visit runs at most one countdown.
        tv_start_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 1: {
                        tv_start_challenge.setVisibility(View.GONE);
                        startCountDown();
                        break;
                    }
                    case 2: {
                        tv_start_challenge.setVisibility(View.GONE);
                        startCountDown();
                        break;
                    }
                    case 3: {
                        tv_start_challenge.setVisibility(View.GONE);
                        startCountDown();
                        break;
                    }
                    case 4: {
                        tv_start_challenge.setVisibility(View.GONE);
                        startCountDown();
                        break;
                    }
                    // Reached when the intent carries no CHALLENGE_POSITION extra. Setting running
                    // before runTimer makes the first pass draw "00:00" and then begin counting;
                    // the stop button is shown only after the loop has started.
                    case 0: {//stopwatch mode
                        running = true;
                        runTimer();
                        tv_start_challenge.setVisibility(View.GONE);
                        tv_stop_challenge.setVisibility(View.VISIBLE);
                        break;

                    }
                }
            }
        });
        // Freezes the count, reads the minutes back from the shown text and turns them into
        // calories with a per-minute rate by weight band. Example: shown "12:40" gives "12", so 12
        // minutes; at weight 72 the rate is 10, giving 120 calories; the 40 seconds are dropped.
        tv_stop_challenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping only clears the flag. runTimer's loop keeps redrawing the frozen time
                // each second until onDestroy removes it.
                running = false;
                // Reads the text rather than the seconds field. runTimer writes minutes
                // zero-padded to two digits and kept below 60, so the first two characters are the
                // minutes.
                time = tv_time_challenge.getText().toString();
                best_time_in_minutes = time.substring(0, 2);//get the number of minutes
                // Parsed in base 10, so a padded value such as "08" becomes 8 and "00" becomes 0,
                // which gives 0 calories for a stop under one minute.
                first_two_nums = Integer.parseInt(best_time_in_minutes);
                // The four band tests do not overlap, so one rate applies: 6, 8, 10 or 11 calories
                // per minute, from lightest to heaviest band.
                if (weight < 60) {
                    calories = first_two_nums * 6;
                }
                if (weight >= 60 & weight < 70) {
                    calories = first_two_nums * 8;
                }
                if (weight >= 70 & weight < 80) {
                    calories = first_two_nums * 10;
                }
                if (weight >= 80) {
                    calories = first_two_nums * 11;
                }
                // saveShared reads the view text again. Because running is already false and the
                // runnable cannot run in the middle of this click handler, it stores the same
                // string that is sent as TIME below.
                saveShared();
                // This path sends TIME and CALORIES but no POSITION, unlike the countdown path,
                // which sends CALORIES and POSITION but no TIME.
                Intent intent = new Intent(getBaseContext(), FinishWorkoutActivity.class);
                intent.putExtra("TIME",time);
                intent.putExtra("CALORIES",calories);
               startActivity(intent);


            }
        });


        //add ad to the user
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // loadAd is called straight after initialize, without waiting for its completion callback,
        // which does nothing; the request uses default options.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // All listener callbacks are empty, so load failures, opens and clicks change nothing on
        // this screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    //handler that changes the time every second
    private void runTimer() {

        // Creates a new Handler
        handler = new Handler();
        // Call the post() method, passing in a new Runnable.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Despite the name, hours holds the seconds within the current hour, so minutes
                // runs from 0 to 59 and the text returns to "00:00" after each hour. Example:
                // seconds 3725 gives 125, then 2 minutes and 5 seconds, shown "02:05".
                int hours = seconds % 3600;
                int minutes = hours / 60;
                int secs = hours % 60;

                // Both parts are zero-padded to two digits, which is what lets the stop handler
                // cut the minutes from the first two characters.
                String time = String.format(Locale.getDefault(),
                        "%02d:%02d", minutes, secs);

                tv_time_challenge.setText(time);

                // The text is refreshed on every pass, but the count grows only while running. The
                // first pass therefore shows 0 and counts it, and after a stop the same value is
                // redrawn.
                if (running) {
                    seconds++;
                }
                // Post code again with a delay of 1 second.
                handler.postDelayed(this, 1000);
            }
        });

    }

    /**
     * Loads saved progress and the weight into fields. The first four reads and the weight read
     * fall back to the fields' own values, which are still 0 at this point, so every missing key
     * reads as 0 (0f for weight).
     */
    private void gettingShared() {

        // Kept in the field because saveShared later writes through this same instance.
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        round_plus_ten = sharedPreferences.getInt("SHARED_PREF_PLUS_TEN", round_plus_ten);
        trainig_beginner = sharedPreferences.getInt("SHARED_TRAINING_BEGINNER", trainig_beginner);
        trainig_intermediate = sharedPreferences.getInt("SHARED_TRAINING_INTERMEDIATE", trainig_intermediate);
        trainig_advanced = sharedPreferences.getInt("SHARED_TRAINING_ADVANCED", trainig_advanced);
        round_beginner = sharedPreferences.getInt("SHARED_ROUND_BEGINNER", 0);
        round_intermediate = sharedPreferences.getInt("SHARED_ROUND_INTERMEDIATE", 0);
        round_advanced = sharedPreferences.getInt("SHARED_ROUND_ADVANCED", 0);
        num_of_plus = sharedPreferences.getInt("SHARED_NUM_OF_PLUS", 0);
        num_of_check = sharedPreferences.getInt("SHARED_NUM_OF_CHECK", 0);
        weight = sharedPreferences.getFloat("SHARED_WEIGHT", weight);

    }

    /**
     * Records a stopwatch result: it bumps the check count and stores the shown time. apply
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    private void saveShared() {
        num_of_check++;
        //save the result time to shared
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is the constant's text, so each result replaces the previous one rather than
        // adding to a history.
        editor.putString(SHARED_PREF_RESULT, tv_time_challenge.getText().toString());
        editor.putInt("SHARED_NUM_OF_CHECK", num_of_check);
        editor.apply();
    }


    //stop running the countdown timer and the stopwatch when the user leaves the page
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this cancel, a countdown still running would reach onFinish after the activity
        // is gone, saving a level and opening the finish screen anyway.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            // Passing null removes every pending post on this handler, which ends runTimer's
            // self-reposting loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Turns the track number from the intent into the countdown length and the start text, and
     * picks a calorie figure by the track's stored level and the weight band. The tables are fixed
     * literals that grow roughly in step with minutes. For weight under 60, 10 minutes gives 64,
     * 20 minutes gives 128 and 40 minutes gives 257.
     */
    private void getIntentFromPastPage() {
        // Falls back to the field's value, 0, when the extra is missing. That selects stopwatch
        // mode: none of the four blocks below runs, and no length or calories are set.
        position = getIntent().getIntExtra("CHALLENGE_POSITION", position);

        // +10 track: round_plus_ten 0 to 5 gives 10 to 60 minutes in 10-minute steps.
        // saveRoundPlus wraps the level to 0 on reaching 6, so saved values stay in range; a value
        // outside it matches no case, leaving the length at 0 and the text unchanged.
        if (position == 1) {//+10 challenge
            switch (round_plus_ten) {
                case 0:
                    // 600000 is 10 × 60 × 1000. In every case the millisecond length and the text
                    // must describe the same time, so they have to be changed together.
                    timeLeftInmilliseconds = 600000;//10 min
                    // Set now so the full length shows before start; updateTimer writes the same
                    // "m:ss" form once ticks begin.
                    tv_time_challenge.setText("10:00");
                    // Same band split as the stop handler; only one of the four tests matches a
                    // given weight, so their order has no effect.
                    if(weight<60){
                        calories=64;
                    }
                    if(weight>=60 & weight<70){
                        calories=83;
                    }
                    if(weight>=70 & weight<80){
                        calories=96;
                    }
                    if(weight>=80){
                        calories=109;
                    }
                    break;
                case 1:
                    timeLeftInmilliseconds = 1200000;//20 min
                    tv_time_challenge.setText("20:00");
                    if(weight<60){
                        calories=128;
                    }
                    if(weight>=60 & weight<70){
                        calories=167;
                    }
                    if(weight>=70 & weight<80){
                        calories=193;
                    }
                    if(weight>=80){
                        calories=218;
                    }
                    break;

                case 2:
                    timeLeftInmilliseconds = 1800000;//30 minute
                    tv_time_challenge.setText("30:00");
                    if(weight<60){
                        calories=194;
                    }
                    if(weight>=60 & weight<70){
                        calories=250;
                    }
                    if(weight>=70 & weight<80){
                        calories=289;
                    }
                    if(weight>=80){
                        calories=327;
                    }
                    break;

                case 3:
                    timeLeftInmilliseconds = 2400000;//40 min
                    tv_time_challenge.setText("40:00");
                    if(weight<60){
                        calories=257;
                    }
                    if(weight>=60 & weight<70){
                        calories=334;
                    }
                    if(weight>=70 & weight<80){
                        calories=385;
                    }
                    if(weight>=80){
                        calories=436;
                    }
                    break;

                case 4:
                    timeLeftInmilliseconds = 3000000;//50 min
                    tv_time_challenge.setText("50:00");
                    if(weight<60){
                        calories=321;
                    }
                    if(weight>=60 & weight<70){
                        calories=417;
                    }
                    if(weight>=70 & weight<80){
                        calories=481;
                    }
                    if(weight>=80){
                        calories=545;
                    }
                    break;

                case 5:
                    timeLeftInmilliseconds = 3600000;//60 min
                    tv_time_challenge.setText("60:00");
                    if(weight<60){
                        calories=385;
                    }
                    if(weight>=60 & weight<70){
                        calories=542;
                    }
                    if(weight>=70 & weight<80){
                        calories=578;
                    }
                    if(weight>=80){
                        calories=655;
                    }
                    break;
            }


        }
        // Beginner track: 15 levels, 0 to 14, from 1 to 30 minutes, with levels 3 and 4 both
        // lasting 5 minutes. saveBeginner wraps at 15, which keeps the saved level within these
        // cases.
        if (position == 2) {//beginner challenge
            switch (trainig_beginner) {

                case 0:
                    timeLeftInmilliseconds = 60000;//1  min
                    tv_time_challenge.setText("1:00");
                    if(weight<60){
                        calories=6;
                    }
                    if(weight>=60 & weight<70){
                        calories=8;
                    }
                    if(weight>=70 & weight<80){
                        calories=10;
                    }
                    if(weight>=80){
                        calories=11;
                    }
                    break;
                case 1:
                    timeLeftInmilliseconds = 120000;//2  min
                    tv_time_challenge.setText("2:00");
                    if(weight<60){
                        calories=13;
                    }
                    if(weight>=60 & weight<70){
                        calories=17;
                    }
                    if(weight>=70 & weight<80){
                        calories=19;
                    }
                    if(weight>=80){
                        calories=22;
                    }
                    break;
                case 2:
                    timeLeftInmilliseconds = 180000;//3  min
                    tv_time_challenge.setText("3:00");
                    if(weight<60){
                        calories=19;
                    }
                    if(weight>=60 & weight<70){
                        calories=25;
                    }
                    if(weight>=70 & weight<80){
                        calories=29;
                    }
                    if(weight>=80){
                        calories=33;
                    }
                    break;

                case 3:
                    timeLeftInmilliseconds = 300000;//5  min
                    tv_time_challenge.setText("5:00");
                    if(weight<60){
                        calories=32;
                    }
                    if(weight>=60 & weight<70){
                        calories=42;
                    }
                    if(weight>=70 & weight<80){
                        calories=48;
                    }
                    if(weight>=80){
                        calories=55;
                    }
                    break;
                case 4:
                    timeLeftInmilliseconds = 300000;//5  min
                    tv_time_challenge.setText("5:00");
                    if(weight<60){
                        calories=32;
                    }
                    if(weight>=60 & weight<70){
                        calories=42;
                    }
                    if(weight>=70 & weight<80){
                        calories=48;
                    }
                    if(weight>=80){
                        calories=55;
                    }
                    break;

                case 5:
                    timeLeftInmilliseconds = 420000;//7  min
                    tv_time_challenge.setText("7:00");
                    if(weight<60){
                        calories=45;
                    }
                    if(weight>=60 & weight<70){
                        calories=58;
                    }
                    if(weight>=70 & weight<80){
                        calories=67;
                    }
                    if(weight>=80){
                        calories=76;
                    }
                    break;

                case 6:
                    timeLeftInmilliseconds = 600000;//10  min
                    tv_time_challenge.setText("10:00");
                    if(weight<60){
                        calories=64;
                    }
                    if(weight>=60 & weight<70){
                        calories=83;
                    }
                    if(weight>=70 & weight<80){
                        calories=96;
                    }
                    if(weight>=80){
                        calories=109;
                    }
                    break;
                case 7:
                    timeLeftInmilliseconds = 780000;//13  min
                    tv_time_challenge.setText("13:00");
                    if(weight<60){
                        calories=83;
                    }
                    if(weight>=60 & weight<70){
                        calories=108;
                    }
                    if(weight>=70 & weight<80){
                        calories=125;
                    }
                    if(weight>=80){
                        calories=142;
                    }
                    break;
                case 8:
                    timeLeftInmilliseconds = 900000;//15  min
                    tv_time_challenge.setText("15:00");
                    if(weight<60){
                        calories=96;
                    }
                    if(weight>=60 & weight<70){
                        calories=125;
                    }
                    if(weight>=70 & weight<80){
                        calories=144;
                    }
                    if(weight>=80){
                        calories=164;
                    }
                    break;
                case 9:
                    timeLeftInmilliseconds = 1020000;//17  min
                    tv_time_challenge.setText("17:00");
                    if(weight<60){
                        calories=109;
                    }
                    if(weight>=60 & weight<70){
                        calories=142;
                    }
                    if(weight>=70 & weight<80){
                        calories=164;
                    }
                    if(weight>=80){
                        calories=185;
                    }
                    break;
                case 10:
                    timeLeftInmilliseconds = 1200000;//20  min
                    tv_time_challenge.setText("20:00");
                    if(weight<60){
                        calories=128;
                    }
                    if(weight>=60 & weight<70){
                        calories=167;
                    }
                    if(weight>=70 & weight<80){
                        calories=193;
                    }
                    if(weight>=80){
                        calories=218;
                    }
                    break;
                case 11:
                    timeLeftInmilliseconds = 1380000;//23  min
                    tv_time_challenge.setText("23:00");
                    if(weight<60){
                        calories=148;
                    }
                    if(weight>=60 & weight<70){
                        calories=192;
                    }
                    if(weight>=70 & weight<80){
                        calories=221;
                    }
                    if(weight>=80){
                        calories=251;
                    }
                    break;
                case 12:
                    timeLeftInmilliseconds = 1500000;//25  min
                    tv_time_challenge.setText("25:00");
                    if(weight<60){
                        calories=160;
                    }
                    if(weight>=60 & weight<70){
                        calories=209;
                    }
                    if(weight>=70 & weight<80){
                        calories=241;
                    }
                    if(weight>=80){
                        calories=273;
                    }
                    break;
                case 13:
                    timeLeftInmilliseconds = 1620000;//27  min
                    tv_time_challenge.setText("27:00");
                    if(weight<60){
                        calories=173;
                    }
                    if(weight>=60 & weight<70){
                        calories=225;
                    }
                    if(weight>=70 & weight<80){
                        calories=260;
                    }
                    if(weight>=80){
                        calories=295;
                    }
                    break;
                case 14:
                    timeLeftInmilliseconds = 1800000;//30  min
                    tv_time_challenge.setText("30:00");
                    if(weight<60){
                        calories=193;
                    }
                    if(weight>=60 & weight<70){
                        calories=250;
                    }
                    if(weight>=70 & weight<80){
                        calories=289;
                    }
                    if(weight>=80){
                        calories=327;
                    }
                    break;
                // For a level outside 0 to 14, only the in-memory level is reset; nothing is saved
                // here and no length or calories are set, so the length stays 0.
                default:
                    trainig_beginner = 0;
                    break;
                }



        }
        // Intermediate track: 16 levels, 0 to 15, from 5 to 60 minutes in uneven steps;
        // saveIntermediate wraps at 16 to match.
        if(position==3){//intermediate challenge
            switch (trainig_intermediate) {

                case 0:
                    timeLeftInmilliseconds = 300000;//5  min
                    tv_time_challenge.setText("5:00");
                    if(weight<60){
                        calories=32;
                    }
                    if(weight>=60 & weight<70){
                        calories=42;
                    }
                    if(weight>=70 & weight<80){
                        calories=48;
                    }
                    if(weight>=80){
                        calories=55;
                    }
                    break;
                case 1:
                    timeLeftInmilliseconds = 420000;//7  min
                    tv_time_challenge.setText("7:00");
                    if(weight<60){
                        calories=45;
                    }
                    if(weight>=60 & weight<70){
                        calories=58;
                    }
                    if(weight>=70 & weight<80){
                        calories=67;
                    }
                    if(weight>=80){
                        calories=76;
                    }
                    break;
                case 2:
                    timeLeftInmilliseconds = 600000;//10  min
                    tv_time_challenge.setText("10:00");
                    if(weight<60){
                        calories=64;
                    }
                    if(weight>=60 & weight<70){
                        calories=83;
                    }
                    if(weight>=70 & weight<80){
                        calories=96;
                    }
                    if(weight>=80){
                        calories=109;
                    }
                    break;

                case 3:
                    timeLeftInmilliseconds = 780000;//13  min
                    tv_time_challenge.setText("13:00");
                    if(weight<60){
                        calories=83;
                    }
                    if(weight>=60 & weight<70){
                        calories=108;
                    }
                    if(weight>=70 & weight<80){
                        calories=125;
                    }
                    if(weight>=80){
                        calories=142;
                    }
                    break;
                case 4:
                    timeLeftInmilliseconds = 1020000;//17  min
                    tv_time_challenge.setText("17:00");
                    if(weight<60){
                        calories=109;
                    }
                    if(weight>=60 & weight<70){
                        calories=142;
                    }
                    if(weight>=70 & weight<80){
                        calories=164;
                    }
                    if(weight>=80){
                        calories=185;
                    }
                    break;

                case 5:
                    timeLeftInmilliseconds = 1200000;//20  min
                    tv_time_challenge.setText("20:00");
                    if(weight<60){
                        calories=128;
                    }
                    if(weight>=60 & weight<70){
                        calories=167;
                    }
                    if(weight>=70 & weight<80){
                        calories=193;
                    }
                    if(weight>=80){
                        calories=218;
                    }
                    break;

                case 6:
                    timeLeftInmilliseconds = 1380000;//23  min
                    tv_time_challenge.setText("23:00");
                    if(weight<60){
                        calories=148;
                    }
                    if(weight>=60 & weight<70){
                        calories=192;
                    }
                    if(weight>=70 & weight<80){
                        calories=221;
                    }
                    if(weight>=80){
                        calories=251;
                    }
                    break;
                case 7:
                    timeLeftInmilliseconds = 1500000;//25  min
                    tv_time_challenge.setText("25:00");
                    if(weight<60){
                        calories=160;
                    }
                    if(weight>=60 & weight<70){
                        calories=209;
                    }
                    if(weight>=70 & weight<80){
                        calories=241;
                    }
                    if(weight>=80){
                        calories=273;
                    }
                    break;
                case 8:
                    timeLeftInmilliseconds = 1620000;//27  min
                    tv_time_challenge.setText("27:00");
                    if(weight<60){
                        calories=173;
                    }
                    if(weight>=60 & weight<70){
                        calories=225;
                    }
                    if(weight>=70 & weight<80){
                        calories=260;
                    }
                    if(weight>=80){
                        calories=295;
                    }
                    break;
                case 9:
                    timeLeftInmilliseconds = 1800000;//30  min
                    tv_time_challenge.setText("30:00");
                    if(weight<60){
                        calories=193;
                    }
                    if(weight>=60 & weight<70){
                        calories=250;
                    }
                    if(weight>=70 & weight<80){
                        calories=289;
                    }
                    if(weight>=80){
                        calories=327;
                    }
                    break;
                case 10:
                    timeLeftInmilliseconds = 2100000;//35  min
                    tv_time_challenge.setText("35:00");
                    if(weight<60){
                        calories=225;
                    }
                    if(weight>=60 & weight<70){
                        calories=292;
                    }
                    if(weight>=70 & weight<80){
                        calories=337;
                    }
                    if(weight>=80){
                        calories=382;
                    }
                    break;
                case 11:
                    timeLeftInmilliseconds = 2400000;//40  min
                    tv_time_challenge.setText("40:00");
                    if(weight<60){
                        calories=257;
                    }
                    if(weight>=60 & weight<70){
                        calories=334;
                    }
                    if(weight>=70 & weight<80){
                        calories=385;
                    }
                    if(weight>=80){
                        calories=436;
                    }
                    break;
                case 12:
                    timeLeftInmilliseconds = 2700000;//45  min
                    tv_time_challenge.setText("45:00");
                    if(weight<60){
                        calories=289;
                    }
                    if(weight>=60 & weight<70){
                        calories=375;
                    }
                    if(weight>=70 & weight<80){
                        calories=433;
                    }
                    if(weight>=80){
                        calories=491;
                    }
                    break;
                case 13:
                    timeLeftInmilliseconds = 3000000;//50  min
                    tv_time_challenge.setText("50:00");
                    if(weight<60){
                        calories=321;
                    }
                    if(weight>=60 & weight<70){
                        calories=417;
                    }
                    if(weight>=70 & weight<80){
                        calories=481;
                    }
                    if(weight>=80){
                        calories=545;
                    }
                    break;
                case 14:
                    timeLeftInmilliseconds = 3300000;//55  min
                    tv_time_challenge.setText("55:00");
                    if(weight<60){
                        calories=353;
                    }
                    if(weight>=60 & weight<70){
                        calories=459;
                    }
                    if(weight>=70 & weight<80){
                        calories=529;
                    }
                    if(weight>=80){
                        calories=600;
                    }
                    break;

                case 15:
                    timeLeftInmilliseconds = 3600000;//60  min
                    tv_time_challenge.setText("60:00");
                    if(weight<60){
                        calories=385;
                    }
                    if(weight>=60 & weight<70){
                        calories=542;
                    }
                    if(weight>=70 & weight<80){
                        calories=578;
                    }
                    if(weight>=80){
                        calories=655;
                    }
                    break;
                // Same as the beginner default: the in-memory level is reset only, with no length,
                // calories or save.
                default:
                    trainig_intermediate = 0;
                    break;
            }
        }
        // Advanced track: 17 levels, 0 to 16, from 10 to 90 minutes in 5-minute steps;
        // saveAdvanced wraps at 17 to match.
        if(position==4){//advanced challenge
            switch (trainig_advanced) {

                case 0:

                    timeLeftInmilliseconds = 600000;//10  min
                    tv_time_challenge.setText("10:00");
                    if(weight<60) {
                        calories = 64;
                    }
                    if(weight>=60 & weight<70){
                        calories = 83;
                    }
                    if(weight>=70 & weight<80){
                        calories = 96;
                    }
                    if(weight>=80){
                        calories = 109;
                    }
                    break;
                case 1:

                    timeLeftInmilliseconds = 900000;//15  min
                    tv_time_challenge.setText("15:00");
                    if(weight<60){
                        calories = 96;
                    }
                    if(weight>=60 & weight<70){
                        calories = 125;
                    }
                    if(weight>=70 & weight<80){
                        calories = 144;
                    }
                    if(weight>=80){
                        calories = 164;
                    }
                    break;
                case 2:

                    timeLeftInmilliseconds = 1200000;//20  min
                    tv_time_challenge.setText("20:00");
                    if(weight<60){
                        calories = 128;
                    }
                    if(weight>=60 & weight<70){
                        calories = 167;
                    }
                    if(weight>=70 & weight<80){
                        calories = 193;
                    }
                    if(weight>=80){
                        calories = 218;
                    }
                    break;
                case 3:

                    timeLeftInmilliseconds = 1500000;//25  min
                    tv_time_challenge.setText("25:00");
                    if(weight<60){
                        calories = 160;
                    }
                    if(weight>=60 & weight<70){
                        calories = 209;
                    }
                    if(weight>=70 & weight<80){
                        calories = 241;
                    }
                    if(weight>=80){
                        calories = 273;
                    }
                    break;
                case 4:

                    timeLeftInmilliseconds = 1800000;//30  min
                    tv_time_challenge.setText("30:00");
                    if(weight<60){
                        calories = 193;
                    }
                    if(weight>=60 & weight<70){
                        calories = 250;
                    }
                    if(weight>=70 & weight<80){
                        calories = 289;
                    }
                    if(weight>=80){
                        calories = 327;
                    }
                    break;
                case 5:

                    timeLeftInmilliseconds = 2100000;//35  min
                    tv_time_challenge.setText("35:00");
                    if(weight<60){
                        calories = 225;
                    }
                    if(weight>=60 & weight<70){
                        calories = 292;
                    }
                    if(weight>=70 & weight<80){
                        calories = 337;
                    }
                    if(weight>=80){
                        calories = 382;
                    }
                    break;
                case 6:

                    timeLeftInmilliseconds = 2400000;//40  min
                    tv_time_challenge.setText("40:00");
                    if(weight<60){
                        calories = 257;
                    }
                    if(weight>=60 & weight<70){
                        calories = 334;
                    }
                    if(weight>=70 & weight<80){
                        calories = 385;
                    }
                    if(weight>=80){
                        calories = 436;
                    }
                    break;
                case 7:

                    timeLeftInmilliseconds = 2700000;//45  min
                    tv_time_challenge.setText("45:00");
                    if(weight<60){
                        calories = 289;
                    }
                    if(weight>=60 & weight<70){
                        calories = 375;
                    }
                    if(weight>=70 & weight<80){
                        calories = 433;
                    }
                    if(weight>=80){
                        calories = 491;
                    }
                    break;

                case 8:
                    timeLeftInmilliseconds = 3000000;//50  min
                    tv_time_challenge.setText("50:00");
                    if(weight<60){
                        calories = 321;
                    }
                    if(weight>=60 & weight<70){
                        calories = 417;
                    }
                    if(weight>=70 & weight<80){
                        calories = 481;
                    }
                    if(weight>=80){
                        calories = 545;
                    }
                    break;
                case 9:

                    timeLeftInmilliseconds = 3300000;//55  min
                    tv_time_challenge.setText("55:00");
                    if(weight<60){
                        calories = 353;
                    }
                    if(weight>=60 & weight<70){
                        calories = 459;
                    }
                    if(weight>=70 & weight<80){
                        calories = 529;
                    }
                    if(weight>=80){
                        calories = 600;
                    }
                    break;
                case 10:

                    timeLeftInmilliseconds = 3600000;//60  min
                    tv_time_challenge.setText("60:00");
                    if(weight<60){
                        calories = 385;
                    }
                    if(weight>=60 & weight<70){
                        calories = 542;
                    }
                    if(weight>=70 & weight<80){
                        calories = 578;
                    }
                    if(weight>=80){
                        calories = 655;
                    }
                    break;
                case 11:

                    timeLeftInmilliseconds = 3900000;//65  min
                    tv_time_challenge.setText("65:00");
                    if(weight<60){
                        calories = 417;
                    }
                    if(weight>=60 & weight<70){
                        calories = 542;
                    }
                    if(weight>=70 & weight<80){
                        calories = 626;
                    }
                    if(weight>=80){
                        calories = 709;
                    }
                    break;
                case 12:

                    timeLeftInmilliseconds = 4200000;//70  min
                    tv_time_challenge.setText("70:00");
                    if(weight<60){
                        calories = 449;
                    }
                    if(weight>=60 & weight<70){
                        calories = 584;
                    }
                    if(weight>=70 & weight<80){
                        calories = 674;
                    }
                    if(weight>=80){
                        calories = 764;
                    }
                    break;
                case 13:

                    timeLeftInmilliseconds = 4500000;//75  min
                    tv_time_challenge.setText("75:00");
                    if(weight<60){
                        calories = 481;
                    }
                    if(weight>=60 & weight<70){
                        calories = 626;
                    }
                    if(weight>=70 & weight<80){
                        calories = 722;
                    }
                    if(weight>=80){
                        calories = 818;
                    }
                    break;
                case 14:

                    timeLeftInmilliseconds = 4800000;//80  min
                    tv_time_challenge.setText("80:00");
                    if(weight<60){
                        calories = 513;
                    }
                    if(weight>=60 & weight<70){
                        calories = 667;
                    }
                    if(weight>=70 & weight<80){
                        calories = 770;
                    }
                    if(weight>=80){
                        calories =873;
                    }
                    break;
                case 15:

                    timeLeftInmilliseconds = 5100000;//85  min
                    tv_time_challenge.setText("85:00");
                    if(weight<60){
                        calories = 545;
                    }
                    if(weight>=60 & weight<70){
                        calories = 709;
                    }
                    if(weight>=70 & weight<80){
                        calories =818;
                    }
                    if(weight>=80){
                        calories = 927;
                    }
                    break;
                case 16:

                    timeLeftInmilliseconds = 5400000;//90  min
                    tv_time_challenge.setText("90:00");
                    if(weight<60){
                        calories = 578;
                    }
                    if(weight>=60 & weight<70){
                        calories= 751;
                    }
                    if(weight>=70 & weight<80){
                        calories = 866;
                    }
                    if(weight>=80){
                        calories = 982;
                    }
                    break;

                // Same as the other defaults: the in-memory level is reset only, and the length
                // stays at its prior value.
                default:
                    trainig_advanced = 0;
                    break;
            }

        }

    }

    //count down the challenge time and save the progress when it ends
    private void startCountDown() {
        // The 1000 ms interval calls onTick about once a second with the time left; the timer is
        // built on the main thread, so its callbacks update views directly.
        countDownTimer = new CountDownTimer(timeLeftInmilliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Stored back into the field because updateTimer takes no argument and formats
                // whatever this field holds.
                timeLeftInmilliseconds = millisUntilFinished;
                updateTimer();

            }

            @Override
            public void onFinish() {
                // Each track finishes through its own save step. For position 1 the finish screen
                // is opened here; for 2 to 4 it is opened inside the save method. All of them send
                // the calories chosen before the start, not a value measured from the session,
                // together with POSITION.
                if(position==1){
                    saveRoundPlus();
                    Intent intent = new Intent(getBaseContext(), FinishWorkoutActivity.class);
                    intent.putExtra("CALORIES",calories);
                    intent.putExtra("POSITION",position);
                    startActivity(intent);

                }
                if (position==2){
                    saveBeginner();
                }
                if (position==3){
                    saveIntermediate();
                }
                if (position==4){
                    saveAdvanced();
                }
            }
        }.start();
        countTimerRun = true;
    }

    /**
     * Formats the remaining milliseconds as "m:ss" with unpadded minutes, matching start texts
     * such as "1:00". Example: 65,500 ms gives minute 1 and 5,500 / 1000 = 5 seconds, shown
     * "1:05".
     */
    private void updateTimer() {
        // The cast applies to timeLeftInmilliseconds before the division. The longest length,
        // 5,400,000 ms, fits in an int, so no value is lost.
        int minute = (int) timeLeftInmilliseconds / 60000;
        // This local seconds shadows the stopwatch field, so the countdown never changes the
        // stopwatch count.
        int seconds = (int) timeLeftInmilliseconds % 60000 / 1000;
        String timeLeftText;
        timeLeftText = "" + minute;
        timeLeftText += ":";
        // Pads single-digit seconds, so 5 becomes "05" and the width stays fixed.
        if (seconds < 10) timeLeftText += "0";
        timeLeftText += seconds;
        tv_time_challenge.setText(timeLeftText);
    }

    /**
     * Advances the +10 track after a finished countdown. The level and the completion count rise
     * together, and both return to 0 once the level reaches 6, one past the last table entry. For
     * example, level 5 becomes 6 and then 0, so the next visit starts at 10 minutes again.
     */
    private void saveRoundPlus() {
        round_plus_ten++;
        num_of_plus++;
        // Uses >= rather than ==, so a saved value already past the end also restarts at 0 on the
        // next completion.
        if (round_plus_ten >= 6) {
            round_plus_ten = 0;
            num_of_plus = 0;
        }
        //save +10 progress to shared
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SHARED_PREF_PLUS_TEN", round_plus_ten);
        editor.putInt("SHARED_NUM_OF_PLUS", num_of_plus);
        editor.apply();

    }

    /**
     * Advances the beginner track and wraps both values at 15, so level 14 (30 minutes) is
     * followed by level 0 (1 minute). It then opens the finish screen with the preselected
     * calories and the position.
     */
    private void saveBeginner() {
        trainig_beginner++;
        round_beginner++;
        if (trainig_beginner >= 15) {
            trainig_beginner = 0;
            round_beginner=0;
        }
        //save beginner progress to shared
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SHARED_TRAINING_BEGINNER", trainig_beginner);
        editor.putInt("SHARED_ROUND_BEGINNER",round_beginner);
        editor.apply();
        // apply has already updated the in-memory preferences, so later reads of this file in the
        // same process see the new level even before the disk write ends.
        Intent intent = new Intent(getBaseContext(), FinishWorkoutActivity.class);
        intent.putExtra("CALORIES",calories);
        intent.putExtra("POSITION",position);
        startActivity(intent);
    }

    /**
     * Advances the intermediate track and wraps at 16, so level 15 (60 minutes) is followed by
     * level 0 (5 minutes). It then opens the finish screen in the same way as saveBeginner.
     */
    private void saveIntermediate() {
        trainig_intermediate++;
        round_intermediate++;
        if (trainig_intermediate >= 16) {
            trainig_intermediate = 0;
            round_intermediate=0;
        }
        //save intermediate progress to shared
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SHARED_TRAINING_INTERMEDIATE", trainig_intermediate);
        editor.putInt("SHARED_ROUND_INTERMEDIATE",round_intermediate);
        editor.apply();
        Intent intent = new Intent(getBaseContext(), FinishWorkoutActivity.class);
        intent.putExtra("CALORIES",calories);
        intent.putExtra("POSITION",position);
        startActivity(intent);
    }

    /**
     * Advances the advanced track and wraps at 17, so level 16 (90 minutes) is followed by level 0
     * (10 minutes). It then opens the finish screen in the same way as the other save methods.
     */
    private void saveAdvanced() {
        trainig_advanced++;
        round_advanced++;
        if (trainig_advanced >= 17) {
            trainig_advanced = 0;
            round_advanced =0;
        }
        //save advanced progress to shared
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("SHARED_TRAINING_ADVANCED", trainig_advanced);
        editor.putInt("SHARED_ROUND_ADVANCED",round_advanced);
        editor.apply();
        Intent intent = new Intent(getBaseContext(), FinishWorkoutActivity.class);
        intent.putExtra("CALORIES",calories);
        intent.putExtra("POSITION",position);
        startActivity(intent);
   
    }


}
