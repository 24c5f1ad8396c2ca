/*
 * Shows the end-of-workout screen: it reads the calories, position and elapsed time sent by the
 * launching screen, adds the calories to a running total kept in the "Jump" preferences, and lets
 * the user rate the workout, record a body weight and schedule a reminder. getSharedPref opens the
 * preferences that saveCalories and saveWeight later write to, so it must run before either of
 * them. Each reminder option sets notify_time and opens a dialog. Accepting the dialog creates the
 * notification channel and sets a one-shot alarm that fires ReminderBroadcast. Both the main
 * button and the back key return to MainActivity.
 */
package com.obviza.jumprope;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class FinishWorkoutActivity extends AppCompatActivity
        implements OnUserEarnedRewardListener {
    private TextView tv_calories, tv_time, btn_main;
    private int calories, position;
    /**
     * Running total of calories across workouts: loaded from preferences, raised by this workout's
     * calories, then written back.
     */
    private int sum_of_calories;
    private int round_plus_ten, trainig_beginner, trainig_intermediate, trainig_advanced;
    /**
     * The three rating icons show the chosen rating only through their images; the choice is never
     * stored.
     */
    private ImageView iv_bad, iv_good, iv_normal;
    private String time;
    private String TAG = "FinishWorkoutActivity";
    private CardView ll_weight;
    private EditText et_final_workout_weight;
    private Button btn_weight;
    private float weight;
    private float numWeightMin, numWeightMax;
    /**
     * Stored extremes kept as strings; the default "0.0" marks that no weight has been recorded
     * yet.
     */
    private String weightMin, weightMax;
    private TextView remind_in_12, remind_in_24, remind_in_36, remind_in_48;
    // reminder delay in seconds
    private int notify_time = 0;
    /**
     * Null until getSharedPref runs; saveCalories and saveWeight both rely on it.
     */
    SharedPreferences sharedPreferences;
    private static final String SHARED_PREF_NAME = "Jump";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views first, then stored values, then intent extras (which override the
        // stored position). The total needs the stored sum and the new calories before it is
        // saved, and it is saved only on the first creation, so a recreated screen does not add
        // the same workout again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_workout);
        init();
        getSharedPref();
        getIntentFromChallengePage();
        gettingCalories();
        sumOfCalories();
        // Shows only this workout's calories, not the running total.
        tv_calories.setText(String.valueOf(calories));
        if (savedInstanceState == null) {
            saveCalories();
        }
        tv_time.setText(time);

        // Routed through onBackPressed so the button and the back key leave the screen the same
        // way.
        btn_main.setOnClickListener(view->{
            onBackPressed();
        });

        // Each rating click lights its own icon yellow and resets the other two to white.
        iv_bad.setOnClickListener(view -> {
            iv_bad.setImageResource(R.drawable.bad_yellow);
            iv_normal.setImageResource(R.drawable.neutral_white);
            iv_good.setImageResource(R.drawable.smile_white);


        });

        iv_normal.setOnClickListener(view -> {
            iv_bad.setImageResource(R.drawable.bad_white);
            iv_normal.setImageResource(R.drawable.neutral_yellow);
            iv_good.setImageResource(R.drawable.smile_white);
        });

        iv_good.setOnClickListener(view -> {
            iv_bad.setImageResource(R.drawable.bad_white);
            iv_normal.setImageResource(R.drawable.neutral_white);
            iv_good.setImageResource(R.drawable.smile_yellow);
        });

        btn_weight.setOnClickListener(view -> {

            // Empty input records 1.0. Non-empty text is parsed as a float, with a comma read as
            // the decimal point; text that is no number, such as ".", saves nothing.
            if (et_final_workout_weight.getText().toString().isEmpty()) {
                weight = 1F;
            } else {
                try {
                    weight = Float.parseFloat(et_final_workout_weight.getText().toString().replace(',', '.'));
                } catch (NumberFormatException e) {
                    return;
                }
            }
            // The weight is saved before the card is hidden. A failed parse returns early, so the
            // card stays visible for another try.
            saveWeight(weight);
            ll_weight.setVisibility(View.GONE);

        });


        // The four options share one pattern: set the delay, highlight the chosen option in blue,
        // reset the others to black, then ask for confirmation. The delays are 43200 s for 12 h,
        // 86400 s for 24 h, 129600 s for 36 h and 172800 s for 48 h.
        remind_in_12.setOnClickListener(view->{
            notify_time = 43200;
            remind_in_12.setTextColor(getColor(R.color.color_middle_blue));
            remind_in_24.setTextColor(getColor(R.color.black));
            remind_in_36.setTextColor(getColor(R.color.black));
            remind_in_48.setTextColor(getColor(R.color.black));
            alertNotify();

        });

        remind_in_24.setOnClickListener(view->{
            notify_time = 86400;
            remind_in_12.setTextColor(getColor(R.color.black));
            remind_in_24.setTextColor(getColor(R.color.color_middle_blue));
            remind_in_36.setTextColor(getColor(R.color.black));
            remind_in_48.setTextColor(getColor(R.color.black));
            alertNotify();

        });



        remind_in_36.setOnClickListener(view->{
            notify_time = 129600;
            remind_in_12.setTextColor(getColor(R.color.black));
            remind_in_24.setTextColor(getColor(R.color.black));
            remind_in_36.setTextColor(getColor(R.color.color_middle_blue));
            remind_in_48.setTextColor(getColor(R.color.black));
            alertNotify();

        });

        remind_in_48.setOnClickListener(view->{
            notify_time = 172800;
            remind_in_12.setTextColor(getColor(R.color.black));
            remind_in_24.setTextColor(getColor(R.color.black));
            remind_in_36.setTextColor(getColor(R.color.black));
            remind_in_48.setTextColor(getColor(R.color.color_middle_blue));
            alertNotify();
        });
    }

    /**
     * Always stores the weight as the current one. It raises WEIGHT_MAX only when exceeded and
     * lowers WEIGHT_MIN only when undercut or unset. Example: with both stored values at "0.0", 70
     * becomes both max and min; a later 68 leaves the max at 70 and sets the min to 68.
     */
    private void saveWeight(float weight) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        numWeightMin = Float.parseFloat(weightMin);
        numWeightMax = Float.parseFloat(weightMax);

        editor.putFloat("SHARED_WEIGHT", weight);
        if (weight > numWeightMax) {
            editor.putString("WEIGHT_MAX", String.valueOf(weight));
        }
        // The 0.0 check is what lets a first positive weight become the minimum, since it could
        // never be below 0.0.
        if (numWeightMin == 0.0) {
            editor.putString("WEIGHT_MIN", String.valueOf(weight));
        } else if (numWeightMin > weight) {
            editor.putString("WEIGHT_MIN", String.valueOf(weight));
        }

        editor.apply();
    }

    private void alertNotify() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.string_reminder);
        builder.setPositiveButton(R.string.string_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Creates the channel before scheduling, because on Android 8.0 and later a
                // notification can only be posted to an existing channel.
                notifications();
                Intent intent = new Intent(FinishWorkoutActivity.this, ReminderBroadcast.class);
                // Request code 0 with the same intent yields the same PendingIntent, so choosing
                // another delay replaces the earlier alarm instead of adding one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(FinishWorkoutActivity.this, 0, intent, 0);
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // RTC_WAKEUP fires at a wall-clock time and wakes the device. The product is
                // computed as an int: the largest case is 172800 * 1000 = 172,800,000 ms, which
                // fits, and it is then added to the long current time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() +
                        notify_time * 1000, pendingIntent);
            }
        });
        builder.setNegativeButton(R.string.string_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }

    /**
     * Only runs on Android 8.0 and later; creating a channel whose id already exists does not
     * duplicate it.
     */
    private void notifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Reminder";
            String descriptions = "Don't forget to workout!!!";
            String notify_channel_id = "notifyJump";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(notify_channel_id, name, importance);
            channel.setDescription(descriptions);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The reward callback only logs; no reward is granted here.
        Log.i(TAG, "onUserEarnedReward");

    }

    @Override
    public void onBackPressed() {
        // Leaves this screen, then starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so an
        // existing MainActivity in the task comes forward and the activities above it are removed.
        super.onBackPressed();
        Intent intent = new Intent(FinishWorkoutActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();

    }

    private void gettingCalories() {
        // The field's current value, 0 at this point, is the default, so a missing CALORIES extra
        // yields 0.
        calories = getIntent().getIntExtra("CALORIES", calories);
    }

    /**
     * Stores this workout's calories and the new total; it must follow sumOfCalories or the old
     * total would be written back.
     */
    private void saveCalories() {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("CALORIES", calories);
        editor.putInt("SUM_OF_CALORIES", sum_of_calories);
        editor.apply();
    }

    private void sumOfCalories() {
        // Example: a stored total of 300 and 45 calories from the intent give 345.
        sum_of_calories = sum_of_calories + calories;
    }

    private void getSharedPref() {
        // Each numeric read falls back to the field's current value, 0 on a fresh screen, so
        // missing keys leave zeros.
        sharedPreferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        position = sharedPreferences.getInt("WORKOUT_POSITION", position);
        sum_of_calories = sharedPreferences.getInt("SUM_OF_CALORIES",sum_of_calories);
        round_plus_ten = sharedPreferences.getInt("SHARED_PREF_PLUS_TEN", round_plus_ten);
        trainig_beginner = sharedPreferences.getInt("SHARED_TRAINING_BEGINNER", trainig_beginner);
        trainig_intermediate = sharedPreferences.getInt("SHARED_TRAINING_INTERMEDIATE", trainig_intermediate);
        trainig_advanced = sharedPreferences.getInt("SHARED_TRAINING_ADVANCED", trainig_advanced);

        weightMin = sharedPreferences.getString("WEIGHT_MIN", "0.0");
        weightMax = sharedPreferences.getString("WEIGHT_MAX", "0.0");

    }

    private void init() {
        tv_calories = findViewById(R.id.tv_calories);
        tv_time = findViewById(R.id.tv_time);
        btn_main = findViewById(R.id.btn_main);
        iv_bad = findViewById(R.id.iv_bad);
        iv_good = findViewById(R.id.iv_good);
        iv_normal = findViewById(R.id.iv_normal);

        et_final_workout_weight = findViewById(R.id.et_final_workout_weight);
        btn_weight = findViewById(R.id.btn_weight);

        remind_in_12 = findViewById(R.id.remind_in_12);
        remind_in_24 = findViewById(R.id.remind_in_24);
        remind_in_36 = findViewById(R.id.remind_in_36);
        remind_in_48 = findViewById(R.id.remind_in_48);

        ll_weight = findViewById(R.id.ll_weight);

    }


    private void getIntentFromChallengePage() {
        Intent intent = getIntent();
        // The POSITION extra overrides the stored WORKOUT_POSITION. A missing TIME extra leaves
        // time null, which the time view shows as empty text.
        this.position = intent.getIntExtra("POSITION", position);
        time = intent.getStringExtra("TIME");
    }
}
